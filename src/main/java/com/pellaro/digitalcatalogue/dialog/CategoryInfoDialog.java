/*
 * Shows a cancellable dialog with a two-column table built from a flat JSON object, one row of
 * name and value per non-empty attribute other than categoryId. newInstance puts the JSON in the
 * fragment arguments and also in a static field, alongside a static listener and image display
 * options. onCreateView gives the window a curved background, and onCreateDialog parses the JSON
 * and fills the table.
 */
package com.pellaro.digitalcatalogue.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.network.APIInterface;

import java.util.Map;

public class CategoryInfoDialog extends DialogFragment {

    /**
     * These fields are static and shared by all instances, so each newInstance call replaces the
     * listener, options and data of any earlier dialog.
     */
    private static dialogOnClickListener myListener;
    private static DisplayImageOptions mDisplayOpns;
    private static APIInterface mApiInterface;
    private static String mData;

    public interface dialogOnClickListener{
        void onCancel();
    }

    public CategoryInfoDialog() {

    }

    public static CategoryInfoDialog newInstance(String data , dialogOnClickListener dialogDissmissListener) {
        CategoryInfoDialog frag = new CategoryInfoDialog();
        Bundle args = new Bundle();
        args.putString("data", data);
        myListener = dialogDissmissListener;
        mData = data;

        frag.setArguments(args);
        // Universal Image Loader options: the error drawable is shown for empty, loading and
        // failed images, loaded images fade in over 1000 ms, and images are cached in memory and
        // on disk, decoded as RGB_565 and scaled exactly.
        mDisplayOpns = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true).delayBeforeLoading(50)
                .cacheInMemory(true).displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                .build();
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Guards against a dialog or window that does not exist yet before setting the background.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawableResource(
                    R.drawable.curved_background_dialog);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog alertDialogBuilder;

        // Lollipop and later get the light Material alert theme; older versions use the default
        // dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialogBuilder = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            alertDialogBuilder = new Dialog(getActivity());
        }

        alertDialogBuilder.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Removes the title bar; Dialog requires this before setContentView.
        alertDialogBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setCancelable(true);

        alertDialogBuilder.setContentView(R.layout.dialog_category_info);

        TableLayout table = (TableLayout) alertDialogBuilder.findViewById(R.id.table_layout);

         // The static copy wins; the arguments supply the JSON only when the static field is null,
         // as in a freshly started process.
         if (mData == null && getArguments() != null) {
             mData = getArguments().getString("data");
         }
         JsonObject jsonObject = new Gson().fromJson(mData, JsonObject.class);

         // Clears rows the layout already holds, so the table shows only the current data.
         table.removeAllViews();

        // one row per non-empty attribute, skipping the id
        for (Map.Entry<String,JsonElement> entry : jsonObject.entrySet()) {
            String key = entry.getKey();
            // Each value must be a JSON primitive, since getAsString throws on a nested object.
            // For {"categoryId":"12","Material":"Oak","Finish":""} only the row Material | Oak is
            // added.
            String value = entry.getValue().getAsString();
            if(!value.isEmpty() && !key.equalsIgnoreCase("categoryId")){
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                TableRow row = (TableRow)inflater.inflate(R.layout.category_info_item, null);
                TextView title = (TextView) row.findViewById(R.id.title_tv);
                TextView valuetv = (TextView) row.findViewById(R.id.value_tv);

                Typeface face = Typeface.createFromAsset(getActivity().getAssets(), AppProperty.fontStyle);
                WebServices wsObj = new WebServices();
                wsObj.setFont(row);
                valuetv.setText(value);
                title.setText(key);
                table.addView(row);
            }


        }
        return alertDialogBuilder;
    }


}
