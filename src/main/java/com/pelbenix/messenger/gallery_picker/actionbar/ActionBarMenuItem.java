/*
 * One action-bar button that shows either an icon or a text label and can also own a drop-down
 * sub-menu and an expandable search field. Sub-items are text rows tagged with ids in an
 * ActionBarPopupWindowLayout. The popup window around them is created on the first toggle and then
 * reused. A sub-item click dismisses it and reports the id through the parent ActionBarMenu, the
 * same path a top-level click takes. The search field sits in a container inserted at the start of
 * the parent menu, and toggleSearch swaps visibility between that container and this button and
 * notifies searchListener.
 */
package com.pelbenix.messenger.gallery_picker.actionbar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;

import unnamed.HideViewRunnable;
import unnamed.MenuItemLongPressTask;
import unnamed.PopupKeyListener;
import unnamed.PopupTouchDismisser;

public class ActionBarMenuItem extends FrameLayout {
    public ActionBarMenu parentMenu;
    public ImageView iconView;
    public CustomTextView textView;
    public CustomEditText searchField;
    public FrameLayout searchContainer;
    public ActionBarMenuItemSearchListener searchListener;
    public ActionBarPopupWindow.ActionBarPopupWindowLayout popupLayout;
    public View popupView;
    public ActionBarPopupWindow popupWindow;
    public final Rect hitRect = new Rect();
    public boolean isSearchField;
    public int subMenuOpenSide;
    /**
     * Text colour for sub-items added later; setPopupItemsColor also recolours the ones that
     * already exist.
     */
    public int popupItemsColor = 0xff222222;

    /**
     * Every callback defaults to doing nothing, so a subclass overrides only the ones it needs.
     */
    public static class ActionBarMenuItemSearchListener {
        public void onSearchExpand() {
        }

        public void onSearchCollapse() {
        }

        public void onTextChanged(CustomEditText editText) {
        }

        public void onSearchPressed(CustomEditText editText) {
        }
    }

    public static class VisibilityCallback implements PopupWindow.OnDismissListener {
        public final ActionBarMenuItem menuItem;

        public VisibilityCallback(ActionBarMenuItem menuItem) {
            this.menuItem = menuItem;
        }

        @Override
        public void onDismiss() {
            // The reaction to dismissal is posted to the item's message queue instead of running
            // inside the dismiss call.
            menuItem.post(new HideViewRunnable(this));
        }
    }

    public ActionBarMenuItem(Context context, ActionBarMenu menu, int backgroundColor, int iconColor, boolean text) {
        super(context);
        parentMenu = menu;
        setBackground(ActionBar.createItemBackground(backgroundColor));
        // Exactly one of textView and iconView is created, chosen by the text flag; the other
        // stays null, which getContentView and setIconColor rely on.
        if (text) {
            textView = new CustomTextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(ActionBar.dp(4), 0, ActionBar.dp(4), 0);
            // A colour of 0 keeps the default text colour; the icon branch below treats 0 the same
            // way and applies no tint.
            if (iconColor != 0)
                textView.setTextColor(iconColor);
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        } else {
            iconView = new ImageView(context);
            iconView.setScaleType(ImageView.ScaleType.CENTER);
            addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (iconColor != 0)
                iconView.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        }
        // A long press is consumed only when a sub-menu exists; returning false otherwise lets
        // normal long-click handling continue.
        setOnLongClickListener(view -> {
            if (!hasSubMenu())
                return false;
            post(new MenuItemLongPressTask(this));
            return true;
        });
    }

    public View getContentView() {
        return iconView != null ? iconView : textView;
    }

    public void setIconColor(int color) {
        if (iconView != null)
            iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        if (textView != null)
            textView.setTextColor(color);
    }

    public void setSubMenuOpenSide(int side) {
        subMenuOpenSide = side;
    }

    public void setPopupItemsColor(int color) {
        popupItemsColor = color;
        if (popupLayout == null)
            return;
        // Only CustomTextView children are recoloured; any other popup child keeps its colour.
        for (int i = 0; i < popupLayout.getChildCount(); i++) {
            View child = popupLayout.getChildAt(i);
            if (child instanceof CustomTextView)
                ((CustomTextView) child).setTextColor(color);
        }
    }

    public boolean hasSubMenu() {
        return popupLayout != null;
    }

