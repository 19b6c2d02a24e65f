/*
 * Plain event pairing a local message id with a message model, which start as 0 and null.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public class ReplyUpdateEvent {
    public long localMessageId;
    public MessageModel content;
}
