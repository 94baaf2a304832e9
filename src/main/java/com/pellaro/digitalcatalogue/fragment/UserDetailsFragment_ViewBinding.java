/*
 * Connects the views of a UserDetailsFragment's layout to that fragment's fields, wires one click
 * handler, and undoes both on unbind. The constructor looks up each view id in source, checks its
 * type and stores it on target. The clear-old-order button also gets a debounced listener that
 * forwards clicks to onClickclearOldOrderNumber. unbind nulls every bound field and detaches that
 * listener, and it may run only once for each instance of this class.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.pellaro.digitalcatalogue.R;

public class UserDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared, which is how a
   * second unbind is detected.
   */
  private UserDetailsFragment target;

  /**
   * Keeps the clear-old-order button so unbind can still reach it to remove its listener after the
   * fragment's own field has been nulled.
   */
  private View view7f0901b8;

  /**
   * target is final so the anonymous listener below can capture it. source must contain every id
   * looked up here: findRequiredViewAsType throws IllegalStateException, with the quoted
   * description in its message, when a view is missing or has another type, so a layout that drops
   * any of these ids fails at bind time rather than later with a null field.
   */
  public UserDetailsFragment_ViewBinding(final UserDetailsFragment target, View source) {
    this.target = target;

    // Used only for the clear button, the one view that needs both a field and a listener.
    View view;
    target.order_status_spn = Utils.findRequiredViewAsType(source, R.id.order_status_spn, "field 'order_status_spn'", Spinner.class);
    target.voucher_type_spn = Utils.findRequiredViewAsType(source, R.id.voucher_type_spn, "field 'voucher_type_spn'", Spinner.class);
    target.mPayRadioGroup = Utils.findRequiredViewAsType(source, R.id.pay_radio_group, "field 'mPayRadioGroup'", RadioGroup.class);
    target.mPayNowRadio = Utils.findRequiredViewAsType(source, R.id.paynow_radio, "field 'mPayNowRadio'", RadioButton.class);
    target.mPayLaterRadio = Utils.findRequiredViewAsType(source, R.id.paylater_radio, "field 'mPayLaterRadio'", RadioButton.class);
    target.mPaymentRadioLyt = Utils.findRequiredViewAsType(source, R.id.payment_radio_layout, "field 'mPaymentRadioLyt'", LinearLayout.class);
    target.mStatusLyt = Utils.findRequiredViewAsType(source, R.id.order_status_lyt, "field 'mStatusLyt'", LinearLayout.class);
    target.mVoucherLyt = Utils.findRequiredViewAsType(source, R.id.vouchertype_lyt, "field 'mVoucherLyt'", LinearLayout.class);
    target.mOldOrderIdLyt = Utils.findRequiredViewAsType(source, R.id.old_order_id_lyt, "field 'mOldOrderIdLyt'", LinearLayout.class);
    target.mOldOrderIdInputLyt = Utils.findRequiredViewAsType(source, R.id.old_orderId_input_lyt, "field 'mOldOrderIdInputLyt'", TextInputLayout.class);
    target.mOldOrderIdEdt = Utils.findRequiredViewAsType(source, R.id.old_orderId_edt, "field 'mOldOrderIdEdt'", EditText.class);
    // Looked up as a plain View first because this one instance is cast into the field, kept in
    // view7f0901b8 and given the listener; the description names both the field and the method, so
    // an error points at both users of the id.
    view = Utils.findRequiredView(source, R.id.clear_old_order_btn, "field 'mClearOldOrderNo' and method 'onClickclearOldOrderNumber'");
    target.mClearOldOrderNo = Utils.castView(view, R.id.clear_old_order_btn, "field 'mClearOldOrderNo'", ImageButton.class);
    view7f0901b8 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been released, so a quick double tap calls onClickclearOldOrderNumber once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickclearOldOrderNumber(p0);
      }
    });
    // The remaining lookups follow the same rule; each is independent, so their order does not
    // matter, but any one failing stops the rest from being bound.
    target.mUpdateProfile = Utils.findRequiredViewAsType(source, R.id.update_profile_cbx, "field 'mUpdateProfile'", CheckBox.class);
    target.mEditableFrieghtLyt = Utils.findRequiredViewAsType(source, R.id.editable_freight_lyt, "field 'mEditableFrieghtLyt'", LinearLayout.class);
    target.mFreightEdt = Utils.findRequiredViewAsType(source, R.id.freight_edt, "field 'mFreightEdt'", EditText.class);
    target.mEditablePackingLyt = Utils.findRequiredViewAsType(source, R.id.editable_packing_lyt, "field 'mEditablePackingLyt'", LinearLayout.class);
    target.mEditablePackingGstLyt = Utils.findRequiredViewAsType(source, R.id.editable_packing_gst_lyt, "field 'mEditablePackingGstLyt'", LinearLayout.class);
    target.mPackingEdt = Utils.findRequiredViewAsType(source, R.id.packing_edt, "field 'mPackingEdt'", EditText.class);
    target.mPackingGstEdt = Utils.findRequiredViewAsType(source, R.id.packing_gst_edt, "field 'mPackingGstEdt'", EditText.class);
    target.mOrderDiscountLyt = Utils.findRequiredViewAsType(source, R.id.order_discount_lyt, "field 'mOrderDiscountLyt'", LinearLayout.class);
    target.mStoreListSpinnerLayout = Utils.findRequiredViewAsType(source, R.id.store_list_spinner_layout, "field 'mStoreListSpinnerLayout'", LinearLayout.class);
    target.mStoreListStateSpinnerLayout = Utils.findRequiredViewAsType(source, R.id.store_state_spinner_layout, "field 'mStoreListStateSpinnerLayout'", LinearLayout.class);
    target.mStoreListDistributorSpinnerLayout = Utils.findRequiredViewAsType(source, R.id.store_list_destributor_layout, "field 'mStoreListDistributorSpinnerLayout'", LinearLayout.class);
    target.mOrderDiscountEdt = Utils.findRequiredViewAsType(source, R.id.order_discount_edittext, "field 'mOrderDiscountEdt'", EditText.class);
    target.mDiscountTypeSpn = Utils.findRequiredViewAsType(source, R.id.discount_type_spinner, "field 'mDiscountTypeSpn'", Spinner.class);
    target.mDiscountBySpn = Utils.findRequiredViewAsType(source, R.id.discount_by_spinner, "field 'mDiscountBySpn'", Spinner.class);
    target.mStoreListSpinner = Utils.findRequiredViewAsType(source, R.id.store_list_spinner, "field 'mStoreListSpinner'", Spinner.class);
    target.mStoreStateListSpinner = Utils.findRequiredViewAsType(source, R.id.store_state_list_spinner, "field 'mStoreStateListSpinner'", Spinner.class);
    target.mCustomerProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progress_customer, "field 'mCustomerProgressIndicator'", ProgressBar.class);
    target.mAttachmentLayout = Utils.findRequiredViewAsType(source, R.id.attachment_layout, "field 'mAttachmentLayout'", LinearLayout.class);
    target.mAttachmentRecycler = Utils.findRequiredViewAsType(source, R.id.attachment_recycler, "field 'mAttachmentRecycler'", RecyclerView.class);
    target.mAttachemntTv = Utils.findRequiredViewAsType(source, R.id.upload_textview, "field 'mAttachemntTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first, and so that a repeated call finds null
    // and throws before anything else changes.
    UserDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the fragment from holding the old view tree after unbind; any
    // fragment code that reads these fields afterwards sees null.
    target.order_status_spn = null;
    target.voucher_type_spn = null;
    target.mPayRadioGroup = null;
    target.mPayNowRadio = null;
    target.mPayLaterRadio = null;
    target.mPaymentRadioLyt = null;
    target.mStatusLyt = null;
    target.mVoucherLyt = null;
    target.mOldOrderIdLyt = null;
    target.mOldOrderIdInputLyt = null;
    target.mOldOrderIdEdt = null;
    target.mClearOldOrderNo = null;
    target.mUpdateProfile = null;
    target.mEditableFrieghtLyt = null;
    target.mFreightEdt = null;
    target.mEditablePackingLyt = null;
    target.mEditablePackingGstLyt = null;
    target.mPackingEdt = null;
    target.mPackingGstEdt = null;
    target.mOrderDiscountLyt = null;
    target.mStoreListSpinnerLayout = null;
    target.mStoreListStateSpinnerLayout = null;
    target.mStoreListDistributorSpinnerLayout = null;
    target.mOrderDiscountEdt = null;
    target.mDiscountTypeSpn = null;
    target.mDiscountBySpn = null;
    target.mStoreListSpinner = null;
    target.mStoreStateListSpinner = null;
    target.mCustomerProgressIndicator = null;
    target.mAttachmentLayout = null;
    target.mAttachmentRecycler = null;
    target.mAttachemntTv = null;

    // Removing the listener drops the button's reference to the captured target, so clicks no
    // longer reach the fragment; it must happen here, because once view7f0901b8 is nulled nothing
    // can reach the view.
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
  }
}
