/*
 * Checks that a BottomSheet built from a list of labels shows one row per label, and that tapping
 * a row reports that row's zero-based index to the item listener, then dismisses the sheet and
 * fires the dismiss listener after the item callback.
 */
package com.pelbenix.messenger.gallery_picker.actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BottomSheetTest {

    @Test
    public void itemTapReportsItsIndexAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        BottomSheet sheet = new BottomSheet(activity, false);
        sheet.items = Arrays.asList("Spam", "Violence", "Other");
        sheet.itemClickListener = (dialog, which) -> events.add("item " + which);
        sheet.dismissListener = () -> events.add("dismissed");
        sheet.show();
        assertTrue(sheet.isShowing());
        ViewGroup rows = sheet.containerView;
        // Three labels give three child rows in containerView.
        assertEquals(3, rows.getChildCount());
        // Row 1 is "Violence", so the listener receives which = 1; the event order shows the item
        // callback runs before the dismissal.
        rows.getChildAt(1).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(Arrays.asList("item 1", "dismissed"), events);
    }
}
