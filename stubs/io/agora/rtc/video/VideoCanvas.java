/*
 * Stand-in for the Agora video service's VideoCanvas (io.agora.rtc full SDK 3.x, not served here):
 * the view a user's video is drawn on, its render mode (1 hidden, 2 fit) and the user's uid.
 */
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public final View view;
    public final int renderMode, uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
