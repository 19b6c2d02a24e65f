/*
 * Deletes a batch of downloads and reports the outcome through the Fetch instance's handler.
 * invoke asks the supplier for the list, removes each entry from the database one at a time, then
 * posts a kind-0 dispatch carrying that list. If anything throws, it logs the error, wraps it in a
 * DownloadEvent and posts a kind-1 dispatch, but only when an error callback exists.
 */
package unnamed;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.database.DownloadInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public final class DeleteDownloadsTask extends Lambda<Unit> implements Function0<Unit> {
   public final FetchImpl $fetch;
   public final DownloadResultCallback errorCallback;
   public final Function0 $downloadsSupplier;
   public final DownloadResultCallback successCallback;

   @Override
   public Unit invoke() {
      Unit unit = Unit.INSTANCE;

      try {
         // The supplier runs inside the try, so a failure while building the list is reported like
         // a failed delete.
         Iterable downloads = (List) this.$downloadsSupplier.invoke();
         Iterator it = downloads.iterator();

         while (true) {
            boolean hasNext = it.hasNext();
            if (!hasNext) {
               // If an entry fails midway, the rows deleted before it stay deleted and no success
               // is posted.
               this.$fetch.handler.post((Runnable) (new DeleteDownloadsDispatchRunnable(0, this, downloads)));
               return unit;
            }

            Download download = (Download) it.next();
            this.$fetch.logger.logDebug("Deleted download " + download);
            this.$fetch.database.delete((DownloadInfo) download);
         }
      } catch (Exception e) {
         LogSink logger = this.$fetch.logger;
         logger.logError("Fetch with namespace " + this.$fetch.namespace + " error", (Throwable) e);
         final DownloadEvent error = ArgumentChecks.errorFromMessage(e.getMessage());
         error.setThrowable(e);
         if (this.errorCallback != null) {
           this.$fetch.handler.post(new DeleteDownloadsDispatchRunnable(1, this, error));
         }
      }
      return unit;
   }

   public DeleteDownloadsTask(FetchImpl fetch, Function0 downloadsSupplier, DownloadResultCallback successCallback, DownloadResultCallback errorCallback) {
      super(0);
      this.$fetch = fetch;
      this.$downloadsSupplier = downloadsSupplier;
      this.successCallback = successCallback;
      this.errorCallback = errorCallback;
   }
}
