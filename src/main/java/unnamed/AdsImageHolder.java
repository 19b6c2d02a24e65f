/*
 * Pairs an ad cell with an image view that callers assign after construction; the view starts
 * null.
 */
package unnamed;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.demo.adv.AdsBaseCell;

public final class AdsImageHolder {
    public final AdsBaseCell cell;
    public CustomImageView imageView;

    public AdsImageHolder(AdsBaseCell cell) {
        this.cell = cell;
    }
}
