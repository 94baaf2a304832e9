/*
 * Connects the fields of one MyItemRecyclerViewAdapter.ViewHolder1 to the views inside a row's
 * view tree, and later disconnects them. The constructor looks up each field's view by resource id
 * under the given source view, checks that it has the expected class, and writes it straight into
 * the holder's field. unbind sets every one of those same fields back to null. The only state the
 * two steps share is the single reference to the holder. Construction comes first, and unbind can
 * succeed only once per binder.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pellaro.digitalcatalogue.R;
import com.milalor.util.CircleButton;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binder can keep it and call unbind
 * later to release the views. The holder's fields are assigned directly from this class, so each
 * one bound here must be visible within the package and of a type the looked-up view can be cast
 * to.
 */
public class MyItemRecyclerViewAdapter$ViewHolder1_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set once in the constructor and set to null by unbind, and that
   * null is how a repeated unbind is detected.
   */
  private MyItemRecyclerViewAdapter.ViewHolder1 target;

  /**
   * All binding happens inside this constructor, so the holder's fields are usable as soon as it
   * returns. source is the root of the row layout, and every id below is searched for within it.
   * If any view is missing or is not of the named class, findRequiredViewAsType throws
   * IllegalStateException and construction stops. The fields assigned before that line stay set
   * and the later ones stay untouched.
   */
  public MyItemRecyclerViewAdapter$ViewHolder1_ViewBinding(MyItemRecyclerViewAdapter.ViewHolder1 target,
      View source) {
    // Kept so that unbind can reach and clear the same holder. None of the lookups below read it.
    this.target = target;

    // Every line follows one pattern. The id picks the view, the quoted text names the field so a
    // lookup failure reports which field it was, and the class is what the view is cast to. The id
    // and the field name often differ (newBadge comes from imageNew), so only the id ties a field
    // to the layout.
    target.newBadge = Utils.findRequiredViewAsType(source, R.id.imageNew, "field 'newBadge'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.imageParent = Utils.findRequiredViewAsType(source, R.id.image_parent, "field 'imageParent'", FrameLayout.class);
    // The tv and txt fields come from separate ids, for example name and txtName, so each such
    // pair is two distinct TextViews.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'tvDesc'", TextView.class);
    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.itemcode, "field 'tvItemCode'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.price_discount, "field 'tvDiscount'", TextView.class);
    target.tvSeller = Utils.findRequiredViewAsType(source, R.id.seller, "field 'tvSeller'", TextView.class);
    target.tvVehicleName = Utils.findRequiredViewAsType(source, R.id.vehicleName, "field 'tvVehicleName'", TextView.class);
    target.tvPacking = Utils.findRequiredViewAsType(source, R.id.packing, "field 'tvPacking'", TextView.class);
    target.tvMrp = Utils.findRequiredViewAsType(source, R.id.mrp, "field 'tvMrp'", TextView.class);
    // mOutOffStockTv is cast to TextView even though its id is outofstock_iv. The layout must
    // therefore hold a TextView, or a subclass of it, under that id, or the type check throws.
    target.mOutOffStockTv = Utils.findRequiredViewAsType(source, R.id.outofstock_iv, "field 'mOutOffStockTv'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.itembrand, "field 'tvBrand'", TextView.class);
    target.txtBrand = Utils.findRequiredViewAsType(source, R.id.txtBrand, "field 'txtBrand'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.txtItemCode = Utils.findRequiredViewAsType(source, R.id.txtItemCode, "field 'txtItemCode'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtSeller = Utils.findRequiredViewAsType(source, R.id.txtSeller, "field 'txtSeller'", TextView.class);
    target.txtVehicleName = Utils.findRequiredViewAsType(source, R.id.txtVehicleName, "field 'txtVehicleName'", TextView.class);
    target.txtPacking = Utils.findRequiredViewAsType(source, R.id.txtPacking, "field 'txtPacking'", TextView.class);
    target.txtMrp = Utils.findRequiredViewAsType(source, R.id.txtMrp, "field 'txtMrp'", TextView.class);
    target.watermark = Utils.findRequiredViewAsType(source, R.id.watermark_tv, "field 'watermark'", TextView.class);
    target.txtSizes = Utils.findRequiredViewAsType(source, R.id.txtSizes, "field 'txtSizes'", TextView.class);
    target.tvSizes = Utils.findRequiredViewAsType(source, R.id.sizes, "field 'tvSizes'", TextView.class);
    target.txtColor = Utils.findRequiredViewAsType(source, R.id.color_title_tv, "field 'txtColor'", TextView.class);
    target.colorTv = Utils.findRequiredViewAsType(source, R.id.color_tv, "field 'colorTv'", TextView.class);
    // The control widgets are bound with different classes. progressBar is a ProgressBar,
    // btnChangeSeller and multi are Buttons, add and sub are ImageViews, and addStock and
    // removeStock are material FloatingActionButtons. Changing a widget's class in the layout
    // means changing the class named on its line too.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.btnChangeSeller = Utils.findRequiredViewAsType(source, R.id.btnChangeSeller, "field 'btnChangeSeller'", Button.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.sub = Utils.findRequiredViewAsType(source, R.id.sub, "field 'sub'", ImageView.class);
    target.multi = Utils.findRequiredViewAsType(source, R.id.addMulti, "field 'multi'", Button.class);
    target.moreInfo = Utils.findRequiredViewAsType(source, R.id.more_info, "field 'moreInfo'", ImageView.class);
    target.addStock = Utils.findRequiredViewAsType(source, R.id.addStock, "field 'addStock'", FloatingActionButton.class);
    target.removeStock = Utils.findRequiredViewAsType(source, R.id.removeStock, "field 'removeStock'", FloatingActionButton.class);
    target.infoLyt = Utils.findRequiredViewAsType(source, R.id.infoLyt, "field 'infoLyt'", LinearLayout.class);
    target.content_lyt = Utils.findRequiredViewAsType(source, R.id.content_lyt, "field 'content_lyt'", LinearLayout.class);
    target.singleSizeLayout = Utils.findRequiredViewAsType(source, R.id.addSingleLyt, "field 'singleSizeLayout'", LinearLayout.class);
    target.nameLyt = Utils.findRequiredViewAsType(source, R.id.name_lyt, "field 'nameLyt'", LinearLayout.class);
    target.colorLyt = Utils.findRequiredViewAsType(source, R.id.color_lyt, "field 'colorLyt'", LinearLayout.class);
    target.priceLyt = Utils.findRequiredViewAsType(source, R.id.price_lyt, "field 'priceLyt'", LinearLayout.class);
    // edtQty is an EditText, so the holder can both read and set the typed quantity through this
    // reference.
    target.edtQty = Utils.findRequiredViewAsType(source, R.id.edtQty, "field 'edtQty'", EditText.class);
    target.isCustomizeIv = Utils.findRequiredViewAsType(source, R.id.customize_iv, "field 'isCustomizeIv'", ImageView.class);
    // checkbox is cast to CircleButton from com.milalor.util. The view with id checkbox must be
    // that class or a class derived from it.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CircleButton.class);
    target.header_item_parent = Utils.findRequiredViewAsType(source, R.id.header_item_parent, "field 'header_item_parent'", LinearLayout.class);
    // Two numbered groups of price views follow, each with its own outer layout here. The plain
    // group uses slots 1 to 7. The _additional group uses slots 1 to 6 and then 8, and binds
    // nothing for 7. Any code that picks these fields by slot number has to follow those exact
    // names.
    target.mPriceMultiLayout = Utils.findRequiredViewAsType(source, R.id.multi_price_lyt, "field 'mPriceMultiLayout'", LinearLayout.class);
    target.mPriceMultiLayoutAddtional = Utils.findRequiredViewAsType(source, R.id.multi_price_lyt_additional, "field 'mPriceMultiLayoutAddtional'", LinearLayout.class);
    target.parent_price = Utils.findRequiredViewAsType(source, R.id.parent_price, "field 'parent_price'", LinearLayout.class);
    // One number N ties three views to a slot: price_titleN, price_multi_tv_N and
    // price_multi_lytN. For example, slot 3 binds price_title3, price_multi_tv_3 and
    // price_multi_lyt3, each from the id of the same name.
    target.price_title1 = Utils.findRequiredViewAsType(source, R.id.price_title1, "field 'price_title1'", TextView.class);
    target.price_title2 = Utils.findRequiredViewAsType(source, R.id.price_title2, "field 'price_title2'", TextView.class);
    target.price_title3 = Utils.findRequiredViewAsType(source, R.id.price_title3, "field 'price_title3'", TextView.class);
    target.price_title4 = Utils.findRequiredViewAsType(source, R.id.price_title4, "field 'price_title4'", TextView.class);
    target.price_title5 = Utils.findRequiredViewAsType(source, R.id.price_title5, "field 'price_title5'", TextView.class);
    target.price_title6 = Utils.findRequiredViewAsType(source, R.id.price_title6, "field 'price_title6'", TextView.class);
    target.price_title7 = Utils.findRequiredViewAsType(source, R.id.price_title7, "field 'price_title7'", TextView.class);
    target.price_multi_tv_1 = Utils.findRequiredViewAsType(source, R.id.price_multi_tv_1, "field 'price_multi_tv_1'", TextView.class);
    target.price_multi_tv_2 = Utils.findRequiredViewAsType(source, R.id.price_multi_tv_2, "field 'price_multi_tv_2'", TextView.class);
    target.price_multi_tv_3 = Utils.findRequiredViewAsType(source, R.id.price_multi_tv_3, "field 'price_multi_tv_3'", TextView.class);
    target.price_multi_tv_4 = Utils.findRequiredViewAsType(source, R.id.price_multi_tv_4, "field 'price_multi_tv_4'", TextView.class);
    target.price_multi_tv_5 = Utils.findRequiredViewAsType(source, R.id.price_multi_tv_5, "field 'price_multi_tv_5'", TextView.class);
    target.price_multi_tv_6 = Utils.findRequiredViewAsType(source, R.id.price_multi_tv_6, "field 'price_multi_tv_6'", TextView.class);
    target.price_multi_tv_7 = Utils.findRequiredViewAsType(source, R.id.price_multi_tv_7, "field 'price_multi_tv_7'", TextView.class);
    // The slot layouts are looked up from 7 down to 1. The order only decides which missing id is
    // reported first, because the first failing lookup stops the constructor.
    target.price_multi_lyt7 = Utils.findRequiredViewAsType(source, R.id.price_multi_lyt7, "field 'price_multi_lyt7'", LinearLayout.class);
    target.price_multi_lyt6 = Utils.findRequiredViewAsType(source, R.id.price_multi_lyt6, "field 'price_multi_lyt6'", LinearLayout.class);
    target.price_multi_lyt5 = Utils.findRequiredViewAsType(source, R.id.price_multi_lyt5, "field 'price_multi_lyt5'", LinearLayout.class);
    target.price_multi_lyt4 = Utils.findRequiredViewAsType(source, R.id.price_multi_lyt4, "field 'price_multi_lyt4'", LinearLayout.class);
    target.price_multi_lyt3 = Utils.findRequiredViewAsType(source, R.id.price_multi_lyt3, "field 'price_multi_lyt3'", LinearLayout.class);
    target.price_multi_lyt2 = Utils.findRequiredViewAsType(source, R.id.price_multi_lyt2, "field 'price_multi_lyt2'", LinearLayout.class);
    target.price_multi_lyt1 = Utils.findRequiredViewAsType(source, R.id.price_multi_lyt1, "field 'price_multi_lyt1'", LinearLayout.class);
    // The _additional slots repeat the plain pattern with the _additional suffix on both field and
    // id. For example, slot 8 binds price_title8_additional, price_multi_tv_8_additional and
    // price_multi_lyt8_additional.
    target.price_title1_additional = Utils.findRequiredViewAsType(source, R.id.price_title1_additional, "field 'price_title1_additional'", TextView.class);
    target.price_title2_additional = Utils.findRequiredViewAsType(source, R.id.price_title2_additional, "field 'price_title2_additional'", TextView.class);
    target.price_title3_additional = Utils.findRequiredViewAsType(source, R.id.price_title3_additional, "field 'price_title3_additional'", TextView.class);
    target.price_title4_additional = Utils.findRequiredViewAsType(source, R.id.price_title4_additional, "field 'price_title4_additional'", TextView.class);
    target.price_title5_additional = Utils.findRequiredViewAsType(source, R.id.price_title5_additional, "field 'price_title5_additional'", TextView.class);
    target.price_title6_additional = Utils.findRequiredViewAsType(source, R.id.price_title6_additional, "field 'price_title6_additional'", TextView.class);
    target.price_title8_additional = Utils.findRequiredViewAsType(source, R.id.price_title8_additional, "field 'price_title8_additional'", TextView.class);
    target.price_multi_tv_1_additional = Utils.findRequiredViewAsType(source, R.id.price_multi_tv_1_additional, "field 'price_multi_tv_1_additional'", TextView.class);
    target.price_multi_tv_2_additional = Utils.findRequiredViewAsType(source, R.id.price_multi_tv_2_additional, "field 'price_multi_tv_2_additional'", TextView.class);
    target.price_multi_tv_3_additional = Utils.findRequiredViewAsType(source, R.id.price_multi_tv_3_additional, "field 'price_multi_tv_3_additional'", TextView.class);
    target.price_multi_tv_4_additional = Utils.findRequiredViewAsType(source, R.id.price_multi_tv_4_additional, "field 'price_multi_tv_4_additional'", TextView.class);
    target.price_multi_tv_5_additional = Utils.findRequiredViewAsType(source, R.id.price_multi_tv_5_additional, "field 'price_multi_tv_5_additional'", TextView.class);
    target.price_multi_tv_6_additional = Utils.findRequiredViewAsType(source, R.id.price_multi_tv_6_additional, "field 'price_multi_tv_6_additional'", TextView.class);
    target.price_multi_tv_8_additional = Utils.findRequiredViewAsType(source, R.id.price_multi_tv_8_additional, "field 'price_multi_tv_8_additional'", TextView.class);
    target.price_multi_lyt1_additional = Utils.findRequiredViewAsType(source, R.id.price_multi_lyt1_additional, "field 'price_multi_lyt1_additional'", LinearLayout.class);
    target.price_multi_lyt2_additional = Utils.findRequiredViewAsType(source, R.id.price_multi_lyt2_additional, "field 'price_multi_lyt2_additional'", LinearLayout.class);
    target.price_multi_lyt3_additional = Utils.findRequiredViewAsType(source, R.id.price_multi_lyt3_additional, "field 'price_multi_lyt3_additional'", LinearLayout.class);
    target.price_multi_lyt4_additional = Utils.findRequiredViewAsType(source, R.id.price_multi_lyt4_additional, "field 'price_multi_lyt4_additional'", LinearLayout.class);
    target.price_multi_lyt5_additional = Utils.findRequiredViewAsType(source, R.id.price_multi_lyt5_additional, "field 'price_multi_lyt5_additional'", LinearLayout.class);
    target.price_multi_lyt6_additional = Utils.findRequiredViewAsType(source, R.id.price_multi_lyt6_additional, "field 'price_multi_lyt6_additional'", LinearLayout.class);
    target.price_multi_lyt8_additional = Utils.findRequiredViewAsType(source, R.id.price_multi_lyt8_additional, "field 'price_multi_lyt8_additional'", LinearLayout.class);
    // The discount group: two layouts and two TextViews. discountPriceTv is read from id
    // sale_price_tv, so the id, not the field name, decides which view it holds.
    target.discountLyt = Utils.findRequiredViewAsType(source, R.id.discount_lyt, "field 'discountLyt'", LinearLayout.class);
    target.discountPriceLyt = Utils.findRequiredViewAsType(source, R.id.discount_price_lyt, "field 'discountPriceLyt'", LinearLayout.class);
    target.discountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'discountTv'", TextView.class);
    target.discountPriceTv = Utils.findRequiredViewAsType(source, R.id.sale_price_tv, "field 'discountPriceTv'", TextView.class);
    // The rebate views come as layout and TextView pairs. mRebate_Parent_Lyt is a separate
    // LinearLayout bound from rebate_parent_lyt.
    target.mPriceRebateLyt = Utils.findRequiredViewAsType(source, R.id.price_rebate_lyt, "field 'mPriceRebateLyt'", LinearLayout.class);
    target.mRebate_Parent_Lyt = Utils.findRequiredViewAsType(source, R.id.rebate_parent_lyt, "field 'mRebate_Parent_Lyt'", LinearLayout.class);
    target.mPriceRebateTitleTv = Utils.findRequiredViewAsType(source, R.id.price_rebate_title_tv, "field 'mPriceRebateTitleTv'", TextView.class);
    target.mPriceRebateTv = Utils.findRequiredViewAsType(source, R.id.price_rebate_tv, "field 'mPriceRebateTv'", TextView.class);
    target.mRebateLyt = Utils.findRequiredViewAsType(source, R.id.rebate_lyt, "field 'mRebateLyt'", LinearLayout.class);
    target.mRebateTv = Utils.findRequiredViewAsType(source, R.id.rebate_tv, "field 'mRebateTv'", TextView.class);
    // mChangeQuantityLyt is bound from id chnage_quantity_lyt exactly as written there. The layout
    // id must match that spelling for the lookup to succeed.
    target.mChangeQuantityLyt = Utils.findRequiredViewAsType(source, R.id.chnage_quantity_lyt, "field 'mChangeQuantityLyt'", LinearLayout.class);
    target.mAddButtonDirectSingle = Utils.findRequiredViewAsType(source, R.id.add_product_btn, "field 'mAddButtonDirectSingle'", Button.class);
    target.mFreeTrial = Utils.findRequiredViewAsType(source, R.id.free_trial_btn, "field 'mFreeTrial'", Button.class);
    target.mExpireDate = Utils.findRequiredViewAsType(source, R.id.expire_date_tv, "field 'mExpireDate'", TextView.class);
    // mQuantitySwitcher is a TextSwitcher, so it is bound as that class, not as a plain TextView.
    target.mQuantitySwitcher = Utils.findRequiredViewAsType(source, R.id.quantityTextSwitcher, "field 'mQuantitySwitcher'", TextSwitcher.class);
    target.mPriceSlabLyt = Utils.findRequiredViewAsType(source, R.id.price_slab_lyt, "field 'mPriceSlabLyt'", LinearLayout.class);
    // mPriceSlabIb, and mStockManagerIv further down, are cast to ImageButton. ImageButton extends
    // ImageView, so an ImageButton in the layout would also satisfy the ImageView fields, but an
    // ImageView would not satisfy these two.
    target.mPriceSlabIb = Utils.findRequiredViewAsType(source, R.id.price_slab, "field 'mPriceSlabIb'", ImageButton.class);
    target.mStockLyt = Utils.findRequiredViewAsType(source, R.id.stock_lyt, "field 'mStockLyt'", LinearLayout.class);
    target.nfc_lyt = Utils.findRequiredViewAsType(source, R.id.nfc_lyt, "field 'nfc_lyt'", LinearLayout.class);
    target.mStockTitle = Utils.findRequiredViewAsType(source, R.id.stock_title, "field 'mStockTitle'", TextView.class);
    // The minimum quantity, size-level barcode and size-level item code each bind a TextView
    // together with a LinearLayout, always from two different ids.
    target.mMinimumQtyTv = Utils.findRequiredViewAsType(source, R.id.minimum_qty_textview, "field 'mMinimumQtyTv'", TextView.class);
    target.mMinimumQtyLayout = Utils.findRequiredViewAsType(source, R.id.minimum_qty_layout, "field 'mMinimumQtyLayout'", LinearLayout.class);
    target.mSizeLevelBarcodeTv = Utils.findRequiredViewAsType(source, R.id.size_level_bar_code_textview, "field 'mSizeLevelBarcodeTv'", TextView.class);
    target.mSizeLevelBarcodeLayout = Utils.findRequiredViewAsType(source, R.id.size_level_bar_code_layout, "field 'mSizeLevelBarcodeLayout'", LinearLayout.class);
    target.mSizeLevelItemCodeTv = Utils.findRequiredViewAsType(source, R.id.size_level_item_code, "field 'mSizeLevelItemCodeTv'", TextView.class);
    target.mSizeLevelItemCodeLayout = Utils.findRequiredViewAsType(source, R.id.size_level_item_code_layout, "field 'mSizeLevelItemCodeLayout'", LinearLayout.class);
    target.mOrderingUnitTv = Utils.findRequiredViewAsType(source, R.id.ordering_unit_tv, "field 'mOrderingUnitTv'", TextView.class);
    target.mOrderingUnitTitleTv = Utils.findRequiredViewAsType(source, R.id.ordering_unit_title_tv, "field 'mOrderingUnitTitleTv'", TextView.class);
    // mAvailableColorsTv is cast to ImageView, so the view under available_colors_tv must be an
    // ImageView or a subclass, whatever its name suggests.
    target.mAvailableColorsTv = Utils.findRequiredViewAsType(source, R.id.available_colors_tv, "field 'mAvailableColorsTv'", ImageView.class);
    target.mOrderingUnitLayout = Utils.findRequiredViewAsType(source, R.id.ordering_unit_lyt, "field 'mOrderingUnitLayout'", LinearLayout.class);
    target.mStockTv = Utils.findRequiredViewAsType(source, R.id.stock_tv, "field 'mStockTv'", TextView.class);
    target.mStockManagerIv = Utils.findRequiredViewAsType(source, R.id.stock_image, "field 'mStockManagerIv'", ImageButton.class);
    target.mDescriptionInfo = Utils.findRequiredViewAsType(source, R.id.description_info, "field 'mDescriptionInfo'", ImageView.class);
    target.nfc_imageview = Utils.findRequiredViewAsType(source, R.id.nfc_imageview, "field 'nfc_imageview'", ImageView.class);
    target.mylayout = Utils.findRequiredViewAsType(source, R.id.mylayout, "field 'mylayout'", FrameLayout.class);
    // Two separate LinearLayouts are bound here, from additional_data_layout and
    // additional_product_level_data_layout. Only the references are stored; no child views are
    // added.
    target.mProductDataAdditionalFieldParent = Utils.findRequiredViewAsType(source, R.id.additional_data_layout, "field 'mProductDataAdditionalFieldParent'", LinearLayout.class);
    target.mProductLevelAdditionalFieldParent = Utils.findRequiredViewAsType(source, R.id.additional_product_level_data_layout, "field 'mProductLevelAdditionalFieldParent'", LinearLayout.class);
    // mStockColorSizeRv is an androidx RecyclerView. This binding only stores the reference and
    // sets neither an adapter nor a layout manager on it.
    target.mStockColorSizeRv = Utils.findRequiredViewAsType(source, R.id.stock_size_color_rv, "field 'mStockColorSizeRv'", RecyclerView.class);
    target.mStockColorSizeLayout = Utils.findRequiredViewAsType(source, R.id.stock_size_color_layout, "field 'mStockColorSizeLayout'", LinearLayout.class);
    target.mStockLeftScrollIv = Utils.findRequiredViewAsType(source, R.id.left_icon_scroll, "field 'mStockLeftScrollIv'", ImageView.class);
    target.mStockRightScrollIv = Utils.findRequiredViewAsType(source, R.id.right_icon_scroll, "field 'mStockRightScrollIv'", ImageView.class);
    // The weight spinner's outer view is a RelativeLayout, unlike the LinearLayout used for most
    // other layout fields, so its class here must change if the layout's does.
    target.mWeightSpinnerLayout = Utils.findRequiredViewAsType(source, R.id.weight_spinner_layout, "field 'mWeightSpinnerLayout'", RelativeLayout.class);
    // This is the last lookup. If it throws, every field above is already set on the holder, but
    // the binder object is never handed back to the caller.
    target.mWeightSpinner = Utils.findRequiredViewAsType(source, R.id.weight_spinner, "field 'mWeightSpinner'", Spinner.class);
  }

  /**
   * Releases the holder's references to the row's views. Views that nothing else holds can then be
   * garbage collected. A first call clears everything; a second call on the same binder throws
   * instead of doing nothing.
   */
  @Override
  public void unbind() {
    // The holder is copied to a local so the binder's own field can be cleared next while the
    // holder's fields stay reachable for clearing.
    MyItemRecyclerViewAdapter.ViewHolder1 target = this.target;
    // This is the only check against a repeated call. Trace: the first unbind finds a holder,
    // nulls this.target and clears the fields. A second unbind then reads null here and throws
    // IllegalStateException with the message "Bindings already cleared.".
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marking the binder as spent before touching the holder means any later call fails at the
    // check above, even if it comes before these assignments finish.
    this.target = null;

    // Every field assigned in the constructor is set to null here, one for one. A field added
    // there without a matching line here keeps its view after unbind. Holder code that
    // dereferences any of these fields after unbind gets a NullPointerException.
    target.newBadge = null;
    target.imageView = null;
    target.imageParent = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvItemCode = null;
    target.tvPrice = null;
    target.tvDiscount = null;
    target.tvSeller = null;
    target.tvVehicleName = null;
    target.tvPacking = null;
    target.tvMrp = null;
    target.mOutOffStockTv = null;
    target.tvBrand = null;
    target.txtBrand = null;
    target.txtName = null;
    target.txtDesc = null;
    target.txtItemCode = null;
    target.txtPrice = null;
    target.txtSeller = null;
    target.txtVehicleName = null;
    target.txtPacking = null;
    target.txtMrp = null;
    target.watermark = null;
    target.txtSizes = null;
    target.tvSizes = null;
    target.txtColor = null;
    target.colorTv = null;
    target.progressBar = null;
    target.btnChangeSeller = null;
    target.add = null;
    target.sub = null;
    target.multi = null;
    target.moreInfo = null;
    target.addStock = null;
    target.removeStock = null;
    target.infoLyt = null;
    target.content_lyt = null;
    target.singleSizeLayout = null;
    target.nameLyt = null;
    target.colorLyt = null;
    target.priceLyt = null;
    target.edtQty = null;
    target.isCustomizeIv = null;
    target.checkbox = null;
    target.header_item_parent = null;
    // The price groups are cleared in the same slot numbering they were bound with: 1 to 7 for the
    // plain group, and 1 to 6 plus 8 for the _additional group.
    target.mPriceMultiLayout = null;
    target.mPriceMultiLayoutAddtional = null;
    target.parent_price = null;
    target.price_title1 = null;
    target.price_title2 = null;
    target.price_title3 = null;
    target.price_title4 = null;
    target.price_title5 = null;
    target.price_title6 = null;
    target.price_title7 = null;
    target.price_multi_tv_1 = null;
    target.price_multi_tv_2 = null;
    target.price_multi_tv_3 = null;
    target.price_multi_tv_4 = null;
    target.price_multi_tv_5 = null;
    target.price_multi_tv_6 = null;
    target.price_multi_tv_7 = null;
    // The plain slot layouts are cleared from 7 down to 1, matching the order of their lookups.
    // Since every assignment here is independent, the order has no effect on the result.
    target.price_multi_lyt7 = null;
    target.price_multi_lyt6 = null;
    target.price_multi_lyt5 = null;
    target.price_multi_lyt4 = null;
    target.price_multi_lyt3 = null;
    target.price_multi_lyt2 = null;
    target.price_multi_lyt1 = null;
    target.price_title1_additional = null;
    target.price_title2_additional = null;
    target.price_title3_additional = null;
    target.price_title4_additional = null;
    target.price_title5_additional = null;
    target.price_title6_additional = null;
    target.price_title8_additional = null;
    target.price_multi_tv_1_additional = null;
    target.price_multi_tv_2_additional = null;
    target.price_multi_tv_3_additional = null;
    target.price_multi_tv_4_additional = null;
    target.price_multi_tv_5_additional = null;
    target.price_multi_tv_6_additional = null;
    target.price_multi_tv_8_additional = null;
    target.price_multi_lyt1_additional = null;
    target.price_multi_lyt2_additional = null;
    target.price_multi_lyt3_additional = null;
    target.price_multi_lyt4_additional = null;
    target.price_multi_lyt5_additional = null;
    target.price_multi_lyt6_additional = null;
    target.price_multi_lyt8_additional = null;
    // The discount, rebate, quantity, slab, stock and size-level fields follow, in the same order
    // as in the constructor, which makes a missing line easy to spot when the two lists are
    // compared.
    target.discountLyt = null;
    target.discountPriceLyt = null;
    target.discountTv = null;
    target.discountPriceTv = null;
    target.mPriceRebateLyt = null;
    target.mRebate_Parent_Lyt = null;
    target.mPriceRebateTitleTv = null;
    target.mPriceRebateTv = null;
    target.mRebateLyt = null;
    target.mRebateTv = null;
    target.mChangeQuantityLyt = null;
    target.mAddButtonDirectSingle = null;
    target.mFreeTrial = null;
    target.mExpireDate = null;
    target.mQuantitySwitcher = null;
    target.mPriceSlabLyt = null;
    target.mPriceSlabIb = null;
    target.mStockLyt = null;
    target.nfc_lyt = null;
    target.mStockTitle = null;
    target.mMinimumQtyTv = null;
    target.mMinimumQtyLayout = null;
    target.mSizeLevelBarcodeTv = null;
    target.mSizeLevelBarcodeLayout = null;
    target.mSizeLevelItemCodeTv = null;
    target.mSizeLevelItemCodeLayout = null;
    target.mOrderingUnitTv = null;
    target.mOrderingUnitTitleTv = null;
    target.mAvailableColorsTv = null;
    target.mOrderingUnitLayout = null;
    target.mStockTv = null;
    target.mStockManagerIv = null;
    target.mDescriptionInfo = null;
    target.nfc_imageview = null;
    target.mylayout = null;
    // The two additional-data layouts and the RecyclerView are released here. Any views the holder
    // attached to them elsewhere stay in the tree but can no longer be reached through these
    // fields.
    target.mProductDataAdditionalFieldParent = null;
    target.mProductLevelAdditionalFieldParent = null;
    target.mStockColorSizeRv = null;
    target.mStockColorSizeLayout = null;
    target.mStockLeftScrollIv = null;
    target.mStockRightScrollIv = null;
    target.mWeightSpinnerLayout = null;
    // This is the last clear. After it, the holder keeps none of the view references this binder
    // assigned, and this binder is unusable.
    target.mWeightSpinner = null;
  }
}
