/*
 * Pairs a message model with a long timestamp, and both fields are public and can be changed.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public class MessageWithTime {

    public MessageModel message;
    public long timestamp;

    public MessageWithTime(MessageModel message, long timestamp) {
        this.message = message;
        this.timestamp = timestamp;
    }
}
