/*
 * Server-side Binder stub for the Custom Tabs post-message interface: onTransact checks the
 * interface token, reads a callback binder and the arguments from the Parcel, wraps the binder
 * through ProxyHelper, forwards the call and writes a no-exception reply.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PostMessageServiceStub extends Binder implements IInterface {
    public PostMessageServiceStub() {
        // Registers this object under the descriptor so queryLocalInterface returns it to
        // in-process callers.
        attachInterface(this, "android.support.customtabs.IPostMessageService");
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Bundle _arg1 = null;
        switch (code) {
            case 2:
                data.enforceInterface("android.support.customtabs.IPostMessageService");
                IBinder b = data.readStrongBinder();
                // A nonzero int means a Bundle follows in the parcel; zero means null extras.
                ProxyHelper.instance.asInterface(b).onMessageChannelReady(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : _arg1);
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("android.support.customtabs.IPostMessageService");
                IBinder b2 = data.readStrongBinder();
                // The message string is read before the Bundle flag, matching the order the caller
                // writes them.
                ProxyHelper.instance.asInterface(b2).onPostMessage(data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : _arg1);
                reply.writeNoException();
                return true;
            // Interface query transaction: it answers with the descriptor string.
            case 1598968902:
                reply.writeString("android.support.customtabs.IPostMessageService");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
