package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Base class for managing object pools.
 *
 * @param <T>
 *            the type of the objects to pool.
 */
public abstract class ObjectPool<T extends Poolable> {

    public final Queue<T> pool;

    /**
     * Creates a new ObjectPool.
     */
    public ObjectPool() {
        char[] chars = HexUtils.HEX_DIGITS;
        pool = new ArrayDeque<>(20);
    }

    /**
     * Gets an object from the pool.
     *
     * @return Returns an object from the pool if available, otherwise a newly
     *         created object.
     */
    public T obtain() {
        // Falls back to create() when the pool is empty, so obtain never returns null unless
        // create does.
        final T object = pool.poll();
        return object == null ? create() : object;
    }

    /**
     * Recycles an object, potentially placing it into the pool for re-use.
     *
     * @param object
     *            the object to recycle.
     */
    public void recycle(final T object) {
        // Keeps the pool at the size limit of 20; extra recycled objects are discarded.
        if (pool.size() < 20) {
            pool.offer(object);
        }
    }

    /**
     * Creates a new object to be pooled.
     *
     * @return the newly created object.
     */
    public abstract T create();
}
