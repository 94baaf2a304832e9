/*
 * Tests the tools on the product list: per-row stock and price-slab dialogs, sorting, the grid
 * toggle and a sub-category's info. menu fires a toolbar menu item and waits 1500 ms for its
 * effect. textIn scans a TableLayout for the row whose title matches and returns that row's value.
 * The first test finds products by name in the shared Constants.productsToDisplay list, scrolls to
 * them, opens each dialog from the bound view holder and reads its counts. The second forces the
 * show-all-price feature on and puts it back in a finally block.
 */
package com.pellaro.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.fragment.MyItemRecyclerViewAdapter;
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
public class ProductListToolsTest {
    private static void menu(Activity main, int item) throws Exception {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        AppRun.idle(1500);
    }

    /**
     * Each child is cast to TableRow and read through title_tv and value_tv; the first matching
     * row wins, and null means no row has that title.
     */
    private static String textIn(TableLayout table, String title) {
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            if (((TextView) row.findViewById(R.id.title_tv)).getText().toString().equals(title)) {
                return ((TextView) row.findViewById(R.id.value_tv)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void theListShowsGodownStockAndPriceSlabsSortsByPriceSwitchesToTheGridAndShowsASubCategorysInfo() throws Exception {
        Activity main = BrowseCategoryTest.home();
        // Tapping the first home grid cell opens that category's product list.
        BrowseCategoryTest.tapRow(main, "home_grid_rv", 0);
        RecyclerView list = (RecyclerView) AppRun.view(main, "product_rv");

        // godown stock of the first kurti's first size
        int indigo = 0;
        while (!Constants.productsToDisplay.get(indigo).getName().equals("Indigo Block Print Kurti")) indigo++;
        // Scrolling first matters because findViewHolderForAdapterPosition returns null for a
        // position that has no bound view.
        list.scrollToPosition(indigo);
        AppRun.idle(300);
        // The cast holds only while the list shows its plain rows; in grid mode the holders are
        // ViewHolder2.
        MyItemRecyclerViewAdapter.ViewHolder1 row = (MyItemRecyclerViewAdapter.ViewHolder1) list.findViewHolderForAdapterPosition(indigo);
        ((ImageButton) row.itemView.findViewById(R.id.stock_image)).performClick();
        AppRun.idle(1500);
        Dialog godowns = ShadowDialog.getLatestDialog();
        BrowseCategoryTest.shot(godowns, "godowns");
        RecyclerView stock = godowns.findViewById(R.id.godown_recycler);
        assertEquals(3, stock.getAdapter().getItemCount()); // the total, then Jaipur Main and Bikaner
        // Closing the dialog keeps the next ShadowDialog.getLatestDialog from picking up this one.
        godowns.findViewById(R.id.button_ok).performClick();

        // the quantity price slabs of the mustard kurti
        int mustard = 0;
        while (!Constants.productsToDisplay.get(mustard).getName().equals("Mustard Anarkali Kurti")) mustard++;
        list.scrollToPosition(mustard);
        AppRun.idle(300);
        row = (MyItemRecyclerViewAdapter.ViewHolder1) list.findViewHolderForAdapterPosition(mustard);
        ((ImageButton) row.itemView.findViewById(R.id.price_slab)).performClick();
        AppRun.idle(500);
        Dialog slabs = ShadowDialog.getLatestDialog();
        BrowseCategoryTest.shot(slabs, "price_slabs");
        // The mustard kurti has three quantity price slabs.
        assertEquals(3, ((RecyclerView) slabs.findViewById(R.id.price_slot_rv)).getAdapter().getItemCount());
        slabs.findViewById(R.id.button_ok).performClick();

        menu(main, R.id.item_sortby);
        Dialog sort = ShadowDialog.getLatestDialog();
        BrowseCategoryTest.shot(sort, "sort");
        sort.findViewById(R.id.price_descending_tv).performClick();
        AppRun.idle(2000);
        assertEquals("Rose Silk Kurti", Constants.productsToDisplay.get(0).getName());
        // Under the descending price sort, the rose kurti comes first and the indigo kurti third.
        assertEquals("Indigo Block Print Kurti", Constants.productsToDisplay.get(2).getName());

        // the grid button steps list -> three columns -> two-column cards
        menu(main, R.id.item_grid);
        // The second press reaches the two-column cards; one press would stop at three columns.
        menu(main, R.id.item_grid);
        AppRun.shot(main);
        RecyclerView.ViewHolder cell = list.findViewHolderForAdapterPosition(0);
        assertNotNull(cell);
        assertTrue(cell instanceof MyItemRecyclerViewAdapter.ViewHolder2);
        // The sort survives the layout change, so the first card is still the rose kurti.
        assertEquals("Rose Silk Kurti", ((MyItemRecyclerViewAdapter.ViewHolder2) cell).mNameTv.getText().toString());

        // a sub-category's tab, then its details
        BrowseCategoryTest.tapRow(main, "subcategory_tabs", 0);
        // Tapping the first sub-category tab makes it the selected category.
        assertEquals("Cotton Kurtis", AppProperty.mSelectedCategory.getCategoryName());
        menu(main, R.id.item_category_info);
        // This wait is added on top of the 1500 ms that menu already spends.
        AppRun.idle(1500);
        Dialog info = ShadowDialog.getLatestDialog();
        BrowseCategoryTest.shot(info, "category_info");
        TableLayout table = info.findViewById(R.id.table_layout);
        assertTrue(table.getChildCount() > 0);
        // The dialog's "Category" row must name the sub-category chosen from the tab.
        assertEquals(AppProperty.mSelectedCategory.getCategoryName(), textIn(table, "Category"));
        info.dismiss();
    }

    @Test
    public void aProductsPricesFromItsDetailsStayShownBesideAnEmptyDetail() throws Exception {
        Activity main = BrowseCategoryTest.home();
        BrowseCategoryTest.tapRow(main, "home_grid_rv", 0);
        RecyclerView list = (RecyclerView) AppRun.view(main, "product_rv");
        // The global flag is kept so the finally block can restore it for later tests.
        boolean allPrices = UILApplication.getAppFeatures().isShow_all_price();
        UILApplication.getAppFeatures().setShow_all_price(true);
        try {
            // The details hold a numeric MRP beside a Note whose value is empty.
            Constants.productsToDisplay.get(0).setAdditionalDetails("{\"MRP\":\"999\",\"Note\":\"\"}");
            // The row has to be bound again to pick up the changed details.
            list.getAdapter().notifyItemChanged(0);
            AppRun.idle(300);
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            // The empty Note must not hide the additional price row built from the MRP.
            assertEquals(View.VISIBLE, row.findViewById(R.id.price_multi_lyt5_additional).getVisibility());
        } finally {
            UILApplication.getAppFeatures().setShow_all_price(allPrices);
        }
    }
}
