/*
 * Gives access to one SharedPreferences file per account for search history, opened on first use
 * and cached by the Lazy; remove deletes one stored key synchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbenix.messenger.app.SmsApp;

public final class SearchHistory {
    public final kotlin.Lazy historyPrefs;

    public SearchHistory(int accountId) {
        final class PrefsSupplier extends kotlin.jvm.internal.Lambda<SharedPreferences> implements kotlin.jvm.functions.Function0<SharedPreferences> {
            @Override
            public SharedPreferences invoke() {
                Context context = SmsApp.appContext;
                // Account 2, for example, uses the file search_history_2; MODE_PRIVATE limits the
                // file to this app.
                return context.getSharedPreferences("search_history_" + accountId, Context.MODE_PRIVATE);
            }
            public PrefsSupplier() {
                super(0);
            }
        }
        // Kotlin's lazy defaults to synchronized initialization, so concurrent first calls to
        // getPrefs open the file only once.
        historyPrefs = kotlin.LazyKt.lazy(new PrefsSupplier());
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) historyPrefs.getValue();
    }

    public final boolean remove(String key) {
        Preconditions2.checkNotNullParameter(key, "key");
        Preconditions2.checkNotNullParameter(key, "key");
        // A missing key returns false without opening an editor. commit writes on the calling
        // thread and returns whether the write succeeded.
        if (getPrefs().contains(key)) {
            return getPrefs().edit().remove(key).commit();
        }
        return false;
    }
}
