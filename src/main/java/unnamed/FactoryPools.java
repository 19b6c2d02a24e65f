/*
 * Wraps an androidx SimplePool so acquire never returns null: an empty pool falls back to the
 * factory, and release goes straight to the wrapped pool.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/**
 * Pools that build a new object through their factory when empty.
 */
public final class FactoryPools {
    private FactoryPools() {
    }

    @NonNull
    public static <T> Pools.Pool<T> simplePool(int size, @NonNull Factory<T> factory) {
        // Pools.SimplePool rejects a size of zero or less with IllegalArgumentException.
        return new FactoryPool<>(new Pools.SimplePool<T>(size), factory);
    }

    public interface Factory<T> {
        T create();
    }

    private static final class FactoryPool<T> implements Pools.Pool<T> {
        private final Pools.Pool<T> pool;
        private final Factory<T> factory;

        FactoryPool(Pools.Pool<T> pool, Factory<T> factory) {
            this.pool = pool;
            this.factory = factory;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            return result != null ? result : factory.create();
        }

        @Override
        public boolean release(@NonNull T instance) {
            // False when the pool is already full; the instance is then not kept.
            return pool.release(instance);
        }
    }
}
