/*
 * Downloads one file from a URL into the folder at Util.FILE_PATH_ENCRYPT, encrypts it and opens
 * it, using an inner AsyncTask that the constructor starts at once. The ProgressDialog passed in
 * by the caller is set up and shown in onPreExecute and updated with percentage strings while
 * bytes are copied in doInBackground. It is dismissed half a second after onPostExecute.
 * onPostExecute encrypts the plain file, deletes it, and then looks for the encrypted copy, whose
 * name is the download name prefixed with "en". The product's category and the merchant path
 * decide which viewer opens the file, and messages go through WebServices.displayMessage.
 */
package com.pellaro.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;

import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.pinkoimpex.R;
import com.milalor.util.CryptoUtils;
import com.milalor.util.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTask {

    private Context context;
    private ProgressDialog mProgressDialog;
    /**
     * The constructor fills both strings; doInBackground reads the URL and uses the name as the
     * output file name inside Util.FILE_PATH_ENCRYPT.
     */
    private String downloadUrl = "", downloadFileName = "";
    private Button buttonText;
    private static final String TAG = "Download Task";
    private WebServices wsObj = new WebServices();
    private Product mSelectedProduct;
    /**
     * onPostExecute compares this case-insensitively with "attachment" to decide whether to show
     * the success message.
     */
    private final String type;

    /**
     * Creating an instance starts the download, so each instance runs one task and the caller
     * needs no further call. The dialog must be non-null, because onPreExecute configures it on
     * the main thread.
     */
    public DownloadTask(Context context, ProgressDialog mProgressDialog, Product selectedProduct, String downloadUrl, String fileName, String type) {
        this.context = context;
        this.mSelectedProduct = selectedProduct;
        this.mProgressDialog = mProgressDialog;
        this.downloadUrl = downloadUrl;
        this.downloadFileName = fileName;
        this.type = type;
        Log.e(TAG, fileName);
        //start downloading the file using the asynctask
        new DownloadingTask().execute();
    }

    public interface DownLoadPDFListener {
        void onSuccess();
    }

    /**
     * The String result is the downloaded file name on success, or null after any exception;
     * onPostExecute treats null as failure.
     */
    public class DownloadingTask extends AsyncTask<String, String, String> {

        /**
         * The dialog is determinate with a range of 0 to 100 to match the published percentages.
         * It is not cancelable, so it stays up until onPostExecute dismisses it.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setTitle("In progress...");
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            int count;
            try {
                URL url = new URL(downloadUrl);
                URLConnection conexion = url.openConnection();
                // This connection is used only to read the content length; the bytes come through
                // a second stream opened by url.openStream.
                conexion.connect();

                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conexion.getContentLength();
                try {
                    // mkdirs creates the folder and any missing parents. A failure here is only
                    // printed, so a missing folder shows up later as an exception from
                    // FileOutputStream, which returns null.
                    File dirs = new File(Util.FILE_PATH_ENCRYPT);
                    dirs.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                InputStream baos = new BufferedInputStream(url.openStream(), 8192);
                OutputStream out = new FileOutputStream(Util.FILE_PATH_ENCRYPT + downloadFileName);

                byte[] data = new byte[1024];
                long total = 0;

                // Copies in 1 KB chunks and publishes the running percentage. For example, 51200
                // of 204800 bytes gives 51200*100/204800 = 25. Because total is a long, total*100
                // cannot overflow int.
                while ((count = baos.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    out.write(data, 0, count);
                }

                out.flush();
                out.close();
                baos.close();
            } catch (Exception e) {
                Log.e(TAG, "Download failed", e);
                return null;
            }
            return downloadFileName;
        }

        protected void onProgressUpdate(final String... progress) {
            // onProgressUpdate runs on the main thread, so this Handler is bound there, and the
            // progress value is applied 500 ms later.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgressDialog.setProgress(Integer.parseInt(progress[0]));
                }
            }, 500);


        }

        protected void onPostExecute(String file_url) {
            // A null result means doInBackground failed. No file work is done, and the dialog is
            // still dismissed after the same 500 ms delay used below.
            if (file_url == null) {
                wsObj.displayMessage(null, "Download failed.", 0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgressDialog.dismiss();
                    }
                }, 500);
                return;
            }
            File file = new File(Util.FILE_PATH_ENCRYPT, file_url);
            try {
                // The plain download is deleted only if encrypt returns normally; if it throws,
                // control jumps to the catch and the file stays.
                CryptoUtils.encrypt(file);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
                e.printStackTrace();
            }

            File fileDecrypt = new File(Util.FILE_PATH_ENCRYPT, "en" + file_url);
            // The existence of the "en"-prefixed copy is the success test for both opening the
            // file and showing the final message.
            if (fileDecrypt.exists()) {
                if (mSelectedProduct != null) {
                    // Util.openFileCatalogue is used when the category contains the localized
                    // catalogue string, or when the merchant path matches the listed value and the
                    // name ends in pdf. Otherwise Util.openFile is used. For example, the category
                    // "Product Catalogue" matched against "catalogue" goes to openFileCatalogue.
                    if (!mSelectedProduct.getCategory().toLowerCase().contains(context.getString(R.string.catalogue).toLowerCase()) &&
                            !(ClientConfig.merchantPath.equalsIgnoreCase("friends") && file_url.endsWith("pdf"))) {
                        Util.openFile(file_url, mSelectedProduct);
                    } else {
                        Util.openFileCatalogue(file_url, mSelectedProduct);
                    }
                }

            } else {
                wsObj.displayMessage(null, "File not found.", 0);
            }

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgressDialog.dismiss();
                }
            }, 500);

            // The success message is shown for every type except "attachment", and only when the
            // encrypted file exists.
            if (fileDecrypt.exists() && !type.equalsIgnoreCase("attachment")) {
                wsObj.displayMessage(null,
                        "Downloaded successfully in storage/" + ClientConfig.folderName, 0);
            }

        }


    }
}
