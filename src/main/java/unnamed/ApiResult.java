package unnamed;

/**
 * Holds an operation's result: a code, a message (empty by default) and an optional exception.
 */
public class ApiResult {
    public String message = "";
    public Exception exception;
    public int code;
}
