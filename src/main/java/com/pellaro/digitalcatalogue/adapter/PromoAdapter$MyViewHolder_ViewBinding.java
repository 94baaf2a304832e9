/*
 * Connects the four views of a PromoAdapter.MyViewHolder to the holder's fields and routes their
 * clicks to onClickView, and unbind undoes this. ButterKnife.bind in the holder's constructor
 * creates this object. The constructor looks up each view by id, casts it, stores it in the holder
 * and keeps its own reference to it. unbind later uses those references to clear the holder fields
 * and the click listeners.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class PromoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  private PromoAdapter.MyViewHolder target;

  private View tvNameView;
  private View tvDescriptionView;
  private View ivBannerView;
  private View selectBtnView;

  public PromoAdapter$MyViewHolder_ViewBinding(final PromoAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and the method in that error. castView throws in the same way when the view has a
    // different type.
    view = Utils.findRequiredView(source, R.id.promo_tv, "field 'tvName' and method 'onClickView'");
    target.tvName = Utils.castView(view, R.id.promo_tv, "field 'tvName'", TextView.class);
    tvNameView = view;
    // Each of the four views gets its own listener, and all of them call the same onClickView.
    // DebouncingOnClickListener drops a repeat click that arrives before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_rows_tv1, "field 'tvDescription' and method 'onClickView'");
    target.tvDescription = Utils.castView(view, R.id.main_rows_tv1, "field 'tvDescription'", TextView.class);
    tvDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_rows_img1, "field 'ivBanner' and method 'onClickView'");
    target.ivBanner = Utils.castView(view, R.id.main_rows_img1, "field 'ivBanner'", ImageView.class);
    ivBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_promo_btn, "field 'selectBtn' and method 'onClickView'");
    target.selectBtn = Utils.castView(view, R.id.select_promo_btn, "field 'selectBtn'", Button.class);
    selectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView();
      }
    });
  }

  @Override
  public void unbind() {
    PromoAdapter.MyViewHolder target = this.target;
    // A second unbind call fails here instead of dereferencing the view fields that the first call
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing both the fields and the listeners means neither the holder nor the views keep
    // references to each other through this binding.
    target.tvName = null;
    target.tvDescription = null;
    target.ivBanner = null;
    target.selectBtn = null;

    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvDescriptionView.setOnClickListener(null);
    tvDescriptionView = null;
    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
    selectBtnView.setOnClickListener(null);
    selectBtnView = null;
  }
}
