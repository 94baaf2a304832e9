/*
 * Shows the app-update prompt and hands each button press to a static DialogDissmissListener set
 * through newInstance. The update button calls onPositive and the cancel button calls onNegative;
 * when no listener is set, either button just dismisses the dialog. When AppProperty.forcedUpdate
 * is true the cancel button is removed, so updating is the only choice offered.
 */
package com.pellaro.digitalcatalogue.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.R;

public class UpdateAppDialog extends DialogFragment {
    /**
     * Static, so every instance shares the listener most recently passed to newInstance.
     */
    public static DialogDissmissListener mDialogDissmissListener;

    public interface DialogDissmissListener {
            void onPositive();
            void onNegative();
    }

    public UpdateAppDialog() {
    }

    public static UpdateAppDialog newInstance(DialogDissmissListener dialogDissmissListener) {
        UpdateAppDialog updateAppDialog = new UpdateAppDialog();
        Bundle args = new Bundle();
        mDialogDissmissListener = dialogDissmissListener;
        updateAppDialog.setArguments(args);
        return updateAppDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        // API 21 and above use the Material light alert theme; older versions use the default
        // dialog theme.
        if (Build.VERSION.SDK_INT >= 21)
        {
            dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        }
        else
        {
            dialog = new Dialog(getActivity());

        }
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Requested before setContentView, which Android requires for window features, so no title
        // bar is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update_app);
        Button gotoBtn=(Button) dialog.findViewById(R.id.update_button);
        Button cancelbtn=(Button) dialog.findViewById(R.id.cancel_button);

        // GONE also frees the button's space in the layout, leaving only the update button.
        if(!AppProperty.forcedUpdate)
            cancelbtn.setVisibility(View.VISIBLE);
        else
            cancelbtn.setVisibility(View.GONE);

        gotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the dialog does not dismiss itself; closing it is left to
                // the listener.
                if (mDialogDissmissListener != null)
                    mDialogDissmissListener.onPositive();
                else
                    dismiss();
            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogDissmissListener != null)
                    mDialogDissmissListener.onNegative();
                else
                    dismiss();
            }
        });
        // Back press and outside taps cannot dismiss it, so every close goes through one of the
        // buttons.
        setCancelable(false);
        return dialog;
    }
}
