package unnamed;

import android.util.SparseArray;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;

/**
 * Per-account job managers for jobs that must survive restarts (chat actions, retries); each
 * queue number gets its own persistent manager, built from the configuration given at start-up.
 */
public class JobManagerProvider {
    private static final SparseArray<JobManagerProvider> providers = new SparseArray<>();

    public final int accountId;
    public final int queueName = 0;
    private final SparseArray<JobManager> managers = new SparseArray<>();
    private Configuration.Builder builder;

    public JobManagerProvider(int accountId) {
        this.accountId = accountId;
    }

    public static synchronized JobManagerProvider getInstance(int accountId) {
        JobManagerProvider provider = providers.get(accountId);
        if (provider == null) {
            provider = new JobManagerProvider(accountId);
            providers.put(accountId, provider);
        }
        return provider;
    }

    public synchronized void configure(Configuration.Builder builder) {
        this.builder = builder;
    }

    public synchronized JobManager getJobManager(int queue) {
        JobManager manager = managers.get(queue);
        if (manager == null) {
            manager = new JobManager(builder.id("jobs_" + accountId + "_" + queue).build());
            managers.put(queue, manager);
        }
        return manager;
    }
}
