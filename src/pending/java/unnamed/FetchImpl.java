package unnamed;

import android.os.Handler;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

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
                  FetchImpl.this.f.postDelayed(FetchImpl.this.c, FetchImpl.this.e.t);
               }
            });
         }
      };

      final class InitWorker extends FunctionBase implements Worker<KotlinUnit> {
         @Override
         public KotlinUnit invoke() {
            FetchImpl.this.h.init();
            return KotlinUnit.INSTANCE;
         }

         public InitWorker() {
            super(0);
         }
      }

      dispatcher.post(new InitWorker());
      dispatcher.postDelayed(this.c, configuration.t);
   }

   /**
    * The worker calls retryDownloads for the ids on f; its list and both callbacks go to
    * SupplierActionTask.
    */
   public RequestManager a(List<Integer> ids, ResultCallback3<List<Download>> successCallback,
                           ResultCallback3<DownloadEvent> failureCallback) {

      final class FetchByIdsWorker extends FunctionBase implements Worker<List<? extends Download>> {
         @Override
         public List<? extends Download> invoke() {
            return FetchImpl.this.h.retryDownloads(ids);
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
   public RequestManager b(int id) {
      // Single-id form of a; no failure callback is passed.
      this.a(ArgumentChecks.listOf(id), new ListResultCallback<>(null, null), null);
      return this;
   }

   @Override
   public RequestManager c(int id) {
      // Single-id form of j; no failure callback is passed.
      this.j(ArgumentChecks.listOf(id), new ListResultCallback2<>(null, null), null);
      return this;
   }

   @Override
   public RequestManager d(int id, ResultCallback3<Download> callback) {
      synchronized (this.a) {
         final class GetDownloadWorker extends FunctionBase implements Worker<KotlinUnit> {
            @Override
            public KotlinUnit invoke() {
               Download download = FetchImpl.this.h.getDownload(id);
               FetchImpl.this.g.post(new DownloadResultNotifier(this, download));
               return KotlinUnit.INSTANCE;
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
   public RequestManager e(ResultCallback3<List<Download>> callback) {
      synchronized (this.a) {
         final class GetDownloadsWorker extends FunctionBase implements Worker<KotlinUnit> {

            @Override
            public KotlinUnit invoke() {
               List<Download> list = FetchImpl.this.h.getAllDownloads();
               FetchImpl.this.g.post(new DownloadsResultNotifier(this, list));
               return KotlinUnit.INSTANCE;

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
   public RequestManager f(FetchRequestOptions options) {
      synchronized (this.a) {
         this.f.post(new ListenerTask(this, options, false, false));
      }

      return this;
   }

   @Override
   public RequestManager g(int id) {
      this.l(ArgumentChecks.listOf(id), new NonEmptyListCallback<>(null, null), null);
      return this;
   }

   @Override
   public RequestManager h(final Request request, ResultCallback3<Request> successCallback, ResultCallback3<DownloadEvent> failureCallback) {
      // An empty result list posts the failure notifier; otherwise only the first pair counts,
      // with kind 0 when its event is not NONE and 1 when it is.
      ResultCallback3 enqueueCallback = new ResultCallback3<List<PairValue<Request, DownloadEvent>>>() {
         @Override
         public void onResult(List<PairValue<Request, DownloadEvent>> results) {
            if (!results.isEmpty()) {
               PairValue<Request, DownloadEvent> pair = (PairValue) CollectionUtilsKt.firstItem(results);
               if ((DownloadEvent) pair.second != DownloadEvent.NONE) {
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
   public RequestManager i(int id) {
      this.m(ArgumentChecks.listOf(id), new FirstResultCallback<>(null, null), null);
      return this;
   }

   /**
    * The worker reads a snapshot of the ids on f, and DeleteDownloadsTask receives it with both
    * callbacks.
    */
   public RequestManager j(List<Integer> ids, ResultCallback3<List<Download>> successCallback, ResultCallback3<DownloadEvent> failureCallback) {
      final class SnapshotWorker extends FunctionBase implements Worker<List<? extends Download>> {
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
   public RequestManager l(final List<Integer> ids, ResultCallback3<List<Download>> successCallback, ResultCallback3<DownloadEvent> failureCallback) {
      synchronized (this.a) {
         this.f.post(new IdsActionTask(this, ids, null, successCallback, failureCallback));
         return this;
      }
   }

   /**
    * Runs removeDownloads on f, logs each returned download and hands it to j.g.y with false, then
    * reports the whole result on g.
    */
   public RequestManager m(final List<Integer> ids, ResultCallback3<List<Download>> successCallback,
                           ResultCallback3<DownloadEvent> failureCallback) {
      final class RemoveDownloadsWorker extends FunctionBase implements Worker<KotlinUnit> {
         RemoveDownloadsWorker() {
            super(0);
         }

         @Override
         public KotlinUnit invoke() {
            try {
               Iterable iterable = FetchImpl.this.h.removeDownloads(ids);

               for (Download download : (Iterable<Download>) iterable) {
                  FetchImpl.this.i.logDebug("Queued " + download + " for download");
                  FetchImpl.this.j.g.y(download, false);
               }

               FetchImpl.this.g.post(new ResumeResultNotifier(0, this, iterable));
            } catch (Exception error) {
               FetchImpl.this.i.logWarning(StringHelpers.newBuilderString("Fetch with namespace ").append(FetchImpl.this.d).append(" error").toString(), error);
               // The event is built from the exception message, with the exception attached so the
               // cause stays available; it is posted only when a failure callback exists.
               DownloadEvent event = ArgumentChecks.errorFromMessage(error.getMessage());
               event.setThrowable(error);
               if (failureCallback != null) {
                  FetchImpl.this.g.post(new ResumeResultNotifier(1, this, event));
               }
            }

            return KotlinUnit.INSTANCE;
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
