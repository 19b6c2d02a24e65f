package unnamed;

import android.view.View;

import com.pelbenix.messenger.app.SmsApp;

/**
 * Stops progress updates before stopping the player, so the updater does not run against a stopped
 * player, then dismisses.
 */
public final class AudioPlayerDismissClickListener implements View.OnClickListener {
    public final AudioPlayerDialog presenter;

    @Override
    public final void onClick(View view) {
        AudioPlayerDialog dialog = this.presenter;
        Runnable progressUpdater = dialog.progressUpdater;
        Object instance = AppUtils.INSTANCE;
        SmsApp.mainHandler.removeCallbacks(progressUpdater);
        dialog.player.stop();
        dialog.callback.onDismiss();
    }

    public AudioPlayerDismissClickListener( AudioPlayerDialog audioPlayerDialog) {
        this.presenter = audioPlayerDialog;
    }
}
