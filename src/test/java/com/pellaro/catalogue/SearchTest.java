/*
 * Drives the toolbar search box through the static MainActivity.toolbar_edittext. A blank query
 * and a query with no hits both leave HomeFragment on top, while "kurti" opens
 * ImageSearchGridFragment with three matches. The three searches run in order in one activity, so
 * each starts from the screen the previous one left.
 */
package com.pellaro.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.fragment.HomeFragment;
import com.pellaro.digitalcatalogue.fragment.ImageSearchGridFragment;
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
public class SearchTest {
    /**
     * Sets the text and sends IME_ACTION_SEARCH, as the keyboard's search key would. The 2000 ms
     * idle lets the search and any fragment change finish before the caller checks top().
     */
    static void search(String text) throws Exception {
        MainActivity.toolbar_edittext.setText(text);
        MainActivity.toolbar_edittext.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.idle(2000);
    }

    @Test
    public void theSearchBoxListsTheMatchesAndStaysOnTheHomeForNoneOrBlank() throws Exception {
        Activity main = BrowseCategoryTest.home();
        // Spaces alone count as blank and must not leave the home screen.
        search("   ");
        assertTrue(BrowseCategoryTest.top(main) instanceof HomeFragment);
        search("no such thing");
        assertTrue(BrowseCategoryTest.top(main) instanceof HomeFragment);
        search("kurti");
        AppRun.shot(main);
        assertTrue(BrowseCategoryTest.top(main) instanceof ImageSearchGridFragment);
        RecyclerView list = (RecyclerView) AppRun.view(main, "product_rv");
        // Three products match "kurti".
        assertEquals(3, list.getAdapter().getItemCount());
        // a new install has no saved grid layout: the rows bind as the list's rows
        MyItemRecyclerViewAdapter.ViewHolder1 row = (MyItemRecyclerViewAdapter.ViewHolder1) list.findViewHolderForAdapterPosition(0);
        // The first row's name must equal the first entry of the static product list, so the
        // adapter is bound to that list.
        assertEquals(Constants.productsToDisplay.get(0).getName(), row.tvName.getText().toString());
    }
}
