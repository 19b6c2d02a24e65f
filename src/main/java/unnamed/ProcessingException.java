/*
 * Checked exception with an optional message and no state of its own.
 */
package unnamed;

public class ProcessingException extends Exception {
    public ProcessingException() { super(); }
    public ProcessingException(String msg) { super(msg); }
}
