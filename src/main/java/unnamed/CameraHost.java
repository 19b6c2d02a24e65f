package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for the shared camera controller (the camera is a device): initialize marks it ready
 * and runs the callback; no camera is opened.
 */
public final class CameraHost {
    private static volatile CameraHost instance;
    public volatile boolean initialized;
    public volatile boolean initializing;
    /** Tasks queued while the host initializes; PendingTasksRunner runs them once it is ready. */
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();
    /** Where follow-up camera work runs (CameraFlashOffTask): the camera controller's thread. */
    public final java.util.concurrent.Executor executor = CameraController.getInstance().executor;

    public static CameraHost getInstance() {
        if (instance == null) {
            synchronized (CameraHost.class) {
                if (instance == null) {
                    instance = new CameraHost();
                }
            }
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize(Runnable onInitialized) {
        initialized = true;
        if (onInitialized != null) {
            onInitialized.run();
        }
    }
}
