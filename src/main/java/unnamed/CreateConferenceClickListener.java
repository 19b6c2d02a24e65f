/*
 * Click handler for a conference form: with non-empty text it shows a loading dialog and sends the
 * chatroom id, text and member-only flag to the conference create endpoint, handing the reply to
 * ConferenceCallback; with empty text it only shows a toast.
 */
package unnamed;

import com.pelbenix.messenger.components.ChatAttachAlert;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.util.HashMap;

public final class CreateConferenceClickListener implements android.content.DialogInterface.OnClickListener {
    public final ChatAttachAlert.GridAdapter.GridViewHolder holder;
    public final ConferenceForm form;

    @Override
    public final void onClick(final android.content.DialogInterface dialog, final int position) {
        final ChatAttachAlert.GridAdapter.GridViewHolder holder = this.holder;
        final ConferenceForm form = this.form;
        // Empty text sends no request and opens no loading dialog.
        if (form.editText.getText().length() > 0) {
            final AlertDialog loadingDialog = AppUtils.createProgressDialog(holder.adapter.alert.parentActivity, 2131821153);
            // Tapping outside the loading dialog can cancel it, though the request keeps running.
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.show();
            final HashMap<String, Object> requestParams = new HashMap<>();
            requestParams.put("groupMemberOnly", form.checkBox.isChecked());
            // The current chatroom's id is narrowed to int before it is sent.
            requestParams.put("groupID", (int) ChatroomManager.getInstance(holder.adapter.alert.accountId).currentChatroom.id);
            requestParams.put("messageText", form.editText.getText().toString());
            final HashMap<String, String> headers = new HashMap<>();
            headers.put("api-version", "v3");
            // ConferenceCallback receives both the holder and the loading dialog; this listener
            // never dismisses the dialog itself.
            new HttpRequest<ConferenceResponse>(holder.adapter.alert.accountId, ConferenceResponse.class).execute(ApiConfig.baseUrl + "/conference/create", 1, requestParams, headers, new ConferenceCallback(holder, loadingDialog));
        } else{
            AppUtils.showToastRes(2131821009);
        }
    }

    public CreateConferenceClickListener(ChatAttachAlert.GridAdapter.GridViewHolder holder, ConferenceForm form) {
        this.holder = holder;
        this.form = form;
    }
}
