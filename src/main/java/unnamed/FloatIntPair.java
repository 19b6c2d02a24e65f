/*
 * Mutable holder pairing a float scale with an int count.
 */
package unnamed;

public class FloatIntPair {

	public float scale;
	public int count;

}
