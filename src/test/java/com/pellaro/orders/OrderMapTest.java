/*
 * Checks that the first order's navigation button opens MapsActivity with that order's delivery
 * point and a title that ends with the order number and its status.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.pellaro.digitalcatalogue.MapsActivity;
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
public class OrderMapTest {
    @Test
    public void anOrdersDeliveryPointOpensOnTheMap() throws Exception {
        Activity main = AppRun.logIn("retailer1", "pass123");
        Shop.order(0, "createQuotationRequest", 1011, 1, 2021, 1);
        GridView list = OrderListTest.openOrders(main);
        View track = list.getAdapter().getView(0, null, list).findViewById(R.id.navigation_ib);
        // The button must be visible before it is clicked.
        assertEquals(View.VISIBLE, track.getVisibility());
        track.performClick();
        Activity map = AppRun.until(s -> s instanceof MapsActivity, 10000);
        assertNotNull(map);
        // Reads latitude with a default of 0, so a missing extra fails. It compares with a
        // tolerance of 1e-6.
        assertEquals(26.4499, map.getIntent().getDoubleExtra("latitude", 0), 1e-6);
        // The title must end with "/0002 (Ordered)". The assertion message prints the actual
        // title.
        assertTrue(map.getTitle().toString(), map.getTitle().toString().endsWith("/0002 (Ordered)"));
    }
}
