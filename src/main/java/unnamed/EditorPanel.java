package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * An editing panel shown over the media preview (mode 3); close hides it and then runs the
 * given action.
 */
public class EditorPanel {
    public View view;

    public void close(Activity activity, Runnable onClosed) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (onClosed != null) {
            onClosed.run();
        }
    }
}
