/*
 * When the voice message player is playing or paused, clears the activity's headerInflated flag
 * and then calls updateHeaderBar(0); otherwise it does nothing.
 */
package unnamed;

import com.pelbenix.messenger.activity.MainActivity;

public final class ResetActivityRunnable implements Runnable
{
    public final MainActivity activity;

    public ResetActivityRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = activity;

        if (VoiceMessagePlayer.getInstance().isActivelyPlaying() || VoiceMessagePlayer.getInstance().isPaused) {
            mainActivity.headerInflated = false;
            mainActivity.updateHeaderBar(0);
        }
    }
}
