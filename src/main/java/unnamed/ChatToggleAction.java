/*
 * Defers a settings update on a FetchImpl: the constructor captures the request options and two
 * flags, and invoke later passes them unchanged to the fetch service's updateSettings and returns
 * Kotlin's Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin zero-argument lambda that keeps the options and both flags so updateSettings can run later.
 */
public final class ChatToggleAction extends Lambda<Unit> implements Function0<Unit> {
    public final FetchImpl fetch;
    public final FetchRequestOptions download;
    public final boolean includeAddedItems;
    public final boolean increaseGroup;

    public ChatToggleAction(FetchImpl fetchImpl, FetchRequestOptions downloadModifier, boolean includeAddedItems, boolean increaseGroup) {
        // Arity 0 matches the Function0 contract of taking no arguments.
        super(0);
        this.fetch = fetchImpl;
        this.download = downloadModifier;
        this.includeAddedItems = includeAddedItems;
        this.increaseGroup = increaseGroup;
    }

    @Override
    public Unit invoke() {
        // fetchService is read when the lambda runs, not when it is built.
        this.fetch.fetchService.updateSettings(this.download, this.includeAddedItems, this.increaseGroup);
        return Unit.INSTANCE;
    }
}
