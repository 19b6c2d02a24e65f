/*
 * Final subclass of Timeout that adds no members of its own.
 */
package unnamed;

public final class ExtendedDefaultHolder extends Timeout {
}
