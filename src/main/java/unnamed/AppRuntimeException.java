/*
 * Unchecked exception type with no added state or constructors.
 */
package unnamed;

public class AppRuntimeException extends RuntimeException {}
