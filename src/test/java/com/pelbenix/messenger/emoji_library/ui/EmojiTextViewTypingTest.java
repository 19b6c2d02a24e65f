/*
 * Runs EmojiTextViewTyping inside a bare activity and advances the paused main looper by set
 * amounts to check the text it shows at each step of its timed typing.
 */
package com.pelbenix.messenger.emoji_library.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class EmojiTextViewTypingTest {

    @Test
    public void typesOneCharacterPerDelayUntilReset() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmojiTextViewTyping view = new EmojiTextViewTyping(activity);
        activity.setContentView(view);
        // At 80 ms per character, "Sara" shows "S" at once, and 160 ms adds two more characters to
        // give "Sar".
        view.setCharacterDelay(80L);
        view.showTyping("Sara", true, "typing");
        assertEquals("S", view.getText().toString());
        ShadowLooper.idleMainLooper(160, TimeUnit.MILLISECONDS);
        assertEquals("Sar", view.getText().toString());

        // After resetTyping, the future text replaces the typing text within one second of looper
        // time.
        view.resetTyping();
        view.setFutureText("Last message");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Last message", view.getText().toString());

        // With an empty name and false, 480 ms (six delays of 80 ms) leaves only "t", the first
        // letter of "typing", on screen.
        view.showTyping("", false, "typing");
        ShadowLooper.idleMainLooper(80 * 6, TimeUnit.MILLISECONDS);
        assertEquals("t", view.getText().toString());
    }
}
