/*
 * Downloads a URL into Util.FILE_PATH and reports progress and a final file name to a listener.
 * execute() takes three strings: the URL, the file name to write, and a type used to name the
 * result. After a download, onPostExecute moves GeneratePDFInvoice.pdf in that folder to the name
 * type + ".pdf". It then calls onResult with that name whether or not the download worked.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.milalor.util.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileFromURL extends AsyncTask<String, String, String> {
    String type = "";
    private DownloadListner mDownloadListner;

    public DownloadFileFromURL(DownloadListner downloadListner) {
        mDownloadListner = downloadListner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Downloading file in background thread
     */
    @Override
    protected String doInBackground(String... f_url) {

        int count;
        // type is read before the try, so calling execute() with fewer than three arguments throws
        // out of doInBackground instead of returning null.
        type = f_url[2];
        try {
            URL url = new URL(f_url[0]);
            URLConnection conection = url.openConnection();
            conection.connect();

            int lenghtOfFile = conection.getContentLength();


            try {
                //to create directory if not exist
                new File(Util.FILE_PATH).mkdirs();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // download the file
            InputStream input = new BufferedInputStream(url.openStream(), 8192);
            // Output stream
            OutputStream output = new FileOutputStream(Util.FILE_PATH + f_url[1]);

            byte data[] = new byte[1024];

            long total = 0;

            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress....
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

        return f_url[1];
    }

    /**
     * Updating progress bar
     */
    @Override
    protected void onProgressUpdate(String... progress) {
        // Runs on the UI thread for published chunks, so the listener may see the same percentage
        // many times on a large file.
        mDownloadListner.onProgress(Integer.parseInt(progress[0]));
    }

    /**
     * Renames the generated invoice to the requested type
     */
    @Override
    protected void onPostExecute(String file_url) {

        try {
            File folder = new File(Util.FILE_PATH);
            // A failed download (null) creates and renames nothing, so the listener finds no new file.
            if (file_url != null && folder.exists()) {

                File currentFile = new File(folder, "GeneratePDFInvoice.pdf");
                File newFile = new File(folder, type + ".pdf");
                // If GeneratePDFInvoice.pdf is absent, this leaves an empty file under the type
                // name rather than a renamed invoice.
                if (!newFile.exists())
                    try {
                        newFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                if (currentFile.exists())
                    currentFile.renameTo(newFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called even when the download returned null. The name is built from type alone, so it
        // cannot show whether the download succeeded.
        mDownloadListner.onResult(type + ".pdf");
    }

    public interface DownloadListner {
        void onResult(String fileFullName);

        void onProgress(int progress);
    }
}
