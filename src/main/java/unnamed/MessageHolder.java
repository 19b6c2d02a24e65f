/*
 * Mutable wrapper around one MessageModel reference, set by the constructor and replaceable
 * through the public field.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public class MessageHolder {
    public MessageModel message;

    public MessageHolder(MessageModel message) {
        this.message = message;
    }
}
