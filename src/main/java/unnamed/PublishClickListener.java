package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

/**
 * ChatroomSearchDialog's publish button: shares the pending messages outside the app (text through
 * the share sheet, media files as files), then closes the dialog.
 */
public final class PublishClickListener implements View.OnClickListener {
    public final ChatroomSearchDialog dialog;

    public PublishClickListener(ChatroomSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        StringBuilder text = new StringBuilder();
        for (MessageModel message : SmsApp.pendingMessages) {
            if ("msgText".equals(message.msgType)) {
                if (text.length() > 0) {
                    text.append("\n\n");
                }
                text.append(message.msgData);
            } else if (!TextUtils.isEmpty(message.uri)) {
                AppUtils.shareFile(dialog.activity, message.uri.replace("file://", ""));
            }
        }
        if (text.length() > 0) {
            ShareUtils.share(dialog.activity, text.toString());
        }
        dialog.dismiss();
    }
}
