/*
 * Applies a colour filter to the products of the first home category, then clears it, checking
 * Constants.productsToDisplay after each step. openFilter runs the toolbar's filter action and
 * waits for FIlterActivity. back hands that screen's result to the main activity, which applies it
 * to the product list.
 */
package com.pellaro.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.filter.FIlterActivity;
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
public class FilterTest {
    private static FIlterActivity openFilter(Activity main) throws Exception {
        // The menu is rebuilt first, so the filter item exists for the screen now shown before it
        // is triggered.
        main.invalidateOptionsMenu();
        AppRun.idle(300);
        ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.item_filter, 0);
        // Waits up to 10000 ms for the filter screen to become current; a timeout gives null,
        // which fails the next check.
        FIlterActivity filter = (FIlterActivity) AppRun.until(screen -> screen instanceof FIlterActivity, 10000);
        assertNotNull(filter);
        AppRun.idle(500);
        return filter;
    }

    private static void back(Activity main, FIlterActivity filter) throws Exception {
        // The filter screen must have finished itself after apply or clear.
        assertTrue(filter.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so the filter's
        // intent, result code and data are delivered to main directly.
        shadowOf(main).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        AppRun.idle(2000);
    }

    @Test
    public void aColourFilterNarrowsTheListAndClearBringsAllBack() throws Exception {
        Activity main = BrowseCategoryTest.home();
        BrowseCategoryTest.tapRow(main, "home_grid_rv", 0);
        assertEquals(3, Constants.productsToDisplay.size());

        FIlterActivity filter = openFilter(main);
        AppRun.shot(filter);
        // the colour tab lists the colours of the category's products; tick "Rose"
        RecyclerView values = null;
        // Tabs are searched in order until one holds a Rose row; only rows bound on screen are
        // considered.
        for (int tab = 0; tab < FIlterActivity.mFilterFragmentList.size() && values == null; tab++) {
            RecyclerView rv = (RecyclerView) FIlterActivity.mFilterFragmentList.get(tab).getView().findViewById(R.id.filter_rv);
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(i);
                if (row != null && "Rose".equals(((TextView) row.itemView.findViewById(R.id.filter_tv)).getText().toString())) {
                    row.itemView.findViewById(R.id.filter_rdo).performClick();
                    values = rv;
                }
            }
        }
        assertNotNull("a Rose value", values);
        filter.findViewById(R.id.apply_filter_btn).performClick();
        back(main, filter);
        AppRun.shot(main);
        // Only the Rose kurti is left of the category's three.
        assertEquals(1, Constants.productsToDisplay.size());
        assertEquals("Rose Silk Kurti", Constants.productsToDisplay.get(0).getName());

        filter = openFilter(main);
        filter.findViewById(R.id.clear_filter_btn).performClick();
        back(main, filter);
        // Clearing brings back all three products.
        assertEquals(3, Constants.productsToDisplay.size());
    }
}
