/*
 * Robolectric tests that drive ActionBar through real clicks, key events and touches, and record
 * what reaches its item-click listener. setUp builds a fresh activity and action bar for each test
 * and sends every reported id into the shared clicks list, so each test can assert the exact order
 * of ids. The tests cover the back button, plain menu items, a long-press sub-menu popup, the
 * search field's expand, text and collapse callbacks, and action mode being left before a back
 * press is reported.
 */
package com.pelbenix.messenger.gallery_picker.actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.pelbenix.messenger.components.CustomEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.MenuItemLongPressTask;
import unnamed.PopupKeyListener;
import unnamed.PopupTouchDismisser;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ActionBarTest {
    private Activity activity;
    private ActionBar actionBar;
    /**
     * Collects ids in arrival order; JUnit makes a new test instance per test, so the list starts
     * empty each time.
     */
    private final List<Integer> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        actionBar = new ActionBar(activity);
        // Width -1 is MATCH_PARENT; the height comes from ActionBar's own current height, so the
        // bar lays out at its normal size.
        activity.setContentView(actionBar, new FrameLayout.LayoutParams(-1, ActionBar.getCurrentActionBarHeight()));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                clicks.add(id);
            }
        });
    }

    @Test
    public void backButtonAndMenuItemsCallTheListener() {
        actionBar.setBackButtonImage(android.R.drawable.ic_media_previous);
        ActionBarMenuItem done = actionBar.createMenu().addItem(1, android.R.drawable.ic_menu_save);
        actionBar.backButtonImageView.performClick();
        done.performClick();
        // The back button is expected to report -1, followed by the menu item's id 1, in click
        // order.
        assertEquals(List.of(-1, 1), clicks);
    }

    @Test
    public void subItemOpensOnLongPressAndReportsItsId() {
        ActionBarMenuItem more = actionBar.createMenu().addItem(0, android.R.drawable.ic_menu_more);
        more.addSubItem(3, "Delete");
        more.addSubItem(4, "Save");
        // Hiding sub-item 4 keeps it in the popup layout; the last assertion checks that it is
        // GONE, not removed.
        more.hideSubItem(4);
        // Running the long-press task directly opens the popup without a timed touch gesture.
        new MenuItemLongPressTask(more).run();
        assertTrue(more.popupWindow.isShowing());
        // Sub-items are found by a tag equal to their id; clicking one must both close the popup
        // and report id 3.
        more.popupLayout.findViewWithTag(3).performClick();
        assertFalse(more.popupWindow.isShowing());
        assertEquals(List.of(3), clicks);
        assertEquals(android.view.View.GONE, more.popupLayout.findViewWithTag(4).getVisibility());
    }

    @Test
    public void backKeyAndOutsideTouchCloseThePopup() {
        ActionBarMenuItem more = actionBar.createMenu().addItem(0, android.R.drawable.ic_menu_more);
        more.addSubItem(3, "Delete");
        more.toggleSubMenu();
        // A back key-down event passed through the popup's key listener must dismiss it.
        new PopupKeyListener(more).onDispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(more.popupWindow.isShowing());

        more.toggleSubMenu();
        // Gives the popup layout the bounds 0 to 100 so the touch dismisser can tell inside from
        // outside: (50,50) is inside and keeps the popup open, while (500,500) is outside and
        // closes it.
        more.popupLayout.layout(0, 0, 100, 100);
        long now = SystemClock.uptimeMillis();
        new PopupTouchDismisser(more).onTouch(more.popupLayout, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertTrue(more.popupWindow.isShowing());
        new PopupTouchDismisser(more).onTouch(more.popupLayout, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 500, 0));
        assertFalse(more.popupWindow.isShowing());
    }

    @Test
    public void searchFieldReportsExpandTextAndCollapse() {
        List<String> events = new ArrayList<>();
        ActionBarMenuItem search = actionBar.createMenu().addItem(0, android.R.drawable.ic_menu_search).setIsSearchField(true);
        search.searchListener = new ActionBarMenuItem.ActionBarMenuItemSearchListener() {
            @Override
            public void onSearchExpand() {
                events.add("expand");
            }

            @Override
            public void onSearchCollapse() {
                events.add("collapse");
            }

            @Override
            public void onTextChanged(CustomEditText editText) {
                events.add("text:" + editText.getText());
            }
        };
        search.performClick();
        // Lets queued main-thread work run so the search field gets laid out; the width check
        // confirms that it expanded.
        ShadowLooper.idleMainLooper();
        assertTrue(search.getSearchField().getWidth() > 0);
        search.getSearchField().setText("ali");
        assertTrue(actionBar.isSearchFieldVisible);
        actionBar.setBackButtonImage(android.R.drawable.ic_media_previous);
        // While the search field is open, the back button collapses it and does not report -1,
        // which is why clicks stays empty.
        actionBar.backButtonImageView.performClick();
        assertFalse(actionBar.isSearchFieldVisible);
        // Expected order: expand on the click, one text change carrying "ali", then collapse on
        // back.
        assertEquals(List.of("expand", "text:ali", "collapse"), events);
        assertTrue(clicks.isEmpty());
    }

    @Test
    public void backButtonLeavesActionModeBeforeReportingBack() {
        actionBar.setBackButtonImage(android.R.drawable.ic_media_previous);
        // Clicking the action-mode item reports 5 at once, before action mode is even shown.
        actionBar.createActionMode().addItem(5, android.R.drawable.ic_menu_delete).performClick();
        actionBar.showActionMode(null, null, null, null, null, 0);
        assertTrue(actionBar.isActionModeShowed());
        // The first back click only leaves action mode; the second, with the main looper idled
        // afterwards, yields -1, giving the order 5 then -1.
        actionBar.backButtonImageView.performClick();
        assertFalse(actionBar.isActionModeShowed());
        actionBar.backButtonImageView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(5, -1), clicks);
    }
}
