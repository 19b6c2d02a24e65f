/*
 * Checks that a theme and a language picked in the settings stay in effect when the app starts
 * again. It opens the appearance screen's theme picker, taps a color other than the current one,
 * applies it and checks the current theme. It then picks "fa" from the language list. A second
 * MainActivity is built, and the test reads the "theme" preference in "mainconfig" directly, the
 * current theme, the new activity's first locale and the RTL flag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A theme and a language chosen in the settings stay after a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.settingsthemetest") // a sandbox of its own, so ApiConfig loads after the server starts
public class SettingsThemeTest extends SettingsAppStart {
    @Test
    public void themeAndLanguageChosenInSettingsAreKeptAfterRestart() throws Exception {
        MainActivity activity = start("5552001");
        openSettings(activity).binding.appearanceRow.performClick();
        HostActivity appearance = (HostActivity) top(activity);
        appearance.binding.itemBinding1.getRoot().performClick();
        ThemePickerFragment picker = (ThemePickerFragment) top(activity);
        int before = ThemeColors.themes.indexOf(ThemeColors.getCurrentTheme());
        // Yields index 1 unless the current theme is already at 1, which yields 2; for example,
        // before 0 gives 1 and before 1 gives 2. The pick always differs from the current theme,
        // so the assertion cannot pass by accident.
        int chosen = before == 1 ? 2 : 1;
        RecyclerView list = picker.binding.colorList;
        // findViewHolderForAdapterPosition returns null for positions that have not been laid out,
        // so the list is given a size before position 1 or 2 is looked up.
        layOut(list, 2000, 200);
        ((ThemePickerFragment.ColorAdapter.ColorViewHolder) list.findViewHolderForAdapterPosition(chosen)).binding.rootFrame.performClick();
        picker.binding.applyButton.performClick();
        ShadowLooper.idleMainLooper();
        String name = ThemeColors.themes.get(chosen).name;
        assertEquals(name, ThemeColors.getCurrentTheme().name);

        openSettings(activity).binding.languageRow.performClick();
        LanguageFragment languages = (LanguageFragment) top(activity);
        layOut(languages.binding.listViewLanguages, 1000, 2000);
        // The row is found by the position of "fa" in languageCodes, so the test does not depend
        // on the list's order.
        languages.binding.listViewLanguages.findViewHolderForAdapterPosition(languages.languageCodes.indexOf("fa")).itemView.performClick();
        ShadowLooper.idleMainLooper();

        // The preference read follows, so the check does not rely only on the theme object kept in
        // memory.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get(); // the app again: the saved choices hold
        assertEquals(name, SmsApp.appContext.getSharedPreferences("mainconfig", 0).getString("theme", null));
        assertEquals(name, ThemeColors.getCurrentTheme().name);
        assertEquals("fa", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The flag is expected to agree with the right-to-left "fa" chosen above.
        assertTrue(LocaleHelper.getInstance().isRtl);
    }
}
