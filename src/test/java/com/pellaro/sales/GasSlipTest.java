/*
 * Turns the gas-order module on at run time and checks what adding products to a sales order then
 * reports. The app first asks for Bluetooth, then for a slip printer, and each product still lands
 * in the order table. The client config is read from the local database, changed, and passed back
 * through the same update call used when the app starts, which sets AppProperty.gasOrderModule.
 */
package com.pellaro.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.widget.TableLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milalor.util.CryptUtilClientConfig;
import com.milalor.util.PreferenceManager;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.invoice.AddInvoice;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GasSlipTest {
    @Test
    public void withTheMerchantsGasModuleEachAddedPriceGoesToTheSlipPrinter() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.setBooleanPreference(app, "deletetutorial", true);
        MainActivity main = AppRun.logIn("sales1", "sales123");
        // The module is off after a plain login, so the config change below is what turns it on.
        assertTrue(!AppProperty.gasOrderModule);

        // a merchant config that turns the gas module on, applied as the start applies the server's
        JsonObject config = JsonParser.parseString(new DatabaseHelper(app).getConfig()).getAsJsonObject();
        config.addProperty("gasOrderModule", true);
        CryptUtilClientConfig.updateClientConfig(config.toString());
        assertTrue(AppProperty.gasOrderModule);

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_sales_order, 0);
        Activity invoice = AppRun.until(s -> s instanceof AddInvoice, 8000);
        AppRun.idle(1000);
        SalesOrderScreen.add(invoice, "Mustard");
        // With Bluetooth off, the first add asks for it to be turned on.
        assertTrue(ShadowToast.showedToast("Please Open Bluetooth!"));
        // Clears the recorded toasts so the checks below see only the second add's messages.
        ShadowToast.reset();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SalesOrderScreen.add(invoice, "Rose");
        assertTrue(!ShadowToast.showedToast("Please Open Bluetooth!"));
        // With the shadow adapter enabled, the Bluetooth request no longer appears and the printer
        // message does.
        assertTrue(ShadowToast.showedToast("Please Make Sure Bluetooth have InnterPrinter!"));
        // Neither message stops an add: both products are rows of the order table.
        assertEquals(2, ((TableLayout) AppRun.view(invoice, "invoiceDataLayout")).getChildCount());
    }
}
