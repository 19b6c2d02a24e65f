package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * Applies the highlighted theme right away, as the confirm dialog's OK does.
 */
public final class ApplyClickListener implements View.OnClickListener {
    public final ThemePickerFragment fragment;

    public ApplyClickListener(ThemePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectedPosition = fragment.initialPosition;
        new ThemeChangeConfirmListener(fragment).onClick(null, DialogInterface.BUTTON_POSITIVE);
    }
}
