/*
 * Opens the Dupattas category and checks paged loading. The list first shows one page of 20 items,
 * and scrolling to its end grows the adapter to all 23. Between the scrolls the looper is idled so
 * that the next-page fetch and the rebind can complete.
 */
package com.pellaro.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.fragment.MyItemRecyclerViewAdapter;
import com.pellaro.digitalcatalogue.fragment.ProductViewPagerFragment;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PaginationTest {
    @Test
    public void scrollingToTheEndOfTheListLoadsTheNextPage() throws Exception {
        Activity main = BrowseCategoryTest.home();
        int row = 0;
        while (!AppProperty.mCategoryList.get(row).getCategoryName().equals("Dupattas")) row++;
        BrowseCategoryTest.tapRow(main, "home_grid_rv", row);
        AppRun.shot(main);
        assertTrue(BrowseCategoryTest.top(main) instanceof ProductViewPagerFragment);
        // Dupattas holds 23 products: the list opens with the first page of 20
        RecyclerView list = (RecyclerView) AppRun.view(main, "product_rv");
        assertEquals(20, list.getAdapter().getItemCount());
        // Checks the first bound row's price text: the rupee sign and two decimals, as in ₹249.00.
        assertEquals("₹249.00", ((MyItemRecyclerViewAdapter.ViewHolder1) list.findViewHolderForAdapterPosition(0)).tvPrice.getText().toString());

        // Reaching the last loaded position, 19, starts the next page. 20 already shown plus the 3
        // remaining gives 23.
        list.scrollToPosition(19);
        AppRun.idle(1500);
        assertEquals(23, list.getAdapter().getItemCount());
        // Position 22 is scrolled into view so that it has a bound holder to read.
        list.scrollToPosition(22);
        AppRun.idle(300);
        AppRun.shot(main);
        // the next page's last product is bound in the list
        MyItemRecyclerViewAdapter.ViewHolder1 last = (MyItemRecyclerViewAdapter.ViewHolder1) list.findViewHolderForAdapterPosition(22);
        assertEquals("Plain Dupatta 23", last.tvName.getText().toString());
    }
}
