/*
 * Handles a color picked in the doodle color dialog. It sends the color to the fragment's drawing
 * view, shows it as a filled oval behind the color swatch, and stores it in preferences under
 * DOODLE_DEFAULT_COLOR.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class BrushColorListener implements AlertDialog.OnColorSelectedListener {
    public final DoodleFragment fragment;

    public BrushColorListener(DoodleFragment doodleFragment) {
        this.fragment = doodleFragment;
    }

    @Override
    public final void onColorSelected(DialogInterface dialogInterface, int i) {
        DoodleFragment doodleFragment = this.fragment;
        doodleFragment.binding.drawingView.setColor(i);
        ImageView imageView = doodleFragment.binding.colorView;
        // A new oval drawable is built on every pick, so the swatch gets its own background in the
        // chosen color rather than changing a shared one.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(i);
        imageView.setBackground(shapeDrawable);
        PrefsManager.getInstance().put("DOODLE_DEFAULT_COLOR", i);
    }
}
