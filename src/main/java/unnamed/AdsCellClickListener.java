/*
 * Forwards a single tap on an ad cell to the cell's listener as an ad click, when a listener is
 * set. Double taps and long presses do nothing.
 */
package unnamed;

import com.pelbenix.messenger.demo.adv.AdsBaseCell;


public final class AdsCellClickListener implements GestureClickHandler.ClickListener {
    public final AdsBaseCell cell;

    public AdsCellClickListener(AdsBaseCell cell) {
        this.cell = cell;
    }

    @Override
    public void onSingleTap() {
        if (cell.listener != null) {
            cell.listener.onAdClick(cell);
        }
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onLongPress() {
    }
}
