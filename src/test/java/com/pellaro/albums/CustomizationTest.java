/*
 * Exercises the personalised-gift editors. Each test signs in, opens the Personalised Gifts
 * category from the home grid, taps a named product's add button and works in the editor that
 * opens. Photos come from a content provider bound to the MediaStore authority before each test,
 * which lists one generated PNG. pickPhoto selects that PNG in the album picker and hands the
 * picker's result back to the editor through receiveResult. Text goes in through the editor's
 * dialog, and each design passes through its own preview into AppProperty.orderedCart, which the
 * tests check by entry key.
 */
package com.pellaro.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.pellaro.customization.GreetingsActivity;
import com.pellaro.customization.GreetingsPreviewActivity;
import com.pellaro.customization.KeyChainActivity;
import com.pellaro.customization.KeyChainPreviewActivity;
import com.pellaro.customization.MugActivity;
import com.pellaro.customization.PreviewActivity;
import com.pellaro.customization.TShirtActivity;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.activity.CropImageActivity;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;
import com.pellaro.catalogue.BrowseCategoryTest;
import com.pellaro.digitalcatalogue.fragment.ProductViewPagerFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CustomizationTest {

    /** The gifts category opened on the home; the named product's add button in the list opens its editor. */
    static Activity openEditor(Activity main, String name) throws Exception {
        // The category step runs only when the product list is not already on top, so a second
        // editor can be opened from the same main screen. Otherwise the loop walks mCategoryList
        // to the row index of Personalised Gifts and taps that row in the home grid.
        if (!(AlbumsTest.top(main) instanceof ProductViewPagerFragment)) {
            AppRun.idle(1500);
            int row = 0;
            while (!AppProperty.mCategoryList.get(row).getCategoryName().equals("Personalised Gifts")) row++;
            BrowseCategoryTest.tapRow(main, "home_grid_rv", row);
            AppRun.shot(main);
        }
        RecyclerView list = (RecyclerView) AppRun.view(main, "product_rv");
        int at = 0;
        while (!Constants.productsToDisplay.get(at).getName().equals(name)) at++;
        // findViewHolderForAdapterPosition returns only holders that are laid out, so the list
        // scrolls to the position and idles before the holder is asked for.
        list.scrollToPosition(at);
        AppRun.idle(300);
        android.view.View add = list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.add_product_btn);
        // isShown needs the button and every ancestor visible, so a hidden add button fails here
        // rather than taking a silent click.
        assertTrue(add.isShown());
        add.performClick();
        // The editor is the first screen whose simple class name is not MainActivity, whichever
        // editor class that turns out to be.
        return AppRun.until(screen -> !screen.getClass().getSimpleName().equals("MainActivity"), 5000);
    }

    /**
     * Writes a 200x160 solid-colour ARGB PNG to a temp file and returns its path; this is the
     * photo the gallery provider lists.
     */
    static String photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The device's pictures: one photo, as the media store lists it. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Path put in the third value of the only row; while it is null the cursor has no rows.
         */
        static String photo;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded, so it answers queries.
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
            // The row's three values fill the projected columns in order, so a query must ask for
            // exactly three columns; any other count makes MatrixCursor.addRow throw.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            if (photo != null) cursor.addRow(new Object[]{1L, "photo.png", photo});
            return cursor;
        }

        /**
         * Only query serves data; type, insert, delete and update report nothing.
         */
        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @org.junit.Before
    public void gallery() throws Exception {
        // Runs before each test: a fresh photo file is written, then Gallery is bound to the
        // MediaStore authority, so media store queries from the app are answered by it.
        Gallery.photo = photo();
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, android.provider.MediaStore.AUTHORITY);
    }

    /** The editor's photo button opens the gallery; its one photo is marked and returned. */
    static void pickPhoto(Activity editor, Runnable open) throws Exception {
        // open chooses the control that starts the picker; the T-shirt editor passes its own
        // gallery handler.
        open.run();
        Activity gallery = AppRun.until(screen -> screen instanceof AlbumSelectActivity, 5000);
        GridView grid = gallery.findViewById(R.id.grid_view_image_select);
        // The grid must list exactly one image; clicking position 0 marks it, and the idle lets
        // the selection settle before Done is pressed.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        AppRun.idle(1500);
        AppRun.shot(gallery);
        gallery.findViewById(R.id.btn_done).performClick();
        // The picker's result intent goes to the editor through receiveResult, which matches the
        // given intent against the one the editor started for AlbumSelectActivity.
        shadowOf(editor).receiveResult(new Intent(editor, AlbumSelectActivity.class), Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
    }

    static void pickPhoto(Activity editor) throws Exception {
        pickPhoto(editor, () -> AppRun.view(editor, "add_photo_btn").performClick());
    }

    static void addText(Activity editor, String text) {
        // Taps the text button, types into the first EditText of the newest dialog and confirms
        // it.
        AppRun.view(editor, "add_text_btn").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work that the confirm click posts, so the text is placed
        // before the caller counts layers.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order: returns the first EditText met, or null when the tree has
     * none.
     */
    static EditText editText(android.view.View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aKeychainIsDesignedPreviewedAndLandsInTheCart() throws Exception {
        // Storage permissions are granted before sign-in so the editor can read the photo and
        // write the design file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = AppRun.startAs("retailer1", "pass123");
        Activity editor = openEditor(main, "Photo Keychain");
        assertTrue(editor instanceof KeyChainActivity);
        pickPhoto(editor);
        // Text of only spaces goes in first. The later count of two layers, the photo plus the one
        // real text, shows that it placed nothing.
        addText(editor, "   ");
        addText(editor, "Ravi");
        ViewGroup layer = (ViewGroup) AppRun.view(editor, "layout_images");
        assertEquals(2, layer.getChildCount());
        AppRun.shot(editor);

        AppRun.view(editor, "preview_btn").performClick();
        Activity preview = AppRun.until(screen -> screen instanceof KeyChainPreviewActivity, 5000);
        assertNotNull(preview);
        AppRun.view(preview, "materialAdd").performClick();
        AppRun.idle(300);
        // Entry 601 keeps its lines in getCarts; the first line's customized image must name a
        // non-empty file.
        Cart line = AppProperty.orderedCart.get(601).getCarts().get(0);
        assertTrue(new File(line.getCustomizedImage()).length() > 0);
        boolean shown = false;
        for (com.pellaro.customlistviewswipe.ItemRow row : com.pellaro.digitalcatalogue.fragment.QueryCartFragment.itemData)
            if (row.getItemId() == 601) shown = row.getCustomImage().startsWith("file://");
        assertTrue("the cart row shows the design", shown);
        AppRun.shot(preview);
        AppRun.view(preview, "view_cart_btn").performClick();
        // View cart finishes the preview; RESULT_OK sent back to the editor must then finish the
        // editor too.
        assertTrue(preview.isFinishing());
        shadowOf(editor).receiveResult(new Intent(editor, KeyChainPreviewActivity.class), Activity.RESULT_OK, null);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aMugAndATwoSidedGreetingCardGoThroughTheirOwnPreviews() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = AppRun.startAs("retailer1", "pass123");
        Activity mug = openEditor(main, "Photo Mug");
        assertTrue(mug instanceof MugActivity);
        pickPhoto(mug);
        AppRun.view(mug, "preview_btn").performClick();
        Activity mugPreview = AppRun.until(screen -> screen instanceof PreviewActivity, 5000);
        // The mug preview's left image must have a drawable, showing the picked photo reached it.
        assertNotNull(((android.widget.ImageView) AppRun.view(mugPreview, "preview_mug_left")).getDrawable());
        AppRun.shot(mugPreview);
        AppRun.view(mugPreview, "materialAdd").performClick();
        AppRun.idle(300);
        assertNotNull(AppProperty.orderedCart.get(602));
        // Both mug screens are finished by hand before the greeting card is opened from the same
        // main screen.
        mugPreview.finish();
        mug.finish();

        Activity card = openEditor(main, "Greeting Card");
        assertTrue(card instanceof GreetingsActivity);
        addText(card, "Happy Diwali");
        AppRun.view(card, "switch_side_btn").performClick();
        // Switching sides shows the back layout, so the second text lands on the back; each side
        // ends with exactly one child.
        assertEquals(android.view.View.VISIBLE, AppRun.view(card, "customization_parent_back").getVisibility());
        addText(card, "From Ravi");
        assertEquals(1, ((ViewGroup) AppRun.view(card, "layout_images")).getChildCount());
        assertEquals(1, ((ViewGroup) AppRun.view(card, "layout_images_back")).getChildCount());
        AppRun.shot(card);
        AppRun.view(card, "preview_btn").performClick();
        Activity cardPreview = AppRun.until(screen -> screen instanceof GreetingsPreviewActivity, 5000);
        assertNotNull(cardPreview);
        // the preview shows both sides side by side: twice as wide as one side
        assertEquals(2 * AppProperty.firstBitmap.getWidth(), AppProperty.customization_final.getWidth());
        AppRun.shot(cardPreview);
        // Buy now both adds entry 604 and closes the preview.
        AppRun.view(cardPreview, "buy_now_btn").performClick();
        AppRun.idle(300);
        assertNotNull(AppProperty.orderedCart.get(604));
        assertTrue(cardPreview.isFinishing());
    }

    @Test
    public void aTShirtIsDesignedOnItsOwnEditorAndAddedToTheCart() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = AppRun.startAs("retailer1", "pass123");
        Activity editor = openEditor(main, "Custom T-Shirt");
        assertTrue(editor instanceof TShirtActivity);
        // The T-shirt handlers are called directly with a null View, so they must not depend on
        // that argument.
        pickPhoto(editor, () -> ((TShirtActivity) editor).onGalleryClicked(null));
        ((TShirtActivity) editor).onEffectsClicked(null);
        AppRun.shot(editor);
        // the placed photo is cropped, and the crop takes its place
        ((TShirtActivity) editor).onCropClicked(null);
        Activity crop = AppRun.until(screen -> screen instanceof CropImageActivity, 5000);
        AppRun.shot(crop);
        ViewGroup cropRoot = (ViewGroup) crop.findViewById(android.R.id.content);
        ((ViewGroup) cropRoot.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(crop.isFinishing());
        // The crop result is handed back by hand, and the returned image path must then appear in
        // AppProperty.loading_imagepath.
        shadowOf(editor).receiveResult(new Intent(editor, CropImageActivity.class), Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertTrue(AppProperty.loading_imagepath.contains(shadowOf(crop).getResultIntent().getStringExtra("image")));
        ((TShirtActivity) editor).onAddToCartClicked(null);
        AppRun.idle(300);
        // Entry 603's first line must point at a non-empty design file.
        assertTrue(new File(AppProperty.orderedCart.get(603).getCarts().get(0).getCustomizedImage()).length() > 0);
    }
}
