/*
 * Key listener for the color list: on key-down, key code 20 (D-pad down) moves the adapter's
 * selection one item forward and 19 (D-pad up) one back through the RecyclerView's layout manager,
 * and the adapter's return value says whether the key was consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class KeyNavListener implements View.OnKeyListener {
    public final ThemePickerFragment.ColorAdapter navigator;
    public final RecyclerView recyclerView;

    public KeyNavListener(ThemePickerFragment.ColorAdapter chatAdapterItem, RecyclerView recyclerView) {
        this.navigator = chatAdapterItem;
        this.recyclerView = recyclerView;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        ThemePickerFragment.ColorAdapter navigator = this.navigator;
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Key-up events and all other keys return false, leaving them to other handlers.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (i == 20) {
                return navigator.moveSelection(layoutManager, 1);
            }
            if (i == 19) {
                return navigator.moveSelection(layoutManager, -1);
            }
            return false;
        }
        return false;
    }
}
