/*
 * Checks that the cart's proceed button keeps the buyer on the cart while the cart total is under
 * the buyer's minimum order value. Once a larger quantity lifts the total over that value, the
 * same button moves on to the order details form.
 */
package com.pellaro.cart;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.fragment.UserDetailsFragment;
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
public class MinimumOrderTest {
    @Test
    public void aCartBelowTheBuyersMinimumOrderValueDoesNotGoToCheckout() throws Exception {
        MainActivity main = AppRun.startAs("retailer1", "pass123");
        // One potli bag (279 at retailer1's price type) is under retailer1's minimum order value of 500
        CartRun.add(new int[][]{{301, 1}});
        Fragment cart = CartRun.openCart(main);
        cart.getView().findViewById(R.id.proceed_btn).performClick();
        AppRun.idle(500);
        // Still on the cart: the click did not move on to the order details form.
        assertTrue(CartRun.top(main) instanceof QueryCartFragment);

        // Two of them (558) are enough
        android.widget.ListView list = cart.getView().findViewById(R.id.example_swipe_lv_list);
        // Clicking the only row opens the quantity selector dialog, which changes that line's
        // quantity.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppRun.idle(300);
        android.app.Dialog selector = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) selector.findViewById(R.id.util_qs_qty)).setText("2");
        // Quantity 2 makes 2 × 279 = 558, which is over the 500 minimum.
        selector.findViewById(R.id.util_qs_ok).performClick();
        AppRun.idle(500);
        // The proceed button of the same cart fragment is clicked again after the quantity change.
        cart.getView().findViewById(R.id.proceed_btn).performClick();
        AppRun.idle(500);
        assertTrue(CartRun.top(main) instanceof UserDetailsFragment);
    }
}
