/*
 * ThreadFactory that names every thread it creates with the string given at construction. The
 * threads are returned unstarted and take their priority and daemon status from the calling
 * thread.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    @Override
    public final Thread newThread(Runnable runnable) {
        String name = this.threadName;
        int sdkInt = Util.SDK_INT;
        return new Thread(runnable, name);
    }

    public NamedThreadFactory(String name) {
        this.threadName = name;
    }
}
