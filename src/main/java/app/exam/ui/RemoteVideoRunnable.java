/*
 * Attaches a remote user's video to the exam screen. It is built with the handler and a user id;
 * when run, it creates a renderer view on the StartExams base context, adds it to the video
 * container and binds that user's stream to it.
 */
package app.exam.ui;

import android.view.SurfaceView;

import com.quarilix.ui.startExam.StartExams;
import com.quarilix.ui.startExam.StartExams.RemoteUserHandler;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

public final class RemoteVideoRunnable implements Runnable {
    public final int uid;
    public final RemoteUserHandler handler;

    public RemoteVideoRunnable(RemoteUserHandler remoteUserHandler, int uid) {
        this.handler = remoteUserHandler;
        this.uid = uid;
    }

    // Shows the remote user's video in a new surface.
    @Override
    public final void run() {
        RemoteUserHandler remoteUserHandler = this.handler;
        int uid = this.uid;
        StartExams startExams = remoteUserHandler.outer;
        SurfaceView view = RtcEngine.CreateRendererView(startExams.getBaseContext());
        // Orders this surface above other surface views in the window.
        view.setZOrderMediaOverlay(true);
        startExams.binding.videoContainer.addView(view);
        // The canvas ties the new view to uid, so each run adds one more view to the container.
        startExams.rtcEngine.setupRemoteVideo(new VideoCanvas(view, 2, uid));
    }
}
