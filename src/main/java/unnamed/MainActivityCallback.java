/*
 * Implements the shake detector listener and holds only the owning MainActivity; it declares no
 * methods of its own.
 */
package unnamed;

import com.pelbenix.messenger.activity.MainActivity;

/**
 * Callback that holds the owning MainActivity.
 */
public final class MainActivityCallback implements ShakeDetector.Listener {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }
}
