/*
 * Checks that CircleProgressBar reads max, min, a float progress and its colour from XML
 * attributes, that it measures itself square by taking the smaller side, and that it builds a
 * translucent colour that keeps the original red, green and blue values.
 */
package com.pelbenix.messenger.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.view.View;

import com.pelbenix.messenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class CircleProgressBarTest {

    @Test
    public void readsItsAttributesAndStaysSquare() {
        CircleProgressBar bar = new CircleProgressBar(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.cpb_max, "50")
                        .addAttribute(R.attr.cpb_min, "5")
                        .addAttribute(R.attr.cpb_progress, "12.5")
                        .addAttribute(R.attr.cpb_progressbarColor, "#ff0000ff")
                        .build());
        assertEquals(50, bar.getMax());
        assertEquals(5, bar.getMin());
        assertEquals(12.5f, bar.getProgress(), 0);
        // "#ff0000ff" is opaque pure blue, equal to Color.BLUE.
        assertEquals(Color.BLUE, bar.getColor());
        bar.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        // An exact 120 by 80 spec yields 80 by 80, the smaller of the two sides.
        assertEquals(80, bar.getMeasuredWidth());
        assertEquals(80, bar.getMeasuredHeight());
    }

    @Test
    public void translucentTrackKeepsTheHue() {
        CircleProgressBar bar = new CircleProgressBar(RuntimeEnvironment.getApplication(), null);
        // 0.3 times 255 is 76.5, and the expected alpha of 77 shows the value is not truncated to
        // 76; red, green and blue stay at 10, 20 and 30.
        assertEquals(Color.argb(77, 10, 20, 30), bar.withAlpha(Color.rgb(10, 20, 30), .3f));
    }
}
