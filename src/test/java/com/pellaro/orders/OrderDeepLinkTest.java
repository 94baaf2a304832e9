/*
 * Follows an "updateorder" link into the app with no one signed in. Login details are stored in
 * shared preferences first. A link whose data parameter is Base64 of "orderid=1" is built and
 * started in DeeplinkHandler. The test expects to land on the details of order 1, with
 * AppProperty.notificationOrderId at 0 afterwards.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.TextView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.deeplinks.DeeplinkHandler;
import com.pellaro.digitalcatalogue.InputQueryCart;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderDeepLinkTest {
    @Test
    public void anUpdateOrderLinkEndsOnThatOrdersDetails() throws Exception {
        // commit() writes the preferences before returning, so the handler reads the stored login
        // and password when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE)
                .edit().putString("loginid", "retailer1").putString("password", "pass123").commit();
        AppRun.host();
        // URL_SAFE uses '-' and '_' in place of '+' and '/'. NO_WRAP leaves out line breaks.
        // Together they keep the value usable inside the query string.
        String data = Base64.encodeToString("orderid=1".getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://link.catalogue.example/sharer.php?nid=7&type=updateorder&data=" + data));
        Robolectric.buildActivity(DeeplinkHandler.class, link).setup();
        Activity details = AppRun.until(s -> s instanceof InputQueryCart, 30000);
        assertNotNull(details);
        // text3 shows the number of order 1, so the order id from the link was used.
        assertEquals("PI/2024/0001", ((TextView) details.findViewById(R.id.text3)).getText().toString());
        assertEquals(0, AppProperty.notificationOrderId);
    }
}
