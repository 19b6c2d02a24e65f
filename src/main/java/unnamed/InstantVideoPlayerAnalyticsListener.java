package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * Watches the round video player: once the played file ends without looping, autoplay is over.
 */
public class InstantVideoPlayerAnalyticsListener implements AnalyticsListener {
    public final InstantVideoPlayer videoPlayer;

    public InstantVideoPlayerAnalyticsListener(InstantVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int state) {
        if (state == com.google.android.exoplayer2.Player.STATE_ENDED && !videoPlayer.looping) {
            videoPlayer.autoplay = false;
        }
    }
}
