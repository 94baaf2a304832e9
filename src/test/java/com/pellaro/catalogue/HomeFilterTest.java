/*
 * Opens the home screen, taps the Cotton entry in the filter row and checks the product list that
 * results. It reads the static Constants.productsToDisplay after the tap, so it shows what the
 * filter actually loaded rather than only what is on screen. It then scrolls through every row of
 * that list and checks that the price-slab panel is shown on the one product that has slabs and
 * hidden on all the others. Navigation and waiting go through the BrowseCategoryTest and AppRun
 * helpers.
 */
package com.pellaro.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.fragment.ImageSearchGridFragment;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

/**
 * The fixed screen size and density make the set of laid-out rows the same on every run, which
 * matters because findViewHolderForAdapterPosition returns null for a position that has no bound
 * view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFilterTest {
    @Test
    public void theHomesFilterRowShowsTheFilterCategoryAndAFilterListsItsProducts() throws Exception {
        Activity main = BrowseCategoryTest.home();
        assertEquals(View.VISIBLE, AppRun.view(main, "shop_by_category_product_lyt").getVisibility());
        RecyclerView filters = (RecyclerView) AppRun.view(main, "product_by_category_rv");
        assertEquals(2, filters.getAdapter().getItemCount()); // Cotton and Silk
        // Finds Cotton's position by its label instead of assuming an order. This only works while
        // both filter rows are bound. If no row reads Cotton, the loop walks past the bound rows
        // and fails with an exception rather than an assertion.
        int cotton = 0;
        while (!((android.widget.TextView) filters.findViewHolderForAdapterPosition(cotton).itemView.findViewById(com.pellaro.pinkoimpex.R.id.filter_text)).getText().toString().equals("Cotton")) cotton++;
        BrowseCategoryTest.tapRow(main, "product_by_category_rv", cotton);
        // Gives the filtered load and the fragment change time to finish before top() and
        // productsToDisplay are read.
        AppRun.idle(1500);
        AppRun.shot(main);
        assertTrue(BrowseCategoryTest.top(main) instanceof ImageSearchGridFragment);
        // Collecting the names into a set makes the check independent of list order.
        Set<String> names = new HashSet<>();
        for (Product p : Constants.productsToDisplay) names.add(p.getName());
        // The set's own text is the failure message, so a failed run shows which products were
        // actually loaded.
        assertTrue(names.toString(), names.contains("Indigo Block Print Kurti") && names.contains("Floral Cotton Frock") && !names.contains("Rose Silk Kurti"));
        // only the mustard kurti has price slabs, also in a row the list reuses
        RecyclerView list = (RecyclerView) AppRun.view(main, "product_rv");
        // Each position is scrolled into view and the looper is idled before its holder is read,
        // because an off-screen position has no holder. Checking every row catches a recycled row
        // that keeps VISIBLE from an earlier bind.
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
            list.scrollToPosition(i);
            AppRun.idle(200);
            View slabs = list.findViewHolderForAdapterPosition(i).itemView.findViewById(com.pellaro.pinkoimpex.R.id.price_slab_lyt);
            // The product name is the failure message. VISIBLE is expected only when the name is
            // Mustard Anarkali Kurti, and GONE for every other row.
            assertEquals(Constants.productsToDisplay.get(i).getName(),
                    Constants.productsToDisplay.get(i).getName().equals("Mustard Anarkali Kurti") ? View.VISIBLE : View.GONE, slabs.getVisibility());
        }
    }
}
