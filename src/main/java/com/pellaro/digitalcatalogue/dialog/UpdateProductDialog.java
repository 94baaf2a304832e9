/*
 * Edits a product's main image, up to 15 extra images and a PDF attachment inside a dialog, then
 * hands the edited values to a listener. newInstance stores the product and the listener in static
 * fields, and onCreateDialog reads them to fill the views and a 15-slot image list. Each picker,
 * camera or crop screen is started for a result, and onActivityResult routes on the request code.
 * It writes into mImagePath, mPdfPath, the slot at mSelectedPos or the first empty slot. The add
 * button gathers the filled slots through getProductData and passes them with both paths to the
 * listener's update, while cancel only calls onCancel.
 */
package com.pellaro.digitalcatalogue.dialog;

import android.Manifest;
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.MultiImage;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.activity.CropImageActivity;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.ProductsServiceRequestNew;
import com.milalor.util.ConvertUriToFilePath;
import com.milalor.util.Util;

import java.io.File;
import java.util.ArrayList;

public class UpdateProductDialog extends DialogFragment {

    /**
     * Used here only to apply fonts to the layout's parent view group in onCreateDialog.
     */
    private WebServices wsObj = new WebServices();

    /**
     * Static fields are shared by every instance of the dialog, so each newInstance call replaces
     * the client, listener, product and image options for all of them.
     */
    private static APIInterface mApiInterface;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Read in onCreateDialog to seed the views, and again by the main image crop action when no
     * local image has been picked yet.
     */
    private static Product mProduct;
    private static DisplayImageOptions mDisplayOpns;
    /**
     * Receives the result of the add and cancel buttons; the dialog never dismisses itself, so
     * closing it is left to this listener.
     */
    public static dialogOnClickListener myListener;
    private ImageButton mAttachBtn;
    private ImageView mImageBackground, mImage, mAddMultiImage;
    private TextView mAttachTitle;
    /**
     * mImagePath holds the local file path of a newly chosen main image, and an empty value means
     * none was picked or it was removed. mPdfPath holds the local path of a newly chosen PDF, and
     * it stays empty for an attachment the product already had.
     */
    private String mImagePath = "", mPdfPath = "";
    /**
     * MediaStore row created just before the camera starts; all three capture result cases read
     * the photo back from this one URI, so only one capture can be in flight.
     */
    private Uri mCaptureImageOutPut;
    private LinearLayout mAttachmentLyt;
    private RecyclerView mMultiImageRv;
    /**
     * Fixed slots for the extra images, where an empty URL marks a free slot. Filled slots hold
     * either a server URL prefixed with IMAGEPATH or a local file path.
     */
    private ArrayList<MultiImage> mMultiImageForUpload;
    /**
     * mSelectedPos is the slot last tapped in the list, and the slot menu, crop and single-slot
     * results act on it. mActualSize counts filled slots. It is recounted when the album picker
     * opens or returns and is lowered on remove; other results leave it unchanged.
     */
    private int mSelectedPos = 0, mActualSize = 0;
    private MultiImageListAdapter mMultiImageListAdapter;

    /**
     * Request codes that onActivityResult switches on; they must stay distinct from each other and
     * from the literal 2000 used for the album picker.
     */
    private static final int SELECT_PICTURE = 112;
    private static final int SELECT_PDF = 113;
    private static final int SELECT_PICTURE_MULTI = 114;
    private static final int CAPTURE_PICTURE = 115;
    private static final int CAPTURE_PICTURE_MULTI = 117;
    private static final int CAPTURE_PICTURE_MULTI_MAIN = 120;
    private static final int CROP_IMAGE = 118;
    private static final int CROP_IMAGE_MULTI = 119;
    /**
     * Permission request codes; the requests go through the host activity, so their results arrive
     * there and the user has to tap again once permission is granted.
     */
    private static final int WRITE_PERMISSION = 121;
    private static final int READ_PERMISSION = 122;

