package unnamed;

/**
 * Has only no-argument and message constructors; there is no cause variant.
 */
public class ProcessingException extends BaseProcessingException {

    public ProcessingException() { super(); }
    public ProcessingException(String msg) { super(msg); }
}
