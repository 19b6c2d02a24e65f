/*
 * On a single tap, tells the cell's listener, if any, that the ad button was clicked. It then
 * starts the cell's video whether or not a listener exists. The other gestures do nothing.
 */
package unnamed;

import com.pelbenix.messenger.demo.adv.AdsBaseCell;


public final class AdsVideoPlayClickListener implements GestureClickHandler.ClickListener {
    public final AdsBaseCell cell;

    public AdsVideoPlayClickListener(AdsBaseCell cell) {
        this.cell = cell;
    }

    @Override
    public void onSingleTap() {
        if (cell.listener != null) {
            cell.listener.onAdButtonClick(cell);
        }
        cell.startVideo();
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onLongPress() {
    }
}
