/*
 * Builds a toolbar in which the back button, title, right-aligned menu and action-mode menu are
 * each created on first request and stacked in a FrameLayout. The layout is held to one bar row
 * plus any status-bar padding. The back button first closes action mode, then the search field,
 * and only then reports id -1 to the item-click callback. The colour setters store normal and
 * action-mode tints and push them to whichever children exist, while show/hideActionMode switch
 * the back button between them. onSearchFieldVisibilityChanged records search visibility and hides
 * the title while search shows.
 */
package com.pelbenix.messenger.gallery_picker.actionbar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbenix.messenger.components.CustomTextView;

public class ActionBar extends FrameLayout {
    public ImageView backButtonImageView;
    public CustomTextView titleTextView;
    public ActionBarMenu menu;
    public ActionBarMenu actionMode;
    public ActionBarMenuOnItemClick actionBarMenuOnItemClick;
    /**
     * In createBackButtonImage and the action-mode switches, a colour of 0 leaves the back
     * button's tint alone; createItemBackground maps 0 to no background.
     */
    public int itemsColor;
    public int itemsActionModeColor;
    public int itemsBackgroundColor;
    public int itemsActionModeBackgroundColor;
    public boolean occupyStatusBar;
    public boolean allowOverlayTitle;
    public boolean clipContent;
    public boolean addToContainer = true;
    /**
     * Within this class, only show/hideActionMode change actionModeVisible, and only
     * onSearchFieldVisibilityChanged changes isSearchFieldVisible.
     */
    public boolean actionModeVisible;
    public boolean isSearchFieldVisible;
    /**
     * What showActionMode was given, kept so that hideActionMode can undo it.
     */
    private View actionModeShowingView;
    private View[] actionModeHidingViews;

    /**
     * The default callback ignores every id; the back button sends -1.
     */
    public static class ActionBarMenuOnItemClick {
        public void onItemClick(int id) {
        }
    }

    public ActionBar(Context context) {
        super(context);
    }

    /**
     * Scales by the system density and rounds up: 54dp at density 2.625 is 141.75, so 142px.
     */
    static int dp(float value) {
        return (int) Math.ceil(value * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * 48dp in landscape and 56dp otherwise, read from the system configuration.
     */
    public static int getCurrentActionBarHeight() {
        Resources res = Resources.getSystem();
        return res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? dp(48) : dp(56);
    }

    /**
     * The bar's height, with the status bar's above it when the bar sits under the status bar.
     */
    public static int getStatusBarHeight(boolean occupyStatusBar) {
        return getCurrentActionBarHeight() + (occupyStatusBar ? getStatusBarHeight() : 0);
    }

    private static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // The platform's status_bar_height dimension; an id of 0 means the lookup failed and gives
        // a height of 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Built once; later calls return early. If the title already exists, its margin moves to 72dp
     * to clear the 54dp button.
     */
    private void createBackButtonImage() {
        if (backButtonImageView != null)
            return;
        backButtonImageView = new ImageView(getContext());
        backButtonImageView.setScaleType(ImageView.ScaleType.CENTER);
        backButtonImageView.setBackground(createItemBackground(itemsBackgroundColor));
        if (itemsColor != 0)
            backButtonImageView.setColorFilter(itemsColor, PorterDuff.Mode.SRC_IN);
        backButtonImageView.setPadding(dp(1), 0, 0, 0);
        addView(backButtonImageView, new LayoutParams(dp(54), getCurrentActionBarHeight(), Gravity.LEFT | Gravity.TOP));
        if (titleTextView != null)
            ((LayoutParams) titleTextView.getLayoutParams()).leftMargin = dp(72);
        backButtonImageView.setOnClickListener(v -> {
            // Back closes action mode first, then search; the callback gets -1 only when neither
            // is open.
            if (actionModeVisible) {
                hideActionMode();
                return;
            }
            if (isSearchFieldVisible) {
                closeSearchField();
                return;
            }
            if (actionBarMenuOnItemClick != null)
                actionBarMenuOnItemClick.onItemClick(-1);
        });
    }

    static Drawable createItemBackground(int color) {
        return color == 0 ? null : unnamed.ThemeColors.createSelectorDrawable(color); // the colour shows only while the item is pressed
    }

    public void setBackButtonImage(int resource) {
        createBackButtonImage();
        backButtonImageView.setImageResource(resource);
    }

    public void setBackButtonDrawable(Drawable drawable) {
        createBackButtonImage();
        backButtonImageView.setImageDrawable(drawable);
    }

    /**
     * Built once and added at index 0, so it sits beneath later children in drawing order. Its
     * left margin is 72dp beside a back button, or 18dp without one.
     */
    private void createTitleTextView() {
        if (titleTextView != null)
            return;
        titleTextView = new CustomTextView(getContext());
        titleTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setTextColor(0xffffffff);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, getCurrentActionBarHeight(), Gravity.LEFT | Gravity.TOP);
        params.leftMargin = backButtonImageView != null ? dp(72) : dp(18);
        addView(titleTextView, 0, params);
    }

    public void setTitle(CharSequence value) {
        createTitleTextView();
        titleTextView.setText(value);
    }

    public TextView getTitleTextView() {
        createTitleTextView();
        return titleTextView;
    }

    public void setTitleColor(int color) {
        createTitleTextView();
        titleTextView.setTextColor(color);
    }

    /**
     * Built once at index 0, full width and right-aligned. If a back button already exists, the
     * menu starts 54dp in so the two do not overlap.
     */
    public ActionBarMenu createMenu() {
        if (menu != null)
            return menu;
        menu = new ActionBarMenu(getContext(), this);
        menu.setGravity(Gravity.RIGHT);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, getCurrentActionBarHeight(), Gravity.RIGHT | Gravity.TOP);
        params.leftMargin = backButtonImageView != null ? dp(54) : 0;
        addView(menu, 0, params);
        return menu;
    }

