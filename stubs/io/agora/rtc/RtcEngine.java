/*
 * Stand-in for the Agora video service's engine (io.agora.rtc full SDK 3.x, not served here): it
 * keeps what the app set up (app id, handler, channel, video, remote views) instead of streaming.
 */
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.List;

public class RtcEngine {
    public final String appId;
    public final IRtcEngineEventHandler handler;
    public String token, channel;
    public boolean videoEnabled;
    public final List<VideoCanvas> remoteVideos = new ArrayList<>();

    private RtcEngine(String appId, IRtcEngineEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(appId, handler);
    }

    /** A surface that a remote or local video is drawn on. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        this.token = token;
        this.channel = channelName;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteVideos.add(canvas);
        return 0;
    }
}
