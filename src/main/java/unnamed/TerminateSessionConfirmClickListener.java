/*
 * On each click, builds and shows a new confirmation dialog on the host's activity. The dialog has
 * localized message, Cancel and OK texts.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

/**
 * Asks before ending a session; the positive button hands over to DialogConfirmListener.
 */
public final class TerminateSessionConfirmClickListener implements View.OnClickListener {
    public final SessionsFragment host;

    public TerminateSessionConfirmClickListener(SessionsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        AlertDialog dialog = new AlertDialog(host.activity, 0);
        dialog.message = LocaleHelper.getString(R.string.terminate_session_confirm);
        dialog.negativeText = LocaleHelper.getString(R.string.cancel);
        // A null negative listener means Cancel runs no host code.
        dialog.negativeListener = null;
        dialog.positiveText = LocaleHelper.getString(R.string.ok);
        // Only OK reaches the host, through DialogConfirmListener.
        dialog.positiveListener = new DialogConfirmListener(host);
        dialog.show();
    }
}
