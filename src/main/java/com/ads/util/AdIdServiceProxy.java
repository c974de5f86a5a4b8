/*
 * Calls the Play services advertising id service over a raw binder, writing the parcels by hand.
 * getAdvertisingId writes the interface token and issues the first transaction code. It then
 * rethrows any remote exception carried in the reply and reads the id string. Both parcels are
 * recycled in finally.
 */
package com.ads.util;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

final class AdIdServiceProxy implements IInterface {
    private IBinder binder;

    public AdIdServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    public final String getAdvertisingId() {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data
                        .writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Flag 0 makes this a blocking two-way call, so the reply is filled before
                // transact returns.
                this.binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                // Throws if the service wrote an exception header, so readString runs only on
                // success.
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as RemoteException propagate unchanged, with no throws
            // clause.
            throw rethrow(thrown);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
