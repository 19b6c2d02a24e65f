/*
 * Handles a click in a delete-message dialog. The message is deleted through the fragment's
 * message actions. True is passed as the last argument only when the current user sent the message
 * and the dialog's checkbox is ticked. Afterwards the option bar is hidden if the overlay was
 * showing.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

public final class DeleteMessageDialogClick implements DialogInterface.OnClickListener {
    public final ComposeFragment fragment;
    public final MessageModel messageModel;
    public final OptionHolder dialogView;

    public DeleteMessageDialogClick(ComposeFragment composeFragment, MessageModel messageModel, OptionHolder optionHolder) {
        this.fragment = composeFragment;
        this.messageModel = messageModel;
        this.dialogView = optionHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ComposeFragment fragment = this.fragment;
        MessageModel messageModel = this.messageModel;
        OptionHolder dialogView = this.dialogView;
        // Throws NullPointerException here if the fragment is null, before any deletion happens.
        fragment.getClass();
        // The sender id is compared with the user id from the session for BaseFragment.accountId;
        // a message from someone else, or an unticked box, takes the else branch with false.
        if (messageModel.from.id == AccountSession.getInstance(BaseFragment.accountId).getUserId() && dialogView.checkBox.isChecked()) {
            if (dialogView.checkBox.isChecked()) {
                fragment.messageActions.deleteMessage(false, messageModel, true);
            }
        } else {
            fragment.messageActions.deleteMessage(false, messageModel, false);
        }
        // The flag and the bar's visibility are reset together. INVISIBLE hides the bar but keeps
        // its layout space.
        if (fragment.overlayVisible) {
            fragment.overlayVisible = false;
            fragment.binding.composeOptionbar.getRoot().setVisibility(View.INVISIBLE);
        }
    }
}
