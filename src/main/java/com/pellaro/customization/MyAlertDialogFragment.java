/*
 * Shows an alert with the message "Item Exists in Cart" and reports which button was pressed
 * through OnReplaceCartListner.onPositiveClick: true for the positive button and false for the
 * negative one. The listener lives in a static field that newInstance sets and onAttach replaces
 * when the activity implements the interface. onDetach clears it, so a button pressed after detach
 * reports nothing. Because the field is static, a later newInstance overwrites the listener of any
 * dialog still showing.
 */
package com.pellaro.customization;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;

import com.pellaro.customization.listner.OnReplaceCartListner;
import com.pellaro.pinkoimpex.R;

public class MyAlertDialogFragment extends DialogFragment {
    static Context mContext;
    static OnReplaceCartListner mOnReplaceCartListner;

    /**
     * title is a string resource id. Only it goes into the arguments Bundle, so only it is
     * restored with the fragment, while the context and listener stay in static fields.
     */
    public static MyAlertDialogFragment newInstance(int title, Context context, OnReplaceCartListner listener) {
        MyAlertDialogFragment frag = new MyAlertDialogFragment();
        Bundle args = new Bundle();
        args.putInt("title", title);
        mContext = context;
        mOnReplaceCartListner = listener;
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnReplaceCartListner) {
            mOnReplaceCartListner = (OnReplaceCartListner) activity;
        }
    }

    @Override
    public void onDetach() {
        mContext = null;
        mOnReplaceCartListner = null;
        super.onDetach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int title = getArguments().getInt("title");

        AlertDialog.Builder builder;
        // The Material light alert theme is applied only on Lollipop and later; older versions use
        // the activity's default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        return builder
                .setIcon(R.drawable.c_alert)
                .setTitle(title)
                .setMessage("Item Exists in Cart")
                .setPositiveButton(R.string.replaceqty,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Checked because onDetach nulls the listener, and newInstance may
                                // have been given none.
                                if (mOnReplaceCartListner != null) {
                                    mOnReplaceCartListner.onPositiveClick(true);
                                }
                            }
                        }
                )
                .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (mOnReplaceCartListner != null) {
                                    mOnReplaceCartListner.onPositiveClick(false);
                                }
                            }
                        }
                )
                .create();
    }
}
