/*
 * Dialog button handler that asks the server to stop a poll. It shows a wait dialog, wraps the
 * poll id in a JSON object and posts its text under the "data" key to ApiConfig.baseUrl plus
 * "/polls/stop.json". The reply goes to a MessageFileCallback built from the controller, the
 * message and a PollStopListener that holds the fragment and the wait dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.MessageModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class PollStopClickListener implements DialogInterface.OnClickListener {
    public final ComposeFragment.MessageActionHandler fragment;
    public final MessageModel message;

    public PollStopClickListener(ComposeFragment.MessageActionHandler composeFragment, MessageModel messageModel) {
        this.fragment = composeFragment;
        this.message = messageModel;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ComposeFragment.MessageActionHandler composeFragment = this.fragment;
        MessageModel message = this.message;
        // The wait dialog is shown before the request starts and is handed to PollStopListener.
        AlertDialog notifyAlertDialog = AppUtils.createDialog(composeFragment.owner.mainActivity, R.string.wait);
        notifyAlertDialog.show();
        MessageController msgController = MessageController.getInstance(BaseFragment.accountId);
        PollStopListener callBack = new PollStopListener(composeFragment, notifyAlertDialog);
        JSONObject poll = new JSONObject();
        // If putting the id fails, the exception is printed and the request is still sent with an
        // object lacking poll_id.
        try {
            poll.put("poll_id", message.pollId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> childList = new HashMap<String, String>();
        childList.put("data", poll.toString());
        new ApiClient(msgController.accountId).requestWithParams(StringHelpers.appendTwo(new StringBuilder(),
                                ApiConfig.baseUrl, "/polls/stop.json"),
                1, childList, new MessageFileCallback(msgController, message, callBack));


    }
}
