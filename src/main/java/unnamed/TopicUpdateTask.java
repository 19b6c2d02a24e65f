/*
 * Subscribes to a user's topic on behalf of a holder or, in one chatroom case, removes the
 * chatroom instead. The task does nothing when the user id is 0 or is the current account's own
 * id. On the subscribe path, a holder already in pending makes it return at once. Otherwise it
 * adds the holder, adds the topic to the chatroom, increments the user's count in remappedIds and
 * subscribes. Any exception is printed and swallowed.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

public final class TopicUpdateTask implements Runnable {
    public final ContactsController manager;
    public final int userId;
    public final ChatroomModel chatRoom;
    public final Object holder;

    @Override
    public final void run() {
        ContactsController contactsController = manager;
        int i = userId;
        ChatroomModel chatroomModel = chatRoom;
        Object topicHolder = holder;
        if (i != 0) {
            try {
                if (i != AccountSession.getInstance(contactsController.currentAccount).getUserId()) {
                    // The removal path below runs only when a chatroom is given, the user id is
                    // negative, the chatroom id is positive and the last message's server id is 1;
                    // otherwise this subscribe path runs.
                    if (chatroomModel == null || i >= 0 || chatroomModel.id <= 0 || chatroomModel.lastMessage.serverId != 1L) {
                        String topic = AppUtils.getUserTopic(i);
                        // Each holder object triggers at most one subscription while it remains in
                        // pending.
                        if (!contactsController.pending.contains(topicHolder)) {
                            contactsController.pending.add(topicHolder);
                            if (chatroomModel != null && !chatroomModel.getTopics().contains(topic)) {
                                chatroomModel.addTopic(topic);
                                // The per-user count starts at 1 and grows by one per call; it is
                                // not incremented when the chatroom already has the topic.
                                contactsController.remappedIds.put(i, Integer.valueOf(contactsController.remappedIds.get(Integer.valueOf(i)) != null ? contactsController.remappedIds.get(Integer.valueOf(i)).intValue() + 1 : 1));
                            } else if (chatroomModel == null) {
                                contactsController.remappedIds.put(i, Integer.valueOf(contactsController.remappedIds.get(Integer.valueOf(i)) != null ? contactsController.remappedIds.get(Integer.valueOf(i)).intValue() + 1 : 1));
                            }
                            String logLine = "userId=" + i + "   topic=" + topic + "    count=" + String.valueOf(contactsController.remappedIds.get(Integer.valueOf(i))) + "    holderList Count=" + contactsController.pending.size();
                            SubscriptionManager.getInstance(contactsController.currentAccount).subscribe(topic);
                            return;
                        }
                        return;
                    }
                    // Builds a remove message for the chatroom's key and last server id, queues it
                    // on the default job queue, then deletes the chatroom locally with true as the
                    // second argument.
                    MessageModel messageModel = new MessageModel();
                    messageModel.updateMsgType("remove");
                    messageModel.topic = MessageController.getInstance(contactsController.currentAccount).getChatroomKey(chatroomModel);
                    messageModel.serverId = chatroomModel.lastMessage.serverId;
                    JobManagerProvider.getInstance(contactsController.currentAccount).getJobManager(JobManagerProvider.getInstance(contactsController.currentAccount).defaultQueue).addJobInBackground(new ChatActionJob(contactsController.currentAccount, MessageController.getInstance(contactsController.currentAccount).serialize(messageModel), messageModel.topic, messageModel.msgType, messageModel.id, 0L));
                    ChatroomManager.getInstance(contactsController.currentAccount).removeChatroom(chatroomModel.id, true);
                }
            } catch (Exception e) {
                Object lock = AppUtils.syncObject;
                e.printStackTrace();
            }
        }
    }

    public TopicUpdateTask(ContactsController contactsController, int userId, ChatroomModel chatroomModel, Object holder) {
        this.manager = contactsController;
        this.userId = userId;
        this.chatRoom = chatroomModel;
        this.holder = holder;
    }
}
