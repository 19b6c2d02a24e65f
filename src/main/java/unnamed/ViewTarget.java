package unnamed;

import android.view.View;

/**
 * A target that shows a loaded resource in a view.
 */
public abstract class ViewTarget {
    public final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    public abstract void onResourceReady(Object resource);
}
