/*
 * Adds a product to the cart from a row of the product list and follows it into the cart screen.
 * The result is checked twice, both times for product ID 103. The first check is against the
 * server's cart through CartRun.serverCart. The second covers the cart screen's list and total and
 * the app's in-memory ordered cart.
 */
package com.pellaro.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductListCartTest {
    @Test
    public void aRowsAddButtonPutsTheProductInTheCart() throws Exception {
        MainActivity main = AppRun.startAs("retailer1", "pass123");
        // Each idle gives the loading started by the previous step time to finish before the next
        // lookup of a row by position.
        AppRun.idle(1500);
        // Kurtis on the home, then the first kurti's add button in the product list
        ((RecyclerView) AppRun.view(main, "home_grid_rv")).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.idle(1500);
        RecyclerView products = (RecyclerView) AppRun.view(main, "product_rv");
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_product_btn).performClick();
        AppRun.idle(1000);
        AppRun.shot(main);
        // serverCart maps product ID to quantity; the first kurti in the list is product 103,
        // added once, so 1.0.
        assertEquals(1.0, CartRun.serverCart().get(103), 0.001);

        // The list's cart button opens the cart with the Rose Silk Kurti
        AppRun.view(main, "materialCart").performClick();
        AppRun.idle(800);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the rows' swing-in animation runs on the looper's clock
        Fragment cart = CartRun.top(main);
        assertTrue(cart instanceof QueryCartFragment);
        AppRun.shot(main);
        ListView list = cart.getView().findViewById(R.id.example_swipe_lv_list);
        // Exactly one row, because the cart holds only the product just added.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Rose Silk Kurti", ((TextView) list.getChildAt(0).findViewById(R.id.example_itemname)).getText().toString());
        // The total is shown as the text "1", not "1.0".
        assertEquals("1", ((TextView) cart.getView().findViewById(R.id.total_quantity_Tv)).getText().toString());
        assertNotNull(AppProperty.orderedCart.get(103));
    }
}
