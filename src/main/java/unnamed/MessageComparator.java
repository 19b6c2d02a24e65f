/*
 * Orders MessageModel objects for sorting. Messages that both have a positive state and a positive
 * serverId are ordered by serverId. The others are split only by the sign of their state.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

import java.util.Comparator;

public final class MessageComparator
implements Comparator {
    /**
     * Shared instance. The comparator keeps no state between calls.
     */
    public static final MessageComparator INSTANCE = new MessageComparator();

    @Override
    public final int compare(Object object, Object object2) {
        long l;
        MessageModel messageModel = (MessageModel) object;
        MessageModel messageModel2 = (MessageModel) object2;
        if (messageModel == null && messageModel2 == null) {
            return 0;
        }
        // For example, two messages with state 1 and serverIds 5 and 9 compare as 5 versus 9, a
        // negative result.
        if (messageModel.state > 0 && messageModel2.state > 0 && (l = messageModel.serverId) > 0L && messageModel2.serverId > 0L) {
            return Long.valueOf(l).compareTo(messageModel2.serverId);
        }
        // When neither state is negative and the serverId rule did not apply, the two compare as
        // equal. For example, state 0 against state 2 gives 0.
        if (messageModel.state >= 0 && messageModel2.state >= 0) {
            return 0;
        }
        // Messages with a negative state sort before the others.
        if (messageModel.state < 0 && messageModel2.state < 0) {
            return 0;
        }
        // For example, state -1 against state 0 gives -1, and state 0 against state -1 gives 1.
        return messageModel.state < 0 ? -1 : 1;
    }
}
