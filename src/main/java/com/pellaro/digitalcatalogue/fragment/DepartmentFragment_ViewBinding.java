/*
 * Binds nine view fields of a DepartmentFragment to views found by id in a source view tree,
 * following Butter Knife's Unbinder pattern. The constructor looks up each id with
 * Utils.findRequiredViewAsType, which fails when a view is missing or has the wrong type; the
 * quoted field name is used in that failure. unbind sets every bound field back to null and drops
 * the target, so a binding can be used to unbind only once.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itsronald.widget.ViewPagerIndicator;
import com.pellaro.digitalcatalogue.R;
import com.milalor.util.MaterialRippleLayout;

public class DepartmentFragment_ViewBinding implements Unbinder {
  private DepartmentFragment target;

  /**
   * source must contain every listed id. The fragment's fields are assigned here directly, so they
   * must not be private.
   */
  public DepartmentFragment_ViewBinding(DepartmentFragment target, View source) {
    this.target = target;

    target.mLandingLayout = Utils.findRequiredViewAsType(source, R.id.landings_layout, "field 'mLandingLayout'", LinearLayout.class);
    target.mLandingSpinner = Utils.findRequiredViewAsType(source, R.id.landing_spinner, "field 'mLandingSpinner'", Spinner.class);
    target.mLandingSubSpinner = Utils.findRequiredViewAsType(source, R.id.landing_sub_Spinner, "field 'mLandingSubSpinner'", Spinner.class);
    target.mCustomOrderLayout = Utils.findRequiredViewAsType(source, R.id.customer_order_layout, "field 'mCustomOrderLayout'", MaterialRippleLayout.class);
    target.mCustomer_order_button = Utils.findRequiredViewAsType(source, R.id.customer_order_button, "field 'mCustomer_order_button'", ImageButton.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ViewPagerIndicator.class);
    target.mBannerPager = Utils.findRequiredViewAsType(source, R.id.banner_pager, "field 'mBannerPager'", ViewPager.class);
    target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_banner, "field 'mBannerIndicator'", ViewPagerIndicator.class);
  }

  @Override
  public void unbind() {
    DepartmentFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are released, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.mLandingLayout = null;
    target.mLandingSpinner = null;
    target.mLandingSubSpinner = null;
    target.mCustomOrderLayout = null;
    target.mCustomer_order_button = null;
    target.pager = null;
    target.indicator = null;
    target.mBannerPager = null;
    target.mBannerIndicator = null;
  }
}
