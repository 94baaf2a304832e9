/*
 * Presents a dialog for entering a new catalogue product and packs the input into a
 * ProductsServiceRequestNew, which it hands to a static listener. newInstance must run first,
 * because it sets the static API client and the listener that onCreateDialog, the category loader
 * and the button handlers all read. onCreateDialog builds the form, hides fields according to app
 * feature flags and the merchant path, seeds fifteen empty image slots and starts an asynchronous
 * category fetch whose result fills both spinners. Picker, camera, crop, album and PDF screens are
 * launched with request codes, and onActivityResult routes their results into the main image path,
 * the slot list or the PDF path, which getProductData then reads when Add is pressed.
 */
package com.pellaro.digitalcatalogue.dialog;

import static android.Manifest.permission.CAMERA;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.MultiImage;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.activity.CropImageActivity;
import com.pellaro.digitalcatalogue.adapter.CategorySpinnerAdapter;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.CategoryResponse;
import com.pellaro.digitalcatalogue.network.model.ProductInfo;
import com.pellaro.digitalcatalogue.network.model.ProductsServiceRequestNew;
import com.milalor.util.ConvertUriToFilePath;
import com.milalor.util.Util;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Instance fields hold the state that the view setup, the popups and the result handler share. The
 * API client, the display options and the listener are static and are assigned in newInstance, so
 * every instance sees the values from the most recent newInstance call.
 */
public class AddProductDialog extends DialogFragment {


    /**
     * Request codes route each result in onActivityResult. The plain codes target the main image.
     * CAPTURE_PICTURE_MULTI, SELECT_PICTURE_MULTI and CROP_IMAGE_MULTI replace the slot at
     * mSelectedPos, while CAPTURE_PICTURE_MULTI_MAIN fills the first empty slot instead.
     */
    private static final int SELECT_PICTURE = 112;
    private static final int SELECT_PDF = 113;
    private static final int CAPTURE_PICTURE = 115;
    private static final int CROP_IMAGE = 118;
    private static final int SELECT_PICTURE_MULTI = 114;
    private static final int CAPTURE_PICTURE_MULTI = 117;
    private static final int CAPTURE_PICTURE_MULTI_MAIN = 120;
    private static final int CROP_IMAGE_MULTI = 119;
    EditText mMailId, mTitle;
    RadioButton mAvailableRadio, mUnAvailableRadio;
    RadioGroup mStatusLyt;
    /**
     * Content URI of the MediaStore row that capturePhoto creates. The camera writes into it, and
     * the three capture cases of onActivityResult read it back, so it must be set before any
     * capture result arrives.
     */
    private Uri mCaptureImageOutPut;
    EditText credit_edit_text, short_description_edit_text, location_edit_text, keywords_edit_text, video_link_edit_text;
    private RecyclerView mMultiImageRv;
    private ImageButton mAttachBtn;
    private TextView mAttachTitle;
    private WebServices wsObj = new WebServices();
    EditText mNameEdt, mItemCodeEdt, mPriceEdt, mColorEdt, mSizeEdt, mDescriptionEdt;
    TextInputLayout mNameLyt, mItemCodeLyt, mPriceLyt, mColorLyt, mSizeLyt, mDescriptionLayout, mEmailLayout, mTitleLayout;
    private LinearLayout mSubCategoryLyt, mAttachmentLyt;
    private ImageView mImage, mImageBackground, mAddMultiImage;
    private Spinner mCategorySpn, mSubCategorySpn;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Local file path of the main image, empty when there is none. Gallery, camera and crop
     * results set it, Remove clears it, and it is passed to onAdd alongside the request.
     */
    private String mImagePath = "";

    /**
     * Shared by all instances. Its base URL is the REST host followed by the merchant path and a
     * trailing slash, as built in newInstance.
     */
    private static APIInterface mApiInterface;
    /**
     * The full parsed category list, the top-level entries and the children of the current
     * top-level pick. The spinner adapters hold mCategoryList and mSubCategoryList themselves, so
     * those two are cleared and refilled in place, while mAllCategoryList is replaced on each
     * parse.
     */
    private ArrayList<Category> mCategoryList, mSubCategoryList, mAllCategoryList;
    private CategorySpinnerAdapter mCategorySpinnerAdapter, mSubCategorySpinnerAdapter;
    /**
     * Fixed-size image slots, where an empty URL marks a free slot. The adapter renders this same
     * list, so every change is followed by notifyDataSetChanged.
     */
    private ArrayList<MultiImage> mMultiImageForUpload;
    private MultiImageListAdapter mMultiImageListAdapter;
    /**
     * Path of the attached PDF, empty when none is attached; the attach button toggles between
     * setting and clearing it.
     */
    private String mPdfPath = "";

    /**
     * Ids taken from the spinners, where 0 means nothing picked. getProductData prefers a positive
     * subcategory id over the main one.
     */
    private int mMainCategoryId = 0;
    private int mSubCategoryId = 0;
    /**
     * Index of the slot whose popup was opened last. The slot-specific result cases write to this
     * index, so it must still match when the result comes back.
     */
    private int mSelectedPos = 0;
    /**
     * Count of non-empty slots, recomputed before the album picker opens and again after it
     * returns.
     */
    private int mActualSize = 0;

