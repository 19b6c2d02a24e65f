/*
 * Reports a caught exception to App Center Crashes as a handled error: inside the Crashes
 * instance's lock it wraps the exception, calls update on the context holder, and queues a task
 * carrying a random UUID and properties validated under the name HandledError.
 */
package unnamed;

import com.microsoft.appcenter.crashes.Crashes;

import java.util.Map;
import java.util.UUID;

public final class HandledErrorReporter implements Runnable
{
    public final Exception exception;

    @Override
    public final void run() {
        final Exception exception = this.exception;
        final Crashes instance = Crashes.getInstance();
        synchronized (instance) {
            final CrashThrowableHolder throwableHolder = new CrashThrowableHolder(instance, exception);
            // Java monitors are reentrant, so locking the same instance again does not block.
            synchronized (instance) {
                ContextHolder.getInstance().update();
                final UUID errorId = UUID.randomUUID();
                final Map<String, String> properties = PropertyUtils.validateProperties(null, "HandledError");
                instance.r(new ExceptionQueueTask(instance, errorId, null, throwableHolder, properties, null));
            }
        }
    }

    public HandledErrorReporter(final Exception exception) {
        this.exception = exception;
    }
}
