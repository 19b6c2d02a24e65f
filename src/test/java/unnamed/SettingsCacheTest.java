/*
 * Checks the clear-cache screen reached from settings. A 4096-byte file written into the app's
 * Video media folder must be counted in the first cache item and in the action button's label.
 * Pressing the button must delete the file and bring that count to zero.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** The cache size shows in the settings and clears. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.settingscachetest") // a sandbox of its own, so ApiConfig loads after the server starts
public class SettingsCacheTest extends SettingsAppStart {
    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        MainActivity activity = start("5552002");
        File video = new File(SmsApp.mediaPath + File.separator + "Video", "v.mp4");
        // The folder is created first, since a fresh sandbox may not have it yet.
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        openSettings(activity).binding.clearCacheRow.performClick();
        ClearCacheFragment cache = (ClearCacheFragment) top(activity);
        assertEquals(4096, cache.items.get(0).size);
        // Only the digit 4 is required in the label, so the unit and formatting are left to the
        // screen. The label itself is the failure message.
        assertTrue(cache.binding.actionButton.getText().toString(), cache.binding.actionButton.getText().toString().contains("4"));
        cache.binding.actionButton.performClick();
        // await polls this condition, so it holds whether the delete runs at once or later.
        await("the video folder is cleared", () -> !video.exists() && cache.items.get(0).size == 0);
    }
}