    private static DisplayImageOptions mDisplayOpns;
    /**
     * Static, so the most recently created dialog's listener is the one that receives onAdd and
     * onCancel.
     */
    public static dialogOnClickListener myListener;


    /**
     * Creates the fragment and sets the static client, listener and image options as a side
     * effect. Calling it again replaces these for any dialog that is already showing.
     */
    public static AddProductDialog newInstance(dialogOnClickListener decitionListener) {
        AddProductDialog adp = new AddProductDialog();
        // String.format joins host and merchant path with "/" appended, e.g. host H and path M
        // give "HM/".
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
        Bundle args = new Bundle();

        myListener = decitionListener;
        adp.setArguments(args);
        // ic_error serves as the placeholder for empty, loading and failed images. Loads wait 50
        // ms, fade in over 1000 ms, decode as RGB_565 to halve memory per pixel, scale exactly and
        // are cached in memory and on disk.
        mDisplayOpns = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(50)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .build();
        return adp;
    }


    /**
     * Callbacks for the host. onAdd receives the built request plus the main image path and PDF
     * path, either of which may be empty; onCancel fires from the close button. Neither callback
     * dismisses the dialog in this class.
     */
    public interface dialogOnClickListener {
        void onAdd(ProductsServiceRequestNew productsServiceRequestNew, String imagePath, String pdfPath);

        void onCancel();
    }

