/*
 * Computes where a tab indicator should sit and moves a drawable's horizontal edges between two
 * tabs. getIndicatorBounds returns one of two rectangles. When the layout does not use full-width
 * indicators and the view is a TabView, it returns a box centred on the tab and sized to the tab's
 * content. Otherwise it returns the view's own bounds. updateIndicatorBounds computes both
 * rectangles and feeds their left and right edges, with fraction, to MathUtils.lerp, keeping the
 * drawable's current top and bottom.
 */
package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import unnamed.AmfParser;
import unnamed.MathUtils;

public class TabIndicatorHelper {
  public static RectF getIndicatorBounds(TabLayout tabLayout, @Nullable View view) {
    // A null view yields an empty rectangle at the origin.
    if (view == null) {
      return new RectF();
    }
    if (!tabLayout.tabIndicatorFullWidth && (view instanceof TabLayout.TabView)) {
      TabLayout.TabView tabView = (TabLayout.TabView) view;
      int contentWidth = tabView.getContentWidth();
      int contentHeight = tabView.getContentHeight();
      // Content narrower than the dpToPx result for 24 is widened to that width.
      int minWidth = (int) AmfParser.dpToPx(tabView.getContext(), 24);
      if (contentWidth < minWidth) {
        contentWidth = minWidth;
      }
      // Example: a tab spanning 100 to 300 with content width 60 gives centerX 200 and halfWidth
      // 30, so the box runs from 170 to 230.
      int centerX = (tabView.getLeft() + tabView.getRight()) / 2;
      int centerY = (tabView.getTop() + tabView.getBottom()) / 2;
      int halfWidth = contentWidth / 2;
      int halfHeight = contentHeight / 2;
      return new RectF(centerX - halfWidth, centerY - halfHeight, halfWidth + centerX, centerY + halfHeight);
    }
    return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
  }

  public void updateIndicatorBounds(TabLayout tabLayout, View startView, View endView, @FloatRange(from = 0.0d, to = 1.0d) float fraction, @NonNull Drawable drawable) {
    RectF startBounds = getIndicatorBounds(tabLayout, startView);
    RectF endBounds = getIndicatorBounds(tabLayout, endView);
    // Only the horizontal edges change, cast to int before interpolation. Top and bottom are read
    // back from the drawable's existing bounds.
    drawable.setBounds(MathUtils.lerp((int) startBounds.left, (int) endBounds.left, fraction), drawable.getBounds().top, MathUtils.lerp((int) startBounds.right, (int) endBounds.right, fraction), drawable.getBounds().bottom);
  }
}
