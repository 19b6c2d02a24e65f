/*
 * Verifies that unchecking a CheckBox with animation runs to the end and clears both its animator
 * and its number text, while the view stays visible.
 */
package com.pelbenix.messenger.gallery_picker.components;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class CheckBoxTest {

    @Test
    public void checkBoxEndListenerClearsTheAnimatorAndText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CheckBox box = new CheckBox(activity, 0);
        activity.setContentView(box);
        box.setChecked(2, true, true);
        // Index 2 with checked=true shows the text "3", one more than the index.
        assertEquals("3", box.checkedText);
        box.setChecked(false, true);
        // Idles the main looper for one second so the uncheck animation can finish and its end
        // listener can run.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(null, box.checkAnimator);
        assertEquals(null, box.checkedText);
        assertEquals(View.VISIBLE, box.getVisibility());
    }
}
