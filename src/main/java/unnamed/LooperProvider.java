package unnamed;

import android.os.Looper;

/**
 * Holds a Looper. The interface declares no methods, so callers read the looper field directly.
 */
public interface LooperProvider {
	/**
	 * Stores the Looper and makes it accessible through the LooperProvider
	 * interface.
	 */
	class LooperHolder implements LooperProvider {
		/**
		 * The looper.
		 */
		public final Looper looper;

		/**
		 * Constructs a new LooperHolder with the given looper.
		 */
		public LooperHolder(Looper looper) {
			this.looper = looper;
		}

	}

}