    /**
     * Builds the API client on the REST host followed by the merchant path and a slash; for
     * example host "H" and path "P" give base "HP/". Display options ask for the error drawable on
     * empty URI, while loading and on failure, memory and disk caching, a 1000 ms fade-in and
     * RGB_565 bitmaps.
     */
    public static UpdateProductDialog newInstance(dialogOnClickListener dialogDissmissListener, final Product product) {
        final UpdateProductDialog updateProductDialog = new UpdateProductDialog();
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
        myListener = dialogDissmissListener;
        mProduct = product;
        mDisplayOpns = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_error).showImageOnLoading(R.drawable.ic_error).showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true).delayBeforeLoading(50).cacheInMemory(true).displayer(new FadeInBitmapDisplayer(1000)).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).build();
        return updateProductDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window may not exist yet, so the background is applied only when both dialog and
        // window are present; the content itself is set in onCreateDialog.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.curved_background_dialog);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;

        // Uses the Material light alert theme where it exists and the default dialog theme on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(getActivity());
        }

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The no-title feature has to be requested before setContentView, because a window rejects
        // feature requests once content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        dialog.setContentView(R.layout.dialog_update_product);
        Button addProductButton = dialog.findViewById(R.id.add_button);
        Button cancelButton = dialog.findViewById(R.id.cancel_button);
        mImage = dialog.findViewById(R.id.product_image_view);
        mImageBackground = dialog.findViewById(R.id.product_image_view_background);
        mAddMultiImage = dialog.findViewById(R.id.add_images);
        ViewGroup addProductViews = dialog.findViewById(R.id.parent);
        wsObj.setFont(addProductViews);
        mAttachBtn = dialog.findViewById(R.id.attach_pdf);
        mAttachTitle = dialog.findViewById(R.id.attchament_title);
        mAttachmentLyt = dialog.findViewById(R.id.attachment_layout);

        mMultiImageRv = (RecyclerView) dialog.findViewById(R.id.multiImageRecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mMultiImageRv.setLayoutManager(layoutManager);
        mMultiImageRv.setHasFixedSize(false);

        mMultiImageForUpload = new ArrayList<>();
        // The product stores its extra images as one comma-separated string of relative names. For
        // example, "a.jpg,b.jpg" becomes two slots, IMAGEPATH plus "a.jpg" and IMAGEPATH plus
        // "b.jpg", and a value without a comma becomes a single slot.
        if (mProduct.getMultiImageUrl() != null && !mProduct.getMultiImageUrl().isEmpty()) {
            if (!mProduct.getMultiImageUrl().contains(",")) {
                mMultiImageForUpload.add(new MultiImage(AppProperty.IMAGEPATH + mProduct.getMultiImageUrl(), false));
            } else {
                for (String s : mProduct.getMultiImageUrl().split(",")) {
                    mMultiImageForUpload.add(new MultiImage(AppProperty.IMAGEPATH + s, false));
                }
            }
        }
        // For example, 3 stored images give mActualSize 3 and 12 empty slots, for 15 in all; with
        // 15 or more stored, no padding is added.
        mActualSize = mMultiImageForUpload.size();
        // Pad the list with empty slots up to 15 images
        int remainindex = 15 - mMultiImageForUpload.size();
        if (mActualSize < 15) {
            for (int j = 0; j < remainindex; j++) {
                mMultiImageForUpload.add(new MultiImage("", false));
            }
        }
        // Tapping a slot records its position first, so later results know which slot to fill. The
        // slot menu opens only when write and read storage permissions are both granted; otherwise
        // the first missing one is requested and the tap ends there.
        mMultiImageListAdapter = new MultiImageListAdapter(getActivity(), mMultiImageForUpload, (View v, int position) -> {
            mSelectedPos = position;
            if (checkWritePermission()) {
                if (checkReadPermission()) {
                    showPopUpMultiImage(v);
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_PERMISSION);
                }
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION);
            }


        });
        mMultiImageRv.setAdapter(mMultiImageListAdapter);

        // Shows the product's current server image; mImagePath stays empty until the user picks a
        // new one.
        loadMainImage(mProduct.getImageURL(), false);

        // An existing attachment shows its filename and turns the button into a delete toggle
        // marked by the "clear" tag; mPdfPath stays empty because no new local file was picked.
        if (mProduct.getAttachment() != null) {
            mAttachTitle.setText(mProduct.getAttachment().getFilename());
            mAttachBtn.setImageResource(R.drawable.ic_delete);
            mAttachBtn.setTag("clear");
            mPdfPath = "";
        }

        addProductButton.setOnClickListener((v) -> {
            ProductsServiceRequestNew productData = getProductData();
            // Passes the collected extra images, the new main image path (empty if none) and the
            // PDF path, with null turned into an empty string.
            myListener.update(productData, mImagePath, (mPdfPath == null ? "" : mPdfPath));

        });

        mImage.setOnClickListener((v) -> {
            // The tag carries the current local path so the popup can decide whether to offer
            // remove; a server image alone leaves it empty.
            v.setTag(mImagePath);
            showPopUpMainImage(v);
        });

        mAddMultiImage.setOnClickListener((v) -> {
            // The 15-image cap is checked against mActualSize, which may lag behind the slots
            // until the album picker recounts it.
            if (mActualSize >= 15) {
                Toast.makeText(getActivity(), "Limit Reached", Toast.LENGTH_SHORT).show();
            } else {
                showPopUpMainMulti(mAddMultiImage);
            }
        });

        mAttachBtn.setOnClickListener((v) -> {
            // The button's tag decides its role. Any tag other than "clear" opens a document
            // picker limited to PDFs, and "clear" resets the button, the title and mPdfPath back
            // to the empty attach state.
            if (mAttachBtn.getTag() == null || !mAttachBtn.getTag().equals("clear")) {
                Intent intent = new Intent();
                // The open-document action is used where available and the get-content action on
                // older versions; both results arrive under SELECT_PDF.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                } else {
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                }
                intent.setType("application/pdf");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, SELECT_PDF);
            } else {
                mAttachBtn.setImageResource(R.drawable.ic_attach_details);
                mAttachBtn.setTag("");
                mAttachTitle.setText("Attach file");
                mPdfPath = "";
            }

        });

        cancelButton.setOnClickListener((v) -> {
            myListener.onCancel();
        });

        return dialog;
    }

    /**
     * Offers gallery, crop and camera for the main image, and shows remove only when the view's
     * tag holds a non-empty local path.
     */
    private void showPopUpMainImage(View v) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.getMenuInflater().inflate(R.menu.profile_image_selection_menu, popupMenu.getMenu());

        if (v.getTag() != null && !v.getTag().toString().trim().isEmpty()) {
            popupMenu.getMenu().findItem(R.id.remove).setVisible(true);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.select_gallery:
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickPhoto, SELECT_PICTURE);
                        break;
                    case R.id.select_crop:
                        Intent intent = new Intent(getActivity(), CropImageActivity.class);
                        // Crops the locally picked file as a file URI when there is one, otherwise
                        // the product's server URL.
                        intent.putExtra("image", !mImagePath.isEmpty() ? "file://" + mImagePath : mProduct.getImageURL());
                        startActivityForResult(intent, CROP_IMAGE);
                        break;
                    case R.id.camera:
                        capturePhoto(CAPTURE_PICTURE);
                        break;
                    case R.id.remove:
                        // Clearing mImagePath means the listener's update receives an empty image
                        // path.
                        loadMainImage("", false);
                        mImagePath = "";
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Checks camera, write and read permissions in that order and requests only the first missing
     * one, using 116 for the camera. When all three are granted, it inserts an empty MediaStore
     * image row and passes its URI as the camera output. The camera then writes the full photo
     * there, and captureCode tells onActivityResult where the photo belongs.
     */
    private void capturePhoto(int captureCode) {
        if (checkCameraPermission()) {
            if (checkWritePermission()) {
                if (checkReadPermission()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "New Picture");
                    values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                    mCaptureImageOutPut = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureImageOutPut);
                    startActivityForResult(cameraIntent, captureCode);
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_PERMISSION);
                }
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION);
            }
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 116);
        }
    }

    /**
     * Loads asynchronously and sets mImage only in the callbacks, so the view keeps its old
     * picture until loading ends; failure or a null bitmap shows the error drawable instead.
     */
    private void loadMainImage(String Url, boolean isCamera) {
        imageLoader.loadImage(Url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                mImage.setImageResource(R.drawable.ic_error);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (bitmap != null) {
                    mImage.setImageBitmap(bitmap);
                } else {
                    mImage.setImageResource(R.drawable.ic_error);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    /**
     * Menu for an existing slot in the list; remove and crop are always shown, and each action
     * applies to the slot at mSelectedPos.
     */
    private void showPopUpMultiImage(View v) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.getMenuInflater().inflate(R.menu.profile_image_selection_menu, popupMenu.getMenu());
        popupMenu.getMenu().findItem(R.id.remove).setVisible(true);
        popupMenu.getMenu().findItem(R.id.select_crop).setVisible(true);

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.select_gallery:
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickPhoto, SELECT_PICTURE_MULTI);
                        break;
                    case R.id.select_crop:
                        Intent intent = new Intent(getActivity(), CropImageActivity.class);
                        intent.putExtra("image", !mMultiImageForUpload.get(mSelectedPos).getUrl().contains("http") ? "file://" + mMultiImageForUpload.get(mSelectedPos).getUrl() : mMultiImageForUpload.get(mSelectedPos).getUrl());
                        startActivityForResult(intent, CROP_IMAGE_MULTI);
                        break;
                    case R.id.camera:
                        capturePhoto(CAPTURE_PICTURE_MULTI);
                        break;
                    case R.id.remove:
                        // Removing puts an empty slot in place, so the list keeps 15 entries and
                        // the slot can be filled again later.
                        mMultiImageForUpload.set(mSelectedPos, new MultiImage("", false));
                        mMultiImageListAdapter.notifyDataSetChanged();
                        mActualSize--;
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Menu behind the add images button: remove is hidden, and the gallery choice opens the
     * multi-select album screen instead of the single-image picker.
     */
    private void showPopUpMainMulti(View v) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.getMenuInflater().inflate(R.menu.profile_image_selection_menu, popupMenu.getMenu());
        popupMenu.getMenu().findItem(R.id.remove).setVisible(false);
        popupMenu.getMenu().findItem(R.id.select_crop).setVisible(true);
        popupMenu.getMenu().findItem(R.id.select_gallery).setVisible(true);
        popupMenu.getMenu().findItem(R.id.camera).setVisible(true);

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.select_gallery:
                        // Recounts filled slots and limits the album picker to the free ones; for
                        // example, 4 filled slots give a limit of 11, and none gives 15.
                        int selectedImageCount = 0;
                        for (int j = 0; j < mMultiImageForUpload.size(); j++) {
                            if (!mMultiImageForUpload.get(j).getUrl().isEmpty()) {
                                selectedImageCount++;
                            }
                        }
                        mActualSize = selectedImageCount;
                        Intent pickPhoto = new Intent(getActivity(), AlbumSelectActivity.class);
                        pickPhoto.putExtra("limit", mActualSize > 0 ? (15 - mActualSize) : 15);
                        startActivityForResult(pickPhoto, 2000);
                        break;
                    case R.id.camera:
                        // A photo taken from here goes into the first empty slot, not into a
                        // tapped one.
                        capturePhoto(CAPTURE_PICTURE_MULTI_MAIN);
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    private boolean checkCameraPermission() {
        return getActivity().checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkWritePermission() {
        return getActivity().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkReadPermission() {
        return getActivity().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Collects only the URLs of filled slots, so empty slots never reach the request. The joined
     * text ends with a comma, for example "a,b,", and goes through Util.removeCommas before it is
     * stored; no other field of the request is set here.
     */
    private ProductsServiceRequestNew getProductData() {
        ProductsServiceRequestNew psrn = new ProductsServiceRequestNew();
        StringBuilder sb = new StringBuilder();
        if (mMultiImageForUpload.size() > 0) {
            for (MultiImage image : mMultiImageForUpload) {
                if (!image.getUrl().isEmpty()) {
                    sb.append(image.getUrl());
                    sb.append(",");
                }
            }
        }
        psrn.setMultiImageUrls(Util.removeCommas(sb.toString()));
        return psrn;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results change state; cancelled pickers leave every field as it was, and
        // the super call runs afterwards in every case except a rejected PDF.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_PICTURE:
                    // The tag and mImagePath change only with the image, so a path that cannot
                    // be resolved keeps the current one.
                    String path = Util.getPath(getActivity(), data.getData());
                    if (path != null && !path.equalsIgnoreCase("")) {
                        loadMainImage("file://" + path, false);
                        mImage.setTag(path);
                        mImagePath = path;
                    }
                    break;
                // Decoding the bitmap confirms the camera wrote into the MediaStore row; any
                // exception is logged and leaves the current image in place.
                case CAPTURE_PICTURE:
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), mCaptureImageOutPut);
                        if (bitmap != null) {
                            path = Util.getPath(getActivity(), mCaptureImageOutPut);
                            if (path != null && !path.equalsIgnoreCase("")) {
                                loadMainImage("file://" + path, true);
                                mImage.setTag(path);
                                mImagePath = path;
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case SELECT_PDF:
                    String fullPath = "";

                    Uri uri = data.getData();
                    String mImageUri = uri.toString();

                    File myFile = new File(mImageUri);
                    String path1 = myFile.getAbsolutePath();
                    String displayName = "";

                    try {
                        // A failed conversion leaves fullPath empty, so the file falls through to
                        // the rejection branch below.
                        fullPath = ConvertUriToFilePath.getPathFromURI(getActivity(), uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // mPdfPath takes the resolved path only when it is a PDF, so a rejected file
                    // keeps the attachment shown.
                    if (fullPath != null && fullPath.endsWith(".pdf")) {
                        mPdfPath = fullPath;
                        // The display name is the text after the last slash; for example
                        // "/sdcard/Docs/spec.pdf" shows as "spec.pdf".
                        displayName = fullPath.substring(fullPath.lastIndexOf('/') + 1);
                        mAttachTitle.setText(displayName);
                        mAttachBtn.setImageResource(R.drawable.ic_delete);
                        mAttachBtn.setTag("clear");
                    } else {
                        Toast.makeText(UILApplication.getAppContext(), "Unable to select the file", Toast.LENGTH_SHORT).show();
                        // Returning here also skips the super call at the end of this method.
                        return;
                    }
                    break;
                case SELECT_PICTURE_MULTI:
                    // A gallery pick for a tapped slot overwrites that slot's URL in place; an
                    // unresolved path leaves the slot unchanged, but the list is refreshed either
                    // way.
                    path = Util.getPath(getActivity(), data.getData());
                    if (path != null && !path.equalsIgnoreCase("")) {
                        for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                            MultiImage multiImage = mMultiImageForUpload.get(i);
                            if (i == mSelectedPos) {
                                multiImage.setUrl(path);
                                mMultiImageForUpload.set(i, multiImage);
                            }
                        }
                    }
                    mMultiImageListAdapter.notifyDataSetChanged();
                    break;
                case CAPTURE_PICTURE_MULTI:
                    try {
                        // Same camera read-back as the main image, but the resolved path goes into
                        // the tapped slot.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), mCaptureImageOutPut);
                        if (bitmap != null) {
                            path = Util.getPath(getActivity(), mCaptureImageOutPut);
                            if (path != null && !path.equalsIgnoreCase("")) {
                                for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                                    MultiImage multiImage = mMultiImageForUpload.get(i);
                                    if (i == mSelectedPos) {
                                        multiImage.setUrl(path);
                                        mMultiImageForUpload.set(i, multiImage);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mMultiImageListAdapter.notifyDataSetChanged();
                    break;
                case CAPTURE_PICTURE_MULTI_MAIN:
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), mCaptureImageOutPut);
                        if (bitmap != null) {
                            path = Util.getPath(getActivity(), mCaptureImageOutPut);
                            if (path != null && !path.equalsIgnoreCase("")) {
                                // Fills only the first empty slot; when all slots are full, the
                                // photo is dropped without a message.
                                for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                                    MultiImage multiImage = mMultiImageForUpload.get(i);
                                    if (multiImage.getUrl().isEmpty()) {
                                        multiImage.setUrl(path);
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
                case CROP_IMAGE:
                    // Unlike a gallery pick, the crop result always replaces mImagePath and the
                    // tag, so a result without the "image" extra clears the chosen main image.
                    String img = "";
                    if (data.hasExtra("image")) {
                        img = data.getStringExtra("image");
                    }

                    if (img != null && !img.equalsIgnoreCase("")) {
                        loadMainImage("file://" + img, false);
                    }
                    mImage.setTag(img);
                    mImagePath = img;
                    break;
                case CROP_IMAGE_MULTI:
                    img = "";
                    if (data.hasExtra("image")) {
                        img = data.getStringExtra("image");
                    }

                    // A cropped file replaces the tapped slot's URL; an empty result leaves the
                    // slot as it was.
                    if (img != null && !img.equalsIgnoreCase("")) {
                        for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                            MultiImage multiImage = mMultiImageForUpload.get(i);
                            if (i == mSelectedPos) {
                                multiImage.setUrl(img);
                                mMultiImageForUpload.set(i, multiImage);
                            }
                        }
                    }
                    mMultiImageListAdapter.notifyDataSetChanged();
                    break;
                // Album picker result: each returned image takes the first empty slot in order,
                // and images beyond the free slots are dropped. The filled count is then recounted
                // so the add button's limit check sees the new total.
                case 2000:
                    if (null != data) {
                        ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                        StringBuffer stringBuffer = new StringBuffer();
                        int count = images.size();
                        for (int i = 0; i < count; i++) {
                            for (int j = 0; j < mMultiImageForUpload.size(); j++) {
                                if (mMultiImageForUpload.get(j).getUrl().isEmpty()) {
                                    stringBuffer.append(images.get(i).path + "\n");
                                    mMultiImageForUpload.set(j, new MultiImage(images.get(i).path, false));
                                    break;
                                }
                            }
                        }

                        int selectedImageCount = 0;
                        for (int j = 0; j < mMultiImageForUpload.size(); j++) {
                            if (!mMultiImageForUpload.get(j).getUrl().isEmpty()) {
                                selectedImageCount++;
                            }
                        }
                        mActualSize = selectedImageCount;
                        if (mActualSize < 15) {
                            for (int j = 0; j < 15 - mMultiImageForUpload.size(); j++) {
                                mMultiImageForUpload.add(new MultiImage("", false));
                            }
                        }
                        mMultiImageListAdapter.notifyDataSetChanged();
                    }
                    break;

            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Callbacks for the dialog's two buttons. update gets the request with the joined extra image
     * URLs, the main image path and the PDF path, each of the two paths empty when nothing new was
     * chosen.
     */
    public interface dialogOnClickListener {
        void update(ProductsServiceRequestNew productData, String imagePath, String pdfPath);

        void onCancel();
    }

}
