/*
 * Drives the shared LocaleHelper singleton through language changes under Robolectric. It checks
 * the flags the helper derives from the language: text direction, Persian digits, the Turkish
 * marker and the mirroring scale. It also checks the fallback to English when the stored language
 * code isn't supported. The helper keeps its state between calls, so each test sets the language
 * it then checks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class LocaleHelperTest {

    @Test
    public void persianIsRightToLeftWithPersianDigits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocaleHelper helper = LocaleHelper.getInstance();
        // Binds the helper to the application context before any language switch.
        helper.updateLocale(activity.getApplicationContext());
        helper.changeLanguage(0, "fa", activity, false);
        assertTrue(helper.isRtl);
        assertTrue(helper.persianDigits);
        // Right-to-left layouts get a scale of -1 so drawing can mirror; the switch to Turkish
        // below must bring it back to 1.
        assertEquals(-1.0f, helper.directionScale, 0);
        assertEquals("fa", helper.context.getResources().getConfiguration().getLocales().get(0).getLanguage());

        helper.changeLanguage(0, "tr", activity, false);
        assertFalse(helper.isRtl);
        assertTrue(helper.turkishLocale);
        assertEquals(1.0f, helper.directionScale, 0);
    }

    @Test
    public void unsupportedLanguageFallsBackToEnglish() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the unsupported code is stored before updateLocale reads
        // it.
        app.getSharedPreferences("locale", Context.MODE_PRIVATE).edit().putString("language", "xx").commit();
        LocaleHelper helper = LocaleHelper.getInstance();
        helper.updateLocale(app);
        assertEquals("en", helper.languageCode);
        assertEquals(app.getString(android.R.string.ok), LocaleHelper.getString(android.R.string.ok));
    }
}
