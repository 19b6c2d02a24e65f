package unnamed;

import com.tonyodev.fetch2.Download;

import java.util.Iterator;
import java.util.List;

/**
 * Deletes each supplied download from the database, then posts the result to the main handler.
 */
public final class DeleteDownloadsTask extends Lambda implements Worker<KotlinUnit> {
   public final FetchCore $fetch;
   public final ResultCallback3 $errorCallback;
   public final Worker $downloadsSupplier;
   public final ResultCallback3 $successCallback;

   @Override
   public Object call() {
      KotlinUnit unit = KotlinUnit.INSTANCE;

      try {
         Iterable downloads = (List) this.$downloadsSupplier.call();
         Iterator it = downloads.iterator();

         // Success is posted only after every delete has run; any exception stops the loop, so no
         // success is posted.
         while (true) {
            boolean hasNext = it.hasNext();
            if (!hasNext) {
               this.$fetch.mainHandler.post((Runnable) (new DispatchRunnable2(0, this, downloads)));
               return unit;
            }

            Download download = (Download) it.next();
            this.$fetch.logger.debug("Deleted download " + download);
            this.$fetch.downloadManager.database.delete(download);
         }
      } catch (Exception e) {
         Logger logger = this.$fetch.logger;
         logger.error("Fetch with namespace " + this.$fetch.namespace + " error", (Throwable) e);
         // The event carries the exception message and the throwable so the error callback sees
         // both.
         final DownloadEvent error = ArgumentChecks.createEvent(e.getMessage());
         error.setThrowable(e);
         // Without an error callback the failure is only logged.
         if (this.$errorCallback != null) {
           this.$fetch.mainHandler.post(new DispatchRunnable2(1, this, error));
         }
      }
      return unit;
   }

   public DeleteDownloadsTask(FetchCore fetch, Worker downloadsSupplier, ResultCallback3 successCallback, ResultCallback3 errorCallback) {
      super(0);
      this.$fetch = fetch;
      this.$downloadsSupplier = downloadsSupplier;
      this.$successCallback = successCallback;
      this.$errorCallback = errorCallback;
   }
}
