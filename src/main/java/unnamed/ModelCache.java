/*
 * An LRU cache keyed by model plus width and height. Key objects come from a shared pool: obtain
 * takes one from the pool or allocates a new one and fills it in. The cache returns each evicted
 * key to the pool. All pool access is synchronized on the queue itself.
 */
package unnamed;

import com.bumptech.glide.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayDeque;
import java.util.Queue;

public class ModelCache<A, B> {
    public final LruCache<ModelKey<A>, B> cache;

    public ModelCache(long size) {
        this.cache = new LruCache<ModelKey<A>, B>(size) {
            @Override
            public void onItemEvicted(@NonNull ModelKey<A> key, @Nullable B b) {
                // Return the evicted key to the pool for reuse.
                Queue<ModelKey<?>> queue = ModelKey.KEY_QUEUE;
                synchronized (queue) {
                    // The evicted key may later be handed out again by obtain with new values, so
                    // it must not be used after eviction.
                    queue.offer(key);
                }
            }
        };
    }

    @VisibleForTesting
    public static final class ModelKey<A> {
        /**
         * One pool shared by every cache instance. It starts with capacity 0 and grows as keys are
         * evicted.
         */
        public static final Queue<ModelKey<?>> KEY_QUEUE;
        public int height;
        public int width;
        public A model;

        static {
            // Touches HexUtils so that its static state is set up first.
            char[] chars = HexUtils.HEX_DIGITS;
            KEY_QUEUE = new ArrayDeque<>(0);
        }

        public static <A> ModelKey<A> obtain(A model, int width, int height) {
            ModelKey<A> key;
            Queue<ModelKey<?>> queue = KEY_QUEUE;
            synchronized (queue) {
                // An empty pool makes poll return null, and a fresh key is then allocated.
                key = (ModelKey<A>) ((ModelKey) queue.poll());
            }
            if (key == null) {
                key = new ModelKey<>();
            }
            key.model = model;
            key.width = width;
            key.height = height;
            return key;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ModelKey)) {
                return false;
            }
            ModelKey<?> modelKey = (ModelKey) o;
            // Equality compares width, height and model. The model must be non-null, since its
            // equals is called directly.
            return this.width == modelKey.width && this.height == modelKey.height && this.model.equals(modelKey.model);
        }

        @Override
        public int hashCode() {
            // Example: height 2, width 3 and a model hash of 5 give ((2*31)+3)*31+5 = 2020.
            return (((this.height * 31) + this.width) * 31) + this.model.hashCode();
        }
    }
}
