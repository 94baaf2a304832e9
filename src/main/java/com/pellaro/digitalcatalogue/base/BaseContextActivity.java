/*
 * Base activity that other screens extend for shared helpers. It installs a toolbar as the support
 * action bar and then shows, hides or titles it. It starts other activities, finishing this one or
 * waiting for a result, applies one asset font across a view tree, requests runtime permissions
 * and runs one spinner progress dialog. The toolbar helpers need an action bar to exist first, and
 * the progress methods share one dialog field.
 */
package com.pellaro.digitalcatalogue.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class BaseContextActivity extends AppCompatActivity
{
    /**
     * Set in onCreate to this activity and used as the Intent and Toast context, so the navigation
     * and toast helpers work only after onCreate.
     */
    private Context mContext;
    private Toolbar mToolbar;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * Takes a layout id, so the Toolbar must already be in the inflated content view; call this
     * after setContentView.
     */
    public void setUpToolBar(int toolBar)
    {
        mToolbar = findViewById(toolBar);
        setSupportActionBar(mToolbar);
    }

    public void setTitle(String title)
    {
        getSupportActionBar().setTitle(title);
    }

    public void showToolBar(boolean value)
    {
        if (value)
        {
            getSupportActionBar().show();
        }
        else
        {
            getSupportActionBar().hide();
        }
    }

    public ActionBar getToolBar()
    {
        return getSupportActionBar();
    }

    public void moveToNextActivity(Class<?> toClass)
    {
        Intent intent = new Intent(mContext, toClass);
        startActivity(intent);
    }

    /**
     * Starts the target and finishes this activity, so Back from the target does not return here.
     */
    public void moveToNextActivityFinish(Class<?> toClass)
    {
        Intent intent = new Intent(mContext, toClass);
        startActivity(intent);
        finish();
    }

    /**
     * Also finishes this activity after starting the target, with the bundle's entries set as the
     * intent's extras.
     */
    public void moveToNextActivityBundle(Class<?> toClass, Bundle bundle)
    {
        Intent intent = new Intent(mContext, toClass);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * This activity stays open after startActivityForResult, so the result reaches it.
     */
    public void moveToNextActivityBundleResult(Class<?> toClass, Bundle bundle, int request)
    {
        Intent intent = new Intent(mContext, toClass);
        intent.putExtras(bundle);
        startActivityForResult(intent, request);
    }

    public void moveToNextActivityResult(Class<?> toClass, int request)
    {
        Intent intent = new Intent(mContext, toClass);
        startActivityForResult(intent, request);
    }

    public void showToast(String message)
    {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Walks the tree depth first: TextView children, Buttons included, get the font, and other
     * ViewGroups are recursed into. The font is loaded from assets again on each call, recursion
     * included. Any exception ends the walk silently and leaves later views unchanged.
     */
    public void setFont(ViewGroup group)
    {
        Typeface font = Typeface.createFromAsset(getAssets(),"fonts/RobotoCondensed-Regular.ttf");
        View v;

        try
        {
            int count = group.getChildCount();
            for (int i = 0; i < count; i++)
            {
                v = group.getChildAt(i);
                if (v instanceof TextView)
                {
                    ((TextView)v).setTypeface(font);
                }
                else
                if(v instanceof ViewGroup)
                {
                    setFont((ViewGroup)v);
                }
            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Returns true when already granted; otherwise it starts a request and returns false, and the
     * answer arrives later in onRequestPermissionsResult with REQUEST_CODE.
     */
    public boolean checkPermissionView(Activity mActivity, String permission, int REQUEST_CODE )
    {
        boolean isGrantPermission = true;

        if(ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED)
        {
            showPermissionDialog(mActivity, permission, REQUEST_CODE);
            isGrantPermission = false;
        }

        return isGrantPermission;
    }

    public void showPermissionDialog( Activity mActivity, final String permission, final int REQUEST_CODE )
    {
        // Both branches request the permission: when a rationale is due the request comes from
        // this activity, otherwise from mActivity.
        if(ActivityCompat.shouldShowRequestPermissionRationale(mActivity,permission))
        {
            ActivityCompat.requestPermissions(BaseContextActivity.this, new String[]{permission}, REQUEST_CODE);
        }
        else
        {
            ActivityCompat.requestPermissions(mActivity,new String[]{permission},REQUEST_CODE);
        }
    }

    /**
     * Each show call creates a new dialog and overwrites the field, so dissmissProgressDialog
     * reaches only the latest one. This variant can be cancelled by the user.
     */
    public void showProgressDialogs(String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Fixed message and not cancelable, so the dialog stays until dissmissProgressDialog runs.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dissmissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * A dialog cancelled by the user leaves the field set, so this then returns false through
     * isShowing.
     */
    public boolean isProgressShowing() {
        if (progressDialog != null) {
            return progressDialog.isShowing();
        }
        return false;
    }

}
