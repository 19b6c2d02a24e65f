package unnamed;

import android.view.View;

import com.pelbenix.messenger.app.SmsApp;

/**
 * Keeps the recording shown in the audio player dialog: stops the updates, releases the player,
 * tells the callback and closes the dialog.
 */
public final class ConfirmAudioClickListener implements View.OnClickListener {
    public final AudioPlayerDialog dialog;

    public ConfirmAudioClickListener(AudioPlayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SmsApp.mainHandler.removeCallbacks(dialog.progressUpdater);
        dialog.player.release2();
        dialog.callback.onConfirm();
        dialog.dismiss();
    }
}
