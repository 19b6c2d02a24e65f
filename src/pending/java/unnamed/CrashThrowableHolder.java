package unnamed;

import com.microsoft.appcenter.crashes.Crashes;

/**
 * Holds a Throwable for error reporting
 */
public class CrashThrowableHolder implements Crashes.f {
    public final Throwable throwable;

    /**
     * The Crashes argument is unused; only the throwable is kept.
     */
    public CrashThrowableHolder(Crashes crashes, Throwable th) {
        this.throwable = th;
    }
}
