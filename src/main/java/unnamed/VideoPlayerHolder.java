package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * A video player with a listener told of its state (each distinct play-when-ready and state
 * pair), of its first rendered frame and of its video size, through PlayerAnalyticsListener.
 */
public class VideoPlayerHolder {
    public interface Listener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onRenderedFirstFrame();

        void onVideoSizeChanged(int width, int height);
    }

    public final SimpleExoPlayer player;
    public final Listener listener;
    public boolean playWhenReady;
    public int playbackState;
    public boolean firstFrameRendered;
    public boolean autoplay;

    public VideoPlayerHolder(Context context, Listener listener) {
        this.listener = listener;
        player = new SimpleExoPlayer.Builder(context).build();
        player.addAnalyticsListener(new PlayerAnalyticsListener(this));
    }

    public void preparePlayer(android.net.Uri uri, boolean autoplay) {
        this.autoplay = autoplay;
        firstFrameRendered = false;
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
    }

    /**
     * The first time the player is ready: playback starts when it was asked to play at once.
     */
    public void onFirstFrame() {
        if (autoplay) {
            player.setPlayWhenReady(true);
        }
    }

    public void release() {
        player.release();
    }
}
