/*
 * Reports two moments of a link preview: the preview being ready, and the message being sent.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public interface LinkPreviewCallback {
    void onPreviewReady(MessageSender preview, String url, MessageModel messageModel);

    void onMessageSent(String url, MessageModel messageModel);
}
