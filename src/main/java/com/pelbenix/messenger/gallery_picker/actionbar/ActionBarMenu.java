/*
 * Horizontal row of action-bar buttons, each an ActionBarMenuItem tagged with its integer id.
 * Every item gets one click handler that either toggles its sub-menu, toggles its search field, or
 * reports the id through the parent ActionBar's actionBarMenuOnItemClick. Background and icon
 * colours come from the parent ActionBar and switch to its action-mode colours while isActionMode
 * is set.
 */
package com.pelbenix.messenger.gallery_picker.actionbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

public class ActionBarMenu extends LinearLayout {
    public ActionBar parentActionBar;
    /**
     * Read when items are created or recoloured; changing it alone leaves existing items as they
     * are until updateItemsColor and updateItemsBackgroundColor run.
     */
    public boolean isActionMode;

    public ActionBarMenu(Context context, ActionBar actionBar) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        parentActionBar = actionBar;
    }

    public ActionBarMenuItem addItem(int id, int icon) {
        return addItem(id, icon, ActionBar.dp(48));
    }

    public ActionBarMenuItem addItem(int id, int icon, int width) {
        return addItemWithWidth(id, icon, null, backgroundColor(), null, width, null);
    }

    public ActionBarMenuItem addItem(int id, int icon, int width, CharSequence title) {
        return addItemWithWidth(id, icon, null, backgroundColor(), null, width, title);
    }

    public ActionBarMenuItem addItemWithWidth(int id, int icon, int width) {
        return addItemWithWidth(id, icon, null, backgroundColor(), null, width, null);
    }

    public ActionBarMenuItem addItemWithWidth(int id, int icon, CharSequence text, int backgroundColor, Drawable drawable, int width, CharSequence title) {
        // A non-null text makes a text item instead of an icon item. For the content, text wins
        // over drawable, drawable over the icon resource, and an icon of 0 leaves the item empty.
        ActionBarMenuItem menuItem = new ActionBarMenuItem(getContext(), this, backgroundColor, itemsColor(), text != null);
        menuItem.setTag(id);
        if (text != null) {
            menuItem.textView.setText(text);
        } else if (drawable != null) {
            menuItem.iconView.setImageDrawable(drawable);
        } else if (icon != 0) {
            menuItem.iconView.setImageResource(icon);
        }
        if (title != null)
            menuItem.setContentDescription(title);
        addView(menuItem, new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
        // Checked in order: an item with a sub-menu only toggles it, a search item only toggles
        // its field and passes the new visibility (true when opened) to the ActionBar, and only a
        // plain item reports its id.
        menuItem.setOnClickListener(view -> {
            ActionBarMenuItem item = (ActionBarMenuItem) view;
            if (item.hasSubMenu()) {
                item.toggleSubMenu();
            } else if (item.isSearchField) {
                parentActionBar.onSearchFieldVisibilityChanged(item.toggleSearch(true));
            } else {
                onItemClick((Integer) view.getTag());
            }
        });
        return menuItem;
    }

    private int backgroundColor() {
        return isActionMode ? parentActionBar.itemsActionModeBackgroundColor : parentActionBar.itemsBackgroundColor;
    }

    private int itemsColor() {
        return isActionMode ? parentActionBar.itemsActionModeColor : parentActionBar.itemsColor;
    }

    public void onItemClick(int id) {
        if (parentActionBar.actionBarMenuOnItemClick != null)
            parentActionBar.actionBarMenuOnItemClick.onItemClick(id);
    }

    void updateItemsColor() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof ActionBarMenuItem)
                ((ActionBarMenuItem) view).setIconColor(itemsColor());
        }
    }

    void updateItemsBackgroundColor() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof ActionBarMenuItem)
                view.setBackground(ActionBar.createItemBackground(backgroundColor()));
        }
    }

    ActionBarMenuItem getOpenedSearchItem() {
        // Returns the first item, scanning left to right, whose search field is showing, or null.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof ActionBarMenuItem && ((ActionBarMenuItem) view).isSearchFieldVisible())
                return (ActionBarMenuItem) view;
        }
        return null;
    }

    /**
     * Toggling an open field always closes it, so false is passed on; with no open field nothing
     * happens.
     */
    void closeSearchField(boolean closeKeyboard) {
        ActionBarMenuItem item = getOpenedSearchItem();
        if (item != null)
            parentActionBar.onSearchFieldVisibilityChanged(item.toggleSearch(closeKeyboard));
    }
}
