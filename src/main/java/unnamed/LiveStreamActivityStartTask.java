package unnamed;

import com.pelbenix.messenger.activity.StreamListener;
import com.pelbenix.messenger.activity.LiveStreamActivity;

import android.util.Pair;

import java.util.concurrent.ExecutionException;

/**
 * Starts or restarts a live stream using the account and title taken from the activity.
 */
public final class LiveStreamActivityStartTask implements Runnable {
    public LiveStreamActivityStartTask(LiveStreamActivity activity) {
        this.activity = activity;
    }

    public final LiveStreamActivity activity;

    @Override
    public final void run() {
        LiveStreamActivity activity = this.activity;
        activity.getClass();
        LiveStreamController controller = LiveStreamController.getInstance();
        int accountId = activity.currentAccount;
        String strText = StringHelpers.getTrimmedText(activity.binding.messageInput);
        controller.accountId = accountId;
        controller.description = strText;
        // With a live connection, only a restart is requested; the new title and account apply
        // through that restart.
        if (controller.isStreaming) {
            new CameraRestartTask(controller).run();
        } else {
            // Blocks this thread until connect completes the future, so this must not run on the
            // UI thread.
            SettableResultFuture<Pair<String, String>> future = new SettableResultFuture<>();
            controller.fetchStreamServer(future);
            try {
                // A null result counts as a failed connect: no listener is told either way.
                if (future.get() != null) {
                    // Each outcome reaches the listener through a UI-thread task. The listener is
                    // cast to the activity's StreamListener, so any other implementation throws.
                    if (controller.startCamera(activity)) {
                        LiveStreamController.LiveStateListener listener = controller.listener;
                        if (listener != null) {
                            StreamListener streamListener = (StreamListener) listener;
                            AppUtils.runOnUiThread(new StartStreamRunnable(streamListener), 0L);
                        }
                    } else {
                        notifyHide(controller);
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                e.printStackTrace();
                notifyHide(controller);
            } catch (ExecutionException e) {
                e.printStackTrace();
                notifyHide(controller);
            }
        }
    }

    private static void notifyHide(LiveStreamController controller) {
        LiveStreamController.LiveStateListener listener = controller.listener;
        if (listener != null) {
            AppUtils.runOnUiThread(new LiveStreamHideRunnable((StreamListener) listener), 0L);
        }
    }
}
