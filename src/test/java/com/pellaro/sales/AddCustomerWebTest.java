/*
 * Checks the drawer's Add customer entry for sales1. The entry opens AddUserWeviewActivity, whose
 * web view posts a sign-in that the PostingWebView shadow records as url and data. The test
 * replays that post with EditProductWebTest's open and read helpers and follows the redirect with
 * the session cookie to the customer form. It then adds the same customer twice and looks for it
 * among the users under parent 3.
 */
package com.pellaro.sales;

import static com.pellaro.sales.EditProductWebTest.open;
import static com.pellaro.sales.EditProductWebTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.SparseArray;

import com.google.android.material.navigation.NavigationView;
import com.milalor.util.PreferenceManager;
import com.pellaro.albums.InformationPagesTest.PostingWebView;
import com.pellaro.dclist.Customer;
import com.pellaro.digitalcatalogue.AddUserWeviewActivity;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PostingWebView.class)
public class AddCustomerWebTest {
    @Test
    public void staffAddACustomerOnTheWebFormOfTheDrawersAddCustomer() throws Exception {
        PreferenceManager.setBooleanPreference(RuntimeEnvironment.getApplication(), "deletetutorial", true);
        Activity main = AppRun.logIn("sales1", "sales123");
        NavigationView drawer = main.findViewById(R.id.nav_view);
        assertTrue(drawer.getMenu().findItem(R.id.nav_add_customer).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.nav_add_customer, 0);
        Activity web = AppRun.until(s -> s instanceof AddUserWeviewActivity, 5000);
        assertNotNull(web);

        // what the web view shows: the sign-in goes on to the customer form, whose post adds the customer under sales1
        HttpURLConnection signIn = open(PostingWebView.url, PostingWebView.data);
        // The sign-in must answer with a 302 redirect. The part of Set-Cookie before the first ';'
        // is the name=value pair that keeps the session for later requests.
        assertEquals(302, signIn.getResponseCode());
        String cookie = signIn.getHeaderField("Set-Cookie").split(";")[0];
        // Location is resolved against the sign-in URL, so a relative redirect still becomes a
        // full address.
        String page = new URL(new URL(PostingWebView.url), signIn.getHeaderField("Location")).toString();
        assertTrue(page, page.endsWith("/pinkoimpex/add-customer.jsp"));
        assertTrue(read(open(page, null, cookie)).contains("<input name='mobile'>"));
        String form = "name=Kothari+Sarees&mobile=9222222222&password=pass22&city=Udaipur";
        assertTrue(read(open(page, form.getBytes(), cookie)).contains("Customer Kothari Sarees added"));
        // The same form posted again is refused, because the mobile number is the login id and is
        // already registered.
        assertTrue(read(open(page, form.getBytes(), cookie)).contains("Login ID 9222222222 is already registered"));
        // Parent id 3 is the one the test expects the customer to be added under.
        SparseArray<Customer> mine = new WebServices().getUsersByParentId(3);
        Customer added = null;
        // The loop keeps the last customer named Kothari Sarees.
        for (int i = 0; i < mine.size(); i++) if (mine.valueAt(i).getCustName().equals("Kothari Sarees")) added = mine.valueAt(i);
        assertNotNull(added);
        assertEquals("Udaipur", added.getCustUserCity());
    }
}
