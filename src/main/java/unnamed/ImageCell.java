/*
 * bind prepares the message and creates the image view only on the first bind, reusing it
 * afterwards. If the view is not already in the cell's media container, it is moved there, sized
 * to the message's width and height. The image is then refreshed. The view receives refresh as a
 * callback, so it can ask the cell to reload its image.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.customView.CustomImageView;

/**
 * Image message binder: one image view in the cell's media container, loaded through the cell.
 */
public class ImageCell {
    public final BaseCell cell;
    public CustomImageView imageView;

    public ImageCell(BaseCell cell) {
        this.cell = cell;
    }

    public void bind() {
        AppUtils.prepareMessage(cell.accountId, cell.message);
        if (imageView == null) {
            // This float argument is balloonIsCompact only when the cell has neither a link view
            // nor a name view; otherwise it is 0.
            imageView = new CustomImageView(cell.getContext(), cell.message.getWidth(), cell.message.getHeight(),
                    cell.linkView == null && cell.nameView == null ? cell.balloonIsCompact : 0f,
                    cell.isCompactLayout(), this::refresh);
        }
        if (cell.mediaContainer.indexOfChild(imageView) == -1) {
            // A view can have only one parent, and addView throws IllegalStateException if the
            // view is still attached elsewhere. Detaching it first avoids that.
            ViewParent parent = imageView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(imageView);
            }
            cell.mediaContainer.addView(imageView, LayoutHelper.createFrame(cell.message.getWidth(), cell.message.getHeight(), Gravity.CENTER, 0.0F, 0.0F, 0.0F, 0.0F));
        }
        refresh();
    }

    public void refresh() {
        cell.refreshImage(imageView);
    }
}
