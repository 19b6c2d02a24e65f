package unnamed;

/**
 * Reloads the owning activity's content when run.
 */
public final class DelayedRefreshRunnable implements Runnable {
   public final MessageCache reloadTask;

   @Override
   public final void run() {
      // Both arguments false; the runnable always makes the same call.
      this.reloadTask.owner.activity.initContent(false, false);
   }

   public DelayedRefreshRunnable(MessageCache reloadTask) {
      this.reloadTask = reloadTask;
   }
}
