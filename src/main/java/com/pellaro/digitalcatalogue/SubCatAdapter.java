/*
 * RecyclerView adapter that shows the sub-categories in the global AppProperty.mSubCategoryList as
 * tiles. A stored preference chooses between a list-row layout and a grid-item layout, and app
 * feature flags choose the card or white variants and where the category name appears. Binding
 * fills the name, product count and image from the list entry at that position. Every clickable
 * part forwards the tapped view and its position to the supplied RecyclerListner. Item count and
 * binding both read the shared list directly, so the list should not change without notifying the
 * adapter.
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
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

public class SubCatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private RecyclerListner mListner;
    /**
     * Process-wide loader; UILApplication.initImageLoader has to run before displayImage is used.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public SubCatAdapter(Context ctx, RecyclerListner listner) {
        this.mContext = ctx;
        this.mListner = listner;

        // Building an adapter replaces the static ProductInfoDialog.options used below. With these
        // options an image shows ic_error while loading, for an empty URI and on failure, is
        // cached in memory and on disk, fades in over 300 ms and is decoded as RGB_565.
        ProductInfoDialog.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error).cacheOnDisk(true)
                .cacheInMemory(true).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        // Type 1 is the list row, plain or card depending on a feature flag; type 2 is the home
        // grid item with a white or default background; any other type falls back to the card row.
        switch (viewType) {
            case 1:
                if (!UILApplication.getAppFeatures().isShow_category_card_layout()) {
                    v = LayoutInflater.from(mContext).inflate(R.layout.main_cat_rows, parent, false);
                } else {
                    v = LayoutInflater.from(mContext).inflate(R.layout.main_cat_rows_card, parent, false);
                }
                break;
            case 2:
                if (UILApplication.getAppFeatures().isGrid_background_white()) {
                    v = LayoutInflater.from(mContext).inflate(R.layout.item_home_category_white, parent, false);
                } else {
                    v = LayoutInflater.from(mContext).inflate(R.layout.item_home_category, parent, false);
                }
                break;
            default:
                v = LayoutInflater.from(mContext).inflate(R.layout.main_cat_rows_card, parent, false);
                break;
        }

        return new ViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {

        // Every position gets the same type: 2 only when the stored category_view_type is exactly
        // 2, and 1 for any other stored value.
        if (PreferenceManager.getIntPreference(UILApplication.getAppContext(), "category_view_type") != 2) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        Category catigorey = AppProperty.mSubCategoryList.get(position);


        // Exactly one title frame is shown, the inside or the outside one, depending on the
        // name-inside flag.
        if(UILApplication.getAppFeatures().isShow_category_name_inside()){
            ((ViewHolder) holder).mTitleLyt.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).mTitleLytOutSide.setVisibility(View.GONE);

        }else{
            ((ViewHolder) holder).mTitleLyt.setVisibility(View.GONE);
            ((ViewHolder) holder).mTitleLytOutSide.setVisibility(View.VISIBLE);
        }

        // When category names are turned off, this overrides the choice above and hides both title
        // frames.
        if(!UILApplication.getAppFeatures().isShow_category_name()){
            ((ViewHolder) holder).mTitleLyt.setVisibility(View.GONE);
            ((ViewHolder) holder).mTitleLytOutSide.setVisibility(View.GONE);
        }

        ((ViewHolder) holder).imageInfo.setVisibility(View.GONE);

        ((ViewHolder) holder).mTitleLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four click targets report the same adapter position, so the listener tells
                // them apart by the view it receives.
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


        // If any step below throws, for example on a bad index, the exception is printed and the
        // rest of the binding for this row is skipped.
        try {


            ((ViewHolder) holder).name.setText(AppProperty.mSubCategoryList.get(position).getCategoryName());

            ((ViewHolder) holder).category_name_out_side.setText(AppProperty.mSubCategoryList.get(position).getCategoryName());
            // For any merchant path other than FRIENDS, both name views become single-line
            // marquees that repeat forever; setSelected(true) starts the scrolling without needing
            // focus.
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


            ((ViewHolder) holder).productCount.setText(AppProperty.mSubCategoryList.get(position).getProductCount());

            // The inside name is reduced to 14 sp only when the home fragment exists and already
            // has its grid view.
            if (MainActivity.fragment_home != null) {
                if (MainActivity.fragment_home.mGridView != null) {
                    ((ViewHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }

            // An empty URL or the literal "Error" skips loading and shows the error drawable
            // instead.
            if (AppProperty.mSubCategoryList.get(position).getImageURL() != null && !AppProperty.mSubCategoryList.get(position).getImageURL().isEmpty() && !AppProperty.mSubCategoryList.get(position).getImageURL().equalsIgnoreCase("Error")) {
                imageLoader.displayImage(AppProperty.mSubCategoryList.get(position).getImageURL(), ((ViewHolder) holder).imageView, ProductInfoDialog.options);

            } else {
                // Cancelling the pending load stops a recycled view from later receiving an image
                // requested for an earlier position.
                imageLoader.cancelDisplayTask(((ViewHolder) holder).imageView);
                ((ViewHolder) holder).imageView.setImageResource(R.drawable.ic_error);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the global list, so the count is whatever that list holds when RecyclerView asks.
        return AppProperty.mSubCategoryList.size();
    }


    /**
     * One holder serves every layout variant, so each inflated layout has to contain image,
     * image_info, text, text_outside, product_count_tv and both title frames, because the holder
     * and the binding use them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView, imageInfo;
        TextView name,category_name_out_side;
        TextView productCount;
        FrameLayout mTitleLyt,mTitleLytOutSide;

        public ViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.image);
            imageInfo = (ImageView) v.findViewById(R.id.image_info);
            mTitleLyt = (FrameLayout) v.findViewById(R.id.category_lyt);
            mTitleLytOutSide  = (FrameLayout) v.findViewById(R.id.category_lyt_outside);
            // The scale type comes from ClientConfig.homeImageScaleType, whichever layout was
            // inflated.
            imageView.setScaleType(ClientConfig.homeImageScaleType);
            name = (TextView) v.findViewById(R.id.text);
            category_name_out_side = (TextView) v.findViewById(R.id.text_outside);
            productCount = (TextView) v.findViewById(R.id.product_count_tv);
            // The typeface is loaded from the asset path in AppProperty.fontStyle; if loading
            // fails, the three text views keep their default font.
            try {
                Typeface type = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(),
                        AppProperty.fontStyle);
                name.setTypeface(type);
                category_name_out_side.setTypeface(type);
                productCount.setTypeface(type);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A non-empty category_item_height feature value overrides the image height. It is
            // parsed as an integer, passed through Util.convertPixelsToDp, and the image spans the
            // full width. A non-numeric value throws NumberFormatException here.
            if (!(Util.getFeature(UILApplication.getAppContext().getString(R.string.category_item_height)).isEmpty())) {
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Util.convertPixelsToDp(Integer.parseInt(Util.getFeature(UILApplication.getAppContext().getString(R.string.category_item_height))))));

            }
        }
    }


}
