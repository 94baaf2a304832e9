/*
 * Shows the categories in the shared AppProperty.mCategoryList as tabs, each with an image loaded
 * through Universal Image Loader and a name, and keeps one tab marked as selected.
 * onBindViewHolder reads each category and the app feature flags to decide whether the image and
 * the text are shown and how the selected tab is coloured. A tap on a tab or its image first moves
 * the selected flag through setSelection, then passes the view and position to the
 * RecyclerListner. Because the list is static and shared, the item count and the selection follow
 * every change made to it elsewhere.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.PreferenceManager;

public class CategoryTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerListner mRecyclerListner;
    private final Context mContext;
    private final WebServices webServices = new WebServices();
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private final DisplayImageOptions mImageOptions;

    public CategoryTabAdapter(Context context, RecyclerListner recyclerListner) {
        this.mContext = context;
        this.mRecyclerListner = recyclerListner;
        // The loading, empty-URI and failure states all show the same error drawable. Images are
        // cached in memory and on disk and decoded as RGB_565, which uses two bytes per pixel
        // instead of four.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * An inner class, so that it can use the adapter's webServices to apply the app font to every
     * view under root.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.custom_tab_image)
        public ImageView imageView;

        @BindView(R.id.custom_tab_text)
        public TextView textview;

        @BindView(R.id.mylayout)
        public CardView root;

        public CategoryHolder(View itemView) {
            super(itemView);
            // Binding must come first because setFont below needs root to be set.
            ButterKnife.bind(this, itemView);
            Typeface mFont = null;
            // If loading the font fails, for example because no asset matches
            // AppProperty.fontStyle, the error is printed and the tab keeps the font from its
            // layout.
            try {
                mFont = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                webServices.setFont(root, mFont);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_subcategory_tab, parent, false);
        return new CategoryHolder(view);
    }

    /**
     * The type argument is not stored; calling this only redraws every tab.
     */
    public void setType(int type) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, final int position) {
        // position indexes straight into the shared list. A null entry leaves the holder showing
        // whatever it was last bound to.
        final Category category = AppProperty.mCategoryList.get(position);
        if (category != null) {
            CategoryHolder holder = (CategoryHolder) mHolder;
            imageLoader.displayImage(category.getImageURL(), holder.imageView, mImageOptions);
            holder.imageView.setScaleType(ClientConfig.homeImageScaleType);
            // With the image hidden, the text is stretched to fill the whole card.
            if (UILApplication.getAppFeatures().isHide_subcategoty_tab_image()) {
                holder.imageView.setVisibility(View.GONE);
                holder.textview.setVisibility(View.VISIBLE);
                holder.textview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.textview.setVisibility(View.VISIBLE);
            }
            if (UILApplication.getAppFeatures().isHide_subcategoty_tab_image()) {
                holder.imageView.setVisibility(View.GONE);
                holder.textview.setVisibility(View.VISIBLE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.textview.setVisibility(View.VISIBLE);
            }
            // A selected tab gets the themed background with white text, except when tab images
            // are hidden and the merchant path is COLLEGE, where the colour saved under
            // selected_category_color is used. An unselected tab gets a white background with the
            // action bar text colour.
            if (category.isSelected()) {
                holder.textview.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.category_tab_text_background));
                if (UILApplication.getAppFeatures().isHide_subcategoty_tab_image()) {
                    if (ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")) {
                        holder.textview.setBackgroundColor(PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_category_color"));
                    }

                }
                holder.textview.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.white));
            } else {
                holder.textview.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.white));
                holder.textview.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.actionbar_text));
            }
            // This flag is checked last, so it overrides the VISIBLE set by the branches above.
            // When both the image and the name are hidden, the tab shows neither.
            if (UILApplication.getAppFeatures().isShow_subcategory_tab_name()) {
                holder.textview.setVisibility(View.VISIBLE);
            } else {
                holder.textview.setVisibility(View.GONE);
            }
            holder.textview.setText(category.getCategoryName());
            // The card and the image use the same handler. The position is the one captured when
            // this row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelection(position);
                    mRecyclerListner.OnClickItem(view, position);
                }
            });
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelection(position);
                    mRecyclerListner.OnClickItem(view, position);
                }
            });
        }
    }


    /**
     * Clears selected on every category and then sets it on the one at position, so exactly one
     * tab is selected afterwards; notifyDataSetChanged then redraws all tabs with their new
     * colours. Example: with 4 tabs and index 1 selected, tapping index 3 sets all four to false
     * and then index 3 to true. A position outside the list throws from get.
     */
    private void setSelection(int position) {
        for (int i = 0; i < AppProperty.mCategoryList.size(); i++) {
            Category category = AppProperty.mCategoryList.get(i);
            category.setSelected(false);
            AppProperty.mCategoryList.set(i, category);
            notifyItemChanged(position);
        }
        Category category = AppProperty.mCategoryList.get(position);
        category.setSelected(true);
        AppProperty.mCategoryList.set(position, category);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return AppProperty.mCategoryList.size();
    }
}
