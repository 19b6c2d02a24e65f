/*
 * Implements SeekBarView.Delegate for one BrightnessControlCell, which the constructor stores once
 * in a final public field.
 */
package unnamed;

import com.pelbenix.messenger.ui.BrightnessControlCell;
import com.pelbenix.messenger.ui.SeekBarView;

public final class BrightnessSeekListener implements SeekBarView.Delegate {
    public final BrightnessControlCell cell;

    public BrightnessSeekListener(BrightnessControlCell brightnessControlCell) {
        this.cell = brightnessControlCell;
    }
}
