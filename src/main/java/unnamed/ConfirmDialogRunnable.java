/*
 * Builds and shows a confirmation dialog on the helper's host activity when run. The message is
 * formatted from the joined name parts and a second localized string. The negative button has no
 * listener. The positive button gets an OpenPathConfirmClickListener that carries the helper and
 * the token, so the token is only acted on when the user confirms.
 */
package unnamed;

import android.app.Activity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class ConfirmDialogRunnable implements Runnable {
    public final String first;
    public final ConfirmDialogHelper owner;
    public final String second;
    public final String token;

    public ConfirmDialogRunnable(ConfirmDialogHelper helper, String first, String second, String token) {
        this.owner = helper;
        this.first = first;
        this.second = second;
        this.token = token;
    }

    @Override
    public final void run() {
        ConfirmDialogHelper helper = this.owner;
        String first = this.first;
        String second = this.second;
        String token = this.token;
        Activity mainActivity = helper.host.activity;
        AlertDialog alertDialog = new AlertDialog(mainActivity, 0);
        alertDialog.title = LocaleHelper.getString(2131820892);
        // The two parts are joined with a space and then trimmed, so an empty part leaves no stray
        // space. For example, "Ann" and "" give "Ann".
        Object[] formatArgs = new Object[]{(first + " " + second).trim(), LocaleHelper.getString(2131820893)};
        alertDialog.message = LocaleHelper.formatString(2131820591, formatArgs);
        String negativeText = LocaleHelper.getString(2131820954);
        alertDialog.negativeText = negativeText;
        alertDialog.negativeListener = null;
        OpenPathConfirmClickListener openPathConfirmClickListener = new OpenPathConfirmClickListener(helper, token);
        String positiveText = LocaleHelper.getString(2131820647);
        alertDialog.positiveText = positiveText;
        alertDialog.positiveListener = openPathConfirmClickListener;
        alertDialog.show();
    }
}
