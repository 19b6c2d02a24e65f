/*
 * Front end of a download service that uses Fetch's Download and Request types. Single-id calls
 * wrap the id in a one-element list and then go through the list methods a, j, l and m, or through
 * a posted task. All service work runs on the dispatcher thread, and the result notifiers shown
 * here are posted to handler. Construction queues service init and then a check that calls the
 * service every activeDownloadsCheckInterval. k() is called on both threads only to wait for lock.
 */
package unnamed;

import android.os.Handler;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Every request method posts its work to dispatcher while holding lock and returns this for
 * chaining; results come back through handler.
 */
public class FetchImpl implements RequestManager {
   /**
    * Handler-backed queue on which all service calls run; the constructor also uses it for the
    * repeating check.
    */
   public final NamedHandlerWrapper dispatcher;
   public final LogSink logger;
   public final String namespace;
   public final ListenerCoordinator listenerCoordinator;
   /**
    * Thread on which result notifiers and observer work are posted.
    */
   public final Handler handler;
   public final FetchService fetchService;
   /**
    * Private monitor held while posting requests; k() acquires it only to wait for any current
    * holder.
    */
   public final Object lock;
   public final FetchConfiguration fetchConfiguration;
   public final SynchronizedDownloadDatabase database;
   /**
    * Insertion-ordered set that activeDownloadsChecker walks on handler's thread.
    */
   public final Set<StatusObserver> statusObservers;
   public final Runnable activeDownloadsChecker;

   /**
    * Service init is posted before activeDownloadsChecker is first scheduled on the same dispatcher.
    */
   public FetchImpl(String namespace, FetchConfiguration configuration, NamedHandlerWrapper dispatcher, Handler handler, FetchService fetchService,
                    LogSink logger, ListenerCoordinator listenerCoordinator, SynchronizedDownloadDatabase database) {
      this.namespace = namespace;
      this.fetchConfiguration = configuration;
      this.dispatcher = dispatcher;
      this.handler = handler;
      this.fetchService = fetchService;
      this.logger = logger;
      this.listenerCoordinator = listenerCoordinator;
      this.database = database;
      this.lock = new Object();
      this.statusObservers = new LinkedHashSet();
      // Starts on dispatcher, moves observer work to handler, then schedules itself on dispatcher again, so each round
      // sets up the next.
      this.activeDownloadsChecker = new Runnable() {
         @Override
         public final void run() {
            // Waits for any thread still posting under lock before the service is touched; the
            // result is ignored.
            FetchImpl.this.k();

            boolean firstResult = FetchImpl.this.fetchService.setAutoStart(true);
            boolean secondResult = FetchImpl.this.fetchService.setAutoStart(false);
            FetchImpl.this.handler.post(new Runnable() {
               @Override
               public final void run() {
                  FetchImpl.this.k();

                  Iterator<StatusObserver> iterator = FetchImpl.this.statusObservers.iterator();
                  if (iterator.hasNext()) {
                     iterator.next().getClass();
                     NotifyReason reason = NotifyReason.REPORTING;
                     throw null;
                  }

                  FetchImpl.this.k();
                  // schedule the next round
                  FetchImpl.this.dispatcher.postDelayed(FetchImpl.this.activeDownloadsChecker, FetchImpl.this.fetchConfiguration.activeDownloadsCheckInterval);
               }
            });
         }
      };

      final class InitWorker extends Lambda<Unit> implements Function0<Unit> {
         @Override
         public Unit invoke() {
            FetchImpl.this.fetchService.init();
            return Unit.INSTANCE;
         }

         /**
          * Arity 0 matches Function0, as Kotlin's Lambda base class requires.
          */
         public InitWorker() {
            super(0);
         }
      }

      dispatcher.post(new InitWorker());
      // The first check waits a full activeDownloadsCheckInterval rather than running at once.
      dispatcher.postDelayed(this.activeDownloadsChecker, configuration.activeDownloadsCheckInterval);
   }

