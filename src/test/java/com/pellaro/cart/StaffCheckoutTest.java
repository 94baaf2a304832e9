/*
 * Places an order as a salesman on behalf of one of the salesman's customers, to be collected at a
 * store. The order form's party button opens CustomerSelectionDialog, where the matching customer
 * is tapped and the form fills in that customer's name. Its store button opens
 * SelectStoreActivity, which here answers with a fixed result that the form then shows. The order
 * is placed and read back from the server to check its quantity and that its address is a pick-up
 * address.
 */
package com.pellaro.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.SelectStoreActivity;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.dialog.CustomerSelectionDialog;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StaffCheckoutTest {
    @Test
    public void aSalesmanOrdersForAPartyToPickUpAtAStore() throws Exception {
        MainActivity main = AppRun.startAs("sales1", "sales123");
        CartRun.add(new int[][]{{202, 1}, {401, 1}});
        CartRun.openCart(main).getView().findViewById(R.id.proceed_btn).performClick();
        AppRun.idle(500);
        Fragment form = CartRun.top(main);

        // The party: Ravi Fashions (retailer1), from the salesman's customers
        form.getView().findViewById(R.id.select_party_btn).performClick();
        CheckoutTest.answer(main, CustomerSelectionDialog.class, screen -> {
            AppRun.idle(1500);
            AppRun.shot(screen);
            RecyclerView parties = screen.findViewById(R.id.customer_recycler);
            // Stops at the first row whose name contains the search text; only rows bound on
            // screen are searched.
            for (int i = 0; i < parties.getChildCount(); i++) {
                TextView name = parties.getChildAt(i).findViewById(R.id.name_textview);
                if (name.getText().toString().contains("Ravi")) {
                    name.performClick();
                    break;
                }
            }
        });
        AppRun.idle(1500);
        // The form's name field is filled from the chosen party, so this checks that the selection
        // reached the form.
        assertEquals("Ravi Retail", ((EditText) form.getView().findViewById(R.id.name_edt)).getText().toString());

        // A store to pick the order up at: the store screen answers with the store its map's info window names
        form.getView().findViewById(R.id.select_store_btn).performClick();
        AppRun.idle(1500);
        // The store list has loaded at least two stores before the store screen is answered.
        assertTrue(AppProperty.storeList.size() >= 2);
        // The result is set directly instead of working the store screen's map: a details text and
        // a store ID under the screen's own extra keys.
        Activity stores = CheckoutTest.answer(main, SelectStoreActivity.class, screen -> screen.setResult(Activity.RESULT_OK,
                new android.content.Intent().putExtra(SelectStoreActivity.STORE_DETAILS, "Pinko Impex Jaipur 12 Market Road\nJaipur\n")
                        .putExtra(SelectStoreActivity.STORE_ID, 1)));
        assertNotNull(stores);
        // The text shown on the form drops the trailing newline of the details sent.
        assertEquals("Pinko Impex Jaipur 12 Market Road\nJaipur", ((TextView) form.getView().findViewById(R.id.store_tv)).getText().toString());
        AppRun.shot(main);

        form.getView().findViewById(R.id.place_order_btn).performClick();
        AppRun.idle(3000);
        AppProperty.currentCounter = 0;
        // The orders are read for buyer ID 2, not AppProperty.buyerUserID, and the first one
        // returned is treated as the order just placed.
        ArrayList<QuoteRequest> orders = new WebServices().getQuoteRequests("All", 2);
        QuoteRequest order = orders.get(0);
        // Both products were added at quantity 1, yet 3 is expected. Product 401 has two size
        // entries (see OrderFormTest's cart check), which gives the extra piece if each size gets
        // the quantity.
        assertEquals(3, order.getTotalQty());
        // The chosen store's details appear in the requestor address after a pick-up prefix.
        assertTrue(order.getRequestorAddress(), order.getRequestorAddress().startsWith("Pick up at: Pinko Impex Jaipur"));
    }
}
