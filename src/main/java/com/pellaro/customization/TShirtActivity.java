// Replaces the missing TShirtActivity (not in the first commit): the T-shirt editor, written from its
// caller (ProductViewPagerFragment) and TShirtActivity_ViewBinding. The user puts photos, the product's
// templates, crops and texts on the shirt, changes colours and effects, and adds it to the cart here.
package com.pellaro.customization;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milalor.util.CommonUtils;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.Util;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.customization.cropper.adapter.SavedImageAdapter;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.customization.listner.OnImageClick;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.activity.CropImageActivity;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.pinkoimpex.R;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Editor screen where pictures and text are laid over a shirt picture. Tapped views become
 * mSelected, which the effect, colour and crop actions work on. Both cart buttons keep the design
 * first and then add the product.
 */
public class TShirtActivity extends BaseActivity {
    /**
     * Request code that onActivityResult uses to tell a crop result apart from a gallery pick.
     */
    private static final int CROP_IMAGE = 2003;
    /**
     * Parallel to COLORS: the dialog shows these names, and the tapped index picks the colour at
     * the same position.
     */
    private static final String[] COLOR_NAMES = {"White", "Black", "Red", "Blue", "Green", "Yellow", "Grey"};
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.GRAY};
    /**
     * Number of preview tiles, matching cases 0 to 3 in effect().
     */
    private static final int EFFECTS = 4;

    /**
     * Filled by ButterKnife.bind in onCreate and used only after that call.
     */
    LinearLayout mMenyLyt, mItemsLyt, mMenuLayout_Lyt, mMenuTemplate_Lyt, mMenuColor_Lyt, mMenuText_Lyt, mMenuSticker_Lyt,
            mMenuEffects_Lyt, mMenuBackground_Lyt, mParent_Lyt, mMenuGallery_Lyt, mMenuBottomTemplateSwap_Lyt, mMenuCrop_Lyt,
            mSingleAddRemoveLyt;
    FrameLayout mCustomizeParentFrame;
    RelativeLayout mCustomizeImagesFrame;
    ImageView mProductIv, mLayoutIv, mTemplateIv, mColorIv, mTextIv, mStickerIv, mEffectsIv, mBackgroundIv, mGalleryIv, mCropIv;
    RecyclerView mLayoutRv, mTemplateRv, mStickerRv, mEffectsRv;
    TextView mLayoutTv, mTemplateTv, mColorTv, mTextTv, mStickerTv, mEffectsTv, mBackgroundTv, mChangeTemplateBtn, mGalleryTv, mCropTv;
    ImageButton mOptionBackBtn, mCustomizeCloseIb, mRemoveBtn, mAddBtn;
    Toolbar mToolbar;
    Button mResetCustomizeBtn, mAddMultipleBtn, mAddToCartBtn, mViewCartBtn;
    MaterialRippleLayout mMaterialRemoveLyt, mMaterialAddLyt, mMaterialAddMultipleLyt, mAddToCartLyt;
    EditText mQuantityEdt;
    BadgeView mBadgeView;

    private Product mProduct;
    // Shirt pictures to switch between, and the pictures offered in the strips.
    private final List<String> mMockups = new ArrayList<>();
    /**
     * Index into mMockups of the shirt picture shown now; 0 is the one displayed by onCreate.
     */
    private int mMockup = 0;
    /**
     * mPicked runs parallel to mPickedPaths, and mSaved to mSavedPaths; each pair is appended
     * together, so a strip position finds its path. Templates have no paths.
     */
    private final List<Bitmap> mPicked = new ArrayList<>(), mTemplates = new ArrayList<>(), mSaved = new ArrayList<>();
    private final List<String> mPickedPaths = new ArrayList<>(), mSavedPaths = new ArrayList<>();
    // Each picture on the shirt with the bitmap it was put there with (effects start from it).
    private final HashMap<View, Bitmap> mOriginals = new HashMap<>();
    /**
     * Last placed or tapped view, an ImageView for pictures or a TextView for text. It is null
     * until the first one and again after reset.
     */
    private View mSelected;
    /**
     * Given to every placed picture and text so a tap makes it the target of the next action.
     */
    private final View.OnClickListener mOnSelect = v -> mSelected = v;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tshirt);
        ButterKnife.bind(this);
        PhotoUtil.resetView();
        // The product is read from the shared display list at the pager's current position.
        mProduct = Constants.productsToDisplay.get(AppProperty.imagePosinPager);
        KeyChainActivity.setUpToolbar(this, mToolbar, mProduct.getName());
        // The set keeps insertion order and drops repeats, so a front picture equal to the main
        // image appears once. It always gets at least the first entry, so mMockups is never empty.
        LinkedHashSet<String> mockups = new LinkedHashSet<>();
        mockups.add(KeyChainActivity.pictureUrl(getIntent().getStringExtra(KeyChainActivity.CUSTOMIZATION_FRONT), mProduct));
        mockups.add(mProduct.getImageURL());
        for (String path : Util.getCommaSeperatedList(mProduct.getMultiImageUrl())) mockups.add(AppProperty.IMAGEPATH + path);
        mMockups.addAll(mockups);
        imageLoader.displayImage(mMockups.get(0), mProductIv);
        for (String path : Util.getCommaSeperatedList(mProduct.getTemplates())) {
            // Loads run asynchronously, so templates join mTemplates in completion order; one that
            // fails never appears.
            imageLoader.loadImage(AppProperty.IMAGEPATH + path, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mTemplates.add(loadedImage);
                    // Refreshes the template strip only if it has already been opened; otherwise
                    // the adapter is built later from the same list.
                    if (mTemplateRv != null && mTemplateRv.getAdapter() != null) mTemplateRv.getAdapter().notifyDataSetChanged();
                }
            });
        }
        mItemsLyt.setVisibility(View.GONE);
        // Several sizes are added through the size selector, a single one with the quantity box.
        ArrayList<ProductData> sizes = Constants.productData.get(mProduct.getProductId());
        // A product with no size data counts as single-size.
        boolean multiple = sizes != null && sizes.size() > 1;
        mMaterialAddMultipleLyt.setVisibility(multiple ? View.VISIBLE : View.GONE);
        mSingleAddRemoveLyt.setVisibility(multiple ? View.GONE : View.VISIBLE);
        mAddToCartLyt.setVisibility(multiple ? View.GONE : View.VISIBLE);
        // The quantity box starts at the value PreviewActivity gives for this product.
        mQuantityEdt.setText(Util.convertQuantity(String.valueOf(PreviewActivity.startQuantity(mProduct))));
        // The badge shows how many products are in the ordered cart.
        mBadgeView.setText(String.valueOf(AppProperty.orderedCart.size()));
    }

    @Override
    protected void onDestroy() {
        PhotoUtil.resetView();
        super.onDestroy();
    }

    private void showItems(RecyclerView recyclerView, List<Bitmap> items, OnImageClick onImageClick) {
        // All four strips share one panel, so the others are hidden first and only the requested
        // strip shows.
        for (RecyclerView rv : new RecyclerView[]{mLayoutRv, mTemplateRv, mStickerRv, mEffectsRv}) rv.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new SavedImageAdapter(this, items, onImageClick));
        // Swaps the menu for the strip panel; onBackClicked swaps them back.
        mMenyLyt.setVisibility(View.GONE);
        mItemsLyt.setVisibility(View.VISIBLE);
    }

    private void place(Bitmap bitmap, String path) {
        ImageView imageView = KeyChainActivity.addImage(mCustomizeImagesFrame, bitmap, path, mOnSelect);
        // Only a view that addImage returned is tracked, and it becomes the selection so the next
        // effect or crop applies to it.
        if (imageView != null) {
            mOriginals.put(imageView, bitmap);
            mSelected = imageView;
        }
    }

    public void onLayoutClicked(View view) {
        // With nothing picked yet, the layout button opens the gallery instead of an empty strip.
        if (mPicked.isEmpty()) {
            onGalleryClicked(view);
            return;
        }
        showItems(mLayoutRv, mPicked, (v, position) -> place(mPicked.get(position), mPickedPaths.get(position)));
    }

    public void onTemplateClicked(View view) {
        // Checks the product's template list rather than mTemplates, so the strip can open while
        // templates are still loading.
        if (Util.getCommaSeperatedList(mProduct.getTemplates()).isEmpty()) {
            Toast.makeText(this, "No templates for this product", Toast.LENGTH_SHORT).show();
            return;
        }
        // Templates are placed without a path.
        showItems(mTemplateRv, mTemplates, (v, position) -> place(mTemplates.get(position), null));
    }

    public void onStickerClicked(View view) {
        if (mSaved.isEmpty()) {
            Toast.makeText(this, "Crop a picture to keep it here", Toast.LENGTH_SHORT).show();
            return;
        }
        showItems(mStickerRv, mSaved, (v, position) -> place(mSaved.get(position), mSavedPaths.get(position)));
    }

    public void onEffectsClicked(View view) {
        // Effects need a picture, so text (a TextView) and no selection are refused.
        if (!(mSelected instanceof ImageView)) {
            Toast.makeText(this, "Select a picture first", Toast.LENGTH_SHORT).show();
            return;
        }
        final ImageView selected = (ImageView) mSelected;
        // Effects always start from the stored bitmap, so they never stack. Choosing sepia and
        // then negative gives the negative of the original.
        final Bitmap original = mOriginals.get(selected);
        // Previews are 150 px wide with the height kept in proportion: 600x800 gives 150x200. A
        // 3000x10 picture would give 0, so the height is raised to 1.
        Bitmap thumb = Bitmap.createScaledBitmap(original, 150, Math.max(1, 150 * original.getHeight() / original.getWidth()), true);
        List<Bitmap> previews = new ArrayList<>();
        for (int i = 0; i < EFFECTS; i++) previews.add(effect(thumb, i));
        // Tile position equals effect index, so tapping a tile applies the same effect to the
        // full-size bitmap.
        showItems(mEffectsRv, previews, (v, position) -> selected.setImageBitmap(effect(original, position)));
    }

    // 0 as taken, 1 black and white, 2 sepia, 3 negative.
    private static Bitmap effect(Bitmap source, int effect) {
        ColorMatrix matrix = new ColorMatrix();
        // Sepia starts from the grey result, and postConcat applies the tint offsets after the
        // desaturation.
        if (effect == 1 || effect == 2) matrix.setSaturation(0);
        if (effect == 2) matrix.postConcat(new ColorMatrix(new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 20, 0, 0, 1, 0, -20, 0, 0, 0, 1, 0}));
        // Every colour channel c becomes 255 - c, and alpha is kept.
        if (effect == 3) matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        // Draws into a new bitmap of the same size, leaving the source untouched for later
        // effects.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    // Colour: the selected text's colour, else the shirt's; background: behind the shirt.
    private void pickColor(final boolean background) {
        new AlertDialog.Builder(this).setItems(COLOR_NAMES, (dialog, which) -> {
            if (background) {
                mCustomizeParentFrame.setBackgroundColor(COLORS[which]);
            } else if (mSelected instanceof TextView) {
                ((TextView) mSelected).setTextColor(COLORS[which]);
            } else {
                // MULTIPLY tints the shirt picture; white leaves it unchanged, and onResetClicked
                // clears the filter.
                mProductIv.setColorFilter(COLORS[which], PorterDuff.Mode.MULTIPLY);
            }
        }).show();
    }

    public void onColorClicked(View view) {
        pickColor(false);
    }

    public void onBackgroundClicked(View view) {
        pickColor(true);
    }

    public void onTextClicked(View view) {
        KeyChainActivity.askText(this, mCustomizeImagesFrame, mOnSelect);
    }

    public void onBackClicked(View view) {
        mItemsLyt.setVisibility(View.GONE);
        mMenyLyt.setVisibility(View.VISIBLE);
    }

    // Next picture of the product as the shirt.
    public void onTemplateChangeClicked(View view) {
        // Wraps to the first picture: with 3 pictures, index 2 goes back to 0.
        mMockup = (mMockup + 1) % mMockups.size();
        imageLoader.displayImage(mMockups.get(mMockup), mProductIv);
    }

    public void onGalleryClicked(View view) {
        KeyChainActivity.pickImages(this, 5);
    }

    public void onCropClicked(View view) {
        // Cropping needs a picture whose tag holds its file path; the tag is the source passed to
        // the crop screen.
        if (!(mSelected instanceof ImageView) || mSelected.getTag() == null) {
            Toast.makeText(this, "Select a photo first", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(new Intent(this, CropImageActivity.class).putExtra("image", "file://" + mSelected.getTag()), CROP_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves everything as it was.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == KeyChainActivity.PICK_IMAGE) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("images");
            // Only the first newly decoded picture is placed; the others wait in the layout strip.
            // With 2 already picked and 3 new, index 2 is placed.
            int first = mPicked.size();
            for (Image image : images) {
                Bitmap bitmap = KeyChainActivity.decode(image.path, 1024);
                // A file that fails to decode is skipped in both parallel lists, so they stay
                // aligned.
                if (bitmap == null) continue;
                mPicked.add(bitmap);
                mPickedPaths.add(image.path);
            }
            if (mPicked.size() > first) place(mPicked.get(first), mPickedPaths.get(first));
        } else if (requestCode == CROP_IMAGE && data.hasExtra("image") && mSelected instanceof ImageView) {
            // The crop takes the photo's place on the shirt and in the order, and is kept as a sticker.
            String path = data.getStringExtra("image").replace("file://", "");
            Bitmap bitmap = KeyChainActivity.decode(path, 1024);
            if (bitmap == null) return;
            // The cropped file replaces the photo's old path in the shared list of chosen
            // pictures.
            AppProperty.loading_imagepath.remove((String) mSelected.getTag());
            AppProperty.loading_imagepath.add(path);
            ((ImageView) mSelected).setImageBitmap(bitmap);
            mSelected.setTag(path);
            // The crop becomes the new starting point for effects on this view.
            mOriginals.put(mSelected, bitmap);
            mSaved.add(bitmap);
            mSavedPaths.add(path);
        }
    }

    public void onCloseClicked(View view) {
        finish();
    }

    public void onResetClicked(View view) {
        // Removes placed views and the shared path list, but keeps the picked, template and
        // sticker lists, so the strips still offer them.
        mCustomizeImagesFrame.removeAllViews();
        mOriginals.clear();
        mSelected = null;
        mProductIv.clearColorFilter();
        mCustomizeParentFrame.setBackgroundColor(Color.TRANSPARENT);
        AppProperty.loading_imagepath.clear();
    }

    // Bound to the minus button.
    public void onAddClicked(View view) {
        // Lowers the quantity box by one through PreviewActivity.
        PreviewActivity.changeQuantity(mProduct, mQuantityEdt, -1);
    }

    public void onPlusClicked(View view) {
        PreviewActivity.changeQuantity(mProduct, mQuantityEdt, 1);
    }

    /**
     * Runs first on both cart paths, so the design is kept before any cart line is made from it.
     */
    private void keepDesign() {
        KeyChainActivity.keepDesign(new View[]{mCustomizeParentFrame}, new View[]{mCustomizeImagesFrame});
    }

    public void onAddToCartClicked(View view) {
        keepDesign();
        PreviewActivity.addToCart(this, mProduct, PreviewActivity.quantity(mQuantityEdt), mBadgeView, null);
    }

    // Sizes chosen in the size selector, then the design joins every size's cart line.
    public void onAddMultipleItemClicked(View view) {
        keepDesign();
        // This button shows only when the product has more than one size (onCreate), so sizes is
        // non-null here.
        ArrayList<ProductData> sizes = Constants.productData.get(mProduct.getProductId());
        CommonUtils.QuantitySelector.newInstance(this, "Alert", true, mProduct.getProductId(), mBadgeView, AppProperty.imagePosinPager,
                null, null, null, null, null, null, PreviewActivity.quantity(mQuantityEdt), PreviewActivity.isSet(mProduct),
                sizes.size(), AppProperty.selDepartment, null, mProduct.getSeller(), new AddMultiSizeListner() {
                    @Override
                    public void addtoCart(Product product) {
                        // Fires once the selector has added the sizes, so the cart lines that
                        // attachDesign updates already exist.
                        attachDesign(product.getProductId());
                    }

                    @Override
                    public void cancelCart() {
                    }
                });
    }

    private static void attachDesign(int productId) {
        OrderedCart orderedCart = AppProperty.orderedCart.get(productId);
        // Nothing is attached when the product has no cart entry or no design picture was kept.
        if (orderedCart == null || AppProperty.arrayImageToShow.isEmpty()) return;
        for (Cart cart : orderedCart.getCarts()) {
            // Duplicate paths are dropped, keeping first-seen order. Every list is copied per cart
            // line, so later changes to the shared lists leave the cart as it is.
            cart.setUserSelectedImage(new ArrayList<>(new LinkedHashSet<>(AppProperty.loading_imagepath)));
            cart.setCustomizedImage(AppProperty.arrayImageToShow.get(0));
            cart.setImageToShow(new ArrayList<>(AppProperty.arrayImageToShow));
            cart.setImageToPrint(new ArrayList<>(AppProperty.arrayImageToPrint));
            cart.setActualSize("300,0,0");
        }
        for (ItemRow row : QueryCartFragment.itemData) {
            // The cart list row for this product shows the first design picture as a file URI.
            if (row.getItemId() == productId) row.setCustomImage("file://" + AppProperty.arrayImageToShow.get(0));
        }
    }

    public void onViewCartClicked(View view) {
        PreviewActivity.goToCart(this);
    }
}
