// Stand-in for Play services' advertising-id service (the binder behind its START intent).
package standin;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.UUID;

/**
 * Answers the first call transaction (getId) with a random UUID string, after checking the interface token.
 */
public final class AdIdService extends Binder {
    public static final String DESCRIPTOR =
            "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        if (code == FIRST_CALL_TRANSACTION) {
            data.enforceInterface(DESCRIPTOR);
            reply.writeNoException();
            reply.writeString(UUID.randomUUID().toString());
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
