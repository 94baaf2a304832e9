/*
 * Connects ExpoItemHome's annotated fields to views in an inflated layout through ButterKnife. The
 * constructor finds each required view by id in the source view, checks its type and assigns it to
 * the fragment's field; unbind sets those fields back to null and drops the fragment reference.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pellaro.digitalcatalogue.R;

public class ExpoItemHome_ViewBinding implements Unbinder {
  private ExpoItemHome target;

  /**
   * Each lookup throws if the id is absent or the view has another type; the quoted field name is
   * used in that error message.
   */
  public ExpoItemHome_ViewBinding(ExpoItemHome target, View source) {
    this.target = target;

    target.mViewPagerBanner = Utils.findRequiredViewAsType(source, R.id.view_pager_banner, "field 'mViewPagerBanner'", ViewPager.class);
    target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'mBannerIndicator'", TabLayout.class);
    target.mCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.gridView_home, "field 'mCategoryRecyclerView'", RecyclerView.class);
    target.mCitiesRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_city_filter_rv, "field 'mCitiesRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    ExpoItemHome target = this.target;
    // A null target means unbind already ran on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call takes the exception branch above.
    this.target = null;

    target.mViewPagerBanner = null;
    target.mBannerIndicator = null;
    target.mCategoryRecyclerView = null;
    target.mCitiesRecyclerView = null;
    target.mSwipeLayout = null;
    target.mAppBarLayout = null;
  }
}
