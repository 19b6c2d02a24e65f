/*
 * Dialog listener that sends the current user's own contact into the chat: a JSON object with the
 * user's nickname, id and phone number goes to sendMessage as a "msgContact" message with a new
 * MessageModel. The pressed button is not checked.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONObject;

public final class ShareContactClickListener implements DialogInterface.OnClickListener
{
    public final ComposeFragment fragment;

    public ShareContactClickListener(ComposeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int whichButton) {
        ComposeFragment composeFragment = fragment;

        try {
            JSONObject contactObj = new JSONObject();
            contactObj.put("name", ContactsController.getInstance(BaseFragment.accountId).getCurrentUser().getNickname());
            contactObj.put("id", AccountSession.getInstance(BaseFragment.accountId).getUserId());
            // A null phone number is sent as an empty string.
            String phone = AccountSession.getInstance(BaseFragment.accountId).getPhoneNumber() != null ? AccountSession.getInstance(BaseFragment.accountId).getPhoneNumber() : "";
            contactObj.put("phone", phone);
            MessageModel msg = new MessageModel();
            composeFragment.sendMessage("msgContact", contactObj.toString(), msg);
        } catch (Exception e) {
            Log.e("ShareContactClickListener", "Failed to share contact", e);
            Object placeholder = AppUtils.placeholder;
        }
    }
}
