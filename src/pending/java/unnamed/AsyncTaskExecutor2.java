package unnamed;

import android.os.AsyncTask;

/**
 * Starts the task through AsyncTask.execute, which expects the main thread.
 */
public final class AsyncTaskExecutor2 implements AsyncTaskExecutor {
    @Override
    public <T> void executeTask(AsyncTask<T, ?, ?> task, T... params) {
        task.execute(params);
    }
}
