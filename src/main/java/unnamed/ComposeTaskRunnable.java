/*
 * When run, calls refresh on the given MapMarkerHost, on whichever thread executes it.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

public class ComposeTaskRunnable implements Runnable {
    public final MapMarkerHost target;

    public ComposeTaskRunnable(ComposeFragment composeFragment, MapMarkerHost host) {
        this.target = host;
    }

    @Override
    public void run() {
        this.target.refresh();
    }
}
