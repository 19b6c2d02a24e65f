/*
 * A dialog button handler that wipes the doodle fragment's drawing and asks the drawing view to
 * redraw.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.view.DrawingView;

public final class ClearDrawingListener implements DialogInterface.OnClickListener {

    public final DoodleFragment owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DoodleFragment doodleFragment = this.owner;
        DrawingView drawingView = doodleFragment.binding.drawingView;
        // Removing the stored paths alone would leave the old image on screen. Setting
        // clearPending and then calling invalidate makes the view repaint from the empty state.
        drawingView.paths.clear();
        drawingView.clearPending = true;
        drawingView.invalidate();
    }

    public ClearDrawingListener(DoodleFragment doodleFragment) {
        super();
        this.owner = doodleFragment;
    }
}
