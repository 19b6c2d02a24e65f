package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

/**
 * The doodle's colour picker: the picked colour becomes the brush colour, is saved as the
 * default and is shown on the colour button.
 */
public final class ColorPickedListener implements AlertDialog.OnColorSelectedListener {
    public final DoodleFragment owner;

    public ColorPickedListener(DoodleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onColorSelected(DialogInterface dialog, int selectedColor) {
        owner.binding.drawingView.setColor(selectedColor);
        PrefsManager.getInstance().put("DOODLE_DEFAULT_COLOR", selectedColor);
        ShapeDrawable colorDrawable = new ShapeDrawable(new OvalShape());
        colorDrawable.getPaint().setColor(selectedColor);
        owner.binding.colorView.setBackground(colorDrawable);
    }
}
