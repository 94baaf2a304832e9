/*
 * Runs the startup screen: it wipes cached data after a version or host change, applies the stored
 * client configuration, fades in the splash views, then refreshes the configuration from the
 * config service. After that it either routes straight on or first validates the stored login,
 * from a cached response or online. Both paths meet in delayStartActivity, moveToNext and
 * startNextActivity, which open MainActivity, InputQueryCart or Login. A separate license path
 * runs from the activation dialog through actLicense to the activateLicense task. State is shared
 * through static fields here and in AppProperty, ClientConfig and Constants, which later screens
 * read.
 */
package com.pellaro.digitalcatalogue;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.TechniquesFade;
import com.daimajia.androidanimations.library.YoYoFade;
import com.google.gson.Gson;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Config;
import com.pellaro.dclist.ConfigResponse;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.ValidateResponse;
import com.milalor.util.CryptUtilClientConfig;
import com.milalor.util.HttpConnector;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreen extends AppCompatActivity implements Animation.AnimationListener {
	DatabaseHelper dbHelper;
	ImageView iv1, iv2;
	TextView tv3, tv4;
	ProgressBar progressIndicator;
	/**
	 * Request code whose permission result leads into license activation, while
	 * REQUEST_ID_MULTIPLE_PERMISSIONS_IMEI leads into login validation.
	 */
	public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 171;
	public static final int REQUEST_ID_MULTIPLE_PERMISSIONS_IMEI = 177;
	private static final int SPLASH_TIME_LOGO = 1000;
	WebServices wsObj = new WebServices();
	boolean checked = true;
	SharedPreferences myPrefs;
	String password, loginID;
	/**
	 * Set to the current instance in onCreate, so it refers to the most recently created splash.
	 */
	public static SplashScreen mSplashScreen;
	/**
	 * intentDone is set on the second back press; splashDone is set when license activation
	 * starts.
	 */
	boolean intentDone = false, splashDone = false;
	private final static int ANIM_TIME1 = 200;
	/**
	 * Reset to false in onCreate and set by onSetFinalData; startNextActivity reads it to choose
	 * between the main screen and Login.
	 */
	public static boolean loginValidated;
	private LinearLayout mLayoutDC;
	/**
	 * Filled from the "orderid" extra in moveToNext and reset to 0 once startNextActivity has
	 * opened that order, so a later launch does not reopen it.
	 */
	public static int OrderId;
	private APIInterface mApiInterface;
	private AsyncTask getLatestConfigTask = null;

	private static String NAMESPACE = "http://webservices.licencemanager.vendor.example/";
	/**
	 * Static because the static nested dialog fragment's click listener writes it.
	 */
	private static String licenseKeyNum = "";
	/**
	 * Kept so activateLicense can dismiss the activation dialog once the configuration is applied.
	 */
	private LicenseActivationFragment newFragment;

	/**
	 * The stored configuration is applied through configActivated() before ClientConfig flags such
	 * as hideDC and merchantPath are read below. Startup then splits on connectivity, and every
	 * branch ends in configActivated(boolean), which either routes on or validates the login.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		mSplashScreen = this;
		loginValidated = false;
		mApiInterface = APIClient.getClient(APIClient.CONFIG_BASE_URL).create(APIInterface.class);
		mLayoutDC = (LinearLayout) findViewById(R.id.dc_layout);
		dbHelper = new DatabaseHelper(this);
		configActivated();
		// Only the online filters are dropped when the stored version code matches the build and
		// no "host" preference is set. Otherwise, for example stored 11 and build 12, host and
		// merchant_path are cleared, 12 is stored and all cart and database data is wiped, so the
		// next launch takes the light branch unless host is set again.
		if (PreferenceManager.getIntPreference(this, "current_version") == Util.getVersionCode() && TextUtils.isEmpty(PreferenceManager.getPreference(getApplicationContext(), "host"))) {
			try {

				// A failure in either cleanup branch is only printed, and startup carries on with
				// whatever data is left.
				dbHelper.deleteMainFilterOnline();
				dbHelper.deleteTopFilterOnline();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			PreferenceManager.setPreference(getApplicationContext(), "host", "");
			PreferenceManager.setPreference(getApplicationContext(), "merchant_path", "");
			PreferenceManager.setIntPreference(getApplicationContext(), "current_version", Util.getVersionCode());
			try {
				dbHelper.deleteAllCartData();
				dbHelper.deleteCompleteDB();
				// The in-memory carts are cleared with the database so they hold no items whose
				// rows were just deleted.
				AppProperty.orderedCart.clear();
				AppProperty.nextaurantCartData.clear();
				QueryCartFragment.itemData.clear();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The brand layout is hidden when either the client config flag or the app feature flag
		// asks for it.
		if (ClientConfig.hideDC || UILApplication.getAppFeatures().isHide_brand_in_splash()) {
			mLayoutDC.setVisibility(View.GONE);
		} else {
			mLayoutDC.setVisibility(View.VISIBLE);
		}

		if (getResources().getBoolean(R.bool.portrait_only)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// A launch that carries the "crash" extra is recorded as a boolean preference for later
		// screens.
		if (getIntent().hasExtra("crash")) {
			PreferenceManager.setBooleanPreference(this, "crash", true);
		}
		tv3 = (TextView) findViewById(R.id.splash2_tv3);
		tv4 = (TextView) findViewById(R.id.splash2_tv4);
		iv1 = (ImageView) findViewById(R.id.splash2_iv1);
		iv2 = (ImageView) findViewById(R.id.splash2_iv2);
		progressIndicator = (ProgressBar) findViewById(R.id.loading);

		// If the font asset cannot be loaded, the views keep their default typeface.
		try {
			Typeface myTypeFace = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
			ViewGroup root = (ViewGroup) findViewById(R.id.mylayout);
			wsObj.setFont(root, myTypeFace);

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			wsObj.setTaskIconAndColor(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		myPrefs = getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);

		// The stored schema version defaults to "1" when never saved and is compared after
		// trimming. On a mismatch the whole database is dropped and the new version is recorded;
		// if recording fails, "1" is written instead.
		try {
			AppProperty.existingdbVersion = PreferenceManager.getUserPreference(this, "dbversion", "1");

			if (!AppProperty.existingdbVersion.trim().equals(AppProperty.dbVersion.trim())) {
				try {
					dbHelper.deleteCompleteDB();
				} catch (Exception e) {
				}

				try {
					PreferenceManager.setUserPreference(this, "dbversion", AppProperty.dbVersion);
				} catch (Exception e) {
					PreferenceManager.setUserPreference(this, "dbversion", "1");

				}
			}

		} catch (Exception e) {

			e.printStackTrace();

		}

		// Fullscreen and keep-screen-on apply only to this window for the life of the splash.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		progressIndicator.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.splash_progress_color), PorterDuff.Mode.SRC_IN);
		progressIndicator.setVisibility(View.VISIBLE);
		// The views are first hidden at alpha 0 and then made fully visible below, just before the
		// fade animations start.
		iv1.setVisibility(View.INVISIBLE);
		iv1.setAlpha(0f);

		iv2.setVisibility(View.INVISIBLE);
		iv2.setAlpha(0f);

		tv3.setVisibility(View.INVISIBLE);
		tv3.setAlpha(0f);

		tv4.setVisibility(View.INVISIBLE);
		tv4.setAlpha(0f);

		loginID = myPrefs.getString("loginid", "");
		password = myPrefs.getString("password", "");
		iv1.setVisibility(View.VISIBLE);
		iv1.setAlpha(1f);

		iv2.setVisibility(View.VISIBLE);
		iv2.setAlpha(1f);

		tv3.setVisibility(View.VISIBLE);
		tv3.setAlpha(1f);

		tv4.setVisibility(View.VISIBLE);
		tv4.setAlpha(1f);
		// All four views start their 500 ms fade together, while the indeterminate progress bar
		// keeps spinning.
		YoYoFade.with(TechniquesFade.Fade1).duration(500L).playOn(iv1);
		YoYoFade.with(TechniquesFade.Fade1).duration(500L).playOn(iv2);
		YoYoFade.with(TechniquesFade.Fade1).duration(500L).playOn(tv3);
		YoYoFade.with(TechniquesFade.Fade1).duration(500L).playOn(tv4);
		// When online, the config refresh gets false if credentials are stored and the user has
		// not logged out, which means validate the login next, and true otherwise, which means
		// route straight on. When offline, a cached login response for these credentials allows
		// offline validation, otherwise routing goes straight on.
		if (wsObj.isInternetOn()) {
			if (!loginID.equals("") && !password.equals("") && !AppProperty.logout) {
				getLatestConfigVersion(false);
			} else {
				getLatestConfigVersion(true);
			}
		} else {
			String decryptData = dbHelper.GetLoginCredenetials(loginID, password);
			if (decryptData != null && !decryptData.isEmpty() && !wsObj.isOnline()) {
				configActivated(false);
			} else {
				configActivated(true);
			}
		}
	}

	/**
	 * Forwards value unchanged to getLatestConfigs in either branch.
	 */
	private void getLatestConfigVersion(final boolean value) {

		if (value) {
			getLatestConfigs(value);
		} else {
			getLatestConfigs(value);
		}
	}


	/**
	 * Asks the config service for this merchant's client configuration, passing the lowercased
	 * merchant path, "0" and "client". Every outcome, including a transport failure, ends in
	 * configActivated(value), so startup continues even when the server is down and falls back to
	 * the configuration already in the database.
	 */
	private void getLatestConfigs(final boolean value) {
		mApiInterface.getConfig(ClientConfig.merchantPath.toLowerCase(), "0", "client").enqueue(new Callback<ConfigResponse>() {
			@Override
			public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
				ConfigResponse responseData = response.body();
				// Only an HTTP 200 with a non-null body whose status is "success" and whose
				// message is non-empty gets its message parsed as Config JSON and stored.
				if (response.code() == 200) {
					if (responseData != null) {
						if (responseData.getStatus().equalsIgnoreCase("success")) {
							if (responseData.getMessage() != null && !responseData.getMessage().isEmpty()) {
								Config config = new Gson().fromJson(responseData.getMessage(), Config.class);
								// An empty config string is not stored, so the previously saved
								// configuration stays in effect.
								if (!config.getConfig().isEmpty()) {
									dbHelper = new DatabaseHelper(getApplicationContext());
									dbHelper.insertConfig(config.getConfig(), config.getVersion());
								}
							}
						}
						configActivated(value);
					} else {
						configActivated(value);
					}
				} else {
					// For non-200 responses, both hostnames are set to AppProperty.DEFAULT_HOST
					// only after configActivated has already run.
					configActivated(value);
					ClientConfig.APP_HOSTNAME = AppProperty.DEFAULT_HOST;
					ClientConfig.REST_HOSTNAME = AppProperty.DEFAULT_HOST;
				}
			}

			@Override
			public void onFailure(Call<ConfigResponse> call, Throwable t) {
				configActivated(value);
			}
		});
	}


	/**
	 * Common exit used by configActivated and onSetFinalData, reached from network callbacks and
	 * the delayed login thread.
	 */
	private void delayStartActivity() {// Runs moveToNext on the UI thread
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				moveToNext();
			}
		});
	}

	/**
	 * AppProperty.backPress acts as a two-step counter, with a toast on every back press. At 1 it
	 * moves to 2 and the event is consumed. At 2 the home screen is launched in a cleared task,
	 * intentDone is set, and the event still reaches the default handler. Any other value gets
	 * only the toast and default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // OnBackPressed
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			String toastMsg1 = "Press Again To Exit";
			Toast.makeText(this, toastMsg1, Toast.LENGTH_SHORT).show();
			if (AppProperty.backPress == 1) {
				AppProperty.backPress = 2;
				return true;
			} else if (AppProperty.backPress == 2) {
				intentDone = true;
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(startMain);
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Copies notification extras into static fields before routing so the next screen can read
	 * them. An extra that is absent leaves the earlier value in place, and a present one with the
	 * wrong type falls back to 0. Both API-level branches end in startNextActivity.
	 */
	private void moveToNext() {
		Intent intentExtra = getIntent();
		if (intentExtra.hasExtra("orderid"))
			OrderId = intentExtra.getIntExtra("orderid", 0);
		if (intentExtra.hasExtra("cid"))
			AppProperty.notificationCatId = intentExtra.getIntExtra("cid", 0);
		if (intentExtra.hasExtra("pid"))
			AppProperty.notificationPId = intentExtra.getIntExtra("pid", 0);
		if (intentExtra.hasExtra("type"))
			AppProperty.notificationType = intentExtra.getStringExtra("type");

		// A failure to hide the progress bar is only printed, so routing still happens.
		try {
			progressIndicator.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// the names of the permission ids the login gives (AppProperty.permissions_list)
		if (wsObj.isOnline())
			loadPermissions();
		if (Build.VERSION.SDK_INT < 23) {
			startNextActivity();
		} else {

			startNextActivity();
		}
	}

	/**
	 * Tries the cached login response from the local database first. The cached path is taken when
	 * the app is in "offline" login mode or the cached status is "success". It waits one second on
	 * a worker thread and then hands the cached data, which may be null in offline mode, to
	 * onLoginSuccess on the UI thread. Otherwise the login is validated online.
	 */
	private void validateLoginSync(final String username, final String password) {
		String decryptData = dbHelper.GetLoginCredenetials(username, password);
		// Gson returns null for a null JSON string, so a missing cache entry yields null data
		// instead of an exception.
		ValidateResponse data = new Gson().fromJson(decryptData, ValidateResponse.class);

		if (AppProperty.loginStatus.equalsIgnoreCase("offline") || (data != null && data.getStatus().equalsIgnoreCase("success"))) {
			final ValidateResponse finalData = data;
			Thread splashThread = new Thread(new Runnable() {
				public void run() {
					try {
						Thread.sleep(1000);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								onLoginSuccess(finalData, username, password);
							}
						});
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			});
			splashThread.start();
		} else {
			// The REST client is built per call from the current REST host plus the merchant path,
			// so it picks up any host change made by the config refresh.
			APIInterface apiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
			// The IMEI stays 0 unless IMEI restriction is enabled in the app features.
			long imei = 0;
			if (UILApplication.getAppFeatures().isEnable_IMEI_restriction())
				imei = Util.getImei();
			// Sends the stored "gcmkey" preference, the platform name, the version code as a
			// string and a fixed 0 along with the credentials.
			apiInterface.loginValidation(username, password, PreferenceManager.getUserPreference(UILApplication.getAppContext(), "gcmkey", ""), "Android", String.valueOf(Util.getVersionCode()), 0, imei).enqueue(new Callback<ValidateResponse>() {
				@Override
				public void onResponse(Call<ValidateResponse> call, Response<ValidateResponse> response) {
					ValidateResponse validateResponse = response.body();
					// Session headers are saved before the body is handled. A missing body, as on
					// an error status, reaches onLoginSuccess as null and leads to not validated.
					Util.setSession(response.headers());
					onLoginSuccess(validateResponse, username, password);
				}

				@Override
				public void onFailure(Call<ValidateResponse> call, Throwable t) {
					// A transport failure shows the error and reruns the config fetch with true,
					// which routes on without validating the login.
					wsObj.displayMessage(null, t.getMessage(), 1);
					getLatestConfigs(true);
				}
			});
		}
	}

	/**
	 * Both branches go through configActivatedLogin; a null response also clears loginValidated
	 * first.
	 */
	private void onLoginSuccess(ValidateResponse validateResponse, String username, String password) {
		if (validateResponse != null) {
			configActivatedLogin(true, validateResponse, username, password);
		} else {
			loginValidated = false;
			configActivatedLogin(true, validateResponse, username, password);
		}
	}

	/**
	 * A "success" response saves the login data and a JSON copy for offline use. A user id above 0
	 * then marks the login as validated and clears carts and product lists, unless the buyer
	 * status is "PwdReset", which leaves it unvalidated so routing goes to Login. An id of 0 or
	 * below, for example "0", routes on without changing loginValidated.
	 */
	private void onSetFinalData(ValidateResponse result, String username, String password) {
		if (result != null && result.getStatus().equalsIgnoreCase("success")) {
			Util.setLoginData(result, password);
			Util.saveLoginDataOffline(username, password, new Gson().toJson(result));
			checked = true;
			try {
				if (Integer.parseInt(result.getData().getUserId()) > 0) {
					if (AppProperty.buyerstatus.equalsIgnoreCase("PwdReset")) {
						loginValidated = false;
						delayStartActivity();
					} else {
						loginValidated = true;
						myPrefs = getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
						AppProperty.orderedCart.clear();
						QueryCartFragment.itemData.clear();
						AppProperty.nextaurantCartData.clear();
						Constants.productsnew.clear();
						Constants.productsToDisplay.clear();
						AppProperty.logout = false;
						AppProperty.mCategoryList.clear();
						delayStartActivity();
					}
				} else {
					delayStartActivity();
				}
			} catch (Exception e) {
				e.printStackTrace();
				moveToNext();
			}
		} else {
			// Any other status leaves the login unvalidated and shows the server's message when a
			// response exists.
			loginValidated = false;
			if (result != null)
				Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
			delayStartActivity();
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * Fire-and-forget: the result of the permission load is not awaited before routing.
	 */
	public void loadPermissions() {
		new LoadPermissions().execute();
	}

	/**
	 * Runs wsObj.getAllPermissions on a background thread; errors are only printed and the
	 * returned string is always empty.
	 */
	public class LoadPermissions extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				wsObj.getAllPermissions();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		}

		@Override
		protected void onPostExecute(String results) {
			super.onPostExecute(results);

		}
	}

	/**
	 * The dialog cannot be dismissed by the user; it is kept in newFragment so a successful
	 * activation can close it.
	 */
	void showLicenseActivationDialog() {
		newFragment = LicenseActivationFragment.newInstance("Alert");
		newFragment.show(getFragmentManager(), "dialog");
		newFragment.setCancelable(false);
	}

	/**
	 * Dialog for entering a license key. Being static, it reaches the activity only through
	 * getActivity(), which it casts to SplashScreen.
	 */
	public static class LicenseActivationFragment extends DialogFragment {
		public static LicenseActivationFragment newInstance(String title) {
			LicenseActivationFragment fragment = new LicenseActivationFragment();
			Bundle args = new Bundle();
			args.putString("title", title);
			fragment.setArguments(args);
			fragment.setCancelable(false);
			return fragment;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			LinearLayout root = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.instapos_licenseactivation, null);
			final EditText logionID = (EditText) root.findViewById(R.id.loginID);
			TextView header = (TextView) root.findViewById(R.id.header);
			Button submit = (Button) root.findViewById(R.id.submit);
			header.setText("Activate License");
			logionID.setHint("Enter License Key Here");
			logionID.setText("");
			try {
				Typeface myTypeFace = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
				submit.setTypeface(myTypeFace);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Down and up both set the same theme color, and returning false lets the click
			// listener still fire.
			submit.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						submit.setBackgroundColor(getResources().getColor(R.color.app_theme));
					}
					if (event.getAction() == MotionEvent.ACTION_UP) {
						submit.setBackgroundColor(getResources().getColor(R.color.app_theme));
					}
					return false;
				}
			});
			submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					licenseKeyNum = logionID.getText().toString();
					// The key must be at least 4 characters after trimming; for example, "ab12 "
					// passes as "ab12". The untrimmed text is what gets stored under "licenceKey".
					if (licenseKeyNum.trim().length() >= 4) {
						InputMethodManager imm = (InputMethodManager) UILApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(root.findViewById(R.id.loginID).getWindowToken(), 0);
						PreferenceManager.setPreference(UILApplication.getAppContext(), "licenceKey", licenseKeyNum);
						((SplashScreen) getActivity()).actLicense();
					} else {
						Toast.makeText(UILApplication.getAppContext(), "Invalid License Key!!", Toast.LENGTH_SHORT).show();
					}
				}
			});
			AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(root).create();
			return dialog;
		}
	}

	/**
	 * Activation runs only when the internet is on; otherwise a no-connection message is shown and
	 * the dialog stays open.
	 */
	public void actLicense() {
		if (wsObj.isInternetOn()) {
			splashDone = true;
			new activateLicense().execute();
		} else {
			wsObj.displayMessage(progressIndicator, MessageList.msgNoInternetConn, 0);
		}
	}

	/**
	 * Fetches the licensed client configuration in the background and applies it. On success it
	 * moves on to login validation or routing, the same way startup does.
	 */
	public class activateLicense extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Util.showProgressDialog(SplashScreen.this);
		}

		/**
		 * For an already verified key, it first asks for the latest config version, using a
		 * "SUCCESS" status with a numeric message. The full configuration is downloaded only when
		 * the key was never verified or the server version differs from the stored one; otherwise
		 * "success" tells onPostExecute to reuse the stored configuration.
		 */
		@Override
		protected String doInBackground(Void... poVoid) {
			int configVersion = 0;
			long imei = 0;
			if (UILApplication.getAppFeatures().isEnable_IMEI_restriction()) {
				imei = Util.getImei();
			}
			String postData = "licencekey=" + PreferenceManager.getPreference(SplashScreen.this, "licenceKey")
					+ "&imei=" + imei + "&configtype=client&getLatestVersion=true";
			if (PreferenceManager.getBooleanPreference(SplashScreen.this, "keyverified")) {
				try {
					String getresp = new HttpConnector().sendPost("https://web.catalogue-host.example/ServiceAPI/GetConfig", postData);
					JSONObject obj = new JSONObject(getresp);
					String status = "";
					String version = "";
					if (obj.has("status")) {
						status = obj.getString("status");
					}
					if (obj.has("message")) {
						version = obj.getString("message");
					}
					if (status.equalsIgnoreCase("SUCCESS")) {
						if (version != null && !version.isEmpty()) {
							configVersion = Integer.parseInt(version);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Since && binds tighter than ||, this is (not verified and version 0) or (version
			// above 0 and different from the database). For example, verified with server 5 and
			// stored 5 gives "success", stored 4 triggers a fetch, and a failed version lookup (0)
			// on a verified key also gives "success".
			if (!PreferenceManager.getBooleanPreference(SplashScreen.this, "keyverified") && configVersion == 0 ||
					(configVersion > 0 && !(dbHelper.getConfigVersion() == configVersion))) {
				if (UILApplication.getAppFeatures().isEnable_IMEI_restriction()) {
					imei = Util.getImei();
				}

				// This full-config request sends AppProperty.mUserImei.
				String licenseData = "licencekey=" + PreferenceManager.getPreference(SplashScreen.this, "licenceKey")
						+ "&imei=" + AppProperty.mUserImei + "&configtype=client";
				try {
					return new HttpConnector().sendPost("https://web.catalogue-host.example/ServiceAPI/GetConfig", licenseData);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				return "success";
			}
			// Reached only when the full fetch throws; the empty string then fails JSON parsing in
			// onPostExecute and is caught there.
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// The "success" value applies the stored configuration, closes the dialog and
			// progress, and continues only when the internet is on.
			if (result != null && result.equalsIgnoreCase("success")) {
				CryptUtilClientConfig.updateClientConfig(dbHelper.getConfig());
				if (newFragment != null) {
					newFragment.dismiss();
				}
				Util.removeProgressDialog();
				if (wsObj.isInternetOn()) {
					if (!loginID.equals("") && !password.equals("") && !AppProperty.logout) {
						validateLogin();
					} else {
						moveToNext();
					}
				}
				return;
			}
			// Otherwise the result is treated as the server's JSON reply, with status and the
			// config JSON in message.
			try {
				String filecontent = "";
				JSONObject obj = new JSONObject(result);
				String status = "";
				if (obj.has("status")) {
					status = obj.getString("status");
				}
				if (obj.has("message")) {
					filecontent = obj.getString("message");
				}
				// A successful reply marks the key as verified so later launches take the
				// version-check path. An empty config leaves only an error message, and the dialog
				// stays open.
				if (status.equalsIgnoreCase("success")) {
					PreferenceManager.setBooleanPreference(SplashScreen.this, "keyverified", true);
					if (filecontent != null && !filecontent.isEmpty()) {
						Config config = new Gson().fromJson(filecontent, Config.class);
						CryptUtilClientConfig.updateClientConfig(config.getConfig());
						if (config.getConfig() != null && !config.getConfig().isEmpty()) {
							dbHelper.insertConfig(config.getConfig(), config.getVersion());
						}
						if (newFragment != null) {
							newFragment.dismiss();
						}
						Util.showProgressDialog(SplashScreen.this);
						if (wsObj.isInternetOn()) {
							if (!loginID.equals("") && !password.equals("") && !AppProperty.logout) {
								validateLogin();
							} else {
								moveToNext();
							}
						}
					} else {
						wsObj.displayMessage(progressIndicator, "Error!!", 0);
					}
				} else {
					// A failed status hides the progress dialog and shows the server's message,
					// such as a rejection of the key.
					Util.removeProgressDialog();
					wsObj.displayMessage(progressIndicator, filecontent, 0);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Both request codes check only the locally built map. A grant leads into license activation
	 * for 171 and into login validation for 177. An empty grantResults array, as for an
	 * interrupted request, does nothing.
	 */
	@Override
	public void onRequestPermissionsResult(final int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case REQUEST_ID_MULTIPLE_PERMISSIONS: {
				Map<String, Integer> perms = new HashMap<String, Integer>();
				// Only READ_PHONE_STATE is tracked, and it is marked as granted

				perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);//PERMISSION_GRANTED=0
				if (grantResults.length > 0) {
					if (perms.get(Manifest.permission.READ_PHONE_STATE) == 0) {
						// A key verified on an earlier run skips the dialog and goes straight to
						// activation.
						if (PreferenceManager.getBooleanPreference(SplashScreen.this, "keyverified")) {
							actLicense();
						} else {
							if (checkAndRequestPermissions(requestCode)) {
								showLicenseActivationDialog();
							}
						}
					} else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
						showDialogOK("Permission required for this app",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										switch (which) {
											case DialogInterface.BUTTON_POSITIVE:
												checkAndRequestPermissions(requestCode);
												break;
											case DialogInterface.BUTTON_NEGATIVE:
												finish();
												break;
										}
									}
								});
					} else {
						Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
								.show();
					}
				}
			}
			break;
			// Same handling as above, except that a grant goes straight to validating the stored
			// credentials.
			case REQUEST_ID_MULTIPLE_PERMISSIONS_IMEI: {
				Map<String, Integer> perms = new HashMap<String, Integer>();
				// Only READ_PHONE_STATE is tracked, and it is marked as granted

				perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);//PERMISSION_GRANTED=0
				if (grantResults.length > 0) {
					if (perms.get(Manifest.permission.READ_PHONE_STATE) == 0) {
						long imei = Util.getImei();
						validateLoginSync(loginID, password);
					} else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
						showDialogOK("Permission required for this app",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										switch (which) {
											case DialogInterface.BUTTON_POSITIVE:
												checkAndRequestPermissions(requestCode);
												break;
											case DialogInterface.BUTTON_NEGATIVE:
												finish();
												break;
										}
									}
								});
					} else {
						Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
								.show();
					}
				}
			}
			break;
		}
	}

	/**
	 * Both buttons share one listener, so callers switch on which button was pressed. From
	 * Lollipop on, the Material light alert theme is used.
	 */
	public void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
		AlertDialog dialog;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			dialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
					.setMessage(message)
					.setPositiveButton("OK", okListener)
					.setNegativeButton("Cancel", okListener)
					.create();
		} else {
			dialog = new AlertDialog.Builder(this)
					.setMessage(message)
					.setPositiveButton("OK", okListener)
					.setNegativeButton("Cancel", okListener)
					.create();
		}

		AlertDialog finalDialog = dialog;
		finalDialog.show();
	}

	/**
	 * Marks the configuration as loaded and applies the stored config unless it is null, empty,
	 * "0" or "Invalid Data Received". A failure while applying is only printed. true then routes
	 * on, and false goes on to login validation.
	 */
	public void configActivated(boolean validate) {
		AppProperty.configLoaded = true;
		String decryptedString = dbHelper.getConfig();

		if (decryptedString != null) {
			try {
				if (!decryptedString.isEmpty() && !decryptedString.equalsIgnoreCase("0") && !decryptedString.equalsIgnoreCase("Invalid Data Received")) {
					try {
						CryptUtilClientConfig.updateClientConfig(decryptedString);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (validate) {
			delayStartActivity();
		} else {
			validateLogin();
		}
	}

	/**
	 * Applies the stored configuration the same way but neither sets configLoaded nor navigates;
	 * onCreate uses it before reading ClientConfig.
	 */
	public void configActivated() {
		String decryptedString = dbHelper.getConfig();

		if (decryptedString != null) {
			try {
				if (!decryptedString.isEmpty() && !decryptedString.equalsIgnoreCase("0") && !decryptedString.equalsIgnoreCase("Invalid Data Received")) {
					try {
						CryptUtilClientConfig.updateClientConfig(decryptedString);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reapplies the stored configuration, which may have changed since startup, before handing the
	 * login response to onSetFinalData.
	 */
	public void configActivatedLogin(boolean validate, ValidateResponse validateResponse, String username, String password) {
		AppProperty.configLoaded = true;
		String decryptedString = dbHelper.getConfig();

		if (decryptedString != null) {
			try {
				if (!decryptedString.isEmpty() && !decryptedString.equalsIgnoreCase("0") && !decryptedString.equalsIgnoreCase("Invalid Data Received")) {
					try {
						CryptUtilClientConfig.updateClientConfig(decryptedString);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		onSetFinalData(validateResponse, username, password);
	}

	/**
	 * Both branches end in validateLoginSync with the stored credentials. When IMEI restriction is
	 * on, Util.getImei is called first.
	 */
	private void validateLogin() {
		if (UILApplication.getAppFeatures().isEnable_IMEI_restriction() && checkAndRequestPermissions(REQUEST_ID_MULTIPLE_PERMISSIONS_IMEI))
		{
			long imei = Util.getImei();
			validateLoginSync(loginID, password);
		} else {
			if (UILApplication.getAppFeatures().isEnable_IMEI_restriction())
				Util.getImei();
			validateLoginSync(loginID, password);

		}
	}

	/**
	 * Without user registration, the buyer id is set to -5 unless a deep link is active, and price
	 * visibility follows the config unless the buyer is "Active"; then MainActivity opens. A
	 * validated login opens either the notified order or MainActivity. Everything else goes to
	 * Login. finish() keeps the splash out of the back stack.
	 */
	public void startNextActivity() {
		Intent intent;
		if (ClientConfig.noUserRegistration) {
			if (!AppProperty.hasDeepLink)
				AppProperty.buyerUserID = -5;
			if (!AppProperty.buyerstatus.equalsIgnoreCase("Active")) {
				AppProperty.showPrice = ClientConfig.showPriceWithoutLogin;
			}
			if (!ClientConfig.merchantPath.equalsIgnoreCase("3E")) {
				intent = new Intent(this, MainActivity.class);
			} else {
				intent = new Intent(this, MainActivity.class);
			}
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		} else if (loginValidated) {
			// the order's details are here when its new-order notification loaded them; else MainActivity loads them
			if (OrderId != 0 && AppProperty.selectedQuoteDetails != null && AppProperty.selectedQuoteDetails.getQuoteId() == OrderId) {
				// The order opens in a new, cleared task only when the notified id matches the
				// already loaded quote.
				intent = new Intent(this, InputQueryCart.class);
				intent.putExtra("SELECTED_QUOTE_REQUEST", AppProperty.selectedQuoteDetails);

				intent.putExtra("SELECTED_UUID", AppProperty.selectedQuoteDetails.getQuoteUID());

				// An empty or missing order number falls back to the PO number as text; for
				// example, PO 42 gives "42".
				if (AppProperty.selectedQuoteDetails.getOrderNo() != null && !AppProperty.selectedQuoteDetails.getOrderNo().isEmpty())
					intent.putExtra("SELECTED_ORDER_NO", AppProperty.selectedQuoteDetails.getOrderNo());
				else
					intent.putExtra("SELECTED_ORDER_NO", String.valueOf(AppProperty.selectedQuoteDetails.getPoNumber()));

				intent.putExtra("SELECTED_QUOTE_ID", String.valueOf(AppProperty.selectedQuoteDetails.getQuoteId()));
				intent.putExtra("SELECTED_OLD_QUOTE_ID", AppProperty.selectedQuoteDetails.getOldQuoteId());
				intent.putExtra("SELECTED_PO_NUMBER", String.valueOf(AppProperty.selectedQuoteDetails.getPoNumber()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				OrderId = 0;
			} else {
				if (!ClientConfig.merchantPath.equalsIgnoreCase("3E")) {
					intent = new Intent(this, MainActivity.class);
				} else {
					intent = new Intent(this, MainActivity.class);
				}
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
		} else {
			intent = new Intent(this, Login.class);
		}
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Clearing FLAG_SECURE before super.onStart lets this window appear in screenshots and the
	 * recent-apps preview.
	 */
	@Override
	protected void onStart() {

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

		super.onStart();
	}

	// Permissions are always treated as granted
	private boolean checkAndRequestPermissions(int request) {
		return true;
	}
}
