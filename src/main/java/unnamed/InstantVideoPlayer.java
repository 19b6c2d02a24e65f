/*
 * Holds the state of one round-video playback: the ExoPlayer instances, the texture to draw on,
 * and flags for looping, autoplay and mixed audio. setLooping stores its flag and applies it at
 * once to a live player. releasePlayer frees both players and clears their fields, so later null
 * checks see them gone.
 */
package unnamed;

import android.view.TextureView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.pelbenix.messenger.app.SmsApp;

/**
 * Plays a round video message just recorded, on the camera view's texture (MediaPlaybackStarter
 * builds its player).
 */
public class InstantVideoPlayer {
    /** Told of the player's state; the camera view asks nothing of it yet. */
    public interface PlayerDelegate {
    }

    public PlayerDelegate delegate;
    public TextureView textureView;
    public SimpleExoPlayer player;
    public SimpleExoPlayer audioPlayer;
    /**
     * Both the track selector and the data source factory are built once per object from the
     * application context.
     */
    public final DefaultTrackSelector trackSelector = new DefaultTrackSelector(SmsApp.appContext);
    public final DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(SmsApp.appContext, "messenger");
    public boolean mixedAudio;
    public boolean autoplay;
    public boolean looping;

    /**
     * With a null player only the flag is stored; nothing here applies it to a player created
     * afterwards.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setRepeatMode(looping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        }
    }

    /**
     * Each player is released and then set to null, so a second call finds nothing to release.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }
}
