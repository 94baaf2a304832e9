/*
 * Starts with a saved login, logs out from the drawer and expects the login screen. It then
 * launches the app again and expects login once more, showing the saved login no longer leads to
 * the main screen.
 */
package com.pellaro.start;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.google.android.material.navigation.NavigationView;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.pinkoimpex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Test
    public void logoutReturnsToLoginAndTheNextStartStaysThere() throws Exception {
        Activity main = AppRun.startAs("retailer1", "pass123");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // until returns null on timeout, so assertNotNull fails the test if no Login screen
        // starts.
        assertNotNull(AppRun.until(screen -> screen instanceof Login, 5000));
        AppRun.launch();
        assertNotNull(AppRun.until(screen -> screen instanceof Login, 20000));
    }
}
