/*
 * Builds a horizontally scrolling strip of fixed-width tabs held in one LinearLayout. It draws a
 * full-width underline and an optional indicator under the current tab. Each added tab gets a
 * TabClickListener built from this strip and the tab's index. onPageScrolled moves the selection,
 * restyles the tabs through their selected state and scrolls so the chosen tab is in view.
 * removeTabs followed by new add calls rebuilds the strip from index 0.
 */
package com.pelbenix.messenger.gallery_picker.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import unnamed.TabClickListener;

public class ScrollSlidingTabStrip extends HorizontalScrollView {
    public interface TabSelectionListener {
        void onPageSelected(int page);
    }

    /**
     * Public, and also settable through setDelegate. Selection changes made here do not call it.
     */
    public TabSelectionListener delegate;
    public final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the selected tab. It can be left at or past the tab count, and then no tab is
     * marked or underlined.
     */
    private int currentPosition;
    private int indicatorColor = 0xff666666;
    private int underlineColor = 0x1a000000;
    private int indicatorHeight;
    /**
     * Both heights are in pixels. The indicator height starts at 0, so no indicator is drawn until
     * setIndicatorHeight is given a positive value.
     */
    private int underlineHeight = 2;

    public ScrollSlidingTabStrip(Context context) {
        super(context);
        // Stretches the container to the strip's width when the tabs are narrower, so the
        // underline spans the whole strip.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and the underline and indicator are drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
    }

    public void setDelegate(TabSelectionListener listener) {
        delegate = listener;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void removeTabs() {
        tabsContainer.removeAllViews();
        currentPosition = 0;
    }

    public void addTabView(View view) {
        // The index is the child count before the add, so tabs added in order get 0, 1, 2 and so
        // on. Each tab is 52dp wide, so 104 px at density 2.
        view.setOnClickListener(new TabClickListener(this, tabsContainer.getChildCount()));
        tabsContainer.addView(view, new LinearLayout.LayoutParams((int) (52 * getResources().getDisplayMetrics().density), LayoutParams.MATCH_PARENT));
    }

    public void updateTabStyles() {
        // Marks only the current tab as selected, so a tab whose background or text reacts to the
        // selected state shows it.
        for (int i = 0; i < tabsContainer.getChildCount(); i++)
            tabsContainer.getChildAt(i).setSelected(i == currentPosition);
        invalidate();
    }

    /**
     * The second argument is not used. Picking the position that is already current returns at
     * once, without restyling or scrolling.
     */
    public void onPageScrolled(int position, int first) {
        if (currentPosition == position)
            return;
        currentPosition = position;
        // The new position is kept even when no such tab exists yet, so onDraw and updateTabStyles
        // leave every tab unmarked.
        if (position >= tabsContainer.getChildCount())
            return;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        // Scrolls only as far as needed to bring the tab into view. Example: scrollX 0, width 300
        // and tab right edge 416 give a scroll to 116.
        if (tab.getLeft() < getScrollX())
            smoothScrollTo(tab.getLeft(), 0);
        else if (tab.getRight() > getScrollX() + getWidth())
            smoothScrollTo(tab.getRight() - getWidth(), 0);
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setUnderlineHeight(int height) {
        underlineHeight = height;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline runs across the container's full width, which can be wider than the
        // visible strip.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        if (indicatorHeight > 0 && currentPosition < tabsContainer.getChildCount()) {
            View tab = tabsContainer.getChildAt(currentPosition);
            paint.setColor(indicatorColor);
            canvas.drawRect(tab.getLeft(), height - indicatorHeight, tab.getRight(), height, paint);
        }
    }

    /**
     * Returns the new tab so callers can style it. Tabs get no text size or color here.
     */
    public android.widget.TextView addTextTab(CharSequence text) {
        android.widget.TextView tab = new android.widget.TextView(getContext());
        tab.setText(text);
        tab.setGravity(android.view.Gravity.CENTER);
        tab.setSingleLine(true);
        addTabView(tab);
        return tab;
    }

    public android.widget.ImageView addIconTab(android.graphics.drawable.Drawable drawable) {
        android.widget.ImageView tab = new android.widget.ImageView(getContext());
        tab.setImageDrawable(drawable);
        tab.setScaleType(android.widget.ImageView.ScaleType.CENTER);
        addTabView(tab);
        return tab;
    }
}
