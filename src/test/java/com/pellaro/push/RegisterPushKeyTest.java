/*
 * Checks that a device key already stored in the app's shared preferences reaches the server's
 * record of the admin after the admin logs in. The test starts a CatalogueServer, points the app
 * at it through the dc.host system property and seeds the key. It then logs in and polls the
 * server-side user record, read by reflection, until that record gains an adminGcmKey field.
 */
package com.pellaro.push;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.server.CatalogueServer;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class RegisterPushKeyTest {
    @Test
    public void anAdminsDeviceKeyIsRegisteredForTheAdminsPushes() throws Exception {
        CatalogueServer server = CatalogueServer.start(0);
        // The property is set before the app starts, so that its requests go to this server's
        // baseUrl.
        System.setProperty("dc.host", server.baseUrl());
        RuntimeEnvironment.getApplication().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE).edit()
                .putString("gcmkey", "fcm-device-7f3a").commit();
        AppRun.startAs("admin", "admin123");
        JsonObject admin = user(server, "admin");
        // The same JsonObject is polled without being fetched again, so this only works if the
        // server writes into that live record. If the field never appears within 250 idles, get
        // returns null and the assertion below fails with a NullPointerException.
        for (int i = 0; i < 250 && !admin.has("adminGcmKey"); i++) {
            AppRun.idle(40);
        }
        assertEquals("fcm-device-7f3a", admin.get("adminGcmKey").getAsString());
    }

    // the server replacement's own record of a user
    private static JsonObject user(CatalogueServer server, String loginId) throws ReflectiveOperationException {
        // The private store field and its private user(String) method are reached by reflection,
        // so renaming either one breaks this helper at run time rather than at compile time.
        Field store = CatalogueServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object users = store.get(server);
        Method user = users.getClass().getDeclaredMethod("user", String.class);
        user.setAccessible(true);
        return (JsonObject) user.invoke(users, loginId);
    }
}
