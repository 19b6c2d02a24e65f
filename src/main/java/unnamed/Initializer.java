/*
 * Declares one method, initialize, which takes no arguments and returns nothing, for implementers
 * to supply.
 */
package unnamed;

public interface Initializer {

	public void initialize();
}
