/*
 * Mutable box holding one MessageModel reference, replaceable after construction.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public class MessageModelHolder {
    public MessageModel model;

    public MessageModelHolder(MessageModel model) {
        this.model = model;
    }
}
