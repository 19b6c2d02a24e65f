package unnamed;

import android.media.MediaPlayer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlayerHost outer;

    public PlayerPreparedListener(PlayerHost outer) {
        this.outer = outer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // 8 is View.GONE; b is hidden once the player finishes preparing.
        outer.this$0.b.setVisibility(8);
    }
}
