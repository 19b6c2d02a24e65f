package unnamed;

import com.pelbenix.messenger.activity.MainActivity;

/**
 * What a shake on the main screen does (ShakeDetectRunnable posts it on the UI thread once no
 * fragment is on the back stack): the main screen is refreshed.
 */
public final class ShakeActionRunnable implements Runnable {
    public final MainActivity activity;

    public ShakeActionRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
