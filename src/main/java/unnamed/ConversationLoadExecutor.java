package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread per account for loading work (ConversationLoadTask); the interface
 * TaskExecutor is another class that shares the name.
 */
public final class ConversationLoadExecutor {
    private static final ConversationLoadExecutor[] instances = new ConversationLoadExecutor[3];
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized ConversationLoadExecutor getInstance(int accountId) {
        if (instances[accountId] == null) {
            instances[accountId] = new ConversationLoadExecutor();
        }
        return instances[accountId];
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
