/*
 * Keeps one weak reference per key to each handed-out resource wrapper, with every reference
 * registered on one shared reference queue. The constructor starts a single low-priority thread
 * that runs a worker built with this tracker. activate() replaces a key's entry.
 * cleanupReference() removes the entry and, for a cacheable reference that still holds its
 * resource, wraps that resource in a new tracked resource and passes it to the release listener.
 * Access to the map is synchronized on this tracker.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Tracks resources currently handed out, keyed by Key, through weak references so a
 * resource whose holders drop it can be noticed on the reference queue and handed back to the
 * release listener.
 */
public final class ActiveResourceTracker {
    public final boolean isCacheEnabled;
    @NonNull
    public final Executor executor;
    public final ReferenceQueue<TrackedResource<?>> referenceQueue;
    @VisibleForTesting
    public final Map<Key, ResourceReference> activeResources;
    /**
     * Must be non-null before cleanupReference reaches a cacheable reference that still holds a
     * resource, because that path calls it with no null check.
     */
    public TrackedResource.ReleaseListener resourceListener;

    public ActiveResourceTracker(final boolean isCacheEnabled) {
        this.activeResources = new HashMap<Key, ResourceReference>();
        this.referenceQueue = new ReferenceQueue<TrackedResource<?>>();
        this.isCacheEnabled = isCacheEnabled;
        ExecutorService executorService = Executors.newSingleThreadExecutor(new ThreadFactory() {
            public Thread newThread(@NonNull final Runnable runnable) {
                return new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 10 is below Android's default priority of 0, so this work yields to the
                        // app's foreground threads.
                        Process.setThreadPriority(10);
                        runnable.run();
                    }
                }, "glide-active-resources");
            }
        });
        this.executor = executorService;
        executorService.execute(new TaskQueueWorker(this));
    }

    public synchronized void activate(final Key key, final TrackedResource<?> resource) {
        final ResourceReference put = this.activeResources.put(key, new ResourceReference(key, resource, this.referenceQueue, this.isCacheEnabled));
        // The replaced reference loses its strong resource, so a later cleanup of it returns
        // before calling the listener.
        if (put != null) {
            put.resource = null;
            put.clear();
        }
    }

    public void cleanupReference(@NonNull final ResourceReference resourceReference) {
        Resource<?> resource;
        synchronized (this) {
            this.activeResources.remove(resourceReference.key);
            // References built with caching off hold a null resource, so they only drop their map
            // entry here.
            if (!resourceReference.isCacheable || resourceReference.resource == null) {
                return;
            }
            resource = resourceReference.resource;
        }
        // Built after the synchronized block, so the listener runs without holding this tracker's
        // lock.
        final TrackedResource trackedResource = new TrackedResource(resource, true, false, resourceReference.key, resourceListener);
        resourceListener.onResourceReleased(resourceReference.key, trackedResource);
    }

    @VisibleForTesting
    public static final class ResourceReference extends WeakReference<TrackedResource<?>> {
        public final Key key;
        public final boolean isCacheable;
        @Nullable
        public Resource<?> resource;

        public ResourceReference(@NonNull final Key key, @NonNull final TrackedResource<?> trackedResource, @NonNull final ReferenceQueue<? super TrackedResource<?>> referenceQueue, final boolean isCacheEnabled) {
            super(trackedResource, referenceQueue);
            if (key == null) {
                throw new NullPointerException("Argument must not be null");
            }
            this.key = key;
            Resource<?> cachedResource;
            // Example: with tracker caching off, resource stays null even when isCacheable is
            // true, and cleanup skips the listener.
            if (trackedResource.isCacheable && isCacheEnabled) {
                cachedResource = trackedResource.resource;
                // A cacheable wrapper with a null inner resource fails here rather than later in
                // cleanup.
                Preconditions.checkNotNull(cachedResource);
            } else {
                cachedResource = null;
            }
            this.resource = (Resource<?>) cachedResource;
            this.isCacheable = trackedResource.isCacheable;
        }
    }
}
