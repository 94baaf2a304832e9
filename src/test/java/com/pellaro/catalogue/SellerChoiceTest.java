/*
 * Opens the Sarees category and checks the seller choice for a product that two sellers offer. The
 * static AppProperty.sellersForProduct map must hold two sellers for Banarasi Silk Saree. That
 * product's row must show the change-seller button, and tapping the button opens a
 * BottomSheetFragment whose list has one entry per seller.
 */
package com.pellaro.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.fragment.BottomSheetFragment;
import com.pellaro.digitalcatalogue.fragment.MyItemRecyclerViewAdapter;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SellerChoiceTest {
    @Test
    public void aProductOfTwoSellersOffersTheChoiceOfSeller() throws Exception {
        Activity main = BrowseCategoryTest.home();
        // Row 1 of the home grid is expected to be Sarees, which AppProperty.selCat confirms.
        BrowseCategoryTest.tapRow(main, "home_grid_rv", 1);
        assertEquals("Sarees", AppProperty.selCat);
        assertEquals(2, AppProperty.sellersForProduct.get("Banarasi Silk Saree").size());
        int row = -1;
        // Stops at the first row with the product's name, since the row < 0 condition ends the
        // loop once a match is set.
        for (int i = 0; i < Constants.productsToDisplay.size() && row < 0; i++) {
            if (Constants.productsToDisplay.get(i).getName().equals("Banarasi Silk Saree")) row = i;
        }
        RecyclerView list = (RecyclerView) AppRun.view(main, "product_rv");
        list.scrollToPosition(row);
        AppRun.idle(500);
        MyItemRecyclerViewAdapter.ViewHolder1 holder = (MyItemRecyclerViewAdapter.ViewHolder1) list.findViewHolderForAdapterPosition(row);
        assertNotNull(holder);
        // The change-seller button is shown on this row because its product has two sellers.
        assertEquals(View.VISIBLE, holder.btnChangeSeller.getVisibility());
        AppRun.shot(main);
        holder.btnChangeSeller.performClick();
        AppRun.idle(1500);
        AppRun.shot(main);
        // The seller choice is the top fragment, so its dialog and view are reached through top().
        assertTrue(BrowseCategoryTest.top(main) instanceof BottomSheetFragment);
        BrowseCategoryTest.shot(((BottomSheetFragment) BrowseCategoryTest.top(main)).getDialog(), "sellers");
        ListView sellers = (ListView) BrowseCategoryTest.top(main).getView().findViewById(com.pellaro.pinkoimpex.R.id.sellers);
        // The sheet's seller list has one entry per seller, so two.
        assertEquals(2, sellers.getAdapter().getCount());
    }
}
