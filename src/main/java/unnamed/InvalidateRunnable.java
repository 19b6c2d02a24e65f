/*
 * Requests a redraw of the held view through postInvalidate, which may be called from any thread.
 */
package unnamed;

import android.view.View;

public class InvalidateRunnable implements Runnable {

    public final View checkBox;

    public InvalidateRunnable(View checkBox) {

        this.checkBox = checkBox;
    }

    @Override
    public void run() {
        checkBox.postInvalidate();
    }
}
