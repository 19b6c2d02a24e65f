package unnamed;

/** Log sink: b takes a debug message, c an error message. */
public abstract class DebugErrorLogger {
    public abstract void b(String message);

    public abstract void c(String message);
}
