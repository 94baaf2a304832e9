/*
 * Connects CategoryHolder's image and text fields to views in a tab layout, and clears them again
 * on unbind. ButterKnife.bind uses this class to do that for CategoryHolder.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class SubcategoryTabAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private SubcategoryTabAdapter.CategoryHolder target;

  public SubcategoryTabAdapter$CategoryHolder_ViewBinding(SubcategoryTabAdapter.CategoryHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.custom_tab_image, "field 'imageView'", ImageView.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.custom_tab_text, "field 'textview'", TextView.class);
  }

  @Override
  public void unbind() {
    SubcategoryTabAdapter.CategoryHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call fails here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textview = null;
  }
}
