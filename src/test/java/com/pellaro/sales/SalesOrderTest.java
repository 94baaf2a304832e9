/*
 * End-to-end tests of the sales-order flow. salesOrder signs in through AppRun and opens the
 * screen from the drawer, party chooses the customer through the autocomplete's own click
 * listener, and SalesOrderScreen adds the products. The assertions read the rows of the invoice
 * table and the shared AppProperty fields (billing_customer and orderedCart) that the app fills.
 * Each test therefore depends on those fields being set by the screens it drives. Customers and
 * products come from the server replacement that AppRun starts.
 */
package com.pellaro.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.milalor.util.PreferenceManager;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.invoice.AddInvoice;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SalesOrderTest {
    /** Signs in as sales1 and opens the drawer's Sales order. */
    static Activity salesOrder() throws InterruptedException {
        // Sets the deletetutorial preference and grants write-storage permission before login, so
        // the app starts with both already in place.
        PreferenceManager.setBooleanPreference(RuntimeEnvironment.getApplication(), "deletetutorial", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = AppRun.logIn("sales1", "sales123");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_sales_order, 0);
        // until returns null after 8 seconds without an AddInvoice, and the later view lookups
        // then fail.
        Activity invoice = AppRun.until(s -> s instanceof AddInvoice, 8000);
        // The extra 1.5 seconds let the screen's startup work run on the main looper before the
        // caller touches it.
        AppRun.idle(1500);
        return invoice;
    }

    /** Picks the party from the screen's dropdown, as a tap on its first row for the name typed. */
    static void party(Activity invoice) throws InterruptedException {
        AutoCompleteTextView party = (AutoCompleteTextView) AppRun.view(invoice, "autoCompleteSearch");
        party.requestFocus();
        // The typed "Ravi" filters the adapter. After the wait, showDropDown opens the list so the
        // screenshot records it.
        party.setText("Ravi");
        AppRun.idle(1000);
        party.showDropDown();
        AppRun.idle(500);
        AppRun.shot(invoice);
        // a tap on the dropdown's first row
        ListView dropdown = new ListView(invoice);
        // The popup's own list is never reached. A fresh ListView bound to the same adapter gives
        // the listener a parent, and position 0 with id 0 is passed just as a tap on the first row
        // would pass them.
        dropdown.setAdapter(party.getAdapter());
        party.getOnItemClickListener().onItemClick(dropdown, party.getAdapter().getView(0, null, dropdown), 0, 0);
        AppRun.idle(500);
        // The click listener must set the shared billing_customer, and "Ravi Retail" is the
        // customer expected for the text "Ravi".
        assertNotNull(AppProperty.billing_customer);
        assertEquals("Ravi Retail", AppProperty.billing_customer.getCustName());
    }

    @Test
    public void aPartysOrderOfProductsByNameAndBarcodeGoesToTheCart() throws Exception {
        Activity invoice = salesOrder();

        // sending with no rows only says so
        AppRun.view(invoice, "btnAddInvoice").performClick();
        AppRun.idle(500);
        assertFalse(invoice.isFinishing());

        // the party picked from the dropdown
        party(invoice);

        // two products searched by name
        SalesOrderScreen.add(invoice, "Mustard");
        SalesOrderScreen.add(invoice, "Rose");
        // a third by its barcode, typed in barcode mode
        ((CheckBox) AppRun.view(invoice, "barcode_check")).setChecked(true);
        SalesOrderScreen.add(invoice, "8902020200011");
        AppRun.shot(invoice);
        // One table row per product: two found by name plus one by barcode gives 3.
        assertEquals(3, ((TableLayout) AppRun.view(invoice, "invoiceDataLayout")).getChildCount());
        assertFalse(((TextView) AppRun.view(invoice, "txtTotal")).getText().toString().isEmpty());
        AppRun.view(invoice, "btnAddInvoice").performClick();
        // Sending returns to MainActivity, and the cart is read only after that screen appears.
        AppRun.until(s -> s instanceof MainActivity, 8000);
        // Three entries, looked up by the keys 102, 103 and 202, so the barcode product gets its
        // own entry.
        assertEquals(3, AppProperty.orderedCart.size());
        assertNotNull(AppProperty.orderedCart.get(102));
        assertNotNull(AppProperty.orderedCart.get(103));
        assertNotNull(AppProperty.orderedCart.get(202));
    }

    @Test
    public void sendingTheCartsRowsAgainKeepsTheirQuantities() throws Exception {
        Activity invoice = salesOrder();
        party(invoice);
        SalesOrderScreen.add(invoice, "Mustard");
        AppRun.view(invoice, "btnAddInvoice").performClick();
        MainActivity main = (MainActivity) AppRun.until(s -> s instanceof MainActivity, 8000);
        // The quantity stored by the first send is the value the second send must keep.
        String quantity = AppProperty.orderedCart.get(102).getCarts().get(0).getCartQty();

        // the sales order opens again with the cart's row, which is sent as it is
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_sales_order, 0);
        Activity again = AppRun.until(s -> s instanceof AddInvoice, 8000);
        AppRun.idle(1500);
        assertEquals(1, ((TableLayout) AppRun.view(again, "invoiceDataLayout")).getChildCount());
        AppRun.view(again, "btnAddInvoice").performClick();
        AppRun.until(s -> s instanceof MainActivity, 8000);
        // Still one entry: sending the same row again replaces it rather than adding a duplicate.
        assertEquals(1, AppProperty.orderedCart.size());
        assertEquals(quantity, AppProperty.orderedCart.get(102).getCarts().get(0).getCartQty());
    }

}
