/*
 * Dialog click handler that makes the main activity show its main content, whichever button was
 * pressed, since the button index is never read.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.MainActivity;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.showMainContent();
    }
}
