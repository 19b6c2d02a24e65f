/*
 * Wraps one call in a Kotlin no-argument function: invoke passes the listener and its two flags to
 * the fetch service's updateSettings and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Adds a download listener on the fetch thread.
 */
public final class ListenerTask extends Lambda<Unit> implements Function0<Unit> {
    public final FetchImpl fetch;
    public final FetchRequestOptions listener;
    public final boolean notify;
    public final boolean autoStart;

    public ListenerTask(FetchImpl fetch, FetchRequestOptions listener, boolean notify, boolean autoStart) {
        // Arity 0, matching Function0.
        super(0);
        this.fetch = fetch;
        this.listener = listener;
        this.notify = notify;
        this.autoStart = autoStart;
    }

    @Override
    public Unit invoke() {
        fetch.fetchService.updateSettings(listener, notify, autoStart);
        return Unit.INSTANCE;
    }
}