   /**
    * The worker calls cancelDownloads for the ids on dispatcher; its list and both callbacks go to
    * SupplierActionTask.
    */
   public RequestManager a(List<Integer> ids, DownloadResultCallback<List<Download>> successCallback,
                           DownloadResultCallback<DownloadEvent> failureCallback) {

      final class FetchByIdsWorker extends Lambda<List<? extends Download>> implements Function0<List<? extends Download>> {
         @Override
         public List<? extends Download> invoke() {
            return FetchImpl.this.fetchService.cancelDownloads(ids);
         }

         public FetchByIdsWorker() {
            super(0);
         }
      }

      // Only the post happens under lock; building the worker does not need it.
      FetchByIdsWorker worker = new FetchByIdsWorker();
      // Holding lock while posting makes this post wait for any thread inside another block on lock,
      // including k().
      synchronized (this.lock) {
         this.dispatcher.post(new SupplierActionTask(this, worker, successCallback, failureCallback));
      }

      return this;
   }

   @Override
   public RequestManager cancel(int id) {
      // Reuses the list path with a one-element list; cancel takes no callback from its caller, so
      // the caller has no way to receive the result.
      this.a(ArgumentChecks.listOf(id), new FirstItemResultCallback<>(null, null), null);
      return this;
   }

   @Override
   public RequestManager delete(int id) {
      // Same pattern as cancel, but through j, so deletion works from a snapshot of the downloads.
      this.j(ArgumentChecks.listOf(id), new FirstItemResultCallback<>(null, null), null);
      return this;
   }

   @Override
   public RequestManager getDownload(int id, DownloadResultCallback<Download> callback) {
      synchronized (this.lock) {
         final class GetDownloadWorker extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
               // Runs on the dispatcher thread; DownloadResultNotifier then hands the download to
               // callback on handler's thread.
               Download download = FetchImpl.this.fetchService.getDownload(id);
               FetchImpl.this.handler.post(new DownloadResultNotifier(callback, download));
               return Unit.INSTANCE;
            }

            public GetDownloadWorker() {
               super(0);
            }
         }

