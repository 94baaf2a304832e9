/*
 * Shows the departments held in AppProperty.departments as image tiles or rows with a name. The
 * saved preference "category_view_type" picks the layout: 2 selects the tile layout and any other
 * value selects the row layout. Feature flags then choose between plain, card and white-background
 * variants. The holder decides once, when it is created, where the name appears and how tall the
 * image is, while binding only fills in text and the image.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Department;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

public class HomeAdapterDepartment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private final DisplayImageOptions options;
    private Context mContext;

    public HomeAdapterDepartment(Context context) {
        mContext = context;
        // Uses the error drawable for loading, empty URI and failure, caches in memory and on
        // disk, honours EXIF orientation, fades in over 300 ms and decodes as RGB_565.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Type 1 picks the row layout, card or plain by flag, and type 2 picks the tile layout,
        // white or normal. Any other type falls back to the card rows.
        switch (i) {
            case 1:
                if (UILApplication.getAppFeatures().isShow_category_card_layout()) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.main_cat_rows_card, viewGroup, false);
                } else {
                    view = LayoutInflater.from(mContext).inflate(R.layout.main_cat_rows, viewGroup, false);
                }
                break;
            case 2:
                if (UILApplication.getAppFeatures().isGrid_background_white()) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_home_category_white, viewGroup, false);
                } else {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_home_category, viewGroup, false);
                }
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.main_cat_rows_card, viewGroup, false);
                break;
        }
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The preference is read on every call, so all rows share one type. After the preference
        // changes, a full refresh makes RecyclerView create holders with the new layout. Any value
        // but 2, such as 0 or 1, gives type 1.
        int value = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "category_view_type");
        if (value != 2) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Department department = AppProperty.departments.get(i);
        // Both name views get the text because the holder leaves at most one of them visible. The
        // product count gets only a text size here, not text.
        try {
            ((ViewHolder) viewHolder).name.setText(AppProperty.departments.get(i).getName());
            ((ViewHolder) viewHolder).category_name_out_side.setText(AppProperty.departments.get(i).getName());
            ((ViewHolder) viewHolder).productCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The literal "Error" is treated like an empty URL, so no load starts and the error
            // drawable is shown instead.
            if (AppProperty.departments.get(i).getImageURL() != null
                    && !AppProperty.departments.get(i).getImageURL().isEmpty()
                    && !AppProperty.departments.get(i).getImageURL().equalsIgnoreCase("Error")) {
                imageLoader.displayImage(AppProperty.departments.get(i).getImageURL(), ((ViewHolder) viewHolder).imageView,
                        options);
            } else {
                // Cancelling matters for recycled holders: a load started while this view showed
                // another department could otherwise finish later and replace the error drawable.
                imageLoader.cancelDisplayTask(((ViewHolder) viewHolder).imageView);
                ((ViewHolder) viewHolder).imageView.setImageResource(R.drawable.ic_error);
            }
        } catch (Exception e) {
            // Any failure, such as a view missing from the chosen layout, is printed and leaves
            // the row partly bound instead of crashing.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return AppProperty.departments.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView name;
        TextView category_name_out_side;
        TextView productCount;
        FrameLayout mTitleLyt;
        FrameLayout mTitleLytOutSide;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            mTitleLyt = view.findViewById(R.id.category_lyt);
            mTitleLytOutSide = view.findViewById(R.id.category_lyt_outside);
            name = view.findViewById(R.id.text);
            category_name_out_side = view.findViewById(R.id.text_outside);
            productCount = view.findViewById(R.id.product_count_tv);
            if (UILApplication.getAppFeatures().isShow_category_name_inside()) {// textview show inside layout
                mTitleLyt.setVisibility(View.VISIBLE);
                mTitleLytOutSide.setVisibility(View.GONE);
            } else {//textview show outside layout
                mTitleLyt.setVisibility(View.GONE);
                mTitleLytOutSide.setVisibility(View.VISIBLE);
            }
            imageView.setScaleType(ClientConfig.homeImageScaleType);

            // A non-empty category_item_height feature must be a whole number; a non-numeric value
            // makes the constructor throw. The value goes through Util.convertPixelsToDp and
            // becomes the image height at full width, so for example "200" replaces the layout's
            // own height. These FrameLayout params assume the image sits directly in a
            // FrameLayout.
            if (!Util.getFeature(mContext.getString(R.string.category_item_height)).isEmpty()) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.convertPixelsToDp(Integer.parseInt(Util.getFeature(mContext.getString(R.string.category_item_height)))));
                imageView.setLayoutParams(params);
            }
            // Runs after the inside/outside choice, so hiding department names wins over it.
            if (!UILApplication.getAppFeatures().isShow_department_name()) {
                mTitleLyt.setVisibility(View.GONE);
                mTitleLytOutSide.setVisibility(View.GONE);
            }
            // If the font cannot be loaded, the error is printed and the text views keep their
            // default typeface.
            try {
                Typeface custom_font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                name.setTypeface(custom_font);
                category_name_out_side.setTypeface(custom_font);
                productCount.setTypeface(custom_font);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception et) {
                    et.printStackTrace();
                }
            }
        }
    }
}
