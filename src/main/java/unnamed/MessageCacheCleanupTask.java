/*
 * Removes the subscription tied to one message and, unless told not to, drops the same key from
 * the chatroom's unread keys. The key is u/own user id/peer user id/message id for private chats
 * and g/chatroom id/message id for groups. Nothing happens when the message id or message state is
 * not positive, or when the chatroom has a positive contactId and is not secret. Any exception
 * ends the run silently.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

public final class MessageCacheCleanupTask implements Runnable {
   public final MessageController controller;

   public final long messageId;

   public final MessageModel message;

   public final ChatroomModel chatroom;

   public final boolean[] deleteFlags;

   @Override
   public final void run() {
      MessageController controller = this.controller;
      long messageId = this.messageId;
      MessageModel message = this.message;
      ChatroomModel chatroom = this.chatroom;
      boolean[] deleteFlags = this.deleteFlags;

      if (messageId <= 0L)
         return;
      try {
         if (message.state <= 0 || (chatroom.contactId > 0 && !chatroom.isSecretChat))
            return;

         if (!chatroom.isGroup) {
            // private chat key: u/<own user>/<peer user>/<message>
            String key =
                  "u/"
                        + AccountSession.getInstance(controller.accountId).getUserId()
                        + "/"
                        + chatroom.userId
                        + "/"
                        + messageId;

            SubscriptionManager.getInstance(controller.accountId)
                 .removeSubscription(key);

            // An empty deleteFlags array counts as true, so unread-key removal is skipped only
            // when a first flag exists and is false: new boolean[0] and {true} remove the key,
            // {false} keeps it.
            if ((deleteFlags.length == 0 || (deleteFlags.length > 0 && deleteFlags[0]))
                  && chatroom.getUnreadKeys().contains(key))
               chatroom.unreadKeys.remove(key);
         } else {
            // group chat key: g/<chatroom>/<message>
            String key = "g/" + chatroom.chatroomId + "/" + messageId;

            SubscriptionManager.getInstance(controller.accountId)
                 .removeSubscription(key);

            if ((deleteFlags.length == 0 || (deleteFlags.length > 0 && deleteFlags[0]))
                  && chatroom.getUnreadKeys().contains(key))
               chatroom.unreadKeys.remove(key);
         }
      } catch (Exception exception) {
         return;
      }
   }

   public MessageCacheCleanupTask(MessageController controller, long messageId, MessageModel message,
                                  ChatroomModel chatroom, boolean[] deleteFlags) {
      this.controller = controller;
      this.messageId = messageId;
      this.message = message;
      this.chatroom = chatroom;
      this.deleteFlags = deleteFlags;
   }
}