         this.dispatcher.post(new GetDownloadWorker());
      }

      return this;
   }

   @Override
   public RequestManager getDownloads(DownloadResultCallback<List<Download>> callback) {
      synchronized (this.lock) {
         final class GetDownloadsWorker extends Lambda<Unit> implements Function0<Unit> {

            @Override
            public Unit invoke() {
               // Reads every download on the dispatcher thread and returns the whole list to
               // callback through handler.
               List<Download> list = FetchImpl.this.fetchService.getAllDownloads();
               FetchImpl.this.handler.post(new DownloadsResultNotifier(callback, list));
               return Unit.INSTANCE;

            }

            public GetDownloadsWorker() {
               super(0);
            }
         }

         this.dispatcher.post(new GetDownloadsWorker());
      }

      return this;
   }

   @Override
   public RequestManager setLogger(FetchRequestOptions options) {
      synchronized (this.lock) {
         // Nothing runs on the calling thread; ListenerTask receives the options and two false
         // flags for the dispatcher.
         this.dispatcher.post(new ListenerTask(this, options, false, false));
      }

      return this;
   }

   @Override
   public RequestManager resume(int id) {
      // Delegates to l with a one-element list and no callback from the caller.
      this.l(ArgumentChecks.listOf(id), new NonEmptyListCallback<>(null, null), null);
      return this;
   }

   @Override
   public RequestManager enqueue(final Request request, DownloadResultCallback<Request> successCallback, DownloadResultCallback<DownloadEvent> failureCallback) {
      // Turns the list result of DownloadManagerHost into a single-request answer: only the first
      // pair is read, which matches the one-element list built below.
      DownloadResultCallback enqueueCallback = new EnqueueHolder<List<PairValue<Request, DownloadEvent>>>(successCallback, failureCallback) {
         @Override
         public void onResult(List<PairValue<Request, DownloadEvent>> results) {
            if (!results.isEmpty()) {
               PairValue<Request, DownloadEvent> pair = (PairValue) CollectionUtilsKt.firstItem(results);
               // A pair whose event differs from DownloadEvent.NONE is posted with mode 0, and a
               // NONE pair with mode 1.
               if (pair.second != DownloadEvent.NONE) {
                  FetchImpl.this.handler.post(new EnqueueResultNotifier(0, this, pair));
               } else {
                  FetchImpl.this.handler.post(new EnqueueResultNotifier(1, this, pair));
               }
            } else {
               // An empty result means no request came back, so the failure notifier is posted
               // instead.
               FetchImpl.this.handler.post(new EnqueueFailureNotifier(this));
            }

         }
      };
      List requests = ArgumentChecks.listOf(request);
      synchronized (this.lock) {

         this.dispatcher.post(new DownloadManagerHost(this, requests, enqueueCallback, failureCallback));
         return this;
      }
   }

   @Override
   public RequestManager retry(int id) {
      // retry goes through m, which calls retryDownloads and logs each download.
      this.m(ArgumentChecks.listOf(id), new FirstResultCallback<>(null, null), null);
      return this;
   }

   /**
    * The worker reads a snapshot of the ids on dispatcher, and DeleteDownloadsTask receives it with both
    * callbacks.
    */
   public RequestManager j(List<Integer> ids, DownloadResultCallback<List<Download>> successCallback, DownloadResultCallback<DownloadEvent> failureCallback) {
      final class SnapshotWorker extends Lambda<List<? extends Download>> implements Function0<List<? extends Download>> {
         @Override
         public List<? extends Download> invoke() {
            return FetchImpl.this.fetchService.getDownloadsByIdsSnapshot(ids);
         }

         public SnapshotWorker() {
            super(0);
         }
      }

      SnapshotWorker worker = new SnapshotWorker();
      synchronized (this.lock) {
         this.dispatcher.post(new DeleteDownloadsTask(this, worker, successCallback, failureCallback));
         return this;
      }
   }

   // only waits for the lock; always reports false
   public boolean k() {
      synchronized (this.lock) {
      }
      return false;
   }

   /**
    * Hands ids straight to IdsActionTask with null as its third argument; no lambda worker is
    * built here.
    */
   public RequestManager l(final List<Integer> ids, DownloadResultCallback<List<Download>> successCallback, DownloadResultCallback<DownloadEvent> failureCallback) {
      synchronized (this.lock) {
         this.dispatcher.post(new IdsActionTask(this, ids, null, successCallback, failureCallback));
         return this;
      }
   }

   /**
    * Runs retryDownloads on dispatcher, logs each returned download and tells the listeners it is queued, then
    * reports the whole result on handler.
    */
   public RequestManager m(final List<Integer> ids, DownloadResultCallback<List<Download>> successCallback,
                           DownloadResultCallback<DownloadEvent> failureCallback) {
      final class RemoveDownloadsWorker extends Lambda<Unit> implements Function0<Unit> {
         RemoveDownloadsWorker() {
            super(0);
         }

         @Override
         public Unit invoke() {
            try {
               Iterable iterable = FetchImpl.this.fetchService.retryDownloads(ids);

               // Each returned download is logged and reported to the main listener's onQueued
               // before the success notifier is posted, so listeners hear of every download first.
               for (Download download : (Iterable<Download>) iterable) {
                  FetchImpl.this.logger.logDebug("Queued " + download + " for download");
                  FetchImpl.this.listenerCoordinator.mainListener.onQueued(download);
               }

               // Mode 0 carries the whole iterable to successCallback on handler's thread.
               FetchImpl.this.handler.post(new ResumeResultNotifier(0, successCallback, iterable));
            } catch (Exception error) {
               FetchImpl.this.logger.logWarning(StringHelpers.newBuilderString("Fetch with namespace ").append(FetchImpl.this.namespace).append(" error").toString(), error);
               DownloadEvent event = ArgumentChecks.errorFromMessage(error.getMessage());
               event.setThrowable(error);
               // Without a failure callback, as when retry calls m, the error is only logged.
               if (failureCallback != null) {
                  FetchImpl.this.handler.post(new ResumeResultNotifier(1, failureCallback, event));
               }
            }

            return Unit.INSTANCE;
         }
      }

      synchronized (this.lock) {
         this.dispatcher.post(new RemoveDownloadsWorker());
         return this;
      }
   }

   @Override
   public RequestManager remove(int id) {
      // remove builds its own DownloadsSupplier for the ids instead of a lambda worker, and passes
      // no failure callback.
      List ids = ArgumentChecks.listOf(id);
      ChainedResultCallback callback = new ChainedResultCallback<>(null, null);
      DownloadsSupplier supplier = new DownloadsSupplier(this, ids);
      synchronized (this.lock) {
         this.dispatcher.post(new RemoveTask(this, supplier, callback, null));
         return this;
      }
   }
}
