/*
 * Drives a custom order from start to finish as retailer1. The custom order dialog collects item
 * names typed as free text, each with a count. Its add button hands them to the order form, and
 * placing the order sends them to the server. The order is then read back through WebServices to
 * check that the names and counts reached the requestor comment and that the order type is a
 * custom order.
 */
package com.pellaro.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.fragment.UserDetailsFragment;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CustomOrderTest {
    @Test
    public void customItemsGoThroughTheCheckoutAsAnOrder() throws Exception {
        MainActivity main = AppRun.startAs("retailer1", "pass123");
        AppRun.idle(500);
        View button = main.findViewById(R.id.customer_order_button);
        // Checks the parent's visibility, so the test fails when the button's container is hidden
        // even though the button itself may be marked visible.
        assertEquals(View.VISIBLE, ((View) button.getParent()).getVisibility());
        button.performClick();
        AppRun.idle(500);

        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.name_edittext);
        name.setText("Lehenga with mirror work");
        // Each name gets its own add-product click and the field is then reused, so two names give
        // two rows that each start at 1, as the dupatta's ": 1" checked at the end shows.
        dialog.findViewById(R.id.add_product_button).performClick();
        name.setText("Matching dupatta");
        dialog.findViewById(R.id.add_product_button).performClick();
        AppRun.idle(300);
        // Two more of the first named item (the list shows the newest first)
        RecyclerView items = dialog.findViewById(R.id.custom_order_rv);
        View lehenga = null;
        for (int i = 0; i < items.getChildCount(); i++) {
            // Rows are matched by name prefix, not by position; if no bound row starts with
            // "Lehenga", lehenga stays null and the next click throws.
            if (((TextView) items.getChildAt(i).findViewById(R.id.name_textView)).getText().toString().startsWith("Lehenga")) lehenga = items.getChildAt(i);
        }
        // Two clicks on the row's add raise its count from 1 to 3, the ": 3" checked on the order
        // form and in the stored order.
        lehenga.findViewById(R.id.add).performClick();
        lehenga.findViewById(R.id.add).performClick();
        AppRun.idle(300);
        CartRun.shot(dialog, "custom_order");
        dialog.findViewById(R.id.add_button).performClick();
        AppRun.idle(800);

        Fragment form = CartRun.top(main);
        // Passing the fragment as the message shows which screen was on top when the check fails.
        assertTrue(String.valueOf(form), form instanceof UserDetailsFragment);
        AppRun.shot(main);
        TextView custom = form.getView().findViewById(R.id.custom_order_tv);
        assertTrue(custom.getText().toString(), custom.getText().toString().contains("Lehenga with mirror work : 3"));
        form.getView().findViewById(R.id.place_order_btn).performClick();
        AppRun.idle(3000);

        // The counter is reset before the direct WebServices call, as every direct call in these
        // tests does.
        AppProperty.currentCounter = 0;
        // get(0) is the first order returned for the logged-in buyer, and the checks below treat
        // it as the one just placed.
        QuoteRequest order = new WebServices().getQuoteRequests("All", AppProperty.buyerUserID).get(0);
        assertTrue(order.getRequestorComment(), order.getRequestorComment().contains("Lehenga with mirror work : 3"));
        assertTrue(order.getRequestorComment(), order.getRequestorComment().contains("Matching dupatta : 1"));
        assertEquals("Custom Order", order.getOrderType());
    }
}
