/*
 * Checks that SearchHistory.remove deletes a stored query from the instance's SharedPreferences
 * and reports whether the query was there.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelbenix.messenger.app.SmsApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SearchHistoryTest {

    @Test
    public void removeDeletesAStoredQueryOnlyOnce() {
        // The static application context is set before any SearchHistory is built.
        SmsApp.appContext = RuntimeEnvironment.getApplication();
        SearchHistory history = new SearchHistory(1);
        history.getPrefs().edit().putLong("cats", 5L).commit();

        assertTrue(history.remove("cats"));
        assertFalse(history.getPrefs().contains("cats"));
        // A second remove finds nothing and returns false. History 2 never sees the key, so
        // instances with different numbers keep separate stores.
        assertFalse(history.remove("cats"));
        assertFalse(new SearchHistory(2).getPrefs().contains("cats"));
    }
}
