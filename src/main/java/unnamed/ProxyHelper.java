package unnamed;

import android.os.IBinder;
import android.support.customtabs.ICustomTabsCallback;

/**
 * Turns the binder a Custom Tabs client passes to PostMessageService into its callback interface.
 */
public class ProxyHelper {
    public static final ProxyHelper instance = new ProxyHelper();

    public ICustomTabsCallback asInterface(IBinder binder) {
        return ICustomTabsCallback.Stub.asInterface(binder);
    }
}
