package com.pellaro.start;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.navigation.NavigationView;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.pinkoimpex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Test
    public void logoutReturnsToLoginAndTheNextStartStaysThere() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE)
                .edit().putString("loginid", "retailer1").putString("password", "pass123").commit();
        AppRun.launch();
        Activity main = AppRun.until(screen -> screen instanceof MainActivity, 20000);
        assertNotNull(main);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertNotNull(AppRun.until(screen -> screen instanceof Login, 5000));
        AppRun.launch();
        assertNotNull(AppRun.until(screen -> screen instanceof Login, 20000));
    }
}
