/*
 * Shows a mixed list of objects as rows of different kinds in one RecyclerView. getItemViewType
 * picks a row type from each item's runtime class and, for product groups, from an app feature
 * setting. onCreateViewHolder inflates the matching layout, and onBindViewHolder sends each holder
 * to a configure method. Most configure methods build a nested horizontal list or a two-column
 * grid with its own child adapter. Clicks from top-level rows and from every nested child adapter
 * all go to the one RecyclerListenerObject, and setResults replaces the whole list and rebinds
 * every row.
 */
package com.pellaro.subcategory.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pellaro.dclist.AboutUs;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.PromoResponse;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.SubcategoryProductFilterItemAdapter;
import com.pellaro.digitalcatalogue.adapter.SubcategoryProductItemAdapter;
import com.pellaro.digitalcatalogue.adapter.SubcategoryPromoItemAdapter;
import com.pellaro.digitalcatalogue.adapter.SubcategoryTwoViewAdapter;
import com.pellaro.digitalcatalogue.network.model.ProductResponse;
import com.pellaro.listner.ClickListener;
import com.pellaro.listner.RecyclerListenerObject;
import com.pellaro.listner.RecyclerTouchListener;
import com.pellaro.pinkoimpex.R;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductSubcategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * TYPE1 is a lone Category named "All", and TYPE2 is a Category shown with its subcategory
     * grid. The values only need to be distinct, because onCreateViewHolder gives the TYPE2 layout
     * to any type it does not list.
     */
    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;
    public static final int TYPE_PROMO =7;
    public static final int TYPE_PRODUCTS =8;
    public static final int TYPE_FILTERS =9;
    public static final int TYPE_ABOUT_US =10;

    /**
     * Receives the clicked view, the clicked object and its position from rows and from nested
     * child adapters alike.
     */
    private final RecyclerListenerObject mListener;
    private final int deviceWidth;
    private final int deviceHeight;
    /**
     * Image height for category rows, fixed once from the screen height when the adapter is built.
     */
    private final int deviceHeightSingle;
    public Activity mActivity;

    /**
     * Starts empty, so getItemCount is 0 until setResults runs; setResults swaps in the caller's
     * list reference.
     */
    private List<Object> results = new ArrayList<>();

    /**
     * Shared by every category image: the error drawable shows while loading, for an empty URI and
     * on failure. resetViewBeforeLoading clears a recycled ImageView so the previous row's picture
     * does not linger. RGB_565 uses 2 bytes per pixel instead of 4, and loaded images are cached
     * both in memory and on disk.
     */
    private final DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder()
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

    private final ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * One pool shared by every TYPE2 grid, so child item views scrolled out of one grid can be
     * reused by another.
     */
    private final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public ProductSubcategoryAdapter(Activity ctx, RecyclerListenerObject listener) {
        mActivity = ctx;
        mListener = listener;
        // Integer division and the int casts truncate. On a 1080x2340 display, deviceWidth = 540,
        // deviceHeight = (int)(2340 / 3.1) = 754 and deviceHeightSingle = (int)(2340 / 2.2) =
        // 1063.
        DisplayMetrics metrics = new DisplayMetrics();
        ctx.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        deviceWidth = metrics.widthPixels / 2;
        deviceHeight = (int) (metrics.heightPixels / 3.1);
        deviceHeightSingle = (int) (metrics.heightPixels / 2.2);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The final else serves TYPE2 and any value not matched above.
        if (viewType == TYPE1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subcategory_one, parent, false);
            return new ProductSubcategoryOneHolder(view);
        } else if(viewType == TYPE_PROMO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_promo_recycler, parent, false);
            return new ProductSubcategoryPromoHolder(view);
        } else if(viewType == TYPE_FILTERS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product_filter_recycler, parent, false);
            return new ProductSubcategoryProductFilterHolder(view);
        }
        else if(viewType == TYPE_PRODUCTS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product_recycler, parent, false);
            return new ProductSubcategoryProductHolder(view);
        } else if (viewType == TYPE_ABOUT_US) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_about_us, parent, false);
            return new AboutUsViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subcategory_recycler, parent, false);
            return new ProductSubcategoryRecyclerTwoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own type, so each cast matches the holder class that
        // onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case TYPE1:
                configureViewHolder1((ProductSubcategoryOneHolder) holder, position);
                break;
            case TYPE2:
                configureViewHolder2((ProductSubcategoryRecyclerTwoViewHolder) holder, position);
                break;
            case TYPE_PROMO:
                configureViewHolderPromo((ProductSubcategoryPromoHolder) holder, position);
                break;
            case TYPE_PRODUCTS:
                configureViewHolderProducts((ProductSubcategoryProductHolder) holder, position);
                break;
            case TYPE_FILTERS:
                configureViewHolderFilter((ProductSubcategoryProductFilterHolder) holder, position);
                break;
            case TYPE_ABOUT_US:
                configureViewHolderAboutUs((AboutUsViewHolder) holder, position);
                break;
        }
    }


    /**
     * Ignores pos. The row's background comes from a fixed image URL loaded asynchronously, and
     * its text comes from ClientConfig.aboutTextClient.
     */
    private void configureViewHolderAboutUs(AboutUsViewHolder holder, int pos) {

        final String url = "https://images.catalogue.example/Images/Promo/06-09-2021/1630930823124.jpg";

        // loadImage is not tied to a view, so only onLoadingComplete acts, by setting the
        // background of the holder bound when the load began. If the load fails or is cancelled,
        // the background stays as it was.
        imageLoader.loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                holder.parent.setBackground(Util.convertBitmapToDrawable(loadedImage));
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        // The two-argument Html.fromHtml exists from API 24 (N), and older versions use the
        // one-argument form. COMPACT mode separates block elements with a single line break.
        // String.format("%s", x) turns a null x into the text "null".
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            holder.nameTextView.setText(Html.fromHtml(String.format("%s", ClientConfig.aboutTextClient), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.nameTextView.setText(Html.fromHtml(String.format("%s",ClientConfig.aboutTextClient)));
        }

    }

    /**
     * Each bind builds a new horizontal layout manager and child adapter over promoResponse.data.
     * The prefetch count is the full promo list, so all its items can be prepared when the row
     * scrolls into view.
     */
    private void configureViewHolderPromo(ProductSubcategoryPromoHolder holder, int pos) {
        PromoResponse promoResponse = (PromoResponse) results.get(pos);
        LinearLayoutManager mLayoutManagerPromo = new LinearLayoutManager(mActivity);
        mLayoutManagerPromo.setOrientation(RecyclerView.HORIZONTAL);
        mLayoutManagerPromo.setInitialPrefetchItemCount(promoResponse.data.size());
        SubcategoryPromoItemAdapter childItemAdapter =
                new SubcategoryPromoItemAdapter((promoResponse.data), mActivity);
        holder.categoryRecycler.setLayoutManager(mLayoutManagerPromo);
        holder.categoryRecycler.setAdapter(childItemAdapter);

        // The touch listener of the previous bind is removed before a new one is added, so a
        // rebound holder keeps only one and one tap fires OnClickItem once.
        if (holder.touchListener != null) {
            holder.categoryRecycler.removeOnItemTouchListener(holder.touchListener);
        }
        // The position delivered here indexes into the promoResponse.data captured by this bind,
        // so each tap reports the promo item under the finger.
        holder.touchListener = new RecyclerTouchListener(holder.itemView.getContext(), holder.categoryRecycler, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                mListener.OnClickItem(view, promoResponse.data.get(position), position);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        });
        holder.categoryRecycler.addOnItemTouchListener(holder.touchListener);
    }


    /**
     * Product rows configured as direct home-page categories. The child adapter's click callback
     * forwards the product object and its index within this row to mListener unchanged.
     */
    private void configureViewHolderProducts(ProductSubcategoryProductHolder holder, int pos) {
        ProductResponse productResponse = (ProductResponse) results.get(pos);
        LinearLayoutManager mLayoutManagerProduct = new LinearLayoutManager(mActivity);
        mLayoutManagerProduct.setOrientation(RecyclerView.HORIZONTAL);
        mLayoutManagerProduct.setInitialPrefetchItemCount(productResponse.data.length);
        SubcategoryProductItemAdapter childItemAdapter =
                new SubcategoryProductItemAdapter(Arrays.asList(productResponse.data), mActivity, (view, object, position) -> {
                    mListener.OnClickItem(view, object, position);
                });
        holder.categoryRecycler.setLayoutManager(mLayoutManagerProduct);

        // The row title is the category of the first product in the group.
        if (productResponse.data != null && productResponse.data[0] != null){
            holder.nameTextView.setText(productResponse.data[0].getCategory());
        }
        holder.categoryRecycler.setAdapter(childItemAdapter);

        // Unlike the promo touch listener, setOnClickListener replaces the earlier listener, so
        // rebinding never stacks handlers. Each arrow paints itself with the theme background and
        // the other white, to mark the direction last pressed.
        holder.mScrollRight.setOnClickListener(v -> {
            holder.mScrollRight.setBackgroundResource(R.drawable.textview_circular_background_theme);
            holder.mScrollLeft.setBackgroundResource(R.drawable.textview_circular_background_white);
            holder.categoryRecycler.smoothScrollToPosition((results.size()));
        });

        holder.mScrollLeft.setOnClickListener(v -> {
            // Position 0 is the first product in this nested list.
            holder.categoryRecycler.smoothScrollToPosition((0));
            holder.mScrollLeft.setBackgroundResource(R.drawable.textview_circular_background_theme);
            holder.mScrollRight.setBackgroundResource(R.drawable.textview_circular_background_white);
        });

    }

    /**
     * Built the same way as the product row, but with the filter item adapter for product groups
     * not named in the direct-category setting.
     */
    private void configureViewHolderFilter(final ProductSubcategoryProductFilterHolder holder, int pos) {
        ProductResponse productResponse = (ProductResponse) results.get(pos);
        LinearLayoutManager mLayoutManagerProduct = new LinearLayoutManager(mActivity);
        mLayoutManagerProduct.setOrientation(RecyclerView.HORIZONTAL);
        mLayoutManagerProduct.setInitialPrefetchItemCount(productResponse.data.length);
        SubcategoryProductFilterItemAdapter childItemAdapter =
                new SubcategoryProductFilterItemAdapter(Arrays.asList(productResponse.data), mActivity, (view, object, position) -> {
                    mListener.OnClickItem(view, object, position);
                });
        holder.categoryRecycler.setLayoutManager(mLayoutManagerProduct);

        if (productResponse.data != null && productResponse.data[0] != null){
            holder.nameTextView.setText(productResponse.data[0].getCategory());
        }
        holder.categoryRecycler.setAdapter(childItemAdapter);

        // Scrolls first and then swaps the arrow backgrounds; the product row does the same steps
        // in the other order, which makes no visible difference.
        holder.mScrollRight.setOnClickListener(v -> {
            holder.categoryRecycler.smoothScrollToPosition((results.size()));
            holder.mScrollRight.setBackgroundResource(R.drawable.textview_circular_background_theme);
            holder.mScrollLeft.setBackgroundResource(R.drawable.textview_circular_background_white);

        });

        holder.mScrollLeft.setOnClickListener(v -> {
            holder.categoryRecycler.smoothScrollToPosition((0));
            holder.mScrollLeft.setBackgroundResource(R.drawable.textview_circular_background_theme);
            holder.mScrollRight.setBackgroundResource(R.drawable.textview_circular_background_white);
        });
    }


    /**
     * A single "All" category. The whole row, its name and its image each report the same category
     * and the position captured at bind time. notifyDataSetChanged in setResults rebinds every
     * row, so that captured position is refreshed.
     */
    private void configureViewHolder1(ProductSubcategoryOneHolder holder, int pos) {
        Category category = (Category) results.get(pos);
        holder.nameTextView.setText(category.getCategoryName());
        imageLoader.displayImage(AppProperty.IMAGEPATH + category.getImageSource(),
                holder.categoryImageView, mDisplayImageOptions);
        // Changing the height through getLayoutParams on each bind keeps recycled image views at
        // the same size.
        holder.categoryImageView.getLayoutParams().height = deviceHeightSingle;

        holder.itemView.setOnClickListener(view -> mListener.OnClickItem(view, category, pos));
        holder.nameTextView.setOnClickListener(view -> mListener.OnClickItem(view, category, pos));
        holder.categoryImageView.setOnClickListener(view -> mListener.OnClickItem(view, category, pos));
    }

    /**
     * Both branches set the same name, image, height and visible name container; they differ only
     * in the order of the steps.
     */
    private void configureViewHolder2(ProductSubcategoryRecyclerTwoViewHolder holder, int position) {
        Category category = (Category) results.get(position);
        if (category.getCategoryName().equalsIgnoreCase("All")) {
            holder.mNameParent.setVisibility(View.VISIBLE);
            holder.nameTextView.setText(category.getCategoryName());
            imageLoader.displayImage(AppProperty.IMAGEPATH + category.getImageSource(),
                    holder.categoryImageView, mDisplayImageOptions);
            holder.categoryImageView.getLayoutParams().height = deviceHeightSingle;
        } else {
            holder.nameTextView.setText(category.getCategoryName());
            imageLoader.displayImage(AppProperty.IMAGEPATH + category.getImageSource(),
                    holder.categoryImageView, mDisplayImageOptions);
            holder.categoryImageView.getLayoutParams().height = deviceHeightSingle;
            holder.mNameParent.setVisibility(View.VISIBLE);
        }
        // Two-column grid of the category's subcategories. A grid item click reports the child
        // object and its index within the grid, not the outer row position.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mActivity, 2);
        mLayoutManager.setInitialPrefetchItemCount(category.getSubcategories().size());
        SubcategoryTwoViewAdapter childItemAdapter =
                new SubcategoryTwoViewAdapter(mActivity, (view, object, position1) -> mListener.OnClickItem(view, object, position1));
        holder.categoryRecycler.setLayoutManager(mLayoutManager);
        holder.categoryRecycler.setAdapter(childItemAdapter);
        // The subcategory list is handed over after the child adapter is attached to the nested
        // RecyclerView.
        childItemAdapter.setResults(category.getSubcategories());
        holder.categoryRecycler.setRecycledViewPool(viewPool);
        // The image and the "view all" text report the Category itself with its outer position;
        // the name text gets no click handler here.
        holder.categoryImageView.setOnClickListener(view -> mListener.OnClickItem(view, category, position));
        holder.viewAllTextView.setOnClickListener(view -> mListener.OnClickItem(view, category, position));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Keeps the caller's list rather than a copy. notifyDataSetChanged rebinds every row, and each
     * bind rebuilds that row's nested layout manager and adapter.
     */
    public void setResults(List<Object> items) {
        this.results = items;
        notifyDataSetChanged();
    }

    // Product rows whose category is configured as a direct home-page category use the product layout,
    // other product rows use the filter layout.
    @Override
    public int getItemViewType(int position) {
        // The checks run in order and the first match wins. A Category named "All"
        // (case-insensitive) is TYPE1, and a PromoResponse is TYPE_PROMO. For a ProductResponse,
        // only the category id of data[0] is checked against the list built from the feature
        // setting; an empty setting sends the row to TYPE_FILTERS. An AboutUs item is
        // TYPE_ABOUT_US. Everything else, including other Categories and null, gets TYPE2, and
        // configureViewHolder2 casts it to Category.
        if (results.get(position) != null && results.get(position) instanceof Category &&
                ((Category) results.get(position)).getCategoryName().equalsIgnoreCase("All")) {
            return TYPE1;
        } else if (results.get(position) != null && results.get(position) instanceof PromoResponse) {
            return TYPE_PROMO;
        } else if (results.get(position) != null && results.get(position) instanceof ProductResponse &&
                !TextUtils.isEmpty(UILApplication.getAppFeatures().getHome_page_direct_product_categories())
                && Util.getCommaSeperatedList(UILApplication.getAppFeatures().getHome_page_direct_product_categories()).contains(((ProductResponse) results.get(position)).data[0].getCategoryId())) {
            return TYPE_PRODUCTS;
        } else if (results.get(position) != null && results.get(position) instanceof ProductResponse) {
            return TYPE_FILTERS;
        }
        else if (results.get(position) != null && results.get(position) instanceof AboutUs) {
            return TYPE_ABOUT_US;
        }
        return TYPE2;
    }

    /**
     * Row holder for a Category with its subcategory grid. Like every holder here, it finds its
     * views by id and applies the app font to the layout's parent view group through
     * WebServices.setFont.
     */
    static class ProductSubcategoryRecyclerTwoViewHolder extends RecyclerView.ViewHolder {

        /**
         * viewAllTextView and categoryImageView both open the whole category; mNameParent wraps
         * the name area, whose visibility is set on each bind.
         */
        private final TextView nameTextView, viewAllTextView;
        private final ImageView categoryImageView;
        private final RecyclerView categoryRecycler;
        private final LinearLayout mNameParent;

        public ProductSubcategoryRecyclerTwoViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.name_textview);
            viewAllTextView = itemView.findViewById(R.id.view_all_tv);
            categoryImageView = itemView.findViewById(R.id.category_imageview);
            ViewGroup viewGroup = itemView.findViewById(com.tylersuehr.chips.R.id.parent);
            categoryRecycler = itemView.findViewById(R.id.category_recycler);
            mNameParent = itemView.findViewById(R.id.one_view_parent);
            new WebServices().setFont(viewGroup);
        }
    }

    static class ProductSubcategoryPromoHolder extends RecyclerView.ViewHolder {

        private final RecyclerView categoryRecycler;
        /**
         * Kept so the next bind can remove it before adding a fresh one; it is null until the
         * holder's first bind.
         */
        private RecyclerView.OnItemTouchListener touchListener;

        public ProductSubcategoryPromoHolder(@NonNull View itemView) {
            super(itemView);
            ViewGroup viewGroup = itemView.findViewById(com.tylersuehr.chips.R.id.parent);
            categoryRecycler = itemView.findViewById(R.id.category_recycler);
            new WebServices().setFont(viewGroup);
        }
    }

    /**
     * Holder for a direct-category product row: the title, the left and right scroll arrows and
     * the nested horizontal list.
     */
    static class ProductSubcategoryProductHolder extends RecyclerView.ViewHolder {
        private final TextView nameTextView;
        private final ImageView mScrollRight;
        private final ImageView mScrollLeft;
        private final RecyclerView categoryRecycler;

        public ProductSubcategoryProductHolder(@NonNull View itemView) {
            super(itemView);
            mScrollRight = itemView.findViewById(R.id.right_icon_scroll_category);
            mScrollLeft = itemView.findViewById(R.id.left_icon_scroll_category);
            nameTextView = itemView.findViewById(R.id.name_textview);
            ViewGroup viewGroup = itemView.findViewById(com.tylersuehr.chips.R.id.parent);
            categoryRecycler = itemView.findViewById(R.id.category_recycler);
            new WebServices().setFont(viewGroup);
        }
    }

    /**
     * Same views as the product holder, but inflated from the filter row layout.
     */
    static class ProductSubcategoryProductFilterHolder extends RecyclerView.ViewHolder {

        private final TextView nameTextView;
        private final ImageView mScrollRight;
        private final ImageView mScrollLeft;
        private final RecyclerView categoryRecycler;

        public ProductSubcategoryProductFilterHolder(@NonNull View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.name_textview);
            mScrollRight = itemView.findViewById(R.id.right_icon_scroll_category);
            mScrollLeft = itemView.findViewById(R.id.left_icon_scroll_category);
            ViewGroup viewGroup = itemView.findViewById(com.tylersuehr.chips.R.id.parent);
            categoryRecycler = itemView.findViewById(R.id.category_recycler);
            new WebServices().setFont(viewGroup);
        }
    }

    /**
     * Holder for the "All" category row: only the name and the image, with no nested list.
     */
    static class ProductSubcategoryOneHolder extends RecyclerView.ViewHolder {

        private final TextView nameTextView;
        private final ImageView categoryImageView;

        public ProductSubcategoryOneHolder(@NonNull View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.name_textview);
            ViewGroup viewGroup = itemView.findViewById(com.tylersuehr.chips.R.id.parent);
            categoryImageView = itemView.findViewById(R.id.category_imageview);
            new WebServices().setFont(viewGroup);
        }
    }

    static class AboutUsViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameTextView;
        /**
         * Serves both as the font target and as the view whose background receives the downloaded
         * image.
         */
        private final ViewGroup parent;

        public AboutUsViewHolder(View view) {
            super(view);
            nameTextView = view.findViewById(R.id.about_us_tv);
            parent = view.findViewById(com.tylersuehr.chips.R.id.parent);
            new WebServices().setFont(parent);
        }
    }
}
