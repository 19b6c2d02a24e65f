package unnamed;

/**
 * Puts the owner back into the IDLE state when a thread dies from an uncaught exception.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final ThreadManager owner;

    public CrashHandler(ThreadManager owner) {
        this.owner = owner;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The Throwable is ignored; any uncaught crash only resets the owner to IDLE.
        owner.setState(ThreadManager.State.IDLE);
    }
}
