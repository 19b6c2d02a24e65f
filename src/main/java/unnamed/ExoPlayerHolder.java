/*
 * Wraps a SimpleExoPlayer that is built lazily on first use and set up with fixed audio
 * attributes. The holder is also the player's event listener, registered only when a
 * PlayerListener was given. It turns playback starting into onPrepared and one playback state into
 * onPlaybackEnded.
 */
package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;

public final class ExoPlayerHolder implements Player.EventListener
{
    public final Context context;
    public final PlayerListener listener;
    /**
     * Created with the default kotlin lazy(), which runs the initializer at most once,
     * synchronized across threads.
     */
    public final kotlin.Lazy player$delegate;
    
    public ExoPlayerHolder(final Context context, final PlayerListener listener) {
        this.context = context;
        this.listener = listener;
        // builds the player on first access
        final class PlayerInitializer extends kotlin.jvm.internal.Lambda<SimpleExoPlayer> implements kotlin.jvm.functions.Function0<SimpleExoPlayer> {
            @Override
            public SimpleExoPlayer invoke() {
                SimpleExoPlayer player = new SimpleExoPlayer.Builder(ExoPlayerHolder.this.context).build();
                AudioAttributes attributes = new AudioAttributes.Builder().setUsage(1).setContentType(2).build();
                // Passing true lets the player manage audio focus itself.
                player.setAudioAttributes(attributes, true);
                ExoPlayerHolder holder = ExoPlayerHolder.this;
                // With no listener the holder is never registered, so neither callback below ever
                // runs.
                if (holder.listener != null) {
                    player.addListener(holder);
                }
                return player;
            }

            public PlayerInitializer() {
                super(0);
            }
        }
        this.player$delegate = kotlin.LazyKt.lazy(new PlayerInitializer());
    }
    
    public final SimpleExoPlayer getPlayer() {
        return (SimpleExoPlayer)this.player$delegate.getValue();
    }
    
    /**
     * getPlayer builds the player if it was not yet built, so this can create a player only to
     * release it.
     */
    public final void release() {
        this.getPlayer().release();
    }
    
    /**
     * Releases the player only if it was ever built.
     */
    public final void release2() {
        if (this.player$delegate.isInitialized()) {
            this.getPlayer().release();
        }
    }

    public final void stop() {
        this.getPlayer().stop();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
        if (isPlaying) {
            final PlayerListener listener = this.listener;
            if (listener != null) {
                listener.onPrepared();
            }
        }
    }
    
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only state 4 is forwarded; other states and playWhenReady are ignored.
        if (playbackState == 4) {
            final PlayerListener listener = this.listener;
            if (listener != null) {
                listener.onPlaybackEnded();
            }
        }
    }
    
    public interface PlayerListener
    {
        void onPlaybackEnded();
        
        void onPrepared();
    }
}
