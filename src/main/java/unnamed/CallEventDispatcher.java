/*
 * Installs itself as the process-wide default uncaught exception handler. Each uncaught exception
 * is passed to a list of handlers, starting with the list holding the default it replaced.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CallEventDispatcher implements Thread.UncaughtExceptionHandler {
    public final List<Thread.UncaughtExceptionHandler> handlers = new ArrayList<>();
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CallEventDispatcher() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        handlers.add(defaultHandler);
        // Must run after the previous default is read, or the dispatcher would record itself.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // The newest handlers run first. A throw from any handler is ignored so the rest still
        // run.
        for (int i = handlers.size() - 1; i >= 0; i--) {
            try {
                handlers.get(i).uncaughtException(t, e);
            } catch (Throwable ignored) {
            }
        }
    }
}
