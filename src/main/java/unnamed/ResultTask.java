/*
 * A ResultTask stores exactly one LottieResult and posts a TaskCompletionRunnable to the main
 * looper to deliver it. The result is computed either synchronously in the constructor or by a
 * ResultFuture on the shared executor, and any exception is wrapped into a failure result.
 * Listener registration is synchronized and checks the stored result first. setResult enforces
 * single assignment.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * Runs a callable once, either right away or on a shared background executor, and
 * delivers its result to success or failure listeners on the main thread.
 * <p>
 * A listener added after the result is known is called with it right away.
 */
public class ResultTask<T> {
    /**
     * A static cached pool shared by every task, so background tasks create threads on demand and
     * reuse idle ones.
     */
    public static Executor executor = Executors.newCachedThreadPool();

    public final Set<LottieListener<T>> successListeners = new LinkedHashSet<>(1);
    public final Set<LottieListener<Throwable>> failureListeners = new LinkedHashSet<>(1);

    /**
     * Bound to the main looper, so completion delivery runs on the UI thread whichever thread
     * called setResult.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Nullable
    public volatile LottieResult<T> result;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ResultTask(Callable<LottieResult<T>> callable, boolean runNow) {
        result = null;

        if (runNow) {
            // With runNow the callable runs on the constructor's thread, and throwables are
            // wrapped into a failure result instead of propagating.
            try {
                setResult(callable.call());
            } catch (Throwable e) {
                setResult(new LottieResult<>(e));
            }
        } else {
            executor.execute(new ResultFuture(callable));
        }
    }

    public class ResultFuture extends FutureTask<LottieResult<T>> {

        public ResultFuture(Callable<LottieResult<T>> callable) {
            super(callable);
        }

        @Override
        public void done() {
            if (isCancelled()) {
                // We don't need to use the result if it's cancelled.
                return;
            }

            try {
                // get() does not block here because done() runs after the computation ends; an
                // ExecutionException wraps what the callable threw.
                setResult((LottieResult) get());
            } catch (InterruptedException | ExecutionException e) {
                setResult(new LottieResult<>(e));
            }
        }
    }

    public synchronized ResultTask<T> addFailureListener(LottieListener<Throwable> listener) {
        // Only a failure result triggers the immediate callback; the listener is still added to
        // the set in every case.
        if (result != null && result.getException() != null) {
            listener.onResult(result.getException());
        }
        failureListeners.add(listener);
        return this;
    }

    public synchronized ResultTask<T> addSuccessListener(LottieListener<T> listener) {
        if (result != null && result.getValue() != null) {
            listener.onResult(result.getValue());
        }
        successListeners.add(listener);
        return this;
    }

    /**
     * Not synchronized; the volatile field makes the stored result visible to the listener methods
     * on other threads.
     */
    public final void setResult(@Nullable LottieResult<T> result) {
        if (this.result != null) {
            throw new IllegalStateException("A task may only be set once.");
        }
        this.result = result;

        mainHandler.post(new TaskCompletionRunnable(this));
    }
}
