package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * A result handed over from another thread: onResult completes it, get() waits for it.
 */
public class ResultCallback6<T> extends CompletableFuture<T> {

    public void onResult(T result) {
        complete(result);
    }

    public void setResult(T result) {
        complete(result);
    }

    public void setException(Throwable error) {
        completeExceptionally(error);
    }
}
