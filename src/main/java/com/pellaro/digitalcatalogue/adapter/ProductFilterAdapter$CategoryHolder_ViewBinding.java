/*
 * Binds the row views of a ProductFilterAdapter.CategoryHolder by looking up thirteen ids in the
 * inflated row and storing each view in the matching holder field. The constructor fills every
 * field before the holder is used, and unbind sets the same thirteen fields back to null. The
 * holder's constructor creates this binding, so its fields are ready as soon as that constructor
 * returns.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class ProductFilterAdapter$CategoryHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null on unbind, and that null state marks the
   * binding as spent.
   */
  private ProductFilterAdapter.CategoryHolder target;

  /**
   * Each lookup searches the source view tree for the id and casts the view to the given class;
   * the quoted text names the field in the error raised when a required view is missing or has
   * another type.
   */
  public ProductFilterAdapter$CategoryHolder_ViewBinding(ProductFilterAdapter.CategoryHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'name'", TextView.class);
    target.itemcode = Utils.findRequiredViewAsType(source, R.id.itemcode, "field 'itemcode'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.imageUrl = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageUrl'", ImageView.class);
    target.sub = Utils.findRequiredViewAsType(source, R.id.sub, "field 'sub'", ImageView.class);
    target.more_info = Utils.findRequiredViewAsType(source, R.id.more_info, "field 'more_info'", ImageView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.edtQty = Utils.findRequiredViewAsType(source, R.id.edtQty, "field 'edtQty'", EditText.class);
    target.mQuantitySwitcher = Utils.findRequiredViewAsType(source, R.id.quantityTextSwitcher, "field 'mQuantitySwitcher'", TextSwitcher.class);
    target.mCartLayout = Utils.findRequiredViewAsType(source, R.id.add_to_cart_layout, "field 'mCartLayout'", LinearLayout.class);
    target.mChangeQuantityLyt = Utils.findRequiredViewAsType(source, R.id.chnage_quantity_lyt, "field 'mChangeQuantityLyt'", LinearLayout.class);
    target.multi = Utils.findRequiredViewAsType(source, R.id.addMulti, "field 'multi'", Button.class);
    target.mAddButtonDirectSingle = Utils.findRequiredViewAsType(source, R.id.add_product_btn, "field 'mAddButtonDirectSingle'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local so the fields can still be cleared after the instance field
    // is nulled.
    ProductFilterAdapter.CategoryHolder target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // holder alive.
    this.target = null;

    target.name = null;
    target.itemcode = null;
    target.price = null;
    target.imageUrl = null;
    target.sub = null;
    target.more_info = null;
    target.add = null;
    target.edtQty = null;
    target.mQuantitySwitcher = null;
    target.mCartLayout = null;
    target.mChangeQuantityLyt = null;
    target.multi = null;
    target.mAddButtonDirectSingle = null;
  }
}
