/*
 * Starts a RefreshData task when the device is online and the user is not logged out, then lets
 * IntentService handle the intent on its worker thread. That handler only broadcasts the
 * MESSAGE_PROCESSED action with the default category, and does not wait for RefreshData.
 */
package com.pellaro.digitalcatalogue.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.pellaro.async.RefreshData;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.WebServices;

public class HomeCachingService extends IntentService {

    WebServices webServices = new WebServices();

    public HomeCachingService() {
        super("HomeCachingService");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // RefreshData is started only when online and AppProperty.logout is false, but the
        // broadcast in onHandleIntent is sent in every case.
        if (webServices.isOnline()) {
            if (!AppProperty.logout) {
                new RefreshData().execute();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.pellaro.intent.action.MESSAGE_PROCESSED");
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        sendBroadcast(broadcastIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

}
