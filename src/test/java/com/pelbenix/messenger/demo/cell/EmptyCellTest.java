/*
 * Checks that EmptyCell measures to the full width it is offered, even under an AT_MOST spec, and
 * to the height given by setHeight, even when the height spec is UNSPECIFIED.
 */
package com.pelbenix.messenger.demo.cell;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmptyCellTest {

    @Test
    public void takesParentWidthAndItsOwnHeight() {
        EmptyCell cell = new EmptyCell(RuntimeEnvironment.getApplication());
        cell.setHeight(24);
        // AT_MOST 320 would allow any width up to 320, yet the cell must take all of it; the
        // UNSPECIFIED height leaves the cell's own 24 in force.
        cell.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(320, cell.getMeasuredWidth());
        assertEquals(24, cell.getMeasuredHeight());
    }
}
