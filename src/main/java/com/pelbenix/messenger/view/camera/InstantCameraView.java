/*
 * Fills the view with a TextureView for the preview, an empty frame for controls and a play icon
 * that starts transparent, and hands a CameraSurfaceListener to the texture. A RenderThread opens
 * the front camera, or the back one when no front camera is found, on a given texture and stores
 * the session in this view's cameraSession. showRecording posts a MediaPlaybackStarter built from
 * a RecordingSession. release marks the view released, then stops the timer, the player and the
 * thread, and finally closes the camera.
 */
package com.pelbenix.messenger.view.camera;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.util.Timer;

import unnamed.CameraController;
import unnamed.CameraInfo;
import unnamed.CameraSession;
import unnamed.CameraSurfaceListener;
import unnamed.InstantVideoPlayer;
import unnamed.MediaPlaybackStarter;

/**
 * The round video message camera: the front camera's preview on a texture while recording; once
 * a recording is done its file plays back in a loop on the same texture (MediaPlaybackStarter).
 */
public class InstantCameraView extends FrameLayout {

    /**
     * Starts the camera's preview on the texture on a thread of its own; shutdown closes it.
     */
    public class RenderThread extends HandlerThread {
        public final SurfaceTexture surfaceTexture;
        public final int width;
        public final int height;

        public RenderThread(SurfaceTexture surfaceTexture, int width, int height) {
            super("instant_camera");
            this.surfaceTexture = surfaceTexture;
            this.width = width;
            this.height = height;
            // The HandlerThread is started before the camera lookup; the lookup and the open call
            // run in this constructor, on the thread that creates the RenderThread.
            start();
            CameraController controller = CameraController.getInstance();
            CameraInfo info = controller.findCamera(true);
            if (info == null) {
                info = controller.findCamera(false);
            }
            if (info != null) {
                // Writes the outer view's field, so hideCamera later closes this same session.
                cameraSession = new CameraSession(info);
                controller.open(cameraSession, surfaceTexture, null, null);
            }
        }

        public void shutdown(int send) {
            // quitSafely lets messages already due finish before the looper stops.
            quitSafely();
        }
    }

    /**
     * A finished recording: its file, played back once the view shows it.
     */
    public class RecordingSession {
        /**
         * Holds the enclosing view, for code that is given only the session.
         */
        public final InstantCameraView outer = InstantCameraView.this;
        public final File videoFile;
        /**
         * Set only by finish(); nothing in this class clears it again.
         */
        public boolean finished;

        public RecordingSession(File videoFile) {
            this.videoFile = videoFile;
        }

        public void finish() {
            finished = true;
        }
    }

    public RenderThread renderThread;
    /**
     * Set by release(); no code in this class sets it back to false.
     */
    public boolean released;
    public CameraSession cameraSession;
    public InstantVideoPlayer videoPlayer;
    public final TextureView textureView;
    public Timer progressTimer;
    public final View controlsView;
    /**
     * Black at alpha 0x7f out of 0xff, about half opacity.
     */
    public final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ImageView playbackIconView;
    public float progress;

    public InstantCameraView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        overlayPaint.setColor(0x7f000000);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new CameraSurfaceListener(this));
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controlsView = new FrameLayout(context);
        addView(controlsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playbackIconView = new ImageView(context);
        playbackIconView.setImageResource(android.R.drawable.ic_media_play);
        // The icon starts fully transparent; nothing in this class raises its alpha.
        playbackIconView.setAlpha(0.0f);
        addView(playbackIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    /**
     * Shows the recording in the file in a loop (mode 0), or only hides the camera (mode 1).
     */
    public void showRecording(File videoFile, int mode) {
        // Posting defers the start of playback to a later pass of the UI thread, after this call
        // returns.
        post(new MediaPlaybackStarter(new RecordingSession(videoFile), mode));
    }

    public void hideCamera() {
        // The field is cleared after closing, so a second call skips the close and only hides the
        // view; INVISIBLE keeps its layout space.
        if (cameraSession != null) {
            CameraController.getInstance().close(cameraSession, null, null);
            cameraSession = null;
        }
        setVisibility(View.INVISIBLE);
    }

    public void release() {
        // Each field is cleared after use, so a repeat call does nothing more than hide the view
        // again.
        released = true;
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (videoPlayer != null) {
            videoPlayer.releasePlayer();
            videoPlayer = null;
        }
        if (renderThread != null) {
            renderThread.shutdown(0);
            renderThread = null;
        }
        // The camera is closed last, after the thread that opened it has been told to quit.
        hideCamera();
    }
}
