/*
 * Runnable that performs a long press on an ActionBarMenuItem. It first asks the item's parent,
 * when there is one, to stop intercepting touch events, so later events in the gesture reach the
 * item.
 */
package unnamed;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;

public final class MenuItemLongPressTask implements Runnable {
    public final ActionBarMenuItem menuItem;

    public MenuItemLongPressTask(ActionBarMenuItem item) {
        this.menuItem = item;
    }

    @Override
    public final void run() {
        ActionBarMenuItem item = this.menuItem;

        if (item.getParent() != null) {
            item.getParent().requestDisallowInterceptTouchEvent(true);
        }

        item.performLongPress();
    }
}
