package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * One-shot result handed from a worker thread to a waiting one: onResult or setException
 * completes it, get() blocks until then.
 */
public class SettableResultFuture<V> extends AbstractResolvableFuture<V> {

    public void onResult(V value) {
        set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
