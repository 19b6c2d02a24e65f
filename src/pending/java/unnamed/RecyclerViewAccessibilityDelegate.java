/*
 * Accessibility support for the app's own RecyclerView. The outer delegate describes the list as a
 * scrollable collection and performs page-sized scroll actions, while itemDelegate gives each
 * child its row or column index. Each method calls the base AccessibilityDelegateCompat first.
 * Apart from setting the class name, it adds layout-based details only when shouldIgnore is false
 * and a layout manager is set. The collection size is the adapter item count along the layout
 * manager's scroll axis.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.pelbenix.messenger.ui.RecyclerView;

public class RecyclerViewAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final RecyclerView recyclerView;
    /**
     * For a child, the layout manager position becomes the row index when the list scrolls
     * vertically and the column index when it scrolls horizontally, with spans of 1. In a vertical
     * list, the child at position 5 gets row 5 and column 0.
     */
    public final AccessibilityDelegateCompat itemDelegate = new AccessibilityDelegateCompat() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(view, info);
            if (!shouldIgnore() && recyclerView.getLayoutManager() != null) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(view);
                // Children with no holder, and removed or hidden children, keep only the base node
                // info.
                if (holder != null && !holder.isRemoved() && !lm.childHelper.isHidden(holder.itemView)) {
                    RecyclerView.Recycler recycler = lm.recyclerView.recycler;
                    info.setCollectionItemInfo(
                            AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(lm.canScrollVertically()
                                    ? lm.getPosition(view) : 0,
                                    1,
                                    lm.canScrollHorizontally() ? lm.getPosition(view) : 0,
                                    1, false, false));
                }
            }
        }

        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            // Only the base delegate's result can make this return true.
            if (super.performAccessibilityAction(host, action, args)) {
                return true;
            }
            if (!shouldIgnore() && recyclerView.getLayoutManager() != null) {
                RecyclerView.Recycler recycler = recyclerView.getLayoutManager().recyclerView.recycler;
            }
            return false;
        }
    };

    public RecyclerViewAccessibilityDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Gets whether accessibility delegate should interfere with accessibility functions.
     */
    public boolean shouldIgnore() {
        return recyclerView.hasPendingAdapterUpdates();
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        // The class name is set even while ignoring, so the event always names the list type.
        event.setClassName(RecyclerView.class.getName());
        if ((host instanceof RecyclerView) && !shouldIgnore()) {
            RecyclerView rv = (RecyclerView) host;
            if (rv.getLayoutManager() != null) {
                rv.getLayoutManager().onInitializeAccessibilityEvent(event);
            }
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // As with events, the node is named as a RecyclerView even when the rest is skipped.
        info.setClassName(RecyclerView.class.getName());
        if (!shouldIgnore() && recyclerView.getLayoutManager() != null) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            RecyclerView rv = lm.recyclerView;
            RecyclerView.Recycler recycler = rv.recycler;
            // 8192 is ACTION_SCROLL_BACKWARD and 4096 is ACTION_SCROLL_FORWARD. Each is offered
            // only when the view can move that way on either axis, and offering one marks the node
            // scrollable.
            if (ViewCompat.canScrollVertically(rv, -1) || ViewCompat.canScrollHorizontally(lm.recyclerView, -1)) {
                info.addAction(8192);
                info.setScrollable(true);
            }
            if (ViewCompat.canScrollVertically(lm.recyclerView, 1) || ViewCompat.canScrollHorizontally(lm.recyclerView, 1)) {
                info.addAction(4096);
                info.setScrollable(true);
            }
            // The row count is the item count only for a vertical list and the column count only
            // for a horizontal one, otherwise 1. A vertical list of 20 items gives 20 rows by 1
            // column, and no adapter gives 1 by 1.
            info.setCollectionInfo(
                    AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(lm.recyclerView != null && lm.recyclerView.adapter != null && lm.canScrollVertically() ? lm.recyclerView.adapter.getItemCount() : 1,
                            lm.recyclerView != null && lm.recyclerView.adapter != null && lm.canScrollHorizontally() ? lm.recyclerView.adapter.getItemCount() : 1,
                            false, 0));
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // When the base delegate handles the action, no scrolling happens.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        if (!shouldIgnore() && recyclerView.getLayoutManager() != null) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            RecyclerView rv = lm.recyclerView;
            RecyclerView.Recycler recycler = rv.recycler;
            int scrollX, scrollY;
            // Only the two scroll actions move the list; any other action gives zero on both axes
            // and returns false.
            switch (action) {
                default:
                    scrollX = 0;
                    scrollY = 0;
                    break;
                case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD:
                    // A page is the layout manager's size minus its padding on each axis, negated
                    // when scrolling backward. A height of 1000 with 50 top and 50 bottom padding
                    // scrolls -900 on Y.
                    scrollY = ViewCompat.canScrollVertically(lm.recyclerView, -1) ? -(lm.height - lm.getPaddingTop() - lm.getPaddingBottom()) : 0;
                    scrollX = ViewCompat.canScrollHorizontally(lm.recyclerView, -1) ? -(lm.width - lm.getPaddingLeft() - lm.getPaddingRight()) : 0;
                    break;
                case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD:
                    scrollY = ViewCompat.canScrollVertically(lm.recyclerView, 1) ? lm.height - lm.getPaddingTop() - lm.getPaddingBottom() : 0;
                    scrollX = ViewCompat.canScrollHorizontally(lm.recyclerView, 1) ? lm.width - lm.getPaddingLeft() - lm.getPaddingRight() : 0;
                    break;
            }
            // When neither axis can move in the requested direction, the action counts as not
            // handled.
            if (scrollY == 0 && scrollX == 0) {
                return false;
            }
            // Both axes scroll in one call, so a list that scrolls both ways moves a page
            // diagonally.
            lm.recyclerView.scrollBy(scrollX, scrollY);
            return true;
        }
        return false;
    }
}
