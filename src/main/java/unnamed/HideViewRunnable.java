/*
 * Runnable that sets the popup view of the owner's menu item to INVISIBLE, which hides it but,
 * unlike GONE, keeps its layout space.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;

public final class HideViewRunnable implements Runnable
{
    public final ActionBarMenuItem.VisibilityCallback owner;

    public HideViewRunnable(ActionBarMenuItem.VisibilityCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.menuItem.popupView.setVisibility(View.INVISIBLE);
    }
}
