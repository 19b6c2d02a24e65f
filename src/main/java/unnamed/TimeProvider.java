package unnamed;

/**
 * Provides the current time.
 */
public interface TimeProvider {

	/**
	 * Returns the current time.
	 *
	 * @return the current time
	 */
	long getTime();

}
