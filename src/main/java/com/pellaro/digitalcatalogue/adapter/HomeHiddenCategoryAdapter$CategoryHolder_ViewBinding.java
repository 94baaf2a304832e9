/*
 * Binds the single name TextView of a HomeHiddenCategoryAdapter row holder and clears it on
 * unbind. The holder's ButterKnife.bind call reaches this class by name.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class HomeHiddenCategoryAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private HomeHiddenCategoryAdapter.CategoryHolder target;

  public HomeHiddenCategoryAdapter$CategoryHolder_ViewBinding(
      HomeHiddenCategoryAdapter.CategoryHolder target, View source) {
    this.target = target;

    target.textview = Utils.findRequiredViewAsType(source, R.id.item_filter_name, "field 'textview'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeHiddenCategoryAdapter.CategoryHolder target = this.target;
    // A second unbind throws because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview = null;
  }
}
