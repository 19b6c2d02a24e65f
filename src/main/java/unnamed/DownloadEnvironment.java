package unnamed;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The block readers' shared environment: the listener their streams report to and the tracker of
 * each request's last read.
 */
public class DownloadEnvironment {
    private static volatile DownloadEnvironment instance;

    /** Keeps the last status reported for each task id. */
    public final Map<Integer, TransferStatus> statuses = new ConcurrentHashMap<>();
    public final StreamListener defaultListener = new StreamListener() {
        @Override
        public void onStatusChanged(int taskId, TransferStatus status, @Nullable Exception cause) {
            statuses.put(taskId, status);
        }
    };
    public final SpeedTracker speedTracker = new SpeedTracker();

    public static DownloadEnvironment getInstance() {
        if (instance == null) {
            synchronized (DownloadEnvironment.class) {
                if (instance == null) {
                    instance = new DownloadEnvironment();
                }
            }
        }
        return instance;
    }

    /**
     * Records when each request last read from its stream.
     */
    public static class SpeedTracker {
        public final Map<Integer, Long> lastReadTimes = new ConcurrentHashMap<>();

        public void track(int key) {
            lastReadTimes.put(key, SystemClock.uptimeMillis());
        }
    }
}
