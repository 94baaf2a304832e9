/*
 * Runs the sign-in screen and routes the user onward once a login is accepted. On create it
 * refills the login id, password, offline flag and pincode from preferences, may log in
 * automatically, and starts an app-version check. A login runs validateLogin, then
 * validateLoginSync, then onLoginSuccess, then getLatestConfigs, and finally onFinalData. That
 * last step opens MainActivity, reloads the cart for a caller, asks for a new password, or opens
 * the verification screen. State is shared through static AppProperty and ClientConfig fields and
 * the static loginID and password fields, which the nested dialog fragments and background tasks
 * also read and write.
 */
package com.pellaro.digitalcatalogue;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Config;
import com.pellaro.dclist.ConfigResponse;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.dialog.UpdateAppDialog;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.ValidateResponse;
import com.milalor.util.ColorChanger;
import com.milalor.util.CommonUtils;
import com.milalor.util.PreferenceManager;
import com.milalor.util.SelectPincodeDialog;
import com.milalor.util.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implements View.OnClickListener so that onClick can branch on the view id for the login,
 * sign-up, forgot-password and feedback views registered in init.
 */
@SuppressWarnings("ALL")
public class Login extends BaseActivity implements View.OnClickListener {

    /**
     * Set only by showForgotPasswordDialog and kept so that forgotPassword.onPostExecute can close
     * the dialog after a request succeeds.
     */
    DialogFragment forgotPasswordFragment;
    /**
     * Request code matched in grandPermission; a granted permission result with this code retries
     * validateLogin.
     */
    static final private int REQUEST_ID_MULTIPLE_PERMISSIONS = 1220;
    /**
     * A single static WebServices instance, shared with the static nested dialog fragments because
     * they cannot reach the activity's instance fields.
     */
    private static final WebServices wsObj = new WebServices();
    /**
     * Static so that changePassword.onPostExecute can write the new password into the field; both
     * fields are bound in init and stay null until the first onCreate has run.
     */
    public static EditText loginID, password;
    /**
     * isFromCart is overwritten in init only when the "cart" extra is present, so without that
     * extra it keeps whatever value an earlier instance left in this static field.
     */
    public static boolean isFromCart = false, isFromSignUp = false;
    DatabaseHelper dbHelper;

    /**
     * Holds the user id parsed by onLoginSuccess, or the result code of the change-password
     * request; onFinalData branches on it as greater than zero, exactly -2, or anything else.
     */
    int loginResult = 0;
    /**
     * Written on the background thread by forgotPassword.doInBackground and read afterwards in its
     * onPostExecute on the UI thread.
     */
    boolean resultforQuery = false;
    /**
     * Guard for updateDialog: once it is set, no second update dialog is created, and the existing
     * one is only dismissed when the update flag clears.
     */
    UpdateAppDialog newFragment;
    private Context mContext;
    private Button login;
    private AlertDialog.Builder alert;
    ImageView mobileIcon, pwdIcon;
    @BindView(R.id.powered_by_textview)
    TextView mPoweredByTv;
    private ImageView loginIV;
    private Animation mLogoAnimation;
    private FrameLayout mLoginBackground;
    private final String mScreenName = "Login";

    @BindView(R.id.terms_and_conditions_checkbox)
    CheckBox mTermsAndConditionsCheckBox;
    @BindView(R.id.terms_and_conditions_tv)
    TextView mTermsAndConditionsTv;
    /**
     * Shown only when the local database already holds categories; its checked state mirrors
     * AppProperty.loginStatus and the "offlinestatus" preference.
     */
    CheckBox offlineCB;

    /**
     * Filled after the config fetch in getLatestConfigs with the login-screen message from the app
     * features, or hidden when that message is empty.
     */
    private TextView mLoginMessageTv;

