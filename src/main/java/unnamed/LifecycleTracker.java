/*
 * Declares a component that receives activity lifecycle callbacks and foreground-state changes
 * through the interfaces it extends. Its initialize and recordEvent methods are marked for worker
 * threads. It also exposes enabled and started flags and an optional map of log factories keyed by
 * string.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.microsoft.appcenter.AppCenterHandler;
import com.microsoft.appcenter.channel.Channel;
import com.microsoft.appcenter.ingestion.models.json.LogFactory;

import java.util.Map;

public interface LifecycleTracker extends Application.ActivityLifecycleCallbacks, ActivityLifecycleTracker.ForegroundStateListener {

    String getAppId();

    @Nullable
    Map<String, LogFactory> getSessions();

    @WorkerThread
    void initialize(@NonNull Context context, @NonNull Channel channel, String str, String str2, boolean z);

    boolean isEnabled();

    boolean isStarted();

    @WorkerThread
    void recordEvent(String str, String str2);

    void setForeground(boolean z);

    void setSession(@NonNull AppCenterHandler state);
}
