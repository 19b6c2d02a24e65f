/*
 * NullPointerException subtype with no members; handlers for NullPointerException also catch it.
 */
package unnamed;

public class UnexpectedNullException extends NullPointerException {}
