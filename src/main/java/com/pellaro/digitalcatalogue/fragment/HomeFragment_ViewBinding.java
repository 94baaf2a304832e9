/*
 * Binds HomeFragment's view fields to the views in an inflated layout and wires four clickable
 * views to the fragment's onClickShowAllStores handler. The constructor needs the layout to exist
 * already, since every lookup is required. unbind reverses that work by nulling each field and
 * detaching each listener, and it may run only once per binding. The four View fields exist so
 * unbind can reach the views whose listeners it set, three of which have no field on the fragment.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.itsronald.widget.ViewPagerIndicator;
import com.pellaro.digitalcatalogue.R;
import com.milalor.util.MaterialRippleLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields get filled. unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private HomeFragment target;

    /**
     * Show-all-stores button, kept only so unbind can clear its click listener. The next three
     * fields do the same for the other clickable views.
     */
    private View view7f0907e6;

    private View view7f09049d;

    private View view7f0903b2;

    private View view7f09049c;

    /**
     * Finds each view under source by id and assigns it to the matching fragment field, so it must
     * run on the UI thread after source has been inflated. If an id is missing or the view has
     * another type, the lookup throws an exception whose message contains the quoted field text.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.mProductFilterRv =Utils.findRequiredViewAsType(source, R.id.product_by_category_rv, "field 'mProductFilterRv'", RecyclerView.class);
        target.mSellerListRv = Utils.findRequiredViewAsType(source, R.id.sellers_rv, "field 'mSellerListRv'", RecyclerView.class);
        target.mHiddenCategoryRv = Utils.findRequiredViewAsType(source, R.id.hided_category_rv, "field 'mHiddenCategoryRv'", RecyclerView.class);
        target.mmHiddenCategoryLyt = Utils.findRequiredViewAsType(source, R.id.hide_category_lyt, "field 'mmHiddenCategoryLyt'", LinearLayout.class);
        target.mSellerListLyt = Utils.findRequiredViewAsType(source, R.id.seller_lyt, "field 'mSellerListLyt'", LinearLayout.class);
        target.mSellerTv = Utils.findRequiredViewAsType(source, R.id.seller_title, "field 'mSellerTv'", TextView.class);
        target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
        target.mTopFilterShimmer = Utils.findRequiredViewAsType(source, R.id.top_filter_shimmer, "field 'mTopFilterShimmer'", ShimmerFrameLayout.class);
        target.mShopByPriceLyt = Utils.findRequiredViewAsType(source, R.id.shop_by_price_lyt, "field 'mShopByPriceLyt'", LinearLayout.class);
        target.mQuestionsView = Utils.findRequiredViewAsType(source, R.id.question_layout, "field 'mQuestionsView'", ImageView.class);
        target.mFilterByCategoryLyt = Utils.findRequiredViewAsType(source, R.id.filter_by_specializations_lyt, "field 'mFilterByCategoryLyt'", LinearLayout.class);
        target.mFilterCategorySpinner = Utils.findRequiredViewAsType(source, R.id.specialization_spinner, "field 'mFilterCategorySpinner'", Spinner.class);
        target.mCustomOrderLayout = Utils.findRequiredViewAsType(source, R.id.customer_order_layout, "field 'mCustomOrderLayout'", MaterialRippleLayout.class);
        target.mCustomer_order_button = Utils.findRequiredViewAsType(source, R.id.customer_order_button, "field 'mCustomer_order_button'", ImageButton.class);
        target.mPopularProductTitleTv = Utils.findRequiredViewAsType(source, R.id.popular_products_title_tv, "field 'mPopularProductTitleTv'", TextView.class);
        target.mMainFilterTitle = Utils.findRequiredViewAsType(source, R.id.main_filter_title_tv, "field 'mMainFilterTitle'", TextView.class);
        target.mFilterParent = Utils.findRequiredViewAsType(source, R.id.category_filter_layout_parent, "field 'mFilterParent'", LinearLayout.class);
        target.mTopFilterLayout = Utils.findRequiredViewAsType(source, R.id.shop_by_category_product_lyt, "field 'mTopFilterLayout'", LinearLayout.class);
        // The button is looked up once as a plain View, so the same instance serves both the typed
        // field and the click listener. castView then checks that it is a Button.
        View view = Utils.findRequiredView(source, R.id.show_all_store_btn, "field 'mShowAllStores' and method 'onClickShowAllStores'");
        target.mShowAllStores = Utils.castView(view, R.id.show_all_store_btn, "field 'mShowAllStores'", Button.class);
        view7f0907e6 = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
        // onClickShowAllStores twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShowAllStores();
            }
        });
        // These four are plain lookups with no listener, so unbind only has to null them.
        target.mBannerPager = Utils.findRequiredViewAsType(source, R.id.banner_pager, "field 'mBannerPager'", ViewPager.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ViewPagerIndicator.class);
        target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_banner, "field 'mBannerIndicator'", ViewPagerIndicator.class);
        // Three more views trigger the same handler but have no fragment field. The View reference
        // kept for each is the only way unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.locate_us_layout, "method 'onClickShowAllStores'");
        view7f09049d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShowAllStores();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView2, "method 'onClickShowAllStores'");
        view7f0903b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShowAllStores();
            }
        });
        view = Utils.findRequiredView(source, R.id.locate_store, "method 'onClickShowAllStores'");
        view7f09049c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShowAllStores();
            }
        });
    }

    /**
     * Releases every view reference the constructor set, so the fragment stops holding its old
     * view tree. It also detaches the four click listeners, whose anonymous classes capture the
     * fragment.
     */
    @Override
    public void unbind() {
        final HomeFragment target = this.target;

        // On a second call target is already null, so this throws instead of dereferencing the
        // listener fields that were cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding stops referencing the fragment, even though the local copy
        // is still used below.
        this.target = null;

        target.mProductFilterRv = null;
        target.mSellerListRv = null;
        target.mHiddenCategoryRv = null;
        target.mmHiddenCategoryLyt = null;
        target.mSellerListLyt = null;
        target.mSellerTv = null;
        target.mShimmerViewContainer = null;
        target.mTopFilterShimmer = null;
        target.mShopByPriceLyt = null;
        target.mQuestionsView = null;
        target.mFilterByCategoryLyt = null;
        target.mFilterCategorySpinner = null;
        target.mCustomOrderLayout = null;
        target.mCustomer_order_button = null;
        target.mPopularProductTitleTv = null;
        target.mMainFilterTitle = null;
        target.mFilterParent = null;
        target.mTopFilterLayout = null;
        target.mShowAllStores = null;
        target.mBannerPager = null;
        target.pager = null;
        target.indicator = null;
        target.mBannerIndicator = null;

        // Clearing the listener breaks the reference from the view to the fragment. Nulling the
        // field then leaves this binding holding no view.
        view7f0907e6.setOnClickListener(null);
        view7f0907e6 = null;
        view7f09049d.setOnClickListener(null);
        view7f09049d = null;
        view7f0903b2.setOnClickListener(null);
        view7f0903b2 = null;
        view7f09049c.setOnClickListener(null);
        view7f09049c = null;
    }
}
