/*
 * Opens the first product of the Festive Catalogue category, waits for the app to hand a PDF to a
 * viewer, and checks how the file is stored. On disk only an encrypted copy under
 * Util.FILE_PATH_ENCRYPT may exist. The chooser intent must wrap an ACTION_VIEW intent of type
 * application/pdf.
 */
package com.pellaro.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.milalor.util.Util;
import com.pellaro.dclist.AppProperty;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PdfCatalogueTest {
    @Test
    public void aCatalogueProductDownloadsItsPdfKeepsItEncryptedAndOpensIt() throws Exception {
        // The storage permissions are granted before launch so that the download is not held up by
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        Activity main = BrowseCategoryTest.home();
        int row = 0;
        while (!AppProperty.mCategoryList.get(row).getCategoryName().equals("Festive Catalogue")) row++;
        BrowseCategoryTest.tapRow(main, "home_grid_rv", row);
        AppRun.shot(main);
        BrowseCategoryTest.tapRow(main, "product_rv", 0);
        Intent chooser = null;
        // Polls up to 100 times at 100 ms each, which is at most 10 s of looper time, because the
        // chooser starts only after the download completes. getNextStartedActivity removes the
        // intent it returns, so the loop stops as soon as one appears.
        for (int i = 0; i < 100 && chooser == null; i++) {
            AppRun.idle(100);
            chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(chooser);
        assertEquals("Open catalogue", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // kept at rest only encrypted; the copy handed to the viewer is the PDF itself
        File kept = new File(Util.FILE_PATH_ENCRYPT, "enfestive-catalogue.pdf");
        assertTrue(kept.exists());
        // Decoding as ISO-8859-1 maps each byte to one character, so the check is an exact byte
        // prefix test. "%PDF" is the PDF header, and the stored file must not begin with it.
        assertTrue(!new String(Files.readAllBytes(kept.toPath()), "ISO-8859-1").startsWith("%PDF"));
        // No plain-named copy may remain next to the encrypted one.
        assertTrue(!new File(Util.FILE_PATH_ENCRYPT, "festive-catalogue.pdf").exists());
        // The chooser carries the real viewer intent in EXTRA_INTENT.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }
}
