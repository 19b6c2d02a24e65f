/*
 * Process-wide clock that can be aligned with server time. sync(long) stores the offset between
 * the server's time and the device's elapsed-realtime counter, and now() adds that offset back, so
 * later wall-clock changes do not affect it. Until an offset is set, now() returns the system
 * wall-clock time. sync() asks the server for its time and applies a valid reply.
 */
package unnamed;

import android.os.SystemClock;

public class ServerClock {
    public static ServerClock instance;
    public long timeOffset;

    /**
     * Creates the single instance on first use; the second null check inside the class lock stops
     * two threads from each creating one.
     */
    public static ServerClock getInstance() {

        if (instance == null) {
            synchronized (ServerClock.class) {
                if (instance == null) {
                    instance = new ServerClock();
                }
            }
        }
        return instance;
    }

    public long now() {
        // Zero means not synced yet; an offset that happens to be exactly 0 is treated the same
        // way.
        if (timeOffset == 0) {
            return System.currentTimeMillis();
        }
        return SystemClock.elapsedRealtime() + timeOffset;
    }


    public void sync(long serverTime) {

        Object logger = AppUtils.logger;

        final long newTime = System.currentTimeMillis() / 1000;

        // serverTime is in seconds and is scaled to milliseconds: a server time of 1000 s with an
        // elapsed time of 400000 ms gives an offset of 600000, so now() returns 1000000 at that
        // instant.
        timeOffset = serverTime * 1000 - SystemClock.elapsedRealtime();

        SystemClock.elapsedRealtime();
        System.currentTimeMillis();
        SystemClock.elapsedRealtime();
    }

    /**
     * Asks the server for its time and syncs to the answer; a failed request leaves the offset.
     */
    public void sync() {
        new ApiClient(0).sendGet(ApiConfig.timeUrl, 0, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(ApiResult response) {
            }

            @Override
            public void onSuccess(ApiResult response) {
                ApiResponse responseTime = com.pelbenix.messenger.app.SmsApp.getJobQueue().fromJson(response.message, ApiResponse.class);
                // Only a 200 code with a positive time is applied; a missing body, code or data
                // leaves the current offset unchanged.
                if (responseTime != null && responseTime.getCode() != null && responseTime.getCode() == 200
                        && responseTime.getData() != null && responseTime.getData().getTime() > 0) {
                    sync(responseTime.getData().getTime());
                }
            }
        });
    }
}
