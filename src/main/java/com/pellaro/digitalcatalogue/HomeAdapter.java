/*
 * Adapter for the home screen's category tiles or rows. It reads the shared static
 * AppProperty.mCategoryList instead of its own list, so its row count and contents follow that
 * list. The row layout depends on a stored "category_view_type" preference and on app feature
 * flags. Binding sets where the title sits, marquee scrolling, the product count and the image,
 * and passes taps to a RecyclerListner with the position. The constructor also assigns the static
 * ProductInfoDialog.options, which this adapter uses for its images and which any other reader of
 * that field sees too.
 */
package com.pellaro.digitalcatalogue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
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
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final ImageLoader imageLoader;
    private RecyclerListner mListner;

    public HomeAdapter(Context context, RecyclerListner recyclerListner) {
        mContext = context;
        this.imageLoader = ImageLoader.getInstance();
        this.mListner = recyclerListner;
        // Creating an adapter replaces the shared options. The error drawable covers empty,
        // loading and failed images, and resetViewBeforeLoading clears a recycled row's old image.
        // Loading waits 50 ms, caches in memory and on disk, fades in over 100 ms, decodes RGB_565
        // and scales EXACTLY.
        ProductInfoDialog.options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(50)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(100))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView;
        RecyclerView.ViewHolder viewHolder;
        // Type 2 uses the category grid layout, in a white variant when the grid_background_white
        // feature is on. Type 1 uses plain or card rows depending on a feature flag, and any other
        // value uses the card row.
        if (viewType == 2) {
            if (UILApplication.getAppFeatures().isGrid_background_white()) {
                itemLayoutView = LayoutInflater.from(mContext).inflate(R.layout.item_home_category_white, parent, false);
            } else itemLayoutView = LayoutInflater.from(mContext).inflate(R.layout.item_home_category, parent, false);
        } else if (viewType == 1) {
            if (!UILApplication.getAppFeatures().isShow_category_card_layout()) {
                itemLayoutView = LayoutInflater.from(mContext).inflate(R.layout.main_cat_rows, parent, false);
            } else {
                itemLayoutView = LayoutInflater.from(mContext).inflate(R.layout.main_cat_rows_card, parent, false);
            }
        } else {
            itemLayoutView = LayoutInflater.from(mContext).inflate(R.layout.main_cat_rows_card, parent, false);
        }
        viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The preference is read again for each position. Every stored value other than 2 maps to
        // type 1, so all rows share one type at a time.
        int viewType = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "category_view_type");
        if (viewType != 2) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Category current = AppProperty.mCategoryList.get(position);

        // This places the title inside or outside the image. The check after it must come second,
        // because hiding the category name overrides either placement.
        if (UILApplication.getAppFeatures().isShow_category_name_inside()) {
            ((ViewHolder) holder).mTitleLyt.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).mTitleLytOutSide.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).mTitleLyt.setVisibility(View.GONE);
            ((ViewHolder) holder).mTitleLytOutSide.setVisibility(View.VISIBLE);
        }
        if (!UILApplication.getAppFeatures().isShow_category_name()) {
            ((ViewHolder) holder).mTitleLyt.setVisibility(View.GONE);
            ((ViewHolder) holder).mTitleLytOutSide.setVisibility(View.GONE);
        }
        // An exception anywhere in binding is printed and the rest of the binding is skipped, so
        // the holder can be left partly updated from its previous row.
        try {
            ((ViewHolder) holder).name.setText(AppProperty.mCategoryList.get(position).getCategoryName());
            ((ViewHolder) holder).category_name_out_side.setText(AppProperty.mCategoryList.get(position).getCategoryName());
            // Except for one merchant path, both titles become single-line marquees. setSelected
            // is what starts the scrolling, and a repeat limit of -1 makes it repeat forever.
            if (!ClientConfig.merchantPath.equalsIgnoreCase("FRIENDS")) {
                ((ViewHolder) holder).name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                ((ViewHolder) holder).name.setFocusable(true);
                ((ViewHolder) holder).name.setFocusableInTouchMode(true);
                ((ViewHolder) holder).name.setSingleLine(true);
                ((ViewHolder) holder).name.setSelected(true);
                ((ViewHolder) holder).name.setMarqueeRepeatLimit(-1);
                ((ViewHolder) holder).category_name_out_side.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                ((ViewHolder) holder).category_name_out_side.setFocusable(true);
                ((ViewHolder) holder).category_name_out_side.setFocusableInTouchMode(true);
                ((ViewHolder) holder).category_name_out_side.setSingleLine(true);
                ((ViewHolder) holder).category_name_out_side.setSelected(true);
                ((ViewHolder) holder).category_name_out_side.setMarqueeRepeatLimit(-1);
            }

            ((ViewHolder) holder).productCount.setText(AppProperty.mCategoryList.get(position).getProductCount());
            // When the home fragment exists and has its grid view, the inside title is set to 14
            // sp.
            if (MainActivity.fragment_home != null) {
                if (MainActivity.fragment_home.mGridView != null)
                    ((ViewHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }

            // Images load only when the URL is non-null, non-empty, and not the literal "Error",
            // compared without regard to case. In every other case the error drawable is shown.
            if (AppProperty.mCategoryList.get(position).getImageURL() != null && !AppProperty.mCategoryList.get(position).getImageURL().isEmpty() && !AppProperty.mCategoryList.get(position).getImageURL().equalsIgnoreCase("Error")) {
                // ProductInfoDialog.options is static, so this uses whatever options were last
                // assigned to it.
                imageLoader.displayImage(AppProperty.mCategoryList.get(position).getImageURL(),
                        ((ViewHolder) holder).imageView,
                        ProductInfoDialog.options,
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            }
                        });
            } else {
                // Any pending load for this ImageView is cancelled, so a download started for an
                // earlier row cannot replace the error drawable after it is set.
                imageLoader.cancelDisplayTask(((ViewHolder) holder).imageView);
                ((ViewHolder) holder).imageView.setImageResource(R.drawable.ic_error);
            }
            ((ViewHolder) holder).imageInfo.setVisibility(View.GONE);

            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All five tappable views report the same captured position, and the listener
                    // tells them apart by the view passed in.
                    mListner.OnClickItem(view, position);
                }
            });
            ((ViewHolder) holder).mTitleLyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListner.OnClickItem(view, position);
                }
            });
            ((ViewHolder) holder).mTitleLytOutSide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListner.OnClickItem(view, position);
                }
            });
            ((ViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListner.OnClickItem(view, position);
                }
            });
            ((ViewHolder) holder).imageInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListner.OnClickItem(view, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // The count comes from the shared static list, so changes to that list need a notify call
        // before the RecyclerView shows them.
        return AppProperty.mCategoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView name, category_name_out_side, productCount;
        FrameLayout mTitleLyt, mTitleLytOutSide;
        ImageView imageInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            imageInfo = itemView.findViewById(R.id.image_info);
            mTitleLyt = itemView.findViewById(R.id.category_lyt);
            mTitleLytOutSide = itemView.findViewById(R.id.category_lyt_outside);
            // Every category image uses the scale type set in ClientConfig.homeImageScaleType.
            imageView.setScaleType(ClientConfig.homeImageScaleType);
            name = itemView.findViewById(R.id.text);
            category_name_out_side = itemView.findViewById(R.id.text_outside);
            productCount = itemView.findViewById(R.id.product_count_tv);
            // If the font fails to load, the error is printed and the three text views keep their
            // default typeface.
            try {
                Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                name.setTypeface(typeface);
                category_name_out_side.setTypeface(typeface);
                productCount.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A non-empty category_item_height feature is parsed as an integer and converted with
            // convertPixelsToDp to give the image's height at full width. The value must be a
            // whole number, because parseInt here sits outside the try.
            if (!Util.getFeature(UILApplication.getAppContext().getString(R.string.category_item_height)).isEmpty()) {
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        Util.convertPixelsToDp(Integer.parseInt(Util.getFeature(UILApplication.getAppContext().getString(R.string.category_item_height))))));
            }
        }
    }
}
