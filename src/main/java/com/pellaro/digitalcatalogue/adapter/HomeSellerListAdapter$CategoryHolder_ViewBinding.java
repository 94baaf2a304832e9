/*
 * Binds the name, distance, address and image views of a HomeSellerListAdapter row holder and
 * nulls them on unbind. ButterKnife.bind in that holder locates this class by name.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class HomeSellerListAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private HomeSellerListAdapter.CategoryHolder target;

  public HomeSellerListAdapter$CategoryHolder_ViewBinding(
      HomeSellerListAdapter.CategoryHolder target, View source) {
    this.target = target;

    // sellerIv has package access, and this class can set it because it shares the adapter's
    // package. Each lookup throws if its id is missing or the view has the wrong type.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.text_seller_name, "field 'mNameTv'", TextView.class);
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'mDistanceTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.text_seller_address, "field 'mAddressTv'", TextView.class);
    target.sellerIv = Utils.findRequiredViewAsType(source, R.id.seller_image, "field 'sellerIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeSellerListAdapter.CategoryHolder target = this.target;
    // A repeat unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mDistanceTv = null;
    target.mAddressTv = null;
    target.sellerIv = null;
  }
}
