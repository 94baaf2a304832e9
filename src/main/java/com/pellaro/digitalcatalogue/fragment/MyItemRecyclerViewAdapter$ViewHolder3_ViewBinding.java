/*
 * Binds the views of a ViewHolder3 row layout to that holder's fields and clears them again on
 * unbind. The pattern is the same as for the other holders, but the set of ids and classes
 * differs. For example, image_parent must be a FrameLayout here, and the name and price views use
 * their own ids. The constructor and unbind must always list the same fields.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pellaro.digitalcatalogue.R;
import com.milalor.util.CircleButton;

public class MyItemRecyclerViewAdapter$ViewHolder3_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, and that null is what makes a second unbind throw.
   */
  private MyItemRecyclerViewAdapter.ViewHolder3 target;

  public MyItemRecyclerViewAdapter$ViewHolder3_ViewBinding(MyItemRecyclerViewAdapter.ViewHolder3 target,
      View source) {
    // Storing the target before any lookup lets unbind run even if the caller kept this object
    // after a failed bind. In practice, though, a failed lookup throws out of the constructor.
    this.target = target;

    target.singleSizeLayout = Utils.findRequiredViewAsType(source, R.id.addSingleLyt, "field 'singleSizeLayout'", LinearLayout.class);
    // This holder reads its picture from R.id.image, not the product_iv id that ViewHolder2 uses.
    // The layout therefore decides which holder type it can back.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.newBadge = Utils.findRequiredViewAsType(source, R.id.imageNew, "field 'newBadge'", ImageView.class);
    // image_parent must be a FrameLayout for this holder. A layout shared with ViewHolder2, which
    // requires a RelativeLayout, would fail one of the two casts.
    target.imageParent = Utils.findRequiredViewAsType(source, R.id.image_parent, "field 'imageParent'", FrameLayout.class);
    // The field dno is bound to R.id.desc, and dnoText to R.id.dno. The field names and ids cross,
    // so edits must follow the ids, not the names.
    target.dno = Utils.findRequiredViewAsType(source, R.id.desc, "field 'dno'", TextView.class);
    target.dnoText = Utils.findRequiredViewAsType(source, R.id.dno, "field 'dnoText'", TextView.class);
    target.priceTitle = Utils.findRequiredViewAsType(source, R.id.priceTitle, "field 'priceTitle'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.mOutOffStockTv = Utils.findRequiredViewAsType(source, R.id.outofstock_iv, "field 'mOutOffStockTv'", TextView.class);
    target.mPriceTvDiscount = Utils.findRequiredViewAsType(source, R.id.product_price_iv_discount, "field 'mPriceTvDiscount'", TextView.class);
    // discount_price and mPriceTvDiscount are two separate views with different ids. Both must
    // exist in the layout.
    target.discount_price = Utils.findRequiredViewAsType(source, R.id.discount_price, "field 'discount_price'", TextView.class);
    target.watermark = Utils.findRequiredViewAsType(source, R.id.watermark_tv, "field 'watermark'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.colorTv = Utils.findRequiredViewAsType(source, R.id.color_tv, "field 'colorTv'", TextView.class);
    target.color_title = Utils.findRequiredViewAsType(source, R.id.color_title, "field 'color_title'", TextView.class);
    target.name_title = Utils.findRequiredViewAsType(source, R.id.name_title, "field 'name_title'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.imageWishlist = Utils.findRequiredViewAsType(source, R.id.wishlist_iv, "field 'imageWishlist'", ImageView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.color_layout = Utils.findRequiredViewAsType(source, R.id.color_layout, "field 'color_layout'", LinearLayout.class);
    target.infoLyt = Utils.findRequiredViewAsType(source, R.id.infoLyt, "field 'infoLyt'", LinearLayout.class);
    target.isCustomizeIv = Utils.findRequiredViewAsType(source, R.id.customize_iv, "field 'isCustomizeIv'", ImageView.class);
    // The view must be a CircleButton instance, or the typed lookup throws and names the field
    // checkbox.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CircleButton.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.sub = Utils.findRequiredViewAsType(source, R.id.sub, "field 'sub'", ImageView.class);
    target.multi = Utils.findRequiredViewAsType(source, R.id.addMulti, "field 'multi'", Button.class);
    target.edtQty = Utils.findRequiredViewAsType(source, R.id.edtQty, "field 'edtQty'", EditText.class);
    // addStock and removeStock must be FloatingActionButton views. multi and
    // mAddButtonDirectSingle, by contrast, are plain Buttons.
    target.addStock = Utils.findRequiredViewAsType(source, R.id.addStock, "field 'addStock'", FloatingActionButton.class);
    target.removeStock = Utils.findRequiredViewAsType(source, R.id.removeStock, "field 'removeStock'", FloatingActionButton.class);
    target.mAddButtonDirectSingle = Utils.findRequiredViewAsType(source, R.id.add_product_btn, "field 'mAddButtonDirectSingle'", Button.class);
    target.mChangeQuantityLyt = Utils.findRequiredViewAsType(source, R.id.chnage_quantity_lyt, "field 'mChangeQuantityLyt'", LinearLayout.class);
    // The quantity display must be a TextSwitcher, which is a ViewGroup. An ordinary TextView with
    // this id fails the cast.
    target.mQuantitySwitcher = Utils.findRequiredViewAsType(source, R.id.quantityTextSwitcher, "field 'mQuantitySwitcher'", TextSwitcher.class);
  }

  @Override
  public void unbind() {
    // The target is copied locally and the field is nulled first, so the guard below catches any
    // repeat call.
    MyItemRecyclerViewAdapter.ViewHolder3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound, which makes it easy to check that
    // both lists match.
    target.singleSizeLayout = null;
    target.imageView = null;
    target.newBadge = null;
    target.imageParent = null;
    target.dno = null;
    target.dnoText = null;
    target.priceTitle = null;
    target.price = null;
    target.mOutOffStockTv = null;
    target.mPriceTvDiscount = null;
    target.discount_price = null;
    target.watermark = null;
    target.name = null;
    target.colorTv = null;
    target.color_title = null;
    target.name_title = null;
    target.progressBar = null;
    target.imageWishlist = null;
    target.priceLayout = null;
    target.color_layout = null;
    target.infoLyt = null;
    target.isCustomizeIv = null;
    target.checkbox = null;
    target.add = null;
    target.sub = null;
    target.multi = null;
    target.edtQty = null;
    target.addStock = null;
    target.removeStock = null;
    target.mAddButtonDirectSingle = null;
    target.mChangeQuantityLyt = null;
    target.mQuantitySwitcher = null;
  }
}
