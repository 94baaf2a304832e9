/*
 * Binds each view of a GreetingsPreviewActivity layout to a field on the activity, and later
 * clears those fields. The one-argument constructor searches the activity's window decor view, and
 * the two-argument one searches any given root, so the layout must be inflated before either runs.
 * Each lookup goes through Utils.findRequiredViewAsType, which throws with the quoted field
 * description when an id is absent or its view has another class. unbind releases the activity and
 * nulls each field the constructor set, and a second call throws.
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

public class GreetingsPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a repeated
   * call.
   */
  private GreetingsPreviewActivity target;

  public GreetingsPreviewActivity_ViewBinding(GreetingsPreviewActivity target) {
    // Delegates with the decor view, which holds the content layout, so ids are found anywhere in
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  public GreetingsPreviewActivity_ViewBinding(GreetingsPreviewActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the exception message; the id and the class
    // argument decide which view is found and what it is cast to.
    target.mPreviewIv = Utils.findRequiredViewAsType(source, R.id.layout_preview, "field 'mPreviewIv'", ImageView.class);
    target.mPreviewMugRightIv = Utils.findRequiredViewAsType(source, R.id.preview_mug_right, "field 'mPreviewMugRightIv'", ImageView.class);
    target.mPreviewMugLeftIv = Utils.findRequiredViewAsType(source, R.id.preview_mug_left, "field 'mPreviewMugLeftIv'", ImageView.class);
    target.mParentLyts = Utils.findRequiredViewAsType(source, R.id.layout_previews, "field 'mParentLyts'", LinearLayout.class);
    target.mCustomizeParent = Utils.findRequiredViewAsType(source, R.id.customization_parent, "field 'mCustomizeParent'", LinearLayout.class);
    // Toolbar here is the androidx appcompat class, so the layout's toolbar view must be of that
    // type or the type check throws.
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
    // Field and id names differ here (materialAdd into mMaterialAddToCart); this line is the only
    // link between them.
    target.mMaterialAddToCart = Utils.findRequiredViewAsType(source, R.id.materialAdd, "field 'mMaterialAddToCart'", Button.class);
    target.mMaterialAddSingle = Utils.findRequiredViewAsType(source, R.id.material_add_single, "field 'mMaterialAddSingle'", ImageButton.class);
    target.mMaterialPlus = Utils.findRequiredViewAsType(source, R.id.material_plus, "field 'mMaterialPlus'", ImageButton.class);
    target.mMaterialMinus = Utils.findRequiredViewAsType(source, R.id.material_minus, "field 'mMaterialMinus'", ImageButton.class);
    target.deliveryLyt = Utils.findRequiredViewAsType(source, R.id.deliveryChargeLyt, "field 'deliveryLyt'", LinearLayout.class);
    target.badgeCart = Utils.findRequiredViewAsType(source, R.id.badge_cart, "field 'badgeCart'", BadgeView.class);
    target.lytAmount = Utils.findRequiredViewAsType(source, R.id.amtLyt, "field 'lytAmount'", LinearLayout.class);
    // etQtyText is bound from the fabEdt id, another pairing that exists only on this line.
    target.etQtyText = Utils.findRequiredViewAsType(source, R.id.fabEdt, "field 'etQtyText'", EditText.class);
    target.mMaterialCartLyt = Utils.findRequiredViewAsType(source, R.id.bottom_viewcart_lyt, "field 'mMaterialCartLyt'", MaterialRippleLayout.class);
    target.mMaterialBuyNowLyt = Utils.findRequiredViewAsType(source, R.id.bottom_buynow_lyt, "field 'mMaterialBuyNowLyt'", MaterialRippleLayout.class);
    target.mBuyNowBtn = Utils.findRequiredViewAsType(source, R.id.buy_now_btn, "field 'mBuyNowBtn'", Button.class);
  }

  @Override
  public void unbind() {
    GreetingsPreviewActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first; the local copy carries the target through the field resets
    // below.
    this.target = null;

    // Each field bound in the constructor is reset here in the same order; a field added to one
    // list must be added to the other, or the activity keeps a view reference after unbind.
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
