package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

/**
 * Releases a holder's use of a user's topic and unsubscribes from the topic once its count drops to zero.
 */
public final class ReleaseTopicHolderTask implements Runnable {
    public final ContactsController owner;
    public final int userId;
    public final ChatroomModel chatroom;
    public final Object holderObject;

    @Override
    public final void run() {
        ContactsController owner = this.owner;
        int userId = this.userId;
        ChatroomModel chatroom = this.chatroom;
        Object holderObject = this.holderObject;
        // A zero user id means no user, so nothing is released.
        if (userId != 0) {
            try {
                // The current user's own topic is never released
                if (userId != AccountSettings.getInstance(owner.context).getUserId()) {
                    String topic = AppUtils.getUserTopic(userId);
                    int zero = 0;
                    // Only a chatroom that still lists the topic decrements the count, so
                    // releasing the same chatroom twice decrements once.
                    if (chatroom != null && chatroom.getTopics().contains(topic)) {
                        chatroom.topics.remove(topic);
                        if (owner.topicCounts.containsKey(userId)) {
                            // Count is clamped at zero; e.g. 1 becomes 0 and triggers unsubscribe,
                            // while 0 stays 0.
                            owner.topicCounts.put(userId,
                                    owner.topicCounts.get(Integer.valueOf(userId)).intValue() - 1 >= 0
                                    ? owner.topicCounts.get(Integer.valueOf(userId)).intValue() - 1 : zero);
                            // Entry is removed at zero so a later acquire starts fresh and
                            // containsKey stays false until then.
                            if (owner.topicCounts.get(Integer.valueOf(userId)).intValue() == 0) {
                                PushTopicManager.getInstance(owner.context).unsubscribe(topic);
                                owner.topicCounts.remove(Integer.valueOf(userId));
                            }
                        }
                    } else if (chatroom == null && owner.topicCounts.containsKey(userId)) {
                        owner.topicCounts.put(userId,
                                owner.topicCounts.get(Integer.valueOf(userId)).intValue() - 1 >= 0
                                ? owner.topicCounts.get(Integer.valueOf(userId)).intValue() - 1 : zero);
                        if (owner.topicCounts.get(Integer.valueOf(userId)).intValue() == 0) {
                            PushTopicManager.getInstance(owner.context).unsubscribe(topic);
                            owner.topicCounts.remove(Integer.valueOf(userId));
                        }
                    }
                    // Holder is dropped whether or not any count changed.
                    if (owner.holders.contains(holderObject)) {
                        owner.holders.remove(holderObject);
                    }
                    String state = "userId=" + userId + "   topic=" + topic + "    count="
                            + String.valueOf(owner.topicCounts.get(Integer.valueOf(userId))) + "    holderList Count=" + owner.holders.size();
                }
            } catch (Exception e) {
                Object logger = AppUtils.logger;
            }
        }
    }

    public ReleaseTopicHolderTask(ContactsController contactsController, int i, ChatroomModel chatroomModel, Object obj) {
        this.owner = contactsController;
        this.userId = i;
        this.chatroom = chatroomModel;
        this.holderObject = obj;
    }
}
