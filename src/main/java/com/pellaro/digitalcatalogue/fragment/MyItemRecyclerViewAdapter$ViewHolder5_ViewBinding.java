/*
 * Binds the four views of a ViewHolder5 row: name text, item code text, the parent layout and the
 * item code layout. unbind clears them again, and it may be called only once.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class MyItemRecyclerViewAdapter$ViewHolder5_ViewBinding implements Unbinder {
  private MyItemRecyclerViewAdapter.ViewHolder5 target;

  public MyItemRecyclerViewAdapter$ViewHolder5_ViewBinding(MyItemRecyclerViewAdapter.ViewHolder5 target,
      View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_iv, "field 'mNameTv'", TextView.class);
    target.mItemCodeTv = Utils.findRequiredViewAsType(source, R.id.itemcode_tv, "field 'mItemCodeTv'", TextView.class);
    // mParent is the row layout found by R.id.mylayout, searched for within source.
    target.mParent = Utils.findRequiredViewAsType(source, R.id.mylayout, "field 'mParent'", LinearLayout.class);
    target.mItemCodeLyt = Utils.findRequiredViewAsType(source, R.id.itemcode_lyt, "field 'mItemCodeLyt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyItemRecyclerViewAdapter.ViewHolder5 target = this.target;
    // This throws if unbind already ran, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mItemCodeTv = null;
    target.mParent = null;
    target.mItemCodeLyt = null;
  }
}
