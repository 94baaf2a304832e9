/*
 * Shows the albums in a pull-to-refresh list and lets the user create, edit, delete and open them,
 * with every server call made on an AsyncTask through one WebServices instance. init wires the
 * list, the adapter callbacks, the refresh gesture and the unfold animation, then starts the first
 * load. Each create, update or delete task ends by starting LoadAllAlbums and
 * LoadAllAlbumsWithoutMerge again. The dialog, onActivityResult and the save tasks share fields:
 * the image source sits in mAlbumImage's tag, product ids in mEdtProducts, and the typed name,
 * description, isModify and mAlbum are read later by UploadAlbumImage.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alexvasilkov.foldablelayout.UnfoldableView;
import com.alexvasilkov.foldablelayout.shading.GlanceFoldShading;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SelectProductsForAlbumActivity;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.AlbumMainAdapter;
import com.pellaro.listner.ActionFoldingListner;
import com.milalor.util.EndlessScrollListener;
import com.milalor.util.Util;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements OnClickListener only for the details panel's products button; row clicks arrive
 * through the ActionFoldingListner handed to the adapter.
 */
public class AlbumFragment extends Fragment implements OnClickListener {

    /**
     * The hosting activity, set in onViewCreated; it stays null until then, so showToast and the
     * dialogs only work after that call.
     */
    private Context mContext;
    private View mView;
    private ListView listViewFold;
    private AlbumMainAdapter mAlbumMainAdapter;
    /**
     * Backing list shared with the adapter, so loads refill this same instance instead of
     * assigning a new one.
     */
    private ArrayList<Album> mAlbumArrayList;

    private ProgressDialog mProgressDialog;
    /**
     * Process-wide loader used with options for the dialog preview and the details image.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private WebServices wsobj;
    private UnfoldableView unfoldableView;
    private View listTouchInterceptor;
    private View detailsLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Filled when the create button is tapped and read later by UploadAlbumImage.onPostExecute, so
     * they must outlive the dialog.
     */
    private String mAlbumName = "";
    private String mAlbumDescription = "";
    /**
     * Its tag carries the image source: the album's http URL when editing, a local file path after
     * a pick, or null for a new album with no pick.
     */
    private ImageView mAlbumImage;
    /**
     * Holds the product id text returned by SelectProductsForAlbumActivity; CreateAlbum sends it
     * unchanged.
     */
    private EditText mEdtProducts;

    /**
     * Request codes that onActivityResult uses to tell the image picker result from the product
     * picker result.
     */
    private static final int SELECT_PICTURE = 1005;
    private static final int SELECT_PRODUCTS = 1006;
    /**
     * Album being edited or opened. It is set by a row image click, createAlbum and openDetails,
     * and read by the products button and both update paths.
     */
    private Album mAlbum;
    /**
     * True when the dialog was opened for editing; it decides whether UploadAlbumImage ends in
     * CreateAlbum or UpdateAlbum.
     */
    private boolean isModify = false;
    private Button mViewProductsBtn;
    /**
     * Extra key under which SelectProductsForAlbumActivity returns the chosen product ids.
     */
    public static final String ALBUM_PRODUCT = "albumproduct";

    public AlbumFragment() {
        super();
        // Created here so every task can reach the same WebServices instance from the moment the
        // fragment exists.
        wsobj = new WebServices();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stamps, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before init because init, showToast and the dialogs all use mContext.
        mContext = getActivity();
        init(view);
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is never called and the create item
        // would not appear.
        setHasOptionsMenu(true);
    }

    private void init(View mView) {
        this.mView = mView;
        // The host must be a MainActivity; the cast throws ClassCastException otherwise.
        MainActivity mainActivity = (MainActivity) mContext;
        MainActivity.setTitle(getString(R.string.album));

        // ic_error stands in for empty, loading and failed images. RGB_565 uses 2 bytes per pixel
        // instead of 4, and results are cached in memory and on disk with a 1000 ms fade.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true).delayBeforeLoading(50)
                .cacheInMemory(true).displayer(new FadeInBitmapDisplayer(1000)).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true).build();

