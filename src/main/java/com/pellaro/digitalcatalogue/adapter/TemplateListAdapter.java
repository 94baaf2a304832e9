/*
 * Shows Template entries as rows with an image, a status button, a name and keywords, and reports
 * taps back by position through TemplateListner.OnClickTemplate. Each ViewHolder applies the app
 * font to its whole row once, when it is created. onBindViewHolder then sets the texts and starts
 * an image load through the shared Universal Image Loader instance, using the options built in the
 * constructor. Tapping the row and tapping the status button make the same call, so the listener
 * receives only the position and can't tell the two apart.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Template;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.TemplateListner;

import java.util.ArrayList;

public class TemplateListAdapter extends RecyclerView.Adapter<TemplateListAdapter.ViewHolder> {
    Context context;
    /**
     * Held by reference, not copied; getItemCount calls size() on it, so it must not be null.
     */
    private ArrayList<Template> templatesArrayList;
    private TemplateListner templateListner;
    private Activity activity;
    /**
     * The process-wide Universal Image Loader instance, which the library requires to be
     * initialised with a configuration before displayImage is called.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    public TemplateListAdapter(Context context, TemplateListner templateListner, ArrayList<Template> templatesArrayList) {
        this.context = context;
        this.activity = activity;
        this.templateListner = templateListner;
        this.templatesArrayList = templatesArrayList;
        this.imageLoader = ImageLoader.getInstance();

        // Shows ic_error for a missing URI or a failed load and the app icon while loading. Loads
        // after a 50 ms delay, caches in memory and on disk, fades in over 1000 ms, and decodes to
        // RGB_565 (2 bytes per pixel) scaled to the view's size.
        this.imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.c_appicon).showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true).delayBeforeLoading(50).cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000)).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).build();
    }

    @NonNull
    @Override
    public TemplateListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_list_item, parent, false);
        return new TemplateListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TemplateListAdapter.ViewHolder holder, final int position) {
        // The template's status string becomes the button's label.
        holder.btn_status.setText(templatesArrayList.get(position).getStatus());
        holder.tv_name.setText(templatesArrayList.get(position).getName());
        holder.tv_keywords.setText(templatesArrayList.get(position).getKeywords());

        // The image URL is used exactly as stored, with no prefix. Because resetViewBeforeLoading
        // is set, a reused holder clears its old picture before the new one arrives.
        this.imageLoader.displayImage(templatesArrayList.get(position).getImageUrl(), holder.image_template,
                imageOptions);


        //item clicked
        holder.mainLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends only the position captured at this bind; the same call is made from the
                // status button below.
                templateListner.OnClickTemplate(position);
            }
        });
        //button clicked
        holder.btn_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                templateListner.OnClickTemplate(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the list given to the constructor was null.
        return templatesArrayList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so a holder is only reused for the row it was
        // first made for.
        return position;
    }

    /**
     * Holds the row's views and applies the app font to the row layout once per holder, not on
     * every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_template;
        private Button btn_status;
        private TextView tv_name, tv_keywords;
        private LinearLayout mainLyt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image_template = (ImageView) itemView.findViewById(R.id.imageView_template);
            btn_status = (Button) itemView.findViewById(R.id.btn_template_Status);
            tv_name = itemView.findViewById(R.id.textView_name);
            tv_keywords = itemView.findViewById(R.id.keywords);
            mainLyt = (LinearLayout) itemView.findViewById(R.id.mylayout);
            // A new WebServices is created for each holder only to call setFont with the row
            // layout and the loaded typeface.
            WebServices webServices = new WebServices();
            try {
                Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                webServices.setFont(mainLyt, tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
