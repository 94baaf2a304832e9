/*
 * Camera screen that shows a live camera preview with a product image laid over it, captures the
 * combined view as a JPEG, and adds the pager's current product to the cart. Setup runs only once
 * camera permission is granted, and the camera is released on pause and reopened on resume. The
 * product pager, the overlay frame and the cart badge all use the pager's current position to pick
 * the product. Cart decisions rest on the shared tables in Constants, AppProperty and
 * ClientConfig. The nested dialog fragment reaches back into this activity through static fields.
 */
package com.pellaro.digitalcatalogue;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.myandroid.views.MultiTouchListener;
import com.pellaro.customization.view.myView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.adapter.ProductPagerAdapter;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.views.CameraPreview;
import com.milalor.util.CommonUtils;
import com.milalor.util.PreferenceManager;
import com.readystatesoftware.viewbadger.BadgeView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraPreviewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static so that MyAlertDialogFragment can read the product chosen by addToCart without
     * holding an instance.
     */
    public static Integer selectedProductId = 0;
    /**
     * When true, the cart helpers are told to replace the quantity already in the cart instead of
     * adding to it; the dialog sets it and each add path resets it.
     */
    public static boolean replaceQty = false;
    /**
     * Set in onCreate; the dialog fragment uses it as its builder context and to call back into
     * the activity.
     */
    public static CameraPreviewActivity mCameraPreviewActivity;
    private static final String TAG = "CameraPreview";
    private final WebServices wsObj = new WebServices();
    private static final int CAMERA_REQUEST = 100;
    public BadgeView mBadgeCart;
    /**
     * Writes the given JPEG bytes to snapshot.jpg in the root of external storage, overwriting any
     * earlier file, returns its absolute path under the "FILE" extra with RESULT_OK and finishes.
     * takePhoto calls it directly. On an I/O error the trace is printed and the activity stays
     * open with no result set.
     */
    Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            FileOutputStream outStream = null;
            try {
                String path = Environment.getExternalStorageDirectory().getPath();
                File fi = new File(path + File.separator + "snapshot.jpg");
                outStream = new FileOutputStream(fi);

                outStream.write(data);
                outStream.close();
                fi.getAbsolutePath();

                Intent intent = new Intent();
                intent.putExtra("FILE", fi.getAbsolutePath());
                setResult(RESULT_OK, intent);
                Toast.makeText(CameraPreviewActivity.this.getApplicationContext(), "Image snapshot Done", Toast.LENGTH_LONG).show();
                finish();
                Log.d(TAG, "onPictureTaken - wrote bytes: " + data.length);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {

                // Runs on success and on failure, so the camera passed in always has its preview
                // stopped and is released once a snapshot is attempted.
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                }
            }
            Log.d(TAG, "onPictureTaken - jpeg");
        }
    };
    private Context mContext;
    private ImageView mShareTargetBtn, mProductArrow;
    private FrameLayout mParent_frame, mProducts_preview;
    /**
     * Sale-type flag passed to the cart helpers: true when the product's sale type is "All", "Set"
     * or "1", ignoring case.
     */
    private boolean isSet = false;
    /**
     * setOf is the number of size entries in Constants.productData for the product, falling back
     * to 1; selectedSellerId stays 0 until addSingletoCart reads the product's seller.
     */
    private int setOf = 1, selectedSellerId = 0;
    /**
     * True when the product has at most one size entry, which sends addToCart(View) down the
     * single-item path.
     */
    private boolean addAll = false;
    /**
     * Shared by every overlay image, so one click on any image flips the mode for all of them.
     */
    private boolean isMovable = false;
    private DisplayImageOptions mImageOptions;
    private ViewPager mProductsRv;
    private CameraPreview mPreview;
    private Camera mCamera;
    /**
     * Static camera index; it also becomes the fallback id that getFrontFacingCameraId returns
     * when no back-facing lens is found.
     */
    private static int CAMERA_ID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mCameraPreviewActivity = this;

        // When checkPermission returns true, setup runs now; otherwise grandPermission runs it
        // once the CAMERA_REQUEST result comes back granted.
        if (checkPermission(this, Manifest.permission.CAMERA, CAMERA_REQUEST)) {
            init();
        }
    }

    /**
     * Opens the chosen camera with the legacy Camera API, then builds the preview layout, the cart
     * badge and the product pager. If the camera cannot be opened, the unavailable layout is shown
     * instead. The image loader options are built in both cases. onResume may call it again, which
     * sets the content view again and rebuilds every view.
     */
    private void init() {
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        String cameraId = getFrontFacingCameraId(manager);
        // The camera2 id string is parsed as an int so that it can index the legacy Camera API; a
        // non-numeric id would throw here.
        CAMERA_ID = Integer.parseInt(cameraId);
        mCamera = getCameraInstance(CAMERA_ID);
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(CAMERA_ID, info);
        if (mCamera != null) {
            setContentView(R.layout.activity_camera);
            int orientation = getWindowManager().getDefaultDisplay().getRotation();

            mPreview = new CameraPreview(this, mCamera, info, orientation);

            FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
            mShareTargetBtn = (ImageView) findViewById(R.id.share_target_btn);
            mProductArrow = (ImageView) findViewById(R.id.arrow_down_iv);
            mParent_frame = (FrameLayout) findViewById(R.id.parent_frame);
            mProducts_preview = (FrameLayout) findViewById(R.id.product_lyt);
            mBadgeCart = (BadgeView) findViewById(R.id.badge_cart);
            mBadgeCart.setTextColor(ContextCompat.getColor(this, android.R.color.black));
            mBadgeCart.setVisibility(View.VISIBLE);
            // The badge shows how many products are in the cart, e.g. three entries in orderedCart
            // show "3".
            mBadgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
            preview.addView(mPreview);

            mProductsRv = (ViewPager) findViewById(R.id.products_rv);
            // Tapping a page hides the pager, shows the down arrow and puts a single overlay image
            // of the current product in product_lyt, removing any earlier one.
            mProductsRv.setAdapter(new ProductPagerAdapter(mContext, Constants.productsToDisplay, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mProductArrow.setVisibility(View.VISIBLE);
                    mProductsRv.setVisibility(View.GONE);
                    mProducts_preview.removeAllViews();
                    mProducts_preview.addView(addPreviewImage(mProductsRv.getCurrentItem(), 0, 0));
                }
            }));
            // Opens the pager on the product the user came from.
            mProductsRv.setCurrentItem(AppProperty.imagePosinPager);
            mProductArrow.setOnClickListener(this);

            // The tutorial keeps showing until its target is tapped, which stores "Trialtutorial"
            // as true.
            if (!PreferenceManager.getBooleanPreference(mContext, "Trialtutorial")) {
                mShareTargetBtn.setVisibility(View.VISIBLE);
                showPreview();
            }
        } else {
            Toast.makeText(this, "Camera is not available.", Toast.LENGTH_SHORT).show();
            setContentView(R.layout.activity_camera_unavailable);
        }

        // Images are decoded as RGB_565, cached in memory and on disk, and fade in over one
        // second; the error drawable stands in while loading, on failure and for an empty URI.
        mImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_error).showImageOnLoading(R.drawable.ic_error).
                showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true).
                delayBeforeLoading(50).cacheInMemory(true).displayer(new FadeInBitmapDisplayer(1000)).bitmapConfig(Bitmap.Config.RGB_565).
                imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).build();
    }

    @Override
    protected void grandPermission(int requestCode, boolean isGranted) {
        if (requestCode == CAMERA_REQUEST && isGranted)
            init();
    }

    /**
     * Plays the pulse animation on the cart badge after a cart action.
     */
    public void badgeAnimate() {
        Animation animPulse = AnimationUtils.
                loadAnimation(this, R.anim.pulse);
        mBadgeCart.startAnimation(animPulse);
    }

    /**
     * Builds an overlay view for the product at the given pager position and loads its image URL.
     * x and y are applied only when both are non-zero, so the calls here, which pass 0, 0, keep
     * the default placement. Clicking the image toggles the shared isMovable flag and swaps its
     * touch listener to match.
     */
    public ImageView addPreviewImage(final int position, int x, int y) {
        final myView image_preview = new myView(mContext);
        image_preview.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        if (x != 0 && y != 0) {
            image_preview.setX(x);
            image_preview.setY(y);
        }
        image_preview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageLoader.displayImage(Constants.productsToDisplay.get(position).getImageURL(), image_preview, mImageOptions);
        image_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First click: isMovable turns true and a MultiTouchListener is installed. Next
                // click: it turns false and a pass-through listener replaces it, which puts the
                // MultiTouchListener back on a later touch if the flag has been set true again in
                // the meantime.
                isMovable = !isMovable;
                if (isMovable) {
                    image_preview.setOnTouchListener(new MultiTouchListener());
                } else {
                    image_preview.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (isMovable) {
                                image_preview.setOnTouchListener(new MultiTouchListener());
                            }
                            // Returning false leaves the touch unconsumed, so clicks still reach
                            // the click listener.
                            return false;
                        }
                    });
                }
            }
        });
        return image_preview;

    }

    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens only after an earlier init has built a preview and onPause has released the
        // camera; on the first resume mCamera is still open, so init is not run twice.
        if (mCamera == null && mPreview != null) {
            init();
        }
    }

    /**
     * Returns null and shows a toast when Camera.open throws, e.g. when the camera is in use or
     * the id is invalid.
     */
    private Camera getCameraInstance(final int id) {
        Camera c = null;
        try {
            c = Camera.open(id);
        } catch (Exception e) {
            Toast.makeText(this, "Camera " + id + " is not available: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return c;
    }

    /**
     * Nulling the field lets onResume detect that the camera has to be reopened.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Renders the parent frame, with the camera preview and any placed product images, through
     * PhotoUtil.viewToBitmap, and hands it as a JPEG to jpegCallback.
     */
    public void takePhoto(View view) {
        // Quality 90 on a 0 to 100 scale; the bytes never come from the camera sensor, only from
        // the rendered view.
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        PhotoUtil.viewToBitmap(mParent_frame).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Passes mCamera so that the callback stops and releases it.
        jpegCallback.onPictureTaken(jpeg.toByteArray(), mCamera);
    }

    /**
     * Returns the id of the first camera whose lens faces back. If none does, or the camera list
     * cannot be read, it returns the current CAMERA_ID as a string, which is "0" before any camera
     * has been chosen.
     */
    private String getFrontFacingCameraId(CameraManager cManager) {

        try {
            // getCameraIdList is read again on each pass; the loop ends at the first match.
            for (int i = 0; i < cManager.getCameraIdList().length; i++) {

                String cameraId = cManager.getCameraIdList()[i];
                CameraCharacteristics characteristics = cManager.getCameraCharacteristics(cameraId);
                int cOrientation = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (cOrientation == CameraCharacteristics.LENS_FACING_BACK) return cameraId;
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return CAMERA_ID + "";
    }

    @Override
    public void onClick(View v) {
        // Only the down arrow is handled: it clears the overlay and brings the product pager back.
        switch (v.getId()) {
            case R.id.arrow_down_iv:
                mProducts_preview.removeAllViews();
                mProductArrow.setVisibility(View.GONE);
                mProductsRv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the add-to-cart button for the current pager product. If the product is already in
     * the cart, a quote-stock client gets "Item Already Added" and a badge pulse, and any other
     * client gets the replace dialog. If it is not in the cart, the quantity defaults to "1" and
     * is passed to showQuantitySelectorDialog. A stored total of "" or "0" is rejected as an
     * invalid quantity.
     */
    public void addToCart(View view) {
        selectedProductId = Constants.productsToDisplay.get(mProductsRv.getCurrentItem()).getProductId();
        // A product with no size data or only one size counts as a single item.
        addAll = Constants.productData.get(selectedProductId) == null
                || Constants.productData.get(selectedProductId).size() <= 1;
        String orderedQty = "1";
        // When the product is in the cart, its first cart entry's total quantity replaces the
        // default "1".
        if (AppProperty.orderedCart.get(selectedProductId) != null) {
            orderedQty = AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartTotQty();

        }

        if (addAll) {
            setOf = 1;
            // Guards Integer.parseInt below; a decimal total such as "2.0" would still throw
            // there.
            if (!orderedQty.equals("") && !orderedQty.equals("0")) {

                if (AppProperty.orderedCart.get(selectedProductId) != null)
                    orderedQty = AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartTotQty();
                if (AppProperty.orderedCart.get(selectedProductId) != null) {
                    if (AppProperty.orderedCart.get(selectedProductId) != null) {

                        // When quote-stock requests are enabled, an existing item is never changed
                        // from here; the message and badge pulse only report it.
                        if (ClientConfig.createQuoteStockRequest) {
                            wsObj.displayMessage(mParent_frame, "Item Already Added", 1);
                            badgeAnimate();

                        } else {
                            showDialog();
                        }
                    } else {
                        showQuantitySelectorDialog(Integer.parseInt(orderedQty));
                    }
                } else {
                    showQuantitySelectorDialog(Integer.parseInt(orderedQty));
                }

            } else {
                wsObj.displayMessage(mParent_frame, "Invalid Quantity", Toast.LENGTH_SHORT);
            }
        } else {
            setOf = 1;
            // Multi-size path: the same cart checks as above, but isSet and setOf are worked out
            // from the product first.
            if (!orderedQty.equals("") && !orderedQty.equals("0")) {
                replaceQty = false;
                Product product = Constants.productsToDisplay.get(mProductsRv.getCurrentItem());
                selectedProductId = product.getProductId();
                String stockType = product.getSaleType();
                // Same sale-type rule as in addSingletoCart; the comparison ignores case.
                isSet = stockType.equalsIgnoreCase("All") || stockType.equalsIgnoreCase("Set") || stockType.equalsIgnoreCase("1");

                if (Constants.productData.get(product.getProductId()) != null) {
                    // e.g. a shirt with sizes S, M and L in productData gives setOf 3.
                    setOf = Constants.productData.get(product.getProductId()).size();
                }

                if (AppProperty.orderedCart.get(selectedProductId) != null) {
                    if (ClientConfig.createQuoteStockRequest == true) {
                        wsObj.displayMessage(mParent_frame, "Item Already Added", 1);
                        badgeAnimate();

                    } else {
                        showDialog();
                    }
                } else {
                    // A product not yet in the cart reaches here with the default quantity "1".
                    showQuantitySelectorDialog(Integer.parseInt(orderedQty));
                }
            } else {
                wsObj.displayMessage(mParent_frame, "Invalid Quantity", Toast.LENGTH_SHORT);
            }
        }

    }

    /**
     * Shows the "Item Exists in Cart" dialog under the "dialog" tag, using the framework fragment
     * manager.
     */
    public void showDialog() {
        DialogFragment newFragment = MyAlertDialogFragment.newInstance(R.string.alert);
        newFragment.show(this.getFragmentManager(), "dialog");
    }

    /**
     * Hands the quantity straight to addToCart(int); no selector is shown at this level.
     */
    public void showQuantitySelectorDialog(int quantity) {
        addToCart(quantity);
    }

    /**
     * Does nothing when quote-stock requests are enabled. A single-size product (no size data, or
     * zero or one size) goes to addSingletoCart only when it is not already in the cart. A
     * multi-size product opens one of the CommonUtils quantity selectors for selectedProductId.
     */
    public void addToCart(int quantity) {
        if (ClientConfig.createQuoteStockRequest)
            return;

        if (Constants.productData.get(selectedProductId) == null || Constants.productData.get(selectedProductId).size() == 0
                || Constants.productData.get(selectedProductId).size() == 1) {

            if (AppProperty.orderedCart.get(selectedProductId) != null
                    && AppProperty.orderedCart.get(selectedProductId).getCarts() != null
                    && AppProperty.orderedCart.get(selectedProductId).getCarts().get(0) != null) {
                // the cart price of an item already in the cart is only inspected, nothing is changed
                if (!AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("")
                        && !AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("0")
                        && !AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("0.0")
                        && !AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("0.00")) {
                }
            } else {
                try {
                    addSingletoCart(String.valueOf(quantity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // customQtySelector picks the shirt-style selector; otherwise the plain selector is
            // used, with an empty listener and a badge pulse.
            if (ClientConfig.customQtySelector) {
                CommonUtils.QuantitySelectorForShirts.newInstance(this,
                        "Alert", replaceQty, selectedProductId, mBadgeCart, mProductsRv.getCurrentItem(), null, null, null, null, null, null, 0, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
            } else {

                CommonUtils.QuantitySelector.newInstance(this,
                        "Alert", replaceQty, selectedProductId, mBadgeCart, mProductsRv.getCurrentItem(), null, null, null, null, null, null, 0, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId, new AddMultiSizeListner() {
                    @Override
                    public void addtoCart(Product dataset) {

                    }

                    @Override
                    public void cancelCart() {

                    }
                });
                badgeAnimate();
            }
        }
    }

    /**
     * Adds a single-size product from the current pager position after the quantity checks. A
     * quantity of 0 becomes the product's multiplexer. Failing checks show a message and add
     * nothing. Products with exactly one size entry go through addDirect, which for stock-login
     * clients first needs stock or out-of-stock ordering. All others go through addDirectNoData.
     */
    public void addSingletoCart(String quantity) {
        int qty = Integer.parseInt(quantity);

        // e.g. quantity "0" with a multiplexer of 6 adds 6.
        if (qty == 0)
            qty = Constants.productsToDisplay.get(mProductsRv.getCurrentItem()).getMultiplexer();

        // For the "DIRECTWALA" merchant path the typed quantity must be a multiple of the
        // multiplexer, e.g. 10 with multiplexer 4 leaves 2 and is rejected, while 12 passes.
        if (ClientConfig.merchantPath.equalsIgnoreCase("DIRECTWALA")) {
            if (quantity.equalsIgnoreCase("")) {
                wsObj.displayMessage(mParent_frame,
                        "Item not added to Cart! " + "\n" + "Invalid Quantity ", 1);
                return;
            } else {

                int value = Integer.parseInt(quantity);
                final int multiPlexerQty = Constants.productsToDisplay.get(mProductsRv.getCurrentItem()).getMultiplexer();
                if (value % multiPlexerQty != 0) {
                    wsObj.displayMessage(mParent_frame,
                            "Item can be added only in Multiples of " + multiPlexerQty + " Please check the qty. ", 1);
                    return;
                }
            }

        }


        replaceQty = false;

        Product product = Constants.productsToDisplay.get(mProductsRv.getCurrentItem());
        int minquantity = product.getMinQuantity();

        // A minimum of 0 or less means no limit; with a minimum of 6, a quantity of 4 is rejected.
        if (minquantity > 0 && qty < minquantity) {
            wsObj.displayMessage(mParent_frame,
                    "Item not added to Cart! " + "\n" + "Minimum Qty Required is :" + minquantity, 1);
            return;
        }
        selectedProductId = product.getProductId();
        selectedSellerId = product.getSeller();
        String stockType = product.getSaleType();
        isSet = stockType.equalsIgnoreCase("All") || stockType.equalsIgnoreCase("Set") || stockType.equalsIgnoreCase("1");
        if (Constants.productData.get(product.getProductId()) != null) {
            setOf = Constants.productData.get(product.getProductId()).size();
        }

        // An existing cart entry switches the helper call to replace mode.
        if (AppProperty.orderedCart.get(selectedProductId) != null) {
            replaceQty = true;
        }

        if (Constants.productData.get(selectedProductId)
                != null && Constants.productData.get(selectedProductId).size() == 1) {
            // With the stock module login on, the item is added only if the product takes orders
            // when out of stock or its single size entry has stock above 0.
            if (ClientConfig.enablestockModuleLogin) {
                if (product.isOutOfStockTakeOrder() || Constants.productData
                        .get(selectedProductId).get(0).getAvailableStock() > 0) {
                    CommonUtils.addDirect(qty, selectedProductId, mBadgeCart, this,
                            null, null, null, replaceQty, mProductsRv.getCurrentItem(),
                            isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
                    wsObj.displayMessage(mParent_frame, "Item added to Cart", 0);
                } else
                    Toast.makeText(this, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
            } else {
                CommonUtils.addDirect(qty, selectedProductId, mBadgeCart, this, null,
                        null, null, replaceQty, mProductsRv.getCurrentItem(),
                        isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
                wsObj.displayMessage(mParent_frame, "Item added to Cart", 0);
            }
        } else {
            // Used when productData has no entry or more than one; prices and extra parameters go
            // in as zeros and an empty CartParams.
            CommonUtils.addDirectNoData(qty, selectedProductId, mBadgeCart,
                    this, null, null, null, replaceQty,
                    mProductsRv.getCurrentItem(), isSet, setOf, AppProperty.selDepartment, null,
                    selectedSellerId, 0, 0, 0, product.getStockType(), "0", "", new CartParams());
            wsObj.displayMessage(mParent_frame, "Item added to Cart", 0);

        }

    }

    /**
     * Returns RESULT_OK without the "FILE" extra, so the caller can tell this apart from a
     * snapshot.
     */
    public void ClickViewCart(View view) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shows the one-time "Click products to move" hint on the share target button; it cannot be
     * dismissed by tapping outside.
     */
    private void showPreview() {
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.share_target_btn), "Trial", "Click products to move")
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .targetCircleColorInt(Color.WHITE)  // Specify a color for the target circle
                        .tintTarget(false),                  // Whether to tint the target view's color
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        mShareTargetBtn.setVisibility(View.GONE);
                        // Storing the flag keeps init from showing the hint again.
                        PreferenceManager.setBooleanPreference(mContext, "Trialtutorial", true);
                        super.onTargetClick(view);
                    }

                });
    }

    /**
     * Back also reports RESULT_OK with no data, the same as ClickViewCart.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Called by the dialog's Cancel button.
     */
    public void doNegativeClick() {

    }

    //Dialog shown when the item is already in the cart
    public static class MyAlertDialogFragment extends DialogFragment {


        /**
         * The title is kept as a string resource id in the arguments so it survives fragment
         * re-creation.
         */
        public static MyAlertDialogFragment newInstance(int title) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", title);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");


            // Uses the Material light dialog theme on Lollipop and later and the default theme
            // below that; the context is always the static activity reference.
            AlertDialog.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new AlertDialog.Builder(mCameraPreviewActivity, android.R.style.Theme_Material_Light_Dialog) : new AlertDialog.Builder(mCameraPreviewActivity);
            builder.setIcon(R.drawable.c_alert)
                    .setTitle(title)
                    .setMessage("Item Exists in Cart")
                    .setPositiveButton(R.string.replaceqty,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    // Sets replace mode before reading the stored total so that
                                    // the add that follows overwrites the cart quantity.
                                    replaceQty = true;
                                    String orderedQty = "";
                                    if (AppProperty.orderedCart.get(selectedProductId) != null) {

                                        orderedQty = AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartTotQty();
                                    }
                                    // An empty or "0" total leaves the cart unchanged.
                                    if (!orderedQty.isEmpty() && !orderedQty.equalsIgnoreCase("0")) {

                                        // Parsed as a double and truncated, so a stored "3.0"
                                        // becomes 3.
                                        mCameraPreviewActivity.showQuantitySelectorDialog((int) Double.parseDouble(orderedQty));

                                    }
                                }
                            }
                    )
                    .setNegativeButton(R.string.Cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    // Cancel closes the dialog and calls the activity's empty
                                    // handler, so the cart stays unchanged.
                                    mCameraPreviewActivity.doNegativeClick();
                                }
                            }
                    );
            return builder.create();
        }
    }
}
