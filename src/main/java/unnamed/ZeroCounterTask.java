/*
 * When run, activates the host's timer and then sets its count to zero.
 */
package unnamed;

public final class ZeroCounterTask implements Runnable {
	public final CounterHost owner;

	public ZeroCounterTask(CounterHost host) {
		this.owner = host;
	}

	@Override
	public final void run() {
		CounterHost owner = this.owner;
		owner.host.timer.setActive(true);
		owner.host.count = 0;
	}
}
