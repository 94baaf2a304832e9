/*
 * Binds the price adapter's CategoryHolder textview to the item_filter_name TextView in a row view
 * and nulls it again on unbind. Because unbind clears the stored target, a second call throws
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

public class HomePriceFilterAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private HomePriceFilterAdapter.CategoryHolder target;

  @UiThread
  public HomePriceFilterAdapter$CategoryHolder_ViewBinding(HomePriceFilterAdapter.CategoryHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the textview field if item_filter_name is missing or is not a
    // TextView.
    target.textview = Utils.findRequiredViewAsType(source, R.id.item_filter_name, "field 'textview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePriceFilterAdapter.CategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview = null;
  }
}
