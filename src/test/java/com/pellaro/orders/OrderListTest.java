package com.pellaro.orders;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.google.android.material.navigation.NavigationView;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderListTest {
    @Test
    public void ordersListShowsTheBuyersOrders() throws Exception {
        AppRun.launch();
        Activity login = AppRun.until(s -> s instanceof Login, 20000);
        AppRun.logIn(login, "retailer1", "pass123");
        Activity main = AppRun.until(s -> s instanceof MainActivity, 20000);
        assertNotNull(main);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_orders, 0);
        AppRun.idle(3000);
        AppRun.shot(main);
    }
}
