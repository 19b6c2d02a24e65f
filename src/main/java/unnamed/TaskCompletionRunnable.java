/*
 * Delivers a finished ResultTask's result to its listeners. A non-null value goes to every success
 * listener; otherwise the exception goes to every failure listener, or is logged as a warning when
 * there are none.
 */
package unnamed;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.utils.Logger;

import java.util.ArrayList;

public class TaskCompletionRunnable implements Runnable {
    public final ResultTask task;

    public TaskCompletionRunnable(ResultTask lottieTask) {
        this.task = lottieTask;
    }

    @Override
    public void run() {
        // No result yet means there is nothing to deliver.
        if (this.task.result == null) {
            return;
        }
        LottieResult result = this.task.result;
        if (result.getValue() != null) {
            ResultTask lottieTask = this.task;
            Object t = result.getValue();
            synchronized (lottieTask) {
                // Listeners run over a copy taken under the task's lock, so a listener that
                // changes the list during its callback does not disturb this loop.
                for (LottieListener listener : (ArrayList<LottieListener>) new ArrayList(lottieTask.successListeners)) {
                    listener.onResult(t);
                }
            }
            return;
        }
        ResultTask lottieTask2 = this.task;
        Throwable th = result.getException();
        synchronized (lottieTask2) {
            ArrayList arrayList = new ArrayList(lottieTask2.failureListeners);
            if (arrayList.isEmpty()) {
                Logger.warning("Lottie encountered an error but no failure listener was added:", th);
                return;
            }
            for (LottieListener listener : (ArrayList<LottieListener>) arrayList) {
                listener.onResult(th);
            }
        }
    }
}
