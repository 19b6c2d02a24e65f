/*
 * Runnable that finishes a camera recording session. Mode 1 hides the camera. Any other mode plays
 * the recorded file back in the view's TextureView: it builds a fresh InstantVideoPlayer, prepares
 * a looping, auto-starting ExoPlayer on the file, restarts the progress timer and fades the
 * controls out and the playback icon in. Both paths end with finish() on the session.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.view.TextureView;
import android.view.animation.DecelerateInterpolator;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.view.camera.InstantCameraView;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.File;
import java.util.Timer;

public class MediaPlaybackStarter implements Runnable
{

    public final InstantCameraView.RecordingSession cameraHolder;
    public final int mode;

    public MediaPlaybackStarter(InstantCameraView.RecordingSession cameraHolder, int mode)
    {
        this.cameraHolder = cameraHolder;
        this.mode = mode;
    }

    @Override
    public void run()
    {
        if (mode == 1)
        {
            cameraHolder.outer.hideCamera();
        }
        else
        {
            // Replaces any earlier player reference on the view, so the steps below always work on
            // the new instance.
            cameraHolder.outer.videoPlayer = new InstantVideoPlayer();
            InstantCameraView cameraView = cameraHolder.outer;
            cameraView.videoPlayer.delegate = new InstantVideoPlayer.PlayerDelegate()
            {
            };
            InstantCameraView ownerView = cameraHolder.outer;
            InstantVideoPlayer currentPlayer = ownerView.videoPlayer;
            TextureView textureView = ownerView.textureView;
            // The texture is handed over only when it differs. An ExoPlayer that already exists is
            // pointed at it now; otherwise the build step below uses videoPlayer.textureView.
            if (currentPlayer.textureView != textureView)
            {
                currentPlayer.textureView = textureView;
                SimpleExoPlayer exoPlayer = currentPlayer.player;
                if (exoPlayer != null)
                {
                    exoPlayer.setVideoTextureView(textureView);
                }
            }

            InstantVideoPlayer videoPlayer = cameraHolder.outer.videoPlayer;
            Uri uri = Uri.fromFile(cameraHolder.videoFile);
            videoPlayer.mixedAudio = false;
            // The ExoPlayer is built only once per InstantVideoPlayer, with playWhenReady false,
            // so nothing plays before prepare.
            if (videoPlayer.player == null)
            {
                videoPlayer.player = ExoPlayerFactory.newSimpleInstance(SmsApp.appContext, videoPlayer.trackSelector);
                videoPlayer.player.addAnalyticsListener(new InstantVideoPlayerAnalyticsListener(videoPlayer));
                videoPlayer.player.setVideoTextureView(videoPlayer.textureView);
                videoPlayer.player.setPlayWhenReady(false);
            }

            ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(videoPlayer.mediaDataSourceFactory).createMediaSource(uri);
            // Both reset flags true make playback start at position 0 with earlier player state
            // cleared.
            videoPlayer.player.prepare(mediaSource, true, true);
            videoPlayer = cameraHolder.outer.videoPlayer;
            // Playback is switched on for the main player and, if present, the separate audio
            // player, each guarded against null.
            videoPlayer.autoplay = true;
            SimpleExoPlayer playingPlayer = videoPlayer.player;
            if (playingPlayer != null)
            {
                playingPlayer.setPlayWhenReady(true);
            }

            playingPlayer = videoPlayer.audioPlayer;
            if (playingPlayer != null)
            {
                playingPlayer.setPlayWhenReady(true);
            }

            cameraHolder.outer.videoPlayer.setLooping(true);
            InstantCameraView timerOwner = cameraHolder.outer;
            // Any running timer is cancelled first so only one ticks. The new one starts at once
            // and fires every 17 ms, about 59 times a second.
            Timer timer = timerOwner.progressTimer;
            if (timer != null)
            {
                try
                {
                    timer.cancel();
                    timerOwner.progressTimer = null;
                }
                catch (Exception e)
                {
                    // a failed cancel is ignored, a new timer replaces it below
                }
            }
            timerOwner.progressTimer = new Timer();
            timerOwner.progressTimer.schedule(new InstantCameraProgressTask(timerOwner), 0L, 17L);
            AnimatorSet animatorSet = new AnimatorSet();
            // Over 180 ms with deceleration, controls fade to alpha 0, the overlay paint's int
            // alpha drops to 0 and the playback icon rises to alpha 1.
            animatorSet.playTogether(ObjectAnimator.ofFloat(cameraHolder.outer.controlsView, "alpha", new float[] {0.0F}), ObjectAnimator.ofInt(cameraHolder.outer.overlayPaint, "alpha", new int[] {0}), ObjectAnimator.ofFloat(cameraHolder.outer.playbackIconView, "alpha", new float[] {1.0F}));
            animatorSet.setDuration(180L);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.start();
        }

        File videoFile = cameraHolder.videoFile;
        // Runs for both modes, after the camera is hidden or playback is set up.
        cameraHolder.finish();
    }
}
