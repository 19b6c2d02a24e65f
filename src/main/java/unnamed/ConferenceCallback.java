/*
 * Only addListener does any work, taking the conference request's result; removeListener ignores
 * its argument.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.components.ChatAttachAlert;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

/**
 * Answer of the conference request: closes the progress dialog and posts the link into the chat.
 */
public final class ConferenceCallback implements ListenerRegistry<ConferenceResponse> {
    public final ChatAttachAlert.GridAdapter.GridViewHolder holder;
    public final AlertDialog dialog;

    public ConferenceCallback(ChatAttachAlert.GridAdapter.GridViewHolder holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void addListener(AsyncResult<ConferenceResponse> result) {
        // The dialog is closed first, so it goes away both on success and on an empty answer.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A null result, missing data or empty link ends here, leaving the attach alert open and
        // sending nothing.
        if (result == null || result.data == null || TextUtils.isEmpty(result.data.getConferenceLink())) {
            return;
        }
        ChatAttachAlert alert = holder.adapter.alert;
        // The attach alert closes before the text is sent; with no compose fragment the link is
        // dropped.
        alert.dismiss();
        if (alert.composeFragment != null) {
            alert.composeFragment.sendText(result.data.getConferenceLink());
        }
    }

    @Override
    public void removeListener(AsyncResult<ConferenceResponse> result) {
    }
}
