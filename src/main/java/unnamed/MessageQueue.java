package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class MessageQueue {

    /**
     * Volatile applies only to the array reference, not its slots.
     */
    public volatile static MessageQueue[] pool = new MessageQueue[3];
    /**
     * A plain HashMap without synchronization, so every call must run on one thread or under
     * outside locking.
     */
    public final HashMap<Long, ArrayList<String>> messagesByChat = new HashMap<>();
    public final String queueName;

    /**
     * The index is ignored, so every instance gets the same name.
     */
    public MessageQueue(int index) {
        this.queueName = "queuemessage";
    }

    /**
     * Appends to the chat's FIFO list and creates the list on first use. Returns false only if an
     * exception occurs; a null data argument fails the precondition check.
     */
    public final boolean addToSendOrder(long chatId, String data) {
        Preconditions2.checkParameterNotNull(data, "data");
        boolean success = false;

        try {
            if (!this.messagesByChat.containsKey(chatId)) {
                this.messagesByChat.put(chatId, new ArrayList<>());
            }

            ArrayList<String> orderList = this.messagesByChat.get(chatId);
            if (orderList != null) {
                orderList.add(data);
            }

            success = true;
        } catch (Exception err) {
            String msg = "addToSendMessageOrder -> ERROR : " + err;
            success = false;
        }
        return success;
    }


    /**
     * Returns the oldest entry without removing it, or null if the chat is unknown or its list is
     * empty.
     */
    public final String peekFirst(long chatId) {
        String messageData = null;

        if (this.messagesByChat.containsKey(chatId)) {

            ArrayList<String> list = this.messagesByChat.get(chatId);
            Integer size = list != null ? list.size() : null;

            Preconditions2.checkNotNull(size);
            if (size > 0) {

                ArrayList<String> dataList = this.messagesByChat.get(chatId);
                messageData = dataList != null ? dataList.get(0) : null;

                ArrayList<String> list2 = this.messagesByChat.get(chatId);
                messageData = list2 != null ? list2.get(0) : null;
            }
        }

        return messageData;
    }

    public final boolean hasPending(long chatID) {
        if (this.messagesByChat.containsKey(chatID)) {
            ArrayList<String> list = this.messagesByChat.get(chatID);
            Integer size = list != null ? list.size() : null;
            Preconditions2.checkNotNull(size);

            if (size > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes the oldest entry; returns false if there was nothing to remove. An emptied list
     * stays in the map.
     */
    public final boolean pollFirst(long chatId) {
        if (this.messagesByChat.containsKey(chatId)) {

            ArrayList<String> list = this.messagesByChat.get(chatId);
            Integer size = list != null ? list.size() : null;

            Preconditions2.checkNotNull(size);
            if (size > 0) {
                ArrayList<String> orderList = this.messagesByChat.get(chatId);
                String removed = orderList != null ? orderList.remove(0) : null;
                return true;
            }
        }

        return false;
    }

}
