/*
 * Shows a pincode entry dialog whose autocomplete field is filled from a web service list. Callers
 * build it, register callbacks through the chaining setters, then show it; onCreate binds the
 * views and starts GetAllPincodes. The task fetches codes off the main thread while a progress
 * dialog is up, then attaches them to the autocomplete field on the main thread. Edits in the
 * plain entry field go to the text-change callback, and getMessage reads that same field.
 */
package com.milalor.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.pinkoimpex.R;

import java.util.ArrayList;

/**
 * Acts as its own click handler for both buttons and as the TextWatcher of the entry field,
 * relaying both to the registered callbacks.
 */
public class SelectPincodeDialog extends Dialog implements
        android.view.View.OnClickListener, TextWatcher {

    Button btnOk;
    Button btnCancel;
    EditText edtPincode;
    public AutoCompleteTextView autocomplete_pincode;
    private OnSendEventClickListener mBtnCancel;
    private OnSendEventClickListener mBtnOk;

    private OnMessageTextChangeListener medtPincodeTextChange;

    private WebServices wsObj;
    /**
     * Kept for the progress dialog and list adapter, which are built inside the nested task.
     */
    private Context mContext;

    /**
     * Back presses dismiss the dialog, but touches outside it do not.
     */
    public SelectPincodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.wsObj = new WebServices();
        this.setCancelable(true);
        this.mContext = context;
        this.setCanceledOnTouchOutside(false);
    }

    public SelectPincodeDialog setOnOkClickListener(OnSendEventClickListener l) {
        mBtnOk = l;
        return this;
    }

    public SelectPincodeDialog setOnCancelClickListener(
            OnSendEventClickListener l) {
        mBtnCancel = l;
        return this;
    }

    public SelectPincodeDialog setOnTextChangeListener(
            OnMessageTextChangeListener l) {
        medtPincodeTextChange = l;
        return this;
    }

    /**
     * Views are bound only from here on, so autocomplete_pincode and getMessage are usable only
     * after the dialog has been shown.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pincode);
        // A font loading failure is printed and ignored, leaving the default typeface.
        try {
            Typeface font = Typeface.createFromAsset(this.getContext().getAssets(), AppProperty.fontStyle);
            ViewGroup mContainer = (ViewGroup) findViewById(R.id.mylayout);
            wsObj.setFont(mContainer, font);
        }catch (Exception e){
            e.printStackTrace();
        }
        btnOk = (Button) findViewById(R.id.dialog_ok);
        btnCancel = (Button) findViewById(R.id.dialog_cancel);
        autocomplete_pincode = (AutoCompleteTextView) findViewById(R.id.pincode_autocomplete);
        edtPincode = (EditText) findViewById(R.id.edtPincode);
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // Only the OK button is visible; a cancel listener can be set but its button is hidden.
        btnCancel.setVisibility(View.GONE);
        edtPincode.addTextChangedListener(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        GetAllPincodes getAllPincodes = new GetAllPincodes();
        getAllPincodes.execute();
    }

    /**
     * Dispatches by view id; with no callback set, the tap does nothing.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_ok) {
            if (mBtnOk != null)
                mBtnOk.onClick(this);
        } else if (v.getId() == R.id.dialog_cancel) {
            if (mBtnCancel != null)
                mBtnCancel.onClick(this);
        }
    }

    public interface OnSendEventClickListener {
        public void onClick(SelectPincodeDialog dialog);
    }

    public interface OnMessageTextChangeListener {
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count);
    }

    /**
     * Passes every edit of the entry field straight to the registered listener, which has to be
     * set before the user can type.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        medtPincodeTextChange.onTextChanged(s, start, before, count);
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void afterTextChanged(Editable s) {
    }

    /**
     * Returns the plain entry field's text, not the autocomplete field's.
     */
    public String getMessage() {
        return edtPincode.getText().toString();
    }

    public class GetAllPincodes extends AsyncTask<String, String, Boolean> {

        ProgressDialog progressDialog;
        ArrayList<String> arrayListPinCodes = new ArrayList<String>();

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            super.onPreExecute();
        }

        /**
         * Runs off the main thread; a non-empty list is the only success signal, so an empty
         * result leaves the autocomplete without an adapter.
         */
        @Override
        protected Boolean doInBackground(String... strings) {
            arrayListPinCodes = wsObj.getAllPinCodes();
            return arrayListPinCodes.size() > 0;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, arrayListPinCodes);
                autocomplete_pincode.setAdapter(adapter);
                // Tapping the field opens the full suggestion list without typing.
                autocomplete_pincode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        autocomplete_pincode.showDropDown();
                    }
                });
            }
            // Dismissed on both outcomes so the progress overlay does not stay up.
            progressDialog.dismiss();
            super.onPostExecute(success);
        }
    }
}
