package com.pellaro.digitalcatalogue.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.SubcategoryTabAdapter;
import com.milalor.util.Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class ProductViewPagerFragment extends BaseFragment {
    public static ProductViewPagerFragment productViewPagerFragment;
    static boolean replaceQty;
    private final WebServices wsObj;
    private final ImageLoader imageLoader;
    private MyItemRecyclerViewAdapter mItemProductAdapter;
    private boolean isSubCategoryTabSelected;
    private SubcategoryTabAdapter tabAdapter;
    private ProgressDialog progressDialog;
    @BindView(R.id.product_rv)
    public RecyclerView mProductRv;
    @BindView(R.id.tv_deliveryCharge)
    public TextView mTVDeliveryCharge;
    @BindView(R.id.loadmoreindicator)
    public ProgressBar loadMoreIndicator;



    private class GetXMLTaskAttachment extends AsyncTask<String, Integer, List<String>> {
        private final Activity context;
        ArrayList<String> productAttachmentUrls, productAttachmentNameUrls;
        int noOfAttachments;
        List<String> rowItems;

        public GetXMLTaskAttachment(Activity context, ArrayList<String> productattachmenturls, ArrayList<String> productAttachmentNameUrls) {
            this.context = context;
            this.productAttachmentUrls = productattachmenturls;
            this.productAttachmentNameUrls = productAttachmentNameUrls;

        }

        @Override
        protected List<String> doInBackground(String... params) {
            noOfAttachments = productAttachmentUrls.size();
            rowItems = new ArrayList<>();
            // Names are read by the same index as URLs, so productAttachmentNameUrls must be at
            // least as long as productAttachmentUrls. Entries with a null or empty name are
            // skipped, but noOfAttachments still counts them.
            for (int i = 0; i < productAttachmentUrls.size(); i++) {
                if (productAttachmentNameUrls.get(i) != null && !productAttachmentNameUrls.get(i).isEmpty()) {
                    downloadImage(productAttachmentUrls.get(i), productAttachmentNameUrls.get(i));
                    // The URL is recorded even when the download failed, because downloadImage
                    // swallows its exceptions.
                    rowItems.add(productAttachmentUrls.get(i));
                }
            }
            return rowItems;
        }

        private void downloadImage(String urlStr, String filepath) {
            URL url = null;
            InputStream in = null;
            BufferedOutputStream out = null;
            try {
                url = new URL(urlStr);
                URLConnection urlConnection = url.openConnection();
                int totalSize = urlConnection.getContentLength();
                in = new BufferedInputStream(url.openStream());
                final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                out = new BufferedOutputStream(dataStream);
                try {
                    File file = new File(Util.FILE_PATH);
                    file.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                File targetFile = resolveAttachmentFile(filepath);
                BufferedInputStream bufferinstream = new BufferedInputStream(url.openStream(), 8192);
                OutputStream outputstream = new FileOutputStream(targetFile);
                byte data[] = new byte[512];
                long total = 0;
                int count;
                while ((count = in.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress((int) (total * 100 / totalSize));
                    out.write(data, 0, count);
                    outputstream.write(data, 0, count);
                }
                out.flush();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * Resolves an attachment name against Util.FILE_PATH_EXTERNAL and rejects any name whose
         * canonical path leaves the base directory. The thrown IOException is caught in
         * downloadImage, so that attachment is skipped.
         */
        private File resolveAttachmentFile(String filepath) throws IOException {
            String basePath = Util.FILE_PATH_EXTERNAL;
            File baseDir = new File(basePath);
            // A base path without a trailing separator is a file-name prefix, so its containing
            // directory is the boundary. For example, "/sdcard/app/att_" plus "a.pdf" gives
            // "/sdcard/app/att_a.pdf", checked against "/sdcard/app/".
            if (!basePath.isEmpty() && !basePath.endsWith("/") && !basePath.endsWith(File.separator)) {
                baseDir = baseDir.getAbsoluteFile().getParentFile();
            }
            String basePrefix = baseDir.getCanonicalPath();
            // The trailing separator stops a sibling such as "/sdcard/apple" from passing a prefix
            // check for "/sdcard/app".
            if (!basePrefix.endsWith(File.separator)) {
                basePrefix = basePrefix + File.separator;
            }
            // The target is built by plain concatenation, matching how the base path is read
            // above. The canonical form resolves any ".." so it can be compared.
            File target = new File(basePath + filepath);
            if (!target.getCanonicalPath().startsWith(basePrefix)) {
                throw new IOException("Invalid attachment name: " + filepath);
            }
            return target;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            if (progressDialog != null) {
                progressDialog.setProgress(values[0]);
                if (rowItems != null) {
                    // rowItems holds only finished downloads, so size() + 1 is the 1-based number
                    // of the file in progress. For example, "Loading 2/3" while the second of
                    // three downloads.
                    progressDialog.setMessage("Loading " + (rowItems.size() + 1) + "/" + noOfAttachments);
                }
            }
        }

        @Override
        protected void onPostExecute(List<String> strings) {

            // Both download tasks share the fragment's single progressDialog field. The result is
            // reported only while a dialog exists.
            if (progressDialog != null) {

                String message = "Downloaded successfully in storage/" + ClientConfig.folderName;
                wsObj.displayMessage(mTVDeliveryCharge, message, 0);
                hideDefaultMenu(false);
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("In progress...");
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setCancelable(true);
            progressDialog.show();
            super.onPreExecute();
        }
    }

    public class GetXMLTaskImage extends AsyncTask<String, Integer, List<String>> {
        private final Activity context;
        ArrayList<String> productUrls;
        int noOfURLs;
        List<String> rowItems;

        /**
         * Collects URLs from the selected products only: the main image first, then each entry of
         * the comma-separated multi-image list.
         */
        public GetXMLTaskImage(Activity context) {
            this.context = context;
            this.productUrls = new ArrayList<>();
            for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                Product prod = Constants.productsToDisplay.get(i);
                if(prod.isSelected()){
                    // The main URL is added unchecked; null or blank entries are filtered out in
                    // doInBackground.
                    productUrls.add(prod.getImageURL());

                    String moreImages = prod.getMultiImageUrl();
                    if(moreImages != null && !moreImages.trim().isEmpty()) {
                        String[] moreImageArray = moreImages.split(",");
                        String url = AppProperty.IMAGEPATH;
                        for (String anArr : moreImageArray) {
                            if (anArr != null && !anArr.isEmpty()) {
                                // Multi-image entries are relative names, so they are prefixed
                                // with AppProperty.IMAGEPATH. Empty pieces, for example from
                                // "a.jpg,,b.jpg", are dropped.
                                anArr = url + anArr;
                                productUrls.add(anArr);
                            }
                        }
                    }
                }
            }
        }

        @Override
        protected List<String> doInBackground(String... params) {
            noOfURLs = productUrls.size();
            rowItems = new ArrayList<>();
            for (String urlObj: productUrls){
                // noOfURLs includes blank entries, so the counter shown to the user can end below
                // its total.
                if(urlObj != null && !urlObj.trim().isEmpty()){
                    downloadImage(urlObj);
                    rowItems.add(urlObj);
                }
            }
            return rowItems;
        }

        private Bitmap downloadImage(String urlStr) {
            URL url = null;
            InputStream in = null;
            BufferedOutputStream out = null;
            Bitmap immutableBitmap = null;
            try {
                url = new URL(urlStr);
                URLConnection urlConnection = url.openConnection();
                int totalSize = urlConnection.getContentLength();
                in = new BufferedInputStream(url.openStream());
                final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                out = new BufferedOutputStream(dataStream);
                try {
                    File file = new File(Util.FILE_PATH);
                    file.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BufferedInputStream bufferinstream = new BufferedInputStream(url.openStream(), 8192);
                // Each image file is named by the current time in milliseconds with a ".jpg"
                // extension, whatever the source format.
                OutputStream outputstream = new FileOutputStream(Util.FILE_PATH + System.currentTimeMillis() +".jpg");
                byte data[] = new byte[512];
                long total = 0;
                int count;
                while ((count = in.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress((int) (total * 100 / totalSize));
                    // The bytes go to two places: the in-memory stream is decoded into a Bitmap
                    // below, and the file stream keeps the copy on storage.
                    out.write(data, 0, count);
                    outputstream.write(data, 0, count);
                }
                out.flush();
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 1 decodes at full resolution.
                options.inSampleSize = 1;
                byte[] bytes = dataStream.toByteArray();
                immutableBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
            return immutableBitmap;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            if (progressDialog != null) {
                progressDialog.setProgress(values[0]);
                if (rowItems != null) {
                    progressDialog.setMessage("Loading " + (rowItems.size() + 1) + "/" + noOfURLs);
                }
            }
        }

        @Override
        protected void onPostExecute(List<String> strings) {

            if (progressDialog != null) {
                String message;
                // An empty result means no selected product had a usable image URL, so a different
                // message is shown.
                if(strings.size() >0){
                    message = "Downloaded successfully in storage/" + ClientConfig.folderName;
                }
                else {
                    message = "No Images found";
                }
                wsObj.displayMessage(mTVDeliveryCharge, message, 0);
                hideDefaultMenu(false);
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("In progress...");
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setCancelable(true);
            progressDialog.show();
            super.onPreExecute();
        }
    }

    public class LoadProductsWithPagination extends AsyncTask<Void, Void, Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(loadMoreIndicator != null && !loadMoreIndicator.isShown()) {
                try {
                    loadMoreIndicator.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.app_theme), PorterDuff.Mode.SRC_IN);
                    loadMoreIndicator.setVisibility(View.VISIBLE);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                wsObj.getAllProductsWithPagination(AppProperty.selCatId);
            } catch (Exception e) {
                // Clearing the list on failure makes onPostExecute fall through to "No Items
                // Found" instead of showing stale products.
                Constants.productsToDisplay.clear();
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void value) {
            super.onPostExecute(value);
            // Both the global progress dialog and the load-more indicator are removed before the
            // result checks, so they disappear on every outcome.
            Util.removeProgressDialog();
            loadMoreIndicator.setVisibility(View.GONE);
            try {
                // The socket-exception flag is set elsewhere and takes precedence over the product
                // count when choosing the message.
                if (!AppProperty.socketException) {
                    if (Constants.productsToDisplay.size() > 0) {
                        showProductCountSnackBar();
                        mItemProductAdapter.notifyDataSetChanged();
                        // Position 0 means no scroll target. Otherwise the list must hold at least
                        // that many products before scrolling.
                        if(AppProperty.availableColorPosition != 0 && Constants.productsToDisplay.size() >= AppProperty.availableColorPosition){
                            mProductRv.smoothScrollToPosition(AppProperty.availableColorPosition);
                        }
                        if(isSubCategoryTabSelected && tabAdapter != null && ClientConfig.merchantPath.equalsIgnoreCase("FRIENDS")){

                            // For the FRIENDS merchant, the palette comes from the first product's
                            // image. The tabs are refreshed only once that image has loaded, so
                            // they pick up the new colours.
                            imageLoader.loadImage(Constants.productsToDisplay.get(0).getImageURL(), new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    Util.createPaletteSync(loadedImage);
                                    tabAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                        if(ClientConfig.merchantPath.equalsIgnoreCase("friends")){
                            for (Product obj: Constants.productsToDisplay){
                                // Only products of type "Purchase" get try-now data. The type is
                                // compared ignoring case and must not be null.
                                if(obj.getType().equalsIgnoreCase("Purchase"))
                                    getTryNowData(obj);
                            }
                        }

                    } else {
                        // The message is skipped if the fragment is no longer attached.
                        if (isAdded()) {
                            wsObj.displayMessage(null, "No Items Found", 1);
                        }
                    }
                } else {
                    // socket connection loss
                    wsObj.displayMessage(null, MessageList.msgErrorinConn, 1);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static class MyAlertDialogFragment extends DialogFragment {

        /**
         * The quantity is static rather than in the arguments. The most recent newInstance call
         * wins, and the value is not restored when the dialog is recreated.
         */
        static double qty;
        /**
         * Create a new instance of MyAlertDialogFragment, providing "title"
         * as an argument.
         */
        public static MyAlertDialogFragment newInstance(int title, double qtyObj) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            Bundle args = new Bundle();
            // The title goes in the arguments, so it survives recreation of the dialog fragment.
            args.putInt("title", title);
            frag.setArguments(args);
            qty = qtyObj;
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");
            AlertDialog.Builder builder;
            // The Material light dialog theme exists only from Lollipop on; older versions use the
            // default builder.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(MainActivity.activity, android.R.style.Theme_Material_Light_Dialog);
            }else {
                builder = new AlertDialog.Builder(MainActivity.activity);
            }
            return builder
                    .setIcon(R.drawable.c_alert)
                    .setTitle(title)
                    .setMessage("Item Exists in Cart")
                    .setPositiveButton(R.string.replaceqty,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // replaceQty must be set before the selector opens, so the
                                    // chosen quantity replaces the cart amount. The call goes
                                    // through the static productViewPagerFragment, which must
                                    // already be assigned.
                                    replaceQty = true;
                                    productViewPagerFragment.showQuantitySelectorDialog(qty);
                                }
                            }
                    )
                    .setNegativeButton(R.string.Cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            }
                    )
                    .create();
        }
    }
}
