/*
 * Turns one attachment path into a server path for a callback. A value starting with "http" is
 * already remote, so only the AppProperty.IMAGEPATH prefix is stripped. A local file that exists
 * is uploaded through WebServices.uploadAttachmentFile. Non-empty results go to onResult, and
 * empty or null ones go to onError.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.WebServices;

import java.io.File;

public class UploadAttachment extends AsyncTask<String, Void, String> {

    private DataResult mDataResult;

    public UploadAttachment(DataResult dataResult) {
        this.mDataResult = dataResult;
    }

    @Override
    protected String doInBackground(String... params) {
        String filePath = params[0];
        if (filePath.startsWith("http")) {
            // replace removes every occurrence of IMAGEPATH; IMAGEPATH followed by a/b.pdf becomes
            // a/b.pdf.
            String fileUrl = filePath.replace(AppProperty.IMAGEPATH, "");
            return fileUrl;
        } else {
            File sourceFile = new File(filePath);
            if (sourceFile.exists()) {
                return new WebServices().uploadAttachmentFile(sourceFile, "");
            } else {
                // A missing local file yields an empty string, which onPostExecute routes to
                // onError.
                return "";
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null && !result.equalsIgnoreCase("")) {
            mDataResult.onResult(result);
        } else {
            mDataResult.onError();
        }
    }

    public interface DataResult {
        void onResult(String imageUrl);

        void onError();
    }
}
