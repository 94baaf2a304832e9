/*
 * Wires a CategoryHolder's image, text and card fields to the views with matching ids inside its
 * row layout, and unwires them on unbind. The constructor fails fast when a required view is
 * absent or of another type, and unbind works once per binding.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class ExibitionsAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private ExibitionsAdapter.CategoryHolder target;

  public ExibitionsAdapter$CategoryHolder_ViewBinding(ExibitionsAdapter.CategoryHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.custom_tab_image, "field 'imageView'", ImageView.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.custom_tab_text, "field 'textview'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.mylayout, "field 'root'", CardView.class);
  }

  @Override
  public void unbind() {
    ExibitionsAdapter.CategoryHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textview = null;
    target.root = null;
  }
}
