/*
 * Holds the LiveStreamActivity as the settings fragment's StreamListener and declares no methods
 * of its own.
 */
package unnamed;

import com.pelbenix.messenger.activity.LiveStreamActivity;

public final class LiveStreamActivityListener implements LiveStreamSettingsFragment.StreamListener
{
    public final LiveStreamActivity activity;

    public LiveStreamActivityListener(final LiveStreamActivity activity) {
        this.activity = activity;
    }
}
