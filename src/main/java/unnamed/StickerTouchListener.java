/*
 * Starts dragging the bound row through the adapter's reorder callback when a finger first goes
 * down on the attached view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching a row's drag handle starts dragging that row.
 */
public final class StickerTouchListener implements View.OnTouchListener {
    public final StickerPackAdapter adapter;
    public final StickerPackAdapter.StickerPackViewHolder holder;

    public StickerTouchListener(StickerPackAdapter adapter, StickerPackAdapter.StickerPackViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            adapter.reorderCallback.startDrag(holder);
        // Returning false leaves the event unconsumed, so the view still receives it.
        return false;
    }
}
