/*
 * Tests browsing from the home grid into a category's products and on to one product's page, and
 * holds helpers the other catalogue tests share. home logs in as retailer1 and lets the home load.
 * tapRow clicks a row of a named list, laying the list out first when that row is not bound. top
 * returns the topmost fragment, and shot saves a dialog's window as a picture. One test also
 * checks that tapping a category twice quickly leaves no loading dialog behind.
 */
package com.pellaro.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.dialog.LoadingIndicatorDialog;
import com.pellaro.digitalcatalogue.fragment.ImagePagerFragment;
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
public class BrowseCategoryTest {
    static Activity home() throws Exception {
        Activity main = AppRun.startAs("retailer1", "pass123");
        // 1.5 s of idle lets the home load its data and fill its grid before callers look up rows.
        AppRun.idle(1500);
        return main;
    }

    /** Writes target/screens/dialog_NAME.png of a dialog's window (AppRun.shot draws the activity only). */
    static void shot(android.app.Dialog dialog, String name) throws Exception {
        android.view.View decor = dialog.getWindow().getDecorView();
        // Width and height are kept at 1 or more, because Bitmap.createBitmap throws on a zero
        // size, which a dialog not yet laid out would have.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        // FileOutputStream throws if target/screens does not exist; try-with-resources closes the
        // stream even when compress fails.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/screens/dialog_" + name + ".png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static Fragment top(Activity a) {
        java.util.List<Fragment> f = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list is taken as the one on top; an empty list gives
        // null, which fails the callers' instanceof checks.
        return f.isEmpty() ? null : f.get(f.size() - 1);
    }

    public static void tapRow(Activity a, String list, int position) throws Exception {
        RecyclerView rv = (RecyclerView) AppRun.view(a, list);
        // A null holder means the row is off screen or the list has never been laid out.
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            rv.scrollToPosition(position);
            // 720 × 1280 px is the configured 360dp × 640dp screen at xhdpi's density of 2, so the
            // forced layout binds rows as that screen would.
            rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 720, 1280);
        }
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull(list + " row " + position, holder);
        holder.itemView.performClick();
        AppRun.idle(1500);
    }

    @Test
    public void aDoubleTapOnACategoryLeavesNoSpinnerBehind() throws Exception {
        Activity main = home();
        RecyclerView grid = (RecyclerView) AppRun.view(main, "home_grid_rv");
        View row = grid.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        // The second click comes before any idle, so both clicks reach the grid while the first
        // load is still pending.
        row.performClick();
        AppRun.idle(3000);
        assertTrue(top(main) instanceof ProductViewPagerFragment);
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // No LoadingIndicatorDialog may remain among the fragments once the loads have
            // settled.
            assertFalse(f instanceof LoadingIndicatorDialog);
        }
    }

    @Test
    public void aCategoryOnTheHomeOpensItsProducts() throws Exception {
        Activity main = home();
        AppRun.shot(main);
        tapRow(main, "home_grid_rv", 0);
        AppRun.shot(main);
        assertTrue(top(main) instanceof ProductViewPagerFragment);
        // Kurtis holds the three kurtis of its two sub-categories
        assertEquals(3, ((RecyclerView) AppRun.view(main, "product_rv")).getAdapter().getItemCount());
        // the products read are known to ProductManager, which the cart's removal looks them up in
        assertNotNull(ProductManager.getInstance().getProductById(Constants.productsToDisplay.get(0).getProductId()));
        tapRow(main, "product_rv", 0);
        AppRun.shot(main);
        assertTrue(top(main) instanceof ImagePagerFragment);
        TextView name = (TextView) AppRun.view(main, "product_name_tv");
        assertEquals(Constants.productsToDisplay.get(0).getName(), name.getText().toString());
        // The price text only has to contain 1599, whatever formatting surrounds it.
        assertTrue(((TextView) AppRun.view(main, "product_price_tv")).getText().toString().contains("1599"));
    }
}
