/*
 * Logs in as retailer1 with a wrong password, checks that the app does not reach MainActivity
 * within 5000 ms, and expects the device-aware invalid-login toast.
 */
package com.pellaro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.pinkoimpex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WrongPasswordTest {
    @Test
    public void aWrongPasswordStaysOnLoginWithTheServersMessage() throws Exception {
        AppRun.launch();
        Activity login = AppRun.until(screen -> screen instanceof Login, 20000);
        assertNotNull(login);
        AppRun.logIn(login, "retailer1", "wrong");
        // A null from until means no MainActivity appeared within 5000 ms; the toast is read only
        // after that wait.
        assertNull(AppRun.until(screen -> screen instanceof MainActivity, 5000));
        // the server refuses with "Invalid Login ID or Password"; with the IMEI restriction on (the app's
        // default) the app names the device too
        assertEquals(login.getString(R.string.invalid_login_id_or_password_or_device_id), ShadowToast.getTextOfLatestToast());
    }
}