        listViewFold = (ListView) mView.findViewById(R.id.list_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_layout);
        // The load tasks are started before the adapter exists. This works because their
        // onPostExecute runs on the UI thread only after init has returned, by which time
        // mAlbumMainAdapter and mSwipeRefreshLayout are set.
        mAlbumArrayList = new ArrayList<Album>();

        if (wsobj.isOnline()) {

            // Both loads get the same numeric text "0" and "10". Only LoadAllAlbums puts rows into
            // the list.
            new LoadAllAlbums().execute("0", "10");
            new LoadAllAlbumsWithoutMerge().execute("0", "10");

        } else {

            // When offline nothing is loaded, and the list stays empty until a pull-to-refresh
            // succeeds.
            showToast(MessageList.msgNoInternetConn);
        }


        // The callback branches on the id of the tapped view. position indexes mAlbumArrayList, so
        // it must match the row's current place in that list.
        mAlbumMainAdapter = new AlbumMainAdapter(getActivity(), R.layout.list_item, mAlbumArrayList, new ActionFoldingListner() {
            @Override
            public void onClickOpenFolder(View view, int position) {
                switch (view.getId()) {
                    case R.id.list_item_image:
                        // mAlbum is set first because changeFragment puts it into the bundle as
                        // "AlbumDetails".
                        mAlbum = mAlbumArrayList.get(position);
                        changeFragment(mAlbum.getProductIds());
                        break;
                    case R.id.item_edit_album:
                        createAlbum(true, mAlbumArrayList.get(position));
                        break;
                    case R.id.item_delete_album:
                        // Only asks for confirmation; the delete runs from deleteAlert's positive
                        // button.
                        deleteAlert(position, "Delete Album", "Are you sure you want to delete this album?");
                        break;

                }
            }
        });

        //Set Adapter to Listview
        listViewFold.setAdapter(mAlbumMainAdapter);

        //OnScroll Listener
        listViewFold.setOnScrollListener(new EndlessScrollListener() {
            // Returns true without requesting another page, so the list holds only what the last
            // load returned.
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {

                return true;
            }

            @Override
            public boolean onLayout(AbsListView view, int scrollstate) {
                return false;
            }
        });


