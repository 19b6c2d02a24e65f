/*
 * When run, shows a two-button alert for a nearby-users fragment, but only if that fragment is
 * still attached.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class ShowDialogRunnable implements Runnable {
    public final NearbyUsersFragment nearbyUsersFragment;

    public ShowDialogRunnable(NearbyUsersFragment nearbyUsersFragment) {
        this.nearbyUsersFragment = nearbyUsersFragment;
    }

    @Override
    public final void run() {
        NearbyUsersFragment nearbyUsersFragment = this.nearbyUsersFragment;
        // A detached fragment has no activity to host the dialog, so in that case the task does
        // nothing.
        if (nearbyUsersFragment.isAdded()) {
            FragmentActivity curActivity = nearbyUsersFragment.getActivity();
            AlertDialog dialog = new AlertDialog(curActivity, 0);
            dialog.title = LocaleHelper.getString(2131820892);
            dialog.message = LocaleHelper.getString(2131821808);
            dialog.positiveText = LocaleHelper.getString(2131821776);
            // The positive button gets text but no listener. Only the negative button is connected
            // back to the fragment, through NearbyUsersDialogClickListener. All four strings come
            // from LocaleHelper resource lookups.
            dialog.positiveListener = null;
            String negativeText = LocaleHelper.getString(2131820705);
            NearbyUsersDialogClickListener negativeListener = new NearbyUsersDialogClickListener(nearbyUsersFragment);
            dialog.negativeText = negativeText;
            dialog.negativeListener = negativeListener;
            dialog.show();
        }
    }
}