    /**
     * Static so that the nested dialog fragments can share it; it picks the gradient or plain
     * login button drawable from the gradient_theme app feature.
     */
    public static void setBackgroundCurvedButtonDialog(View v) {
        if (!UILApplication.getAppFeatures().isGradient_theme()) {
            v.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(),
                    R.drawable.login_button_background));
        } else {
            v.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(),
                    R.drawable.gradient_login_button_background));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_new_gradient);
        // Binding has to come after setContentView and before init, because init reads the bound
        // mTermsAndConditionsCheckBox and mPoweredByTv straight away.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Does all screen setup in a fixed order: views and fonts, then the offline checkbox, then the
     * saved credentials and pincode, then the click listeners, then an auto-login attempt, and
     * last the update check.
     */
    private void init() {
        mContext = this;
        dbHelper = new DatabaseHelper(Login.this);
        try {
            // Kept in its own try block so that a failure while setting the task icon or colour
            // does not stop the rest of the setup.
            wsObj.setTaskIconAndColor(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The portrait lock applies only where the portrait_only boolean resource is true.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (ClientConfig.hideDC) {
            mPoweredByTv.setVisibility(View.GONE);
        }
        // Checked before the auto-login test below, so on entry the "not accepted" branch there is
        // never taken.
        mTermsAndConditionsCheckBox.setChecked(true);
        // The boolean is read only when the extra is present; otherwise the static flag keeps its
        // previous value.
        if (getIntent().hasExtra("cart")) {
            isFromCart = getIntent().getBooleanExtra("cart", false);
        }

        UILApplication application = (UILApplication) this.getApplication();
        Typeface font = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
        ViewGroup myContainer = (ViewGroup) findViewById(R.id.mylayout);
        // Hands the root "mylayout" container and the asset font named by AppProperty.fontStyle to
        // wsObj.setFont.
        wsObj.setFont(myContainer, font);

        // If any step in this block throws, the assignments after it are skipped, including
        // mLoginBackground and mLoginMessageTv, which later code then sees as null.
        try {
            mobileIcon = findViewById(R.id.mobileIcon);
            pwdIcon = findViewById(R.id.passwordIcon);
            mobileIcon.setColorFilter(ContextCompat.getColor(UILApplication.getAppContext(), R.color.app_theme), PorterDuff.Mode.SRC_ATOP);
            pwdIcon.setColorFilter(ContextCompat.getColor(UILApplication.getAppContext(), R.color.app_theme), PorterDuff.Mode.SRC_ATOP);
            mLoginBackground = findViewById(R.id.login_background);
            mLoginMessageTv = findViewById(R.id.login_message_tv);

            // Each icon drawable is turned into a bitmap, recoloured with app_theme through
            // ColorChanger, and set as the image.
            Bitmap bitmapuserIcon = ColorChanger.convertDrawableToBitmap(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.c_user));
            mobileIcon.setImageBitmap(ColorChanger.changeImageColor(bitmapuserIcon, R.color.app_theme));
            Bitmap bitmappwd = ColorChanger.convertDrawableToBitmap(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.c_password));
            pwdIcon.setImageBitmap(ColorChanger.changeImageColor(bitmappwd, R.color.app_theme));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The view ids do not match the roles: udemail holds the login id and udmobile holds
            // the password.
            loginID = (EditText) findViewById(R.id.udemail);
            password = (EditText) findViewById(R.id.udmobile);

            loginID.setHint(getString(R.string.stringmobile));
            password.setHint(getString(R.string.password));

            try {
                offlineCB = (CheckBox) findViewById(R.id.loginStatus);
                PreferenceManager.getUserPreference(Login.this, "offlinestatus", "online");

                // When the static status is already "offline", the box is checked and "offline" is
                // written again to the AppProperty.sharedPreferences file; mode 0 is
                // Context.MODE_PRIVATE.
                if (AppProperty.loginStatus.equals("offline")) {
                    offlineCB.setChecked(true);
                    AppProperty.loginStatus = "offline";
                    SharedPreferences pref = getSharedPreferences(AppProperty.sharedPreferences, 0);
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putString("offlinestatus", "offline");
                    edit.apply();
                } else {
                    offlineCB.setChecked(false);
                }
                // Going offline needs a cached catalogue, so the box is visible only when
                // categories exist. Under the is_pos feature it is forced on, and because the
                // listener is attached only afterwards, loginStatus changes only when
                // validateLogin reads the box.
                if (dbHelper.getCategoryCount() > 0) {
                    offlineCB.setVisibility(View.VISIBLE);
                    if (Util.hasFeatureShow(getString(R.string.is_pos))) {
                        offlineCB.setChecked(true);
                    }
                } else {
                    offlineCB.setVisibility(View.GONE);
                }
                // Every toggle updates AppProperty.loginStatus and the "offlinestatus" preference
                // together, so the two never disagree after user input.
                offlineCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            AppProperty.loginStatus = "offline";
                            SharedPreferences pref = getSharedPreferences(AppProperty.sharedPreferences, 0);
                            SharedPreferences.Editor edit = pref.edit();
                            edit.putString("offlinestatus", "offline");
                            edit.apply();
                        } else {
                            AppProperty.loginStatus = "online";
                            SharedPreferences pref = getSharedPreferences(AppProperty.sharedPreferences, 0);
                            SharedPreferences.Editor edit = pref.edit();
                            edit.putString("offlinestatus", "online");
                            edit.apply();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These are the values onFinalData saves after a successful login; on first run the
            // empty defaults leave the fields blank, and that blocks auto-login below.
            loginID.setText(PreferenceManager.getUserPreference(Login.this, "loginid", ""));
            password.setText(PreferenceManager.getUserPreference(Login.this, "password", ""));
            AppProperty.userPincode = PreferenceManager.getUserPreference(Login.this, "userselectedpincode", "");
            // The pincode prompt appears only when the client config asks for a user pincode and
            // none has been stored yet.
            if (ClientConfig.showuserpincode && AppProperty.userPincode.isEmpty()) {
                showSelectPincodeDialog();
            }

            login = (Button) findViewById(R.id.login);
            // Each view is checked for null before a listener is attached, so a layout that lacks
            // one of these views does not fail here.
            if (login != null)
                login.setOnClickListener(this);


            Button signup = (Button) findViewById(R.id.newUser);
            if (signup != null) {
                signup.setVisibility(View.VISIBLE);
                signup.setOnClickListener(this);
            }

            TextView forgotpwd = (TextView) findViewById(R.id.forgotPwd);

            if (forgotpwd != null)
                forgotpwd.setOnClickListener(this);

            TextView subscrib = (TextView) findViewById(R.id.feedback);
            if (subscrib != null)
                subscrib.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        final String EULA_PREFIX = "eula";
        SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        prefs.getBoolean(EULA_PREFIX + Util.getVersionCode(), false);

        // Auto-login with the stored credentials unless the user just logged out
        if (!mTermsAndConditionsCheckBox.isChecked()) {
            Toast.makeText(getApplicationContext(), "Terms and conditions not accepted", Toast.LENGTH_SHORT).show();
        } else if (!isFromCart && !loginID.getText().toString().equals("")) {
            if (wsObj.isInternetOn()) {
                if (!loginID.getText().toString().equals("") && !password.getText().toString().equals("")) {
                    if (!AppProperty.logout) {
                        validateLogin();
                    }
                }
            } else {
                // With no connection, auto-login still runs for a POS build with a cached
                // catalogue while wsObj.isOnline is false; there the offline box was forced on
                // earlier, so validateLogin checks the local credentials.
                if (Util.hasFeatureShow(getString(R.string.is_pos)) && dbHelper.getCategoryCount() > 0 && !wsObj.isOnline()) {
                    if (!AppProperty.logout) {
                        validateLogin();
                    }
                } else {
                    wsObj.displayMessage(loginID, "Internet connection Not Available, Please Try Again Later", 1);
                }
            }
        }
        // Tapping the terms text opens the EULA dialog.
        mTermsAndConditionsTv.setOnClickListener(v -> new Eula(Login.this).show());
        setBackgroundCurvedButton(login);
        setThemeBackground(mLoginBackground);
        // The version check runs only when online; its result may open the update dialog through
        // verifyMerchant.
        if (wsObj.isOnline()) {
            new verifyMerchant().execute();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback:
                CommonUtils.showFeedbackAlert(Login.this, 1);
                break;
            case R.id.login:
                // An empty login id or password shakes that field for 700 ms and shows a message,
                // and the inner break leaves the switch without calling validateLogin.
                if (wsObj.isInternetOn()) {
                    if (loginID.getText().toString().equals("")) {
                        YoYo.with(Techniques.Tada)
                                .duration(700)
                                .playOn(findViewById(R.id.udemail));
                        wsObj.displayMessage(loginID, "Invalid Login ID", 1);
                        break;
                    } else if (password.getText().toString().equals("")) {
                        YoYo.with(Techniques.Tada)
                                .duration(700)
                                .playOn(findViewById(R.id.udmobile));
                        wsObj.displayMessage(loginID, "Invalid Password", 1);
                        break;
                    } else {
                        // When real-time location is on, any scheduled "location_task" work is
                        // cancelled before the new login starts.
                        if (AppProperty.realTimeLocation) {
                            WorkManager.getInstance().cancelAllWorkByTag("location_task");
                        }
                        validateLogin();
                    }
                } else {
                    wsObj.displayMessage(loginID, "Internet connection Not Available, Please Try Again Later", 1);
                }
                break;
            case R.id.newUser:
                // AppProperty.clickedOn is set to "create" before CustomerDetails is opened.
                AppProperty.clickedOn = "create";
                startActivity(new Intent(Login.this, CustomerDetails.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.forgotPwd:
                showForgotPasswordDialog();
                break;
            default:
                break;
        }
    }



    /**
     * Reads the offline box on every call, so the box's current state decides the mode, not the
     * value restored earlier. Precondition: init must have bound offlineCB and both text fields.
     */
    private void validateLogin() {
        boolean isChecked = offlineCB.isChecked();
        String logindata = loginID.getText().toString();
        String pwddata = password.getText().toString();

        if (isChecked) {
            AppProperty.loginStatus = "offline";
        } else {
            AppProperty.loginStatus = "online";
        }
        if (mTermsAndConditionsCheckBox.isChecked()) {
            if (UILApplication.getAppFeatures().isEnable_IMEI_restriction()) {
                Util.getImei();
                validateLoginSync(logindata, pwddata);
            } else {
                validateLoginSync(logindata, pwddata);
            }

        } else {
            Toast.makeText(getApplicationContext(), "Terms and conditions not accepted", Toast.LENGTH_SHORT).show();
        }
    }

    private void validateLoginSync(final String logindata, final String pwddata) {
        // Offline mode validates against the credentials cached in the local database
        if (AppProperty.loginStatus.equalsIgnoreCase("offline")) {
            // GetLoginCredenetials returns the cached response JSON. Gson gives null for a null
            // string, and onLoginSuccess treats a null result as a connection error.
            String json = dbHelper.GetLoginCredenetials(logindata, pwddata);
            onLoginSuccess(new Gson().fromJson(json, ValidateResponse.class), logindata, pwddata);
        } else {
            // The progress dialog opened here is closed in both Retrofit callbacks, so it never
            // outlives the request.
            Util.showProgressDialog(getSupportFragmentManager());
            // The base URL is the REST host with the merchant path and a trailing slash added; for
            // example, a host "H/" and a path "M" give "H/M/".
            Retrofit retrofit = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath));
            APIInterface apiInterface = retrofit.create(APIInterface.class);
            // The device id sent stays 0 unless the IMEI-restriction feature is on.
            long imei = 0;
            if (UILApplication.getAppFeatures().isEnable_IMEI_restriction())
                imei = Util.getImei();
            // Sends the login id, the password, the stored "gcmkey" (empty if none), the platform
            // "Android", the app version code, a fixed 0 and the device id; the callbacks run on
            // the main thread.
            apiInterface.loginValidation(logindata, pwddata, PreferenceManager.getUserPreference(
                    UILApplication.getAppContext(), "gcmkey", ""),
                    "Android", String.valueOf(Util.getVersionCode()), 0, imei).enqueue(new Callback<ValidateResponse>() {
                @Override
                public void onResponse(Call<ValidateResponse> call, Response<ValidateResponse> response) {
                    // Retrofit leaves the body null for a non-2xx reply, and onLoginSuccess then
                    // shows the connection error toast.
                    ValidateResponse result = response.body();
                    // Session data is taken from the response headers before the body is handled,
                    // so it is in place before the config request and the screens that follow.
                    Util.setSession(response.headers());
                    Util.removeCustomProgressDialog();
                    onLoginSuccess(result, logindata, pwddata);
                }

                @Override
                public void onFailure(Call<ValidateResponse> call, Throwable t) {
                    Util.removeCustomProgressDialog();
                    // A null view is passed, so wsObj shows the failure message without tying it
                    // to a field.
                    wsObj.displayMessage(null, t.getMessage(), 1);
                }
            });
        }
    }

    private void onLoginSuccess(ValidateResponse result, String logindata, String pwddata) {
        // A result is accepted only when its status equals "success", ignoring case; the user id
        // is parsed into loginResult, which onFinalData later branches on.
        if (result != null && result.getStatus().equalsIgnoreCase("success")) {
            loginResult = Integer.parseInt(result.getData().getUserId());
            Util.setLoginData(result, pwddata);
            // The response JSON is cached for offline login only while online, so a login checked
            // against the cache does not write the cache again.
            if (wsObj.isOnline()) {
                Util.saveLoginDataOffline(logindata, pwddata, new Gson().toJson(result));
            }
            // Navigation does not happen here; getLatestConfigs continues to onFinalData from its
            // callback.
            getLatestConfigs(result, logindata, pwddata);
        } else if (result != null && result.getMessage() != null) {
            String errorMessage = result.getMessage();
            // A message about host resolution is reduced to a plain "Error" toast instead of being
            // shown in full.
            if (errorMessage.contains("Unable to resolve host")) {
                showToastCenter("Error");
            } else {
                // When the server reports a wrong id or password and the IMEI restriction is on,
                // the message shown also mentions the device id.
                if (errorMessage.equalsIgnoreCase(getString(R.string.invalid_login_id_or_password))) {
                    if (UILApplication.getAppFeatures().isEnable_IMEI_restriction()) {
                        showToastCenter(getString(R.string.invalid_login_id_or_password_or_device_id));
                    } else {
                        showToastCenter(errorMessage);
                    }
                } else {
                    showToastCenter(errorMessage);
                }
            }

        } else {
            Toast.makeText(this, MessageList.msgErrorinConn, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Branches on loginResult: a positive value is a signed-in user, -2 means approval or
     * verification is still pending, and any other value is a rejected login. Any exception is
     * caught and printed.
     */
    private void onFinalData(ValidateResponse result, String logindata, String pwddata) {
        try {
            if (loginResult > 0) {
                // Saved so that the next launch can prefill the fields and log in automatically
                // from init.
                PreferenceManager.setUserPreference(Login.this, "loginid", loginID.getText().toString());
                PreferenceManager.setUserPreference(Login.this, "password", pwddata);

                // A buyer status of "PwdReset" shows the change-password dialog instead of
                // navigating; after a successful change, changePassword calls validateLogin again.
                if (AppProperty.buyerstatus.equalsIgnoreCase("PwdReset")) {
                    showChangePasswordDialog();
                } else {
                    // Coming from the cart after sign-up, the cached home and cart fragments are
                    // dropped and MainActivity is restarted; coming from the cart otherwise,
                    // loadOrders reloads the cart and returns RESULT_OK to the caller.
                    if (isFromCart) {
                        if (isFromSignUp) {
                            MainActivity.fragment_home = null;
                            MainActivity.queryCartFragment = null;
                            refreshData();
                            Intent i;
                            if (!(ClientConfig.merchantPath.equalsIgnoreCase("3E"))) {
                                i = new Intent(Login.this, MainActivity.class);
                            } else {
                                i = new Intent(Login.this, MainActivity.class);
                            }
                            // CLEAR_TOP together with NEW_TASK puts MainActivity on top with any
                            // activities above it cleared.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else {
                            loadOrders();
                        }
                    } else {
                        // A normal login clears the cached catalogue first, so MainActivity loads
                        // fresh data. This activity then finishes, so Back does not return to it.
                        refreshData();
                        Intent i;
                        if (!(ClientConfig.merchantPath.equalsIgnoreCase("3E"))) {
                            i = new Intent(Login.this, MainActivity.class);
                        } else {
                            i = new Intent(Login.this, MainActivity.class);
                        }
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        this.finish();
                    }
                }
            } else if (loginResult == -2) {
                if (!ClientConfig.loginVerifyCode) {
                    wsObj.displayMessage(loginID, "Thank you for registering with us! Your approval is pending with the admin and will be confirmed shortly", 1);
                } else {
                    // The login id and password are stored in AppProperty so that the verification
                    // screen can use them.
                    AppProperty.buyerLoginID = result.getData().getLoginId();
                    AppProperty.buyerpassword = pwddata;
                    Intent intent = new Intent(Login.this, CustomerDetails.class);
                    intent.putExtra("verify", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }

            } else {
                // Zero and other non-positive values, apart from -2, are reported as invalid
                // credentials, with the device-id wording when the IMEI restriction is on.
                if (UILApplication.getAppFeatures().isEnable_IMEI_restriction()) {
                    wsObj.displayMessage(loginID, getString(R.string.invalid_login_id_or_password_or_device_id), 1);
                } else {
                    wsObj.displayMessage(loginID, getString(R.string.invalid_login_id_or_password), 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the home screen instead of returning to an earlier screen; super.onKeyDown
        // still runs afterwards, so the default Back handling follows.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(home);
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Called by the ChangePasswordFragment submit button only after the two new passwords match.
     */
    public void changePwd() {
        if (wsObj.isInternetOn()) {
            new changePassword().execute();
        } else {
            wsObj.displayMessage(loginID, getString(R.string.no_internet_message), 1);
        }
    }

    /**
     * Calls wsObj.changePasswordRequest off the UI thread and writes its result code into
     * loginResult.
     */
    public class changePassword extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getSupportFragmentManager());

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Reset first so that an exception in the request leaves 0, which shows "Login
                // Error!".
                loginResult = 0;
                loginResult = wsObj.changePasswordRequest();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                Util.removeCustomProgressDialog();
                // A connection failure flagged in AppProperty.socketException takes precedence
                // over the result code.
                if (!AppProperty.socketException) {
                    if (loginResult == -1) {
                        wsObj.displayMessage(loginID, "Error updating Password", 1);
                    } else if (loginResult > 0) {
                        wsObj.displayMessage(loginID, "Password changed Successfully!", 1);
                        // The confirmed password goes into the field so that validateLogin signs
                        // in again with it right after the dialog closes.
                        Login.password.setText(AppProperty.confirmPwd);
                        ChangePasswordFragment.dismissDialog();
                        validateLogin();
                    } else {
                        wsObj.displayMessage(loginID, "Login Error!", 1);
                    }
                } else {
                    wsObj.displayMessage(loginID, MessageList.msgErrorinConn, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Uses the platform fragment manager because ChangePasswordFragment extends
     * android.app.DialogFragment.
     */
    void showChangePasswordDialog() {
        ChangePasswordFragment.newInstance("Alert").show(getFragmentManager(), "dialog");

    }

    // The pincode the user shops from, typed or chosen from the merchant's list; kept as "userselectedpincode"
    void showSelectPincodeDialog() {
        final SelectPincodeDialog pincodeDialog = new SelectPincodeDialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        // Typing any text clears the autocomplete choice, so the two inputs do not both hold a
        // value.
        pincodeDialog.setOnTextChangeListener((s, start, before, count) -> {
            if (s.length() > 0) {
                pincodeDialog.autocomplete_pincode.setText("");
            }
        }).setOnCancelClickListener(SelectPincodeDialog::dismiss).setOnOkClickListener(dialog -> {
            // The typed text takes priority, and the autocomplete text is used only when nothing
            // was typed.
            String pincode = dialog.getMessage().trim();
            if (pincode.isEmpty()) {
                pincode = dialog.autocomplete_pincode.getText().toString().trim();
            }
            // With both inputs empty a prompt is shown and the dialog stays open.
            if (pincode.isEmpty()) {
                Toast.makeText(Login.this, getString(R.string.select_pincode_title), Toast.LENGTH_SHORT).show();
                return;
            }
            PreferenceManager.setUserPreference(Login.this, "userselectedpincode", pincode);
            AppProperty.userPincode = pincode;
            dialog.dismiss();
        }).show();
    }

    /**
     * Calls allowModify on this activity from its submit button after checking the mobile number.
     */
    void showForgotPasswordDialog() {
        forgotPasswordFragment = ModifyFragment.newInstance("Alert");
        forgotPasswordFragment.show(getFragmentManager(), "dialog");
    }

    public void allowModify() {
        if (wsObj.isInternetOn()) {
            new forgotPassword().execute();
        } else {
            wsObj.displayMessage(loginID, getString(R.string.no_internet_message), 1);
        }
    }

    private PackageInfo getPackageInfo() {
        PackageInfo pi = null;
        try {
            pi = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * Sends the number stored in AppProperty.buyerfploginid through wsObj.forgotPassword on a
     * background thread.
     */
    class forgotPassword extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getSupportFragmentManager());

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            resultforQuery = wsObj.forgotPassword();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Util.removeCustomProgressDialog();
            // A connection failure is reported first. On success the OTP message is shown and the
            // dialog is closed; otherwise an invalid-number toast appears in the centre of the
            // screen.
            if (AppProperty.socketException) {
                wsObj.displayMessage(loginID, MessageList.msgErrorinConn, 1);
            } else if (resultforQuery) {
                Toast toast = Toast.makeText(Login.this, getString(R.string.login_otp_message), 1);
                toast.show();
                forgotPasswordFragment.dismiss();
            } else {
                Toast toast = Toast.makeText(Login.this, getString(R.string.invalid_mobile_number), 1);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * The static frag field holds the most recently created instance, so changePassword can close
     * it through dismissDialog without a reference to it.
     */
    public static class ChangePasswordFragment extends DialogFragment {
        static ChangePasswordFragment frag;


        public static ChangePasswordFragment newInstance(String title) {
            frag = new ChangePasswordFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            frag.setArguments(args);
            return frag;
        }

        /**
         * Does nothing when no instance has been created yet.
         */
        public static void dismissDialog() {
            if (frag != null)
                frag.dismiss();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            @SuppressWarnings("null")
            final LinearLayout content = (LinearLayout) inflater.inflate(R.layout.changepassword, null);
            final EditText loginId = (EditText) content.findViewById(R.id.loginID);
            final EditText newPwd = (EditText) content.findViewById(R.id.newpwd);
            final EditText confirmPwd = (EditText) content.findViewById(R.id.confirmpwd);
            final Button submit = (Button) content.findViewById(R.id.submit);
            setBackgroundCurvedButtonDialog(submit);


            // The login id field is prefilled from AppProperty.buyerLoginID.
            loginId.setText(AppProperty.buyerLoginID);

            Typeface font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            ViewGroup myContainer = (ViewGroup) content.findViewById(R.id.mylayout);
            wsObj.setFont(myContainer, font);
            try {
                Typeface fontStyle = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                submit.setTypeface(fontStyle);
                newPwd.setTypeface(fontStyle);
                confirmPwd.setTypeface(fontStyle);

            } catch (Exception e) {
                e.printStackTrace();
            }

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both values are trimmed, so "abc " and "abc" count as a match. They are kept
                    // in AppProperty because changePassword reads confirmPwd after the request.
                    AppProperty.newPwd = newPwd.getText().toString().trim();
                    AppProperty.confirmPwd = confirmPwd.getText().toString().trim();
                    if (AppProperty.newPwd.equals(AppProperty.confirmPwd)) {
                        ((Login) getActivity()).changePwd();
                    } else {
                        Toast.makeText(UILApplication.getAppContext(), "Passwords do not Match!!", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // On Lollipop and later the dialog uses the Material light alert theme; older versions
            // use the default builder theme.
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    ? new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert)
                    : new AlertDialog.Builder(getActivity())).setView(content)
                    .create();

        }
    }

    /**
     * Collects the mobile number for a forgotten password and passes it to the activity through
     * allowModify.
     */
    public static class ModifyFragment extends DialogFragment {
        public static ModifyFragment newInstance(String title) {
            ModifyFragment frag = new ModifyFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            @SuppressWarnings("null")
            final LinearLayout content = (LinearLayout) inflater.inflate(R.layout.forgotpassword, null);
            final EditText buyerMobile = (EditText) content.findViewById(R.id.buyerfpMobile);
            final Button cancel = (Button) content.findViewById(R.id.Cancel);
            final Button submit = (Button) content.findViewById(R.id.submit);

            setBackgroundCurvedButtonDialog(cancel);
            setBackgroundCurvedButtonDialog(submit);

            try {
                Typeface fontStyle = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                ViewGroup myContainer = (ViewGroup) content.findViewById(R.id.mylayout);
                wsObj.setFont(myContainer, fontStyle);
                Typeface letterApp = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                cancel.setTypeface(letterApp);
                submit.setTypeface(letterApp);
                buyerMobile.setTypeface(letterApp);


            } catch (Exception e) {
                e.printStackTrace();
            }

            submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Anything shorter than 10 characters is rejected; for example, a 9-digit
                    // number shows the invalid-number message and makes no request.
                    if (buyerMobile.getText().toString().equals("") || buyerMobile.getText().toString().length() < 10)
                        wsObj.displayMessage(null, getString(R.string.invalid_mobile_number), 2);
                    else {
                        // The number is kept in a static field for the forgotPassword background
                        // task to read.
                        AppProperty.buyerfploginid = buyerMobile.getText().toString();
                        ((Login) getActivity()).allowModify();
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    ? new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert)
                    : new AlertDialog.Builder(getActivity())).setView(content)
                    .create();

        }

    }

    public void onClickBizmate(View v) {
        // Passes AppProperty.web to Util.openWebPageAboutUs.
        Util.openWebPageAboutUs(AppProperty.web, Login.this);
    }

    /**
     * Clears the static cart, product, category, department and promo caches and resets
     * AppProperty.logout, so that a later launch may log in automatically again; the user profile
     * is then saved.
     */
    private void refreshData() {
        AppProperty.orderedCart.clear();
        QueryCartFragment.itemData.clear();
        AppProperty.nextaurantCartData.clear();
        Constants.productsnew.clear();
        Constants.productsToDisplay.clear();
        AppProperty.logout = false;
        AppProperty.mCategoryList.clear();
        AppProperty.departments.clear();
        AppProperty.mSubCategoryList.clear();
        AppProperty.promos.clear();
        PreferenceManager.saveUserProfile();
    }

    @Override
    protected void onStart() {
        // FLAG_SECURE is cleared before super.onStart, so screenshots and recents previews of this
        // screen are allowed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onStart();
    }

    /**
     * Acts only when the database holds cart rows: an empty in-memory cart is loaded by
     * LoadCartData, and otherwise RESULT_OK is returned at once. With no rows the activity stays
     * open.
     */
    private void loadOrders() {
        try {
            dbHelper = new DatabaseHelper(Login.this);
            int count = dbHelper.getCartCount();
            if (count > 0) {
                if (AppProperty.orderedCart.size() < 1) {
                    new LoadCartData().execute();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In the background it fetches the products referenced by the cart; afterwards it rewrites
     * each cart item's prices and amount from that data and stores them again.
     */
    public class LoadCartData extends AsyncTask<Void, Void, Void> {
        int count = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getSupportFragmentManager());
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                dbHelper = new DatabaseHelper(Login.this);
                // getCartData returns the row count, and the loop below reads
                // AppProperty.orderedCart straight after the call.
                count = dbHelper.getCartData();
                if (count > 0) {
                    Constants.cart_products.clear();
                    if (AppProperty.orderedCart.size() > 0) {
                        // Collects each product id once across all orders and joins them with
                        // commas; ids 5, 7 and 5 give "5,7".
                        ArrayList<String> ids = new ArrayList<>();
                        String cart_ids = "";
                        for (int index = 0; index < AppProperty.orderedCart.size(); index++) {
                            int id = AppProperty.orderedCart.keyAt(index);
                            for (Cart item : AppProperty.orderedCart.get(id).getCarts()) {
                                if (!ids.contains(String.valueOf(item.getCartProductId()))) {
                                    ids.add(String.valueOf(item.getCartProductId()));
                                }
                            }
                        }
                        for (String item : ids) {
                            if (cart_ids.isEmpty()) {
                                cart_ids = item;
                            } else {
                                cart_ids += "," + item;
                            }
                        }
                        if (!cart_ids.isEmpty()) {
                            wsObj.getAllProductsByIds(cart_ids);
                        }
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("DefaultLocale")
        @SuppressWarnings("WrongThread")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The result is set and finish is called first, but the method keeps running, so the
            // price refresh below still completes before the activity is destroyed.
            setResult(RESULT_OK);
            finish();
            Util.removeCustomProgressDialog();
            AppProperty.orderedLoadCart.clear();


            // The stored order price of each loaded product is updated to its getPriceToShow
            // value.
            for (Product pro : Constants.productsToDisplay) {
                dbHelper.updateOrderPrice(String.valueOf(pro.getProductId()), pro.getPriceToShow());
            }
            // Refresh cart prices and amounts from the freshly loaded product data
            for (int index = 0; index < AppProperty.orderedCart.size(); index++) {
                float tempPrice = 0;
                ArrayList<Cart> cartData = new ArrayList<>();
                int id = AppProperty.orderedCart.keyAt(index);

                OrderedCart orderedCart = AppProperty.orderedCart.get(id);
                for (Cart item : orderedCart.getCarts()) {
                    tempPrice = 0;
                    // For every cart item all loaded products are scanned; responseItems is
                    // rebuilt for each product from Constants.productData, and is empty when that
                    // map has no entry.
                    ArrayList<ProductData> responseItems = null;
                    for (Product pro : Constants.productsToDisplay) {
                        if (Constants.productData.get(pro.getProductId()) != null)
                            responseItems = new ArrayList<>(Constants.productData.get(pro.getProductId()));
                        else
                            responseItems = new ArrayList<>();

                        // For the matching product, each ProductData entry writes prices 1 to 7 in
                        // turn; a zero price or a read error becomes an empty string, and when
                        // there are several entries the last one wins.
                        if (item.getCartProductId() == pro.getProductId()) {
                            for (int k = 0; k < responseItems.size(); k++) {
                                try {
                                    if (responseItems.get(k).getPrice1() == 0.00 && responseItems.get(k).getPrice1() == 0.00 && responseItems.get(k).getPrice1() == 0.00) {
                                        item.setCartPrice1("");
                                    } else {
                                        item.setCartPrice1(Util.format(responseItems.get(k).getPrice1()));
                                    }
                                } catch (Exception ex) {
                                    item.setCartPrice1("");
                                }
                                try {
                                    if (responseItems.get(k).getPrice2() == 0.00 && responseItems.get(k).getPrice2() == 0.00 && responseItems.get(k).getPrice2() == 0.00) {
                                        item.setCartPrice2("");
                                    } else {
                                        item.setCartPrice2(Util.format(responseItems.get(k).getPrice2()));
                                    }
                                } catch (Exception ex) {
                                    item.setCartPrice2("");
                                }
                                try {
                                    if (responseItems.get(k).getPrice3() == 0.00 && responseItems.get(k).getPrice3() == 0.00 && responseItems.get(k).getPrice3() == 0.00) {
                                        item.setCartPrice3("");
                                    } else {
                                        item.setCartPrice3(Util.format(responseItems.get(k).getPrice3()));
                                    }
                                } catch (Exception ex) {
                                    item.setCartPrice3("");
                                }
                                try {
                                    if (responseItems.get(k).getPrice4() == 0.00 && responseItems.get(k).getPrice4() == 0.00 && responseItems.get(k).getPrice4() == 0.00) {
                                        item.setCartPrice4("");
                                    } else {
                                        item.setCartPrice4(Util.format(responseItems.get(k).getPrice4()));
                                    }
                                } catch (Exception ex) {
                                    item.setCartPrice4("");
                                }
                                try {
                                    if (responseItems.get(k).getPrice5() == 0.00 && responseItems.get(k).getPrice5() == 0.00 && responseItems.get(k).getPrice5() == 0.00) {
                                        item.setCartPrice5("");
                                    } else {
                                        item.setCartPrice5(Util.format(responseItems.get(k).getPrice5()));
                                    }
                                } catch (Exception ex) {
                                    item.setCartPrice5("");
                                }
                                try {
                                    if (responseItems.get(k).getPrice6() == 0.00 && responseItems.get(k).getPrice6() == 0.00 && responseItems.get(k).getPrice6() == 0.00) {
                                        item.setCartPrice6("");
                                    } else {
                                        item.setCartPrice6(Util.format(responseItems.get(k).getPrice6()));
                                    }
                                } catch (Exception ex) {
                                    item.setCartPrice6("");
                                }

                                try {
                                    if (responseItems.get(k).getPrice7() == 0.00 && responseItems.get(k).getPrice7() == 0.00 && responseItems.get(k).getPrice7() == 0.00) {
                                        item.setCartPrice7("");
                                    } else {
                                        item.setCartPrice7(Util.format(responseItems.get(k).getPrice7()));
                                    }
                                } catch (Exception ex) {
                                    item.setCartPrice7("");
                                }

                                // The amount is price 1 times the quantity. tempPrice is reset for
                                // each item but adds up across entries; price "12.50" with
                                // quantity "2" and one entry gives 25.00.
                                String pr1 = item.getCartPrice1();
                                if (!pr1.equals("")) {
                                    tempPrice += (Float.parseFloat(pr1) * Float.parseFloat(item.getCartQty()));
                                }

                                item.setCartAmount(Util.format(tempPrice));
                            }
                        }
                    }
                    // The item is added even when no product matched, so it keeps its old prices.
                    cartData.add(item);
                    AppProperty.productInfo.put(id, cartData);
                }

                // The rebuilt list is written to the database with a 0.00 value, and the order is
                // replaced by a new OrderedCart that keeps its original tax type.
                dbHelper.updateData(String.format("%d", id), 0.00, AppProperty.productInfo.get(id));
                AppProperty.orderedCart.remove(id);
                AppProperty.orderedCart.put(id, new OrderedCart(cartData, orderedCart.getTaxType()));
            }

            // The cart is read from the database again once every order has been rewritten.
            dbHelper.getCartData();
        }
    }

    @Override
    protected void grandPermission(int requestCode, boolean isGranded) {
        if (isGranded) {
            if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS) {
                validateLogin();
            }
        }
    }

    /**
     * The same listener receives both OK and Cancel, so it must check the button argument to tell
     * them apart.
     */
    public void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
                : new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setPositiveButton("OK", okListener).setNegativeButton("Cancel", okListener)
                .create().show();
    }

    private void updateApp() {
        if (AppProperty.updateAvailable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                alert = new AlertDialog.Builder(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                alert = new AlertDialog.Builder(mContext);
            }
            alert.setTitle(getString(R.string.new_version_available));
            alert.setMessage(getString(R.string.update_message));
            alert.setCancelable(false);
            setLocale(alert.getContext().getResources());
            alert.setPositiveButton(getString(R.string.update_positive_button), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    String uri = ClientConfig.playStorePath;
                    if ("pinkoimpex".equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.createif))) {
                        uri = "market://details?id=com.pellaro.creatif";
                    } else if ("pinkoimpex".equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.blanksonline))) {
                        uri = "market://details?id=com.pellaro.blanksonline";
                    }
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(uri));
                        startActivityForResult(intent, 1);
                    } catch (Exception ex) {
                    }
                }
            });
            if (!AppProperty.forcedUpdate)
                alert.setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            dialog.dismiss();
                        } catch (Exception ex) {
                        }
                    }
                });
            alert.show();
        }
    }

    public void updateDialog() {
        // Creates the dialog only once and only when an update is flagged; if the dialog exists
        // and the flag has cleared, it is dismissed allowing state loss.
        if (newFragment == null && AppProperty.updateAvailable) {
            newFragment = UpdateAppDialog.newInstance(new UpdateAppDialog.DialogDissmissListener() {
                @Override
                public void onPositive() {
                    // Starts from ClientConfig.playStorePath and swaps in a fixed store URI when
                    // either of two string resources equals a fixed value.
                    String uri = ClientConfig.playStorePath;
                    if ("pinkoimpex".equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.createif))) {
                        uri = "market://details?id=com.pellaro.creatif";
                    } else if ("pinkoimpex".equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.blanksonline))) {
                        uri = "market://details?id=com.pellaro.blanksonline";
                    }
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(uri));
                        // Request code 1 makes onActivityResult run verifyMerchant again when the
                        // user comes back from the store.
                        startActivityForResult(intent, 1);
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onNegative() {
                    try {
                        // Any exception from dismiss is swallowed, so a tap after the state is
                        // saved does not crash.
                        newFragment.dismiss();
                    } catch (Exception ex) {
                    }
                }
            });
            newFragment.show(getSupportFragmentManager(), "dialog");
        } else if (newFragment != null) {
            if (!AppProperty.updateAvailable) {
                newFragment.dismissAllowingStateLoss();
            }
        }
    }

    public void doPositiveClick() {
        // args is a new empty Bundle, so getInt always returns the default 0 here.
        Bundle args = new Bundle();
        if (MainActivity.activity != null)
            try {
                MainActivity.activity.dismissDialog(args.getInt("title", 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        // The version check runs again only when online.
        if (wsObj.isOnline()) {
            new verifyMerchant().execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1, the store launch from the update dialogs, starts another version check.
        if (requestCode == 1) {
            if (wsObj.isOnline()) {
                new verifyMerchant().execute();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs wsObj.getLatestAppVersion in the background. False, including after an exception, shows
     * the connection error; true with AppProperty.updateAvailable set opens updateDialog.
     */
    public class verifyMerchant extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                return wsObj.getLatestAppVersion();
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (!result) {
                    showToast(MessageList.msgErrorinConn);
                } else if (AppProperty.updateAvailable) {
                    updateDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // Fetches the merchant's client config, then continues the login flow whatever the outcome
    private void getLatestConfigs(final ValidateResponse validateResponse, final String logindata, final String pwddata) {
        // Always sends "0" as the version number and asks for the "client" config of the
        // lowercased merchant path.
        String mVersionNumber = "0";
        APIInterface apiInterface = APIClient.getClient(APIClient.CONFIG_BASE_URL).create(APIInterface.class);
        apiInterface.getConfig(ClientConfig.merchantPath.toLowerCase(), mVersionNumber, "client").enqueue(new Callback<ConfigResponse>() {
            @Override
            public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
                ConfigResponse apiResponse = response.body();
                // The config is stored only for a 200 reply with status "success" and a non-empty
                // message that parses to a non-empty config list; configActivated runs on every
                // path, success or not.
                if (response.code() == 200) {
                    if (apiResponse != null) {
                        if (apiResponse.getStatus().equalsIgnoreCase("success")) {
                            if (apiResponse.getMessage() != null && !apiResponse.getMessage().isEmpty()) {
                                Config config = new Gson().fromJson(apiResponse.getMessage(), Config.class);
                                if (!config.getConfig().isEmpty()) {
                                    dbHelper.insertConfig(config.getConfig(), config.getVersion());
                                }
                            }
                        }
                        configActivated();
                    } else {
                        configActivated();
                    }
                } else {
                    // For a non-200 reply both hostnames fall back to AppProperty.DEFAULT_HOST,
                    // and this happens after configActivated has run.
                    configActivated();
                    ClientConfig.APP_HOSTNAME = AppProperty.DEFAULT_HOST;
                    ClientConfig.REST_HOSTNAME = AppProperty.DEFAULT_HOST;
                }

                // Read after configActivated, so the message reflects the features just applied.
                if (!TextUtils.isEmpty(UILApplication.getAppFeatures().getLogin_screen_message())) {
                    mLoginMessageTv.setVisibility(View.VISIBLE);
                    mLoginMessageTv.setText(UILApplication.getAppFeatures().getLogin_screen_message());
                } else {
                    mLoginMessageTv.setVisibility(View.GONE);
                }

                // onFinalData runs on both success and failure paths, so a failed config fetch
                // never blocks the login.
                onFinalData(validateResponse, logindata, pwddata);

            }

            @Override
            public void onFailure(Call<ConfigResponse> call, Throwable t) {
                configActivated();
                onFinalData(validateResponse, logindata, pwddata);
            }
        });
    }
}
