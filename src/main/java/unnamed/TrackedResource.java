/*
 * Keeps a holder count under the object's lock: acquire raises it, and release lowers it and calls
 * the listener at zero. Recycle is allowed once and only at zero, and it passes to the wrapped
 * resource only when that resource is recyclable. The size, class and value come straight from the
 * wrapped resource.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Wraps a resource handed out to requests and counts its holders; when the last holder lets go,
 * the release listener gets it back (to cache it or recycle it).
 */
public class TrackedResource<Z> implements Resource<Z> {
    public final boolean isCacheable;
    public final boolean isRecyclable;
    public final Resource<Z> resource;
    public final ReleaseListener listener;
    public final Key key;
    /**
     * Current number of holders; it never goes negative, since release throws at zero.
     */
    public int acquired;
    public boolean isRecycled;

    public TrackedResource(Resource<Z> resource, boolean isCacheable, boolean isRecyclable, Key key, ReleaseListener listener) {
        if (resource == null || listener == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.resource = resource;
        this.isCacheable = isCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @NonNull
    @Override
    public Z get() {
        return resource.get();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public synchronized void recycle() {
        if (acquired > 0) {
            throw new IllegalStateException("Cannot recycle a resource while it is still acquired");
        }
        if (isRecycled) {
            throw new IllegalStateException("Cannot recycle a resource that has already been recycled");
        }
        isRecycled = true;
        // A non-recyclable resource is still marked recycled, so it cannot be acquired again.
        if (isRecyclable) {
            resource.recycle();
        }
    }

    public synchronized void acquire() {
        if (isRecycled) {
            throw new IllegalStateException("Cannot acquire a recycled resource");
        }
        ++acquired;
    }

    public void release() {
        boolean release;
        synchronized (this) {
            if (acquired <= 0) {
                throw new IllegalStateException("Cannot release a recycled or not yet acquired resource");
            }
            release = --acquired == 0;
        }
        // The listener runs after the lock is left. For example, two acquires followed by two
        // releases call it once, on the second release.
        if (release) {
            listener.onResourceReleased(key, this);
        }
    }

    public interface ReleaseListener {
        void onResourceReleased(Key key, TrackedResource<?> resource);
    }
}
