// Replaces the missing BaseActivity (not in the first commit): the base of Login and most screens,
// written from its subclasses' calls (permissions, toasts, theme backgrounds, config, shared clients).
package com.pellaro.digitalcatalogue;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.milalor.util.CryptUtilClientConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;

public class BaseActivity extends AppCompatActivity {

    /**
     * A single static loader shared by every screen; getInstance only returns it, and it must
     * already be initialised before displayImage is used.
     */
    public static ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Created in onCreate, so it is null until super.onCreate has run in a subclass.
     */
    protected APIInterface mApiInterface;
    /**
     * Created when the object is constructed, so unlike mApiInterface it is usable before
     * onCreate.
     */
    protected WebServices webServices = new WebServices();
    protected FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The base address is REST_HOSTNAME directly followed by merchantPath and a slash: a
        // hostname "h/" and a path "m" give "h/m/". Both are read at each onCreate, so a changed
        // ClientConfig reaches every screen created afterwards.
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
    }

    // Answer to a request made by checkPermission / checkPermissionView; screens override it
    protected void grandPermission(int requestCode, boolean isGranted) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result counts, since both helpers ask for a single permission; an empty
        // result array, as after a cancelled request, reports false.
        grandPermission(requestCode, grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    // True when granted; otherwise asks for it and the answer comes to grandPermission
    public boolean checkPermission(Activity activity, String permission, int requestCode) {
        // The check runs against the activity passed in, not necessarily this one.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Returns false at once; the caller has to wait for grandPermission with the same
        // requestCode instead of acting on this return value.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    // As checkPermission, but after an earlier refusal it first explains on the view and asks on "Enable"
    public boolean checkPermissionView(View view, final Activity activity, final String permission, final int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Android answers true here after the user has refused once without choosing not to be
        // asked again; the request then waits until Enable is tapped.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            Snackbar.make(view, getString(R.string.permission_rationale), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.text_enable), v -> ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode))
                    .show();
        } else {
            // On a first request, or after the user chose not to be asked again, the system
            // answers directly, and in the latter case grandPermission receives false without any
            // prompt being shown.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
        // False both when the snackbar is shown and when the request is sent; if Enable is never
        // tapped, grandPermission is never called.
        return false;
    }

    public void showToast(String message) {
        // Uses this activity as the context; like all toasts it has to be shown from the main
        // thread.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showToastCenter(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        // Centres the toast with no offset, unlike the other two helpers, which keep the default
        // position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void setThemeBackground(View view) {
        // The gradient_theme feature flag picks one of two drawables; both are loaded through the
        // application context, not this activity.
        if (!UILApplication.getAppFeatures().isGradient_theme()) {
            view.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.bottom_background_shape));
        } else {
            view.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.login_background_gradient));
        }
    }

    public void setBackgroundCurvedButton(View view) {
        // The same flag as setThemeBackground, but choosing between the two button drawables.
        if (!UILApplication.getAppFeatures().isGradient_theme()) {
            view.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.login_button_background));
        } else {
            view.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.gradient_login_button_background));
        }
    }

    // Gives other resources (e.g. a dialog's) this screen's locale
    public void setLocale(Resources resources) {
        // The passed Resources object is changed in place: only its locale is replaced by this
        // activity's, and the other configuration values stay as they were.
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(getResources().getConfiguration().locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // Applies the client config stored in the database, as SplashScreen does after fetching it
    public void configActivated() {
        // A new DatabaseHelper is opened on every call; getConfig may return null or a marker text
        // instead of a config.
        String config = new DatabaseHelper(this).getConfig();
        // Null, empty, "0" and "Invalid Data Received", the last two case-insensitively, are
        // skipped; only any other text is handed to updateClientConfig.
        if (config != null && !config.isEmpty() && !config.equalsIgnoreCase("0") && !config.equalsIgnoreCase("Invalid Data Received")) {
            try {
                CryptUtilClientConfig.updateClientConfig(config);
            } catch (Exception e) {
                // A failure is only printed, and the screen carries on with whatever ClientConfig
                // holds at that point.
                e.printStackTrace();
            }
        }
    }
}
