package com.pellaro.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.android.material.navigation.NavigationView;
import com.milalor.util.CryptUtil;
import com.milalor.util.NFCManager;
import com.milalor.util.PreferenceManager;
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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NfcTest {
    private static String snackbar(View v) {
        if (v instanceof TextView && v.getId() == R.id.snackbar_text) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = snackbar(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        return null;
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
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AppRun.idle(500);
        Dialog armed = ShadowDialog.getLatestDialog();
        assertTrue(armed.isShowing());
        Tag blank = null;
        for (java.lang.reflect.Method m : Tag.class.getMethods())
            if (m.getName().equals("createMockTag"))
                blank = (Tag) (m.getParameterCount() == 3 ? m.invoke(null, new byte[]{1, 2, 3, 4}, new int[0], new Bundle[0])
                        : m.invoke(null, new byte[]{1, 2, 3, 4}, new int[0], new Bundle[0], 0L));
        ((NFCWrite) write).onNewIntent(new Intent().putExtra(NfcAdapter.EXTRA_TAG, blank));
        AppRun.idle(500);
        assertEquals("Tag Not Written", snackbar(write.getWindow().getDecorView()));

        // a tag holding that product, as NFCWrite writes it, opens the sales order through the manifest's NDEF filter
        NFCWrite.NFCDataBean bean = new NFCWrite.NFCDataBean();
        bean.setCid(2);
        bean.setPid(102);
        bean.setName("Mustard Anarkali Kurti");
        NdefMessage sticker = new NFCManager(write).createCustomMineMessage(CryptUtil.encode(new Gson().toJson(bean)), "dc/addproducttocart");
        Intent tapped = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).setType("dc/addproducttocart")
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[]{sticker}).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(AddInvoice.class.getName(), app.getPackageManager().resolveActivity(tapped, 0).activityInfo.name);
        tapped.setClassName(app, AddInvoice.class.getName());
        app.startActivity(tapped);
        Activity invoice = AppRun.until(s -> s instanceof AddInvoice, 8000);
        assertNotNull(invoice);
        SalesOrderScreen.confirmQuantity(armed);
        AppRun.shot(invoice);
        assertEquals(1, ((TableLayout) AppRun.view(invoice, "invoiceDataLayout")).getChildCount());
    }
}
