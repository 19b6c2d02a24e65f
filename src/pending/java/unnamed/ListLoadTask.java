package unnamed;

import java.util.List;

public final class ListLoadTask implements Runnable {
   public final ChatFragment2.MembersCallback listener;
   public final boolean notifyUser;
   public final List items;

   public ListLoadTask(ChatFragment2.MembersCallback listener, List items, boolean notifyUser) {
      this.listener = listener;
      this.items = items;
      this.notifyUser = notifyUser;
   }

   @Override
   public final void run() {
      ChatFragment2.MembersCallback listener = this.listener;
      List items = this.items;
      boolean notify = this.notifyUser;
      items.size();
      ChatroomManager.getInstance(BaseFragment.accountId).dataStore.getItems().size();

      try {
         int count = items.size();
         // An empty result keeps the previous member list, but the list is still refreshed.
         if(count > 0) {
            listener.chatFragment.memberList = items;
         }

         ChatFragment2 chatFragment = listener.chatFragment;
         String tag = ChatFragment2.TAG;
         chatFragment.updateList();
         // Read receipts are sent in the background only when requested. If anything throws, the
         // list is still refreshed.
         if(notify) {
            ChatroomManager.getInstance(BaseFragment.accountId);
            AppExecutors.backgroundQueue.postRunnable(new ReadReceiptSender(count, items), 0L);
         }

         return;
      } catch (Exception e) {
         ChatFragment2 chatFragment = listener.chatFragment;
         String tag = ChatFragment2.TAG;
         chatFragment.updateList();
         return;
      }
   }
}
