/*
 * Holds a file name and a child entry created from this instance. existsOnDisk builds a key from
 * Analytics' m() value, a slash and the sanitized name. It passes that key to
 * ArgumentChecks.getBoolean with true as the second argument.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.HashMap;

public class StorageEntry {

    public final String fileName;
    public Context context;

    public final StorageEntry parent;

    public final ChildEntry child;

    public StorageEntry(@NonNull String fileName, StorageEntry parent) {
        new HashMap<>();
        this.fileName = fileName;
        this.parent = null;
        this.child = new ChildEntry(this);

    }

    /**
     * Annotated for worker threads, so it should not run on the main thread.
     */
    @WorkerThread
    public final boolean existsOnDisk() {
        String prefix = Analytics.getInstance().m() + "/";
        return ArgumentChecks.getBoolean(prefix + FileNameUtils.sanitize(fileName), true);
    }


}
