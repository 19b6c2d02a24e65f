/*
 * Static helpers that adapt ExoPlayer's LoadErrorHandlingPolicy calls. The LoadErrorInfo forms
 * unpack the info object and call the policy's four-argument methods. The deprecated forms throw,
 * and the task-concluded hook does nothing.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import java.io.IOException;

public final class LoadErrorPolicyDefaultsKt {

    @Deprecated
    public static long DefaultLoadErrorHandlingPolicy_getBlacklistDurationMsFor(LoadErrorHandlingPolicy loadErrorHandlingPolicy, int dataType, long loadDurationMs, IOException exception, int errorCount) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public static long DefaultLoadErrorHandlingPolicy_getRetryDelayMsFor(LoadErrorHandlingPolicy loadErrorHandlingPolicy, int dataType, long loadDurationMs, IOException exception, int errorCount) {
        throw new UnsupportedOperationException();
    }

    public static long getBlacklistDurationMsFor(LoadErrorHandlingPolicy loadErrorHandlingPolicy, LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        // Takes the data type from mediaLoadData and the load duration from loadEventInfo, then
        // passes them on with the exception and error count unchanged; the policy's return value
        // is returned as is.
        return loadErrorHandlingPolicy.getBlacklistDurationMsFor(loadErrorInfo.mediaLoadData.dataType, loadErrorInfo.loadEventInfo.loadDurationMs, loadErrorInfo.exception, loadErrorInfo.errorCount);
    }

    public static long getRetryDelayMsFor(LoadErrorHandlingPolicy loadErrorHandlingPolicy, LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        return loadErrorHandlingPolicy.getRetryDelayMsFor(loadErrorInfo.mediaLoadData.dataType, loadErrorInfo.loadEventInfo.loadDurationMs, loadErrorInfo.exception, loadErrorInfo.errorCount);
    }

    /**
     * Does nothing for any task id.
     */
    public static void onLoadTaskConcluded(LoadErrorHandlingPolicy loadErrorHandlingPolicy, long loadTaskId) {
    }
}
