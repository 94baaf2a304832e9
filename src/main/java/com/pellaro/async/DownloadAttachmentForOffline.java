/*
 * Downloads a file for offline use and keeps only an encrypted form of it. Constructing the object
 * immediately starts the inner DownloadingTask, which streams the URL into Util.FILE_PATH_ENCRYPT
 * under the given file name. Back on the UI thread, onPostExecute encrypts that file with
 * CryptoUtils and deletes the plain copy. If the download throws, doInBackground returns null and
 * the encryption step is skipped.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.CryptoUtils;
import com.milalor.util.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadAttachmentForOffline {
    private final WebServices wsObj;
    private String downloadUrl = "";
    private String downloadFileName = "";


    /**
     * The task instance is not stored anywhere, so the caller cannot cancel it or wait for it.
     */
    public DownloadAttachmentForOffline(String downloadUrl, String downloadFileName) {
        wsObj = new WebServices();
        this.downloadUrl = downloadUrl;
        this.downloadFileName = downloadFileName;
        new DownloadingTask().execute();
    }

    public class DownloadingTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;

            try {
                URL url = new URL(downloadUrl);
                // This connection is used only to read the content length. The bytes themselves
                // come from a second connection opened by url.openStream() below.
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                try {
                    //to create directory if not exist
                    new File(Util.FILE_PATH_ENCRYPT).mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                OutputStream output = new FileOutputStream(Util.FILE_PATH_ENCRYPT + downloadFileName);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            return downloadFileName;
        }

        /**
         * Encrypts the downloaded file and removes the plain copy
         **/
        @Override
        protected void onPostExecute(String file_url) {
            if (file_url == null)
                return;
            // Rebuilds the path the download wrote to from the name that doInBackground returned.
            File inFile = new File(Util.FILE_PATH_ENCRYPT, file_url);
            try {
                CryptoUtils.encrypt(inFile);
                // The plain copy is deleted only if encrypt returns without throwing. If
                // encryption fails, the unencrypted file stays on disk.
                if (inFile.exists())
                    inFile.delete();
            } catch (Exception e) {
                System.out.println(e.getMessage());
                e.printStackTrace();
            }
        }

    }

}
