/*
 * Gives a Chip's view its outline from chip.b when that is set. When chip.b is null, it gives a
 * fully transparent outline instead.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;

import com.google.android.material.chip.Chip;

public class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        super();
        this.chip = chip;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void getOutline(View view, @NonNull Outline outline) {
        ChipOutline chipOutline = chip.b;
        if (chipOutline != null) {
            chipOutline.getOutline(outline);
        } else {
            // An outline alpha of 0 keeps the view from casting a visible shadow.
            outline.setAlpha(0);
        }
    }
}
