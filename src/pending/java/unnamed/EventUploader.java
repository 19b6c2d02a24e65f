/*
 * Sends one stored batch of events to the backend named by its BatchContext and records the
 * outcome. uploadBatch loads the batch's events inside a transaction and returns early if there
 * are none. Otherwise it builds a request from the events and the batch extras and sends it. It
 * then records the response in a second transaction together with the attempt number. A batch
 * whose backend name has no registered Backend gets a fatal-error response instead of being sent.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Uploads stored event batches to their backends.
 *
 */
public class EventUploader {
    public final Context context;
    public final Lookup backends;
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;
    public final Executor executor;
    public final TransactionRunner store;
    public final Clock clock;

    public EventUploader(
            Context context,
            Lookup backends,
            EventStore eventStore,
            WorkScheduler workScheduler,
            Executor executor,
            TransactionRunner store,
            Clock clock) {
        this.context = context;
        this.backends = backends;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.executor = executor;
        this.store = store;
        this.clock = clock;
    }

    public void uploadBatch(final BatchContext batch, final int attempt) {
        BackendResponse backendResponse;
        Backend backend = backends.get(batch.getBackendName());
        Iterable<StoredEvent> batchs = (Iterable<StoredEvent>) store.runInTransaction(new LoadEventsCallback(this, batch));

        if (!batchs.iterator().hasNext()) {
            return;
        }
        // The fatal-error response goes through the same recording step below as a real send
        // result.
        if (backend == null) {
            ByteIo.log("Uploader", "Unknown backend for %s, deleting event batch for it...", batch);
            backendResponse = BackendResponse.fatalError();
        } else {
            ArrayList arrayList = new ArrayList();
            // Only the event payloads go into the request; the stored wrappers stay in batchs for
            // the recording step.
            for (StoredEvent b : batchs) {
                arrayList.add(b.getEvent());
            }
            BackendRequestValue requestValue = new BackendRequestValue(arrayList, batch.getExtras(), null);
            // Required-properties check of the request; it never fails here
            if (1 == 0) throw new IllegalStateException(StringHelpers.concatTwo("Missing required properties:", ""));
            backendResponse = backend.send(requestValue);
        }

        store.runInTransaction(new RecordResponseCallback(this, backendResponse, batchs, batch, attempt));
    }
}
