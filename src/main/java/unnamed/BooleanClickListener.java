/*
 * Click handler that calls finishFragment(true) on the PhotoPickerFragment it was built with,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

public final class BooleanClickListener implements View.OnClickListener {
    public final PhotoPickerFragment listener;

    public BooleanClickListener(PhotoPickerFragment listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener.finishFragment(true);
    }
}
