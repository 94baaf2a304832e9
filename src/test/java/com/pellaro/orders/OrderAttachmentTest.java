/*
 * Attaches a picture to an order as staff. The test places an order, opens the order grid and taps
 * the attachment button. This opens an ImageSelectionDialog fragment. The test then feeds the
 * dialog a picture by calling its onActivityResult directly and submits. Finally it checks the
 * order's form data on the server, which should name exactly that one file.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.dialog.ImageSelectionDialog;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderAttachmentTest {
    @Test
    public void staffAttachAPictureToAnOrder() throws Exception {
        Activity main = AppRun.logIn("admin", "admin123");
        int quoteId = Shop.order(2, "createQuotationRequest", 1011, 1, 2021, 1);
        GridView list = OrderListTest.openOrders(main);
        list.getAdapter().getView(0, null, list).findViewById(R.id.attachment_imagebutton).performClick();
        AppRun.idle(500);
        // The dialog is a fragment found by the tag "dialog" in the support fragment manager.
        ImageSelectionDialog dialog = (ImageSelectionDialog) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("dialog");
        // the picture the camera and the crop screen hand back
        File picture = new File(main.getCacheDir(), "parcel.png");
        // Writes a real 40x30 PNG into the cache directory, so the dialog gets a file that can be
        // decoded. PNG is lossless, so the quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the path over in the "image" extra with RESULT_OK, using the request code the
        // dialog expects.
        dialog.onActivityResult(10031, Activity.RESULT_OK, new Intent().putExtra("image", picture.getPath()));
        AppRun.idle(300);
        dialog.getDialog().findViewById(R.id.submit_button).performClick();
        AppRun.idle(3000);
        AppRun.shot(main);
        // The form data must end with the file name and split on commas into exactly one entry, so
        // the order holds a single attachment.
        String formData = new WebServices().getQuoteDetails(quoteId, 2).getFormData();
        assertTrue(formData, formData.endsWith("parcel.png"));
        assertEquals(1, formData.split(",").length);
    }
}
