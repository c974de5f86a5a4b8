package com.ads.util;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

/**
 * Reads the advertising id from the Play services binder in the background and keeps it in
 * AdIdHelper.adId. Any failure leaves the id as it was.
 */
final class AdIdFetchTask extends AsyncTask {
    private final Context context;

    AdIdFetchTask(Context context) {
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        AdIdServiceConnection connection = new AdIdServiceConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        try {
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    AdIdHelper.adId = new AdIdServiceProxy(connection.takeBinder()).getAdvertisingId();
                } finally {
                    context.unbindService(connection);
                }
            }
        } catch (Throwable thrown) {
        }
        return null;
    }
}
