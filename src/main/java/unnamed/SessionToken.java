/*
 * Identifies a Custom Tabs session by its callback's binder. Two tokens are equal, and hash alike,
 * when their callbacks' binders are equal, so separate callback wrappers over one binder match.
 */
package unnamed;

import android.os.IBinder;
import android.support.customtabs.ICustomTabsCallback;

public class SessionToken {
    public final ICustomTabsCallback callback;

    public SessionToken(ICustomTabsCallback callback) {
        this.callback = callback;
    }

    public IBinder getCallbackBinder() {
        return callback.asBinder();
    }

    @Override
    public int hashCode() {
        return getCallbackBinder().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SessionToken && ((SessionToken) o).getCallbackBinder().equals(getCallbackBinder());
    }
}