    /**
     * Sets the rounded background on the dialog window before delegating. The checks skip this
     * when the dialog or its window is not yet available.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.curved_background_dialog);
        }
        View v = super.onCreateView(inflater, container, savedInstanceState);

        return v;
    }


    /**
     * Builds the whole form on the Dialog itself, not on a view returned from onCreateView, wires
     * every listener and finishes by starting the category request.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        // From Lollipop on, the material light alert theme is used; older platforms get the
        // default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(getActivity());
        }

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of the next one.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);

        dialog.setContentView(R.layout.dialog_add_product);
        Button btnAdd = (Button) dialog.findViewById(R.id.add_button);
        ImageButton btnCancel = (ImageButton) dialog.findViewById(R.id.cancel_button);
        mImage = (ImageView) dialog.findViewById(R.id.product_image_view);
        mImageBackground = (ImageView) dialog.findViewById(R.id.product_image_view_background);
        mAddMultiImage = (ImageView) dialog.findViewById(R.id.add_images);
        ViewGroup parentLyt = (ViewGroup) dialog.findViewById(R.id.parent);
        // Applies the app font to the whole view tree under the parent layout in a single pass.
        wsObj.setFont(parentLyt);
        mNameEdt = (EditText) dialog.findViewById(R.id.name_edittext);
        TextView titleTv = (TextView) dialog.findViewById(R.id.title_textview);
        // A non-empty configured title replaces the layout's default title; an empty one leaves
        // the default in place.
        if (!UILApplication.getAppFeatures().getAdd_product_title().isEmpty()) {
            titleTv.setText(UILApplication.getAppFeatures().getAdd_product_title());
        }

        mCategorySpn = (Spinner) dialog.findViewById(R.id.category_spinner);
        mSubCategorySpn = (Spinner) dialog.findViewById(R.id.sub_category_spinner);
        mSubCategoryLyt = (LinearLayout) dialog.findViewById(R.id.sub_category_layout);
        LinearLayout categoryLyt = (LinearLayout) dialog.findViewById(R.id.category_layout);

        mItemCodeEdt = (EditText) dialog.findViewById(R.id.itemcode_edittext);
        mColorEdt = (EditText) dialog.findViewById(R.id.color_edittext);
        mSizeEdt = (EditText) dialog.findViewById(R.id.size_edittext);
        mPriceEdt = (EditText) dialog.findViewById(R.id.price_edittext);
        mDescriptionEdt = (EditText) dialog.findViewById(R.id.description_edittext);
        mTitle = (EditText) dialog.findViewById(R.id.title_of_the_topic_edittext);
        mMailId = (EditText) dialog.findViewById(R.id.mailid_edittext);

        mAttachBtn = (ImageButton) dialog.findViewById(R.id.attach_pdf);
        mAttachTitle = (TextView) dialog.findViewById(R.id.attchament_title);

        mColorLyt = (TextInputLayout) dialog.findViewById(R.id.color_lyt);

        mAttachmentLyt = (LinearLayout) dialog.findViewById(R.id.attachment_layout);

        mDescriptionLayout = (TextInputLayout) dialog.findViewById(R.id.description_layout);
        mEmailLayout = (TextInputLayout) dialog.findViewById(R.id.mailid_layout);
        mTitleLayout = (TextInputLayout) dialog.findViewById(R.id.title_of_the_topic_layout);

        mSizeLyt = (TextInputLayout) dialog.findViewById(R.id.size_lyt);
        mPriceLyt = (TextInputLayout) dialog.findViewById(R.id.price_lyt);
        mNameLyt = (TextInputLayout) dialog.findViewById(R.id.name_layout);
        mItemCodeLyt = (TextInputLayout) dialog.findViewById(R.id.item_code_layout);

        TextInputLayout shortDescriptionLelt = (TextInputLayout) dialog.findViewById(R.id.short_description_layout);
        TextInputLayout creditLelt = (TextInputLayout) dialog.findViewById(R.id.credit_layout);
        TextInputLayout locationLelt = (TextInputLayout) dialog.findViewById(R.id.location_layout);
        TextInputLayout keywordsLelt = (TextInputLayout) dialog.findViewById(R.id.keywords_layout);
        TextInputLayout videoLinkLelt = (TextInputLayout) dialog.findViewById(R.id.video_link_layout);
        // The five extra fields appear only for this merchant path, and getProductData reads them
        // under the same case-insensitive test, so the two checks must stay in step.
        if (ClientConfig.merchantPath.equalsIgnoreCase("bengalurulive")) {
            shortDescriptionLelt.setVisibility(View.VISIBLE);
            creditLelt.setVisibility(View.VISIBLE);
            locationLelt.setVisibility(View.VISIBLE);
            keywordsLelt.setVisibility(View.VISIBLE);
            videoLinkLelt.setVisibility(View.VISIBLE);
        } else {
            shortDescriptionLelt.setVisibility(View.GONE);
            creditLelt.setVisibility(View.GONE);
            locationLelt.setVisibility(View.GONE);
            keywordsLelt.setVisibility(View.GONE);
            videoLinkLelt.setVisibility(View.GONE);
        }

        short_description_edit_text = (EditText) dialog.findViewById(R.id.short_description_edittext);
        location_edit_text = (EditText) dialog.findViewById(R.id.location_edittext);
        keywords_edit_text = (EditText) dialog.findViewById(R.id.keywords_edittext);
        video_link_edit_text = (EditText) dialog.findViewById(R.id.video_link_edittext);
        credit_edit_text = (EditText) dialog.findViewById(R.id.credit_edittext);

        mAvailableRadio = (RadioButton) dialog.findViewById(R.id.available_radio);
        mUnAvailableRadio = (RadioButton) dialog.findViewById(R.id.unavailable_radio);
        mStatusLyt = (RadioGroup) dialog.findViewById(R.id.status_layout);


        // The mandate marker is appended to the two hints because name and item code are the
        // fields that the Add handler checks for emptiness.
        mNameEdt.setHint(UILApplication.getAppFeatures().getAdd_product_custom_name() + AppProperty.mandateField);
        mItemCodeEdt.setHint(getString(R.string.item_code) + AppProperty.mandateField);

        mMultiImageRv = (RecyclerView) dialog.findViewById(R.id.multiImageRecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMultiImageRv.setLayoutManager(layoutManager);
        mMultiImageRv.setHasFixedSize(false);
        // Hide the category selection when the app is configured with a fixed category
        if (ClientConfig.categoryId_for_add_product > 0)
            categoryLyt.setVisibility(View.GONE);

        // Hiding a layout also relaxes validation, since name and item code are required only
        // while their layouts are VISIBLE.
        if (!UILApplication.getAppFeatures().isShow_price_in_add_product())
            mPriceLyt.setVisibility(View.GONE);
        if (!UILApplication.getAppFeatures().isShow_color_in_add_product())
            mColorLyt.setVisibility(View.GONE);
        if (!UILApplication.getAppFeatures().isShow_size_in_add_product())
            mSizeLyt.setVisibility(View.GONE);
        if (!UILApplication.getAppFeatures().isShow_name_in_add_product())
            mNameLyt.setVisibility(View.GONE);
        if (!UILApplication.getAppFeatures().isShow_item_code_in_add_product())
            mItemCodeLyt.setVisibility(View.GONE);
        if (!UILApplication.getAppFeatures().isShow_description_in_add_product())
            mDescriptionLayout.setVisibility(View.GONE);
        if (!UILApplication.getAppFeatures().isUpload_pdf_in_add_product())
            mAttachmentLyt.setVisibility(View.GONE);
        // The lists are created before any adapter or network callback can touch them, because the
        // category callback and the slot adapter both depend on them.
        mCategoryList = new ArrayList<>();
        mSubCategoryList = new ArrayList<>();
        mAllCategoryList = new ArrayList<>();
        mMultiImageForUpload = new ArrayList<>();
        // A tap on a slot records its position first, so that the popup's later result lands in
        // that slot.
        mMultiImageListAdapter = new MultiImageListAdapter(getActivity(), mMultiImageForUpload, (itemView, position) -> {
            mSelectedPos = position;
            showPopUpMultiImage(itemView);
        });
        mMultiImageRv.setAdapter(mMultiImageListAdapter);
        // Fifteen empty slots, matching the album picker's limit of 15, give the grid its fixed
        // number of placeholders.
        for (int i = 0; i < 15; i++) {
            mMultiImageForUpload.add(new MultiImage("", false));
        }
        mMultiImageListAdapter.notifyDataSetChanged();

        // Starts from an empty path, so the view shows whatever the listener sets for an empty or
        // failed load.
        loadMainImage("");

        // When permission "67" is absent from the user's list, the status choice is offered with
        // Available preselected; otherwise the choice is disabled with Unavailable checked.
        if (!AppProperty.user_permissions_list.contains("67")) {
            mStatusLyt.setVisibility(View.VISIBLE);
            mAvailableRadio.setChecked(true);
            mStatusLyt.setEnabled(true);
            mAvailableRadio.setEnabled(true);
            mAvailableRadio.setEnabled(true);
        } else {
            mStatusLyt.setEnabled(false);
            mAvailableRadio.setEnabled(false);
            mAvailableRadio.setEnabled(false);
            mAvailableRadio.setChecked(false);
            mUnAvailableRadio.setChecked(true);
        }

        // Checks run in order and stop at the first failure, so at most one message is shown per
        // click.
        btnAdd.setOnClickListener(view -> {
            if (Util.getEditText(mNameEdt).isEmpty() && mNameLyt.getVisibility() == View.VISIBLE) {
                wsObj.displayMessage(null, "Invalid name", 0);
            } else if (Util.getEditText(mItemCodeEdt).isEmpty() && mItemCodeLyt.getVisibility() == View.VISIBLE) {
                wsObj.displayMessage(null, "Invalid Itemcode", 0);
            } else if (!Util.getEditText(mPriceEdt).matches("([0-9]+\\.?[0-9]*|\\.[0-9]+)?")) {
                wsObj.displayMessage(null, "Invalid price", 0);
            } else {
                // Only a valid form reaches the listener, and the request is built fresh from the
                // current fields on every click.
                myListener.onAdd(getProductData(), mImagePath, mPdfPath);
            }
        });
        // The main image acts as its own menu anchor; its tag decides whether Remove is offered.
        mImage.setOnClickListener(view -> {

            showPopUpMainImage(view);

        });


        // Asks for up to 15 images no matter how many slots are already filled. Case 2000 places
        // only as many as there are empty slots, and the rest are not kept.
        mAddMultiImage.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), AlbumSelectActivity.class);
            intent.putExtra("limit", 15);
            startActivityForResult(intent, 2000);


        });

        // The "clear" tag marks an attached file. Tapping then detaches it and restores the icon
        // and label; otherwise a PDF is requested through ACTION_GET_CONTENT.
        mAttachBtn.setOnClickListener(view -> {
            if (mAttachBtn.getTag() != null && mAttachBtn.getTag().equals("clear")) {
                mAttachBtn.setImageResource(R.drawable.ic_attach_details);
                mAttachBtn.setTag("");
                mAttachTitle.setText("Attach file");
                mPdfPath = "";
            } else {

                Intent pdfIntent = new Intent();
                pdfIntent.setAction(Intent.ACTION_GET_CONTENT);
                pdfIntent.setType("application/pdf");
                pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(pdfIntent, SELECT_PDF);
            }
        });

        // Only notifies the host; the dialog is not closed here.
        btnCancel.setOnClickListener(view -> {
            myListener.onCancel();
        });

        // A new main category sets mMainCategoryId and rebuilds the subcategory list from its
        // name. mSubCategoryId keeps its previous value until a subcategory is picked.
        mCategorySpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, int pos, long l) {
                Category category = (Category) parent.getItemAtPosition(pos);
                mMainCategoryId = category.getCategoryId();
                loadSubCategories(category.getCategoryName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mSubCategorySpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, int pos, long l) {
                Category category = (Category) parent.getItemAtPosition(pos);
                mSubCategoryId = category.getCategoryId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Asynchronous, so both spinners stay without adapters until the response arrives.
        loadCategoriesSync();
        return dialog;
    }

    /**
     * Popup for the main image: camera, gallery, crop and, only when an image is set, remove.
     */
    private void showPopUpMainImage(View anchor) {
        PopupMenu popup = new PopupMenu(getActivity(), anchor);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.profile_image_selection_menu, popup.getMenu());

