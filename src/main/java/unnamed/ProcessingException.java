package unnamed;

/**
 * Checked exception with no fields or message of its own.
 */
public class ProcessingException extends Exception {
}
