/*
 * Shows a dialog for collecting the images attached to a quote. It seeds a horizontal list from a
 * comma-separated string of stored file names. The user can add pictures from the camera or
 * gallery (each one goes through CropImageActivity), view, delete or share them, and submit them.
 * Submit runs a chain of background tasks: LoginValidation checks the stored login,
 * uploadImagePlaceOrder uploads the paths through UploadMultipleImages, and UpdateOrderStatus
 * posts the result with the quote id and hands the server reply to the listener's onAdd. The
 * listener, quote, image string, attachment list and loader options live in static fields that
 * newInstance sets, so every instance shares them and newInstance must run before the dialog is
 * shown.
 */
package com.pellaro.digitalcatalogue.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.async.UploadMultipleImages;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.activity.CropImageActivity;
import com.pellaro.digitalcatalogue.activity.ImageMultiViewOption;
import com.pellaro.digitalcatalogue.adapter.ImageUploadAdapter;
import com.milalor.util.HttpConnector;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.io.File;
import java.util.ArrayList;

public class ImageSelectionDialog extends DialogFragment {
    /**
     * Request codes for activity results and permission requests. They must stay distinct because
     * onActivityResult routes on them.
     */
    private static final int REQUEST_CAMERA = 10026;
    private static final int SELECT_PICTURE = 10027;
    private static final int CAPTURE_PICTURE = 10028;
    private static final int CROP_IMAGE_REQUEST = 10031;
    private static final int WRITE_STORAGE_UPLOAD_IMAGE = 10030;
    private static final int READ_STORAGE_UPLOAD_IMAGE = 10029;
    /**
     * These are set by newInstance rather than through the arguments bundle, which stays empty.
     * They last only as long as the process and are overwritten by the next newInstance call.
     */
    public static DialogClickListener mListener;
    public static View mView;
    public static String mImages;
    private static QuoteRequest mQuoteRequest;
    /**
     * Only the second newInstance overload assigns this; the first leaves whatever value an
     * earlier call set, or false if none did. When true, the submit button is hidden and the flag
     * is passed on to the adapter.
     */
    private static boolean mDesableAttach = false;
    /**
     * Holds every attachment shown in the list. The same list object is handed to the adapter, so
     * removals in the click handler change it directly. An entry with an empty path acts as the
     * slot that opens the camera/gallery menu.
     */
    private static ArrayList<Image> mUploadImageList;
    /**
     * Built anew by each newInstance call. Disk caching matters here because the share handler
     * reads each image back from the loader's disk cache.
     */
    private static DisplayImageOptions imageOptions;
    ImageUploadAdapter uploadAdapter;
    private ImageView mImageView, mShareIv;
    private TextView mTitleView;
    private RecyclerView mRv;
    private LinearLayout mShareLayout;
    /**
     * Content URI the camera writes to. It is kept across recreation through onSaveInstanceState
     * so the CAPTURE_PICTURE result can still find the photo.
     */
    private Uri mImageUri;
    private ImageLoader mImageLoader = ImageLoader.getInstance();

