/*
 * Binds the views of a KeyChainPreviewActivity layout to its fields and later releases them.
 * Construction looks up each id under a root view (the window decor view by default) with
 * Utils.findRequiredViewAsType, which throws, naming the field, when the view is missing or not of
 * the requested class. Unlike the other preview bindings here, the customization parent is a
 * FrameLayout, a product ImageView and an image frame are bound, and the root is taken as a plain
 * ViewGroup. unbind nulls the target and then each bound field, and throws if called twice.
 */
package com.pellaro.customization;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milalor.util.MaterialRippleLayout;
import com.readystatesoftware.viewbadger.BadgeView;
import com.tylersuehr.chips.R;

public class KeyChainPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to reject a repeated call.
   */
  private KeyChainPreviewActivity target;

  public KeyChainPreviewActivity_ViewBinding(KeyChainPreviewActivity target) {
    // Uses the decor view as the root, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public KeyChainPreviewActivity_ViewBinding(KeyChainPreviewActivity target, View source) {
    this.target = target;

    // This id comes from com.tylersuehr.chips.R, the class imported here. Every other lookup names
    // com.pellaro.pinkoimpex.R in full. Changing the import changes which id this line
    // resolves.
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ViewGroup.class);
    // A new lookup written with bare R would resolve against the imported library class, not the
    // app's, so ids added here need the full class name as well.
    target.mCustomizeImagesFrame = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.layout_images, "field 'mCustomizeImagesFrame'", FrameLayout.class);
    // customization_parent is requested as a FrameLayout here, so this activity's layout must
    // declare it as a FrameLayout or a subclass of it.
    target.mCustomizeParent = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.customization_parent, "field 'mCustomizeParent'", FrameLayout.class);
    target.mProductIv = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.product_iv, "field 'mProductIv'", ImageView.class);
    // Toolbar is the androidx appcompat class; a framework Toolbar in the layout would fail the
    // type check.
    target.mToolbar = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.material_add_lyt = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.material_add_lyt, "field 'material_add_lyt'", MaterialRippleLayout.class);
    target.mMaterialSingleLyt = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.material_add_single_lyt, "field 'mMaterialSingleLyt'", MaterialRippleLayout.class);
    target.mAdd_cart_btn_lyt = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.add_cart_btn_lyt, "field 'mAdd_cart_btn_lyt'", MaterialRippleLayout.class);
    target.mMaterial_plus_lyt = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.material_plus_lyt, "field 'mMaterial_plus_lyt'", MaterialRippleLayout.class);
    target.mMaterial_minus_lyt = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.material_minus_lyt, "field 'mMaterial_minus_lyt'", MaterialRippleLayout.class);
    target.mMaterialCartLyt = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.bottom_viewcart_lyt, "field 'mMaterialCartLyt'", MaterialRippleLayout.class);
    target.mMaterialBuyNowLyt = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.bottom_buynow_lyt, "field 'mMaterialBuyNowLyt'", MaterialRippleLayout.class);
    // The lookups are independent, so their order only decides which missing view is reported
    // first.
    target.mBuyNowBtn = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.buy_now_btn, "field 'mBuyNowBtn'", Button.class);
    target.mCartBtn = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.add_to_cart_btn, "field 'mCartBtn'", Button.class);
    target.mViewCartBtn = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.view_cart_btn, "field 'mViewCartBtn'", Button.class);
    target.mCartIV = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.add_to_cart_iv, "field 'mCartIV'", ImageButton.class);
    target.addSingle = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.addSingle, "field 'addSingle'", LinearLayout.class);
    target.lytData = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.lytData, "field 'lytData'", LinearLayout.class);
    target.materialCart = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.materialCart, "field 'materialCart'", ImageButton.class);
    // materialAdd feeds mMaterialAddToCart; the id and the field are paired only on this line.
    target.mMaterialAddToCart = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.materialAdd, "field 'mMaterialAddToCart'", Button.class);
    target.mMaterialAddSingle = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.material_add_single, "field 'mMaterialAddSingle'", ImageButton.class);
    target.mMaterialPlus = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.material_plus, "field 'mMaterialPlus'", ImageButton.class);
    target.mMaterialMinus = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.material_minus, "field 'mMaterialMinus'", ImageButton.class);
    target.deliveryLyt = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.deliveryChargeLyt, "field 'deliveryLyt'", LinearLayout.class);
    target.badgeCart = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.badge_cart, "field 'badgeCart'", BadgeView.class);
    target.lytAmount = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.amtLyt, "field 'lytAmount'", LinearLayout.class);
    target.etQtyText = Utils.findRequiredViewAsType(source, com.pellaro.pinkoimpex.R.id.fabEdt, "field 'etQtyText'", EditText.class);
  }

  @Override
  public void unbind() {
    KeyChainPreviewActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes this binding spent; the local variable carries the target
    // through the resets below.
    this.target = null;

    // The resets follow the binding order field for field; any field bound above but missed here
    // keeps its view alive after unbind.
    target.mParent = null;
    target.mCustomizeImagesFrame = null;
    target.mCustomizeParent = null;
    target.mProductIv = null;
    target.mToolbar = null;
    target.material_add_lyt = null;
    target.mMaterialSingleLyt = null;
    target.mAdd_cart_btn_lyt = null;
    target.mMaterial_plus_lyt = null;
    target.mMaterial_minus_lyt = null;
    target.mMaterialCartLyt = null;
    target.mMaterialBuyNowLyt = null;
    target.mBuyNowBtn = null;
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
  }
}
