/*
 * Binds every view of a ViewHolder2 row to the holder's fields, and later releases them. The
 * constructor looks up each id inside the inflated row and casts it to the field's declared class,
 * and unbind sets each of those same fields back to null. Each bound field appears in both
 * methods, so a field added to or removed from one must be changed in the other too. One binding
 * can be unbound only once.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pellaro.digitalcatalogue.R;
import com.milalor.util.CircleButton;

public class MyItemRecyclerViewAdapter$ViewHolder2_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MyItemRecyclerViewAdapter.ViewHolder2 target;

  /**
   * source is the root of the inflated row, and each id is searched for only within its subtree.
   * Lookups run top to bottom, so if an id is missing, the fields bound before it stay set and the
   * constructor throws.
   */
  public MyItemRecyclerViewAdapter$ViewHolder2_ViewBinding(MyItemRecyclerViewAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    // The quoted string is used only in the error message that Butter Knife raises when the id is
    // absent or holds a view of another class. It names the field that failed.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.product_iv, "field 'imageView'", ImageView.class);
    target.imageParent = Utils.findRequiredViewAsType(source, R.id.image_parent, "field 'imageParent'", RelativeLayout.class);
    target.imageWishlist = Utils.findRequiredViewAsType(source, R.id.wishlist_iv, "field 'imageWishlist'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_iv, "field 'mNameTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.product_price_iv, "field 'mPriceTv'", TextView.class);
    target.mNameTitle = Utils.findRequiredViewAsType(source, R.id.product_name_title, "field 'mNameTitle'", TextView.class);
    target.mPriceTitle = Utils.findRequiredViewAsType(source, R.id.price_title, "field 'mPriceTitle'", TextView.class);
    target.mPriceMrp = Utils.findRequiredViewAsType(source, R.id.product_price_mrp_tv, "field 'mPriceMrp'", TextView.class);
    // The class argument, not the id's suffix, decides what the layout must hold: outofstock_iv
    // has to be a TextView for this cast to pass.
    target.mOutOffStockTv = Utils.findRequiredViewAsType(source, R.id.outofstock_iv, "field 'mOutOffStockTv'", TextView.class);
    target.watermark = Utils.findRequiredViewAsType(source, R.id.watermark_tv, "field 'watermark'", TextView.class);
    target.itemcodeTv = Utils.findRequiredViewAsType(source, R.id.itemcode_tv, "field 'itemcodeTv'", TextView.class);
    target.colorTv = Utils.findRequiredViewAsType(source, R.id.color_tv, "field 'colorTv'", TextView.class);
    target.itemcodeTitle = Utils.findRequiredViewAsType(source, R.id.itemcode_title, "field 'itemcodeTitle'", TextView.class);
    target.colorTitle = Utils.findRequiredViewAsType(source, R.id.color_title, "field 'colorTitle'", TextView.class);
    target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'mPriceLayout'", LinearLayout.class);
    target.mMrpLayout = Utils.findRequiredViewAsType(source, R.id.mrp_layout, "field 'mMrpLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // add and sub must be ImageViews, while multi, the next field, must be a Button. Swapping the
    // widget class in the layout breaks the binding at row creation, not when the row is clicked.
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.sub = Utils.findRequiredViewAsType(source, R.id.sub, "field 'sub'", ImageView.class);
    target.multi = Utils.findRequiredViewAsType(source, R.id.addMulti, "field 'multi'", Button.class);
    target.moreInfo = Utils.findRequiredViewAsType(source, R.id.more_info, "field 'moreInfo'", ImageView.class);
    // Both stock buttons must be the Material FloatingActionButton class or a subclass of it, or
    // the typed lookup throws.
    target.addStock = Utils.findRequiredViewAsType(source, R.id.addStock, "field 'addStock'", FloatingActionButton.class);
    target.removeStock = Utils.findRequiredViewAsType(source, R.id.removeStock, "field 'removeStock'", FloatingActionButton.class);
    target.singleSizeLayout = Utils.findRequiredViewAsType(source, R.id.addSingleLyt, "field 'singleSizeLayout'", LinearLayout.class);
    target.nameLyt = Utils.findRequiredViewAsType(source, R.id.name_lyt, "field 'nameLyt'", LinearLayout.class);
    target.itemcodeLyt = Utils.findRequiredViewAsType(source, R.id.itemcode_lyt, "field 'itemcodeLyt'", LinearLayout.class);
    target.colorLyt = Utils.findRequiredViewAsType(source, R.id.color_lyt, "field 'colorLyt'", LinearLayout.class);
    target.edtQty = Utils.findRequiredViewAsType(source, R.id.edtQty, "field 'edtQty'", EditText.class);
    target.mPriceTvDiscount = Utils.findRequiredViewAsType(source, R.id.product_price_iv_discount, "field 'mPriceTvDiscount'", TextView.class);
    target.isCustomizeIv = Utils.findRequiredViewAsType(source, R.id.customize_iv, "field 'isCustomizeIv'", ImageView.class);
    // The lookup requires the view with this id to be an instance of CircleButton.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CircleButton.class);
    // The id is spelled exactly as it appears in R.id. Renaming it in the layout without renaming
    // it here fails to compile.
    target.mChangeQuantityLyt = Utils.findRequiredViewAsType(source, R.id.chnage_quantity_lyt, "field 'mChangeQuantityLyt'", LinearLayout.class);
    target.mAddButtonDirectSingle = Utils.findRequiredViewAsType(source, R.id.add_product_btn, "field 'mAddButtonDirectSingle'", Button.class);
    target.mQuantitySwitcher = Utils.findRequiredViewAsType(source, R.id.quantityTextSwitcher, "field 'mQuantitySwitcher'", TextSwitcher.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the holder's fields are
    // touched. A repeated call then finds null and throws instead of clearing an already cleared
    // holder.
    MyItemRecyclerViewAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field of the holder is null, so the holder no longer holds
    // references into the view tree. Any code that reads these fields later gets null.
    target.imageView = null;
    target.imageParent = null;
    target.imageWishlist = null;
    target.mNameTv = null;
    target.mPriceTv = null;
    target.mNameTitle = null;
    target.mPriceTitle = null;
    target.mPriceMrp = null;
    target.mOutOffStockTv = null;
    target.watermark = null;
    target.itemcodeTv = null;
    target.colorTv = null;
    target.itemcodeTitle = null;
    target.colorTitle = null;
    target.mPriceLayout = null;
    target.mMrpLayout = null;
    target.progressBar = null;
    target.add = null;
    target.sub = null;
    target.multi = null;
    target.moreInfo = null;
    target.addStock = null;
    target.removeStock = null;
    target.singleSizeLayout = null;
    target.nameLyt = null;
    target.itemcodeLyt = null;
    target.colorLyt = null;
    target.edtQty = null;
    target.mPriceTvDiscount = null;
    target.isCustomizeIv = null;
    target.checkbox = null;
    target.mChangeQuantityLyt = null;
    target.mAddButtonDirectSingle = null;
    target.mQuantitySwitcher = null;
  }
}
