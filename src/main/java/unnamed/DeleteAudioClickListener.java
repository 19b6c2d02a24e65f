package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.app.SmsApp;

import java.io.File;

/**
 * Discards the recording shown in the audio player dialog: stops the updates, releases the
 * player, deletes the file, tells the callback and closes the dialog.
 */
public final class DeleteAudioClickListener implements View.OnClickListener {
    public final AudioPlayerDialog dialog;

    public DeleteAudioClickListener(AudioPlayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SmsApp.mainHandler.removeCallbacks(dialog.progressUpdater);
        dialog.player.release2();
        if (!TextUtils.isEmpty(dialog.filePath)) {
            new File(dialog.filePath).delete();
        }
        dialog.callback.onDelete();
        dialog.dismiss();
    }
}
