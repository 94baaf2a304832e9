// Replaces the missing KeyChainActivity (not in the first commit): the customization editor for
// keychains, frames, laminations, pillows and gifts, written from its callers (ProductViewPagerFragment,
// PhotoUtil). Its static helpers are shared by the other customization screens.
package com.pellaro.customization;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.milalor.util.Util;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.pinkoimpex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * An editor where the user lays photos and texts over the product picture. Subclasses change only
 * layout(), sides() and previewScreen(), which onCreate and the preview button read. The finished
 * design reaches the preview through static AppProperty fields, not through intent extras.
 */
public class KeyChainActivity extends BaseActivity {
    public static final String CUSTOMIZATION_FRONT = "customization_front";
    public static final String CUSTOMIZATION_BACK = "customization_back";
    /**
     * These request codes are checked in onActivityResult. pickImages uses PICK_IMAGE for any
     * activity passed to it.
     */
    static final int PICK_IMAGE = 2001, PREVIEW = 2002;

    protected Product mProduct;
    // One frame (product picture + layer of added photos/texts) per side; side 0 is the front.
    protected ViewGroup[] mParents, mLayers;
    /**
     * Index into mParents and mLayers of the side being edited. It is 0 unless a subclass changes
     * it.
     */
    protected int mSide = 0;

    protected int layout() {
        return R.layout.activity_key_chain;
    }

    /**
     * Sets the length of mParents and mLayers. It must not exceed the two entries of the id tables
     * in onCreate.
     */
    protected int sides() {
        return 1;
    }

    protected Class<?> previewScreen() {
        return KeyChainPreviewActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        PhotoUtil.resetView();
        mProduct = Constants.productsToDisplay.get(AppProperty.imagePosinPager);
        setUpToolbar(this, (Toolbar) findViewById(R.id.toolbar), mProduct.getName());
        // These are parallel tables: entry i holds side i's frame, product picture and layer ids.
        // Only the first sides() entries are looked up, so a one-sided layout needs only the front
        // ids.
        int[] parents = {R.id.customization_parent, R.id.customization_parent_back};
        int[] products = {R.id.product_iv, R.id.product_back_iv};
        int[] layers = {R.id.layout_images, R.id.layout_images_back};
        mParents = new ViewGroup[sides()];
        mLayers = new ViewGroup[sides()];
        for (int i = 0; i < sides(); i++) {
            mParents[i] = findViewById(parents[i]);
            mLayers[i] = findViewById(layers[i]);
            imageLoader.displayImage(sideImage(i), (ImageView) findViewById(products[i]));
        }
        // The limit of 1 lets the album screen return one picture, which onActivityResult places
        // on mLayers[mSide].
        findViewById(R.id.add_photo_btn).setOnClickListener(v -> pickImages(this, 1));
        // Texts also go on the current side's layer. A null onSelect means touching a text only
        // moves it.
        findViewById(R.id.add_text_btn).setOnClickListener(v -> askText(this, mLayers[mSide], null));
        findViewById(R.id.reset_btn).setOnClickListener(v -> {
            // Clears the added views on every side and the path list that addImage builds, so the
            // list matches the emptied layers.
            for (ViewGroup layer : mLayers) layer.removeAllViews();
            AppProperty.loading_imagepath.clear();
        });
        findViewById(R.id.preview_btn).setOnClickListener(v -> {
            // The design is rendered into AppProperty before the preview starts, because the
            // preview reads only those fields.
            keepDesign(mParents, mLayers);
            startActivityForResult(new Intent(this, previewScreen()), PREVIEW);
        });
    }

    // The side's picture named by the caller's extra (a path under IMAGEPATH), else the product's own.
    protected String sideImage(int side) {
        // For example, an extra of "a/b.jpg" gives IMAGEPATH + "a/b.jpg", and no extra gives the
        // product's own image URL.
        return pictureUrl(getIntent().getStringExtra(side == 0 ? CUSTOMIZATION_FRONT : CUSTOMIZATION_BACK), mProduct);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked image is decoded to at most 1024 px on its longer side and added on the side
        // being edited.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("images");
            for (Image image : images) addImage(mLayers[mSide], decode(image.path, 1024), image.path, null);
        } else if (requestCode == PREVIEW && resultCode == RESULT_OK) {
            // The product went to the cart from the preview: the caller opens its cart.
            setResult(RESULT_OK);
            // Passes RESULT_OK on to this editor's own caller. The preview sets it through
            // goToCart.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        PhotoUtil.resetView();
        super.onDestroy();
    }

    // ---------- shared by the customization screens ----------

    static void setUpToolbar(BaseActivity activity, Toolbar toolbar, String title) {
        // The up arrow only finishes the screen and sets no result, so the caller receives no
        // RESULT_OK from it.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setTitle(title);
        toolbar.setNavigationOnClickListener(v -> activity.finish());
    }

    /**
     * A key starting with "http" is used as it is. Any other non-empty key is taken as relative to
     * AppProperty.IMAGEPATH.
     */
    static String pictureUrl(String key, Product product) {
        if (key == null || key.isEmpty()) return product.getImageURL();
        return key.startsWith("http") ? key : AppProperty.IMAGEPATH + key;
    }

    static void pickImages(BaseActivity activity, int limit) {
        activity.startActivityForResult(new Intent(activity, AlbumSelectActivity.class).putExtra("limit", limit), PICK_IMAGE);
    }

