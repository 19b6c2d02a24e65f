/*
 * Runnable that, when run, calls initContent(false, false) on the chat fragment's activity,
 * reached through the held cache object.
 */
package unnamed;

public final class DelayedRefreshRunnable implements Runnable {
   public final ChatMediaFragment.MessageCache reloadTask;

   @Override
   public final void run() {
      this.reloadTask.chatFragment.activity.initContent(false, false);
   }

   public DelayedRefreshRunnable(ChatMediaFragment.MessageCache reloadTask) {
      this.reloadTask = reloadTask;
   }
}
