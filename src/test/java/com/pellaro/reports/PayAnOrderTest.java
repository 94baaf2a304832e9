/*
 * Follows a retailer paying an order. An order is placed through Shop, its row in the orders list
 * shows Pay now, and tapping it opens MakePayment with a web view on the server's payment page.
 * The test fetches and posts that page itself with HttpConnector. It then calls the web view's
 * Android JavaScript interface as the page would and checks the toast, that the screen finishes
 * and that the page now shows the payment.
 */
package com.pellaro.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.webkit.WebView;

import com.milalor.util.HttpConnector;
import com.pellaro.digitalcatalogue.fragment.MakePayment;
import com.pellaro.orders.OrderListTest;
import com.pellaro.orders.Shop;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PayAnOrderTest {
    @Test
    public void theBuyerPaysAnOrderOnTheServersPaymentPage() throws Exception {
        Activity main = AppRun.logIn("retailer1", "pass123");

        // a new, unpaid order ("Ordered", in the merchant's pay_now_status_list): its row in Orders shows Pay now
        assertTrue(Shop.order(0, "createQuotationRequest", 1011, 2) > 0);
        GridView list = OrderListTest.openOrders(main);
        // The row view for position 0 is built straight from the adapter instead of being read
        // from the grid.
        View row = list.getAdapter().getView(0, null, list);
        TextView payNow = row.findViewById(R.id.payment_tv);
        assertEquals(View.VISIBLE, payNow.getVisibility());
        payNow.performClick();
        Activity pay = AppRun.until(screen -> screen instanceof MakePayment, 10000);
        assertNotNull(pay);
        WebView web = pay.findViewById(R.id.payment_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The web view's last URL must be the payment page on the app's host, with source=Android
        // and a d parameter.
        assertTrue(url, url.startsWith(AppRun.host() + "pay/onlinepayment/makepayment.jsp?source=Android&d="));

        // the page the web view shows: the order's amount, a button to pay
        String page = new HttpConnector().sendGet(url);
        // A plain GET of the same URL returns the page's HTML, which must show 1572.90 as the
        // order's amount.
        assertTrue(page, page.contains("Amount 1572.90") && page.contains("Pay now"));

        // back by mistake: the screen asks, the buyer stays
        pay.onBackPressed();
        // Back opens a confirm dialog instead of leaving; cancelling closes it and the screen
        // stays open.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.button_cancel).performClick();
        assertFalse(ask.isShowing());
        assertFalse(pay.isFinishing());

        // "Pay now" posts the form; the answer records the payment and tells the app through its JavaScript interface
        String paid = new HttpConnector().sendPost(url.substring(0, url.indexOf('?')), url.substring(url.indexOf("d=")));
        // The post goes to the page URL without its query and sends the d=... part as the body.
        // The answer must show the payment reference and the call to Android.close with 'success'.
        assertTrue(paid, paid.contains("Paid, reference TXN") && paid.contains("Android.close('success')"));
        // The page's script does not run here, so the test invokes the registered interface's
        // close method by reflection with the same 'success'.
        Object android = shadowOf(web).getJavascriptInterface("Android");
        android.getClass().getMethod("close", String.class).invoke(android, "success");
        assertEquals("Payment is success", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        // A fresh GET shows that the server has kept the payment.
        assertTrue(new HttpConnector().sendGet(url).contains("Paid, reference TXN"));
    }
}
