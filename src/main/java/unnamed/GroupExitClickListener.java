/*
 * Click handler for a group screen with three outcomes: no selected ids shows a toast, selections
 * without changes pop the back stack, and selections with changes open a confirmation AlertDialog
 * whose positive button runs LeaveGroupCallback.
 */
package unnamed;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class GroupExitClickListener implements android.view.View.OnClickListener {
    public final GroupFragment fragment;

    @Override
    public final void onClick(final android.view.View view) {
         final GroupFragment fragment = this.fragment;
         // The selection check comes first, so an empty selection blocks leaving even when changes
         // are pending.
         if (fragment.subscription.selectedIds.size() > 0) {
                if (fragment.subscription.changed) {
                                final MainActivity mainActivity = fragment.activity;
                                // The title, message, button texts and listeners are assigned as
                                // fields and must all be set before show is called.
                                final AlertDialog dialog = new AlertDialog(mainActivity, 0);
                                final String title = LocaleHelper.getString(2131821083);
                                final String message = LocaleHelper.getString(2131821038);
                                final String negativeText = LocaleHelper.getString(2131821728);
                                final String positiveText = LocaleHelper.getString(2131821776);
                                final LeaveGroupCallback leaveGroupCallback = new LeaveGroupCallback(fragment);
                                dialog.title = title;
                                dialog.message = message;
                                dialog.negativeText = negativeText;
                                dialog.negativeListener = null;
                                dialog.positiveText = positiveText;
                                dialog.positiveListener = leaveGroupCallback;
                                dialog.show();
                } else{
                    // Nothing changed, so the screen is left by popping the fragment back stack
                    // without asking.
                    fragment.activity.getSupportFragmentManager().popBackStack();
                }
            } else{
             AppUtils.showToast(fragment.getString(2131821960), 0);
            }
    }

    public GroupExitClickListener(GroupFragment fragment) {
        this.fragment = fragment;
    }
}
