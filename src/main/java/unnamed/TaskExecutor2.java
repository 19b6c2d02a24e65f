package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread per account for loading work (ConversationLoadTask); the interface
 * TaskExecutor is another class that shares the name.
 */
public final class TaskExecutor2 {
    private static final TaskExecutor2[] instances = new TaskExecutor2[3];
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized TaskExecutor2 getInstance(int accountId) {
        if (instances[accountId] == null) {
            instances[accountId] = new TaskExecutor2();
        }
        return instances[accountId];
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
