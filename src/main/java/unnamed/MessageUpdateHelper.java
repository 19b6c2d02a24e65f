/*
 * A static update hook whose body does nothing with its arguments.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public final class MessageUpdateHelper {
    public static void update(MessageActionListener actionListener, MessageModel message, boolean removeCache) {
    }
}
