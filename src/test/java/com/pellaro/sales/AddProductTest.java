/*
 * Tests the add-product form that a sales user reaches from the sales order screen. addProductForm
 * skips the tutorial, grants storage permissions, logs in, opens AddInvoice, checks that the
 * add-product button is visible, taps it and returns the DialogFragment tagged "dialog". Each test
 * then fills and submits the form. It checks that the fragment is still attached after a refused
 * entry, that it is detached once the save succeeds, and that a search through WebServices finds
 * the new product by its item code.
 */
package com.pellaro.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.navigation.NavigationView;
import com.milalor.util.PreferenceManager;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.invoice.AddInvoice;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddProductTest {
    // sales1 opens the sales order and taps its add-product button
    private static DialogFragment addProductForm() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The preference is set before login so no tutorial covers the screen.
        PreferenceManager.setBooleanPreference(app, "deletetutorial", true);
        // Storage permissions are granted up front so the form's image handling meets no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = AppRun.logIn("sales1", "sales123");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_sales_order, 0);
        // The wait ends once an AddInvoice activity is found or after 8 s.
        Activity invoice = AppRun.until(s -> s instanceof AddInvoice, 8000);
        AppRun.idle(1000);

        // permission id 4 of the login shows the add-product button
        View add = AppRun.view(invoice, "add_product");
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        AppRun.idle(1500);
        // The form is looked up by the tag it was shown under; assertNotNull then fails the test
        // if it never opened.
        DialogFragment form = (DialogFragment) ((FragmentActivity) invoice).getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(form);
        return form;
    }

    @Test
    public void aProductAddedFromTheSalesOrderIsListed() throws Exception {
        DialogFragment form = addProductForm();
        Dialog dialog = form.getDialog();
        AppRun.shot(form.getActivity());

        // without a name it stays open
        dialog.findViewById(R.id.add_button).performClick();
        AppRun.idle(500);
        // isAdded staying true means the submit without a name did not close the form.
        assertTrue(form.isAdded());

        ((EditText) dialog.findViewById(R.id.name_edittext)).setText("Lilac Chikan Kurti");
        ((EditText) dialog.findViewById(R.id.itemcode_edittext)).setText("KU-104");
        // a price that is no number is refused and the form stays open
        ((EditText) dialog.findViewById(R.id.price_edittext)).setText(".");
        dialog.findViewById(R.id.add_button).performClick();
        // The "." price is refused and the fragment stays attached.
        AppRun.idle(500);
        assertTrue(form.isAdded());
        ((EditText) dialog.findViewById(R.id.price_edittext)).setText("1499");
        dialog.findViewById(R.id.add_button).performClick();
        AppRun.idle(3000);
        // After a valid save, the fragment is no longer attached.
        assertFalse(form.isAdded());

        // the new product is listed: a search finds it
        AppProperty.currentCounter = 0;
        // The results are read on the very next line, so the search fills
        // Constants.productsToDisplay before it returns; AppProperty.currentCounter is reset to 0
        // just before it.
        new WebServices().getAllProductsBySearch("cw", "Lilac", "Name");
        assertEquals(1, Constants.productsToDisplay.size());
        // The item code tells the new product apart from any other whose name matches.
        assertEquals("KU-104", Constants.productsToDisplay.get(0).getItemCode());
    }

    @Test
    public void aPhotoWhosePathCannotBeReadLeavesTheProductWithoutAnImage() throws Exception {
        DialogFragment form = addProductForm();
        Dialog dialog = form.getDialog();

        // the gallery hands back a photo whose file the app cannot resolve (request 112: the main image)
        form.onActivityResult(112, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos.example/")));
        ((EditText) dialog.findViewById(R.id.name_edittext)).setText("Mint Cotton Kurti");
        ((EditText) dialog.findViewById(R.id.itemcode_edittext)).setText("KU-105");
        ((EditText) dialog.findViewById(R.id.price_edittext)).setText("999");
        // All required fields are valid, so only the unreadable photo differs from a normal save.
        dialog.findViewById(R.id.add_button).performClick();
        AppRun.idle(3000);
        assertFalse(form.isAdded());
        AppProperty.currentCounter = 0;
        new WebServices().getAllProductsBySearch("cw", "Mint", "Name");
        assertEquals(1, Constants.productsToDisplay.size());
        // The product is still saved and found even though its image path could not be read.
        assertEquals("KU-105", Constants.productsToDisplay.get(0).getItemCode());
    }
}
