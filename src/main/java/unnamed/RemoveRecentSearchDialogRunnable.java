/*
 * Builds and shows the confirmation dialog for taking one recent search off the public search
 * screen, with title, message and button texts from LocaleHelper. Confirming passes the host,
 * index and entry to a click listener, which does the removal. The dialog itself changes no data.
 */
package unnamed;

import android.content.Context;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class RemoveRecentSearchDialogRunnable implements Runnable {
    public final PublicSearchFragment host;
    public final int index;
    public final Object pair;

    public RemoveRecentSearchDialogRunnable(PublicSearchFragment publicSearchFragment, int i, Object obj) {
        this.host = publicSearchFragment;
        this.index = i;
        this.pair = obj;
    }

    @Override
    public final void run() {
        PublicSearchFragment context = this.host;
        int pairIdx = this.index;
        Object pair = this.pair;
        Context ctx = context.getContext();
        // getContext returns null once the fragment is detached, and the dialog is built with
        // whatever it returns at run time.
        AlertDialog dialog = new AlertDialog(ctx, 0);
        dialog.title = LocaleHelper.getString(2131821096);
        dialog.message = LocaleHelper.getString(2131822070);
        dialog.negativeText = LocaleHelper.getString(2131821728);
        // The negative button has no listener.
        dialog.negativeListener = null;
        String positiveStr = LocaleHelper.getString(2131822165);
        // Only the positive button acts, passing the host, index and pair on.
        RemoveRecentSearchClickListener clickListener = new RemoveRecentSearchClickListener(context, pairIdx, pair);
        dialog.positiveText = positiveStr;
        dialog.positiveListener = clickListener;
        dialog.show();
    }
}
