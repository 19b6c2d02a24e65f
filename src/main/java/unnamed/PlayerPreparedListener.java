package unnamed;

import android.media.MediaPlayer;
import android.view.View;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoCellHelper.PlayerHost outer;

    public PlayerPreparedListener(VideoCellHelper.PlayerHost outer) {
        this.outer = outer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // 8 is View.GONE; the thumbnail is hidden once the player finishes preparing.
        outer.helper.thumbnail.setVisibility(View.GONE);
    }
}
