/*
 * Covers writing a product onto an NFC tag and reading such a tag back into a sales order.
 * Robolectric's mock tag takes no NDEF. ndefTag builds a tag that does, with a dynamic-proxy
 * service that records the message written to it. The test compares that message with a payload
 * built the same way the app builds one. Tag arrival is simulated by calling onNewIntent with the
 * tag as an extra, and snackbar() reads the outcome from the window's view tree.
 */
package com.pellaro.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.android.material.navigation.NavigationView;
import com.milalor.util.CryptUtil;
import com.milalor.util.NFCManager;
import com.milalor.util.PreferenceManager;
import com.pellaro.catalogue.BrowseCategoryTest;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.activity.NFCWrite;
import com.pellaro.digitalcatalogue.invoice.AddInvoice;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.lang.reflect.Proxy;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NfcTest {
    /**
     * Searches the view tree depth-first for the snackbar's text view and returns its text, or
     * null when no snackbar is attached.
     */
    private static String snackbar(View v) {
        if (v instanceof TextView && v.getId() == R.id.snackbar_text) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = snackbar(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        return null;
    }

    /** A tag that takes NDEF; its service keeps the message written to it in written[0]. */
    private static Tag ndefTag(NdefMessage[] written) {
        Bundle ndef = new Bundle();
        // These extras give a 1024-byte capacity, a read-write card state and NFC Forum type 2,
        // which Ndef reads when it builds its view of the tag.
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 1024);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        // Every call on the service succeeds: boolean methods return true, int methods return 0
        // and the rest return null. An ndefWrite call stores its second argument, the message, in
        // written[0].
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[]{INfcTag.class}, (proxy, m, args) -> {
            if (m.getName().equals("ndefWrite")) written[0] = (NdefMessage) args[1];
            if (m.getReturnType() == boolean.class) return true;
            return m.getReturnType() == int.class ? 0 : null;
        });
        // A tag with a fixed four-byte id, one NDEF technology with the extras above, and the
        // proxy as its service.
        Tag tag = new Tag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.NDEF}, new Bundle[]{ndef}, 1, 0L, service);
        tag.setConnectedTechnology(TagTechnology.NDEF);  // Robolectric's connect() leaves the tag itself unmarked
        return tag;
    }

    @Test
    public void anAdminWritesAProductsTagFromTheProductList() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The device reports NFC hardware and an enabled adapter, so the app takes its NFC paths.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        PreferenceManager.setBooleanPreference(app, "deletetutorial", true);
        MainActivity main = AppRun.logIn("admin", "admin123");
        AppRun.idle(1500);
        // Opens the first row's product list, whose foreground dispatch is read below.
        BrowseCategoryTest.tapRow(main, "home_grid_rv", 0);
        AppRun.idle(1500);
        // the list's foreground dispatch brings a tag to the main screen
        Intent dispatch = shadowOf(shadowOf(NfcAdapter.getDefaultAdapter(app)).getIntent()).getSavedIntent();
        assertEquals(MainActivity.class.getName(), dispatch.getComponent().getClassName());
        RecyclerView list = (RecyclerView) AppRun.view(main, "product_rv");
        Product product = Constants.productsToDisplay.get(0);
        View nfc = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nfc_imageview);
        assertTrue(nfc.isShown());

        // a tag that takes no NDEF is not written, and the wait ends
        nfc.performClick();
        AppRun.idle(500);
        // The click opens a waiting dialog until a tag arrives.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        AppRun.shot(main);
        main.onNewIntent(new Intent(dispatch).putExtra(NfcAdapter.EXTRA_TAG, ShadowNfcAdapter.createMockTag()));
        AppRun.idle(500);
        // A tag that cannot be written still closes the waiting dialog, and a snackbar reports the
        // failure.
        assertFalse(waiting.isShowing());
        assertEquals("Tag Not Written", snackbar(main.getWindow().getDecorView()));
        // Moves the main looper five seconds on, so timed work from the first attempt has run
        // before the second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // an NDEF tag gets the product's payload, once
        nfc.performClick();
        AppRun.idle(500);
        NdefMessage[] written = new NdefMessage[1];
        main.onNewIntent(new Intent(dispatch).putExtra(NfcAdapter.EXTRA_TAG, ndefTag(written)));
        AppRun.idle(500);
        assertEquals("Tag Written", snackbar(main.getWindow().getDecorView()));
        AppRun.shot(main);
        NFCWrite.NFCDataBean bean = new NFCWrite.NFCDataBean();
        bean.setCid(product.getCategoryId());
        bean.setPid(product.getProductId());
        bean.setName(product.getName());
        // Builds the expected message the way the writer does: the product's category id, id and
        // name as JSON, encoded with CryptUtil, in a record of MIME type dc/addproducttocart.
        // NdefMessage equality compares the records.
        assertEquals(new NFCManager(main).createCustomMineMessage(CryptUtil.encode(new Gson().toJson(bean)), "dc/addproducttocart"), written[0]);
        NdefMessage[] again = new NdefMessage[1];
        main.onNewIntent(new Intent(dispatch).putExtra(NfcAdapter.EXTRA_TAG, ndefTag(again)));
        // A second NDEF tag after the successful write receives nothing, so one click writes one
        // tag.
        assertNull(again[0]);
    }

    @Test
    public void aProductWrittenToATagIsReadIntoTheSalesOrder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.setBooleanPreference(app, "deletetutorial", true);
        MainActivity main = AppRun.logIn("admin", "admin123");

        // the admin arms a product of the merchant's NFC list; a tag that takes no NDEF is not written
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_nfc_write, 0);
        Activity write = AppRun.until(s -> s instanceof NFCWrite, 8000);
        AppRun.idle(2000);
        AppRun.shot(write);
        ListView list = (ListView) AppRun.view(write, "list");
        // The merchant's NFC list on the test server holds two products.
        assertEquals(2, list.getAdapter().getCount());
        // Selecting the first product arms it and shows a dialog.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AppRun.idle(500);
        Dialog armed = ShadowDialog.getLatestDialog();
        assertTrue(armed.isShowing());
        ((NFCWrite) write).onNewIntent(new Intent().putExtra(NfcAdapter.EXTRA_TAG, ShadowNfcAdapter.createMockTag()));
        AppRun.idle(500);
        // The mock tag takes no NDEF, so the armed write is reported as failed.
        assertEquals("Tag Not Written", snackbar(write.getWindow().getDecorView()));

        // a tag holding that product, as NFCWrite writes it, opens the sales order through the manifest's NDEF filter
        NFCWrite.NFCDataBean bean = new NFCWrite.NFCDataBean();
        // Builds the same payload a written tag carries, for a fixed category, product and name.
        bean.setCid(2);
        bean.setPid(102);
        bean.setName("Mustard Anarkali Kurti");
        NdefMessage sticker = new NFCManager(write).createCustomMineMessage(CryptUtil.encode(new Gson().toJson(bean)), "dc/addproducttocart");
        Intent tapped = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).setType("dc/addproducttocart")
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[]{sticker}).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checks that the manifest's NDEF filter for this MIME type resolves to the sales-order
        // screen. The class name set next makes the actual start explicit.
        assertEquals(AddInvoice.class.getName(), app.getPackageManager().resolveActivity(tapped, 0).activityInfo.name);
        tapped.setClassName(app, AddInvoice.class.getName());
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context,
        // not from an activity.
        app.startActivity(tapped);
        Activity invoice = AppRun.until(s -> s instanceof AddInvoice, 8000);
        assertNotNull(invoice);
        SalesOrderScreen.confirmQuantity(armed);
        AppRun.shot(invoice);
        // The tag's product becomes the single row of the order.
        assertEquals(1, ((TableLayout) AppRun.view(invoice, "invoiceDataLayout")).getChildCount());
    }
}
