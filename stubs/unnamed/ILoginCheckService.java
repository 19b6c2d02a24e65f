// Stand-in for the app store's login-check AIDL interface (not served by any registry); it always reports "not logged in".
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface ILoginCheckService extends IInterface {
    boolean isLoggedIn();

    abstract class Stub {
        public static class Proxy implements ILoginCheckService {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isLoggedIn() {
                return false;
            }
        }
    }
}
