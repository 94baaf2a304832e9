/*
 * Binds CategoryHolder's textview field to the item_filter_name TextView inside a row view and
 * nulls it on unbind. The first unbind clears the target reference, so unbinding twice throws
 * IllegalStateException.
 */
package com.pellaro.digitalcatalogue.filter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class HomeCityFilterAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private HomeCityFilterAdapter.CategoryHolder target;

  @UiThread
  public HomeCityFilterAdapter$CategoryHolder_ViewBinding(HomeCityFilterAdapter.CategoryHolder target,
      View source) {
    this.target = target;

    // Throws when item_filter_name is missing or is not a TextView, and the message names the
    // textview field.
    target.textview = Utils.findRequiredViewAsType(source, R.id.item_filter_name, "field 'textview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCityFilterAdapter.CategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview = null;
  }
}
