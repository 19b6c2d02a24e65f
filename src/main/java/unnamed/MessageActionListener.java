/*
 * Callback set for a message model being updated, deleted or sent again.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public interface MessageActionListener {

    void onMessageUpdated(MessageModel messageModel, boolean z);

    void onMessageDeleted(MessageModel messageModel);

    void onMessageResend(MessageModel messageModel);
}
