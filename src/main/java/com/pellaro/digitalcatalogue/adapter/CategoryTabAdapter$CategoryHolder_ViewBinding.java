/*
 * Connects a CategoryHolder's three view fields to the views in its item layout, and clears them
 * again. The constructor does the lookups and unbind reverses them, and unbind can only run once.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class CategoryTabAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private CategoryTabAdapter.CategoryHolder target;

  public CategoryTabAdapter$CategoryHolder_ViewBinding(CategoryTabAdapter.CategoryHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change shows up when the holder is built rather than when it is bound.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.custom_tab_image, "field 'imageView'", ImageView.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.custom_tab_text, "field 'textview'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.mylayout, "field 'root'", CardView.class);
  }

  @Override
  public void unbind() {
    CategoryTabAdapter.CategoryHolder target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textview = null;
    target.root = null;
  }
}
