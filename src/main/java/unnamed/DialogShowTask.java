/*
 * Shows an alert whose title says the chat moved to a supergroup, with the given layout as its
 * content and an OK button that has no listener attached.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class DialogShowTask implements Runnable {
    public final ChatState fragment;
    public final LinearLayout container;

    public DialogShowTask(ChatState fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.container = layout;
    }

    @Override
    public final void run() {
        ChatState fragment = this.fragment;
        LinearLayout container = this.container;
        // The fragment's view is null before it is created and after it is destroyed; skipping
        // then avoids building a dialog on an activity that may already be gone.
        if (fragment.getView() != null) {
            FragmentActivity activity = fragment.getActivity();
            AlertDialog dialog = new AlertDialog(activity, 0);
            dialog.title = LocaleHelper.getString
                    (R.string.ChatHasBeenMovedToSupergroup);
            dialog.customView = container;
            dialog.positiveText = LocaleHelper.getString
                    (R.string.OK);
            dialog.positiveListener = null;
            dialog.show();
        }
    }
}
