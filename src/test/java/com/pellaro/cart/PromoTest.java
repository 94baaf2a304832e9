/*
 * Runs the promo code step of checkout as retailer1, with a saree and a kurti in the cart. The
 * order form's apply button opens ApplyPromoActivity. CheckoutTest.answer works that screen and
 * passes its result back to the form, whose promo text shows the outcome. The first round tries a
 * code that does not exist; the second picks FEST10 from the offered list. The order is then
 * placed and read back to check that the code and its discount were stored and that the form names
 * the same discount.
 */
package com.pellaro.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.ApplyPromoActivity;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.WebServices;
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
public class PromoTest {
    @Test
    public void aWrongCodeIsRefusedAndAnOfferOfTheListGoesIntoTheOrder() throws Exception {
        MainActivity main = AppRun.startAs("retailer1", "pass123");
        AppRun.idle(1000);
        // A Banarasi saree (sarees get 10% off with FEST10, at most 500) and a kurti
        CartRun.add(new int[][]{{201, 1}, {101, 1}});
        CartRun.openCart(main).getView().findViewById(R.id.proceed_btn).performClick();
        AppRun.idle(500);
        Fragment form = CartRun.top(main);
        TextView promo = form.getView().findViewById(R.id.promo_tv);

        form.getView().findViewById(R.id.apply_promo_btn).performClick();
        // Applying the unknown code and then confirming hands it back to the form, which reports
        // it by name.
        CheckoutTest.answer(main, ApplyPromoActivity.class, screen -> {
            ((EditText) screen.findViewById(R.id.promo_edittext)).setText("NOSUCH");
            screen.findViewById(R.id.apply_promo_btn).performClick();
            AppRun.idle(1500);
            screen.findViewById(R.id.select_promo_button).performClick();
        });
        assertEquals("Invalid promo code NOSUCH", promo.getText().toString());

        form.getView().findViewById(R.id.apply_promo_btn).performClick();
        CheckoutTest.answer(main, ApplyPromoActivity.class, screen -> {
            RecyclerView offers = screen.findViewById(R.id.promo_rv);
            // Only rows bound on screen are searched; if the FEST10 row is not among them, nothing
            // is selected and the startsWith check below fails.
            for (int i = 0; i < offers.getChildCount(); i++) {
                TextView code = offers.getChildAt(i).findViewById(R.id.promo_tv);
                if (code.getText().toString().equals("FEST10")) offers.getChildAt(i).findViewById(R.id.select_promo_btn).performClick();
            }
            AppRun.idle(1500);
            AppRun.shot(screen);
            screen.findViewById(R.id.select_promo_button).performClick();
        });
        // Only the prefix is checked here; the amount is compared with the stored discount after
        // the order is placed.
        assertTrue(promo.getText().toString(), promo.getText().toString().startsWith("FEST10 applied: ₹"));
        AppRun.shot(main);

        form.getView().findViewById(R.id.place_order_btn).performClick();
        AppRun.idle(3000);
        AppProperty.currentCounter = 0;
        QuoteRequest order = new WebServices().getQuoteRequests("All", AppProperty.buyerUserID).get(0);
        assertEquals("FEST10", order.getPromoCode());
        // The discount is stored as text and parsed here; a value of 0 would mean the code was
        // kept without any reduction.
        assertTrue(order.getPromoDiscount(), Double.parseDouble(order.getPromoDiscount()) > 0);
        // The form's text must match the stored discount string exactly; for example, a stored
        // "120.0" needs "FEST10 applied: ₹120.0 off".
        assertEquals("FEST10 applied: ₹" + order.getPromoDiscount() + " off", promo.getText().toString());
    }
}
