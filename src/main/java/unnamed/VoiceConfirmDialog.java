/*
 * Builds the confirm dialog once, in the constructor; show and hide both act on that same dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.pelbenix.messenger.R;

/**
 * Asks whether to send a recorded voice message, showing its transcription; send calls
 * hide_from_up, delete calls onDelete.
 */
public class VoiceConfirmDialog {
    public interface Callback {
        void hide_from_up();

        void onDelete();
    }

    public final int accountId;
    public final AlertDialog dialog;

    public VoiceConfirmDialog(int accountId, Activity activity, String transcription, Callback callback) {
        this.accountId = accountId;
        // The transcription becomes the dialog's message. Each button's lambda calls one callback
        // method, and AlertDialog dismisses the dialog after either press.
        this.dialog = new AlertDialog.Builder(activity)
                .setMessage(transcription)
                .setPositiveButton(R.string.send, (d, which) -> callback.hide_from_up())
                .setNegativeButton(R.string.delete, (d, which) -> callback.onDelete())
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }
}
