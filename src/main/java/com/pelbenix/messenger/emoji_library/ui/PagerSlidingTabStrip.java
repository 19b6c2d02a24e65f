/*
 * Draws a row of equal-width tabs for a ViewPager with a 2dp underline under the selected one.
 * setViewPager creates one PagerTabIconView and PagerTabClickListener per adapter page and
 * subscribes to page changes. Each change stores the position and redraws, and onDraw paints the
 * underline beneath the tab at that position.
 */
package com.pelbenix.messenger.emoji_library.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import unnamed.PagerTabIconView;
import unnamed.PagerTabClickListener;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    public interface IconDrawer {
        void drawIcon(Canvas canvas, int position);
    }

    public ViewPager viewPager;
    public final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentPosition;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to at least the strip's width, so the weighted
        // tabs share the whole width.
        setFillViewport(true);
        // Without this, the scroll view, being a ViewGroup, skips onDraw and the underline never
        // appears.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        indicatorPaint.setColor(0xff5ea9e6);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Tabs are rebuilt from scratch on each call, one per page the adapter reports.
        tabsContainer.removeAllViews();
        // A pager with no adapter counts as having zero pages.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            PagerTabIconView tab = new PagerTabIconView(this, getContext(), i);
            tab.setOnClickListener(new PagerTabClickListener(this, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                invalidate();
            }
        });
        // Starts from the pager's current page, because the listener fires only on later changes.
        currentPosition = pager.getCurrentItem();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A position with no tab, such as any position when there are no tabs, draws nothing.
        if (currentPosition >= tabsContainer.getChildCount())
            return;
        View tab = tabsContainer.getChildAt(currentPosition);
        int height = getHeight();
        // The underline spans the tab's left to right edge and is 2dp tall at the strip's bottom;
        // at density 3 it covers the last 6px.
        canvas.drawRect(tab.getLeft(), height - 2 * getResources().getDisplayMetrics().density, tab.getRight(), height, indicatorPaint);
    }
}
