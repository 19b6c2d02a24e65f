/*
 * Click handler that builds one clipboard string from every entry in the fragment's messages
 * collection. It then copies the string, shows a confirmation toast and clears the fragment's
 * selection.
 */
package unnamed;

import com.pelbenix.messenger.R;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONObject;

import java.util.Iterator;

public class CopyMessagesClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    public CopyMessagesClickListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StringBuilder clipboardMessageText = new StringBuilder();
        boolean hasMessage = false;
        Iterator<MessageModel> iterator = fragment.messages.iterator();
        while (iterator.hasNext()) {
            MessageModel msgModel = iterator.next();
            // Each message adds one piece: text messages add their data, contact messages add the
            // "phone" value from their JSON data, and any other type adds its description. Pieces
            // are appended with no separator.
            boolean isText = "msgText".equalsIgnoreCase(msgModel.msgType);
            if (isText) {
                clipboardMessageText.append(AppUtils.prepareText(msgModel.msgData, false));
            } else if ("msgContact".equalsIgnoreCase(msgModel.msgType)) {
                try {
                    // If the data is not valid JSON or has no "phone" key, the contact adds
                    // nothing but still counts as a message below.
                    String mobile = new JSONObject(msgModel.msgData).getString("phone");
                    clipboardMessageText.append(mobile);
                } catch (Exception ignored) {

                }
            } else {
                clipboardMessageText.append(AppUtils.prepareText(msgModel.description, false));
            }
            // hasMessage turns true on the first iteration, so only an empty collection skips both
            // the copy and the toast.
            hasMessage |= true;
        }
        String result = AppUtils.prepareText(clipboardMessageText.toString().trim(), false);
        if (hasMessage) {
            AppUtils.copyToClipboard(result);
            AppUtils.showToast(R.string.message_copied);
        }
        // The selection is cleared whether or not anything was copied.
        fragment.clearSelection();
    }
}
