package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;

/**
 * The OK of the chat's delete dialog for the selected messages (ComposeInfoDialogListener): each
 * is deleted, for both sides when the dialog offered it and its box is checked; the selection then
 * ends.
 */
public final class DeleteMessagesConfirmListener implements DialogInterface.OnClickListener {
    public final ComposeFragment fragment;
    public final OptionHolder dialogView;

    public DeleteMessagesConfirmListener(ComposeFragment fragment, OptionHolder dialogView) {
        this.fragment = fragment;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean forBoth = fragment.deleteForBoth && dialogView.checkBox.isChecked();
        for (MessageModel message : new ArrayList<>(fragment.selectedMessages)) {
            fragment.messageActions.deleteMessage(false, message, forBoth);
        }
        fragment.clearSelection();
        if (fragment.overlayVisible) {
            fragment.overlayVisible = false;
            fragment.binding.composeOptionbar.getRoot().setVisibility(View.INVISIBLE);
        }
    }
}
