/*
 * Runnable that gives a StorageEntry the Context held by an Analytics instance, then adds the
 * entry's child to the listeners of that instance's SyncListeners. The cast requires the
 * SyncListeners to be a ListenerChannel, or run throws ClassCastException. The context is set
 * before registration, so it is already in place once the child is in the list.
 */
package unnamed;

import android.content.Context;

import com.microsoft.appcenter.analytics.Analytics;

public class AnalyticsListenerRegistration implements Runnable {
	public final Analytics analytics;
	public final StorageEntry consumer;

	public AnalyticsListenerRegistration(Analytics analytics, StorageEntry consumer) {
		this.analytics = analytics;
		this.consumer = consumer;
	}

	@Override
	public void run() {
		StorageEntry consumer = this.consumer;
		Analytics analytics = this.analytics;
		Context context = analytics.f;
		SyncListeners coreListeners = analytics.b;

		// Hand the context to the consumer.
		consumer.context = context;

		// Register the consumer's listener.
		((ListenerChannel) coreListeners).listeners.add(consumer.child);
	}
}
