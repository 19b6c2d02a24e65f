/*
 * Checks in a plain Application on SDK 35 that ProgressCircular clamps its progress to the range 0
 * to 100, and that three custom widgets read standard XML attributes passed through a Robolectric
 * attribute set.
 */
package com.pelbenix.messenger.components;

import static org.junit.Assert.assertEquals;

import android.app.Application;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ProgressCircularTest {

    @Test
    public void progressStaysWithinZeroAndHundred() {
        ProgressCircular progress = new ProgressCircular(RuntimeEnvironment.getApplication(), null);
        // Math.round(42.6f) is 43 before setProgress sees it, so 43 is expected; then 140 clamps
        // to 100 and -5 clamps to 0.
        progress.setProgress(Math.round(42.6f));
        assertEquals(43f, progress.getProgress(), 0);
        progress.setProgress(140);
        assertEquals(100f, progress.getProgress(), 0);
        progress.setProgress(-5);
        assertEquals(0f, progress.getProgress(), 0);
    }

    @Test
    public void viewsInflateWithTheirXmlAttributes() {
        // Passes only if the constructor taking an attribute set hands android:text on to the
        // TextView it extends; the switch and edit text are checked the same way with checked and
        // hint.
        CustomTextView text = new CustomTextView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Hello").build());
        assertEquals("Hello", text.getText().toString());
        CustomSwitch toggle = new CustomSwitch(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.checked, "true").build());
        assertEquals(true, toggle.isChecked());
        CustomEditText edit = new CustomEditText(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.hint, "Search").build());
        assertEquals("Search", edit.getHint().toString());
    }
}
