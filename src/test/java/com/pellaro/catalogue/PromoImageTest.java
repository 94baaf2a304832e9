/*
 * Taps the promo page that is currently on screen in the home pager and checks that ImageFullSize
 * opens with the same picture. The shown page is found by layout position, its bitmap is compared
 * with the full-size view's bitmap, and the full-size activity is awaited with AppRun.until.
 */
package com.pellaro.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.pellaro.digitalcatalogue.ImageFullSize;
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
public class PromoImageTest {
    @Test
    public void aTapOnTheHomePromoShowsItsImageFullSize() throws Exception {
        Activity main = BrowseCategoryTest.home();
        // Gives the promo pager time to load its pages and images before children are inspected.
        AppRun.idle(1000);
        ViewPager promos = (ViewPager) AppRun.view(main, "pager");
        assertEquals(View.VISIBLE, promos.getVisibility());
        // The page on screen is the child at the pager's scroll position
        ImageView shown = null;
        // The pager keeps neighbouring pages as children too. The shown one is the child whose
        // left edge equals scrollX; for example, with pages at 0, 720 and 1440 and scrollX 720,
        // the middle page is picked.
        for (int i = 0; i < promos.getChildCount(); i++) {
            if (promos.getChildAt(i).getLeft() == promos.getScrollX()) shown = promos.getChildAt(i).findViewById(R.id.image);
        }
        assertNotNull(shown);
        shown.performClick();
        // Waits up to 5000 ms for an ImageFullSize activity to be the current screen. The result
        // is null if none appears.
        Activity full = AppRun.until(screen -> screen instanceof ImageFullSize, 5000);
        assertNotNull("the promo's tap opens no ImageFullSize", full);
        Bitmap promo = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // The full-size screen's image is the first child of its content root.
        ImageView large = (ImageView) ((android.view.ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap big = ((BitmapDrawable) large.getDrawable()).getBitmap();
        // The same picture as the promo's
        assertEquals(promo.getPixel(promo.getWidth() / 2, promo.getHeight() / 2), big.getPixel(big.getWidth() / 2, big.getHeight() / 2));
    }
}
