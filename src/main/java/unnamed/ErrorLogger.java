package unnamed;

/**
 * Where the chat list's swallowed errors would be reported; it keeps nothing.
 */
public final class ErrorLogger {
    public static final ErrorLogger instance = new ErrorLogger();
}
