/*
 * When run, builds and shows an alert dialog around a supplied custom view. The title and
 * positive-button text come from string resources, and the positive button has no listener.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class DialogShowRunnable implements Runnable {
    public final DialogHost host;
    public final LinearLayout customView;

    @Override
    public final void run() {
        DialogHost host0 = this.host;
        LinearLayout customView0 = customView;
        Context context = host0.getContext();
        AlertDialog alertDialog = new AlertDialog(context, 0);
        alertDialog.title = LocaleHelper.getString(2131821889);
        alertDialog.customView = customView0;
        alertDialog.positiveText = LocaleHelper.getString(2131821776);
        alertDialog.positiveListener = null;
        // The dialog is stored on the host before show is called, so the host already holds a
        // reference to it while it is being shown.
        host0.activeDialog = alertDialog;
        alertDialog.show();
    }

    public DialogShowRunnable(DialogHost host0, LinearLayout customView0) {
        super();
        this.host = host0;
        this.customView = customView0;
    }
}
