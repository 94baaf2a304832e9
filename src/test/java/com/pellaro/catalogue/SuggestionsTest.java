/*
 * Sets two merchant settings, then opens the first category and taps the Indigo Block Print Kurti.
 * The tap must start SuggestionsActivity, which pages through that product's suggested products.
 * Its pager is expected to hold two pages, with the Mustard Anarkali Kurti shown first.
 */
package com.pellaro.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonPrimitive;
import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.SuggestionsActivity;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SuggestionsTest {
    @Test
    public void withSuggestionsOnAProductOpensItsSuggestedProducts() throws Exception {
        // Both settings are applied before home() so the product tap takes the suggestions path.
        // The value 2 is passed through as set and is not interpreted here.
        DepartmentHomeTest.merchantSetting("product_description_type", new JsonPrimitive(2), true);
        DepartmentHomeTest.merchantSetting("show_suggested_products", new JsonPrimitive(true), true);
        Activity main = BrowseCategoryTest.home();
        BrowseCategoryTest.tapRow(main, "home_grid_rv", 0);
        int indigo = 0;
        while (!Constants.productsToDisplay.get(indigo).getName().equals("Indigo Block Print Kurti")) indigo++;
        BrowseCategoryTest.tapRow(main, "product_rv", indigo);
        // Waits up to 5000 ms for SuggestionsActivity and yields null if it never becomes current.
        Activity suggestions = AppRun.until(screen -> screen instanceof SuggestionsActivity, 5000);
        assertNotNull(suggestions);
        AppRun.idle(1500);
        AppRun.shot(suggestions);
        ViewPager pager = (ViewPager) AppRun.view(suggestions, "suggestions_pager");
        assertEquals(2, pager.getAdapter().getCount()); // the seed suggests 102 and 103 for 101
        // The product shown first is Mustard Anarkali Kurti.
        assertEquals("Mustard Anarkali Kurti", ((TextView) AppRun.view(suggestions, "product_name_tv")).getText().toString());
    }
}
