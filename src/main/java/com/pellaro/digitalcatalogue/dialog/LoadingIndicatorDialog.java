/*
 * Shows a full-screen progress dialog with an optional message that the user cannot cancel,
 * managed through static helpers. One static reference tracks the most recently created instance.
 * Showing a new dialog first dismisses the tracked one, and dismissing clears the reference, so
 * callers should pair each show with dismissCustomProgressDialog.
 */
package com.pellaro.digitalcatalogue.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pellaro.digitalcatalogue.R;

public class LoadingIndicatorDialog extends DialogFragment {
    /**
     * The latest instance from newInstance, even if it was never shown;
     * dismissCustomProgressDialog acts on it.
     */
    private static LoadingIndicatorDialog mIndicatorDialog;

    public static LoadingIndicatorDialog newInstance(String message) {
        mIndicatorDialog = new LoadingIndicatorDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        mIndicatorDialog.setArguments(bundle);
        return mIndicatorDialog;
    }

    public static LoadingIndicatorDialog newInstance() {
        mIndicatorDialog = new LoadingIndicatorDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", "");
        mIndicatorDialog.setArguments(bundle);
        return mIndicatorDialog;
    }

    /**
     * Unlike the no-message overload, this one lets exceptions from show reach the caller, such as
     * when the FragmentManager has already saved its state.
     */
    public static void showCustomProgressDialog(FragmentManager supportFragmentManager, String message) {
        dismissCustomProgressDialog();
        newInstance(message).show(supportFragmentManager, "");
    }

    public static void showCustomProgressDialog(FragmentManager supportFragmentManager) {
        try {
            dismissCustomProgressDialog();
            newInstance().show(supportFragmentManager, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void dismissCustomProgressDialog() {
        // Dismiss errors are only logged, and the reference is cleared only if dismiss returns
        // normally.
        try {
            if (mIndicatorDialog != null) {
                mIndicatorDialog.dismiss();
                mIndicatorDialog = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflator, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window settings can be applied only once the dialog exists. They make it fill the
        // screen and ignore back presses and outside taps.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.curved_background_transparent_dialog);

        }
        return super.onCreateView(inflator, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The message is always present because both newInstance overloads set it; it is empty in
        // the no-argument case.
        String message = getArguments().getString("message");
        AlertDialog.Builder adb;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            adb = new AlertDialog.Builder(getActivity(), R.style.NoBackgroundDialog);
        } else {
            adb = new AlertDialog.Builder(getActivity());
        }

        adb.setView(R.layout.dialog_custom_progress_dialog);
        adb.setCancelable(false).setMessage(message);
        return adb.create();
    }


}
