/*
 * Navigation helpers. getMessageToShow returns the given default id unchanged and ignores the chat
 * room. prepareArguments prepares composing, schedules a ComposeFragmentCleaner after the given
 * delay, and returns an empty Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;

public final class NavigationUtils {
    public static Long getMessageToShow(long defaultId, long chatroomId) {
        return defaultId;
    }

    public static Bundle prepareArguments(MainActivity activity, ComposeFragment fragment, Handler handler, long delay) {
        AppUtils.prepareCompose();
        handler.postDelayed(new ComposeFragmentCleaner(activity, fragment), delay);
        return new Bundle();
    }
}
