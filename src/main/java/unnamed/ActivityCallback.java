package unnamed;

import android.app.Activity;

/** Told when an activity has been created. */
public interface ActivityCallback {
    void onActivityCreated(Activity activity);
}
