/*
 * Reacts to the death of a session's callback binder by unlinking that binder's death recipient
 * and removing its entry from the service's deathRecipients map, which is keyed by binder and
 * shared with the service.
 */
package unnamed;

import android.os.IBinder;

import com.pelbenix.messenger.customtabs.CustomTabsService;

import java.util.NoSuchElementException;

public class BinderDeathCallback implements IBinder.DeathRecipient {
    public final CustomTabsService.ServiceStub connection;
    public final SessionToken session;
    public BinderDeathCallback(CustomTabsService.ServiceStub serviceBinder,
                               SessionToken session) {

        this.connection = serviceBinder;
        this.session = session;
    }

    @Override
    public void binderDied() {
        CustomTabsService service = this.connection.outer;
        SessionToken sessionToken = this.session;
        try {
            // Holding the map's lock makes the lookup, unlink and removal one step for any other
            // code that locks the same map.
            synchronized (service.deathRecipients) {
                IBinder binder = sessionToken.getCallbackBinder();
                // When unlinkToDeath throws NoSuchElementException, the exception is swallowed and
                // the remove call below is not reached.
                binder.unlinkToDeath(service.deathRecipients.get(binder), 0);
                service.deathRecipients.remove(binder);
            }
        } catch (NoSuchElementException e) {
        }
    }
}
