/*
 * Keeps one provider per account and, in each, a job manager per queue number, built on first
 * request. Queue 2 is the default and configure builds it with fixed consumer settings and id
 * "account<n>"; any other queue gets a plain configuration whose id adds "_<queue>". Providers are
 * created under the class lock and managers under the provider's own lock.
 */
package unnamed;

import android.util.SparseArray;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.pelbenix.messenger.app.SmsApp;

public class JobManagerProvider {

    private static final int DEFAULT_QUEUE = 2;
    /**
     * Indexed by account id, so only 0, 1 and 2 work; any other id throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final JobManagerProvider[] instances = new JobManagerProvider[3];

    public final int accountId;
    /**
     * All seven of these fields equal 2, the default queue number.
     */
    public final int defaultQueue = DEFAULT_QUEUE;
    public final int defaultGroup = DEFAULT_QUEUE;
    public final int defaultKey = DEFAULT_QUEUE;
    public final int defaultId = DEFAULT_QUEUE;
    public final int queueName = DEFAULT_QUEUE;
    public final int queueId = DEFAULT_QUEUE;
    public final int mainQueueId = DEFAULT_QUEUE;
    public Configuration jobConfig;
    private final SparseArray<JobManager> managers = new SparseArray<>();

    private JobManagerProvider(int accountId) {
        this.accountId = accountId;
    }

    public static JobManagerProvider getInstance(int accountId) {
        synchronized (JobManagerProvider.class) {
            if (instances[accountId] == null) {
                instances[accountId] = new JobManagerProvider(accountId);
            }
            return instances[accountId];
        }
    }

    public static JobManagerProvider getManager(int accountId) {
        return getInstance(accountId);
    }

    public synchronized void configure(Configuration.Builder builder) {
        // Once the default manager exists, any later builder is ignored, so the first configure
        // call fixes its settings.
        if (managers.get(DEFAULT_QUEUE) != null) {
            return;
        }
        jobConfig = builder.id("account" + accountId).minConsumerCount(1).maxConsumerCount(3).loadFactor(3).build();
        managers.put(DEFAULT_QUEUE, new JobManager(jobConfig));
    }

    public synchronized JobManager getJobManager(int queue) {
        if (managers.get(queue) == null) {
            if (queue == DEFAULT_QUEUE) {
                configure(new Configuration.Builder(SmsApp.appContext));
            } else {
                // Example: account 1 and queue 5 give id "account1_5", beside "account1" for queue
                // 2.
                managers.put(queue, new JobManager(new Configuration.Builder(SmsApp.appContext)
                        .id("account" + accountId + "_" + queue).build()));
            }
        }
        return managers.get(queue);
    }

    public JobManager getJobQueue(int queue) {
        return getJobManager(queue);
    }

    public JobManager getQueue(int queue) {
        return getJobManager(queue);
    }
}
