package unnamed;

import android.os.Looper;

/**
 * A Runnable that releases the worker and quits the current thread's Looper.
 */
public class QuitLooperRunnable implements Runnable {
    public final ShareTask.Worker worker;

    public QuitLooperRunnable(ShareTask.Worker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        // The worker is released and its handler cleared before the looper quits, so nothing posts
        // to a dead handler.
        worker.release();
        worker.handler = null;
        Looper myLooper = Looper.myLooper();
        // When run on a thread without a Looper, only the release happens.
        if (myLooper != null) {
            myLooper.quit();
        }
    }
}
