/*
 * Subclasses okio's Timeout and adds no fields or behaviour.
 */
package unnamed;

public class Timeout extends okio.Timeout {
}
