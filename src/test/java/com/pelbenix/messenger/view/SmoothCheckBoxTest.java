/*
 * Checks, under Robolectric on SDK 35 with a plain Application, how the checkbox's checked flag,
 * its animating flag and its progress value move. A click starts an animation, and idling the main
 * looper for a second runs it to its end at 1.0, while setChecked with false as its second
 * argument sets the state with no animation running.
 */
package com.pelbenix.messenger.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SmoothCheckBoxTest {

    @Test
    public void tapTogglesAndAnimatesToTheEnd() {
        // The activity is built and taken through its setup lifecycle so the box can sit in its
        // content view before it is clicked.
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SmoothCheckBox box = new SmoothCheckBox(activity);
        activity.setContentView(box);
        box.performClick();
        assertTrue(box.isChecked());
        assertTrue(box.animating);
        // Runs one second of queued main-looper work so the animation can finish before its end
        // state is checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(box.animating);
        assertEquals(1.0f, box.progress, 0);

        box.performClick();
        assertFalse(box.isChecked());
        // Read right after the second click, with no looper time run, so only the value the click
        // leaves at once is compared.
        assertEquals(0.1f, box.progress, 0.0001f);
    }

    @Test
    public void uncheckedWithoutAnimationSettlesAtOnce() {
        SmoothCheckBox box = new SmoothCheckBox(RuntimeEnvironment.getApplication());
        box.setChecked(true, false);
        assertTrue(box.isChecked());
        assertEquals(1.0f, box.progress, 0);
        box.setChecked(false, false);
        // Unchecking without animation leaves progress at 1.0 and starts nothing, so no looper
        // time is needed here.
        assertEquals(1.0f, box.progress, 0);
        assertFalse(box.animating);
    }
}
