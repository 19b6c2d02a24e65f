package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CancellableLatch extends CountDownLatch {

	/**
	 * Set before the countDown calls, and countDown happens-before a released await, so a waiter
	 * woken by cancel sees true.
	 */
	public boolean cancelled = false;

	public CancellableLatch(int n) {
		super(n);
	}

	/**
	 * Cancel the latch. This will cause every awaiting thread to be awakened
	 * and throw a CancelledException. After cancelling, all attempts to
	 * use the latch will cause the CancelledException to be thrown.
	 */
	public void cancel() {
		// A latch already at zero is left uncancelled, so later awaits keep returning normally.
		if (this.getCount() == 0) {
			return;
		}
		cancelled = true;
		// Release everything waiting
		while (this.getCount() > 0) {
			this.countDown();
		}
	}

	@Override
	public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
		boolean b;
		b = super.await(timeout, unit);
		if (cancelled) {
			throw new CancelledException();
		}
		return b;
	}

	@Override
	public void await() throws InterruptedException {
		super.await();
		if (cancelled) {
			throw new CancelledException();
		}
	}

	public static class CancelledException extends InterruptedException {
	}
}
