/*
 * Sets a message cell's footer status view from the status and read count captured at
 * construction, and does nothing when the cell has no status view. Channel cells show the count
 * with an icon picked by the message's side. Other cells clear the text and get an icon only for
 * their own messages.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.pelbenix.messenger.demo.cell.BaseCell;

/**
 * Footer status of a message cell: in channels the view count with the view icon, otherwise the
 * send state icon of an own message (error, pending, sent, delivered, seen).
 */
public final class StatusUpdateRunnable implements Runnable {
    public final BaseCell cell;
    public final int status;
    public final int readCount;

    public StatusUpdateRunnable(BaseCell cell, int status, int readCount) {
        this.cell = cell;
        this.status = status;
        this.readCount = readCount;
    }

    @Override
    public void run() {
        if (cell.statusView == null) {
            return;
        }
        boolean own = cell.isOwnMessage();
        if (cell.isChannel) {
            cell.statusView.setText(readCount > 0 ? AppUtils.formatCount(readCount) : "");
            // A zero or negative count leaves the channel footer with no text and no icon.
            Drawable views = readCount > 0 ? (own ? DrawableResources.bubbleRightFooterIcon : DrawableResources.bubbleLeftFooterIcon) : null;
            cell.statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, views, null);
            return;
        }
        cell.statusView.setText("");
        Drawable icon = null;
        if (own) {
            // -1 is tested before the other negatives, so -1 gets the tinted icon and -2 gets the
            // circle; status 0 matches no branch and leaves no icon.
            if (status == -1) {
                icon = DrawableResources.tintedIcon;
            } else if (status < 0) {
                icon = DrawableResources.circleRightFooterIcon;
            } else if (status == 1) {
                icon = DrawableResources.arrowRightFooterIcon;
            } else if (status == 2) {
                icon = DrawableResources.rightBalloonFooterIconAlt;
            } else if (status >= 3) {
                icon = DrawableResources.rightBalloonFooterIcon;
            }
        }
        cell.statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null);
    }
}