    public ActionBarMenu createActionMode() {
        if (actionMode != null)
            return actionMode;
        actionMode = new ActionBarMenu(getContext(), this);
        actionMode.isActionMode = true;
        actionMode.setBackgroundColor(0xffffffff);
        actionMode.setVisibility(INVISIBLE);
        // Inserted just below the back button so the button stays drawn on top. With no back
        // button, indexOfChild gives -1 and addView appends the view at the end.
        addView(actionMode, indexOfChild(backButtonImageView), new LayoutParams(LayoutParams.MATCH_PARENT, getCurrentActionBarHeight(), Gravity.RIGHT | Gravity.TOP));
        return actionMode;
    }

    /**
     * Does nothing without an action mode or when one is already visible. hideView, when given, is
     * read in step with hidingViews and picks which of them fade to 0; null fades them all.
     */
    public void showActionMode(View extraView, View showingView, View[] hidingViews, boolean[] hideView, View translationView, int translation) {
        if (actionMode == null || actionModeVisible)
            return;
        actionModeVisible = true;
        actionModeShowingView = showingView;
        actionModeHidingViews = hidingViews;
        actionMode.setVisibility(VISIBLE);
        if (showingView != null) {
            showingView.setVisibility(VISIBLE);
            showingView.setAlpha(1.0f);
        }
        if (hidingViews != null) {
            for (int i = 0; i < hidingViews.length; i++) {
                if (hidingViews[i] != null && (hideView == null || hideView[i]))
                    hidingViews[i].setAlpha(0.0f);
            }
        }
        if (translationView != null)
            translationView.setTranslationY(translation);
        if (extraView != null)
            extraView.setVisibility(VISIBLE);
        // Switches the back button to the action-mode tint, if one is set.
        if (backButtonImageView != null && itemsActionModeColor != 0)
            backButtonImageView.setColorFilter(itemsActionModeColor, PorterDuff.Mode.SRC_IN);
    }

    public void hideActionMode() {
        if (actionMode == null || !actionModeVisible)
            return;
        actionModeVisible = false;
        actionMode.setVisibility(INVISIBLE);
        // Restores full alpha on every non-null hiding view, including any that hideView left
        // untouched.
        if (actionModeShowingView != null)
            actionModeShowingView.setAlpha(0.0f);
        if (actionModeHidingViews != null) {
            for (View view : actionModeHidingViews) {
                if (view != null)
                    view.setAlpha(1.0f);
            }
        }
        // Back to the normal tint, if one is set.
        if (backButtonImageView != null && itemsColor != 0)
            backButtonImageView.setColorFilter(itemsColor, PorterDuff.Mode.SRC_IN);
    }

    public boolean isActionModeShowed() {
        return actionMode != null && actionModeVisible;
    }

    public void closeSearchField() {
        closeSearchField(true);
    }

    /**
     * Without a menu this does nothing.
     */
    public void closeSearchField(boolean closeKeyboard) {
        if (menu != null)
            menu.closeSearchField(closeKeyboard);
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        actionBarMenuOnItemClick = listener;
    }

    /**
     * Stores the tint for one mode and refreshes that mode's menu if it exists. It retints the
     * back button only when that mode is the one on screen.
     */
    public void setItemsColor(int color, boolean isActionMode) {
        if (isActionMode) {
            itemsActionModeColor = color;
            if (actionMode != null)
                actionMode.updateItemsColor();
            if (actionModeVisible && backButtonImageView != null)
                backButtonImageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            itemsColor = color;
            if (menu != null)
                menu.updateItemsColor();
            if (!actionModeVisible && backButtonImageView != null)
                backButtonImageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Action-mode backgrounds reach only the action menu; the back button's background follows the
     * normal colour.
     */
    public void setItemsBackgroundColor(int color, boolean isActionMode) {
        if (isActionMode) {
            itemsActionModeBackgroundColor = color;
            if (actionMode != null)
                actionMode.updateItemsBackgroundColor();
        } else {
            itemsBackgroundColor = color;
            if (backButtonImageView != null)
                backButtonImageView.setBackground(createItemBackground(color));
            if (menu != null)
                menu.updateItemsBackgroundColor();
        }
    }

    public void setOccupyStatusBar(boolean value) {
        occupyStatusBar = value;
        // onMeasure adds this padding to the bar row, so the bar grows by the status bar's height.
        setPadding(0, value ? getStatusBarHeight() : 0, 0, 0);
    }

    /**
     * In portrait at density 3 with no status-bar padding, the bar is exactly ceil(56 × 3) = 168px
     * tall, whatever the parent asks for.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One bar row below the status bar padding, whatever room the parent offers: a parent that
        // adds the bar without layout params would otherwise let it cover the whole screen.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getCurrentActionBarHeight() + getPaddingTop(), MeasureSpec.EXACTLY));
    }

    public void setAllowOverlayTitle(boolean value) {
        allowOverlayTitle = value;
    }

    /**
     * Also applied to this frame's own clipChildren.
     */
    public void setClipContent(boolean value) {
        clipContent = value;
        setClipChildren(value);
    }

    public void setAddToContainer(boolean value) {
        addToContainer = value;
    }

    /**
     * INVISIBLE rather than GONE keeps the title laid out in its place.
     */
    void onSearchFieldVisibilityChanged(boolean visible) {
        isSearchFieldVisible = visible;
        if (titleTextView != null)
            titleTextView.setVisibility(visible ? INVISIBLE : VISIBLE);
    }
}
