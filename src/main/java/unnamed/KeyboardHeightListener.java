/*
 * Global-layout listener that estimates the keyboard height on each layout pass. It subtracts the
 * binding root's height and the fragment's heightOffset from the window root view's height, and
 * saves the result in preferences under "KEYBOARD_HEIGHT".
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InputFormFragment host;

    @Override
    public final void onGlobalLayout() {
        InputFormFragment inputFormFragment = this.host;
        int height = (inputFormFragment.binding.getRoot().getRootView().getHeight() - inputFormFragment.binding.getRoot().getHeight()) - inputFormFragment.heightOffset;
        // Values of 150 px or less are treated as no keyboard and are not saved. For example, 1920
        // − 1200 − 60 = 660 is stored.
        if (height > 150) {
            PrefsManager.getInstance().put("KEYBOARD_HEIGHT", height);
        }
    }

    public KeyboardHeightListener(InputFormFragment inputFormFragment) {
        this.host = inputFormFragment;
    }
}
