/*
 * Shows category tabs in a RecyclerView, each with an image and a name, and keeps one tab
 * highlighted as selected. Item count and row data come from the shared static
 * AppProperty.mCategoryList rather than the list handed to the constructor, so that shared list
 * must be filled before the adapter is attached. Binding reads app feature flags to decide whether
 * the image and name are visible, and paints the row as selected or not from its Category flag. A
 * tap on a row or on its image moves the selection with setSelection and then reports the view and
 * position to the listener.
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

import java.util.ArrayList;

public class ExibitionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<Category> mCategoryList;
    private RecyclerListner mRecyclerListner;
    /**
     * One option set shared by every row: the error drawable stands in while loading, for an empty
     * URL and on failure. Bitmaps are cached in memory and on disk, decoded as RGB_565 (two bytes
     * per pixel, no alpha) and faded in over 500 ms whether they came from network, disk or
     * memory.
     */
    private final DisplayImageOptions mImageOptions;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private WebServices webServices = new WebServices();


    public ExibitionsAdapter(Context context, ArrayList<Category> categoryList, RecyclerListner recyclerListner) {
        mContext = context;
        mCategoryList = categoryList;
        mRecyclerListner = recyclerListner;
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_exibitionslist, viewGroup, false);
        return new CategoryHolder(view);
    }

    /**
     * Only requests a redraw of every row; the selection itself lives in the Category objects.
     */
    public void setType(int pos) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Rows are read from the shared list by adapter position; a null entry leaves the recycled
        // row showing whatever it was last bound to.
        Category category = AppProperty.mCategoryList.get(position);
        if (category != null) {
            final CategoryHolder categoryHolder = (CategoryHolder) holder;
            imageLoader.displayImage(category.getImageURL(), categoryHolder.imageView, mImageOptions);
            categoryHolder.imageView.setScaleType(ClientConfig.homeImageScaleType);
            if (UILApplication.getAppFeatures().isHide_subcategoty_tab_image()) {
                categoryHolder.imageView.setVisibility(View.GONE);
                categoryHolder.textview.setVisibility(View.VISIBLE);
                // With the image gone, the name is stretched to fill the whole row.
                categoryHolder.textview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                categoryHolder.imageView.setVisibility(View.VISIBLE);
                categoryHolder.textview.setVisibility(View.VISIBLE);
            }
            if (UILApplication.getAppFeatures().isHide_subcategoty_tab_image()) {
                categoryHolder.imageView.setVisibility(View.GONE);
                categoryHolder.textview.setVisibility(View.VISIBLE);
            } else {
                categoryHolder.imageView.setVisibility(View.VISIBLE);
                categoryHolder.textview.setVisibility(View.VISIBLE);
            }
            if (category.isSelected()) {
                categoryHolder.textview.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.category_tab_text_background));
                categoryHolder.textview.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.white));
            } else {
                categoryHolder.textview.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.white));
                categoryHolder.textview.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.actionbar_text));
            }
            // This check runs last, so it alone decides whether the name shows, overriding the
            // visibility set above.
            if (UILApplication.getAppFeatures().isShow_subcategory_tab_name()) {
                categoryHolder.textview.setVisibility(View.VISIBLE);
            } else {
                categoryHolder.textview.setVisibility(View.GONE);
            }
            categoryHolder.textview.setText(category.getCategoryName());
            // Both listeners capture the position as of this bind; because setSelection ends with
            // a full refresh, visible rows are rebound and get fresh listeners.
            categoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelection(position);
                    mRecyclerListner.OnClickItem(v, position);
                }
            });
            categoryHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelection(position);
                    mRecyclerListner.OnClickItem(v, position);
                }
            });
        }
    }

    /**
     * Clears every category's selected flag, then sets it on the tapped one, so exactly one tab is
     * selected afterwards. Example with three tabs and a tap on index 1: all three become false,
     * index 1 becomes true, and the full refresh repaints index 1 with the highlight background
     * and white text and the other two with a white background.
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

    /**
     * Views are bound by ButterKnife through the matching ViewBinding class, then the font named
     * by AppProperty.fontStyle is loaded and passed with the card to WebServices.setFont. If
     * loading or applying the font fails, the error is printed and the row keeps its default font.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.custom_tab_image)
        public ImageView imageView;
        @BindView(R.id.custom_tab_text)
        public TextView textview;
        @BindView(R.id.mylayout)
        public CardView root;

        public CategoryHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            try {
                Typeface custom_font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                webServices.setFont(root, custom_font);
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
