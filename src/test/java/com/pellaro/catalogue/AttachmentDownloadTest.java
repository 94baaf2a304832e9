/*
 * Downloads a product's attachment from the product list. One product is selected with a long
 * press, then the toolbar's attachment action runs. The test waits for the file to appear under
 * Util.FILE_PATH_EXTERNAL and checks how its text begins.
 */
package com.pellaro.catalogue;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.milalor.util.Util;
import com.pellaro.dclist.Constants;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AttachmentDownloadTest {
    @Test
    public void aSelectedProductsAttachmentIsDownloaded() throws Exception {
        // Storage permissions are granted first, so writing to external storage meets no
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        Activity main = BrowseCategoryTest.home();
        BrowseCategoryTest.tapRow(main, "home_grid_rv", 0);
        // Finds the product's index in the list being shown; if the name is absent, the loop runs
        // past the end and throws.
        int indigo = 0;
        while (!Constants.productsToDisplay.get(indigo).getName().equals("Indigo Block Print Kurti")) indigo++;
        RecyclerView rows = (RecyclerView) AppRun.view(main, "product_rv");
        // Scrolled to first, so the row is bound before the long press.
        rows.scrollToPosition(indigo);
        AppRun.idle(300);
        ShareProductsTest.longPress(rows, indigo);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // Checks that the attachment item is visible once the product is selected.
        assertTrue(toolbar.getMenu().findItem(R.id.item_attachment).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.item_attachment, 0);
        File chart = new File(Util.FILE_PATH_EXTERNAL, "kurti-size-chart.txt");
        // Polls for the file for at most 50 × 100 ms = 5 s of idle time, then idles 500 ms more so
        // writing can finish before the file is read.
        for (int i = 0; i < 50 && !chart.exists(); i++) AppRun.idle(100);
        AppRun.idle(500);
        assertTrue(chart.exists());
        assertTrue(new String(Files.readAllBytes(chart.toPath()), StandardCharsets.UTF_8).startsWith("Size  Bust  Length"));
    }
}
