// Replaces the missing BaseFragment (not in the first commit): the base of the catalogue, cart and
// message fragments, written from its subclasses' calls (permissions, downloads, theme backgrounds, font, back).
package com.pellaro.digitalcatalogue.fragment;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.milalor.util.Util;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;

public class BaseFragment extends Fragment {

    protected FirebaseAnalytics mFirebaseAnalytics;

    // Runs after the subclass has set up its views, so the font reaches every text view they hold
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view instanceof ViewGroup) {
            try {
                // Applies the app font to the whole view tree; a failure is only printed, so the
                // screen still appears with default fonts.
                new WebServices().setFont((ViewGroup) view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Answer to a request made by checkPermission; fragments override it
    protected void grandPermission(int requestCode, boolean isGranted) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, which covers every request made by checkPermission since
        // it asks for one permission at a time; an empty result, as when the request is
        // interrupted, counts as denied.
        grandPermission(requestCode, grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    // True when granted; otherwise this fragment asks for it and the answer comes to grandPermission
    public boolean checkPermission(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Asked through the fragment rather than the activity, so the result reaches this
        // fragment's onRequestPermissionsResult and then grandPermission with the same
        // requestCode.
        requestPermissions(new String[]{permission}, requestCode);
        return false;
    }

    // Saves the file in the public Download folder through the system download manager; tells the message when done
    public void downloadFileToDownloadFolder(String url, String fileName, final String message) {
        // The application context outlives the fragment, so the receiver registered below still
        // works if the fragment is gone before the download ends.
        final Context context = requireContext().getApplicationContext();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The file goes to the public Downloads folder under fileName and the system notification
        // stays after completion; the returned id ties the broadcast to this request.
        final long id = manager.enqueue(new DownloadManager.Request(Uri.parse(url)).setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName));
        // One receiver per download; it hears every completion broadcast and ignores those for
        // other ids.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) return;
                // Unregistered on its first matching broadcast, so each call leaves no receiver
                // behind once its download ends.
                c.unregisterReceiver(this);
                Cursor cursor = ((DownloadManager) c.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query().setFilterById(id));
                // A missing row counts as a failure, as does any status other than successful.
                boolean done = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                cursor.close();
                Util.showToast(done ? message : "Download failed");
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    // Back press offered to the fragment first; true when it used it
    public boolean onBackPressed() {
        return false;
    }

    public void setThemeBackground(View view) {
        // Plain themes get the flat shape and gradient themes the gradient drawable; the
        // circular-button method below makes the same choice with round drawables.
        if (!UILApplication.getAppFeatures().isGradient_theme()) {
            view.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.bottom_background_shape));
        } else {
            view.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.login_background_gradient));
        }
    }

    public void setThemeBackgroundCircularButton(View view) {
        if (!UILApplication.getAppFeatures().isGradient_theme()) {
            view.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.round_button_2));
        } else {
            view.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.gradient_round_button_2));
        }
    }
}
