/*
 * Checks product sharing. A share request with nothing selected only shows a toast. After a long
 * press selects a row, the toolbar's share item opens a dialog whose share button starts a chooser
 * around an ACTION_SEND intent with an attached stream. longPress builds real touch events so that
 * the list's own long-click handling marks the selection.
 */
package com.pellaro.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.digitalcatalogue.fragment.ProductViewPagerFragment;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareProductsTest {
    /**
     * The row centre is taken in the list's coordinates, e.g. a row at left 0, width 720, top 0,
     * height 200 gives (360,100). The main looper is advanced 1000 ms between down and up, which
     * is longer than the platform's long-press timeout, so the press counts as a long click. The
     * final idle runs whatever the long click posted.
     */
    static void longPress(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectedProductsAreSharedAndNoSelectionIsToldSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        Activity main = BrowseCategoryTest.home();
        BrowseCategoryTest.tapRow(main, "home_grid_rv", 0);
        ProductViewPagerFragment list = (ProductViewPagerFragment) BrowseCategoryTest.top(main);
        // Calling shareDataDialog directly with an empty Product before any selection must produce
        // only the toast. The toast text is checked exactly, including its spelling.
        list.shareDataDialog(new com.pellaro.dclist.Product(), false);
        AppRun.idle(300);
        assertEquals("Please select atleast one product by Long Click!", ShadowToast.getTextOfLatestToast());

        RecyclerView rows = (RecyclerView) AppRun.view(main, "product_rv");
        longPress(rows, 0);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // The share item becomes visible once a product is selected.
        assertTrue(toolbar.getMenu().findItem(R.id.item_share).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.item_share, 0);
        AppRun.idle(500);
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        assertNotNull(share);
        // Ticks the name checkbox before sharing.
        share.findViewById(R.id.name_cb).performClick();
        BrowseCategoryTest.shot(share, "share");
        share.findViewById(R.id.button_share).performClick();
        AppRun.idle(500);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(chooser);
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // An EXTRA_STREAM must be present, so the share carries an attachment.
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