    static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size. The loop then doubles inSampleSize until the longer
        // side fits. Example: 4000x3000 with maxSide 1024 goes 4000, 2000, then 1000, so the
        // sample is 4 and the bitmap about 1000x750.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    // Puts a picture on the layer at half its width; a picture from a file is kept for the order.
    static ImageView addImage(ViewGroup layer, Bitmap bitmap, String path, View.OnClickListener onSelect) {
        // A failed decode adds nothing and returns null.
        if (bitmap == null) return null;
        ImageView imageView = new ImageView(layer.getContext());
        imageView.setImageBitmap(bitmap);
        imageView.setAdjustViewBounds(true);
        imageView.setTag(path);
        // Before the layer is measured its width is 0, so the picture falls back to its natural
        // size.
        layer.addView(imageView, new ViewGroup.LayoutParams(layer.getWidth() > 0 ? layer.getWidth() / 2 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        makeMovable(imageView, onSelect);
        // Only pictures from files are listed; texts and path-less pictures are not.
        if (path != null) AppProperty.loading_imagepath.add(path);
        return imageView;
    }

    static void askText(Context context, final ViewGroup layer, final View.OnClickListener onSelect) {
        final EditText editText = new EditText(context);
        new AlertDialog.Builder(context).setTitle("Add Text").setView(editText)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = editText.getText().toString().trim();
                    // Blank or spaces-only input adds nothing.
                    if (text.isEmpty()) return;
                    TextView textView = new TextView(layer.getContext());
                    textView.setText(text);
                    textView.setTextSize(24);
                    textView.setTextColor(Color.BLACK);
                    layer.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    makeMovable(textView, onSelect);
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    // One finger drags the view, two fingers scale it; touching it reports it to onSelect.
    static void makeMovable(View view, final View.OnClickListener onSelect) {
        view.setOnTouchListener(new View.OnTouchListener() {
            // State kept per view: the offset between the view and the finger, the last two-finger
            // spacing, and a flag that asks for the offset to be taken again.
            float dx, dy, distance;
            boolean anchor;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.bringToFront();
                        if (onSelect != null) onSelect.onClick(v);
                        // The offset is taken on the first single-finger move, not on down.
                        // Example: with the view at x 100 and the finger at raw x 300, dx is -200,
                        // so a finger at 350 puts the view at 150.
                        anchor = true;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        distance = spacing(event);
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // After one of two fingers lifts, the offset is taken again, so the view
                        // does not jump to the remaining finger.
                        anchor = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (event.getPointerCount() > 1) {
                            float d = spacing(event);
                            // distance is 0 until a second finger lands. Spacing that grows from
                            // 100 to 120 multiplies the scale by 1.2, and Y copies X so the aspect
                            // stays fixed.
                            if (distance > 0) {
                                v.setScaleX(v.getScaleX() * d / distance);
                                v.setScaleY(v.getScaleX());
                            }
                            distance = d;
                        } else if (anchor) {
                            dx = v.getX() - event.getRawX();
                            dy = v.getY() - event.getRawY();
                            anchor = false;
                        } else {
                            v.setX(event.getRawX() + dx);
                            v.setY(event.getRawY() + dy);
                        }
                        break;
                }
                // Returning true for every event keeps the rest of the gesture coming to this
                // view.
                return true;
            }
        });
    }

    /**
     * Reads pointers 0 and 1, so it is called only while two or more fingers are down.
     */
    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * Keeps the design for the cart: each side as shown (picture + layer) and as printed (layer
     * only), as bitmaps in AppProperty and as files in arrayImageToShow / arrayImageToPrint. The
     * customized image is the front, or front and back side by side.
     */
    static void keepDesign(View[] parents, View[] layers) {
        // Both lists are cleared first, so previewing again replaces the stored paths instead of
        // adding to them.
        AppProperty.arrayImageToShow.clear();
        AppProperty.arrayImageToPrint.clear();
        for (int i = 0; i < parents.length; i++) {
            Bitmap shown = PhotoUtil.viewToBitmap(parents[i]);
            // The layer alone is the print image, without the product picture.
            Bitmap print = PhotoUtil.viewToBitmap(layers[i]);
            if (i == 0) {
                AppProperty.firstBitmap = shown;
                // tempImageToPrint holds only the front's print image.
                AppProperty.tempImageToPrint = print;
            } else {
                AppProperty.secondBitmap = shown;
            }
            AppProperty.arrayImageToShow.add(save(shown, "show" + i));
            AppProperty.arrayImageToPrint.add(save(print, "print" + i));
        }
        AppProperty.customization_final = AppProperty.firstBitmap;
        if (AppProperty.secondBitmap != null) {
            // The joined width is the sum of the two widths and the height is the taller one.
            // Example: 600x400 and 600x500 give 1200x500, with the back starting at x 600.
            Bitmap both = Bitmap.createBitmap(AppProperty.firstBitmap.getWidth() + AppProperty.secondBitmap.getWidth(),
                    Math.max(AppProperty.firstBitmap.getHeight(), AppProperty.secondBitmap.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(both);
            canvas.drawBitmap(AppProperty.firstBitmap, 0, 0, null);
            canvas.drawBitmap(AppProperty.secondBitmap, AppProperty.firstBitmap.getWidth(), 0, null);
            AppProperty.customization_final = both;
        }
    }

    private static String save(Bitmap bitmap, String name) {
        File dir = new File(Util.FILE_PATH_CUSTOMIZATION);
        dir.mkdirs();
        // The timestamp keeps each name apart between calls. A failed write is only logged, and
        // the path is still returned.
        File file = new File(dir, name + "_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.getPath();
    }
}
