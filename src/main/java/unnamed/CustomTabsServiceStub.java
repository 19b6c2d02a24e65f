/*
 * Decodes Binder transactions for the Custom Tabs service interface and forwards each one to the
 * enclosing service, reached by casting this to CustomTabsService.ServiceStub, so every concrete
 * subclass must be that type. Each handled code checks the interface token, reads its arguments in
 * the order the caller wrote them, calls one service method, and then writes no-exception and a
 * result.
 */
package unnamed;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;

import com.pelbenix.messenger.customtabs.CustomTabsService;

public abstract class CustomTabsServiceStub extends Binder implements IInterface {
    public CustomTabsServiceStub() {
        // Registers this object under the descriptor so that a same-process caller asking for that
        // interface gets this object instead of a proxy.
        attachInterface(this, "android.support.customtabs.ICustomTabsService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        Uri uri = null;
        Bundle bundle = null;
        Bundle bundle2 = null;
        Bundle bundle3 = null;
        // This code is answered with the descriptor string alone: there is no token check and no
        // service call.
        if (i == 1598968902) {
            reply.writeString("android.support.customtabs.ICustomTabsService");
            return true;
        }
        switch (i) {
            case 2:
                // enforceInterface rejects a parcel whose leading token is not this descriptor,
                // which is why every case calls it before reading any argument.
                parcel.enforceInterface("android.support.customtabs.ICustomTabsService");
                // Reads one long and passes it to warmup; the result is sent back as 1 for true
                // and 0 for false.
                boolean warmedUp = ((CustomTabsService.ServiceStub) this).outer.warmup(parcel.readLong());
                reply.writeNoException();
                reply.writeInt(warmedUp ? 1 : 0);
                return true;
            case 3: {
                parcel.enforceInterface("android.support.customtabs.ICustomTabsService");
                ICustomTabsCallback callback = ICustomTabsCallback.Stub.asInterface(parcel.readStrongBinder());
                CustomTabsService.ServiceStub service = (CustomTabsService.ServiceStub) this;
                SessionToken token = new SessionToken(callback);
                boolean created = false;
                // The death recipient is linked and recorded in deathRecipients under that map's
                // lock, keyed by the callback's binder, before newSession is asked. If linkToDeath
                // throws RemoteException, the catch swallows it, newSession is skipped and the
                // reply is 0.
                try {
                    BinderDeathCallback deathCallback = new BinderDeathCallback(service, token);
                    synchronized (service.outer.deathRecipients) {
                        callback.asBinder().linkToDeath(deathCallback, 0);
                        service.outer.deathRecipients.put(callback.asBinder(), deathCallback);
                    }
                    if (service.outer.newSession(token)) {
                        created = true;
                    }
                } catch (RemoteException unused) {
                }
                reply.writeNoException();
                reply.writeInt(created ? 1 : 0);
                return true;
            }
            case 4:
                parcel.enforceInterface("android.support.customtabs.ICustomTabsService");
                // Java evaluates arguments left to right, which keeps the reads in wire order:
                // callback binder, then a presence int and Uri, a presence int and Bundle, and
                // finally a typed list of Bundles; a presence int of 0 means null.
                boolean mayLaunch = ((CustomTabsService.ServiceStub) this).outer.mayLaunchUrl(new SessionToken(ICustomTabsCallback.Stub.asInterface(parcel.readStrongBinder())), parcel.readInt() != 0 ? Uri.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null, parcel.createTypedArrayList(Bundle.CREATOR));
                reply.writeNoException();
                reply.writeInt(mayLaunch ? 1 : 0);
                return true;
            case 5:
                parcel.enforceInterface("android.support.customtabs.ICustomTabsService");
                String string = parcel.readString();
                // A 0 marker means no Bundle follows, and null is passed on to extraCommand.
                if (parcel.readInt() != 0) {
                    bundle3 = Bundle.CREATOR.createFromParcel(parcel);
                }
                Bundle result = ((CustomTabsService.ServiceStub) this).outer.extraCommand(string, bundle3);
                reply.writeNoException();
                // A non-null result is sent as 1 followed by the Bundle, and null as a lone 0, so
                // the caller must read it back in that same shape.
                if (result != null) {
                    reply.writeInt(1);
                    result.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 6: {
                parcel.enforceInterface("android.support.customtabs.ICustomTabsService");
                ICustomTabsCallback callback = ICustomTabsCallback.Stub.asInterface(parcel.readStrongBinder());
                if (parcel.readInt() != 0) {
                    bundle2 = Bundle.CREATOR.createFromParcel(parcel);
                }
                boolean updated = ((CustomTabsService.ServiceStub) this).outer.updateVisuals(new SessionToken(callback), bundle2);
                reply.writeNoException();
                reply.writeInt(updated ? 1 : 0);
                return true;
            }
            case 7: {
                parcel.enforceInterface("android.support.customtabs.ICustomTabsService");
                ICustomTabsCallback callback = ICustomTabsCallback.Stub.asInterface(parcel.readStrongBinder());
                if (parcel.readInt() != 0) {
                    uri = Uri.CREATOR.createFromParcel(parcel);
                }
                boolean requested = ((CustomTabsService.ServiceStub) this).outer.requestPostMessageChannel(new SessionToken(callback), uri);
                reply.writeNoException();
                reply.writeInt(requested ? 1 : 0);
                return true;
            }
            case 8: {
                parcel.enforceInterface("android.support.customtabs.ICustomTabsService");
                ICustomTabsCallback callback = ICustomTabsCallback.Stub.asInterface(parcel.readStrongBinder());
                String readString = parcel.readString();
                if (parcel.readInt() != 0) {
                    bundle = Bundle.CREATOR.createFromParcel(parcel);
                }
                // Unlike the other cases, the service's int result is written unchanged rather
                // than as a boolean.
                int postResult = ((CustomTabsService.ServiceStub) this).outer.postMessage(new SessionToken(callback), readString, bundle);
                reply.writeNoException();
                reply.writeInt(postResult);
                return true;
            }
            default:
                // Other codes go to Binder, which handles its standard transactions and returns
                // false for unknown ones.
                return super.onTransact(i, parcel, reply, flags);
        }
    }
}
