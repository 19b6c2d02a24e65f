/*
 * Static message action hook with an empty body; calling it has no effect on any argument.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public final class MessageActionHelper {

    public static void onMessageAction(MessageProgressListener v, MessageUpdateType messageView,
                                       int actionId, int accountId, boolean speedTest, MessageModel message)
    {
    }
}
