package unnamed;

/**
 * Drains the tracker's reference queue on the thread that runs it until that thread is interrupted.
 */
public class TaskQueueWorker implements Runnable {
    public final ActiveResourceTracker taskPool;
    
    public TaskQueueWorker(ActiveResourceTracker tracker) {
        this.taskPool = tracker;
    }
    
    @Override
    public void run() {
        ActiveResourceTracker tracker = this.taskPool;
        ActiveResourceTracker.ResourceReference resourceRef;
        
        while (true) {
            try {
                while (true) {
                    // Blocks until a reference is enqueued.
                    resourceRef = (ActiveResourceTracker.ResourceReference) tracker.referenceQueue.remove();
                    tracker.cleanupReference(resourceRef);
                }
            } catch (InterruptedException ie) {
                // Restores the interrupt flag and ends this worker.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
