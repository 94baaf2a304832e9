/*
 * Binds FilterFragment's mFilterRv field to the filter_rv view in a given root view and nulls it
 * on unbind. The first unbind clears the target reference, so a second unbind throws
 * IllegalStateException.
 */
package com.pellaro.digitalcatalogue.filter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class FilterFragment_ViewBinding implements Unbinder {
  private FilterFragment target;

  @UiThread
  public FilterFragment_ViewBinding(FilterFragment target, View source) {
    this.target = target;

    // Throws if filter_rv is missing or is not a RecyclerView, naming the field in the message.
    target.mFilterRv = Utils.findRequiredViewAsType(source, R.id.filter_rv, "field 'mFilterRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterRv = null;
  }
}
