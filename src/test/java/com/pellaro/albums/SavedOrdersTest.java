/*
 * Opens the saved orders from the drawer as retailer1 and checks that two orders are listed in
 * compact rows. Tapping the first order loads it into AppProperty.orderedCart. Deleting the second
 * order removes it both from the list and from the server, which is read back through WebServices.
 */
package com.pellaro.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.instapos.SavedOrderActivity;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SavedOrdersTest {
    @Test
    public void loadsASavedOrderIntoTheCartAndDeletesAnother() throws Exception {
        Activity main = AppRun.startAs("retailer1", "pass123");
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // The entry must be visible for this login before the drawer action can open it.
        assertTrue(drawer.getMenu().findItem(R.id.nav_saved_orders).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.nav_saved_orders, 0);
        Activity saved = AppRun.until(screen -> screen instanceof SavedOrderActivity, 5000);
        assertNotNull(saved);
        AppRun.idle(1000);
        // The view is found by its id name, spelled exactly as the layout has it.
        RecyclerView rows = (RecyclerView) AppRun.view(saved, "saved_orde_rv");
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = rows.getLayoutManager().findViewByPosition(0);
        // Each row must take less than a third of the list's height.
        assertTrue(first.getHeight() < rows.getHeight() / 3);
        AppRun.shot(saved);

        // Loading the first saved order fills the cart with one product, 202, whose stored total
        // quantity is "2".
        first.findViewById(R.id.parent).performClick();
        AppRun.idle(500);
        assertEquals(1, AppProperty.orderedCart.size());
        assertEquals("2", AppProperty.orderedCart.get(202).getCarts().get(0).getCartTotQty());

        rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.delete_order).performClick();
        AppRun.idle(1000);
        assertEquals(1, rows.getAdapter().getItemCount());
        // Reads the saved orders straight from the server as a JSON array, so the deletion is
        // checked where it is stored and not only in the adapter.
        assertEquals(1, new JSONArray(new WebServices().getSavedOrder()).length());
    }
}
