/*
 * Handles a click by building and showing a confirmation dialog for deleting the messages selected
 * in a ComposeFragment. The fragment is shared state: its mainActivity supplies context and
 * resources, its selectedMessages are inspected, and its deleteForBoth flag is written here and
 * decides whether a pre-checked checkbox row is shown. The inflated OptionHolder binding goes both
 * to a ComposeInfoCheckBoxToggleListener on that row and to the DeleteMessagesConfirmListener on
 * the positive button, so the checkbox state is available when the user confirms.
 */
package unnamed;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.MessageModel;

public class ComposeInfoDialogListener implements View.OnClickListener{

    public final ComposeFragment fragment;
    public ComposeInfoDialogListener(ComposeFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // The view is inflated with no parent and later becomes the dialog's custom view.
            final OptionHolder infoBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(fragment.mainActivity), 2131558496, null, false);
            infoBinding.messageText.setTypeface(FontManager.getTypeface(5));
            infoBinding.messageText.setTextColor(ThemeColors.getColor("defaultTitle"));
            infoBinding.messageText.setText(LocaleHelper.getString(2131821119));
            infoBinding.checkText.setTextColor(ThemeColors.getColor("defaultTitle"));
            infoBinding.checkText.setTypeface(FontManager.getTypeface(5));
            infoBinding.messageText.setTextSize(0,
                    fragment.mainActivity.getResources().getDimension(2131165473));

            // the option is offered only when every selected message qualifies
            boolean isDiscoverChatroom = false;
            // The checks below run only when the manager's currentUserId differs from the
            // session's own user id; otherwise deleteForBoth keeps whatever value the fragment
            // already had and no note is added.
            if (ChatroomManager.getInstance(BaseFragment.accountId).currentUserId !=
                    AccountSession.getInstance(BaseFragment.accountId).getUserId()) {
                if (!ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.isGroup) {
                    for (int i = 0; i < fragment.selectedMessages.size(); i++) {
                        // A message qualifies when state > 0 and either type == 2, or type == 11
                        // sent by the own user (&& binds tighter than ||). Example: state 1, type
                        // 11, sent by another user fails, so the flag becomes false and the scan
                        // stops.
                        if (fragment.selectedMessages.get(i).state <= 0
                                || fragment.selectedMessages.get(i).type != 2
                                && (fragment.selectedMessages.get(i).type != 11
                                || fragment.selectedMessages.get(i).from.id != AccountSession.getInstance(BaseFragment.accountId).getUserId())) {
                            fragment.deleteForBoth = false;
                            break;
                        }
                        // Set again after each qualifying message, so it ends true only if none
                        // failed; an empty selection leaves the previous value untouched.
                        fragment.deleteForBoth = true;
                    }
                } else if (!ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.isChannel
                        && ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.adminLevel <= 0) {
                    // For a group that is not a channel and where adminLevel <= 0, one selected
                    // message with state > 0 and type 2 is enough to add the extra note.
                    for (int i = 0; i < fragment.selectedMessages.size(); i++) {
                        MessageModel message = fragment.selectedMessages.get(i);
                        if (message.state > 0 && message.type == 2) {
                            isDiscoverChatroom = true;
                            break;
                        }
                    }
                }
            }

            // The checkbox row stays hidden unless deleteForBoth is true, and then it starts
            // checked.
            if (fragment.deleteForBoth) {
                infoBinding.checkLayout.setVisibility(View.VISIBLE);
                infoBinding.checkBox.setChecked(true);
            }

            if (isDiscoverChatroom) {
                // The note goes on a new line after the text already set above.
                final String infoText = infoBinding.messageText.getText().toString() + "\n" +
                        fragment.getString(2131821111);
                infoBinding.messageText.setText(infoText);
            }

            infoBinding.checkLayout.setOnClickListener(new ComposeInfoCheckBoxToggleListener(infoBinding));
            MainActivity activity = fragment.mainActivity;
            AlertDialog dialog = new AlertDialog(activity, 0);
            dialog.title = LocaleHelper.getString(2131821118);
            dialog.customView = infoBinding.getRoot();
            dialog.negativeText = LocaleHelper.getString(2131821728);
            dialog.negativeListener = null;
            String positiveText = LocaleHelper.getString(2131822165);
            // Receives the binding so it can read the checkbox when the positive button is
            // pressed; the negative button has no listener and only closes.
            DeleteMessagesConfirmListener confirmListener = new DeleteMessagesConfirmListener(fragment, infoBinding);
            dialog.positiveText = positiveText;
            dialog.positiveListener = confirmListener;
            dialog.show();
        } catch (Exception e) {
            Object logger = AppUtils.logger;
            // Any failure while building the dialog is logged, and the dialog is not shown.
            Log.e("ComposeInfoDialogListener", "Failed to show delete dialog", e);
        }
    }
}
