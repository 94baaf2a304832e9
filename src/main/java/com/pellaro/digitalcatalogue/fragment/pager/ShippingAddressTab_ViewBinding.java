/*
 * Binds the address_rv RecyclerView of a ShippingAddressTab's view to its mRecyclerView field and
 * clears it on unbind.
 */
package com.pellaro.digitalcatalogue.fragment.pager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class ShippingAddressTab_ViewBinding implements Unbinder {
  private ShippingAddressTab target;

  public ShippingAddressTab_ViewBinding(ShippingAddressTab target, View source) {
    this.target = target;

    // Fails with IllegalStateException when address_rv is absent from the layout or is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.address_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShippingAddressTab target = this.target;
    // Calling unbind twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
