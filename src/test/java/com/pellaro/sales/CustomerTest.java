/*
 * Tests customer handling for sales and manager logins: adding, editing and deleting a customer, a
 * pull-to-refresh while offline, and the users button on a party found by search. fill writes the
 * customer form's fields and gives the same password to both password boxes. back waits for the
 * form activity to finish and then hands its result code and intent to the invoice activity
 * through Robolectric, the way the system would deliver a result. mine reads the customers under
 * parent id 3 from WebServices into a list, which is how the tests count what the server holds.
 */
package com.pellaro.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.milalor.util.PreferenceManager;
import com.pellaro.dclist.Customer;
import com.pellaro.digitalcatalogue.AddNewCustomerActivity;
import com.pellaro.digitalcatalogue.CustomerListForOrders;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.OrderList;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.invoice.AddInvoice;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerTest {
    private static void fill(Activity form, String name, String mobile, String password, String city) {
        ((EditText) AppRun.view(form, "cd_name")).setText(name);
        ((EditText) AppRun.view(form, "cd_mobile")).setText(mobile);
        ((EditText) AppRun.view(form, "cd_password")).setText(password);
        ((EditText) AppRun.view(form, "cd_confirm_password")).setText(password);
        ((EditText) AppRun.view(form, "cd_city")).setText(city);
    }

    // the form's answer handed back to the sales-order screen, as the system does
    private static void back(Activity form, Activity invoice) throws InterruptedException {
        // The form gets up to 15 s to finish, checked every 100 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!form.isFinishing() && System.currentTimeMillis() < end) AppRun.idle(100);
        AppRun.shot(form);
        // If the form never finished, the test fails here before any result is delivered.
        assertTrue(form.isFinishing());
        // When the invoice has no pending start-for-result, a plain intent for the customer form
        // stands in; otherwise the pending one is taken off the queue with getNext.
        Intent started = shadowOf(invoice).peekNextStartedActivityForResult() == null ? new Intent(invoice, AddNewCustomerActivity.class)
                : shadowOf(invoice).getNextStartedActivityForResult().intent;
        shadowOf(invoice).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        AppRun.idle(1000);
    }

    private static ArrayList<Customer> mine() {
        SparseArray<Customer> found = new WebServices().getUsersByParentId(3);
        ArrayList<Customer> out = new ArrayList<>();
        // The list keeps the SparseArray's order, which is ascending by key.
        for (int i = 0; i < found.size(); i++) out.add(found.valueAt(i));
        return out;
    }

    @Test
    public void staffAddEditAndDeleteACustomer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The tutorial is turned off before login so it does not cover the screen.
        PreferenceManager.setBooleanPreference(app, "deletetutorial", true);
        MainActivity main = AppRun.logIn("sales1", "sales123");
        // The count before the test lets the later checks hold whatever customers the seed already
        // has.
        int before = mine().size();

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_sales_order, 0);
        Activity invoice = AppRun.until(s -> s instanceof AddInvoice, 8000);
        AppRun.idle(1000);
        View add = AppRun.view(invoice, "add_customer");
        assertEquals(View.VISIBLE, add.getVisibility());

        // a new customer, first without a name (refused), then with one: it comes back as the party
        add.performClick();
        Activity form = AppRun.until(s -> s instanceof AddNewCustomerActivity, 5000);
        fill(form, "", "9111111111", "pass11", "Bikaner");
        AppRun.view(form, "cd_submit").performClick();
        AppRun.idle(1000);
        // An empty name is refused, so the form stays open.
        assertTrue(!form.isFinishing());
        ((EditText) AppRun.view(form, "cd_name")).setText("Mehta Textiles");
        ((EditText) AppRun.view(form, "cd_pincode")).setText("334001");
        AppRun.view(form, "cd_submit").performClick();
        back(form, invoice);
        AppRun.shot(invoice);
        // The save added exactly one customer under the parent.
        assertEquals(before + 1, mine().size());
        // The party field has to begin with the new customer's name; anything after the name is
        // not checked.
        assertTrue(((EditText) AppRun.view(invoice, "autoCompleteSearch")).getText().toString().startsWith("Mehta Textiles"));

        // the party edited: the same customer changes, no second one is made
        AppRun.view(invoice, "add_customer").performClick();
        form = AppRun.until(s -> s instanceof AddNewCustomerActivity, 5000);
        // Opening the form again for the chosen party fills it with the saved name and pincode.
        assertEquals("Mehta Textiles", ((EditText) AppRun.view(form, "cd_name")).getText().toString());
        assertEquals("334001", ((EditText) AppRun.view(form, "cd_pincode")).getText().toString());
        ((EditText) AppRun.view(form, "cd_city")).setText("Jodhpur");
        AppRun.view(form, "cd_submit").performClick();
        back(form, invoice);
        ArrayList<Customer> customers = mine();
        // The count is unchanged after the edit, so the save updated the customer instead of
        // making a second one.
        assertEquals(before + 1, customers.size());
        Customer added = null;
        // The last customer whose name matches is the one kept.
        for (Customer c : customers) if (c.getCustName().equals("Mehta Textiles")) added = c;
        assertNotNull(added);
        // The changed city reached the server.
        assertEquals("Jodhpur", added.getCustUserCity());

        // the customer list shows it; a long press deletes it
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_customers, 0);
        Activity list = AppRun.until(s -> s instanceof CustomerListForOrders, 8000);
        AppRun.idle(2000);
        AppRun.shot(list);
        GridView grid = (GridView) AppRun.view(list, "main_gv1");
        // The grid lists the same customers that mine returns.
        assertEquals(before + 1, grid.getAdapter().getCount());
        int row = -1;
        // Each row view is built fresh from the adapter and its name compared; row stays -1 if no
        // row matches.
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_customer_name) != null
                    && "Mehta Textiles".contentEquals(((android.widget.TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_customer_name)).getText()))
                row = i;
        // The long-click listener is called directly with a null view, passing the row index as
        // both position and id.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, row, row);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(2000);
        AppRun.shot(list);
        assertEquals(before, mine().size());
        // Both the server and the grid are back to the starting count.
        assertEquals(before, grid.getAdapter().getCount());
    }

    @Test
    public void aPullToRefreshWithoutAConnectionLeavesTheOrderButtonsWorking() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the connection can be restored later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        MainActivity main = AppRun.logIn("sales1", "sales123");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_customers, 0);
        Activity list = AppRun.until(s -> s instanceof CustomerListForOrders, 8000);
        AppRun.idle(2000);

        // the list pulled down while the connection is gone
        shadowOf(cm).setActiveNetworkInfo(null);
        // what the layout calls at the end of the pull gesture
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) AppRun.view(list, "swipe_container");
        // The pull gesture's listener is read from the layout's private mListener field, so this
        // step depends on that field name in the library.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refresh runs while there is no connection.
        AppRun.idle(1500);
        AppRun.shot(list);

        // back online, My Orders opens the orders
        shadowOf(cm).setActiveNetworkInfo(online);
        AppRun.view(list, "btnMyOrders").performClick();
        // My Orders still opens the order list, so the failed refresh left the button working.
        assertNotNull(AppRun.until(s -> s instanceof OrderList, 8000));
    }

    @Test
    public void theUsersButtonOfAPartyFoundBySearchingKeepsTheList() throws Exception {
        // A manager login is used because the party sits two levels below it.
        MainActivity main = AppRun.logIn("manager1", "manager123");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_customers, 0);
        Activity list = AppRun.until(s -> s instanceof CustomerListForOrders, 8000);
        AppRun.idle(2000);
        GridView grid = (GridView) AppRun.view(list, "main_gv1");

        // a party two levels down, found by the server's search
        ((EditText) AppRun.view(list, "search")).setText("geeta");
        // The idle lets the server search finish after the text is typed.
        AppRun.idle(2000);
        AppRun.shot(list);
        // The search narrows the grid to one party.
        assertEquals(1, grid.getAdapter().getCount());
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("Geeta Garments", ((android.widget.TextView) row.findViewById(R.id.tv_customer_name)).getText().toString());
        // the party has no users of its own: the list stays as it is
        row.findViewById(R.id.btnUsers).performClick();
        AppRun.idle(1000);
        // The party has no users, so the grid keeps its one row instead of being replaced.
        assertEquals(1, grid.getAdapter().getCount());
    }
}
