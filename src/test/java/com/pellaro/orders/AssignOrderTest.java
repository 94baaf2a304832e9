/*
 * Runs the admin order list end to end through the running app. An admin logs in and an order is
 * placed. The admin orders screen is opened from the navigation drawer, and the first order is
 * assigned a delivery person and then a branch through the selection dialog. The test then checks
 * the list row, the order as the server returns it, and the search box filtering the list.
 * AppRun.idle waits are placed after each action so its server calls and screen updates finish
 * before the next assertion.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.pellaro.digitalcatalogue.activity.OrderListAdmin;
import com.pellaro.digitalcatalogue.dialog.BranchOrDeliveryBoySelectionDialog;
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
public class AssignOrderTest {
    @Test
    public void anAdminAssignsAnOrderToADeliveryBoyAndABranchAndFindsItBySearch() throws Exception {
        Activity main = AppRun.logIn("admin", "admin123");
        // The order is placed before the admin screen opens, so it is in the list when that screen
        // loads. The list is expected to hold two orders.
        Shop.order(2, "createQuotationRequest", 2012, 1, 4011, 2);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_admin_orders, 0);
        Activity admin = AppRun.until(s -> s instanceof OrderListAdmin, 10000);
        assertNotNull(admin);
        AppRun.idle(1500);
        ListView orders = admin.findViewById(R.id.orders);
        assertEquals(2, orders.getAdapter().getCount());
        // getView with a null convertView builds a new row from the adapter's current data. The
        // test asks for a row again after each assignment, because an older row view would still
        // show the text it had when it was built.
        View row = orders.getAdapter().getView(0, null, orders);
        row.findViewById(R.id.assign_delivery_boy_btn).performClick();
        AppRun.idle(300);
        BranchOrDeliveryBoySelectionDialog dialog = (BranchOrDeliveryBoySelectionDialog) ShadowDialog.getLatestDialog();
        ListView people = dialog.findViewById(R.id.sellers);
        // Exactly one delivery person is offered, and the test picks it by position 0.
        assertEquals(1, people.getAdapter().getCount());
        assertEquals("Dev Delivery", people.getAdapter().getItem(0));
        // Performs a click on item 0 with id 0, as a tap on the first entry would. This runs the
        // dialog's selection handler.
        people.performItemClick(people, 0, 0);
        AppRun.idle(2000);
        row = orders.getAdapter().getView(0, null, orders);
        assertEquals("Dev Delivery", ((TextView) row.findViewById(R.id.delivery_boy_tv)).getText().toString());

        // the branch user is listed among the branches, and the order keeps it
        row.findViewById(R.id.assign_branch_btn).performClick();
        AppRun.idle(300);
        people = ShadowDialog.getLatestDialog().findViewById(R.id.sellers);
        // In the branch dialog, the first entry is the branch user.
        assertEquals("Bikaner Branch", people.getAdapter().getItem(0));
        // Saves a screenshot of the branch dialog under the name "assign_branch" before the choice
        // is made.
        com.pellaro.start.DialogShot.shot(ShadowDialog.getLatestDialog(), "assign_branch");
        people.performItemClick(people, 0, 0);
        AppRun.idle(2000);
        AppRun.shot(admin);
        row = orders.getAdapter().getView(0, null, orders);
        assertEquals("Bikaner Branch", ((TextView) row.findViewById(R.id.branch_tv)).getText().toString());
        com.pellaro.dclist.AppProperty.currentCounter = 0;
        // Reads the order back from the server ("All", page 1) and expects branch ID 7. This shows
        // the assignment was stored on the server, not only shown in the row.
        assertEquals(7, new com.pellaro.digitalcatalogue.WebServices().getQuoteRequests("All", 1).get(0).getBranchID());

        // search is a static field on OrderListAdmin. The counts are checked right after setText
        // with no idle, so the filter is expected to apply at once.
        OrderListAdmin.search.setText("nobody");
        assertEquals(0, orders.getAdapter().getCount());
        // This query matches one order, and that order shows "-" for the delivery person. So it is
        // the order that was not assigned.
        OrderListAdmin.search.setText("9000000002 - 1");
        assertEquals(1, orders.getAdapter().getCount());
        assertEquals("-", ((TextView) orders.getAdapter().getView(0, null, orders).findViewById(R.id.delivery_boy_tv)).getText().toString());
        AppRun.shot(admin);
    }
}
