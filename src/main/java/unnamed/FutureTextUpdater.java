/*
 * Runnable that reads the future text for the static BaseFragment.accountId from the chatroom data
 * store and sets it on the fragment's chat input.
 */
package unnamed;

public final class FutureTextUpdater implements Runnable {
   public final ChatState fragment;

   public FutureTextUpdater(ChatState fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      this.fragment.chatInput.setFutureText(ChatroomManager.getInstance(BaseFragment.accountId).dataStore.getFutureText(BaseFragment.accountId));
   }
}
