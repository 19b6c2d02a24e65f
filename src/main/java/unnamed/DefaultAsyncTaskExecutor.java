package unnamed;

import android.os.AsyncTask;

/**
 * Starts the task through AsyncTask.execute, which expects the main thread.
 */
public final class DefaultAsyncTaskExecutor implements TaskExecutor {
    @Override
    public <T> void schedule(AsyncTask<T, ?, ?> task, T... params) {
        task.execute(params);
    }
}
