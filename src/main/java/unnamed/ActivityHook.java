/*
 * Receives an Activity for the implementer to act on.
 */
package unnamed;

import android.app.Activity;

public interface ActivityHook {
    void apply(Activity activity);
}
