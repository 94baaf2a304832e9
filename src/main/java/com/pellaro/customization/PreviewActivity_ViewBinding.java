/*
 * Binds the views of a PreviewActivity layout to the activity's fields and frees them later; its
 * ids, field names and view types match the GreetingsPreviewActivity binding one for one. Each
 * required lookup under the root view throws, naming the field, if the id is absent or the view
 * has another class, so any layout change for this activity must keep these ids and types. unbind
 * drops the target, resets each field, and rejects a second call.
 */
package com.pellaro.customization;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.pinkoimpex.R;
import com.milalor.util.MaterialRippleLayout;
import com.readystatesoftware.viewbadger.BadgeView;

public class PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as spent.
   */
  private PreviewActivity target;

  public PreviewActivity_ViewBinding(PreviewActivity target) {
    // The decor view is the default search root, and it must already contain the inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
    this.target = target;

    // Each call casts the found view to the class given last; the quoted string only labels the
    // field in the error message.
    target.mPreviewIv = Utils.findRequiredViewAsType(source, R.id.layout_preview, "field 'mPreviewIv'", ImageView.class);
    target.mPreviewMugRightIv = Utils.findRequiredViewAsType(source, R.id.preview_mug_right, "field 'mPreviewMugRightIv'", ImageView.class);
    target.mPreviewMugLeftIv = Utils.findRequiredViewAsType(source, R.id.preview_mug_left, "field 'mPreviewMugLeftIv'", ImageView.class);
    target.mParentLyts = Utils.findRequiredViewAsType(source, R.id.layout_previews, "field 'mParentLyts'", LinearLayout.class);
    // customization_parent is a LinearLayout here, so the layout must not declare it as another
    // view type.
    target.mCustomizeParent = Utils.findRequiredViewAsType(source, R.id.customization_parent, "field 'mCustomizeParent'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.material_add_lyt = Utils.findRequiredViewAsType(source, R.id.material_add_lyt, "field 'material_add_lyt'", MaterialRippleLayout.class);
    target.mMaterialSingleLyt = Utils.findRequiredViewAsType(source, R.id.material_add_single_lyt, "field 'mMaterialSingleLyt'", MaterialRippleLayout.class);
    target.mAdd_cart_btn_lyt = Utils.findRequiredViewAsType(source, R.id.add_cart_btn_lyt, "field 'mAdd_cart_btn_lyt'", MaterialRippleLayout.class);
    target.mMaterial_plus_lyt = Utils.findRequiredViewAsType(source, R.id.material_plus_lyt, "field 'mMaterial_plus_lyt'", MaterialRippleLayout.class);
    target.mMaterial_minus_lyt = Utils.findRequiredViewAsType(source, R.id.material_minus_lyt, "field 'mMaterial_minus_lyt'", MaterialRippleLayout.class);
    target.mCartBtn = Utils.findRequiredViewAsType(source, R.id.add_to_cart_btn, "field 'mCartBtn'", Button.class);
    target.mViewCartBtn = Utils.findRequiredViewAsType(source, R.id.view_cart_btn, "field 'mViewCartBtn'", Button.class);
    target.mCartIV = Utils.findRequiredViewAsType(source, R.id.add_to_cart_iv, "field 'mCartIV'", ImageButton.class);
    target.addSingle = Utils.findRequiredViewAsType(source, R.id.addSingle, "field 'addSingle'", LinearLayout.class);
    target.lytData = Utils.findRequiredViewAsType(source, R.id.lytData, "field 'lytData'", LinearLayout.class);
    target.materialCart = Utils.findRequiredViewAsType(source, R.id.materialCart, "field 'materialCart'", ImageButton.class);
    // materialAdd is bound to mMaterialAddToCart, and fabEdt below to etQtyText; these pairings
    // exist only in this class.
    target.mMaterialAddToCart = Utils.findRequiredViewAsType(source, R.id.materialAdd, "field 'mMaterialAddToCart'", Button.class);
    target.mMaterialAddSingle = Utils.findRequiredViewAsType(source, R.id.material_add_single, "field 'mMaterialAddSingle'", ImageButton.class);
    target.mMaterialPlus = Utils.findRequiredViewAsType(source, R.id.material_plus, "field 'mMaterialPlus'", ImageButton.class);
    target.mMaterialMinus = Utils.findRequiredViewAsType(source, R.id.material_minus, "field 'mMaterialMinus'", ImageButton.class);
    target.deliveryLyt = Utils.findRequiredViewAsType(source, R.id.deliveryChargeLyt, "field 'deliveryLyt'", LinearLayout.class);
    target.badgeCart = Utils.findRequiredViewAsType(source, R.id.badge_cart, "field 'badgeCart'", BadgeView.class);
    target.lytAmount = Utils.findRequiredViewAsType(source, R.id.amtLyt, "field 'lytAmount'", LinearLayout.class);
    target.etQtyText = Utils.findRequiredViewAsType(source, R.id.fabEdt, "field 'etQtyText'", EditText.class);
    // The bottom bar ripple layouts and the buy-now button are bound last and reset last in
    // unbind.
    target.mMaterialCartLyt = Utils.findRequiredViewAsType(source, R.id.bottom_viewcart_lyt, "field 'mMaterialCartLyt'", MaterialRippleLayout.class);
    target.mMaterialBuyNowLyt = Utils.findRequiredViewAsType(source, R.id.bottom_buynow_lyt, "field 'mMaterialBuyNowLyt'", MaterialRippleLayout.class);
    target.mBuyNowBtn = Utils.findRequiredViewAsType(source, R.id.buy_now_btn, "field 'mBuyNowBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PreviewActivity target = this.target;
    // Rejects a repeated unbind with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the field resets, which go through the local copy.
    this.target = null;

    // Each field is nulled in binding order; keep both lists in step when adding a view, or the
    // activity retains that view after unbind.
    target.mPreviewIv = null;
    target.mPreviewMugRightIv = null;
    target.mPreviewMugLeftIv = null;
    target.mParentLyts = null;
    target.mCustomizeParent = null;
    target.mToolbar = null;
    target.material_add_lyt = null;
    target.mMaterialSingleLyt = null;
    target.mAdd_cart_btn_lyt = null;
    target.mMaterial_plus_lyt = null;
    target.mMaterial_minus_lyt = null;
    target.mCartBtn = null;
    target.mViewCartBtn = null;
    target.mCartIV = null;
    target.addSingle = null;
    target.lytData = null;
    target.materialCart = null;
    target.mMaterialAddToCart = null;
    target.mMaterialAddSingle = null;
    target.mMaterialPlus = null;
    target.mMaterialMinus = null;
    target.deliveryLyt = null;
    target.badgeCart = null;
    target.lytAmount = null;
    target.etQtyText = null;
    target.mMaterialCartLyt = null;
    target.mMaterialBuyNowLyt = null;
    target.mBuyNowBtn = null;
  }
}
