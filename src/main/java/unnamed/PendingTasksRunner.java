/*
 * Runnable that marks a CameraHost as initialized, dispatches a CameraReadyEvent through the app
 * image loader, then runs the queued pending tasks in order and empties the queue.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

public final class PendingTasksRunner implements Runnable {
   public final CameraHost host;

   public PendingTasksRunner(CameraHost host) {
      this.host = host;
   }

   @Override
   public final void run() {
      int index = 0;
      this.host.initializing = false;
      this.host.initialized = true;
      SmsApp.getImageLoader().dispatch(new CameraReadyEvent());
      if(!this.host.pendingTasks.isEmpty()) {
         // size() is read again on every pass, so a task that appends another pending task has it
         // run in this same pass, before the clear.
         while(index < this.host.pendingTasks.size()) {
            this.host.pendingTasks.get(index).run();
            ++index;
         }

         this.host.pendingTasks.clear();
      }

   }
}
