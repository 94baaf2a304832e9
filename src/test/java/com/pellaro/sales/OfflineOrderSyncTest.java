package com.pellaro.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.milalor.util.CommonUtils;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.OfflineInputQueryCart;
import com.pellaro.digitalcatalogue.OfflineOrderList;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OfflineOrderSyncTest {
    @Test
    public void anOrderPlacedOfflineIsChangedThenSentBySyncOrder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        AppRun.launch();
        AppRun.logIn(AppRun.until(s -> s instanceof Login, 20000), "sales1", "sales123");
        MainActivity main = (MainActivity) AppRun.until(s -> s instanceof MainActivity, 20000);
        assertNotNull(main);

        // the products of a category, read online, stay on the device
        main.openCategory(2, "Cotton Kurtis", 0);
        AppRun.idle(3000);
        assertTrue(new DatabaseHelper(app).getCategoryCount() > 0);

        // offline: two products into the cart and the order placed
        shadowOf(cm).setActiveNetworkInfo(null);
        CommonUtils.addDirectNoProgress(2, 101, null, main, null, null, null, false, 0, false, 1, AppProperty.selDepartment, null, 0, 0, 0, null, null, null, 0, null, null, null);
        CommonUtils.addDirectNoProgress(3, 102, null, main, null, null, null, false, 0, false, 1, AppProperty.selDepartment, null, 0, 0, 0, null, null, null, 0, null, null, null);
        AppRun.idle(500);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_cart));
        AppRun.idle(1000);
        AppRun.shot(main);
        AppRun.view(main, "proceed_btn").performClick();
        AppRun.idle(1000);
        AppRun.shot(main);
        AppRun.view(main, "place_order_btn").performClick();
        AppRun.idle(1500);
        AppRun.shot(main);

        // the stored order in Offline orders, opened, changed and saved
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_offline_orders, 0);
        Activity list = AppRun.until(s -> s instanceof OfflineOrderList, 8000);
        AppRun.idle(1000);
        AppRun.shot(list);
        GridView grid = (GridView) AppRun.view(list, "main_gv1");
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Activity order = AppRun.until(s -> s instanceof OfflineInputQueryCart, 8000);
        AppRun.idle(1000);
        AppRun.shot(order);
        RecyclerView lines = (RecyclerView) AppRun.view(order, "EnterPays_atomPaysList");
        assertEquals(2, lines.getAdapter().getItemCount());
        ((EditText) lines.getChildAt(0).findViewById(R.id.productqty)).setText("5");
        AppRun.view(order, "save_order").performClick();
        AppRun.idle(500);
        assertTrue(order.isFinishing());

        // back online, Sync Order sends it
        shadowOf(cm).setActiveNetworkInfo(online);
        AppRun.view(list, "sync_order").performClick();
        AppRun.idle(3000);
        AppRun.shot(list);
        ArrayList<QuoteRequest> sent = new WebServices().getQuoteRequests("All", AppProperty.buyerUserID);
        assertEquals(1, sent.size());
    }
}