        // mImage's tag holds the last chosen path, so a blank or null tag means there is nothing
        // to remove.
        if (anchor.getTag() != null && !anchor.getTag().toString().trim().isEmpty()
        ) {
            Menu menu = popup.getMenu();
            MenuItem mi = menu.findItem(R.id.remove);
            mi.setVisible(true);

        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.camera:
                        capturePhoto(CAPTURE_PICTURE);
                        break;
                    case R.id.select_gallery:
                        Intent intent = new Intent(
                                Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, SELECT_PICTURE);
                        break;
                    // Resets the view and path; the tag keeps its last value.
                    case R.id.remove:
                        loadMainImage("");
                        mImagePath = "";
                        break;
                    case R.id.select_crop:
                        Intent cropIntent = new Intent(getActivity(), CropImageActivity.class);
                        // The crop screen gets a file URI of the current image, or an empty string
                        // when no image is chosen.
                        cropIntent.putExtra("image", !mImagePath.isEmpty() ? "file://" + mImagePath : "");
                        startActivityForResult(cropIntent, CROP_IMAGE);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        popup.show();
    }

    //CAPTURE PICTURE FROM CAMERA
    private void capturePhoto(int capturePicture) {
        // The MediaStore row is inserted first so the camera has a target URI. Without permission,
        // the request is made with code 116 and no capture starts, so the user has to choose the
        // option again.
        if (checkCameraPermission()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Picture");
            values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
            mCaptureImageOutPut = getActivity().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureImageOutPut);
            startActivityForResult(intent, capturePicture);
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{CAMERA}, 116);
        }
    }

    /**
     * Loads through the image loader and puts the bitmap into mImage from the listener. A failure
     * or a null bitmap shows ic_error, and cancellation leaves the view unchanged.
     */
    private void loadMainImage(String newImagePath) {
        imageLoader.loadImage(newImagePath, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                mImage.setImageResource(R.drawable.ic_error);

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // setImageBitmap is wrapped so an exception there is only logged and does not
                // reach the loader.
                if (loadedImage != null) {
                    try {
                        mImage.setImageBitmap(loadedImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mImage.setImageResource(R.drawable.ic_error);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Popup for one slot, using the same menu with remove and crop always visible, because the
     * slot position is already recorded in mSelectedPos.
     */
    private void showPopUpMultiImage(View anchor) {
        PopupMenu popup = new PopupMenu(getActivity(), anchor);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.profile_image_selection_menu, popup.getMenu());
        Menu menu = popup.getMenu();
        MenuItem mi = menu.findItem(R.id.remove);
        mi.setVisible(true);
        MenuItem mic = menu.findItem(R.id.select_crop);
        mic.setVisible(true);


        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.camera:
                        capturePhoto(CAPTURE_PICTURE_MULTI);
                        break;
                    case R.id.select_gallery:
                        Intent intent = new Intent(
                                Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, SELECT_PICTURE_MULTI);
                        break;
                    case R.id.remove:
                        // Replaces the slot with a new empty entry instead of shrinking the list,
                        // so the slot count stays the same.
                        mMultiImageForUpload.set(mSelectedPos, new MultiImage("", false));
                        mMultiImageListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.select_crop:
                        Intent cropIntent = new Intent(getActivity(), CropImageActivity.class);
                        cropIntent.putExtra("image", !mMultiImageForUpload.get(mSelectedPos).getUrl().contains("http") ? "file://" + mMultiImageForUpload.get(mSelectedPos).getUrl() : mMultiImageForUpload.get(mSelectedPos).getUrl());
                        startActivityForResult(cropIntent, CROP_IMAGE_MULTI);
                        break;

                    default:
                        break;
                }
                return true;
            }
        });
        popup.show();
    }


    /**
     * Variant popup that offers only camera and gallery. Its camera result fills the first empty
     * slot, and its gallery choice opens the album picker limited to the free slots.
     */
    private void showPopUpMainMulti(View anchor) {
        PopupMenu popup = new PopupMenu(getActivity(), anchor);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.profile_image_selection_menu, popup.getMenu());
        Menu menu = popup.getMenu();
        MenuItem mi = menu.findItem(R.id.remove);
        mi.setVisible(false);
        MenuItem mic = menu.findItem(R.id.select_crop);
        mic.setVisible(false);

        mic = menu.findItem(R.id.select_gallery);
        mic.setVisible(true);
        mic = menu.findItem(R.id.camera);
        mic.setVisible(true);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.camera:
                        capturePhoto(CAPTURE_PICTURE_MULTI_MAIN);
                        break;
                    case R.id.select_gallery:
                        // Counts filled slots by non-empty URL.
                        int actualSize = 0;
                        for (int j = 0; j < mMultiImageForUpload.size(); j++) {
                            if (!mMultiImageForUpload.get(j).getUrl().isEmpty())
                                actualSize++;
                        }
                        mActualSize = actualSize;
                        Intent intent = new Intent(getActivity(), AlbumSelectActivity.class);
                        // The limit is the number of free slots. With 4 filled, 15 - 4 gives 11;
                        // with none filled, 15.
                        intent.putExtra("limit", (mActualSize > 0 ? 15 - mActualSize : 15));
                        startActivityForResult(intent, 2000);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Checks whether CAMERA is granted to this process or its caller.
     */
    private boolean checkCameraPermission() {
        int permissionCheck = getActivity().checkCallingOrSelfPermission(CAMERA);
        return (permissionCheck == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Reads every field and view into a new request with one ProductInfo. Visibility and
     * merchant-path checks decide which optional parts are included.
     */
    private ProductsServiceRequestNew getProductData() {
        String name = Util.getEditText(mNameEdt);
        String itemCode = Util.getEditText(mItemCodeEdt);
        String price = Util.getEditText(mPriceEdt);
        String color = Util.getEditText(mColorEdt);
        String size = Util.getEditText(mSizeEdt);
        String description = Util.getEditText(mDescriptionEdt);
        String maidId = Util.getEditText(mMailId);
        String title = Util.getEditText(mTitle);
        // Defaults to the Unavailable string and switches to Available only when the status group
        // is visible and Available is checked.
        String displayStatus = UILApplication.getAppContext().getString(R.string.unavailable);
        if (mStatusLyt.getVisibility() == View.VISIBLE) {
            if (mAvailableRadio.isChecked()) {
                displayStatus = UILApplication.getAppContext().getString(R.string.available);
            }
        }


        ProductsServiceRequestNew productsServiceRequestNew = new ProductsServiceRequestNew();
        ArrayList<ProductInfo> productInfoList = new ArrayList<>();
        ProductInfo productInfo = new ProductInfo();
        productInfo.setColor(color);
        productInfo.setSizeUnitValue(size);
        // Price is parsed only when non-empty, and the same value is used for all three price
        // levels. The Add button lets only a plain number through.
        if (!price.isEmpty()) {
            productInfo.setPrice1(Double.parseDouble(price));
            productInfo.setPrice2(Double.parseDouble(price));
            productInfo.setPrice3(Double.parseDouble(price));
        }
        productInfoList.add(productInfo);
        productsServiceRequestNew.setName(name);
        productsServiceRequestNew.setItemCode(itemCode);
        productsServiceRequestNew.setDescription(description);
        // Keywords and video link are sent only for the same merchant path that showed their
        // fields.
        if (ClientConfig.merchantPath.equalsIgnoreCase("bengalurulive")) {
            productsServiceRequestNew.setKeywords(Util.getEditText(keywords_edit_text));
            productsServiceRequestNew.setVideoUrl(Util.getEditText(video_link_edit_text));


        }
        // Each non-empty slot path is appended with a comma, so paths a and b give "a,b," before
        // the Util.removeCommas call.
        StringBuilder stringBuilder = new StringBuilder();
        if (mMultiImageForUpload.size() > 0) {
            for (MultiImage multiImage : mMultiImageForUpload) {
                if (!multiImage.getUrl().isEmpty()) {
                    stringBuilder.append(multiImage.getUrl());
                    stringBuilder.append(",");
                }
            }
        }
        productsServiceRequestNew.setMultiImageUrls(Util.removeCommas(stringBuilder.toString()));
        // A configured fixed category overrides any spinner choice, and the subcategory id is
        // zeroed so the fixed id is the one sent.
        if (ClientConfig.categoryId_for_add_product > 0) {
            mSubCategoryId = 0;
            mMainCategoryId = ClientConfig.categoryId_for_add_product;
        }
        // A subcategory id above 0 wins; otherwise the main id is used, which stays 0 if no
        // category was ever selected.
        if (mSubCategoryId > 0) {
            productsServiceRequestNew.setCategoryId(mSubCategoryId);
        } else {
            productsServiceRequestNew.setCategoryId(mMainCategoryId);
        }
        // The request carries the same price at its own level as well as on the ProductInfo; an
        // empty price leaves both unset.
        if (!price.isEmpty()) {
            productsServiceRequestNew.setPrice1(Double.parseDouble(price));
            productsServiceRequestNew.setPrice2(Double.parseDouble(price));
            productsServiceRequestNew.setPrice3(Double.parseDouble(price));
        }
        // Collects optional fields under keys taken from string resources. A JSONException is only
        // logged, so a failed put drops just that value.
        JSONObject additDetails = new JSONObject();
        if (mEmailLayout.getVisibility() == View.VISIBLE) {
            try {
                additDetails.put(getString(R.string.mail_id), maidId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        if (mTitleLayout.getVisibility() == View.VISIBLE) {
            try {
                additDetails.put(getString(R.string.title_of_the_topic), title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (ClientConfig.merchantPath.equalsIgnoreCase("bengalurulive")) {
            try {

                additDetails.put(getString(R.string.add_product_location), Util.getEditText(location_edit_text));
                additDetails.put(getString(R.string.short_description), Util.getEditText(short_description_edit_text));
                additDetails.put(getString(R.string.add_product_credit), Util.getEditText(credit_edit_text));


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // additionalDetails is set only when at least one of the three conditions above could have
        // added a key, and otherwise stays unset.
        if (mEmailLayout.getVisibility() == View.VISIBLE || mTitleLayout.getVisibility() == View.VISIBLE || ClientConfig.merchantPath.equalsIgnoreCase("bengalurulive")) {
            productsServiceRequestNew.setAdditionalDetails(additDetails.toString());
        }
        productsServiceRequestNew.setProductInfoList(productInfoList);
        // Status and info list are attached last, after all optional fields.
        productsServiceRequestNew.setDisplayStatus(displayStatus);

        return productsServiceRequestNew;
    }

    /**
     * Fetches all categories, splits them into top level and children, and only then creates both
     * spinner adapters.
     */
    private void loadCategoriesSync() {
        // Cleared so a repeated call starts from empty lists.
        mCategoryList.clear();
        mSubCategoryList.clear();
        mAllCategoryList.clear();
        mApiInterface.getAllCategories(true).enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                CategoryResponse categoryResponse = response.body();
                // A null body, for example from an error response, is reported with a message and
                // leaves both spinners without adapters.
                if (categoryResponse == null) {
                    wsObj.displayMessage(null, "Error loading categories", 0);
                    return;
                }
                // Any status other than "success", ignoring case, shows the server's message and
                // parses nothing.
                if (categoryResponse.getStatus().equalsIgnoreCase("success")) {
                    Type listType = new TypeToken<ArrayList<Category>>() {
                    }.getType();
                    // getData is parsed by Gson into a typed list; the TypeToken preserves the
                    // generic element type for the parse.
                    mAllCategoryList = new Gson().fromJson(categoryResponse.getData(), listType);

                    for (Category category : mAllCategoryList) {
                        // Top level: categories without a parent, or ones that have subcategories
                        if (category.getSubCatCount() == 0 && category.getParentCategory() != null && !category.getParentCategory().trim().isEmpty()) {
                        } else {
                            mCategoryList.add(category);
                        }

                    }
                    // The first top-level category, if there is one, supplies the initial
                    // subcategories.
                    if (!mCategoryList.isEmpty())
                        loadSubCategories(mCategoryList.get(0).getCategoryName());
                    // The adapters wrap the already filled lists, so the initial contents show
                    // without a separate notify.
                    mCategorySpinnerAdapter = new CategorySpinnerAdapter(getActivity(), R.layout.album_item_spinner, mCategoryList);
                    mCategorySpn.setAdapter(mCategorySpinnerAdapter);

                    mSubCategorySpinnerAdapter = new CategorySpinnerAdapter(getActivity(), R.layout.album_item_spinner, mSubCategoryList);
                    mSubCategorySpn.setAdapter(mSubCategorySpinnerAdapter);

                } else {
                    wsObj.displayMessage(null, categoryResponse.getMessage(), 0);
                }


            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                wsObj.displayMessage(null, "Error loading categories", 0);
            }
        });
    }

    /**
     * Rebuilds both lists from mAllCategoryList, keeping the children whose parent equals the
     * given string, ignoring case. Callers pass a category name, so a child with parent "Shoes"
     * appears only when "Shoes" is passed.
     */
    private void loadSubCategories(String categoryId) {
        mSubCategoryList.clear();
        mCategoryList.clear();
        for (Category category : mAllCategoryList) {
            // Child categories of the selected one become subcategories; the rest stay top level
            if (category.getSubCatCount() == 0 && category.getParentCategory() != null && !category.getParentCategory().trim().isEmpty()) {
                if (categoryId.equalsIgnoreCase(category.getParentCategory())) {
                    mSubCategoryList.add(category);
                }
            } else {
                mCategoryList.add(category);
            }
        }
        // The adapters are null during the first call from the category callback, which runs
        // before they are created.
        if (mSubCategorySpinnerAdapter != null)
            mSubCategorySpinnerAdapter.notifyDataSetChanged();

        if (mCategorySpinnerAdapter != null)
            mCategorySpinnerAdapter.notifyDataSetChanged();

        // The subcategory row is shown once a category has children; nothing here hides it again.
        if (mSubCategoryList.size() > 0)
            mSubCategoryLyt.setVisibility(View.VISIBLE);
    }

    /**
     * Handles only RESULT_OK results; cancelled pickers fall straight through to super. Each case
     * writes to the main image, one slot, the first free slot or the PDF fields.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri selectedImageUri = null;
            String selectedImagePath = "";
            switch (requestCode) {
                case SELECT_PICTURE:
                    // Assumes the picker returned a URI. Util.getPath turns it into a file path,
                    // and a null or empty path changes nothing.
                    selectedImageUri = data.getData();
                    selectedImagePath = Util.getPath(getActivity(), selectedImageUri);
                    if (selectedImagePath != null && !selectedImagePath.equalsIgnoreCase("")) {
                        loadMainImage("file://" + selectedImagePath);
                        // The tag mirrors mImagePath so the main popup knows to offer Remove.
                        mImage.setTag(selectedImagePath);
                        mImagePath = selectedImagePath;
                    }
                    break;
                case SELECT_PICTURE_MULTI:
                    selectedImageUri = data.getData();
                    selectedImagePath = Util.getPath(getActivity(), selectedImageUri);
                    if (selectedImagePath != null && !selectedImagePath.equalsIgnoreCase("")) {
                        // Only the slot at mSelectedPos is updated; the loop stops there.
                        for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                            MultiImage multiImage = mMultiImageForUpload.get(i);
                            if (i == mSelectedPos) {
                                multiImage.setUrl(selectedImagePath);
                                mMultiImageForUpload.set(i, multiImage);
                                break;
                            }
                        }
                    }
                    mMultiImageListAdapter.notifyDataSetChanged();

                    break;
                case CAPTURE_PICTURE:
                    try {
                        // The bitmap is decoded only to confirm the capture wrote an image. Any
                        // exception, including a missing URI, is logged and leaves the state
                        // unchanged.
                        Bitmap thumbnail = MediaStore.Images.Media.getBitmap(
                                getActivity().getContentResolver(), mCaptureImageOutPut);
                        if (thumbnail != null) {
                            selectedImagePath = Util.getPath(getActivity(), mCaptureImageOutPut);
                            if (selectedImagePath != null && !selectedImagePath.equalsIgnoreCase("")) {

                                loadMainImage("file://" + selectedImagePath);
                                mImage.setTag(selectedImagePath);
                                mImagePath = selectedImagePath;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case CAPTURE_PICTURE_MULTI:
                    try {
                        Bitmap thumbnail = MediaStore.Images.Media.getBitmap(
                                getActivity().getContentResolver(), mCaptureImageOutPut);
                        if (thumbnail != null) {
                            selectedImagePath = Util.getPath(getActivity(), mCaptureImageOutPut);
                            if (selectedImagePath != null && !selectedImagePath.equalsIgnoreCase("")) {
                                for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                                    MultiImage multiImage = mMultiImageForUpload.get(i);
                                    if (i == mSelectedPos) {
                                        multiImage.setUrl(selectedImagePath);
                                        mMultiImageForUpload.set(i, multiImage);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mMultiImageListAdapter.notifyDataSetChanged();
                    break;
                // Places the capture in the first empty slot. If none is empty, the capture is not
                // stored.
                case CAPTURE_PICTURE_MULTI_MAIN:
                    try {
                        Bitmap thumbnail = MediaStore.Images.Media.getBitmap(
                                getActivity().getContentResolver(), mCaptureImageOutPut);
                        if (thumbnail != null) {
                            selectedImagePath = Util.getPath(getActivity(), mCaptureImageOutPut);
                            if (selectedImagePath != null && !selectedImagePath.equalsIgnoreCase("")) {
                                for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                                    MultiImage multiImage = mMultiImageForUpload.get(i);
                                    if (multiImage.getUrl().isEmpty()) {
                                        multiImage.setUrl(selectedImagePath);
                                        mMultiImageForUpload.set(i, multiImage);
                                        break;
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mMultiImageListAdapter.notifyDataSetChanged();
                    break;
                // An empty or missing "image" extra still overwrites the path and tag with empty,
                // while the view keeps its current bitmap.
                case CROP_IMAGE:
                    selectedImagePath = "";
                    if (data.hasExtra("image")) {
                        selectedImagePath = data.getStringExtra("image");
                    }
                    if (selectedImagePath != null && !selectedImagePath.equalsIgnoreCase("")) {

                        loadMainImage("file://" + selectedImagePath);
                    }
                    mImage.setTag(selectedImagePath);
                    mImagePath = selectedImagePath;
                    break;
                case CROP_IMAGE_MULTI:
                    selectedImagePath = "";
                    if (data.hasExtra("image")) {
                        selectedImagePath = data.getStringExtra("image");
                    }
                    // A non-empty cropped path replaces the slot at mSelectedPos; an empty one
                    // leaves the slot as it was.
                    if (selectedImagePath != null && !selectedImagePath.equalsIgnoreCase("")) {
                        for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                            MultiImage multiImage = mMultiImageForUpload.get(i);
                            if (i == mSelectedPos) {
                                multiImage.setUrl(selectedImagePath);
                                mMultiImageForUpload.set(i, multiImage);
                                break;
                            }

                        }
                    }
                    mMultiImageListAdapter.notifyDataSetChanged();
                    break;
                case 2000:
                    // Images picked in the album selector fill the empty slots
                    if (data != null) {
                        // Each picked image takes the first slot that is still empty. With 3 free
                        // slots and 5 picks, the last 2 are not placed.
                        ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0, l = images.size(); i < l; i++) {
                            for (int j = 0; j < mMultiImageForUpload.size(); j++) {
                                if (mMultiImageForUpload.get(j).getUrl().isEmpty()) {
                                    stringBuffer.append(images.get(i).path + "\n");
                                    mMultiImageForUpload.set(j, new MultiImage(images.get(i).path, false));
                                    break;
                                }
                            }
                        }
                        // Recounts the filled slots after placement.
                        int actualSize = 0;
                        for (int j = 0; j < mMultiImageForUpload.size(); j++) {
                            if (!mMultiImageForUpload.get(j).getUrl().isEmpty())
                                actualSize++;
                        }
                        mActualSize = actualSize;
                        // Pads the list with empty slots while it is shorter than 15. The bound is
                        // re-read on each pass as the list grows.
                        if (mActualSize < 15)
                            for (int j = 0; j < (15 - mMultiImageForUpload.size()); j++) {
                                mMultiImageForUpload.add(new MultiImage("", false));
                            }
                        mMultiImageListAdapter.notifyDataSetChanged();
                    }
                    break;
                // Resolves the chosen URI to a file path and accepts it only if the path ends in
                // ".pdf".
                case SELECT_PDF:
                    Uri URI = data.getData();
                    String Path = URI.toString();
                    String File = "";
                    new File(Path).getAbsolutePath();
                   /*Get the PDF file path*/
                    try {
                        // A conversion error is logged and leaves File empty, which the check
                        // below rejects.
                        File = ConvertUriToFilePath.getPathFromURI(getActivity(), URI);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (File != null && File.endsWith(".pdf")) {
                        mPdfPath = File;

                        // Shows only the file name, e.g. "/storage/docs/spec.pdf" gives
                        // "spec.pdf", and switches the button into its clear state.
                        String pdfName = File.substring(File.lastIndexOf('/') + 1);
                        mAttachTitle.setText(pdfName);
                        mAttachBtn.setImageResource(R.drawable.ic_delete);
                        mAttachBtn.setTag("clear");
                    } else {
                        Toast.makeText(UILApplication.getAppContext(), "Unable to select the file", Toast.LENGTH_SHORT).show();
                        // A rejected file returns before super.onActivityResult, so super sees
                        // every other result but not this one.
                        return;
                    }

                    break;
                default:
                    break;
            }
        }
        // Reached for every result except a rejected PDF.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
