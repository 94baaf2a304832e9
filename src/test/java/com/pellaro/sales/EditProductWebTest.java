/*
 * Checks that an admin's product edit button opens the admin web page, and that the page saves a
 * product the app then shows. The shadowed web view records the URL and post data it was asked to
 * load. The test replays that sign-in with HttpURLConnection and follows the redirect by hand with
 * the session cookie. It then posts one refused form and one accepted form. open, read and row are
 * static and package-private, so other tests in the package can call them.
 */
package com.pellaro.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milalor.util.PreferenceManager;
import com.pellaro.dclist.Constants;
import com.pellaro.albums.InformationPagesTest.PostingWebView;
import com.pellaro.digitalcatalogue.activity.AdminWebActivity;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PostingWebView.class)
public class EditProductWebTest {
    @Test
    public void anAdminEditsAProductOnTheWebPageItsEditButtonOpens() throws Exception {
        PreferenceManager.setBooleanPreference(RuntimeEnvironment.getApplication(), "deletetutorial", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = AppRun.logIn("admin", "admin123");
        AppRun.idle(1500);
        // Tapping the first home grid row opens the product list that the edit button is read
        // from.
        row(main, "home_grid_rv", 0).itemView.performClick();
        AppRun.idle(1500);
        AppRun.shot(main);

        // the first product's edit button opens the web admin page for that product
        int id = Constants.productsToDisplay.get(0).getProductId();
        View edit = row(main, "product_rv", 0).itemView.findViewById(com.pellaro.pinkoimpex.R.id.update_product_webview_iv);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        Activity web = AppRun.until(s -> s instanceof AdminWebActivity, 5000);
        assertNotNull(web);
        AppRun.shot(web);
        // The web view is sent to the sign-in page first, not straight to the product page.
        assertEquals(AppRun.host() + "pinkoimpex/loginvalidation.jsp", PostingWebView.url);

        // what the web view shows: the sign-in goes on to the product's page with its values
        HttpURLConnection signIn = open(PostingWebView.url, PostingWebView.data);
        // Redirects are not followed, so the 302 and its Location header can be read.
        assertEquals(302, signIn.getResponseCode());
        // Keeps only the name=value part of the first Set-Cookie header and drops attributes such
        // as Path, which is the form a Cookie request header takes.
        String cookie = signIn.getHeaderField("Set-Cookie").split(";")[0];
        // Resolves Location against the sign-in URL, so a relative redirect becomes an absolute
        // URL.
        String page = new URL(new URL(PostingWebView.url), signIn.getHeaderField("Location")).toString();
        assertEquals(AppRun.host() + "pinkoimpex/add-product.jsp?productId=" + id, page);
        String form = read(open(page, null, cookie));
        assertTrue(form, form.contains(Constants.productsToDisplay.get(0).getName()) && form.contains("Save"));

        // a wrong entry (no name) is refused; a new name and price are saved and the app's list shows them
        assertTrue(read(open(page, "name=&itemCode=X".getBytes(), cookie)).contains("Name and item code are required"));
        String item = Constants.productsToDisplay.get(0).getItemCode();
        // Sends the product's own item code back unchanged, so only the name, price and status
        // change.
        String saved = read(open(page, ("productId=" + id + "&name=Rose+Anarkali+Kurti&itemCode=" + item + "&price1=2099&displayStatus=Active").getBytes(), cookie));
        assertTrue(saved, saved.contains("Saved") && saved.contains("Rose Anarkali Kurti"));
        web.finish();
        AppRun.idle(500);
        // Going back and reopening the first row reloads the list, so the first product must carry
        // the name saved through the web page.
        main.onBackPressed();
        AppRun.idle(1500);
        row(main, "home_grid_rv", 0).itemView.performClick();
        AppRun.idle(1500);
        AppRun.shot(main);
        assertEquals("Rose Anarkali Kurti", Constants.productsToDisplay.get(0).getName());
    }

    /**
     * Builds a connection that does not follow redirects and sends only the first cookie argument.
     * A non-null body enables output and is written at once. With no body, nothing is sent until
     * the caller reads the status or content.
     */
    static HttpURLConnection open(String url, byte[] data, String... cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        if (cookie.length > 0) c.setRequestProperty("Cookie", cookie[0]);
        if (data != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(data);
            }
        }
        return c;
    }

    static String read(HttpURLConnection c) throws Exception {
        // Reads the whole body as UTF-8. For an error status getInputStream throws instead, which
        // fails the test.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static RecyclerView.ViewHolder row(Activity a, String list, int position) {
        RecyclerView rv = (RecyclerView) AppRun.view(a, list);
        // Measures and lays out the list at exactly 720 by 1280 pixels so its view holders exist.
        // findViewHolderForAdapterPosition returns null for any position that is not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position);
    }
}
