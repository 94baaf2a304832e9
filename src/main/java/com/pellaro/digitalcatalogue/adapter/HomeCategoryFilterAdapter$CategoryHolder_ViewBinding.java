/*
 * Connects the views of a HomeCategoryFilterAdapter row holder to its fields and clears them
 * again. ButterKnife.bind in that holder's constructor finds this class by its name and runs this
 * constructor, and unbind may run at most once.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class HomeCategoryFilterAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private HomeCategoryFilterAdapter.CategoryHolder target;

  public HomeCategoryFilterAdapter$CategoryHolder_ViewBinding(
      HomeCategoryFilterAdapter.CategoryHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the row layout must
    // contain both ids.
    target.textview = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'textview'", TextView.class);
    target.filter_image = Utils.findRequiredViewAsType(source, R.id.filter_image, "field 'filter_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeCategoryFilterAdapter.CategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview = null;
    target.filter_image = null;
  }
}
