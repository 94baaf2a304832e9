/*
 * Checks the information pages reached from the drawer: the about page's text and its dial and
 * mail intents, the makers page's contact buttons, and two pages that sign in by posting form data
 * to a web view. PostingWebView takes over WebView.postUrl and keeps the posted address and body
 * in statics instead of loading them. The post helper then sends those same bytes with
 * HttpURLConnection and returns the page text, which the tests search for the expected content.
 */
package com.pellaro.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.pellaro.digitalcatalogue.OrderDetailsWeviewActivity;
import com.pellaro.digitalcatalogue.fragment.AboutUsFragment;
import com.pellaro.digitalcatalogue.fragment.DigitalCatelogFragment;
import com.pellaro.digitalcatalogue.fragment.PointsSummaryFragment;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = InformationPagesTest.PostingWebView.class)
public class InformationPagesTest {

    @Test
    public void aboutAndMakersPagesReachTheMerchantsConfiguredContacts() throws Exception {
        Activity main = AppRun.startAs("retailer1", "pass123");
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_about, 0);
        AppRun.idle(300);
        View about = ((AboutUsFragment) AlbumsTest.top(main)).getView();
        assertEquals("Pinko Impex: ethnic wear wholesale since 1998.", ((TextView) about.findViewById(R.id.aboutClient)).getText().toString());
        // A contact the merchant has not configured leaves its button GONE.
        assertEquals(View.GONE, about.findViewById(R.id.facebook).getVisibility());
        AppRun.shot(main);
        about.findViewById(R.id.call).performClick();
        // getNextStartedActivity removes and returns the oldest unread started intent, so each
        // click is checked against the intent it started.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+91 0000000000", dial.getData().toString());
        about.findViewById(R.id.email).performClick();
        assertEquals("mailto:orders@pinkoimpex.example", shadowOf(main).getNextStartedActivity().getData().toString());

        drawer.getMenu().performIdentifierAction(R.id.nav_bizmate, 0);
        AppRun.idle(300);
        View makers = ((DigitalCatelogFragment) AlbumsTest.top(main)).getView();
        // Visibility is checked for each button before the visible one is tapped.
        assertEquals(View.VISIBLE, makers.findViewById(R.id.whatsApp).getVisibility());
        assertEquals(View.GONE, makers.findViewById(R.id.skype).getVisibility());
        AppRun.shot(main);
        makers.findViewById(R.id.whatsApp).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=910000000000", shadowOf(main).getNextStartedActivity().getData().toString());
    }

    @Test
    public void pointsPageShowsTheSignedInUsersPoints() throws Exception {
        Activity main = AppRun.startAs("retailer1", "pass123");
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // The points item must be visible in the drawer for this user before it is opened.
        assertTrue(drawer.getMenu().findItem(R.id.nav_points).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.nav_points, 0);
        AppRun.idle(300);
        assertTrue(AlbumsTest.top(main) instanceof PointsSummaryFragment);
        // Re-sends the exact bytes the page posted, so the server receives the app's own sign-in
        // form.
        String page = post(PostingWebView.url, PostingWebView.data);
        assertTrue(page, page.contains("65 points"));
        // the same page with a wrong password shows no one's points
        String refused = post(PostingWebView.url, "username=retailer1&password=wrong".getBytes());
        // Any mention of points fails the check, not only a score.
        assertFalse(refused, refused.contains("points"));
    }

    @Test
    public void webOrderListSignsInAndListsTheUsersOrders() throws Exception {
        Activity main = AppRun.startAs("retailer1", "pass123");
        // The activity is started directly rather than from the drawer; once it is on top, its web
        // view must already have posted to the login validation page.
        main.startActivity(new Intent(main, OrderDetailsWeviewActivity.class));
        Activity web = AppRun.until(screen -> screen instanceof OrderDetailsWeviewActivity, 5000);
        assertNotNull(web);
        assertTrue(PostingWebView.url.endsWith("/loginvalidation.php"));
        String page = post(PostingWebView.url, PostingWebView.data);
        assertTrue(page, page.contains("PI/2024/0001") && page.contains("Delivered"));
    }

    /**
     * setDoOutput makes the request carry data as a POST body. The whole response is read as
     * UTF-8, and an error status of 400 or above makes getInputStream throw, failing the test.
     */
    static String post(String url, byte[] data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(data);
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The web view: keeps what the app posts, as a browser engine would send it. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Statics the tests read after the activity posts; each postUrl call overwrites them, so
         * only the latest post is kept.
         */
        public static String url;
        public static byte[] data;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            PostingWebView.url = url;
            PostingWebView.data = data;
        }
    }
}
