/*
 * Chatroom listener for a ChatInputPresenter: loaded chatroom lists go to the shared default
 * handling, and loaded ids go to an AdapterUpdateTask posted to the UI thread, but only while the
 * controller still has a view.
 */
package unnamed;

import java.util.List;

public final class PresenterListener implements ChatroomManager.ChatroomListener {
   public final ChatInputPresenter owner;

   public PresenterListener(ChatInputPresenter owner) {
      this.owner = owner;
   }

   @Override
   public void onChatroomsLoaded(List list) {
      ChatroomListenerDefaults.onChatroomsLoaded(this, list);
   }

   @Override
   public final void onIdsLoaded(List ids) {
      final ChatInputController input = this.owner.controller;
      String tag = ChatInputController.TAG;
      if(input.getView() != null) {
         AppUtils.runOnUIThread(new AdapterUpdateTask(input, ids), 0L);
      }

   }
}
