/*
 * Robolectric tests that drive the cart screen and check what it shows against the cart the server
 * stub keeps, read back through CartRun.serverCart. The first test adds items, opens the cart
 * fragment, edits one quantity through the quantity dialog, removes a product through a
 * confirmation dialog and then reloads the saved online cart. After each step it checks the list,
 * the total, the shared AppProperty.orderedCart map and the server map. The second test cuts the
 * network before a load and expects the load dialog to close. The third swaps the static
 * ClientConfig.merchantPath and re-renders one row under different detail and rate strings.
 */
package com.pellaro.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.milalor.util.Util;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Every test runs on a fixed 360x640dp xhdpi screen with native graphics, so the same rows fit and
 * the list children are laid out the same way each run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartTest {
    @Test
    public void cartListsChangesAndRemovesItemsOnTheDeviceAndTheServer() throws Exception {
        MainActivity main = AppRun.startAs("retailer1", "pass123");
        // Indigo kurti in its two sizes (M, L) twice each, one Kota Doria saree
        CartRun.add(new int[][]{{101, 2}, {202, 1}});
        // The kurti's two sizes at two pieces each give 2 × 2 = 4 on the server under product 101.
        assertEquals(4.0, CartRun.serverCart().get(101), 0.001);

        Fragment cart = CartRun.openCart(main);
        assertTrue(cart instanceof QueryCartFragment);
        AppRun.shot(main);
        ListView list = (ListView) cart.getView().findViewById(R.id.example_swipe_lv_list);
        // The list has one row per product, not per size, so the kurti's two sizes share a single
        // row and the count is 2.
        assertEquals(2, list.getAdapter().getCount());
        TextView total = cart.getView().findViewById(R.id.total_quantity_Tv);
        // The total counts pieces, not rows: 4 kurti pieces + 1 saree = 5.
        assertEquals("5", total.getText().toString());
        // Child index 1 must be the saree, which means the list puts the kurti first.
        View sareeRow = list.getChildAt(1);
        assertEquals("Kota Doria Saree", ((TextView) sareeRow.findViewById(R.id.example_itemname)).getText().toString());

        // A quantity that is no number is refused and the dialog stays; 3 replaces the saree's quantity
        list.performItemClick(sareeRow, 1, 1);
        // The idle gives the dialog time to open before the latest dialog is read.
        AppRun.idle(300);
        Dialog selector = ShadowDialog.getLatestDialog();
        EditText box = selector.findViewById(R.id.util_qs_qty);
        box.setText("abc");
        selector.findViewById(R.id.util_qs_ok).performClick();
        assertEquals("Invalid Quantity", ShadowToast.getTextOfLatestToast());
        assertTrue(selector.isShowing());
        CartRun.shot(selector, "quantity");
        box.setText("3");
        selector.findViewById(R.id.util_qs_ok).performClick();
        AppRun.idle(800);
        // 3 replaces the saree's old quantity of 1 rather than adding to it: 4 + 3 = 7, not 8.
        assertEquals("7", total.getText().toString());
        assertEquals(3.0, CartRun.serverCart().get(202), 0.001);

        // Removing the kurti removes both its sizes, here and on the server
        list.getChildAt(0).findViewById(R.id.item_delete_iv).performClick();
        // The confirmation dialog is taken before idling so that this exact dialog is the one
        // whose positive button is pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        AppRun.idle(300);
        CartRun.shot(confirm, "remove");
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(800);
        AppRun.shot(main);
        // The cart map is keyed by product, so removing the kurti with both its sizes leaves only
        // the saree's entry.
        assertEquals(1, AppProperty.orderedCart.size());
        assertEquals(1, list.getAdapter().getCount());
        Map<Integer, Double> server = CartRun.serverCart();
        // The map text is the failure message, so the leftover server keys appear in the report if
        // product 101 is still present.
        assertFalse(server.toString(), server.containsKey(101));
        assertEquals(3.0, server.get(202), 0.001);

        // Loading the cart saved online brings back the saree alone
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.item_cart);
        AppRun.idle(300);
        Dialog load = ShadowDialog.getLatestDialog();
        CartRun.shot(load, "load_cart");
        load.findViewById(R.id.submit_button).performClick();
        // The long idle leaves time for the online cart to be fetched and applied before the map
        // is checked.
        AppRun.idle(3000);
        assertEquals(1, AppProperty.orderedCart.size());
        // The reloaded cart is keyed by product id, so the saree comes back under 202.
        assertNotNull(AppProperty.orderedCart.get(202));
    }

    @Test
    public void loadingTheOnlineCartWithoutANetworkEndsTheLoad() throws Exception {
        MainActivity main = AppRun.startAs("retailer1", "pass123");
        CartRun.add(new int[][]{{202, 1}});
        CartRun.openCart(main);
        // With no active network info, the app sees no connection when the load is submitted.
        org.robolectric.Shadows.shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.item_cart);
        AppRun.idle(300);
        Dialog load = ShadowDialog.getLatestDialog();
        load.findViewById(R.id.submit_button).performClick();
        AppRun.idle(1000);
        // The load has to close its dialog rather than leave it showing with nothing to wait for.
        assertFalse(load.isShowing());
    }

    @Test
    public void aMerchantPricingTheCartFromItemAmountsShowsEachRowsDetails() throws Exception {
        MainActivity main = AppRun.startAs("retailer1", "pass123");
        CartRun.add(new int[][]{{202, 1}});
        Fragment cart = CartRun.openCart(main);
        ListView list = cart.getView().findViewById(R.id.example_swipe_lv_list);
        // The current merchant path is kept so the finally block can put back the static field
        // even if an assertion fails.
        String merchant = ClientConfig.merchantPath;
        ClientConfig.merchantPath = "HARAAUTOSPARES";
        try {
            // itemData is static on the fragment; with one product added, index 0 is the saree
            // row.
            ItemRow saree = QueryCartFragment.itemData.get(0);
            // no details: the price from the item amount stays shown
            saree.setAdditionalDetails("");
            // A null convertView makes the adapter build a fresh row, so no state is left over
            // from an earlier render.
            assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.lyt_price).getVisibility());
            // empty details, a packing in words and an MRP that is no number
            saree.setAdditionalDetails("{}");
            // No assertion follows: the render with "{}" details only has to finish without
            // throwing.
            list.getAdapter().getView(0, null, list);
            saree.setAdditionalDetails("{\"Packing\":\"12 pcs\",\"MRP\":\"n/a\"}");
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("12 pcs", ((TextView) row.findViewById(R.id.item_packing)).getText().toString());
            // the same row used again for details without a packing hides it
            saree.setAdditionalDetails("{\"Packing\":\"\"}");
            // Passing the earlier row back in as convertView checks that a reused row hides the
            // packing again instead of keeping "12 pcs".
            assertEquals(View.GONE, list.getAdapter().getView(0, row, list).findViewById(R.id.lyt_packing).getVisibility());
            // a decimal rate sells at the same discounted price with its currency symbol as without
            saree.setItemRate("850.50");
            String plain = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_sale_price)).getText().toString();
            saree.setItemRate(Util.addCurrencySymbol() + "850.50");
            // The rate with the currency symbol in front must give the same sale-price text as the
            // plain "850.50".
            assertEquals(plain, ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_sale_price)).getText().toString());
        } finally {
            ClientConfig.merchantPath = merchant;
        }
    }
}
