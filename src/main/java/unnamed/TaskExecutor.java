/*
 * Abstraction for starting an AsyncTask with its typed parameters.
 */
package unnamed;

import android.os.AsyncTask;

public interface TaskExecutor {
    <T> void schedule(AsyncTask<T, ?, ?> task, T... params);
}
