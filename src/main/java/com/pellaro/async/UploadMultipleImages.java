/*
 * Resolves one or more image paths into server paths and hands them to a callback as one
 * comma-separated string. A value without a comma is treated as a single image. A value with
 * commas is split, and each part is either trimmed of its domain or uploaded. Uploads use
 * WebServices.uploadFile with an empty second argument, and empty or null output goes to onError.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.Util;

import java.io.File;

public class UploadMultipleImages extends AsyncTask<String, Void, String> {

    private DataResult mDataResult;

    public UploadMultipleImages(DataResult dataResult) {
        this.mDataResult = dataResult;
    }

    @Override
    protected String doInBackground(String... params) {
        String filePath = params[0];
        if (!filePath.contains(",")) {
            // Single path: a remote URL loses the IMAGEPATH prefix, a local file is uploaded, and
            // a missing file returns an empty string.
            if (filePath.startsWith("http")) {
                String fileUrl = filePath.replace(AppProperty.IMAGEPATH, "");
                return fileUrl;
            } else {
                File sourceFile = new File(filePath);
                if (sourceFile.exists()) {
                    return new WebServices().uploadFile(sourceFile, "");
                } else {
                    return "";
                }
            }
        } else {
            String[] filePathArr = filePath.split(",");

            StringBuilder mImages = new StringBuilder();
            for (int x = 0; x < filePathArr.length; x++) {
                if (filePathArr[x].startsWith("http")) {
                    // Remote entries in a list are shortened by Util.removeDomainFromUrl, unlike
                    // the IMAGEPATH replace in the single case.
                    mImages.append(Util.removeDomainFromUrl(filePathArr[x]));
                    mImages.append(",");
                } else {
                    File sourceFile = new File(filePathArr[x]);
                    // Missing local files are skipped without error, so three inputs with one
                    // absent file produce two entries.
                    if (sourceFile.exists()) {
                        String imagesUploaded = new WebServices().uploadFile(sourceFile, "");
                        mImages.append(imagesUploaded);
                        mImages.append(",");
                    }
                }
            }
            // A comma follows each entry, so the builder always ends with one when anything was
            // added; Util.removeCommas post-processes it.
            return Util.removeCommas(mImages.toString());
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