    /**
     * Stores the arguments in the static fields, starts a fresh empty attachment list and builds
     * the image options. The returned fragment's bundle carries nothing.
     */
    public static ImageSelectionDialog newInstance(QuoteRequest quotation, View v, String images, DialogClickListener DialogDismissListener) {
        ImageSelectionDialog dialogFragment = new ImageSelectionDialog();
        Bundle bundle = new Bundle();
        mView = v;
        mQuoteRequest = quotation;
        mImages = images;
        mListener = DialogDismissListener;
        mUploadImageList = new ArrayList<>();
        // The error drawable is shown for empty URIs, while loading and on failure. RGB_565 uses
        // two bytes per pixel instead of four.
        imageOptions = new DisplayImageOptions.Builder()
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
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Same as the other overload but also sets mDesableAttach. That value then stays set for later
     * calls of the first form.
     */
    public static ImageSelectionDialog newInstance(boolean desableAttach, QuoteRequest quotation, View v, String images, DialogClickListener DialogDismissListener) {
        ImageSelectionDialog dialogFragment = new ImageSelectionDialog();
        Bundle bundle = new Bundle();
        mView = v;
        mQuoteRequest = quotation;
        mDesableAttach = desableAttach;
        mImages = images;
        mListener = DialogDismissListener;
        mUploadImageList = new ArrayList<>();
        imageOptions = new DisplayImageOptions.Builder()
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
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Applies the curved background once the window exists; the content itself comes from
            // onCreateDialog.
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.curved_background_dialog);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("image_uri", mImageUri);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        // Uses the Material alert-dialog theme on API 21 and above, and the default dialog theme
        // below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else dialog = new Dialog(getActivity());

        // The dialog is full width with its height sized to the content. The title feature is
        // removed before setContentView, as requestWindowFeature requires.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        dialog.setContentView(R.layout.dialog_upload_image);
        mImageView = dialog.findViewById(R.id.imageView);
        mShareIv = dialog.findViewById(R.id.share_image_view);
        mShareLayout = dialog.findViewById(R.id.share_layout);
        mTitleView = dialog.findViewById(R.id.upload_textview);
        mRv = dialog.findViewById(R.id.attachment_recycler);
        Button btnSubmit = dialog.findViewById(R.id.submit_button);
        Button btnCancel = dialog.findViewById(R.id.cancel_button);

        // With attaching disabled the dialog can still view and share images, but not submit them.
        if (mDesableAttach) {
            btnSubmit.setVisibility(View.GONE);
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission starts with a login check; the upload runs only if that check
                // succeeds (see LoginValidation.onPostExecute).
                if (new WebServices().isOnline())
                    new LoginValidation().execute();
                else
                    Toast.makeText(getActivity(), MessageList.msgNoInternetConn, Toast.LENGTH_SHORT).show();
            }
        });

        mShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing proceeds only with write access. Without it, a permission request is
                // made and this tap does nothing more.
                if (checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_STORAGE_UPLOAD_IMAGE)) {
                    ArrayList<Uri> uris = new ArrayList<>();
                    ArrayList<String> list = new ArrayList<>();
                    try {
                        // Each attachment's image is looked up in the loader's disk cache by its
                        // path, decoded and resaved through Util.saveFileForShare to get a
                        // shareable URI. Images not in the cache are skipped. A single exception
                        // ends the loop, but the URIs gathered so far are still shared.
                        for (Image image : mUploadImageList) {
                            if (image != null) {
                                if (!image.path.isEmpty()) {
                                    File f = mImageLoader.getDiskCache().get(image.path);
                                    if (f.exists()) {
                                        Bitmap bm = BitmapFactory.decodeFile(f.getAbsolutePath());
                                        uris.add(Util.saveFileForShare(bm));
                                        list.add(Util.removeCommas(""));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        Intent share = new Intent();
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_SUBJECT, ClientConfig.merchantPath);
                        share.setAction(Intent.ACTION_SEND_MULTIPLE);
                        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                        share.setType("image/*");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        getActivity().startActivity(Intent.createChooser(share, "send"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only notifies the listener; the handler does not dismiss the dialog itself.
                mListener.onCancel();
            }
        });

        // After recreation only the camera URI is restored; the attachment list is not reseeded
        // from mImages in that case.
        if (savedInstanceState != null) {
            mImageUri = savedInstanceState.getParcelable("image_uri");
        } else if (!TextUtils.isEmpty(mImages)) {
            // For example, "a.jpg,b.jpg" gives two entries, AppProperty.IMAGEPATH + "a.jpg" and
            // AppProperty.IMAGEPATH + "b.jpg". A value without a comma gives a single entry.
            if (mImages.contains(",")) {
                for (String img : mImages.split(",")) {
                    mUploadImageList.add(new Image(0, "", AppProperty.IMAGEPATH + img, false));
                }
            } else {
                mUploadImageList.add(new Image(0, "", AppProperty.IMAGEPATH + mImages, false));
            }
        }

        // The large preview shows the first attachment as it is at creation. Nothing else in this
        // class updates mImageView, so later additions and removals do not change it.
        if (mUploadImageList.size() > 0)
            mImageLoader.displayImage(mUploadImageList.get(0).path, mImageView, imageOptions);

        initializeUploadImage(mUploadImageList);

        return dialog;
    }

    /**
     * Rebuilds the layout manager and adapter from scratch on every call, both at creation and
     * after each cropped image. It also shows either the empty-state title or the share row,
     * depending on the list size.
     */
    private void initializeUploadImage(final ArrayList<Image> uploadImageList) {
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity());
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(horizontalLayoutManager);
        mRv.setHasFixedSize(false);

        if (mUploadImageList.size() == 0) {
            mTitleView.setVisibility(View.VISIBLE);
            mShareLayout.setVisibility(View.GONE);
        } else {
            mTitleView.setVisibility(View.GONE);
            mShareLayout.setVisibility(View.VISIBLE);
        }

        uploadAdapter = new ImageUploadAdapter(new ImageUploadAdapter.Callback() {
            @Override
            public void onItemClicked(View v, Image item) {
                // Tapping an item with an empty path opens the camera/gallery menu, but only when
                // read and write storage permissions are both already held. Otherwise the first
                // missing permission is requested and the tap ends there.
                if (TextUtils.isEmpty(item.path)) {
                    if (checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, READ_STORAGE_UPLOAD_IMAGE)) {
                        if (checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_STORAGE_UPLOAD_IMAGE))
                            showPopUpMainImage(v, item);
                    }
                } else {
                    // The delete icon removes the item from the shared list and refreshes the
                    // adapter. Any other tap opens ImageMultiViewOption at that item's index,
                    // passing the whole list.
                    if (v.getId() == R.id.image_view_delete) {
                        uploadImageList.remove(item);
                        uploadAdapter.setData(uploadImageList, mDesableAttach);
                    } else {
                        Intent intent = new Intent(getActivity(), ImageMultiViewOption.class);
                        intent.putExtra("POS", 0);
                        intent.putExtra("SELECTEDPOS", mUploadImageList.indexOf(item));
                        intent.putParcelableArrayListExtra("IMAGES", mUploadImageList);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                    // Only the title is toggled here; the share row keeps its visibility until
                    // initializeUploadImage runs again.
                    if (mUploadImageList.size() == 0) {
                        mTitleView.setVisibility(View.VISIBLE);
                    } else {
                        mTitleView.setVisibility(View.GONE);
                    }
                }
            }
        });
        uploadAdapter.setData(uploadImageList, mDesableAttach);
        mRv.setAdapter(uploadAdapter);

    }

    /**
     * This method creates popup menu for
     * DigitalCatalogue image view
     */
    private void showPopUpMainImage(View view, Image item) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        popupMenu.getMenuInflater().inflate(R.menu.profile_image_selection_menu, popupMenu.getMenu());
        // The shared menu's remove and crop entries are hidden, leaving camera and gallery.
        popupMenu.getMenu().findItem(R.id.remove).setVisible(false);
        popupMenu.getMenu().findItem(R.id.select_crop).setVisible(false);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.camera: {
                        // A new MediaStore row is inserted first so the camera writes its
                        // full-size photo to that URI, which onActivityResult later reads back
                        // from mImageUri. Without camera permission, the request is made and
                        // nothing is launched.
                        if (checkPermission(getActivity(), Manifest.permission.CAMERA, REQUEST_CAMERA)) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.TITLE, "New Picture");
                            values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                            mImageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent1.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                            startActivityForResult(intent1, CAPTURE_PICTURE);
                        }
                    }
                    break;
                    case R.id.select_gallery: {
                        // The gallery pick comes back as a content URI in the result data.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, SELECT_PICTURE);
                    }
                    break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Returns true only if the permission is already granted. Otherwise it starts a request and
     * returns false, so callers must stop and let the user tap again.
     */
    public boolean checkPermission(Activity mActivity, String permission, int REQUEST_CODE) {
        if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog(mActivity, permission, REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Either branch requests the single permission under REQUEST_CODE. The grant result goes to
     * the activity's permission callback, not back into the calling click handler.
     */
    public void showPermissionDialog(final Activity mActivity, final String permission, final int REQUEST_CODE) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{permission}, REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; every result still reaches the superclass
        // afterwards.
        if (resultCode == Activity.RESULT_OK) {
            final String path;
            switch (requestCode) {
                case CAPTURE_PICTURE:
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), mImageUri);
                        if (bitmap != null) {
                            path = Util.getPath(getActivity(), mImageUri);
                            if (path != null && !path.equalsIgnoreCase("")) {
                                Intent i = new Intent(getActivity(), CropImageActivity.class);
                                i.putExtra("image", "file://" + path);
                                startActivityForResult(i, CROP_IMAGE_REQUEST);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case SELECT_PICTURE:
                    path = Util.getPath(getActivity(), data.getData());
                    // A path that cannot be resolved, or is empty, is dropped without any message
                    // to the user.
                    if (path != null && !path.equalsIgnoreCase("")) {
                        Intent i = new Intent(getActivity(), CropImageActivity.class);
                        i.putExtra("image", "file://" + path);
                        startActivityForResult(i, CROP_IMAGE_REQUEST);
                    }
                    break;

                case CROP_IMAGE_REQUEST:
                    String imagePath = "";
                    // The cropped path comes back in the "image" extra. If that extra is missing,
                    // an entry with an empty path is added; the click handler then treats it as an
                    // add slot, and the upload skips it.
                    if (data.hasExtra("image")) {
                        imagePath = data.getStringExtra("image");
                    }
                    mUploadImageList.add(new Image(0, "", imagePath, false));
                    initializeUploadImage(mUploadImageList);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploading an image from mobile
     */
    private void uploadImagePlaceOrder() {
        // Joins every non-empty path with a trailing comma; for example, /a.jpg and /b.jpg give
        // "/a.jpg,/b.jpg,". That string is passed through Util.removeCommas before it is tested
        // and uploaded.
        StringBuilder sb = new StringBuilder();
        if (mUploadImageList.size() > 0) {
            for (Image item : mUploadImageList) {
                if (!TextUtils.isEmpty(item.path)) {
                    sb.append(item.path).append(",");
                }
            }
        }

        if (mUploadImageList.size() > 0 && !TextUtils.isEmpty(Util.removeCommas(sb.toString().trim()))) {
            Util.showProgressDialog(getActivity());
            // The quote status is updated whether the upload succeeds or fails: with the upload's
            // returned data on success, and with empty formData on error. If the device is offline
            // at that point, nothing further runs and the listener is not called.
            new UploadMultipleImages(new UploadMultipleImages.DataResult() {
                @Override
                public void onResult(String data) {
                    Util.removeProgressDialog();
                    if (new WebServices().isOnline())
                        new UpdateOrderStatus().execute(data, String.valueOf(mQuoteRequest.getQuoteId()));
                }

                @Override
                public void onError() {
                    Util.removeProgressDialog();
                    if (new WebServices().isOnline())
                        new UpdateOrderStatus().execute("", String.valueOf(mQuoteRequest.getQuoteId()));
                }
            }).execute(Util.removeCommas(sb.toString().trim()));
        } else {
            // This branch runs when there are no items or every path is empty.
            Toast.makeText(getActivity(), "Please add attachments", Toast.LENGTH_SHORT).show();
        }
    }

    void showFullScreenDialog(String path) {
        // Shows one image in a translucent dialog that fills the screen. FLAG_FULLSCREEN is
        // cleared so the status bar stays visible, and the image loads with the shared
        // imageOptions.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_image_fullscreen);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setBackgroundDrawableResource(R.drawable.curved_background_dialog);
        window.setAttributes(lp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ImageView mImageView = dialog.findViewById(R.id.imageview);
        ImageButton mBtnCancel = dialog.findViewById(R.id.cancel_button);

        mImageLoader.displayImage(path, mImageView, imageOptions);

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Takes two parameters, formData and then the quote id, and POSTs them to
     * UpdateQuotationStatus as a form body. The values are concatenated as they are, without URL
     * encoding. Returns the server reply, or null if the request throws.
     */
    private class UpdateOrderStatus extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getActivity());
        }

        @Override
        protected String doInBackground(String... f_url) {
            String result;
            String urldisplay = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/UpdateQuotationStatus";
            try {
                String data = "formData=" + f_url[0] + "&quoteId=" + f_url[1];
                result = new HttpConnector().sendPost(urldisplay, data);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Whatever came back, null included, goes to mListener.onAdd after the progress dialog
            // is removed.
            super.onPostExecute(result);
            try {
                Util.removeProgressDialog();
                mListener.onAdd(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * onAdd receives the status-update reply, which may be null; onCancel fires when the cancel
     * button is tapped.
     */
    public interface DialogClickListener {
        void onAdd(String result);

        void onCancel();
    }

    /**
     * Rechecks the stored login with a GET before uploading, using the loginid and password
     * preferences (empty if unset). It takes no parameters.
     */
    public class LoginValidation extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getActivity());
        }

        @Override
        protected String doInBackground(String... f_url) {
            String result;
            // Both values are URI-encoded so that special characters survive the query string.
            String urldisplay = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/loginvalidation.jsp?isAjax=true&" +
                    "username=" + Uri.encode(PreferenceManager.getUserPreference(getActivity(), "loginid", "")) +
                    "&password=" + Uri.encode(PreferenceManager.getUserPreference(getActivity(), "password", ""));
            try {
                result = new HttpConnector().sendGet(urldisplay);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return result;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Util.removeProgressDialog();
            try {
                // A reply starting with adminpanel.jsp counts as a valid login and starts the
                // upload. Anything else, including a failed request that returns null, shows the
                // connection error.
                if (result != null && result.startsWith("adminpanel.jsp"))
                    uploadImagePlaceOrder();
                else
                    new WebServices().displayMessage(null, MessageList.msgErrorinConn, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
