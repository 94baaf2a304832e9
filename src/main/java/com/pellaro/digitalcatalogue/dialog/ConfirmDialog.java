/*
 * Builds a cancellable alert dialog from fragment arguments: the title and icon are resource IDs,
 * while the message and two button labels are strings. The right-hand text labels the positive
 * button and the left-hand text the negative one, and taps are forwarded to a static
 * DialogDissmissListener.
 */
package com.pellaro.digitalcatalogue.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ConfirmDialog extends DialogFragment {

    /**
     * Static, so the listener from the latest newInstance call serves every ConfirmDialog.
     */
    public static DialogDissmissListener mDialogDissmissListener;
    public ConfirmDialog() {

    }

    public static ConfirmDialog newInstance(int title, int icon , String message,String bleftText,String brightText,DialogDissmissListener dialogDissmissListener) {
        ConfirmDialog frag = new ConfirmDialog();
        Bundle args = new Bundle();

        args.putInt("title",title);
        args.putInt("icon",icon);
        args.putString("message",message);
        args.putString("bleft",bleftText);
        args.putString("bright",brightText);

        mDialogDissmissListener = dialogDissmissListener;
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Arguments must come from newInstance; otherwise getArguments() returns null and these
        // reads throw.
        int title = getArguments().getInt("title");
        int icon = getArguments().getInt("icon");
        String message = getArguments().getString("message");
        String bleft = getArguments().getString("bleft");
        String bright = getArguments().getString("bright");
        AlertDialog.Builder alertDialogBuilder;

        // Light Material alert theme from Lollipop on, the default theme before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialogBuilder = new AlertDialog.Builder(getActivity(),android.R.style.Theme_Material_Light_Dialog_Alert);
        }else{
            alertDialogBuilder = new AlertDialog.Builder(getActivity());
        }

        return alertDialogBuilder.setIcon(icon).setTitle(title)
                .setCancelable(true)
                .setMessage(message)
                .setPositiveButton(bright,
                        (dialog, whichButton) -> {
                            // AlertDialog closes itself after either button; the null check makes
                            // a missing listener a no-op.
                            if (mDialogDissmissListener != null) mDialogDissmissListener.onPositive();
                        })
                .setNegativeButton(bleft,
                        (dialog, whichButton) -> {
                            if (mDialogDissmissListener != null) mDialogDissmissListener.onNegative();
                        })
                .create();


    }

    public interface DialogDissmissListener {
        public void onPositive();
        public void onNegative();
    }

}
