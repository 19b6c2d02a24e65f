/*
 * Keeps recent searches for each account in its own private SharedPreferences file, named
 * recent_search_ followed by the owner's account id; remove deletes one key from that file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbenix.messenger.app.SmsApp;

public final class RecentSearchStore {
    public final GroupUserSearch owner;

    public RecentSearchStore(GroupUserSearch owner) {
        this.owner = owner;
    }

    public SharedPreferences getSharedPref() {
        return SmsApp.appContext.getSharedPreferences("recent_search_" + owner.accountId, Context.MODE_PRIVATE);
    }

    public void remove(String key) {
        // apply updates memory at once and writes to disk in the background, so the caller isn't
        // blocked and gets no success flag.
        getSharedPref().edit().remove(key).apply();
    }
}
