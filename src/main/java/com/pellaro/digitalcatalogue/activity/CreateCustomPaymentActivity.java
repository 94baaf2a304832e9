/*
 * Lets a buyer record a custom payment: an amount, remarks, a payment type chosen by radio button,
 * and up to one main image plus five extra images. On start it loads the hidden products of the
 * custom payment category into productList. Pickers, the camera and a crop screen send file paths
 * back through onActivityResult into mImagePath or the five-slot mMultiImageForUpload list. The
 * create button matches the checked radio label to a product and calls placeOrder. That joins the
 * image paths, uploads them if there are any, then creates the order with
 * CreateOrderForCustomPayment. The form is then reset, and for "Online Transfer" the payment
 * screen is opened with the new order id.
 */
package com.pellaro.digitalcatalogue.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pellaro.async.CreateOrderForCustomPayment;
import com.pellaro.async.LoadProductsBySearch;
import com.pellaro.async.UploadCustomImages;
import com.pellaro.async.getPaymentData;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.MultiImage;
import com.pellaro.dclist.PaymentProduct;
import com.pellaro.dclist.PaymentProductResponse;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.dialog.CustomOrderDialog;
import com.pellaro.digitalcatalogue.dialog.MultiImageListAdapter;
import com.pellaro.digitalcatalogue.fragment.MakePayment;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.listner.ActionResult;
import com.milalor.util.ConvertUriToFilePath;
import com.milalor.util.NumberConversionUtil;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateCustomPaymentActivity extends BaseActivity {
    /**
     * Public static listener slot; nothing in this class assigns or reads it.
     */
    public static CustomOrderDialog.dialogOnClickListener myListener;
    /**
     * Request codes for startActivityForResult. onActivityResult switches on them, so each must
     * stay distinct, including the literal 2000 used for the album picker and 116 used for the
     * camera permission request.
     */
    private static final int SELECT_EXCEL = 100;
    private static final int REQUEST_READ_STORAGE = 101;
    private static final int REQUEST_WRITE_STORAGE = 102;
    private static final int SELECT_PDF = 113;
    private static final int CAPTURE_PICTURE = 115;
    private static final int SELECT_PICTURE = 112;
    private static final int CAPTURE_PICTURE_MULTI = 117;
    private static final int SELECT_PICTURE_MULTI = 114;
    private static final int CROP_IMAGE = 118;
    private static final int CROP_IMAGE_MULTI = 119;
    private static final int CAPTURE_PICTURE_MULTI_MAIN = 120;
    private final WebServices wsObj = new WebServices();
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    int loop = 0;
    private TextView mMessageTv, mTextAmount;
    private ImageView mImage;
    private AppCompatEditText mAmountTv, mRemarksEdt;
    private RadioGroup mGroup;
    /**
     * Products loaded by getAllProducts. The create button searches it by radio-button label, so
     * labels must match product names, ignoring case.
     */
    private ArrayList<PaymentProduct> productList;
    /**
     * Product the order is placed for. getAllProducts preselects it, the create button overwrites
     * it, and placeOrder refuses to continue while it is null.
     */
    private PaymentProduct mProduct = null;
    private static DisplayImageOptions mDisplayOpns;
    /**
     * Local file path of the main image, or "" when none is chosen. placeOrder sends it first in
     * the upload list.
     */
    private String mImagePath = "";
    private String mPdfPath = "";

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_payment);
        init();
    }

    private ImageButton mAddMultiImage;
    private RecyclerView mMultiImageRv;
    /**
     * Index of the extra-image slot last tapped in the RecyclerView. The single-slot camera,
     * gallery, crop and remove actions write to this index.
     */
    private int mSelectedPos = 0;
    /**
     * Count of filled extra-image slots. It is recounted only in init, resetData, when the gallery
     * option of the add menu opens, and when the album picker returns. The add button compares it
     * with 5.
     */
    private int mActualSize = 0;
    private MultiImageListAdapter mMultiImageListAdapter;
    /**
     * Always padded to five MultiImage entries, and an entry whose url is "" marks an empty slot.
     * Code that fills images searches for "" rather than appending, and remove replaces an entry
     * instead of deleting it, so the adapter keeps five cells.
     */
    private ArrayList<MultiImage> mMultiImageForUpload;

    @SuppressLint("DefaultLocale")
    private void init() {

        // Resets shared state before the screen is built: the AppProperty counter goes to 0 and
        // the "category_id" preference is stored as an empty string.
        AppProperty.currentCounter = 0;
        productList = new ArrayList<>();
        Toolbar mToolbar = findViewById(R.id.toolbar);
        ViewGroup parent = findViewById(R.id.parent);
        PreferenceManager.setPreference(UILApplication.getAppContext(), "category_id", "");

        mMessageTv = findViewById(R.id.message_textview);
        mTextAmount = findViewById(R.id.text_amount_textview);
        mImage = findViewById(R.id.product_image_view);
        mGroup = findViewById(R.id.radio_group);
        mAddMultiImage = findViewById(R.id.add_images);

        mAmountTv = findViewById(R.id.amount_edittext);
        mRemarksEdt = findViewById(R.id.remarks_edittext);
        // Hint is the currency string from R.string.Rs followed by "000".
        mAmountTv.setHint(String.format("%s000", getString(R.string.Rs)));
        wsObj.setFont(parent);

        mMultiImageRv = findViewById(R.id.multiImageRecycler);
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMultiImageRv.setLayoutManager(layoutManager);
        mMultiImageRv.setHasFixedSize(false);

        // The optional HTML notice from the app features is shown only when that text is
        // non-empty; otherwise the message view keeps its layout visibility.
        if (!TextUtils.isEmpty(UILApplication.getAppFeatures().getCustom_payment_text())) {
            mMessageTv.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mMessageTv.setText(Html.fromHtml(String.format("%s", UILApplication.getAppFeatures().getCustom_payment_text(), Html.FROM_HTML_MODE_COMPACT)));
            } else {
                mMessageTv.setText(Html.fromHtml(String.format("%s", UILApplication.getAppFeatures().getCustom_payment_text())));
            }

        }

        setUpToolBar(mToolbar);
        wsObj.setFont(parent);

        findViewById(R.id.cancel_button).setOnClickListener(view -> finish());

        // Order creation starts here, not in placeOrder. The product is chosen by matching the
        // checked radio button's text against product names, so a label with no matching product
        // gives the "No products available" toast and no request is sent.
        findViewById(R.id.create_button).setOnClickListener(view -> {
            // getCheckedRadioButtonId returns -1 when nothing is checked, and findViewById then
            // yields null, so the layout is expected to have one button checked.
            RadioButton checkedRadioBtn = findViewById(mGroup.getCheckedRadioButtonId());
            mProduct = null;
            // mProduct is cleared first so that a stale selection from getAllProducts or an
            // earlier tap cannot be used when no name matches.
            for (PaymentProduct product : productList) {
                if (product.getName().equalsIgnoreCase(checkedRadioBtn.getText().toString())) {
                    mProduct = product;
                    break;
                }
            }
            if (mProduct != null) {
                placeOrder();
            } else {
                showToast("No products available");
            }

        });

        // Mirrors the amount field into mTextAmount through NumberConversionUtil.convert on each
        // edit. For example, typing "250" passes 250.
        mAmountTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, or text that Integer.parseInt rejects (for example "12.5", or
                // "3000000000", which is above 2147483647), clears the converted label instead of
                // throwing.
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        mTextAmount.setText(NumberConversionUtil.convert(Integer.parseInt(s.toString().trim())));
                    } catch (NumberFormatException e) {
                        mTextAmount.setText("");
                    }
                } else {
                    mTextAmount.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Asks for external storage read permission up front, because the gallery and album
        // pickers return paths that are later read from disk for upload.
        checkPermission(CreateCustomPaymentActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_READ_STORAGE);

        // Products load only when online. getCustom_paymentId must be numeric text, or
        // Integer.parseInt throws NumberFormatException here.
        if (wsObj.isOnline()) {
            getAllProducts(Integer.parseInt(UILApplication.getAppFeatures().getCustom_paymentId()));
        } else {
            wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
        }

        // Calls loadMainImage with an empty path, so the main image view is set from that
        // listener's result before any image is chosen.
        loadMainImage("");

        // Builds the five empty slots. The list starts empty, so mActualSize is 0 and limit is 5,
        // which adds five MultiImage("") entries. resetData repeats the same steps.
        mMultiImageForUpload = new ArrayList<>();
        mActualSize = mMultiImageForUpload.size();
        int limit = 5 - mMultiImageForUpload.size();
        if (mActualSize < 5) {
            for (int i = 0; i < limit; i++) {
                mMultiImageForUpload.add(new MultiImage("", false));
            }
        }

        // The adapter shares mMultiImageForUpload, so onActivityResult edits that list in place
        // and then calls notifyDataSetChanged. A tap on a cell records its position before the
        // per-slot menu opens.
        mMultiImageListAdapter = new MultiImageListAdapter(getApplicationContext(), mMultiImageForUpload, (view, position) -> {
            mSelectedPos = position;
            showPopUpMultiImage(view);
        });
        mMultiImageRv.setAdapter(mMultiImageListAdapter);

        // The current path is stored as the view tag so that showPopUpMainImage can decide whether
        // to offer "remove".
        mImage.setOnClickListener(view -> {
            view.setTag(mImagePath);
            showPopUpMainImage(view);
        });
        // The add button opens the bulk add menu only while fewer than five slots are counted as
        // filled.
        mAddMultiImage.setOnClickListener(view -> {
            if (mActualSize >= 5) {
                Toast.makeText(getApplicationContext(), "Limit Reached", Toast.LENGTH_SHORT).show();
            } else {
                showPopUpMainMulti(mAddMultiImage);
            }
        });
    }

    private static APIInterface mApiInterface;

    /**
     * Loads the hidden products of the custom payment category and preselects "Online Transfer".
     */
    @SuppressLint("SetTextI18n")
    private void getAllProducts(int id) {
        // The progress dialog opened here is closed in both onResponse and onFailure.
        Util.showProgressDialog
                (CreateCustomPaymentActivity.this);
        // The base URL is REST_HOSTNAME followed by merchantPath and a trailing slash. The
        // interface is kept in a static field.
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
        Call<PaymentProductResponse> call;
        call = mApiInterface.getAllHiddenProductById(id);
        call.enqueue(new Callback<PaymentProductResponse>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NonNull Call<PaymentProductResponse> call, @NonNull Response<PaymentProductResponse> response) {
                PaymentProductResponse res = response.body();
                // Any status other than "success", compared ignoring case, or a null body leaves
                // productList unchanged and shows the server message, or no_data_found when there
                // is no body.
                if (res != null && res.getStatus().equalsIgnoreCase("success")) {

                    // The list is cleared and then replaced by the response's list. From here on
                    // the create button searches the server data.
                    productList.clear();
                    productList = res.getData();
                    // Preselects the product named "Online Transfer", ignoring case, if one
                    // exists. If none exists, mProduct keeps its previous value.
                    for (PaymentProduct product : productList) {
                        if (product.getName().equalsIgnoreCase("Online Transfer")) {
                            mProduct = product;
                            break;
                        }
                    }
                } else {
                    // res is null only when response.body() returned nothing, for example on a
                    // non-2xx HTTP response.
                    wsObj.displayMessage(null, res != null ? res.getMessage() : MessageList.no_data_found, 0);
                }
                Util.removeProgressDialog
                        ();
            }

            @Override
            public void onFailure(@NonNull Call<PaymentProductResponse> call, @NonNull Throwable t) {
                wsObj.displayMessage(null, t.getMessage(), 0);
                Util.removeProgressDialog
                        ();
            }
        });
    }

    /**
     * Installs the toolbar as the action bar with the custom payment title and an up arrow.
     * onOptionsItemSelected handles the arrow.
     */
    private void setUpToolBar(Toolbar mToolbar) {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.custom_payment));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Resolves a product by name through LoadProductsBySearch and then runs placeOrder. Nothing in
     * this class calls it.
     */
    private void searchProduct(String name) {
        AppProperty.currentCounter = 0;
        if (wsObj.isOnline()) {
            Util.showProgressDialog(CreateCustomPaymentActivity.this);
            new LoadProductsBySearch(false, product -> {
                Util.removeProgressDialog
                        ();
                if (product != null) {
                    placeOrder();
                } else {
                    showToast("No products available");
                }
            }).execute(name);
        } else {
            wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
        }
    }

    /**
     * Checks the amount, collects the image paths and hands them to uploadImageAndPlaceOrder. The
     * progress dialog opened here is closed by that method's callbacks.
     */
    private void placeOrder() {
        // Only emptiness is checked here. uploadImageAndPlaceOrder later calls Double.parseDouble
        // on the same text.
        if (TextUtils.isEmpty(mAmountTv.getText().toString()))
            showToast("Invalid Amount");
        else {
            // Joins the main image and every non-empty slot, each followed by a comma. A main
            // image "/a.jpg" and one filled slot "/b.jpg" give "/a.jpg,/b.jpg,", which is then
            // passed through Util.removeCommas. Empty slots are skipped.
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(mImagePath)) {
                builder.append(mImagePath).append(",");
            }
            if (mMultiImageForUpload.size() > 0) {
                for (MultiImage obj : mMultiImageForUpload) {
                    if (!obj.getUrl().isEmpty()) {
                        builder.append(obj.getUrl()).append(",");
                    }
                }
            }
            // Online state and mProduct are checked only after the amount, so an offline user with
            // an empty amount sees "Invalid Amount" first.
            if (wsObj.isOnline()) {
                if (mProduct != null) {
                    Util.showProgressDialog(CreateCustomPaymentActivity.this);
                    // An empty joined string sends uploadImageAndPlaceOrder down its no-image
                    // branch.
                    uploadImageAndPlaceOrder(Util.removeCommas(builder.toString()));
                } else {
                    wsObj.displayMessage(null, MessageList.no_data_found, 0);
                }
            } else {
                wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
            }
        }
    }

    /**
     * Clears the form after a successful order. The image slots go back to five empty entries,
     * mActualSize goes to 0, and the adapter refreshes. The main image, remarks and amount are
     * cleared.
     */
    private void resetData() {
        loadMainImage("");
        mMultiImageForUpload.clear();
        // Same padding as in init: the cleared list gives limit 5, so five empty slots are added.
        mActualSize = mMultiImageForUpload.size();
        int limit = 5 - mMultiImageForUpload.size();
        if (mActualSize < 5) {
            for (int i = 0; i < limit; i++) {
                mMultiImageForUpload.add(new MultiImage("", false));
            }
        }
        // The adapter holds this same list, so a refresh is enough and no new adapter is needed.
        mMultiImageListAdapter.notifyDataSetChanged();
        mImage.setImageResource(R.drawable.image_holder);
        mRemarksEdt.setText("");
        mAmountTv.setText("");
    }

    /**
     * Creates the order either directly, when request is empty, or after UploadCustomImages
     * returns the uploaded image URLs. Both paths reset the form, open payment for "Online
     * Transfer" and close the progress dialog.
     */
    private void uploadImageAndPlaceOrder(String request) {
        RadioButton checkedRadioBtn = findViewById(mGroup.getCheckedRadioButtonId());
        StringBuilder imageNote = new StringBuilder();
        // Note text is the remarks, a dash and the checked label. For example, remarks "June rent"
        // with "Online Transfer" checked gives "June rent-Online Transfer".
        imageNote.append(mRemarksEdt.getText().toString()).append("-").append(checkedRadioBtn != null ? checkedRadioBtn.getText() : "");
        // No images: the order is sent with the combined note and an empty image list.
        if (TextUtils.isEmpty(request)) {
            new CreateOrderForCustomPayment(mProduct, getString(R.string.custom_payment), AppProperty.buyerUserID, Double.parseDouble(mAmountTv.getText().toString()),
                    imageNote.toString(), new ArrayList<>(), placeOrderID -> {
                resetData();

                // Payment starts only when the checked label is "Online Transfer", ignoring case.
                // resetData has already run, so the form is cleared while the payment screen
                // opens.
                if (checkedRadioBtn.getText().toString().equalsIgnoreCase("Online Transfer")) {
                    makePayment(String.valueOf(placeOrderID));
                }
                showToast("Submitted successfully");
                Util.removeProgressDialog();
            }).execute();
        } else {
            // With images, the joined path string is uploaded first. The order is created inside
            // the upload callback, so no order exists if the upload fails.
            new UploadCustomImages(new UploadCustomImages.DataResult() {
                final ArrayList<String> multiImages = new ArrayList<>();

                @Override
                public void onResult(String image_temp_url) {
                    // The result is either one URL or several separated by commas. "u1,u2" becomes
                    // two entries. An empty result still creates the order, with no images.
                    if (!TextUtils.isEmpty(image_temp_url)) {
                        if (!image_temp_url.contains(",")) {
                            multiImages.add(image_temp_url);
                        } else {
                            String[] urlArray = image_temp_url.split(",");
                            for (String imgLink : urlArray) {
                                multiImages.add(imgLink);
                            }
                        }
                    }
                    // The note passed on this branch is the remarks text alone, and the image list
                    // holds the uploaded URLs collected above.
                    new CreateOrderForCustomPayment(mProduct, getString(R.string.custom_payment), AppProperty.buyerUserID,
                            Double.parseDouble(mAmountTv.getText().toString()), mRemarksEdt.getText().toString(), multiImages, placeOrderID -> {
                        resetData();

                        if (checkedRadioBtn.getText().toString().equalsIgnoreCase("Online Transfer")) {
                            makePayment(String.valueOf(placeOrderID));
                        }
                        showToast("Submitted successfully");

                        Util.removeProgressDialog();

                    }).execute();
                }

                // An upload failure closes the progress dialog and leaves the form and the chosen
                // images as they are, so the user can tap create again.
                @Override
                public void onError() {
                    Util.removeProgressDialog();
                    showToast("Image upload failed");
                }
            }).execute(request);
        }
    }

    /**
     * Fetches payment data for the new order id and opens MakePayment with it. When offline, the
     * form is reset and the no-connection message is shown instead.
     */
    private void makePayment(String orderID) {
        if (wsObj.isOnline()) {
            new getPaymentData(new ActionResult() {
                @SuppressLint("StaticFieldLeak")
                @Override
                public void onResult(String paymentData) {
                    Util.removeProgressDialog();
                    // A null or empty payment data string shows payment_error and does not start
                    // the payment screen.
                    if (null != paymentData && !paymentData.isEmpty()) {
                        Intent myIntent = new Intent(getApplicationContext(), MakePayment.class);
                        myIntent.putExtra("paymentData", paymentData);
                        // The "redirect" extra is set to false for the MakePayment screen.
                        myIntent.putExtra("redirect", false);
                        startActivity(myIntent);
                    } else {
                        wsObj.displayMessage(null, MessageList.payment_error, 0);
                    }
                }
            }).execute(orderID);
        } else {
            // resetData has already run in the order callback that called this method, so this
            // repeats the reset.
            resetData();
            wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
        }
    }

    /**
     * Menu for the main image: camera, gallery, crop and, once an image is set, remove.
     */
    private void showPopUpMainImage(final View v) {
        PopupMenu popup = new PopupMenu(getApplicationContext(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.profile_image_selection_menu, popup.getMenu());
        // The tag holds mImagePath, set in the click listener, so "remove" shows only when a main
        // image path is present and not blank.
        if (v.getTag() != null && !v.getTag().toString().trim().isEmpty()) {
            popup.getMenu().findItem(R.id.remove).setVisible(true);
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // With camera permission the system capture intent is started; its result
                    // arrives as CAPTURE_PICTURE. Without it, only the permission request (code
                    // 116) is made, and grandPermission does nothing with the answer, so the user
                    // taps camera again after granting.
                    case R.id.camera:
                        if (checkCameraPermission()) {
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            startActivityForResult(intent, CAPTURE_PICTURE);
                        } else {
                            // Request code 116 is shared by all three menus.
                            ActivityCompat.requestPermissions(CreateCustomPaymentActivity.this,
                                    new String[]{Manifest.permission.CAMERA}, 116);
                        }
                        break;
                    case R.id.select_gallery:
                        Intent img = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(img, SELECT_PICTURE);
                        break;
                    case R.id.select_crop:
                        Intent intent1 = new Intent(getApplicationContext(), CropImageActivity.class);
                        intent1.putExtra("image", !mImagePath.isEmpty() ? "file://" + mImagePath: "");
                        startActivityForResult(intent1, CROP_IMAGE);
                        break;
                    // Remove clears both the displayed image and mImagePath, so placeOrder no
                    // longer sends a main image.
                    case R.id.remove:
                        loadMainImage("");
                        mImagePath = "";
                        break;
                }
                return true;
            }

        });
        popup.show();
    }

    private void loadMainImage(String path) {
        imageLoader.loadImage(path, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // On a load failure the error drawable is shown, not the placeholder.
                mImage.setImageResource(R.drawable.ic_error);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A completed load with a null bitmap falls back to the error drawable.
                mImage.setImageBitmap(loadedImage);
                if (loadedImage == null) {
                    loadedImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_error);
                    mImage.setImageResource(R.drawable.ic_error);
                }

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Menu for one extra-image slot, opened from the adapter after mSelectedPos is set. Remove and
     * crop are always visible here, because the menu acts on an existing cell.
     */
    private void showPopUpMultiImage(final View v) {
        PopupMenu popup = new PopupMenu(getApplicationContext(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.profile_image_selection_menu, popup.getMenu());
        // Each result of this menu writes back into the slot at mSelectedPos.
        popup.getMenu().findItem(R.id.remove).setVisible(true);
        popup.getMenu().findItem(R.id.select_crop).setVisible(true);
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.camera:
                    if (checkCameraPermission()) {
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        startActivityForResult(intent, CAPTURE_PICTURE_MULTI);
                    } else {
                        ActivityCompat.requestPermissions(CreateCustomPaymentActivity.this,
                                new String[]{Manifest.permission.CAMERA}, 116);
                    }
                    break;
                case R.id.select_gallery:
                    Intent img = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(img, SELECT_PICTURE_MULTI);
                    break;
                case R.id.select_crop:
                    Intent intent1 = new Intent(getApplicationContext(), CropImageActivity.class);
                    intent1.putExtra("image", !mMultiImageForUpload.get(mSelectedPos).getUrl().contains("http") ? "file://" + mMultiImageForUpload.get(mSelectedPos).getUrl() : mMultiImageForUpload.get(mSelectedPos).getUrl() );
                    startActivityForResult(intent1, CROP_IMAGE_MULTI);
                    break;
                case R.id.remove:
                    // Remove replaces the slot with an empty entry instead of deleting it, keeping
                    // five cells and keeping later slot indexes unchanged.
                    mMultiImageForUpload.set(mSelectedPos, new MultiImage("", false));
                    mMultiImageListAdapter.notifyDataSetChanged();
                    break;
            }
            return true;
        });
        popup.show();
    }

    /**
     * Bulk add menu behind the add button, limited to camera and gallery. Both options fill the
     * first empty slots rather than a chosen one.
     */
    private void showPopUpMainMulti(final View v) {
        PopupMenu popup = new PopupMenu(getApplicationContext(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.profile_image_selection_menu, popup.getMenu());
        popup.getMenu().findItem(R.id.remove).setVisible(false);
        popup.getMenu().findItem(R.id.select_crop).setVisible(false);
        popup.getMenu().findItem(R.id.select_gallery).setVisible(true);
        popup.getMenu().findItem(R.id.camera).setVisible(true);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.camera:
                        if (checkCameraPermission()) {
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            startActivityForResult(intent, CAPTURE_PICTURE_MULTI_MAIN);
                        } else {
                            ActivityCompat.requestPermissions(CreateCustomPaymentActivity.this,
                                    new String[]{Manifest.permission.CAMERA}, 116);
                        }
                        break;
                    case R.id.select_gallery:
                        // Recounts the filled slots before opening the album picker. Camera
                        // results do not update mActualSize, so the count is refreshed here.
                        int numOfImage = 0;
                        for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                            if (!mMultiImageForUpload.get(i).getUrl().isEmpty()) {
                                numOfImage = numOfImage + 1;
                            }
                        }
                        mActualSize = numOfImage;
                        Intent intent = new Intent(getApplicationContext(), AlbumSelectActivity.class);
                        // Sends the number of free slots as the picker limit. With 2 filled slots,
                        // mActualSize is 2 and the limit is 3. With none filled, the limit is 5.
                        intent.putExtra("limit", mActualSize > 0 ? (5 - mActualSize) : 5);
                        startActivityForResult(intent, 2000);
                        break;
                }
                return true;
            }

        });
        popup.show();
    }

    /**
     * A result of 0 is PackageManager.PERMISSION_GRANTED.
     */
    private boolean checkCameraPermission() {
        return getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA) == 0;
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, so a cancelled picker or camera leaves the state
        // unchanged. super is still called for every result.
        if (resultCode == RESULT_OK) {
            String filePath = "";
            switch (requestCode) {
                case SELECT_PICTURE:
                    Uri selectedImageUri = data.getData();
                    filePath = Util.getPath(getApplicationContext(), selectedImageUri);
                    if (filePath != null && !filePath.equalsIgnoreCase("")) {
                        loadMainImage("file://" + filePath);
                    }
                    mImage.setTag(filePath);
                    mImagePath = filePath;
                    break;

                case CAPTURE_PICTURE:
                    // The capture intent has no output URI, so the result is the thumbnail Bitmap
                    // in the "data" extra. That bitmap is written to a file, because the upload
                    // works with paths.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    if (bitmap == null) {
                        return;
                    }
                    // Only this case also sets mImagePath, so placeOrder sends the saved photo as
                    // the main image.
                    filePath = PhotoUtil.saveFile(bitmap).getPath();
                    if (filePath != null && !filePath.equalsIgnoreCase("")) {
                        loadMainImage("file://" + filePath);
                    }
                    mImage.setTag(filePath);
                    mImagePath = filePath;
                    break;
                // Resolves a picked document to a file path and keeps it in mPdfPath. A path that
                // is null or does not end in ".pdf" shows a toast and returns before
                // super.onActivityResult. The display name is the part after the last slash, so
                // "/d/bill.pdf" gives "bill.pdf".
                case SELECT_PDF:
                    Uri uri = data.getData();
                    String uriString = uri.toString();
                    new File(uriString).getAbsolutePath();
                    String path = "";
                    String displayName = null;

                    try {
                        path = ConvertUriToFilePath.getPathFromURI(getApplicationContext(), uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPdfPath = path;
                    // mPdfPath is assigned before this check, so a rejected path is still stored.
                    if (path != null && path.endsWith(".pdf")) {
                        displayName = path.substring(path.lastIndexOf('/') + 1);
                    } else {
                        Toast.makeText(UILApplication.getAppContext(), "Unable to select the file", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    break;

                // A gallery pick for a tapped slot replaces only the entry at mSelectedPos. A null
                // or empty path leaves the slot as it was, but the adapter is still refreshed.
                case SELECT_PICTURE_MULTI:
                    selectedImageUri = data.getData();
                    filePath = Util.getPath(getApplicationContext(), selectedImageUri);
                    if (filePath != null && !filePath.equalsIgnoreCase("")) {
                        for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                            MultiImage obj = mMultiImageForUpload.get(i);
                            if (i == mSelectedPos) {
                                obj.setUrl(filePath);
                                mMultiImageForUpload.set(i, obj);
                            }
                        }
                    }
                    mMultiImageListAdapter.notifyDataSetChanged();
                    break;

                // Camera capture for a tapped slot: the thumbnail is saved to a file and the path
                // goes into the slot at mSelectedPos.
                case CAPTURE_PICTURE_MULTI:
                    bitmap = (Bitmap) data.getExtras().get("data");
                    if (bitmap == null) {
                        return;
                    }
                    filePath = PhotoUtil.saveFile(bitmap).getPath();
                    if (filePath != null && !filePath.equalsIgnoreCase("")) {
                        for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                            MultiImage obj = mMultiImageForUpload.get(i);
                            if (i == mSelectedPos) {
                                obj.setUrl(filePath);
                                mMultiImageForUpload.set(i, obj);
                            }
                        }
                    }
                    mMultiImageListAdapter.notifyDataSetChanged();
                    break;

                // Camera capture from the add button fills the first empty slot. With slots ["a",
                // "", "", "", ""] the photo goes into index 1. When all five are filled, the file
                // is saved but not placed.
                case CAPTURE_PICTURE_MULTI_MAIN:
                    bitmap = (Bitmap) data.getExtras().get("data");
                    if (bitmap == null) {
                        return;
                    }
                    filePath = PhotoUtil.saveFile(bitmap).getPath();
                    if (filePath != null && !filePath.equalsIgnoreCase("")) {
                        for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                            MultiImage obj = mMultiImageForUpload.get(i);
                            // The break makes each capture fill exactly one slot.
                            if (obj.getUrl().isEmpty()) {
                                obj.setUrl(filePath);
                                mMultiImageForUpload.set(i, obj);
                                break;
                            }
                        }
                    }
                    mMultiImageListAdapter.notifyDataSetChanged();
                    break;
                // The crop screen returns the cropped file path in the "image" extra. Without that
                // extra, filePath stays "" and mImagePath is cleared.
                case CROP_IMAGE:
                    if (data.hasExtra("image")) {
                        filePath = data.getStringExtra("image");
                    }
                    if (filePath != null && !filePath.equalsIgnoreCase("")) {
                        loadMainImage("file://" + filePath);
                    }
                    mImage.setTag(filePath);
                    mImagePath = filePath;
                    break;
                // A cropped result for a tapped slot replaces the path at mSelectedPos when the
                // crop screen returned one.
                case CROP_IMAGE_MULTI:
                    if (data.hasExtra("image")) {
                        filePath = data.getStringExtra("image");
                    }
                    if (filePath != null && !filePath.equalsIgnoreCase("")) {
                        for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                            MultiImage obj = mMultiImageForUpload.get(i);
                            if (i == mSelectedPos) {
                                obj.setUrl(filePath);
                                mMultiImageForUpload.set(i, obj);
                            }
                        }
                    }
                    mMultiImageListAdapter.notifyDataSetChanged();
                    break;
                // Album picker result: each returned Image path goes into the first empty slot in
                // order. If images outnumber the free slots, the extras are dropped. With 2 slots
                // filled and 3 images returned, slots 2, 3 and 4 are filled.
                case 2000:
                    if (data != null) {
                        ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                        int image_count = images.size();
                        StringBuffer buff = new StringBuffer();
                        // The inner loop rescans from slot 0 for each image; the break stops it
                        // after the first empty slot is filled.
                        for (int i = 0; i < image_count; i++) {
                            for (int j = 0; j < mMultiImageForUpload.size(); j++) {
                                if (mMultiImageForUpload.get(j).getUrl().isEmpty()) {
                                    buff.append(images.get(i).path + "\n");
                                    mMultiImageForUpload.set(j, new MultiImage(images.get(i).path, false));
                                    break;
                                }
                            }
                        }
                        // mActualSize is recounted after filling, so the add button's limit check
                        // sees the new total.
                        int numOfImage = 0;
                        for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                            if (!mMultiImageForUpload.get(i).getUrl().isEmpty()) {
                                numOfImage = numOfImage + 1;
                            }
                        }
                        mActualSize = numOfImage;
                        // Pads the list back to five entries. The slots are replaced in place
                        // above, so the size is normally already five and nothing is added.
                        if (mActualSize < 5) {
                            for (int i = 0; i < 5 - mMultiImageForUpload.size(); i++) {
                                mMultiImageForUpload.add(new MultiImage("", false));
                            }
                        }
                        mMultiImageListAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }

        // Called for every result, including the ones handled above, except the early returns for
        // a null bitmap or a rejected document.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Permission results from BaseActivity are not acted on here.
     */
    @Override
    protected void grandPermission(int requestCode, boolean grandPermission) {

    }

    /**
     * The toolbar up arrow closes the screen without saving the form.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
