/*
 * After an online login through saved preferences, clears the user id, removes the active network
 * and starts the app again. Reaching the main screen with buyerUserID back at 2 shows the id was
 * restored from what the online login stored.
 */
package com.pellaro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineLoginTest {
    @Test
    public void withoutAConnectionTheLoginStoredByAnOnlineLoginIsUsed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppRun.startAs("retailer1", "pass123");

        // Set to 0 first, so the value 2 checked below can only come from the offline start.
        AppProperty.buyerUserID = 0;
        // With no active network info, code that asks the ConnectivityManager sees the device as
        // offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppRun.launch();
        assertNotNull(AppRun.until(screen -> screen instanceof MainActivity, 20000));
        assertEquals(2, AppProperty.buyerUserID);
    }
}
