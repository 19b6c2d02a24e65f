/*
 * Runs by storing true as the result in the BlockingResultHolder given to its constructor.
 */
package unnamed;

public class BooleanCallbackRunnable implements Runnable {

	public final BlockingResultHolder callback;

	public BooleanCallbackRunnable(Object owner, BlockingResultHolder callback) {
		this.callback = callback;
	}

	@Override
	public void run() {		
		callback.setResult(true);
	}

}
