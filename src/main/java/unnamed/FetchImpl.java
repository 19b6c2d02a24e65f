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
 * Every request method posts its work to dispatcher f while holding lock a and returns this for
 * chaining; results come back through handler g.
 */
public class FetchImpl implements RequestManager {
   public final NamedHandlerWrapper f;
   public final LogSink i;
   public final String d;
   public final ListenerCoordinator j;
   public final Handler g;
   public final FetchService h;
   public final Object a;
   public final FetchConfiguration e;
   public final SynchronizedDownloadDatabase k;
   public final Set<StatusObserver> b;
   public final Runnable c;

   /**
    * Service init is posted before c is first scheduled on the same dispatcher.
    */
   public FetchImpl(String namespace, FetchConfiguration configuration, NamedHandlerWrapper dispatcher, Handler handler, FetchService fetchService,
                    LogSink logger, ListenerCoordinator listenerCoordinator, SynchronizedDownloadDatabase database) {
      this.d = namespace;
      this.e = configuration;
      this.f = dispatcher;
      this.g = handler;
      this.h = fetchService;
      this.i = logger;
      this.j = listenerCoordinator;
      this.k = database;
      this.a = new Object();
      this.b = new LinkedHashSet();
      // Starts on f, moves observer work to g, then schedules itself on f again, so each round
      // sets up the next.
      this.c = new Runnable() {
         @Override
         public final void run() {
            FetchImpl.this.k();

            boolean firstResult = FetchImpl.this.h.setAutoStart(true);
            boolean secondResult = FetchImpl.this.h.setAutoStart(false);
            FetchImpl.this.g.post(new Runnable() {
               @Override
               public final void run() {
                  FetchImpl.this.k();

                  Iterator<StatusObserver> iterator = FetchImpl.this.b.iterator();
                  if (iterator.hasNext()) {
                     iterator.next().getClass();
                     NotifyReason reason = NotifyReason.REPORTING;
                     throw null;
                  }

                  FetchImpl.this.k();
                  // schedule the next round
                  FetchImpl.this.f.postDelayed(FetchImpl.this.c, FetchImpl.this.e.activeDownloadsCheckInterval);
               }
            });
         }
      };

      final class InitWorker extends Lambda<Unit> implements Function0<Unit> {
         @Override
         public Unit invoke() {
            FetchImpl.this.h.init();
            return Unit.INSTANCE;
         }

         public InitWorker() {
            super(0);
         }
      }

      dispatcher.post(new InitWorker());
      dispatcher.postDelayed(this.c, configuration.activeDownloadsCheckInterval);
   }

   /**
    * The worker calls cancelDownloads for the ids on f; its list and both callbacks go to
    * SupplierActionTask.
    */
   public RequestManager a(List<Integer> ids, DownloadResultCallback<List<Download>> successCallback,
                           DownloadResultCallback<DownloadEvent> failureCallback) {

      final class FetchByIdsWorker extends Lambda<List<? extends Download>> implements Function0<List<? extends Download>> {
         @Override
         public List<? extends Download> invoke() {
            return FetchImpl.this.h.cancelDownloads(ids);
         }

         public FetchByIdsWorker() {
            super(0);
         }
      }

      FetchByIdsWorker worker = new FetchByIdsWorker();
      // Holding a while posting makes this post wait for any thread inside another block on a,
      // including k().
      synchronized (this.a) {
         this.f.post(new SupplierActionTask(this, worker, successCallback, failureCallback));
      }

      return this;
   }

   @Override
   public RequestManager cancel(int id) {
      // Single-id form of a; no failure callback is passed.
      this.a(ArgumentChecks.listOf(id), new FirstItemResultCallback<>(null, null), null);
      return this;
   }

   @Override
   public RequestManager delete(int id) {
      // Single-id form of j; no failure callback is passed.
      this.j(ArgumentChecks.listOf(id), new FirstItemResultCallback<>(null, null), null);
      return this;
   }

   @Override
   public RequestManager getDownload(int id, DownloadResultCallback<Download> callback) {
      synchronized (this.a) {
         final class GetDownloadWorker extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
               Download download = FetchImpl.this.h.getDownload(id);
               FetchImpl.this.g.post(new DownloadResultNotifier(callback, download));
               return Unit.INSTANCE;
            }

            public GetDownloadWorker() {
               super(0);
            }
         }

