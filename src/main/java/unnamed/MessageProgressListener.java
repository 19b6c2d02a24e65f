/*
 * Callback contract reporting percent and state for a request type, either alone or together with
 * the message model concerned.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public interface MessageProgressListener<E> {
    void onProgress(MessageUpdateType request, int percent, int state, boolean byUser);

    void onProgressWithMessage(MessageUpdateType request, int percent, int state, boolean byUser, MessageModel messageModel);

}
