/*
 * Runnable that undoes one holder's claim on another user's topic: it drops the topic from the
 * chatroom, decrements the per-user count kept in the controller's remappedIds map, and
 * unsubscribes from the topic and removes the map entry once the count reaches zero. It also
 * removes the holder object from the controller's pending collection. A userId of zero or the
 * account's own userId changes nothing, and an exception stops the task at the failing step.
 */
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
        // Zero is treated as no user, so nothing is released.
        if (userId != 0) {
            try {
                // The current user's own topic is never released
                if (userId != AccountSession.getInstance(owner.currentAccount).getUserId()) {
                    String topic = AppUtils.getUserTopic(userId);
                    int zero = 0;
                    // With a chatroom, the count is decremented only while the chatroom still
                    // lists the topic, so releasing the same chatroom twice decrements once.
                    if (chatroom != null && chatroom.getTopics().contains(topic)) {
                        chatroom.topics.remove(topic);
                        if (owner.remappedIds.containsKey(userId)) {
                            // The count is floored at zero: a stored 1 becomes 0 and a stored 0
                            // stays 0, and either way the check below unsubscribes and removes the
                            // entry.
                            owner.remappedIds.put(userId,
                                    owner.remappedIds.get(Integer.valueOf(userId)).intValue() - 1 >= 0
                                    ? owner.remappedIds.get(Integer.valueOf(userId)).intValue() - 1 : zero);
                            if (owner.remappedIds.get(Integer.valueOf(userId)).intValue() == 0) {
                                SubscriptionManager.getInstance(owner.currentAccount).unsubscribe(topic);
                                owner.remappedIds.remove(Integer.valueOf(userId));
                            }
                        }
                    } else if (chatroom == null && owner.remappedIds.containsKey(userId)) {
                        // Without a chatroom there is no topic list to check, so any existing
                        // count is decremented directly.
                        owner.remappedIds.put(userId,
                                owner.remappedIds.get(Integer.valueOf(userId)).intValue() - 1 >= 0
                                ? owner.remappedIds.get(Integer.valueOf(userId)).intValue() - 1 : zero);
                        if (owner.remappedIds.get(Integer.valueOf(userId)).intValue() == 0) {
                            SubscriptionManager.getInstance(owner.currentAccount).unsubscribe(topic);
                            owner.remappedIds.remove(Integer.valueOf(userId));
                        }
                    }
                    if (owner.pending.contains(holderObject)) {
                        owner.pending.remove(holderObject);
                    }
                    String state = "userId=" + userId + "   topic=" + topic + "    count="
                            + String.valueOf(owner.remappedIds.get(Integer.valueOf(userId))) + "    holderList Count=" + owner.pending.size();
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
