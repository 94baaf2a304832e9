/*
 * Checks that sharing an invoice from the order list produces a send intent carrying a PDF that
 * contains the order number. The test grants storage permission, taps the share button on the
 * first row, and polls for the chooser the app starts. It then unwraps the send intent inside the
 * chooser and reads the attached file from the app's file folder.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import com.milalor.util.Util;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareInvoiceTest {
    @Test
    public void anOrdersInvoiceIsSharedAsAPdf() throws Exception {
        // Grants write access to external storage before the app writes the PDF.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = AppRun.logIn("retailer1", "pass123");
        GridView list = OrderListTest.openOrders(main);
        list.getAdapter().getView(0, null, list).findViewById(R.id.share_invoice_imagebutton).performClick();
        Intent chooser = null;
        // Polls up to 100 × 50 ms, which is 5 s, because the PDF is made in the background before
        // the chooser starts.
        for (int k = 0; k < 100 && chooser == null; k++) {
            AppRun.idle(50);
            chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(chooser);
        // The chooser intent carries the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        Uri pdf = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // the shared file, as the receiving app reads it through the app's file provider
        File file = new File(Util.FILE_PATH, pdf.getLastPathSegment());
        try (InputStream in = new FileInputStream(file)) {
            // ISO-8859-1 turns each byte into exactly one character, so binary PDF bytes cannot
            // break decoding and the text checks see the raw content.
            String text = new String(in.readAllBytes(), "ISO-8859-1");
            assertTrue(text.startsWith("%PDF"));
            assertTrue(text.contains("PI/2024/0001"));
        }
    }
}
