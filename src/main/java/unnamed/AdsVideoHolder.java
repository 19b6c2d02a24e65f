/*
 * Pairs an ad cell with a thumbnail image view, which starts null until a caller assigns it.
 */
package unnamed;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.demo.adv.AdsBaseCell;

public final class AdsVideoHolder {
    public final AdsBaseCell cell;
    public CustomImageView thumbnailView;

    public AdsVideoHolder(AdsBaseCell cell) {
        this.cell = cell;
    }
}
