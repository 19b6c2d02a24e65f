/*
 * Delivers a download result on the thread that runs it: kind 0 passes a List to the success
 * callback, kind 1 passes a DownloadEvent to the error callback.
 */
package unnamed;

import java.util.List;

public final class DispatchRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final Object value;

   public DispatchRunnable(int kind, Object target, Object value) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         DownloadResultCallback successCallback = ((DownloadTaskHolder)this.target).successCallback;
         if (successCallback != null) {
            successCallback.onResult((List)this.value);
         }
         break;
      case 1:
         DownloadTaskHolder holder = (DownloadTaskHolder)this.target;
         // Unlike kind 0, there is no null check here, so errorCallback must be set before kind 1
         // is posted.
         holder.errorCallback.onResult((DownloadEvent)this.value);
         break;
      default:
         // Any other kind throws a NullPointerException.
         throw null;
      }

   }
}
