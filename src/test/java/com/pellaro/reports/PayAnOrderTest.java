package com.pellaro.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.milalor.util.HttpConnector;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.fragment.MakePayment;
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
        AppRun.launch();
        Activity login = AppRun.until(screen -> screen instanceof Login, 20000);
        AppRun.logIn(login, "retailer1", "pass123");
        Activity main = AppRun.until(screen -> screen instanceof MainActivity, 20000);
        assertNotNull(main);

        // as the order screens (TabFragment, InputQueryCart) do: the order's payment data, then the payment screen
        String data = new HttpConnector().sendPost(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GetEncryptedPaymentData", "quoteId=1");
        assertFalse(data.isEmpty());
        main.startActivity(new Intent(main, MakePayment.class).putExtra("paymentData", data).putExtra("from_order", true));
        Activity pay = AppRun.until(screen -> screen instanceof MakePayment, 5000);
        assertNotNull(pay);
        WebView web = pay.findViewById(R.id.payment_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppRun.host() + "pay/onlinepayment/makepayment.jsp?source=Android&d="));

        // the page the web view shows: the order and its amount, a button to pay
        String page = new HttpConnector().sendGet(url);
        assertTrue(page, page.contains("PI/2024/0001") && page.contains("1498.00") && page.contains("Pay now"));

        // back by mistake: the screen asks, the buyer stays
        pay.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.button_cancel).performClick();
        assertFalse(ask.isShowing());
        assertFalse(pay.isFinishing());

        // "Pay now" posts the form; the answer records the payment and tells the app through its JavaScript interface
        String paid = new HttpConnector().sendPost(url.substring(0, url.indexOf('?')), url.substring(url.indexOf("d=")));
        assertTrue(paid, paid.contains("Paid, reference TXN") && paid.contains("Android.close('success')"));
        Object android = shadowOf(web).getJavascriptInterface("Android");
        android.getClass().getMethod("close", String.class).invoke(android, "success");
        assertEquals("Payment is success", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertTrue(new HttpConnector().sendGet(url).contains("Paid, reference TXN"));
    }
}
