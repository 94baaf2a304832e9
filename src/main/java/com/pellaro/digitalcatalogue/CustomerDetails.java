// Replaces the missing CustomerDetails (not in the first commit): the sign-up screen Login opens for a
// new user, and with extra "verify" for the code check of a registered user. Views and clicks as
// CustomerDetails_ViewBinding names them; the server call is WebServices.registerUser. AddNewCustomerActivity
// (staff adding a customer) extends it through bind(), roleChoice() and onRegistered().
package com.pellaro.digitalcatalogue;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.MultiImage;
import com.pellaro.digitalcatalogue.activity.AddLocationMapActivity;
import com.pellaro.digitalcatalogue.dialog.MultiImageListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class CustomerDetails extends BaseActivity {
    /**
     * The three request codes are distinct so that onActivityResult and grandPermission can tell a
     * profile picture, a gallery image and a location apart; MAX_IMAGES caps the gallery list at
     * five.
     */
    private static final int PICK_PROFILE = 401, PICK_IMAGE = 402, REQUEST_LOCATION = 403, MAX_IMAGES = 5;
    /**
     * A second WebServices alongside the inherited webServices; every call of this form goes
     * through this one.
     */
    private final WebServices wsObj = new WebServices();

    @BindView(R.id.referral_text)
    TextView mRefferalTv;
    @BindView(R.id.user_role_checkbox_lyt)
    LinearLayout mUserRoleCheckBoxLayout;
    @BindView(R.id.role_layout)
    LinearLayout mUserRoleSpinnerLyt;
    @BindView(R.id.user_role_spinner)
    Spinner mUserRoleSpinner;
    @BindView(R.id.profile_pic)
    ImageView mProfilePicImg;
    @BindView(R.id.multiImageRecycler)
    RecyclerView mMultiImageRv;
    @BindView(R.id.add_images)
    ImageButton mAddMultiImage;
    @BindView(R.id.profile_pic_layout)
    LinearLayout mProfilePicLayout;
    @BindView(R.id.add_location_textview)
    TextView mAddLocation;
    @BindView(R.id.map_imageview)
    ImageView mMapSnapView;

    /**
     * Found with findViewById in onCreate, not bound by ButterKnife, so they are null until that
     * point and subclasses can use them only after super.onCreate.
     */
    EditText mName, mCompany, mMobile, mEmail, mPassword, mConfirmPassword, mAddress, mCity, mPincode, mGst, mReferral, mVerifyCode;
    /**
     * Empty means no profile picture was chosen, in which case Register sends an empty profilePic
     * without uploading anything.
     */
    private String mProfilePath = "";
    /**
     * The same list object is shown by mImageAdapter, so every change to it has to be followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<MultiImage> mImages = new ArrayList<>();
    private MultiImageListAdapter mImageAdapter;
    /**
     * 0 and 0 stand for no location picked; they are sent as "0.0" and keep the map from being
     * given a starting point.
     */
    private double mLatitude = 0, mLongitude = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_details);
        // Has to come before any use of the @BindView fields below; a subclass's bind() override
        // runs here, before the rest of that subclass's onCreate.
        bind();
        wsObj.setFont((ViewGroup) findViewById(R.id.mylayout));
        mName = findViewById(R.id.cd_name);
        mCompany = findViewById(R.id.cd_company);
        mMobile = findViewById(R.id.cd_mobile);
        mEmail = findViewById(R.id.cd_email);
        mPassword = findViewById(R.id.cd_password);
        mConfirmPassword = findViewById(R.id.cd_confirm_password);
        mAddress = findViewById(R.id.cd_address);
        mCity = findViewById(R.id.cd_city);
        mPincode = findViewById(R.id.cd_pincode);
        mGst = findViewById(R.id.cd_gst);
        mReferral = findViewById(R.id.cd_referral);
        mVerifyCode = findViewById(R.id.verify_code_edt);
        Button submit = findViewById(R.id.cd_submit);
        Button verify = findViewById(R.id.verify_button);
        setBackgroundCurvedButton(submit);
        setBackgroundCurvedButton(verify);
        // These two buttons are wired in code rather than through @OnClick.
        submit.setOnClickListener(v -> register());
        verify.setOnClickListener(v -> verify());

        mRefferalTv.setText(UILApplication.getAppFeatures().getRefeffral_field_text());
        mUserRoleCheckBoxLayout.setVisibility(View.GONE);
        ArrayList<String> roles = new ArrayList<>();
        // The configured role list is split on commas, trimmed, and blank entries are dropped: "
        // admin, ,staff" gives the two roles "admin" and "staff".
        for (String role : ClientConfig.user_roles_for_add.split(",")) {
            if (!role.trim().isEmpty()) roles.add(role.trim());
        }
        // The spinner appears only when roleChoice() is true and at least one role remains;
        // otherwise the whole role layout is hidden, and register then sends an empty role.
        if (roleChoice() && !roles.isEmpty()) {
            mUserRoleSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, roles));
        } else {
            mUserRoleSpinnerLyt.setVisibility(View.GONE);
        }
        // With the feature off, the three location views are hidden, so the coordinates stay 0 and
        // are sent as such.
        if (!UILApplication.getAppFeatures().isShow_location_selection_in_profile()) {
            mAddLocation.setVisibility(View.GONE);
            mMapSnapView.setVisibility(View.GONE);
            findViewById(R.id.add_location_iv).setVisibility(View.GONE);
        }
        mMultiImageRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // A tap on a picked image removes it
        mImageAdapter = new MultiImageListAdapter(getApplicationContext(), mImages, (view, position) -> {
            // Removes by adapter position from the same list, so the position and the list always
            // refer to the same item.
            mImages.remove(position);
            mImageAdapter.notifyDataSetChanged();
        });
        mMultiImageRv.setAdapter(mImageAdapter);
        mAddMultiImage.setOnClickListener(v -> {
            // The limit is checked before the permission: with five images already picked, a tap
            // only shows the toast.
            if (mImages.size() >= MAX_IMAGES) {
                showToast("Limit Reached");
            } else if (checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, PICK_IMAGE)) {
                pickImage(PICK_IMAGE);
            }
        });
        // The "verify" extra chooses which of the two layouts is visible; without it the extra
        // defaults to false and the sign-up form shows.
        showVerify(getIntent().getBooleanExtra("verify", false));
    }

    // ButterKnife binds through the runtime class's own _ViewBinding
    protected void bind() {
        ButterKnife.bind(this);
    }

    /**
     * Here the answer comes from the app features flag; AddNewCustomerActivity overrides it to
     * always return true.
     */
    protected boolean roleChoice() {
        return UILApplication.getAppFeatures().isUser_roles_selection_in_signup();
    }

    private void showVerify(boolean verify) {
        findViewById(R.id.signup_layout).setVisibility(verify ? View.GONE : View.VISIBLE);
        findViewById(R.id.verify_layout).setVisibility(verify ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.select_profile_pic_img)
    public void onClickProfilePic(View view) {
        // Same flow as adding a gallery image, under PICK_PROFILE, but with no limit, since a new
        // pick replaces the old one.
        if (checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, PICK_PROFILE)) {
            pickImage(PICK_PROFILE);
        }
    }

    @OnClick({R.id.add_location_textview, R.id.map_imageview, R.id.add_location_iv})
    public void onClickAddAddress(View view) {
        Intent intent = new Intent(this, AddLocationMapActivity.class);
        // Earlier coordinates go along only when both are nonzero, so the map can start from the
        // last picked point.
        if (mLatitude != 0 && mLongitude != 0) {
            intent.putExtra("latitude", mLatitude);
            intent.putExtra("longitude", mLongitude);
        }
        startActivityForResult(intent, REQUEST_LOCATION);
    }

    private void pickImage(int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    @Override
    protected void grandPermission(int requestCode, boolean isGranted) {
        // Only the picker requests resume after a grant; a refusal does nothing and shows no
        // message.
        if (isGranted && (requestCode == PICK_PROFILE || requestCode == PICK_IMAGE)) {
            pickImage(requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without data, is ignored, so any earlier choice stays as it
        // was.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_LOCATION) {
            // Missing extras fall back to 0, which the form treats as no location.
            mLatitude = data.getDoubleExtra("latitude", 0);
            mLongitude = data.getDoubleExtra("longitude", 0);
            mAddLocation.setText(String.format("%s, %s", mLatitude, mLongitude));
            // The map snapshot comes from the static AppProperty.firstBitmap; when it is null, the
            // previous image stays in the view.
            if (AppProperty.firstBitmap != null) mMapSnapView.setImageBitmap(AppProperty.firstBitmap);
            return;
        }
        // The picked URI is turned into a file path; a null URI, or a path that cannot be
        // resolved, drops the pick without any message.
        String path = data.getData() == null ? null : Util.getPath(getApplicationContext(), data.getData());
        if (TextUtils.isEmpty(path)) return;
        if (requestCode == PICK_PROFILE) {
            mProfilePath = path;
            imageLoader.displayImage("file://" + path, mProfilePicImg);
        } else if (requestCode == PICK_IMAGE) {
            mImages.add(new MultiImage(path, false));
            mImageAdapter.notifyDataSetChanged();
        }
    }

    private void register() {
        // The checks run in order, and the first failing one shows its message and stops the
        // submission.
        String mobile = mMobile.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        if (mName.getText().toString().trim().isEmpty()) {
            wsObj.displayMessage(mName, "Please enter your name", 1);
        } else if (mobile.length() < 10) {
            wsObj.displayMessage(mMobile, getString(R.string.invalid_mobile_number), 1);
        } else if ((password.isEmpty() && passwordRequired()) || !password.equals(mConfirmPassword.getText().toString().trim())) {
            wsObj.displayMessage(mPassword, "Passwords do not Match!!", 1);
        } else if (!wsObj.isOnline()) {
            wsObj.displayMessage(mMobile, MessageList.msgNoInternetConn, 1);
        } else {
            // A LinkedHashMap keeps the order of the puts below for whatever registerUser or
            // updateUser builds from it.
            LinkedHashMap<String, String> fields = new LinkedHashMap<>();
            // The mobile number doubles as the login id; onRegistered stores this value in
            // AppProperty.buyerLoginID.
            fields.put("loginId", mobile);
            fields.put("password", password);
            fields.put("name", mName.getText().toString().trim());
            fields.put("companyName", mCompany.getText().toString().trim());
            fields.put("mobile", mobile);
            fields.put("email", mEmail.getText().toString().trim());
            fields.put("address", mAddress.getText().toString().trim());
            fields.put("city", mCity.getText().toString().trim());
            fields.put("pincode", mPincode.getText().toString().trim());
            fields.put("gst", mGst.getText().toString().trim());
            fields.put("referral", mReferral.getText().toString().trim());
            // The role is taken only when the role layout is visible and an item is selected;
            // otherwise an empty string is sent.
            fields.put("role", mUserRoleSpinnerLyt.getVisibility() == View.VISIBLE && mUserRoleSpinner.getSelectedItem() != null
                    ? mUserRoleSpinner.getSelectedItem().toString() : "");
            // The coordinates are sent as text, "0.0" when no location was picked.
            fields.put("latitude", String.valueOf(mLatitude));
            fields.put("longitude", String.valueOf(mLongitude));
            // false marks a sign-up, so Register uploads the pictures before sending.
            new Register(fields, false).execute();
        }
    }

    private void verify() {
        String code = mVerifyCode.getText().toString().trim();
        if (code.isEmpty()) {
            wsObj.displayMessage(mVerifyCode, "Please enter the verification code", 1);
        } else if (!wsObj.isOnline()) {
            wsObj.displayMessage(mVerifyCode, MessageList.msgNoInternetConn, 1);
        } else {
            LinkedHashMap<String, String> fields = new LinkedHashMap<>();
            // The login id comes from the static AppProperty.buyerLoginID, which onRegistered sets
            // in this class; no field on the form supplies it.
            fields.put("loginId", AppProperty.buyerLoginID);
            fields.put("verifyCode", code);
            // true skips the picture uploads and sends only the id and the code.
            new Register(fields, true).execute();
        }
    }

    // Back on the login screen with the new credentials; after a verification it logs in at once
    private void toLogin(boolean loginNow) {
        // Both values are saved from AppProperty, so Login finds the same pair whether it is
        // restarted or already open.
        PreferenceManager.setUserPreference(this, "loginid", AppProperty.buyerLoginID);
        PreferenceManager.setUserPreference(this, "password", AppProperty.buyerpassword);
        if (loginNow) {
            // FLAG_ACTIVITY_CLEAR_TOP brings back an existing Login instance and closes the
            // screens above it.
            startActivity(new Intent(this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else if (Login.loginID != null) {
            Login.loginID.setText(AppProperty.buyerLoginID);
            Login.password.setText(AppProperty.buyerpassword);
        }
        finish();
    }

    // Uploads the chosen pictures (sign-up only), then sends the fields to the server
    private class Register extends AsyncTask<Void, Void, String> {
        private final LinkedHashMap<String, String> fields;
        private final boolean verify;

        Register(LinkedHashMap<String, String> fields, boolean verify) {
            this.fields = fields;
            this.verify = verify;
        }

        @Override
        protected void onPreExecute() {
            // Shown before the background work starts; onPostExecute removes it first thing on
            // every path.
            Util.showProgressDialog(getSupportFragmentManager());
        }

        @Override
        protected String doInBackground(Void... params) {
            if (!verify) {
                // The uploads run on the background thread; an empty path sends "" without
                // uploading anything.
                fields.put("profilePic", mProfilePath.isEmpty() ? "" : wsObj.uploadFile(new File(mProfilePath), ""));
                ArrayList<String> images = new ArrayList<>();
                for (MultiImage image : mImages) {
                    String uploaded = wsObj.uploadFile(new File(image.getUrl()), "");
                    // A failed upload, which comes back as an empty answer, is left out, so three
                    // picks with the middle one failing give "a,c", with fewer URLs than were
                    // picked.
                    if (!uploaded.isEmpty()) images.add(uploaded);
                }
                fields.put("images", TextUtils.join(",", images));
            }
            // send can be overridden, and AddNewCustomerActivity's edit mode turns this call into
            // updateUser.
            return send(fields);
        }

        @Override
        protected void onPostExecute(String answer) {
            Util.removeCustomProgressDialog();
            // A null answer from send is reported as a connection error.
            if (answer == null) {
                wsObj.displayMessage(null, MessageList.msgErrorinConn, 1);
                return;
            }
            // The answer has the form status|id|message and is split into at most three parts, so
            // pipes inside the message survive: "true|42|Done|ok" gives "true", "42" and
            // "Done|ok".
            String[] parts = answer.split("\\|", 3);
            String message = parts.length > 2 ? parts[2] : "";
            // Anything other than exactly "true" in the first part is a failure; the server's
            // message is shown when there is one.
            if (!parts[0].equals("true")) {
                wsObj.displayMessage(null, message.isEmpty() ? MessageList.msgErrorinConn : message, 1);
            } else if (verify) {
                showToast(message.isEmpty() ? "Verified" : message);
                toLogin(true);
            } else {
                // When the answer has no second part, the id passed on is empty.
                onRegistered(fields, parts.length > 1 ? parts[1] : "", message);
            }
        }
    }

    // The server call of the form: a new user; AddNewCustomerActivity's edit updates one instead
    protected String send(LinkedHashMap<String, String> fields) {
        return wsObj.registerUser(fields);
    }

    protected boolean passwordRequired() {
        // AddNewCustomerActivity overrides this to allow an empty password when editing.
        return true;
    }

    protected void onRegistered(LinkedHashMap<String, String> fields, String userId, String message) {
        // A static flag that Login reads; it is set before either branch below runs.
        Login.isFromSignUp = true;
        AppProperty.buyerLoginID = fields.get("loginId");
        AppProperty.buyerpassword = fields.get("password");
        // With verification on, the same screen switches to the code layout, and the verify button
        // then sends the entered code for AppProperty.buyerLoginID.
        if (ClientConfig.loginVerifyCode) {
            showToast(message.isEmpty() ? "Please enter the verification code sent to you" : message);
            showVerify(true);
        } else {
            showToast("Thank you for registering with us! Your approval is pending with the admin and will be confirmed shortly");
            // false leaves an open Login screen with its fields filled rather than restarting it.
            toLogin(false);
        }
    }
}
