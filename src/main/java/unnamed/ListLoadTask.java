/*
 * Runnable that applies a loaded member list to a chat screen and refreshes it. A non-empty list
 * replaces chatFragment.members, while an empty list leaves the old members in place. When
 * notifyUser is set, a ReadReceiptSender carrying the count and the list is queued on the
 * background queue with no delay.
 */
package unnamed;

import java.util.List;

public final class ListLoadTask implements Runnable {
   public final ChatState.MembersCallback listener;
   public final boolean notifyUser;
   public final List items;

   public ListLoadTask(ChatState.MembersCallback listener, List items, boolean notifyUser) {
      this.listener = listener;
      this.items = items;
      this.notifyUser = notifyUser;
   }

   @Override
   public final void run() {
      ChatState.MembersCallback listener = this.listener;
      List items = this.items;
      boolean notify = this.notifyUser;
      items.size();
      ChatroomManager.getInstance(BaseFragment.accountId).dataStore.getItems().size();

      try {
         int count = items.size();
         if(count > 0) {
            listener.chatFragment.members = items;
         }

         ChatState chatFragment = listener.chatFragment;
         String tag = ChatState.TAG;
         chatFragment.updateList();
         if(notify) {
            ChatroomManager.getInstance(BaseFragment.accountId);
            AppExecutors.backgroundQueue.postDelayed(new ReadReceiptSender(count, items), 0L);
         }

         return;
      } catch (Exception e) {
         ChatState chatFragment = listener.chatFragment;
         String tag = ChatState.TAG;
         chatFragment.updateList();
         return;
      }
   }
}