    public CustomTextView addSubItem(int id, CharSequence text) {
        // The first sub-item creates the popup layout, and that is what makes hasSubMenu return
        // true.
        if (popupLayout == null) {
            popupLayout = new ActionBarPopupWindow.ActionBarPopupWindowLayout(getContext());
            popupLayout.setOnTouchListener(new PopupTouchDismisser(this));
            popupLayout.setDispatchKeyEventListener(new PopupKeyListener(this));
            popupView = popupLayout;
        }
        CustomTextView item = new CustomTextView(getContext());
        item.setTextColor(popupItemsColor);
        item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        item.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        item.setPadding(ActionBar.dp(16), 0, ActionBar.dp(16), 0);
        item.setMinWidth(ActionBar.dp(196));
        item.setText(text);
        item.setTag(id);
        // Rows have a fixed height of ActionBar.dp(48) and a minimum width of ActionBar.dp(196),
        // so short labels still give a wide enough popup.
        popupLayout.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ActionBar.dp(48)));
        item.setOnClickListener(view -> {
            // The popup is dismissed before the id is reported through the same onItemClick used
            // by top-level items.
            if (popupWindow != null && popupWindow.isShowing())
                popupWindow.dismiss(true);
            parentMenu.onItemClick((Integer) view.getTag());
        });
        return item;
    }

    public void hideSubItem(int id) {
        // Looks the row up by its boxed id tag; an unknown id or an item without a sub-menu is
        // ignored.
        View view = popupLayout == null ? null : popupLayout.findViewWithTag(id);
        if (view != null)
            view.setVisibility(GONE);
    }

    public void showSubItem(int id) {
        View view = popupLayout == null ? null : popupLayout.findViewWithTag(id);
        if (view != null)
            view.setVisibility(VISIBLE);
    }

    public void toggleSubMenu() {
        // Without sub-items there is nothing to show, and a toggle while the popup is showing
        // closes it instead.
        if (popupLayout == null)
            return;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss(true);
            return;
        }
        // The window is built once and reused; being focusable and outside-touchable, a tap
        // outside it dismisses it.
        if (popupWindow == null) {
            popupWindow = new ActionBarPopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(new VisibilityCallback(this));
        }
        popupLayout.setVisibility(VISIBLE);
        // The y offset of minus the measured height lifts the popup so its top lines up with this
        // item's top instead of its bottom; with a 144 px item it sits 144 px above the plain
        // drop-down spot. Side 1 aligns it left with no shift; any other side aligns it right and
        // shifts it ActionBar.dp(8) further left.
        popupWindow.showAsDropDown(this, subMenuOpenSide == 1 ? 0 : -ActionBar.dp(8), -getMeasuredHeight(), subMenuOpenSide == 1 ? Gravity.LEFT : Gravity.RIGHT);
    }

    public void performLongPress() {
        toggleSubMenu();
    }

    public ActionBarMenuItem setIsSearchField(boolean value) {
        // The container and field are built only once; passing false later just clears the flag
        // and leaves them in the menu.
        if (value && searchContainer == null) {
            searchContainer = new FrameLayout(getContext());
            searchContainer.setVisibility(GONE);
            // Index 0 with width 0 and weight 1 places the container before every other item and
            // gives it the row's leftover width.
            parentMenu.addView(searchContainer, 0, new ActionBarMenu.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            searchField = new CustomEditText(getContext());
            searchField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            searchField.setSingleLine(true);
            searchField.setBackground(null);
            searchField.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_SEARCH);
            searchField.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                // Reacts to the keyboard's search action or an Enter key press; returning false
                // keeps the default editor handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideKeyboard();
                    if (searchListener != null)
                        searchListener.onSearchPressed(searchField);
                }
                return false;
            });
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every change is forwarded, including the clearing done when the field opens.
                    if (searchListener != null)
                        searchListener.onTextChanged(searchField);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            searchContainer.addView(searchField, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        }
        isSearchField = value;
        return this;
    }

    public CustomEditText getSearchField() {
        return searchField;
    }

    public boolean isSearchFieldVisible() {
        return searchContainer != null && searchContainer.getVisibility() == VISIBLE;
    }

    /**
     * Returns the new visibility: true after opening, false after closing, and false when there is
     * no search field. The keyboard flag hides the keyboard on close and shows it on open.
     */
    public boolean toggleSearch(boolean keyboard) {
        if (searchContainer == null)
            return false;
        if (isSearchFieldVisible()) {
            searchContainer.setVisibility(GONE);
            searchField.clearFocus();
            if (keyboard)
                hideKeyboard();
            // While the field is open this button itself is GONE; closing brings it back.
            setVisibility(VISIBLE);
            if (searchListener != null)
                searchListener.onSearchCollapse();
            return false;
        }
        searchContainer.setVisibility(VISIBLE);
        setVisibility(GONE);
        // Clearing only non-empty text avoids an onTextChanged call for a field that is already
        // empty.
        if (searchField.length() > 0)
            searchField.setText("");
        searchField.requestFocus();
        if (keyboard) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.showSoftInput(searchField, 0);
        }
        if (searchListener != null)
            searchListener.onSearchExpand();
        return true;
    }

    public void openSearch(boolean openKeyboard) {
        // Only opens: it returns early without a search field or when the field is already
        // showing, so the value passed on is true.
        if (searchContainer == null || isSearchFieldVisible())
            return;
        parentMenu.parentActionBar.onSearchFieldVisibilityChanged(toggleSearch(openKeyboard));
    }

    /**
     * Uses the search field's window token; both callers reach it only once the field exists.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
    }
}
