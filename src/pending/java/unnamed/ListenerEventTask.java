/*
 * Runnable that delivers one event id and event to each ListenerHolder in a copy-on-write set, so
 * a single dispatch can be posted elsewhere and run later. The set's iterator works on a snapshot,
 * so holders added or removed during run do not change the current pass.
 */
package unnamed;

import com.google.android.exoplayer2.util.ListenerSet;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerEventTask implements Runnable {
    public final CopyOnWriteArraySet listeners;
    public final int eventId;
    public final ListenerSet.Event event ;

    public ListenerEventTask(CopyOnWriteArraySet listeners, int eventId, ListenerSet.Event event) {
        this.listeners = listeners;
        this.eventId = eventId;
        this.event = event;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Deliver the event to every registered listener holder.
        for (ListenerSet.ListenerHolder holder : (CopyOnWriteArraySet<ListenerSet.ListenerHolder>) this.listeners) {
            holder.invoke(this.eventId, this.event);
        }
    }
}
