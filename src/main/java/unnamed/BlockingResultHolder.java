/*
 * Holds a single result. The first setResult stores the value and opens a one-count latch, and
 * later calls leave it unchanged. Any registered listeners get the value once, on the UI thread.
 */
package unnamed;

import com.microsoft.appcenter.utils.HandlerUtils;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BlockingResultHolder<T> {

    public Collection<ValueConsumer<T>> listeners;
    public final CountDownLatch latch = new CountDownLatch(1);
    public T result;

    public synchronized void setResult(T result) {
        while (true) {
            boolean hasResult;
            // retrying in case of an interrupted exception
            try {
                // A zero timeout turns await into an immediate check, which returns true once an
                // earlier call has counted the latch down.
                hasResult = latch.await(0L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ignore) {
                continue;
            }

            if (!hasResult) {
                this.result = result;
                latch.countDown();

                if (listeners != null) {
                    HandlerUtils.runOnUiThread(() -> {
                        for (final ValueConsumer<T> listener : listeners) {
                            listener.accept(result);
                        }
                        listeners = null;
                    });
                }
            }
            return;
        }
    }

}
