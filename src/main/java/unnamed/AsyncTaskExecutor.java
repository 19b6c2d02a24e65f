/*
 * Implements TaskExecutor by starting each AsyncTask with its params on the shared
 * THREAD_POOL_EXECUTOR, so tasks can run in parallel rather than on the default serial executor.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

/**
 * Runs tasks on {@link android.os.AsyncTask#THREAD_POOL_EXECUTOR}.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class AsyncTaskExecutor implements TaskExecutor {

  @Override
  public <T> void schedule(AsyncTask<T, ?, ?> task, T... params) {
    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
  }
}
