/*
 * Places an order from the cart through the order form. The steps fill the form from the buyer's
 * profile, block the order on an empty mobile field, pick an address and a courier in their own
 * screens, and pay online. answer stands in for the system: it finds the activity the form started
 * for a result, builds that activity, lets a Step act on it, and delivers its result back to main
 * so the form fills the chosen field. The placed order is then read back from the server, and its
 * quantities per product, address, courier and payment type are checked.
 */
package com.pellaro.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.CourierActivity;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.SelectAddressActivity;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.fragment.MakePayment;
import com.pellaro.digitalcatalogue.fragment.UserDetailsFragment;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CheckoutTest {
    @Test
    public void checkoutWithAddressAndCourierPlacesTheCartAsTheNewestOrder() throws Exception {
        MainActivity main = AppRun.startAs("retailer1", "pass123");
        CartRun.add(new int[][]{{101, 1}, {202, 2}});
        CartRun.openCart(main).getView().findViewById(R.id.proceed_btn).performClick();
        AppRun.idle(500);
        Fragment form = CartRun.top(main);
        assertTrue(form instanceof UserDetailsFragment);
        AppRun.shot(main);
        // The name is filled in from the buyer's profile.
        assertEquals("Ravi Retail", ((EditText) form.getView().findViewById(R.id.name_edt)).getText().toString());

        // A required field left empty stops the order
        EditText mobile = form.getView().findViewById(R.id.mobile_edt);
        mobile.setText("");
        form.getView().findViewById(R.id.place_order_btn).performClick();
        // String.valueOf turns a missing error into "null", so the check fails cleanly instead of
        // throwing.
        assertEquals("Required", String.valueOf(mobile.getError()));
        // Restored so the later order can go through.
        mobile.setText("9000000002");

        // The shipping address from the buyer's profile, picked in SelectAddressActivity
        form.getView().findViewById(R.id.select_address_btn).performClick();
        Activity addresses = answer(main, SelectAddressActivity.class, screen -> {
            RecyclerView list = screen.findViewById(R.id.address_rv);
            list.getChildAt(0).performClick();
        });
        assertTrue(((TextView) form.getView().findViewById(R.id.shipping_address_tv)).getText().toString().contains("4 Station Road"));

        // A courier from the login's list
        form.getView().findViewById(R.id.select_courier_btn).performClick();
        // Picks the second courier row. The form then shows its name with its price.
        answer(main, CourierActivity.class, screen -> ((RecyclerView) screen.findViewById(R.id.promo_rv)).getChildAt(1).findViewById(R.id.name_tv).performClick());
        assertEquals("Express Courier (₹250)", ((TextView) form.getView().findViewById(R.id.courier_tv)).getText().toString());
        AppRun.shot(main);

        // Paid online: the order goes on to MakePayment
        ((android.widget.RadioButton) form.getView().findViewById(R.id.paynow_radio)).setChecked(true);
        form.getView().findViewById(R.id.place_order_btn).performClick();
        AppRun.idle(3000);
        AppRun.shot(main);
        // Placing the order empties the device cart.
        assertEquals(0, AppProperty.orderedCart.size());
        android.app.AlertDialog placed = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        CartRun.shot(placed, "order_placed");
        // The positive button on the order-placed dialog goes on to MakePayment.
        placed.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Activity payment = AppRun.until(screen -> screen instanceof MakePayment, 5000);
        assertNotNull(payment);

        AppProperty.currentCounter = 0;
        ArrayList<QuoteRequest> orders = new WebServices().getQuoteRequests("All", AppProperty.buyerUserID);
        QuoteRequest order = new WebServices().getQuoteDetails(orders.get(0).getQuoteId(), AppProperty.buyerUserID);
        // Quantities are summed across lines because a product can have one line per size. The
        // kurti at 1 in two sizes gives 2, and the saree gives its 2.
        double kurti = 0, saree = 0;
        for (QuoteDetails line : order.getQuoteDetails()) {
            if (line.getProductId() == 101) kurti += line.getQuantity();
            if (line.getProductId() == 202) saree += line.getQuantity();
        }
        assertEquals(2, kurti, 0.001);
        assertEquals(2, saree, 0.001);
        assertEquals(4, order.getTotalQty());
        assertTrue(order.getRequestorAddress(), order.getRequestorAddress().contains("4 Station Road"));
        // The chosen courier is carried in the requestor comment.
        assertTrue(order.getRequestorComment(), order.getRequestorComment().contains("Courier: Express Courier"));
        assertEquals("Pay Now", order.getPaymentType());
    }

    /**
     * A step may throw, so the checks inside it can call the app's checked methods.
     */
    interface Step {
        void run(Activity screen) throws Exception;
    }

    /** Opens the screen the form started for a result, lets the user act on it and hands its result back. */
    static Activity answer(MainActivity main, Class<? extends Activity> expected, Step step) throws Exception {
        // Takes the next activity started for a result. null means the button started none.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        // Builds the expected activity from the very intent the form sent and runs it up to the
        // resumed state.
        Activity screen = Robolectric.buildActivity(expected, started.intent).setup().get();
        AppRun.idle(300);
        AppRun.shot(screen);
        step.run(screen);
        AppRun.idle(300);
        // A screen the step did not close is closed with back, so its result, if any, can be read.
        if (!screen.isFinishing()) screen.onBackPressed();
        ShadowActivity shadow = shadowOf(screen);
        Intent result = shadow.getResultIntent();
        // Hands the result code and intent to main as the answer to started.intent.
        shadowOf(main).receiveResult(started.intent, shadow.getResultCode(), result);
        AppRun.idle(300);
        return screen;
    }
}
