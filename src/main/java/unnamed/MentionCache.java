/*
 * Keeps the pin state of chats for each account. pin and unpin flip the chat's in-memory isPinned
 * flag at once, then write it to ChatDatabase on a background queue. The listener's onStart is
 * called after a successful write, and when sendToServer is set, pinConversation is queued on the
 * network thread. A call that would not change the flag returns before doing any work. Instances
 * are created lazily, one per account slot.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

import java.util.ArrayList;

public final class MentionCache {
   /**
    * One slot per account id, so the valid ids are 0, 1 and 2; any other id throws
    * ArrayIndexOutOfBoundsException in getInstance.
    */
   public static volatile MentionCache[] instances;
   public int accountId;
   public final ArrayList<Long> pinnedIds;
   public final String tag;

   static {
      instances = new MentionCache[3];
   }

   public static MentionCache getInstance(int accountId) {
      MentionCache local = instances[accountId];
      if (local == null) {
         // Re-reading under the class lock makes sure only one thread creates the instance for an
         // id.
         synchronized (MentionCache.class) {
            local = instances[accountId];
            if (local == null) {
               instances[accountId] = local = new MentionCache(accountId);
            }
         }
      }
      return local;
   }

   public MentionCache(int accountId) {
      this.pinnedIds = new ArrayList();
      this.tag = "ControllerPinToTop";
      this.accountId = accountId;
   }

   public final void pin(final long chatId, final boolean sendToServer, final SingletonSuccessCallback listener) {
      ChatroomModel model = ChatroomManager.getInstance(this.accountId).getChatroom(chatId);
      if(model.isPinned) {
         return;
      }
      // The flag is set on the calling thread before the database write is queued, so a repeated
      // pin call made in the meantime already returns early.
      model.isPinned = true;
      AppExecutors.storageQueue.postDelayed(new Runnable() {
         @Override
         public final void run() {
            try {
               ChatDatabase.getInstance(MentionCache.this.accountId).setPinned(chatId, true);
               // onStart runs only after setPinned returned without throwing.
               if(listener != null) {
                  listener.onStart();
               }
            } catch (Exception error) {
               // failure is only read, not reported
               error.getMessage();
            } finally {
               // Because this is in finally, the server request is queued even when the database
               // write failed.
               if(sendToServer) {
                  try {
                     AppExecutors.networkThread.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                           try {
                              // The chatroom is looked up again when the network task runs, not
                              // taken from the time of the pin call.
                              ChatCommandSender.getInstance(MentionCache.this.accountId).pinConversation(ChatroomManager.getInstance(MentionCache.this.accountId).getChatroom(chatId), true, listener);
                           } catch (Exception error) {
                              error.getMessage();
                           }
                        }
                     }, 0L);
                  } catch (Exception error) {
                     error.getMessage();
                  }
               }
            }
         }
      }, 0L);
   }

   /**
    * Mirrors pin, but storing runs on globalQueue instead of storageQueue.
    */
   public final void unpin(final long chatId, final boolean sendToServer, final SingletonSuccessCallback listener) {
      ChatroomModel model = ChatroomManager.getInstance(this.accountId).getChatroom(chatId);
      if(!model.isPinned) {
         return;
      }
      // Cleared before queuing, as in pin, so repeated unpin calls return early.
      model.isPinned = false;
      AppExecutors.globalQueue.postDelayed(new Runnable() {
         @Override
         public final void run() {
            try {
               ChatDatabase.getInstance(MentionCache.this.accountId).setPinned(chatId, false);
               if(listener != null) {
                  listener.onStart();
               }
            } catch (Exception error) {
               // failure is only read, not reported
               error.getMessage();
            } finally {
               if(sendToServer) {
                  try {
                     AppExecutors.networkThread.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                           try {
                              ChatCommandSender.getInstance(MentionCache.this.accountId).pinConversation(ChatroomManager.getInstance(MentionCache.this.accountId).getChatroom(chatId), false, listener);
                           } catch (Exception error) {
                              error.getMessage();
                           }
                        }
                     }, 0L);
                  } catch (Exception error) {
                     error.getMessage();
                  }
               }
            }
         }
      }, 0L);
   }
}
