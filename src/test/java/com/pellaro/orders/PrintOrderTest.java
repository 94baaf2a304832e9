/*
 * Checks that printing an order from its detail screen downloads a PDF from the server without an
 * error toast. The test opens the buyer's first order and taps print. It then reads the saved file
 * from the app's folder on external storage and checks the file's header.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Environment;

import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.InputQueryCart;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PrintOrderTest {
    @Test
    public void printingAnOrderFetchesThePageToPrintFromTheServer() throws Exception {
        Activity main = AppRun.logIn("retailer1", "pass123");
        Activity details = OrderListTest.openFirstOrder(main, InputQueryCart.class);
        details.findViewById(R.id.print_order).performClick();
        AppRun.idle(3000);
        AppRun.shot(details);
        // A null toast means nothing reported a failure while printing.
        assertNull(ShadowToast.getTextOfLatestToast());
        File page = new File(Environment.getExternalStorageDirectory() + "/Bizmate/" + ClientConfig.folderName + "/Print.pdf");
        // Reads the whole file and compares its first four characters with the PDF header. A file
        // shorter than four bytes makes substring throw instead of failing the assertion.
        assertEquals("%PDF", new String(Files.readAllBytes(page.toPath()), "US-ASCII").substring(0, 4));
    }
}