        // Refresh repeats the initial load. LoadAllAlbums.onPostExecute stops the spinner on
        // success.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (wsobj.isOnline()) {
                    new LoadAllAlbums().execute("0", "10");
                    new LoadAllAlbumsWithoutMerge().execute("0", "10");

                } else {

                    // No task runs when offline, so the refresh spinner has to be stopped here or
                    // it would keep spinning.
                    mSwipeRefreshLayout.setRefreshing(false);
                    showToast(MessageList.msgNoInternetConn);
                }
            }
        });

        // The interceptor is made clickable only while the fold animates in either direction, so
        // taps on the list are absorbed mid-animation and released once it comes to rest.
        listTouchInterceptor = mView.findViewById(R.id.touch_interceptor_view);
        listTouchInterceptor.setClickable(false);
        detailsLayout = mView.findViewById(R.id.details_layout);
        mViewProductsBtn = (Button) mView.findViewById(R.id.products_btn);
        mViewProductsBtn.setOnClickListener(this);
        // The details panel stays hidden until an unfold starts; onFoldedBack hides it again.
        detailsLayout.setVisibility(View.INVISIBLE);

        unfoldableView = (UnfoldableView) mView.findViewById(R.id.unfoldable_view);

        // The album_default drawable is decoded once and used as the glance shading drawn over the
        // folding pages.
        Bitmap glance = BitmapFactory.decodeResource(getResources(), R.drawable.album_default);
        unfoldableView.setFoldShading(new GlanceFoldShading(glance));
        unfoldableView.setOnFoldingListener(new UnfoldableView.SimpleFoldingListener() {
            @Override
            public void onUnfolding(UnfoldableView unfoldableView) {
                listTouchInterceptor.setClickable(true);
                detailsLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onUnfolded(UnfoldableView unfoldableView) {
                listTouchInterceptor.setClickable(false);
            }

            @Override
            public void onFoldingBack(UnfoldableView unfoldableView) {
                listTouchInterceptor.setClickable(true);
            }

            @Override
            public void onFoldedBack(UnfoldableView unfoldableView) {
                listTouchInterceptor.setClickable(false);
                detailsLayout.setVisibility(View.INVISIBLE);
            }
        });

    }

    private void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * One dialog serves both create and edit. isModify and album are stored in fields because the
     * button listener and the later tasks read them after this method returns.
     */
    private void createAlbum(final boolean isModify, final Album album) {
        this.isModify = isModify;
        this.mAlbum = album;
        Dialog dialogCreateAlbum;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogCreateAlbum = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialogCreateAlbum = new Dialog(mContext);
        }
        // -1 is MATCH_PARENT, so the dialog spans the window width.
        dialogCreateAlbum.getWindow().setLayout(-1, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogCreateAlbum.setTitle("Create " + getString(R.string.album));
        dialogCreateAlbum.setCancelable(true);
        dialogCreateAlbum.setContentView(R.layout.dialog_create_album);

        mAlbumImage = (ImageView) dialogCreateAlbum.findViewById(R.id.album_iv);
        final EditText edt_name = (EditText) dialogCreateAlbum.findViewById(R.id.album_name_edt);
        final EditText edt_description = (EditText) dialogCreateAlbum.findViewById(R.id.album_description_edt);
        mEdtProducts = (EditText) dialogCreateAlbum.findViewById(R.id.album_products_edt);
        Button create_btn = (Button) dialogCreateAlbum.findViewById(R.id.create_album_btn);
        Button cancel_btn = (Button) dialogCreateAlbum.findViewById(R.id.cancel_album_btn);

        // In edit mode the tag is set to the album's image URL. Saving without a new pick
        // therefore still goes through UploadAlbumImage, which turns that URL back into the server
        // value.
        if (isModify && album != null) {
            dialogCreateAlbum.setTitle("Update " + getString(R.string.album));
            create_btn.setText("UPDATE");
            edt_name.setText(album.getAlbumName());
            edt_description.setText(album.getDescription());
            imageLoader.displayImage(album.getImageUrl(), mAlbumImage, options);
            mAlbumImage.setTag(album.getImageUrl());
        }


        // The listeners below are attached after show, which works because clicks are delivered on
        // this same UI thread only after this method returns.
        dialogCreateAlbum.show();

        final Dialog finalDialogCreateAlbum = dialogCreateAlbum;
        create_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Copied into fields because UploadAlbumImage reads them once its upload finishes.
                mAlbumName = edt_name.getText().toString().trim();
                mAlbumDescription = edt_description.getText().toString().trim();
                // A name that is empty after trimming, such as "   ", only shows a toast, and the
                // dialog stays open for correction.
                if (mAlbumName.isEmpty()) {
                    showToast("Invalid Name");
                } else {
                    if (wsobj.isOnline()) {

                        // The dialog closes only once the name is valid and the device is online;
                        // otherwise the user keeps the typed values.
                        finalDialogCreateAlbum.dismiss();
                        Object imagePath = mAlbumImage.getTag();
                        // Any tag goes through the upload task, which then creates or updates.
                        // With no tag, a new album is created with an empty image argument, and an
                        // edited album is updated with an empty image URL.
                        if (imagePath != null && !imagePath.toString().isEmpty()) {
                            new UploadAlbumImage().execute(imagePath.toString());
                        } else if (!isModify) {
                            // Arguments are name, description, image value, product id text and
                            // two empty strings, in the order CreateAlbum passes them on.
                            new CreateAlbum().execute(mAlbumName, mAlbumDescription, "", mEdtProducts.getText().toString(), "", "");
                        } else {
                            // A separate Album is sent so the listed album keeps its old values
                            // until the reload. The album has no image on this path.
                            Album albumdupliacte = new Album();
                            // Id, product ids, category and tag are carried over from mAlbum so
                            // the update changes only the name, description and image.
                            albumdupliacte.setId(mAlbum.getId());
                            albumdupliacte.setAlbumName(mAlbumName);
                            albumdupliacte.setDescription(mAlbumDescription);
                            albumdupliacte.setImageUrl("");
                            albumdupliacte.setProductIds(mAlbum.getProductIds());
                            albumdupliacte.setCategoryName(mAlbum.getCategoryName());
                            albumdupliacte.setTag(mAlbum.getTag());
                            new UpdateAlbum().execute(albumdupliacte);
                        }

                    } else {
                        showToast(MessageList.msgNoInternetConn);
                    }
                }
            }
        });

        cancel_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialogCreateAlbum.dismiss();
            }
        });

        mAlbumImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the gallery; the chosen image returns to onActivityResult under
                // SELECT_PICTURE.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, SELECT_PICTURE);
            }
        });

        mEdtProducts.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The product picker's result is written into mEdtProducts by onActivityResult.
                Intent select_products = new Intent(mContext, SelectProductsForAlbumActivity.class);
                startActivityForResult(select_products, SELECT_PRODUCTS);
            }
        });

    }

    /**
     * Needs init to have run, since it uses mView and unfoldableView. It also sets mAlbum, so the
     * products button in the panel opens this album.
     */
    public void openDetails(final View coverView, final Album album) {

        this.mAlbum = album;
        final ImageView detailsImage = (ImageView) mView.findViewById(R.id.details_image);
        final TextView detailsTitle = (TextView) mView.findViewById(R.id.details_title);
        final TextView detailsText = (TextView) mView.findViewById(R.id.details_text);


        imageLoader.displayImage(album.getImageUrl(), detailsImage, options);

        detailsTitle.setText(album.getAlbumName());
        detailsText.setText(getString(R.string.description) + " : " +
                album.getDescription());
        // Unfolds from the tapped cover view into detailsLayout, which triggers the folding
        // listener set up in init.
        unfoldableView.unfold(coverView, detailsLayout);
    }

    private void changeFragment(String product_ids) {
        // The new fragment is also stored in MainActivity's static field.
        ProductViewFragment productViewFragment = new ProductViewFragment();
        MainActivity.productViewFragment = productViewFragment;
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        Bundle bundle = new Bundle();
        // ProductViewFragment receives the product id text, the source marker "Album" and the
        // serialized album.
        bundle.putString("PRODUCTIDS", product_ids);
        bundle.putString("products_from", "Album");
        bundle.putSerializable("AlbumDetails", mAlbum);

        productViewFragment.setArguments(bundle);
        // The four animators are enter, exit, pop enter and pop exit, so Back plays the reverse
        // slide.
        fragmentTransaction.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left, R.animator.frag_slide_in_left,
                R.animator.frag_slide_out_right);
        // Added to the back stack so Back returns to the album list.
        fragmentTransaction.addToBackStack("PRODUCTVIEW");
        // commitAllowingStateLoss lets the commit go through after onSaveInstanceState instead of
        // throwing, at the cost of losing the change if state is restored.
        fragmentTransaction.replace(R.id.frame, productViewFragment).commitAllowingStateLoss();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.products_btn:
                // Relies on mAlbum having been set by openDetails or a row click before the
                // panel's button can be pressed.
                changeFragment(mAlbum.getProductIds());
                break;
        }
    }


    /**
     * Loads the albums with the fragment's own spinner, then refills the shared list and stops the
     * refresh indicator.
     */
    public class LoadAllAlbums extends AsyncTask<String, String, Boolean> {

        /**
         * Filled off the UI thread and copied into the shared list only on the UI thread.
         */
        private ArrayList<Album> mLoadedAlbums;

        @Override
        protected void onPreExecute() {
            // The guard prevents a second spinner while the fragment's dialog is already showing.
            if (!isProgressShowing())
                showProgressDialog();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            // The same list instance is shared with the adapter, so it is cleared and refilled in
            // place rather than replaced, on the UI thread in onPostExecute; notifyDataSetChanged
            // then makes the list show the new rows.
            // The args arrive as strings and are parsed here, so callers must pass numeric text
            // such as "0" and "10" or parseInt throws.
            mLoadedAlbums = new ArrayList<Album>(wsobj.getAllAlbums(Integer.parseInt(args[0]), Integer.parseInt(args[1]), true));
            // onPostExecute never reads the result, so null is returned.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean results) {
            mAlbumArrayList.clear();
            mAlbumArrayList.addAll(mLoadedAlbums);
            mAlbumMainAdapter.notifyDataSetChanged();
            // Stops the pull-to-refresh indicator whether the load came from init, a refresh or a
            // save.
            mSwipeRefreshLayout.setRefreshing(false);
            dissmissProgressDialog();
            super.onPostExecute(results);
        }
    }

    /**
     * Wraps the unmerged album request in Util's spinner, shown before the call and removed after
     * it.
     */
    public class LoadAllAlbumsWithoutMerge extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(getActivity());
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            wsobj.getAllAlbumsWithOutMerge(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
            return null;
        }

        @Override
        protected void onPostExecute(Boolean results) {
            Util.removeProgressDialog();
            super.onPostExecute(results);
        }
    }

    /**
     * Sends six strings to createNewAlbum and reports the outcome with a toast.
     */
    public class CreateAlbum extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            return wsobj.createNewAlbum(args[0], args[1], args[2], args[3], args[4], args[5]);
        }

        @Override
        protected void onPostExecute(Boolean results) {
            // Removes Util's spinner, which UploadAlbumImage showed when this create came from an
            // upload.
            Util.removeProgressDialog();
            if (results) {
                showToast("Created Successfully");
            } else {
                showToast("Error Creating Album");
            }
            // The list is reloaded whether or not creation succeeded.
            new LoadAllAlbums().execute("0", "10");
            new LoadAllAlbumsWithoutMerge().execute("0", "10");
            super.onPostExecute(results);
        }
    }

    /**
     * Turns the dialog's image tag into the value the server stores, then chains into the create
     * or update task.
     */
    public class UploadAlbumImage extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(getActivity());
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            String image_path = strings[0];
            // An existing image URL is not uploaded again; every occurrence of
            // AppProperty.IMAGEPATH is cut out. A URL made of IMAGEPATH followed by "a/b.jpg"
            // becomes "a/b.jpg".
            if (image_path.startsWith("http")) {
                return image_path.replace(AppProperty.IMAGEPATH, "");
            } else {
                File sourceFile = new File(image_path);
                // A path whose file no longer exists falls through to the empty result.
                if (sourceFile.exists()) {
                    return wsobj.uploadFile(sourceFile, "");
                }
            }
            // An empty string marks failure for onPostExecute.
            return "";
        }

        @Override
        protected void onPostExecute(String response) {
            // Util's spinner stays up through the chained task, whose onPostExecute removes it.
            if (response != null && !response.equalsIgnoreCase("")) {
                if (!isModify) {
                    new CreateAlbum().execute(mAlbumName, mAlbumDescription, response, mEdtProducts.getText().toString(), "", "");
                } else {
                    Album albumdupliacte = new Album();
                    albumdupliacte.setId(mAlbum.getId());
                    albumdupliacte.setAlbumName(mAlbumName);
                    albumdupliacte.setDescription(mAlbumDescription);

                    albumdupliacte.setImageUrl(response);
                    albumdupliacte.setProductIds(mAlbum.getProductIds());
                    albumdupliacte.setCategoryName(mAlbum.getCategoryName());
                    albumdupliacte.setTag(mAlbum.getTag());

                    new UpdateAlbum().execute(albumdupliacte);
                }
            } else {
                // No follow-up task runs on failure, so the spinner is removed here.
                showToast("Error Creating Album");
                Util.removeProgressDialog();
            }
        }
    }

    /**
     * Sends the album to the update call; on success the list is reloaded, and on failure it is
     * left as it is.
     */
    public class UpdateAlbum extends AsyncTask<Album, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Album... args) {

            // Runs off the UI thread; only the returned flag reaches onPostExecute.
            return wsobj.updateAlbumName(args[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Removes Util's spinner shown by UploadAlbumImage on the image path.
            Util.removeProgressDialog();
            if (result) {
                showToast("Album Updated Successfully");

                new LoadAllAlbums().execute("0", "10");
                new LoadAllAlbumsWithoutMerge().execute("0", "10");

            } else {
                showToast("Error");

            }

            super.onPostExecute(result);
        }
    }

    /**
     * Deletes by album id, passed as an Integer, using the fragment's own spinner.
     */
    public class DeleteAlbum extends AsyncTask<Integer, String, Boolean> {


        @Override
        protected void onPreExecute() {
            if (!isProgressShowing())
                showProgressDialog();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Integer... strings) {
            // Runs off the UI thread; only the returned flag reaches onPostExecute.
            return wsobj.deleteAlbum(strings[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Dismissed before the reload, so LoadAllAlbums finds no spinner showing and opens a
            // fresh one.
            dissmissProgressDialog();

            if (result) {
                showToast("Deleted Successfully");

            } else {
                showToast("Failed");
            }

            // The list is reloaded whether or not the delete succeeded.
            new LoadAllAlbums().execute("0", "10");
            new LoadAllAlbumsWithoutMerge().execute("0", "10");
            super.onPostExecute(result);
        }
    }

    /**
     * Builds a new non-cancelable dialog on each call and replaces the reference.
     */
    public void showProgressDialog() {
        mProgressDialog = new ProgressDialog(mContext);
        // requestWindowFeature must be called before show, or the platform throws.
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void dissmissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Nulled so isProgressShowing returns false and the next show starts from a new
            // dialog.
            mProgressDialog = null;
        }

    }

    /**
     * Returns false when no dialog has been created or the last one was dismissed.
     */
    public boolean isProgressShowing() {
        if (mProgressDialog != null) {
            return mProgressDialog.isShowing();
        }
        return false;
    }

    /**
     * Confirmation dialog that triggers DeleteAlbum for the row at position.
     */
    private void deleteAlert(final int position, String title, String msg) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(mContext);
        }
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(msg)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // When offline the dialog stays open, so the user can retry after
                        // reconnecting.
                        if (wsobj.isOnline()) {
                            dialog.dismiss();
                            // The id is read at tap time from the album then at that index in the
                            // list.
                            new DeleteAlbum().execute(mAlbumArrayList.get(position).getId());
                        } else {
                            showToast(MessageList.msgNoInternetConn);
                        }
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setIcon(R.drawable.warrning)
                .show();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_album, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // A null album with false opens the dialog empty in create mode.
            case R.id.item_create_album:
                createAlbum(false, null);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled pick or a result without data leaves the dialog's image unchanged.
        if (requestCode == SELECT_PICTURE && resultCode == getActivity().RESULT_OK && null != data) {
            // Get the Image from data

            String selectedImagePath = Util.getPath(mContext, data.getData());
            // Preview and tag update only when a path was resolved, so an unresolved pick keeps
            // the previous image.
            if (selectedImagePath != null && !selectedImagePath.equalsIgnoreCase("")) {
                imageLoader.displayImage("file://" + selectedImagePath, mAlbumImage, options);
                mAlbumImage.setTag(selectedImagePath);
            }
            super.onActivityResult(requestCode, resultCode, data);
            // Returns early so super.onActivityResult runs once for this request.
            return;

        } else if (requestCode == SELECT_PRODUCTS && data != null) {

            // This branch does not check resultCode; any result with data carrying the extra
            // overwrites the product field, and a missing extra leaves it unchanged.
            String product_ids = data.getStringExtra(ALBUM_PRODUCT);
            if (product_ids != null) {
                mEdtProducts.setText(product_ids);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        // Shows MainActivity's action bar again if it is hidden when this fragment stops.
        if (MainActivity.actionBar != null) {
            if (!MainActivity.actionBar.isShowing()) {
                MainActivity.actionBar.show();
            }
        }
        super.onStop();
    }

}
