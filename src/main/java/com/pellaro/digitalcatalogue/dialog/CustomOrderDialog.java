/*
 * Runs a dialog where the user builds a custom order: a list of named products with quantities,
 * one main image, five slots for extra images, and an optional PDF attachment. newInstance stores
 * the listener, API client and display options in static fields, and onCreateDialog then builds
 * every view and click handler. Pickers, the camera, the crop screen and the album selector are
 * all launched with startActivityForResult, and onActivityResult routes each request code back
 * into the shared state: mImagePath, the mMultiImageForUpload slots or mPdfPath. The Add button
 * passes the product list, the main image path and the comma-joined slot paths to the static
 * listener, and neither button dismisses the dialog itself.
 */
package com.pellaro.digitalcatalogue.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.EditText;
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
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.CustomOrderData;
import com.pellaro.dclist.MultiImage;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.activity.CropImageActivity;
import com.pellaro.digitalcatalogue.adapter.CustomOrderAdapter;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.milalor.util.ConvertUriToFilePath;
import com.milalor.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class CustomOrderDialog extends DialogFragment {

    private static APIInterface mApiInterface;
    private final WebServices wsObj = new WebServices();
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private static DisplayImageOptions mDisplayOpns;
    private ImageButton mAttachBtn;
    /**
     * Request codes sent with startActivityForResult and matched in onActivityResult; the album
     * picker uses the literal 2000, so every value here must differ from the others and from 2000
     * for each result to reach its own branch.
     */
    private static final int SELECT_PDF = 113;
    private static final int SELECT_PICTURE = 112;
    private static final int SELECT_PICTURE_MULTI = 114;
    private static final int CAPTURE_PICTURE = 115;
    private static final int CAPTURE_PICTURE_MULTI_MAIN = 120;
    private static final int CAPTURE_PICTURE_MULTI = 117;
    private static final int CROP_IMAGE = 118;
    private static final int CROP_IMAGE_MULTI = 119;
    private String mImagePath = "";
    /**
     * Set from the resolved path of the picked document and reset to empty when the attach button
     * is tapped in its "clear" state.
     */
    private String mPdfPath = "";
    private TextView mAttachTitle;
    private LinearLayout mAttachmentLyt;
    private ImageView mImageBackground;
    /**
     * Backing list of CustomOrderAdapter; it is changed in place and followed by notify calls, so
     * adapter and dialog always share the same instance.
     */
    private ArrayList<CustomOrderData> mCustomOrderList;
    private CustomOrderAdapter mCustomOrderAdapter;
    private ImageView mAddMultiImage;
    private ImageView mImage;
    private RecyclerView mMultiImageRv;
    /**
     * Slots for the extra images; a MultiImage with an empty url marks a free slot, and removal
     * swaps in a new empty MultiImage so the slot count stays at five.
     */
    private ArrayList<MultiImage> mMultiImageForUpload;
    private MultiImageListAdapter mMultiImageListAdapter;
    /**
     * Index of the last tapped slot, stored before a popup opens so that the later gallery, camera
     * and crop results know which slot to overwrite.
     */
    private int mSelectedPos = 0;
    /**
     * Count of filled slots; it is recomputed only when the album picker is launched and when its
     * result returns, and the add-images button compares it against 5.
     */
    private int mActualSize = 0;
    /**
     * Static, so the listener is shared by all instances and the most recent newInstance call
     * decides which listener gets the Add and Cancel events.
     */
    public static dialogOnClickListener myListener;
    public interface dialogOnClickListener {
        void onAdd(ArrayList<CustomOrderData> customOrder, String imageUrl, String multiImageUrl);
        void onCancel();
    }

    /**
     * Must be used instead of the constructor, because it sets the static listener and display
     * options that the dialog reads later; the API base URL is the REST host followed by the
     * merchant path and a trailing slash.
     */
    public static CustomOrderDialog newInstance(dialogOnClickListener dialogDissmissListener) {
        CustomOrderDialog frag = new CustomOrderDialog();
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
        myListener = dialogDissmissListener;
        // Loading, empty URI and failure all show ic_error; RGB_565 uses 2 bytes per pixel instead
        // of the 4 of ARGB_8888, which halves decoded bitmap memory.
        mDisplayOpns = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        return frag;
    }

    /**
     * The content is built in onCreateDialog, so this only applies the rounded background and then
     * defers to the superclass.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is hosted as a plain fragment instead of a dialog,
        // and the guard avoids dereferencing it in that case.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.curved_background_dialog);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Creates the list before the adapter so that the adapter, addItem and the Add handler all
     * work on the same list.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mCustomOrderList = new ArrayList<>();
        Dialog dialog;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(getActivity());
        }
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The no-title feature has to be requested before setContentView, because the platform
        // rejects window features once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        dialog.setContentView(R.layout.dialog_custom_order_new);
        Button addBtn = dialog.findViewById(R.id.add_button);
        Button cancelBtn = dialog.findViewById(R.id.cancel_button);
        mImage = dialog.findViewById(R.id.product_image_view);
        mImageBackground = dialog.findViewById(R.id.product_image_view_background);
        mAddMultiImage = dialog.findViewById(R.id.add_images);
        ViewGroup container = dialog.findViewById(R.id.parent);
        wsObj.setFont(container);
        mAttachBtn = dialog.findViewById(R.id.attach_pdf);
        mAttachTitle = dialog.findViewById(R.id.attchament_title);
        mAttachmentLyt = dialog.findViewById(R.id.attachment_layout);
        mMultiImageRv = dialog.findViewById(R.id.multiImageRecycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMultiImageRv.setLayoutManager(linearLayoutManager);
        mMultiImageRv.setHasFixedSize(false);
        RecyclerView customOrderRv = dialog.findViewById(R.id.custom_order_rv);
        customOrderRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        customOrderRv.setHasFixedSize(false);
        // Quantity buttons edit the tapped item in place: with quantity 3, "add" gives 4 and "sub"
        // gives 2, and then only that row is redrawn.
        mCustomOrderAdapter = new CustomOrderAdapter(getActivity(), mCustomOrderList, (v, position) -> {
            CustomOrderData catData = mCustomOrderList.get(position);
            double quantity = catData.getQuantity();
            switch (v.getId()) {
                case R.id.add:
                    catData.setQuantity(quantity + 1);
                    break;
                case R.id.sub:
                    catData.setQuantity(quantity - 1);
                    mCustomOrderList.set(position, catData);
                    break;
                default:
                    break;
            }
            mCustomOrderAdapter.notifyItemChanged(position);
        });
        customOrderRv.setAdapter(mCustomOrderAdapter);
        mCustomOrderAdapter.notifyDataSetChanged();
        EditText nameEt = dialog.findViewById(R.id.name_edittext);
        Button addProduct = dialog.findViewById(R.id.add_product_button);
        // The name is trimmed but not checked, so an empty name still adds an item with quantity
        // 1; the field is cleared after each add.
        addProduct.setOnClickListener(v -> {
            String productName = nameEt.getText().toString().trim();
            addItem(productName);
            nameEt.setText("");
        });
        // Starts the main image in its empty state; loadMainImage handles a null bitmap by putting
        // the error drawable on both image views.
        loadMainImage("");
        // The list is new here, so mActualSize is 0 and sizeUpload is 5, and the loop creates
        // exactly five empty slots for the horizontal strip.
        mMultiImageForUpload = new ArrayList<>();
        mActualSize = mMultiImageForUpload.size();
        int sizeUpload = 5 - mMultiImageForUpload.size();
        if (mActualSize < 5) {
            for (int i = 0; i < sizeUpload; i++) {
                MultiImage multiImage = new MultiImage("", false);
                mMultiImageForUpload.add(multiImage);
            }
        }
        // Remembers which slot was tapped before showing its menu, because the later result
        // handlers read mSelectedPos.
        mMultiImageListAdapter = new MultiImageListAdapter(getActivity(), mMultiImageForUpload, (v, position) -> {
            mSelectedPos = position;
            showPopUpMultiImage(v);
        });
        mMultiImageRv.setAdapter(mMultiImageListAdapter);
        // Joins the non-empty slot paths, each followed by a comma: slots "a", "", "b" give "a,b,"
        // before the string goes through Util.removeCommas.
        addBtn.setOnClickListener(v -> {
            StringBuilder multiImageUrls = new StringBuilder();
            if (mMultiImageForUpload.size() > 0) {
                for (MultiImage multiImage : mMultiImageForUpload) {
                    if (!multiImage.getUrl().isEmpty()) {
                        multiImageUrls.append(multiImage.getUrl());
                        multiImageUrls.append(",");
                    }
                }
            }
            // When no product was added, one unnamed item with quantity 1 is inserted, so the
            // listener always gets at least one item.
            if (mCustomOrderList == null || mCustomOrderList.size() <= 0) {
                addItem("");
            }
            myListener.onAdd((mCustomOrderList == null ? new ArrayList<CustomOrderData>() : mCustomOrderList), mImagePath, Util.removeCommas(multiImageUrls.toString()));
        });
        // The tag carries the current path so the popup can tell whether to offer Remove.
        mImage.setOnClickListener(view -> {
            view.setTag(mImagePath);
            showPopUpMainImage(view);
        });
        // Uses the count stored at the last album launch or result, so images added through the
        // camera path alone do not change this check.
        mAddMultiImage.setOnClickListener(view -> {
            if (mActualSize >= 5) {
                Toast.makeText(getActivity(), "Limit Reached", Toast.LENGTH_SHORT).show();
            } else {
                showPopUpMainMulti(mAddMultiImage);
            }
        });
        // The button has two states: tag "clear" means a file is attached and a tap detaches it;
        // otherwise a tap opens a document picker restricted to the PDF MIME type.
        mAttachBtn.setOnClickListener(view -> {
            if (mAttachBtn.getTag() != null && mAttachBtn.getTag().equals("clear")) {
                mAttachBtn.setImageResource(R.drawable.ic_attach_details);
                mAttachBtn.setTag("");
                mAttachTitle.setText("Attach file");
                mPdfPath = "";
            } else {
                Intent intent = new Intent();
                // ACTION_OPEN_DOCUMENT is used on KitKat and later; earlier versions fall back to
                // ACTION_GET_CONTENT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                } else {
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                }
                intent.setType("application/pdf");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, SELECT_PDF);
            }
        });
        cancelBtn.setOnClickListener(view -> myListener.onCancel());
        return dialog;
    }

    /**
     * Appends and then reverses the whole list, so the order flips on each add: [A,B] plus C
     * becomes [C,B,A], and adding D then gives [D,A,B,C].
     */
    private void addItem(String itemName) {
        CustomOrderData customOrderData = new CustomOrderData(itemName, 1);
        mCustomOrderList.add(customOrderData);
        Collections.reverse(mCustomOrderList);
        mCustomOrderAdapter.notifyDataSetChanged();
    }

    /**
     * Menu for the main image; Remove is made visible only when the view's tag holds a non-blank
     * path.
     */
    private void showPopUpMainImage(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.getMenuInflater().inflate(R.menu.profile_image_selection_menu, popup.getMenu());
        if (v.getTag() != null && !v.getTag().toString().trim().isEmpty()) {
            MenuItem removeItem = popup.getMenu().findItem(R.id.remove);
            removeItem.setVisible(true);
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent;
                switch (item.getItemId()) {
                    case R.id.select_gallery:
                        selectMedia(SELECT_PICTURE);
                        break;
                    case R.id.camera:
                        // Without camera permission this tap only asks for it with code 116, and
                        // no capture starts.
                        if (checkCameraPermission()) {
                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, CAPTURE_PICTURE);
                        } else
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 116);
                        break;
                    case R.id.select_crop:
                        intent = new Intent(getActivity(), CropImageActivity.class);
                        intent.putExtra("image", (mImagePath.isEmpty() ? "" : "file://" + mImagePath));
                        startActivityForResult(intent, CROP_IMAGE);
                        break;
                    case R.id.remove:
                        // Loading the empty path puts the error drawable back on both views, and
                        // clearing mImagePath removes Remove from the next popup.
                        loadMainImage("");
                        mImagePath = "";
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
     * Loads the image asynchronously through Universal Image Loader's loadImage, which binds to no
     * view, so the callbacks write to mImage and mImageBackground themselves.
     */
    private void loadMainImage(String imagrPath) {
        imageLoader.loadImage(imagrPath, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                // A failed load shows the error drawable on the foreground only; the background
                // keeps whatever it showed before.
                mImage.setImageResource(R.drawable.ic_error);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                mImage.setImageBitmap(bitmap);
                // A loaded bitmap gets a blurred copy as background; otherwise the error image is shown
                if (bitmap != null) {
                    Bitmap blurredBitmap = Util.fastblur(bitmap, 3f, 70);
                    mImageBackground.setImageBitmap(blurredBitmap);
                } else {
                    Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_error);
                    mImage.setImageResource(R.drawable.ic_error);
                    mImageBackground.setImageBitmap(bm);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    /**
     * Menu for one extra-image slot; Remove and Crop are always shown, even when the slot is
     * empty.
     */
    private void showPopUpMultiImage(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.getMenuInflater().inflate(R.menu.profile_image_selection_menu, popup.getMenu());
        MenuItem removeIt = popup.getMenu().findItem(R.id.remove);
        removeIt.setVisible(true);
        MenuItem cropIt = popup.getMenu().findItem(R.id.select_crop);
        cropIt.setVisible(true);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent;
                switch (item.getItemId()) {
                    case R.id.select_gallery:
                        selectMedia(SELECT_PICTURE_MULTI);
                        break;
                    case R.id.camera:
                        if (checkCameraPermission()) {
                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, CAPTURE_PICTURE_MULTI);
                        } else
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 116);
                        break;
                    case R.id.select_crop:
                        intent = new Intent(getActivity(), CropImageActivity.class);
                        intent.putExtra("image", (!mMultiImageForUpload.get(mSelectedPos).getUrl().contains("http") ? "file://" + mMultiImageForUpload.get(mSelectedPos).getUrl() : mMultiImageForUpload.get(mSelectedPos).getUrl()));
                        startActivityForResult(intent, CROP_IMAGE_MULTI);
                        break;
                    case R.id.remove:
                        // Replaces the slot with a fresh empty entry instead of deleting it, which
                        // keeps the list at five slots.
                        mMultiImageForUpload.set(mSelectedPos, new MultiImage("", false));
                        mMultiImageListAdapter.notifyDataSetChanged();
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
     * Read permission is checked first, then write; each missing one is requested (codes 121 and
     * 122) without opening the picker, and only with both granted is the gallery opened with the
     * caller's request code, so the result goes to the main-image or slot branch.
     */
    private void selectMedia(int requestCode) {
        if (checkReadPermission()) {
            if (checkWritePermission()) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent, requestCode);
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 122);
            }
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 121);
        }
    }

    /**
     * Menu for the add-images button: Camera fills the first free slot and Gallery opens the
     * multi-select album with a limit on the count.
     */
    private void showPopUpMainMulti(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.getMenuInflater().inflate(R.menu.profile_image_selection_menu, popup.getMenu());
        // Only camera and gallery are offered when adding images
        MenuItem removeIt = popup.getMenu().findItem(R.id.remove);
        removeIt.setVisible(false);
        MenuItem cropIt = popup.getMenu().findItem(R.id.select_crop);
        cropIt.setVisible(false);
        MenuItem selectGallery = popup.getMenu().findItem(R.id.select_gallery);
        selectGallery.setVisible(true);
        MenuItem cameraItem = popup.getMenu().findItem(R.id.camera);
        cameraItem.setVisible(true);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent;
                switch (item.getItemId()) {
                    case R.id.camera:
                        if (checkCameraPermission()) {
                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, CAPTURE_PICTURE_MULTI_MAIN);
                        } else
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 116);
                        break;
                    case R.id.select_gallery:
                        // Recounts the filled slots before launching: with 2 filled the limit is 5
                        // - 2 = 3, and with 0 filled both sides of the ternary give 5.
                        int tempSize = 0;
                        for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                            if (!mMultiImageForUpload.get(i).getUrl().isEmpty()) {
                                tempSize++;
                            }
                        }
                        mActualSize = tempSize;
                        Intent intentGalleryActivity = new Intent(getActivity(), AlbumSelectActivity.class);
                        int size = 5 - mActualSize;
                        intentGalleryActivity.putExtra("limit", mActualSize > 0 ? size : 5);
                        startActivityForResult(intentGalleryActivity, 2000);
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
     * Outside an IPC call checkCallingOrSelfPermission checks this app's own grant, which is what
     * the three checks rely on.
     */
    private boolean checkCameraPermission() {
        int res = getActivity().checkCallingOrSelfPermission(Manifest.permission.CAMERA);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    private boolean checkWritePermission() {
        int res = getActivity().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    private boolean checkReadPermission() {
        int res = getActivity().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Only RESULT_OK is handled, so canceled pickers leave the state as it was; every branch
     * except the album one reads data without a null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_PDF:
                    Uri selectedPdf = data.getData();
                    String selectedPath = selectedPdf.toString();
                    File file = new File(selectedPath);
                    selectedPath = file.getAbsolutePath();
                    String realPath = "";
                    try {
                        // If path resolution throws, realPath stays empty and the toast below
                        // reports the failure.
                        realPath = ConvertUriToFilePath.getPathFromURI(getActivity(), selectedPdf);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPdfPath = realPath;
                    // Only a resolved path ending in ".pdf" counts as attached; for example
                    // "/storage/Download/quote.pdf" shows the title "quote.pdf" and switches the
                    // button to its clear state.
                    if (realPath != null && realPath.endsWith(".pdf")) {
                        String str = realPath.substring(realPath.lastIndexOf('/') + 1);
                        mAttachTitle.setText(str);
                        mAttachBtn.setImageResource(R.drawable.ic_delete);
                        mAttachBtn.setTag("clear");
                    } else {
                        Toast.makeText(UILApplication.getAppContext(), "Unable to select the file", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    break;
                // Album result: each returned image takes the first empty slot, so slots
                // [a,"","","",""] with images x and y become [a,x,y,"",""], and once every slot is
                // filled any further images are ignored.
                case 2000:
                    if (data != null) {
                        ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int j = 0; j < images.size(); j++) {
                            for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                                if (mMultiImageForUpload.get(i).getUrl().isEmpty()) {
                                    stringBuffer.append(images.get(j).path + "\n");
                                    mMultiImageForUpload.set(i, new MultiImage(images.get(j).path, false));
                                    break;
                                }
                            }
                        }
                        int tempSize = 0;
                        for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                            if (!mMultiImageForUpload.get(i).getUrl().isEmpty()) {
                                tempSize++;
                            }
                        }
                        // Refreshes the stored count so the add-images button sees the new number
                        // of filled slots.
                        mActualSize = tempSize;
                        if (mActualSize < 5) {
                            for (int i = 0; i < 5 - mMultiImageForUpload.size(); i++) {
                                MultiImage multiImage = new MultiImage("", false);
                                mMultiImageForUpload.add(multiImage);
                            }
                        }
                        mMultiImageListAdapter.notifyDataSetChanged();
                    }
                    break;
                // Writes the gallery path into the slot at mSelectedPos by changing that
                // MultiImage in place; a null or empty path leaves the slot unchanged.
                case SELECT_PICTURE_MULTI:
                    String multiImagePath = Util.getPath(getActivity(), data.getData());
                    if (multiImagePath != null && !multiImagePath.equalsIgnoreCase("")) {
                        for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                            MultiImage multiImage = mMultiImageForUpload.get(i);
                            if (i == mSelectedPos) {
                                multiImage.setUrl(multiImagePath);
                                mMultiImageForUpload.set(i, multiImage);
                            }
                        }
                    }
                    mMultiImageListAdapter.notifyDataSetChanged();
                    break;
                // A null path stores "" in mImagePath but null in the view tag, and the image is
                // reloaded only when the path is non-empty.
                case SELECT_PICTURE:
                    String imagePath = Util.getPath(getActivity(), data.getData());
                    if (imagePath != null && !imagePath.equalsIgnoreCase("")) {
                        loadMainImage("file://" + imagePath);
                    }
                    mImage.setTag(imagePath);
                    mImagePath = (imagePath == null ? "" : imagePath);
                    break;
                // The camera returns its thumbnail bitmap in the "data" extra; it is saved through
                // PhotoUtil.saveFile and the path goes into the first empty slot, and if no slot
                // is empty nothing changes.
                case CAPTURE_PICTURE_MULTI_MAIN:
                    Bitmap bmpimg = (Bitmap) data.getExtras().get("data");
                    if (bmpimg == null)
                        return;
                    File actualImage;
                    actualImage = new File(PhotoUtil.saveFile(bmpimg).getPath());
                    String path = actualImage.getPath();
                    if (path != null && !path.equalsIgnoreCase("")) {
                        for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                            MultiImage multiImage = mMultiImageForUpload.get(i);
                            if (multiImage.getUrl().isEmpty()) {
                                multiImage.setUrl(path);
                                mMultiImageForUpload.set(i, multiImage);
                                break;
                            }
                        }
                    }
                    mMultiImageListAdapter.notifyDataSetChanged();
                    break;
                // Same save-to-file step as above, but the saved path becomes the main image and
                // its tag.
                case CAPTURE_PICTURE:
                    Bitmap bmpimage = (Bitmap) data.getExtras().get("data");
                    if (bmpimage == null)
                        return;
                    File actualimage;
                    actualimage = new File(PhotoUtil.saveFile(bmpimage).getPath());
                    String actpath = actualimage.getPath();
                    if (actpath != null && !actpath.equalsIgnoreCase("")) {
                        loadMainImage("file://" + actpath);
                    }
                    mImage.setTag(actpath);
                    mImagePath = actpath;
                    break;
                // Saved camera image for the slot chosen in the popup, written at mSelectedPos.
                case CAPTURE_PICTURE_MULTI:
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    if (bm == null)
                        return;
                    File actualImages;
                    actualImages = new File(PhotoUtil.saveFile(bm).getPath());
                    String actualPath = actualImages.getPath();
                    if (actualPath != null && !actualPath.equalsIgnoreCase("")) {
                        for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                            MultiImage multiImage = mMultiImageForUpload.get(i);
                            if (i == mSelectedPos) {
                                multiImage.setUrl(actualPath);
                                mMultiImageForUpload.set(i, multiImage);
                            }
                        }
                    }
                    mMultiImageListAdapter.notifyDataSetChanged();
                    break;
                // The crop screen returns its output path in the "image" extra; when that extra is
                // missing, both the tag and mImagePath become empty and no reload happens.
                case CROP_IMAGE:
                    String path1;
                    if (data.hasExtra("image")) {
                        path1 = data.getStringExtra("image");
                    } else {
                        path1 = "";
                    }
                    if (path1 != null && !path1.equalsIgnoreCase("")) {
                        loadMainImage("file://" + path1);
                    }
                    mImage.setTag(path1);
                    mImagePath = path1;
                    break;
                // Cropped result for a slot; it overwrites the entry at mSelectedPos only when a
                // non-empty path came back.
                case CROP_IMAGE_MULTI:
                    String multipath;
                    if (data.hasExtra("image")) {
                        multipath = data.getStringExtra("image");
                    } else {
                        multipath = "";
                    }
                    if (multipath != null && !multipath.equalsIgnoreCase("")) {
                        for (int i = 0; i < mMultiImageForUpload.size(); i++) {
                            MultiImage multiImage = mMultiImageForUpload.get(i);
                            if (i == mSelectedPos) {
                                multiImage.setUrl(multipath);
                                mMultiImageForUpload.set(i, multiImage);
                            }
                        }
                    }
                    mMultiImageListAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
        // Reached after every branch except the early returns above, so results this class does
        // not handle still go to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
