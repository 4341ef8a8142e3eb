/*
 * Stand-in for the Agora video service's event handler (io.agora.rtc full SDK 3.x, not served here):
 * the engine hands it the channel's events, which a test or the start raises.
 */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /** A remote user (uid) joined the channel elapsed ms after the local join. */
    public void onUserJoined(int uid, int elapsed) {
    }
}
