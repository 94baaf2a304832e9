/*
 * Drives the custom payment screen as retailer1 through three submissions. An empty amount is
 * refused with a toast. An online transfer of 1500 with a gallery photo opens MakePayment. A cash
 * payment of 200 stays on the screen. The buyer's orders are then read back through WebServices to
 * check products, totals, the remark and the uploaded image.
 */
package com.pellaro.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milalor.util.HttpConnector;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.activity.CreateCustomPaymentActivity;
import com.pellaro.digitalcatalogue.fragment.MakePayment;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CustomPaymentTest {
    @Test
    public void aBuyerSendsAnOnlineTransferToThePaymentPageAndRecordsACashPayment() throws Exception {
        Activity main = AppRun.logIn("retailer1", "pass123");
        // as SubcategoryFragment's speed-dial entry "Custom payment" does (that home page is catalogue browsing's)
        main.startActivity(new Intent(main, CreateCustomPaymentActivity.class));
        // until waits for the top screen to match and returns null on timeout, which assertNotNull
        // turns into a failure.
        Activity pay = AppRun.until(screen -> screen instanceof CreateCustomPaymentActivity, 5000);
        assertNotNull(pay);
        AppRun.idle(1000);

        // no amount: nothing is sent
        pay.findViewById(R.id.create_button).performClick();
        assertEquals("Invalid Amount", ShadowToast.getTextOfLatestToast());

        // an online transfer: an order for the hidden "Online Transfer" product, then the payment page for it
        ((EditText) pay.findViewById(R.id.amount_edittext)).setText("1500");
        ((EditText) pay.findViewById(R.id.remarks_edittext)).setText("Advance for stitching");
        // a photo of the transfer slip, from the gallery
        File slip = File.createTempFile("slip", ".png");
        slip.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(slip)) {
            // A 40 by 60 bitmap filled with one colour and written as lossless PNG gives the
            // gallery answer a real image file.
            Bitmap photo = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xFF3F51B5);
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pay.findViewById(R.id.product_image_view).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the gallery item, which makes the screen
        // start a picker for a result.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.select_gallery));
        // The pending picker request is answered with RESULT_OK and a file Uri for the slip, as a
        // gallery would answer it.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(slip)));
        AppRun.idle(500);
        AppRun.shot(pay);
        pay.findViewById(R.id.create_button).performClick();
        // Submitting the transfer first creates the order and only then opens MakePayment, so the
        // wait allows up to 10000.
        Activity online = AppRun.until(screen -> screen instanceof MakePayment, 10000);
        assertNotNull(online);
        // The paymentData extra is Base64 text of UTF-8 JSON. Decoding it gives the data sent to
        // the payment page, whose netTotal is the amount with two decimals, so 1500 becomes
        // 1500.00.
        JsonObject data = JsonParser.parseString(new String(Base64.decode(online.getIntent().getStringExtra("paymentData"), Base64.DEFAULT), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("1500.00", data.get("netTotal").getAsString());
        // A successful submit clears the amount field, so the cash case below starts from an empty
        // field.
        assertEquals("", ((EditText) pay.findViewById(R.id.amount_edittext)).getText().toString());

        // cash: the order only, no payment page
        ((EditText) pay.findViewById(R.id.amount_edittext)).setText("200");
        ((RadioGroup) pay.findViewById(R.id.radio_group)).check(R.id.cash_radio);
        pay.findViewById(R.id.create_button).performClick();
        // With cash chosen, no MakePayment may appear within 3000, and until returns null when
        // none does.
        assertNull(AppRun.until(screen -> screen instanceof MakePayment, 3000));
        assertEquals("Submitted successfully", ShadowToast.getTextOfLatestToast());
        AppRun.shot(pay);

        // Orders come back newest first: index 0 is the later cash order of 200 and index 1 the
        // online transfer.
        ArrayList<QuoteRequest> orders = new WebServices().getQuoteRequests("All", AppProperty.buyerUserID);
        assertEquals("Cash", orders.get(0).getQuoteDetails().get(0).getProductName());
        assertEquals("200.00", orders.get(0).getNetTotal());
        assertEquals("Online Transfer", orders.get(1).getQuoteDetails().get(0).getProductName());
        assertEquals("Advance for stitching", orders.get(1).getRequestorComment());
        String image = orders.get(1).getImageList();
        // The stored image path lies under PINKOIMPEX/CustomizedImages/ and ends with the temp
        // file's name, which ties it to the uploaded slip.
        assertTrue(image, image.startsWith("PINKOIMPEX/CustomizedImages/") && image.endsWith(slip.getName()));
        // The body fetched from the image host must begin the way a PNG file header does when its
        // bytes are read as text.
        assertTrue(new HttpConnector().sendGet(AppProperty.IMAGEPATH + image).startsWith("\uFFFDPNG"));
    }
}
