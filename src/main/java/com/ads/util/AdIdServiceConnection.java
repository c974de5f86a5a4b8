/*
 * Hands the binder delivered by a bound service to a thread waiting in takeBinder.
 * onServiceConnected puts the binder into a one-slot blocking queue, and takeBinder blocks until
 * it is there. Blocking the thread that delivers onServiceConnected would therefore wait forever.
 * Only one takeBinder call is allowed per instance.
 */
package com.ads.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

final class AdIdServiceConnection implements ServiceConnection {
    private boolean connected = false;
    /**
     * With capacity 1, a second put blocks until the first binder has been taken.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

    public final IBinder takeBinder() {
        try {
            if (this.connected) {
                // A second call fails here; rethrow passes the IllegalStateException on unchanged.
                throw new IllegalStateException();
            }
            this.connected = true;
            return this.binderQueue.take();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name,
                                         IBinder binder) {
        try {
            // If the put is interrupted, the binder is dropped and a waiting takeBinder keeps
            // blocking.
            this.binderQueue.put(binder);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
