/*
 * Resolves one or more custom image paths into server paths and passes them as a single
 * comma-separated string to a callback. A value without a comma follows the single-image rules. A
 * comma-separated value is processed entry by entry and rejoined. Every local upload uses
 * uploadFile with the "CustomizedImages" argument, and onPostExecute routes empty or null output
 * to onError.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.Util;

import java.io.File;

public class UploadCustomImages extends AsyncTask<String, Void, String> {

    private DataResult mDataResult;

    public UploadCustomImages(DataResult dataResult) {
        this.mDataResult = dataResult;
    }

    @Override
    protected String doInBackground(String... params) {
        String imagesSentArr = params[0];
        // Single image: remote URLs lose the IMAGEPATH prefix, existing local files are uploaded,
        // and a missing file gives an empty string.
        if (!imagesSentArr.contains(",")) {
            if (imagesSentArr.startsWith("http")) {
                String fileUrl = imagesSentArr.replace(AppProperty.IMAGEPATH, "");
                return fileUrl;
            } else {
                File sourceFile = new File(imagesSentArr);
                if (sourceFile.exists()) {
                    return new WebServices().uploadFile(sourceFile, "CustomizedImages");
                } else {
                    return "";
                }
            }
        } else {
            String[] imagesSent = imagesSentArr.split(",");

            StringBuilder mImages = new StringBuilder();
            for (int index = 0; index < imagesSent.length; index++) {
                // In the list case, remote URLs go through Util.removeDomainFromUrl rather than
                // the IMAGEPATH replace used for a single image.
                if (imagesSent[index].startsWith("http")) {
                    mImages.append(Util.removeDomainFromUrl(imagesSent[index]));
                    mImages.append(",");
                } else {
                    File sourceFile = new File(imagesSent[index]);
                    // Local files that do not exist are dropped silently. For example, one URL and
                    // two local paths with one missing yield two entries, not three.
                    if (sourceFile.exists()) {
                        String imagesUploaded = new WebServices().uploadFile(sourceFile, "CustomizedImages");
                        mImages.append(imagesUploaded);
                        mImages.append(",");
                    }
                }
            }
            // Every entry is followed by a comma, so the built string ends with one before
            // Util.removeCommas is applied. If no entry survives, removeCommas receives an empty
            // string.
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
