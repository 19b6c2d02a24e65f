/*
 * Gathers the server ids of the selected messages with a positive state and sends them for
 * deletion in one call, then closes the dialog and clears the selection.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONArray;

/**
 * Deletes the media messages selected in the shared-media screen; the dialog's check box asks to
 * delete them for the other side too.
 */
public final class ConfirmOptionListener implements DialogInterface.OnClickListener {
    public final ChatMediaFragment fragment;
    public final OptionHolder holder;

    public ConfirmOptionListener(ChatMediaFragment fragment, OptionHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JSONArray ids = new JSONArray();
        // Each selected id is a key into selectedMessages; an id with no entry is skipped rather
        // than failing.
        for (int i = 0; i < fragment.selectedIds.size(); i++) {
            MessageModel message = fragment.selectedMessages.get(fragment.selectedIds.get(i));
            // State zero or less is left out, so a message with state 0 is never put in the
            // request.
            if (message != null && message.state > 0) {
                ids.put(message.serverId);
            }
        }
        // With nothing eligible no request goes out, but the dialog still closes and the selection
        // is still cleared.
        if (ids.length() > 0) {
            MessageController.getInstance(BaseFragment.accountId).handleMessageIds(fragment.chatRoomId, ids, true, holder.checkBox.isChecked());
        }
        dialog.dismiss();
        fragment.clearSelection();
    }
}