         this.f.post(new GetDownloadWorker());
      }

      return this;
   }

   @Override
   public RequestManager getDownloads(DownloadResultCallback<List<Download>> callback) {
      synchronized (this.a) {
         final class GetDownloadsWorker extends Lambda<Unit> implements Function0<Unit> {

            @Override
            public Unit invoke() {
               List<Download> list = FetchImpl.this.h.getAllDownloads();
               FetchImpl.this.g.post(new DownloadsResultNotifier(callback, list));
               return Unit.INSTANCE;

            }

            public GetDownloadsWorker() {
               super(0);
            }
         }

         this.f.post(new GetDownloadsWorker());
      }

      return this;
   }

   @Override
   public RequestManager setLogger(FetchRequestOptions options) {
      synchronized (this.a) {
         this.f.post(new ListenerTask(this, options, false, false));
      }

      return this;
   }

   @Override
   public RequestManager resume(int id) {
      this.l(ArgumentChecks.listOf(id), new NonEmptyListCallback<>(null, null), null);
      return this;
   }

   @Override
   public RequestManager enqueue(final Request request, DownloadResultCallback<Request> successCallback, DownloadResultCallback<DownloadEvent> failureCallback) {
      // An empty result list posts the failure notifier; otherwise only the first pair counts,
      // with kind 0 when its event is not NONE and 1 when it is.
      DownloadResultCallback enqueueCallback = new EnqueueHolder<List<PairValue<Request, DownloadEvent>>>(successCallback, failureCallback) {
         @Override
         public void onResult(List<PairValue<Request, DownloadEvent>> results) {
            if (!results.isEmpty()) {
               PairValue<Request, DownloadEvent> pair = (PairValue) CollectionUtilsKt.firstItem(results);
               if (pair.second != DownloadEvent.NONE) {
                  FetchImpl.this.g.post(new EnqueueResultNotifier(0, this, pair));
               } else {
                  FetchImpl.this.g.post(new EnqueueResultNotifier(1, this, pair));
               }
            } else {
               FetchImpl.this.g.post(new EnqueueFailureNotifier(this));
            }

         }
      };
      // Enqueueing works on a list, so the single request is wrapped; only the first result pair
      // is read.
      List requests = ArgumentChecks.listOf(request);
      synchronized (this.a) {

         this.f.post(new DownloadManagerHost(this, requests, enqueueCallback, failureCallback));
         return this;
      }
   }

   @Override
   public RequestManager retry(int id) {
      this.m(ArgumentChecks.listOf(id), new FirstResultCallback<>(null, null), null);
      return this;
   }

   /**
    * The worker reads a snapshot of the ids on f, and DeleteDownloadsTask receives it with both
    * callbacks.
    */
   public RequestManager j(List<Integer> ids, DownloadResultCallback<List<Download>> successCallback, DownloadResultCallback<DownloadEvent> failureCallback) {
      final class SnapshotWorker extends Lambda<List<? extends Download>> implements Function0<List<? extends Download>> {
         @Override
         public List<? extends Download> invoke() {
            return FetchImpl.this.h.getDownloadsByIdsSnapshot(ids);
         }

         public SnapshotWorker() {
            super(0);
         }
      }

      SnapshotWorker worker = new SnapshotWorker();
      synchronized (this.a) {
         this.f.post(new DeleteDownloadsTask(this, worker, successCallback, failureCallback));
         return this;
      }
   }

   // only waits for the lock; always reports false
   public boolean k() {
      synchronized (this.a) {
      }
      return false;
   }

   /**
    * No worker here; IdsActionTask receives the ids with null as its third argument.
    */
   public RequestManager l(final List<Integer> ids, DownloadResultCallback<List<Download>> successCallback, DownloadResultCallback<DownloadEvent> failureCallback) {
      synchronized (this.a) {
         this.f.post(new IdsActionTask(this, ids, null, successCallback, failureCallback));
         return this;
      }
   }

   /**
    * Runs retryDownloads on f, logs each returned download and tells the listeners it is queued, then
    * reports the whole result on g.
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
               Iterable iterable = FetchImpl.this.h.retryDownloads(ids);

               for (Download download : (Iterable<Download>) iterable) {
                  FetchImpl.this.i.logDebug("Queued " + download + " for download");
                  FetchImpl.this.j.mainListener.onQueued(download);
               }

               FetchImpl.this.g.post(new ResumeResultNotifier(0, successCallback, iterable));
            } catch (Exception error) {
               FetchImpl.this.i.logWarning(StringHelpers.newBuilderString("Fetch with namespace ").append(FetchImpl.this.d).append(" error").toString(), error);
               // The event is built from the exception message, with the exception attached so the
               // cause stays available; it is posted only when a failure callback exists.
               DownloadEvent event = ArgumentChecks.errorFromMessage(error.getMessage());
               event.setThrowable(error);
               if (failureCallback != null) {
                  FetchImpl.this.g.post(new ResumeResultNotifier(1, failureCallback, event));
               }
            }

            return Unit.INSTANCE;
         }
      }

      synchronized (this.a) {
         this.f.post(new RemoveDownloadsWorker());
         return this;
      }
   }

   @Override
   public RequestManager remove(int id) {
      // Unlike the other single-id forms, the downloads come from DownloadsSupplier rather than a
      // worker.
      List ids = ArgumentChecks.listOf(id);
      ChainedResultCallback callback = new ChainedResultCallback<>(null, null);
      DownloadsSupplier supplier = new DownloadsSupplier(this, ids);
      synchronized (this.a) {
         this.f.post(new RemoveTask(this, supplier, callback, null));
         return this;
      }
   }
}
