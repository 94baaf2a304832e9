/*
 * Checks that each login sees and pays its own price type for Rose Silk Kurti (103): retailer1
 * sees ₹1599 and sales1 sees the first price, ₹1899. roseKurtiInTheList opens the first home
 * category and reads the price on the product list's first row. The retailer case then puts three
 * of the product in the cart, carries the total through the order form, places the order and reads
 * the order back from the server.
 */
package com.pellaro.cart;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.catalogue.BrowseCategoryTest;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.fragment.MyItemRecyclerViewAdapter;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BuyerPriceTest {
    /** The price the Kurtis list shows on its first row, Rose Silk Kurti (103). */
    private static String roseKurtiInTheList(MainActivity main) throws Exception {
        AppRun.idle(1500);
        // The first tile of the home grid opens the category whose products the list shows.
        BrowseCategoryTest.tapRow(main, "home_grid_rv", 0);
        AppRun.shot(main);
        // Confirms that row 0 is product 103 before its price is read.
        assertEquals(103, Constants.productsToDisplay.get(0).getProductId().intValue());
        RecyclerView list = (RecyclerView) AppRun.view(main, "product_rv");
        // Reads the price from the row's view holder, which must already be bound at position 0.
        return ((MyItemRecyclerViewAdapter.ViewHolder1) list.findViewHolderForAdapterPosition(0)).tvPrice.getText().toString();
    }

    @Test
    public void aBuyerSeesAndIsChargedItsOwnPriceType() throws Exception {
        // retailer1 buys at price type 2: ₹1599 where the merchant's first price is ₹1899
        MainActivity main = AppRun.startAs("retailer1", "pass123");
        assertEquals("₹1599.00", roseKurtiInTheList(main));
        CartRun.add(new int[][]{{103, 3}});
        Fragment cart = CartRun.openCart(main);
        // 3 × ₹1599.00 = ₹4797.00.
        assertEquals("₹4797.00", ((TextView) cart.getView().findViewById(R.id.total_amount_tv)).getText().toString());
        cart.getView().findViewById(R.id.proceed_btn).performClick();
        AppRun.idle(500);
        Fragment form = CartRun.top(main);
        AppRun.shot(main);
        String total = ((TextView) form.getView().findViewById(R.id.total_amount_tv)).getText().toString();
        assertEquals("₹4797.00", total);

        // the order placed charges the goods at the amount the form showed
        form.getView().findViewById(R.id.place_order_btn).performClick();
        AppRun.idle(3000);
        // Reset before the direct WebServices call, as the other tests do before each such call.
        AppProperty.currentCounter = 0;
        // The first of the buyer's quote requests is taken as the order just placed.
        QuoteRequest order = new WebServices().getQuoteRequests("All", AppProperty.buyerUserID).get(0);
        assertEquals(3, order.getTotalQty());
        // The amount charged must equal the form's total of 4797.00.
        assertEquals(4797.0, order.getTotalAmt2(), 0.001);
    }

    @Test
    public void aSalesmanSeesTheFirstPrice() throws Exception {
        assertEquals("₹1899.00", roseKurtiInTheList(AppRun.startAs("sales1", "sales123")));
    }
}
