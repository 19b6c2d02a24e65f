/*
 * Click handler that toggles playback of the activity's player fragment: it pauses when the
 * fragment reports playing, and otherwise starts its player.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.TranscodeAvtivity;
import com.pelbenix.messenger.fragment.ExoplayerFragment;
import com.google.android.exoplayer2.BasePlayer;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final TranscodeAvtivity activity;

    public PlayPauseClickListener(TranscodeAvtivity transcodeAvtivity) {
        this.activity = transcodeAvtivity;
    }

    @Override
    public final void onClick(View view) {
        ExoplayerFragment exoplayerFragment = this.activity.exoplayerFragment;
        if (exoplayerFragment.isPlaying) {
            exoplayerFragment.pausePlayer();
            return;
        }

        BasePlayer player = exoplayerFragment.player;
        // When the fragment has no player yet, the click has no effect.
        if (player != null) {
            player.play();
        }
    }
}
