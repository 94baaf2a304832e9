/*
 * Shows the user's notification messages in a grid and downloads their attachments. init sets up
 * the screen and, when online, runs LoadMessages, which fetches messages through WebServices into
 * parallel static lists in Constants: text, date, attachment, image, read status and ID, all
 * indexed by the same position. After a load it records every message ID as seen in shared
 * preferences, resets the unread count and binds MessageAdapter, which reads those lists directly.
 * Tapping a row's attachment icon stores its position and, if write permission is held, downloads
 * the attachment. grandPermission handles a granted permission by downloading the stored position
 * through DownloadFileFromURL, which saves the file under Util.FILE_PATH and opens it.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class MessageFragment extends BaseFragment {
    View view;
    GridView listView;
    private boolean hasNewMessage;
    SharedPreferences myPrefs;
    WebServices wsObj = new WebServices();
    private DisplayImageOptions options;
    /**
     * Created in DownloadFileFromURL.onPreExecute, then updated and dismissed by later callbacks
     * of the same task.
     */
    private ProgressDialog pDialog;
    /**
     * Request code passed to checkPermission for storage access and matched again in
     * grandPermission.
     */
    private int WRITE_REQUEST = 1010;
    /**
     * Position of the last tapped attachment; grandPermission reads it because the permission
     * result arrives after the click handler has returned.
     */
    private int mSelectedPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_messages, container, false);
        init();
        return view;
    }

    @Override
    protected void grandPermission(int requestCode, boolean isPermissionGranted) {
        // Only a granted write request starts a download; the file name is the current time in
        // milliseconds followed by .jpg.
        if (isPermissionGranted && requestCode == WRITE_REQUEST) {
            if (wsObj.isOnline()) {
                // The first argument is the attachment URL for the stored position and the second
                // the file name; DownloadFileFromURL reads them in that order.
                new DownloadFileFromURL().execute(ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath
                                + "/DownloadAttachment?attachmentId="
                                +
                                Constants.notificationMessagesAttachment.get(mSelectedPosition),
                        String.valueOf(System.currentTimeMillis() + ".jpg"));

            } else {
                // Without a connection the offline message is shown against the grid instead.
                wsObj.displayMessage(listView, MessageList.msgNoInternetConn, 0);
            }
        }
    }

    /**
     * Set the initial values to update UI
     */
    private void init() {
        // These preferences are used after each load to mark every fetched message as seen.
        myPrefs = MainActivity.activity.getSharedPreferences(
                AppProperty.sharedPreferences, Context.MODE_PRIVATE);
        try {
            // Secures the host activity's window, since the fragment has no window of its own.
            if (!AppProperty.screenShotAllowed) {
                MainActivity.activity
                        .getWindow()
                        .setFlags(
                                WindowManager.LayoutParams.FLAG_SECURE,
                                WindowManager.LayoutParams.FLAG_SECURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Font loading or applying failures are only logged, leaving the default typeface.
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
                    AppProperty.fontStyle);
            ViewGroup vg = (ViewGroup) view.findViewById(R.id.mylayout);
            wsObj.setFont(vg, font);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MainActivity.setTitle(getString(R.string.messages));
        // The toolbar row is hidden while messages are shown.
        MainActivity.toolbar_linearLayout.setVisibility(View.GONE);
        listView = (GridView) view.findViewById(R.id.main_gv1);
        // The error drawable stands in while loading, for empty URIs and on failure; images are
        // cached in memory and on disk, fade in over 300 ms and decode as RGB_565.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error).cacheOnDisk(true)
                .cacheInMemory(true).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Messages load only when isInternetOn reports a connection; otherwise a toast is the only
        // result.
        if (wsObj.isInternetOn())
            new LoadMessages().execute();
        else
            Toast.makeText(
                    getActivity(),
                    "Internet connection Not Available, Please Try Again Later",
                    Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStop() {
        // Restores the action bar if it is hidden when the fragment stops.
        if (MainActivity.actionBar != null && MainActivity.actionBar.isShowing() == false) {
            MainActivity.actionBar.show();
        }
        super.onStop();
    }

    /**
     * Background Async Task to download file
     */
    public class DownloadFileFromURL extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The bar is determinate with a maximum of 100, so the percentages published by
            // doInBackground map straight onto it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setTitle("Downloading attachment");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // f_url[0] is the source URL and f_url[1] the file name under Util.FILE_PATH.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                // The length comes from this connection, while the bytes are read through a second
                // stream from url.openStream below.
                connection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = connection.getContentLength();
                // download the file
                try {
                    // Directory creation has its own try, so a failure is only logged; if the
                    // folder is still missing, opening the output file fails and the task returns
                    // null.
                    File file = new File(Util.FILE_PATH);
                    file.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);
                OutputStream output = new FileOutputStream(
                        Util.FILE_PATH + f_url[1]);
                byte data[] = new byte[1024];
                // total is a long so total * 100 cannot overflow int on large files. For a
                // 2048-byte file, the first 1024-byte read publishes 50 and the second publishes
                // 100.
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
                // Any failure returns null, which onPostExecute reports as file not found.
                return null;
            }

            // Only the file name is returned; onPostExecute rebuilds the full path from
            // Util.FILE_PATH.
            return f_url[1];
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            pDialog.dismiss();
            // The file is opened only if a name came back and the file exists under
            // Util.FILE_PATH.
            String filePath = Util.FILE_PATH;
            File file = file_url == null ? null : new File(filePath, file_url);
            if (file != null && file.exists()) {
                Util.openFile(file_url);
            } else {
                wsObj.displayMessage(null, "File not found.", 0);
            }
        }
    }

    /**
     * Async Task to load Message details
     *
     */
    public class LoadMessages extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog stays up until onPostExecute removes it.
            Util.showProgressDialog(getActivity());
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Fills the Constants message lists; exceptions are only logged, and onPostExecute
                // judges the outcome from the socket flag and the list sizes.
                wsObj.getAllMessages();
            } catch (Exception e) {

                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                Util.removeProgressDialog();
                // A socket failure takes precedence over whatever the message lists hold.
                if (AppProperty.socketException) {
                    Toast.makeText(getActivity(),
                            "Internet Connection not Available",
                            Toast.LENGTH_SHORT).show();
                } else if (Constants.notificationMessages.size() > 0) {

                    // Each ID is flagged true under the key "msg" plus the ID, each with its own
                    // apply; an ID of 42 is stored as msg42.
                    for (int i = 0; i < Constants.notificationMessagesID.size(); i++) {

                        SharedPreferences.Editor myPrefsEditor = myPrefs.edit();
                        myPrefsEditor.putBoolean("msg"
                                + Constants.notificationMessagesID.get(i), true);
                        myPrefsEditor.apply();
                    }
                    MessageAdapter adapter = new MessageAdapter();
                    // The adapter is wrapped so rows animate in from the bottom; the wrapper is
                    // given the grid before being set as its adapter.
                    SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(
                            adapter);
                    swingBottomInAnimationAdapter.setAbsListView(listView);
                    listView.setAdapter(swingBottomInAnimationAdapter);
                    // All messages are now on screen, so the unread counter is reset to zero.
                    AppProperty.messageCount = 0;

                } else {
                    Toast.makeText(getActivity(), "No Messages Found",
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Class to load data into rows
     *
     */
    public class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The other Constants lists are read at the same positions, so each must hold at least
            // as many entries as notificationMessages.
            return Constants.notificationMessages.size();
        }

        @Override
        public Object getItem(int position) {

            // Rows read their data from Constants by position, so no item object is needed.
            return null;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder;
            boolean hasNewMessage;
            // A row is inflated, given the app font and a ViewHolder only when no recycled view is
            // supplied; a recycled row reuses its stored holder and keeps its font.
            if (view == null) {
                view = getActivity().getLayoutInflater().inflate(
                        R.layout.main_rows, parent, false);
                WebServices wsObj = new WebServices();
                try {
                    Typeface font = Typeface
                            .createFromAsset(UILApplication.getAppContext()
                                            .getAssets(),
                                    AppProperty.fontStyle);
                    ViewGroup vg = (ViewGroup) view.findViewById(R.id.mylayout);
                    wsObj.setFont(vg, font);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder = new ViewHolder();

                holder.message = (TextView) view.findViewById(R.id.main_rows_tv1);
                holder.date = (TextView) view.findViewById(R.id.main_rows_tv2);
                holder.new_msg_tv = (TextView) view.findViewById(R.id.new_message_tv);
                holder.layout = (LinearLayout) view.findViewById(R.id.mylayout);
                holder.messageIv = (ImageView) view.findViewById(R.id.main_rows_img1);
                holder.attachmentIv = (ImageView) view.findViewById(R.id.attachment_iv);
                view.setTag(holder);
                try {
                    Typeface font = Typeface.createFromAsset(
                            UILApplication.getAppContext().getAssets(),
                            AppProperty.fontStyle);
                    holder.message.setTypeface(font);
                    holder.new_msg_tv.setTypeface(font);
                    holder.date.setTypeface(font);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder = (ViewHolder) view.getTag();
            }
            try {
                holder.message.setText(Constants.notificationMessages
                        .get(position));

                holder.date.setText(Constants.notificationMessagesDate
                        .get(position));
                // A non-empty attachment ID shows the download icon; an empty one hides it.
                if (!Constants.notificationMessagesAttachment.get(position).isEmpty()) {
                    holder.attachmentIv.setVisibility(View.VISIBLE);
                } else {
                    holder.attachmentIv.setVisibility(View.GONE);
                }
                if (!Constants.notificationMessagesImage.get(position).isEmpty()) {
                    holder.messageIv.setVisibility(View.VISIBLE);
                    // Images load asynchronously through the shared loader with the fragment's
                    // display options.
                    BaseActivity.imageLoader.displayImage(Constants.notificationMessagesImage
                            .get(position), holder.messageIv, options);
                } else {
                    holder.messageIv.setVisibility(View.GONE);
                }
                // The listener is set again on every bind so it captures this row's position, not
                // one from the view's earlier use.
                holder.attachmentIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mSelectedPosition = position;
                        // If checkPermission returns false, nothing is downloaded here;
                        // grandPermission, keyed on the same WRITE_REQUEST code, reads the
                        // mSelectedPosition set above.
                        if (checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                WRITE_REQUEST)) {
                            if (wsObj.isOnline()) {
                                // The name is the current time in milliseconds with a .pdf ending
                                // and is passed as the file name argument.
                                String mimeType = String.valueOf(System.currentTimeMillis() + ".pdf");
                                downloadFileToDownloadFolder(ClientConfig.REST_HOSTNAME +
                                                ClientConfig.merchantPath
                                                + "/DownloadAttachment?attachmentId="
                                                +
                                                Constants.notificationMessagesAttachment.get(position),
                                        mimeType, MessageList.DOWNLOADED_SUCCESSFULLY);

                            } else {
                                wsObj.displayMessage(listView, MessageList.msgNoInternetConn, 0);
                            }
                        }
                    }
                });
                // Read status affects rows only on API 21 and later: false shows the new-message
                // label and true hides it, and both cases use the card6 background. On older
                // devices the label keeps the layout's default visibility.
                if (Build.VERSION.SDK_INT >= 21) {
                    hasNewMessage = Constants.notificationMessagesStatus.get(position);
                    if (!hasNewMessage) {
                        holder.layout.setBackground(UILApplication.getAppContext().getDrawable(R.drawable.card6));
                        holder.new_msg_tv.setVisibility(View.VISIBLE);
                    } else {
                        holder.new_msg_tv.setVisibility(View.GONE);
                        holder.layout.setBackground(UILApplication.getAppContext().getDrawable(R.drawable.card6));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
    }

    /**
     * Caches a row's views so findViewById runs only when the row is first inflated.
     */
    static class ViewHolder {

        TextView message;
        TextView date;
        TextView new_msg_tv;
        ImageView messageIv;
        ImageView attachmentIv;
        LinearLayout layout;
    }
}
