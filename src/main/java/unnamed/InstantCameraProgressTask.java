package unnamed;

import com.pelbenix.messenger.view.camera.InstantCameraView;

import java.util.TimerTask;

/**
 * Keeps the round video's progress up to date while it plays back: each tick reads the player's
 * position and redraws the view on the UI thread.
 */
public class InstantCameraProgressTask extends TimerTask {
    public final InstantCameraView view;

    public InstantCameraProgressTask(InstantCameraView view) {
        this.view = view;
    }

    @Override
    public void run() {
        AppUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                InstantVideoPlayer videoPlayer = view.videoPlayer;
                if (videoPlayer != null && videoPlayer.player != null) {
                    long duration = videoPlayer.player.getDuration();
                    view.progress = duration > 0 ? videoPlayer.player.getCurrentPosition() / (float) duration : 0f;
                    view.invalidate();
                }
            }
        }, 0L);
    }
}
