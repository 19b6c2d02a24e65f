/*
 * Click listener that drops any click arriving within 1000 ms of the last accepted click and
 * forwards the rest to onThrottledClick.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {
    /**
     * Starts at 0, so the first click passes once elapsedRealtime exceeds 1000 ms.
     */
    public long lastClickTime = 0;

    @Override public void onClick(final View view) {
        final long clickTime = SystemClock.elapsedRealtime();
        if (clickTime - lastClickTime <= 1000) {
            // Quick click (occurred within 1000 ms), ignore.
            return;
        }

        lastClickTime = clickTime;
        onThrottledClick(view);
    }

    public abstract void onThrottledClick(final View view);
}
