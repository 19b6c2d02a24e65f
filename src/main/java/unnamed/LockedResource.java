/*
 * Pooled Glide Resource wrapper that puts off recycling while it is locked. obtain takes an
 * instance from POOL, marks it locked and wraps the resource. Size, class and value calls go
 * straight to the wrapped resource. recycle only records the request while the wrapper is locked.
 * unlock clears the lock and, if recycle was already asked for, runs it then; that recycles the
 * inner resource and returns the wrapper to the pool.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class LockedResource<Z> implements Resource<Z>, Poolable {

    public final ReleasableGuard stateVerifier = new ReleasableGuard.ReleasedFlagGuard();

    public static final Pools.Pool<LockedResource<?>> POOL =
            FactoryPools.simplePool(20, new FactoryPools.Factory<LockedResource<?>>() {
                @Override
                public LockedResource<?> create() {
                    return new LockedResource<>();
                }
            });
    public Resource<Z> resource;
    public boolean isLocked;
    public boolean isRecycled;

    @NonNull
    public static <Z> LockedResource<Z> obtain(Resource<Z> resource) {
        @SuppressWarnings("unchecked") LockedResource<Z> result = (LockedResource<Z>) POOL.acquire();
        Preconditions.checkNotNull(result);
        // Reset both flags, because pooled instances come back carrying their previous state.
        result.isRecycled = false;
        result.isLocked = true;
        result.resource = resource;
        return result;
    }

    @Override
    @NonNull
    public Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    @NonNull
    public Z get() {
        return resource.get();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    /**
     * Пока ресурс заблокирован, освобождение откладывается до unlock().
     */
    @Override
    public synchronized void recycle() {
        stateVerifier.release();
        isRecycled = true;
        // A locked wrapper keeps its resource for now; unlock calls recycle again later.
        if(!isLocked) {
            resource.recycle();
            // Nulled before pooling, so a reused wrapper holds no stale resource until obtain sets
            // a new one.
            resource = null;
            POOL.release(this);
        }
    }

    /**
     * Снимает блокировку; если освобождение уже запрошено, освобождает ресурс.
     */
    public synchronized void unlock() {
        stateVerifier.release();
        // Each obtain gives exactly one lock, so a second unlock throws.
        if (!isLocked) {
            throw new IllegalStateException("Already unlocked");
        }
        isLocked = false;
        if (isRecycled) {
            recycle();
        }
    }

	@NonNull
	@Override
    public ReleasableGuard getVerifier() { return stateVerifier; }
}
