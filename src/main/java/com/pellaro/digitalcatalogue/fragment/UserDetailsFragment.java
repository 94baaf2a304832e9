// Replaces the missing UserDetailsFragment (not in the first commit), written from its ViewBinding and callers:
// the checkout screen opened from the cart. It places the cart as the quotation ModifyOrders builds, online
// through WebServices or, with no connection, stored in DatabaseHelper as an offline order. The buyer picks an
// address (SelectAddressActivity), a courier (CourierActivity), a store to pick up at (SelectStoreActivity) and,
// as staff, the party (CustomerSelectionDialog); a custom order's items go with the order's remarks.
package com.pellaro.digitalcatalogue.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.milalor.util.HttpConnector;
import com.milalor.util.ModifyOrders;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.Courier;
import com.pellaro.dclist.CustomOrderData;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.OfflineUpdate;
import com.pellaro.dclist.Promo;
import com.pellaro.dclist.ShippingAddress;
import com.pellaro.digitalcatalogue.ApplyPromoActivity;
import com.pellaro.digitalcatalogue.CourierActivity;
import com.pellaro.digitalcatalogue.SelectAddressActivity;
import com.pellaro.digitalcatalogue.SelectStoreActivity;
import com.pellaro.async.GetStoreList;
import com.pellaro.digitalcatalogue.dialog.CustomerSelectionDialog;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Checkout form opened from the cart: it collects the buyer's details and choices, builds one
 * quotation and either sends it or stores it as an offline order. Several static AppProperty and
 * ClientConfig values are read and written here, so other screens see what this form leaves
 * behind.
 */
public class UserDetailsFragment extends BaseFragment {
    /**
     * Request codes that tell onActivityResult which picker returned; each picker is started with
     * its own code.
     */
    private static final int PROMO_REQUEST = 301, ADDRESS_REQUEST = 302, COURIER_REQUEST = 303, STORE_REQUEST = 304, PARTY_REQUEST = 305;
    // The promo code applied to this order; ModifyOrders sends it with the quotation
    public static String promoCode = "";
    // The items and images of a custom order (MainActivity.customOrderDialog); they go with the order's remarks
    public static ArrayList<CustomOrderData> customOrder = new ArrayList<>();
    public static ArrayList<String> customOrderImages = new ArrayList<>();

    Spinner order_status_spn, voucher_type_spn;
    RadioGroup mPayRadioGroup;
    RadioButton mPayNowRadio, mPayLaterRadio;
    LinearLayout mPaymentRadioLyt, mStatusLyt, mVoucherLyt, mOldOrderIdLyt;
    TextInputLayout mOldOrderIdInputLyt;
    EditText mOldOrderIdEdt;
    ImageButton mClearOldOrderNo;
    CheckBox mUpdateProfile;
    LinearLayout mEditableFrieghtLyt, mEditablePackingLyt, mEditablePackingGstLyt, mOrderDiscountLyt;
    EditText mFreightEdt, mPackingEdt, mPackingGstEdt, mOrderDiscountEdt;
    LinearLayout mStoreListSpinnerLayout, mStoreListStateSpinnerLayout, mStoreListDistributorSpinnerLayout;
    Spinner mDiscountTypeSpn, mDiscountBySpn, mStoreListSpinner, mStoreStateListSpinner;
    ProgressBar mCustomerProgressIndicator;
    LinearLayout mAttachmentLayout;
    RecyclerView mAttachmentRecycler;
    TextView mAttachemntTv;

    /**
     * Used for the connectivity check, user messages and the network calls made inside
     * LoadCustomer and PlaceOrder.
     */
    private final WebServices wsObj = new WebServices();
    private Unbinder unbinder;
    private View view;
    private EditText mNameEdt, mCompanyEdt, mMobileEdt, mEmailEdt, mAddressEdt, mLandmarkEdt, mCityEdt, mPanEdt, mGstEdt, mRemarksEdt;
    private Spinner mTimeSlotSpn, mOrderTypeSpn;
    private TextView mPromoTv;
    /**
     * The TOTALAMT argument with the currency symbol removed and commas converted through Util; it
     * is only passed to ApplyPromoActivity as AMOUNT.
     */
    private String mTotalAmount;
    // The party a sales user orders for (chosen on the home screen or in AddInvoice); 0 = the logged-in buyer
    private int mCustomerId;
    // Chosen in CourierActivity and SelectStoreActivity; they go into the order's remarks and address
    private Courier mCourier;
    /**
     * Empty means no pick-up store; once set, placeOrder replaces the whole delivery address with
     * the store details.
     */
    private String mStoreDetails = "";
    /**
     * Fixed once in init; decides whether an empty cart may still be ordered and whether the
     * custom order text goes into the remarks and order type.
     */
    private boolean mCustomOrder;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; data
     * comes through getArguments instead.
     */
    public UserDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user_details, container, false);
        // Binding must come before init, because init uses the bound views straight away.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so they are not held after the fragment's view is gone.
        unbinder.unbind();
    }

    private void init() {
        MainActivity.setTitle("Order Details");
        // Cleared on every opening, so a promo applied to an earlier order is never sent with this
        // one.
        promoCode = "";
        // Taken once: going back from this form to the cart must not open it again
        mCustomOrder = AppProperty.fromCustomOrder && !customOrder.isEmpty();
        // The flag is consumed here, so coming back to this screen later without a new custom
        // order shows a normal cart checkout.
        AppProperty.fromCustomOrder = false;
        TextView customTv = view.findViewById(R.id.custom_order_tv);
        customTv.setText(mCustomOrder ? customOrderText() : "");
        customTv.setVisibility(mCustomOrder ? View.VISIBLE : View.GONE);
        // Without arguments an empty Bundle is used, so the total defaults to "0", the quantity
        // and amount texts to blank and the discount to 0.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mTotalAmount = Util.replaceCommasToDot(Util.removeCurrencySymbol(args.getString("TOTALAMT", "0")));
        ((TextView) view.findViewById(R.id.total_qty_tv)).setText(args.getString("TOTALQNTY", ""));
        TextView amountTv = view.findViewById(R.id.total_amount_tv), discountTv = view.findViewById(R.id.discount_tv);
        amountTv.setText(args.getString("TOTALAMT", ""));
        amountTv.setVisibility(AppProperty.showPrice ? View.VISIBLE : View.GONE);
        double discount = args.getDouble("discount", 0);
        discountTv.setText(String.format("Discount: %s%s", Util.addCurrencySymbol(), Util.format(discount)));
        // The discount line only appears for a positive discount; 0 hides it.
        discountTv.setVisibility(discount > 0 ? View.VISIBLE : View.GONE);

        // Stays hidden unless LoadCustomer has to fetch the party from the server.
        mCustomerProgressIndicator.setVisibility(View.GONE);
        // A party counts only when it is set and is not the buyer; for example billing_customer_id
        // 57 with buyerUserID 12 gives 57, while 12, 0 or a negative id gives 0, the buyer's own
        // profile.
        mCustomerId = AppProperty.billing_customer_id > 0 && AppProperty.billing_customer_id != AppProperty.buyerUserID ? AppProperty.billing_customer_id : 0;
        // Each field is hidden when the configuration does not show it; hidden fields are never
        // validated, because missing() checks visibility.
        mNameEdt = field(R.id.name_edt, ClientConfig.showusername);
        mCompanyEdt = field(R.id.company_edt, ClientConfig.showusercompanyname);
        mMobileEdt = field(R.id.mobile_edt, ClientConfig.showusermobile);
        mEmailEdt = field(R.id.email_edt, ClientConfig.showuseremail);
        mAddressEdt = field(R.id.address_edt, ClientConfig.showuseraddress);
        mLandmarkEdt = field(R.id.landmark_edt, ClientConfig.showuserlandmark);
        mCityEdt = field(R.id.city_edt, ClientConfig.showusercity);
        mPanEdt = field(R.id.pan_edt, ClientConfig.showPAN);
        mGstEdt = field(R.id.gst_edt, ClientConfig.showusergst);
        mRemarksEdt = field(R.id.remarks_edt, ClientConfig.showusercomment);
        // A party's details come from the customer caches or the server; otherwise the buyer's
        // saved profile fills the form, including PAN, GST and remarks.
        if (mCustomerId > 0) {
            loadCustomer();
        } else {
            fill(AppProperty.buyerName, AppProperty.buyercompanyName, AppProperty.buyerphone, AppProperty.buyeremail,
                    AppProperty.buyerAddress, AppProperty.buyerLandmark, AppProperty.buyercity);
            mPanEdt.setText(AppProperty.buyerpan);
            mGstEdt.setText(AppProperty.buyerGst);
            mRemarksEdt.setText(AppProperty.buyerComment);
        }
        // The update-profile box is offered only for the buyer's own order, because ticking it
        // overwrites the buyer's profile in AppProperty.
        mUpdateProfile.setVisibility(mCustomerId == 0 ? View.VISIBLE : View.GONE);
        initAddressTabs();
        initChoices();

        mTimeSlotSpn = view.findViewById(R.id.time_slot_spn);
        // The first entry of the list is treated as "no slot chosen" by the check in placeOrder.
        setItems(mTimeSlotSpn, ClientConfig.customizedTime ? ClientConfig.customTimeSlot : ClientConfig.timeSlot, "");
        mTimeSlotSpn.setVisibility(ClientConfig.showDeliveryTimeSlot ? View.VISIBLE : View.GONE);
        mOrderTypeSpn = view.findViewById(R.id.order_type_spn);
        // Preselects the buyer's last order type; with one option the spinner is hidden but that
        // option is still selected and sent.
        setItems(mOrderTypeSpn, ClientConfig.deliveryType, AppProperty.buyerOrderType);
        mOrderTypeSpn.setVisibility(ClientConfig.deliveryType.size() > 1 ? View.VISIBLE : View.GONE);

        // The promo row needs both the promo option and visible prices.
        view.findViewById(R.id.promo_lyt).setVisibility(ClientConfig.showPromoCode && AppProperty.showPrice ? View.VISIBLE : View.GONE);
        mPromoTv = view.findViewById(R.id.promo_tv);
        view.findViewById(R.id.apply_promo_btn).setOnClickListener(v -> {
            // Applying a promo needs a connection; offline only a message is shown.
            if (wsObj.isOnline()) {
                startActivityForResult(new Intent(getActivity(), ApplyPromoActivity.class).putExtra("AMOUNT", mTotalAmount), PROMO_REQUEST);
            } else {
                wsObj.displayMessage(view, MessageList.msgNoInternetConn, 1);
            }
        });

        mPaymentRadioLyt.setVisibility(ClientConfig.showPaymentLayout && AppProperty.showPrice
                && UILApplication.getAppFeatures().isShow_pay_button_in_orders() ? View.VISIBLE : View.GONE);
        // Pay later is the default, so no payment data is requested unless the buyer picks pay
        // now.
        mPayLaterRadio.setChecked(true);
        initStatus();

        // The old order number row appears only when AppProperty holds one; its text is added to
        // the remarks when the order is placed.
        mOldOrderIdLyt.setVisibility(AppProperty.oldOrderNumber.isEmpty() ? View.GONE : View.VISIBLE);
        mOldOrderIdEdt.setText(AppProperty.oldOrderNumber);

        // Charges, order discount, store choice and attachments have no place in the quotation that is sent
        for (View unused : new View[]{mEditableFrieghtLyt, mEditablePackingLyt, mEditablePackingGstLyt, mOrderDiscountLyt,
                mStoreListSpinnerLayout, mStoreListStateSpinnerLayout, mStoreListDistributorSpinnerLayout, mAttachmentLayout}) {
            unused.setVisibility(View.GONE);
        }

        View placeBtn = view.findViewById(R.id.place_order_btn);
        setThemeBackground(placeBtn);
        // Every tap runs the whole validation and build again; no order is cached between taps.
        placeBtn.setOnClickListener(v -> placeOrder());
    }

    /**
     * Returns the view found by id after setting its visibility; a false flag hides the field and
     * exempts it from validation.
     */
    private EditText field(int id, boolean show) {
        EditText editText = view.findViewById(id);
        editText.setVisibility(show ? View.VISIBLE : View.GONE);
        return editText;
    }

    /**
     * Sets only the seven contact fields; PAN, GST and remarks keep what they already hold.
     */
    private void fill(String name, String company, String mobile, String email, String address, String landmark, String city) {
        mNameEdt.setText(name);
        mCompanyEdt.setText(company);
        mMobileEdt.setText(mobile);
        mEmailEdt.setText(email);
        mAddressEdt.setText(address);
        mLandmarkEdt.setText(landmark);
        mCityEdt.setText(city);
    }

    private void fill(Customer c) {
        // A null customer or a detached fragment leaves the form unchanged, so an unknown party
        // shows the previous details.
        if (c != null && isAdded()) {
            fill(c.getCustName(), c.getCustCompanyName(), c.getCustContact(), c.getCustEmail(), c.getCustUserAddress(), c.getCustLandmark(), c.getCustUserCity());
        }
    }

    /**
     * Looks the party up in order: AppProperty.billing_customer if its user id string matches,
     * then UILApplication's cache, then AppProperty.customers; only when all fail and the device
     * is online is the full list fetched.
     */
    private void loadCustomer() {
        Customer c = AppProperty.billing_customer != null && String.valueOf(mCustomerId).equals(AppProperty.billing_customer.getCustUserId())
                ? AppProperty.billing_customer : UILApplication.getCustomer(mCustomerId);
        if (c == null) c = AppProperty.customers.get(mCustomerId);
        // Offline with no cached party, fill(null) does nothing and the form keeps its current
        // text.
        if (c != null || !wsObj.isOnline()) {
            fill(c);
        } else {
            new LoadCustomer().execute();
        }
    }

    /**
     * The wanted item is selected only if it is in the list; otherwise the spinner stays on its
     * first item, or shows nothing for an empty list.
     */
    private void setItems(Spinner spinner, ArrayList<String> items, String selected) {
        spinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, items));
        if (items.contains(selected)) spinner.setSelection(items.indexOf(selected));
    }

    // Shipping and billing addresses stored with the buyer's profile, picked in SelectAddressActivity's tabs,
    // which keep the picked ones in AppProperty
    private void initAddressTabs() {
        // Picks from an earlier checkout or an earlier party are dropped, so both address lines
        // start blank.
        AppProperty.selectedshippingAddress = "";
        AppProperty.selectedBillingAddress = "";
        // The address picker is hidden for a party order and when the buyer has no stored shipping
        // or billing address; has() counts null and blank as none.
        view.findViewById(R.id.address_lyt).setVisibility(mCustomerId > 0 || !(has(AppProperty.shippingAddress) || has(AppProperty.billingAddress))
                ? View.GONE : View.VISIBLE);
        // SelectAddressActivity leaves its picks in AppProperty, so the result is read from there,
        // not from the intent.
        view.findViewById(R.id.select_address_btn).setOnClickListener(v ->
                startActivityForResult(new Intent(getActivity(), SelectAddressActivity.class), ADDRESS_REQUEST));
        showAddresses();
    }

    /**
     * Parses the picked addresses from their JSON strings in AppProperty with Gson; a blank string
     * shows an empty line.
     */
    private void showAddresses() {
        ShippingAddress ship = has(AppProperty.selectedshippingAddress) ? new Gson().fromJson(AppProperty.selectedshippingAddress, ShippingAddress.class) : null;
        ShippingAddress bill = has(AppProperty.selectedBillingAddress) ? new Gson().fromJson(AppProperty.selectedBillingAddress, ShippingAddress.class) : null;
        ((TextView) view.findViewById(R.id.shipping_address_tv)).setText(ship == null ? "" : describe(ship));
        ((TextView) view.findViewById(R.id.billing_address_tv)).setText(bill == null ? "" : describe(bill));
    }

    // The party a staff user orders for (CustomerSelectionDialog), the courier (CourierActivity) and a store to
    // pick the order up at (SelectStoreActivity), each where the merchant offers it
    private void initChoices() {
        // Only sales executives, agents and admins can order for another party.
        view.findViewById(R.id.party_lyt).setVisibility(Util.isSalesExicutiveOrAgent() || Util.isAdmin() ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.party_tv)).setText(mCustomerId > 0 ? PreferenceManager.getPreference(getActivity(), "selected_user") : "");
        view.findViewById(R.id.select_party_btn).setOnClickListener(v ->
                startActivityForResult(new Intent(getActivity(), CustomerSelectionDialog.class), PARTY_REQUEST));
        // The courier choice needs the courier feature and at least one courier for this user.
        view.findViewById(R.id.courier_lyt).setVisibility(UILApplication.getAppFeatures().isShowCourier() && !AppProperty.courierForUser.isEmpty()
                ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.select_courier_btn).setOnClickListener(v ->
                startActivityForResult(new Intent(getActivity(), CourierActivity.class), COURIER_REQUEST));
        view.findViewById(R.id.store_lyt).setVisibility(UILApplication.getAppFeatures().isShow_store_location() ? View.VISIBLE : View.GONE);
        // The store list is loaded first and replaces AppProperty.storeList; a null result leaves
        // the list empty, but the store picker still opens.
        view.findViewById(R.id.select_store_btn).setOnClickListener(v -> new GetStoreList(getActivity(), stores -> {
            AppProperty.storeList.clear();
            if (stores != null) AppProperty.storeList.addAll(stores);
            startActivityForResult(new Intent(getActivity(), SelectStoreActivity.class), STORE_REQUEST);
        }).execute());
    }

    // Order status and voucher type a staff user gives the new order, as AddInvoice offers them
    private void initStatus() {
        // Each comma-separated value of updateOrderStatus is sorted: for "A,B" with A in
        // filterOrderLogin, A becomes a status, and B becomes a voucher type only if voucherLIst
        // holds it. A single value not in the filter is always a voucher type.
        ArrayList<String> statuses = new ArrayList<>(), vouchers = new ArrayList<>();
        if (UILApplication.getAppFeatures().isShow_instant_order_status() && !AppProperty.updateOrderStatus.isEmpty()) {
            boolean single = !AppProperty.updateOrderStatus.contains(",");
            for (String s : AppProperty.updateOrderStatus.split(",")) {
                if (ClientConfig.filterOrderLogin.contains(s)) statuses.add(s);
                else if (single || AppProperty.voucherLIst.contains(s)) vouchers.add(s);
            }
        }
        // The last used status and voucher type are preselected; placeOrder stores them back into
        // AppProperty.
        setItems(order_status_spn, statuses, AppProperty.selected_order_status);
        setItems(voucher_type_spn, vouchers, AppProperty.selected_voucherType);
        // An empty list hides its row, and placeOrder then sends no value from that spinner.
        mStatusLyt.setVisibility(statuses.isEmpty() ? View.GONE : View.VISIBLE);
        mVoucherLyt.setVisibility(vouchers.isEmpty() ? View.GONE : View.VISIBLE);
        // Only a sales order gets an order status; another voucher type is itself the status
        voucher_type_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Compared with the sales order string, ignoring case; any other voucher hides the
                // status row, so placeOrder sends the voucher itself as the status.
                boolean sales = parent.getItemAtPosition(position).toString().equalsIgnoreCase(getString(R.string.sales_order));
                mStatusLyt.setVisibility(!statuses.isEmpty() && sales ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Clears the old order number in AppProperty and on screen, so placeOrder no longer adds it to
     * the remarks.
     */
    public void onClickclearOldOrderNumber(View v) {
        AppProperty.oldOrderId = "";
        AppProperty.oldOrderNumber = "";
        mOldOrderIdEdt.setText("");
        mOldOrderIdLyt.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled before the result check, because SelectAddressActivity keeps its picks in
        // AppProperty even when it does not return RESULT_OK.
        if (requestCode == ADDRESS_REQUEST) {
            showAddresses();
            return;
        }
        // Every other picker's cancel leaves the earlier choice untouched.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == COURIER_REQUEST) {
            // No intent or no COURIER extra means no courier; the line then shows the not-required
            // text and no courier goes into the remarks.
            mCourier = data == null ? null : (Courier) data.getSerializableExtra("COURIER");
            ((TextView) view.findViewById(R.id.courier_tv)).setText(mCourier == null ? getString(R.string.checkout_courier_not_required)
                    : String.format("%s (%s%s)", mCourier.getCourier(), Util.addCurrencySymbol(), mCourier.getAmount()));
            return;
        }
        if (requestCode == STORE_REQUEST && data != null) {
            // A null STORE_DETAILS extra becomes an empty string, which clears any earlier store
            // pick.
            mStoreDetails = data.getStringExtra(SelectStoreActivity.STORE_DETAILS) == null ? "" : data.getStringExtra(SelectStoreActivity.STORE_DETAILS).trim();
            ((TextView) view.findViewById(R.id.store_tv)).setText(mStoreDetails);
            return;
        }
        if (requestCode == PARTY_REQUEST && data != null) {
            // The same rule as in init: 0 or the buyer's own id means the buyer's profile; the raw
            // id is still stored in AppProperty.billing_customer_id.
            int id = data.getIntExtra("customer_id", 0);
            AppProperty.billing_customer_id = id;
            mCustomerId = id > 0 && id != AppProperty.buyerUserID ? id : 0;
            if (mCustomerId > 0) {
                // Dropping the earlier party object makes loadCustomer search the caches for the
                // new id.
                AppProperty.billing_customer = null;
                loadCustomer();
            } else {
                // Only the seven contact fields are restored; PAN, GST and remarks keep what was
                // shown for the party.
                fill(AppProperty.buyerName, AppProperty.buyercompanyName, AppProperty.buyerphone, AppProperty.buyeremail,
                        AppProperty.buyerAddress, AppProperty.buyerLandmark, AppProperty.buyercity);
            }
            ((TextView) view.findViewById(R.id.party_tv)).setText(mCustomerId > 0 ? PreferenceManager.getPreference(getActivity(), "selected_user") : "");
            mUpdateProfile.setVisibility(mCustomerId == 0 ? View.VISIBLE : View.GONE);
            // Runs the address setup again: earlier picks are cleared, and the picker's visibility
            // follows the new party.
            initAddressTabs();
            return;
        }
        if (requestCode != PROMO_REQUEST || data == null) return;
        Promo promo = (Promo) data.getSerializableExtra("PROMO");
        String result = data.getStringExtra("RESULT");
        // A promo counts only when both extras are present and AppProperty.promoMessage equals
        // "success", ignoring case; RESULT is then shown as the amount off.
        if (promo != null && result != null && AppProperty.promoMessage.equalsIgnoreCase("success")) {
            promoCode = promo.getPromoCode();
            mPromoTv.setText(String.format("%s applied: %s%s off", promoCode, Util.addCurrencySymbol(), result));
        } else {
            // Any other outcome drops the code, so a failed promo is never sent; the message is
            // shown only when RESULT came back.
            promoCode = "";
            mPromoTv.setText(result == null ? "" : AppProperty.promoMessage);
        }
    }

    /**
     * Builds the label followed by ":", then one line per item as "name : quantity", then one
     * "Images:" line joining all image entries with ", "; with no images that line is left out.
     */
    private static String customOrderText() {
        StringBuilder sb = new StringBuilder(UILApplication.getAppContext().getString(R.string.custom_order)).append(":");
        for (CustomOrderData item : customOrder) {
            sb.append("\n").append(item.getName()).append(" : ").append(Util.convertQuantity(String.valueOf(item.getQuantity())));
        }
        if (!customOrderImages.isEmpty()) sb.append("\nImages: ").append(android.text.TextUtils.join(", ", customOrderImages));
        return sb.toString();
    }

    /**
     * Null, empty and whitespace-only strings all count as absent.
     */
    private static boolean has(String s) {
        return s != null && !s.trim().isEmpty();
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Flags a field only when validation is on for it, it is visible and its trimmed text is
     * empty; it marks the field and moves focus there.
     */
    private boolean missing(EditText editText, boolean validate) {
        if (validate && editText.getVisibility() == View.VISIBLE && text(editText).isEmpty()) {
            editText.setError("Required");
            editText.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Joins the non-blank parts with ", " in a fixed order; name "A", blank company, address "B"
     * and city "C" give "A, B, C".
     */
    private static String describe(ShippingAddress a) {
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{a.getName(), a.getCompany(), a.getAddress(), a.getCity(), a.getState(), a.getContact()}) {
            if (has(s)) sb.append(sb.length() > 0 ? ", " : "").append(s.trim());
        }
        return sb.toString();
    }

    /**
     * A blank price becomes "0"; any other value is cleaned like mTotalAmount.
     */
    private static String price(String p) {
        return has(p) ? Util.replaceCommasToDot(Util.removeCurrencySymbol(p)) : "0";
    }

    private void placeOrder() {
        // A custom order may be placed with an empty cart, since its items travel in the remarks.
        if (AppProperty.orderedCart.size() == 0 && !mCustomOrder) {
            wsObj.displayMessage(view, "No Items added to Cart", 2);
            return;
        }
        // The || chain stops at the first empty required field, so only that field gets the error
        // and the focus.
        if (missing(mNameEdt, ClientConfig.validateusername) || missing(mCompanyEdt, ClientConfig.validateusercmpname)
                || missing(mMobileEdt, ClientConfig.validateusermobile) || missing(mEmailEdt, ClientConfig.validateuseremail)
                || missing(mAddressEdt, ClientConfig.validateuseraddress) || missing(mLandmarkEdt, ClientConfig.validateuserlandmark)
                || missing(mCityEdt, ClientConfig.validateusercity) || missing(mPanEdt, ClientConfig.validatePAN)
                || missing(mGstEdt, ClientConfig.validateusergst) || missing(mRemarksEdt, ClientConfig.validateusercomment)) {
            return;
        }
        boolean slotShown = mTimeSlotSpn.getVisibility() == View.VISIBLE;
        // Position 0 of the time slot list counts as no choice and blocks the order when slot
        // validation is on.
        if (slotShown && ClientConfig.validateTimeSlot && mTimeSlotSpn.getSelectedItemPosition() == 0) {
            wsObj.displayMessage(view, "Please select a delivery time slot", 1);
            return;
        }
        Util.hideKeyboard(getActivity());

        String address = text(mAddressEdt), city = text(mCityEdt), remarks = text(mRemarksEdt);
        ShippingAddress ship = has(AppProperty.selectedshippingAddress) ? new Gson().fromJson(AppProperty.selectedshippingAddress, ShippingAddress.class) : null;
        ShippingAddress bill = has(AppProperty.selectedBillingAddress) ? new Gson().fromJson(AppProperty.selectedBillingAddress, ShippingAddress.class) : null;
        // A picked shipping address replaces the typed address, and its city replaces the typed
        // city when it has one.
        if (ship != null) {
            address = describe(ship);
            if (has(ship.getCity())) city = ship.getCity().trim();
        }
        // A billing address is added on a new line; for example, shipping "A, B" and billing "C"
        // give "A, B\nBilling: C".
        if (bill != null) address = address + (address.isEmpty() ? "" : "\n") + "Billing: " + describe(bill);
        // A store pick overrides everything above: the address becomes "Pick up at: " plus the
        // store details on one line, still followed by any billing address.
        if (!mStoreDetails.isEmpty()) address = "Pick up at: " + mStoreDetails.replace("\n", ", ") + (bill != null ? "\nBilling: " + describe(bill) : "");
        // Custom order text, courier and old order number are each added on a new line, in that
        // order, after the typed remarks.
        if (mCustomOrder) remarks = remarks + (remarks.isEmpty() ? "" : "\n") + customOrderText();
        if (mCourier != null) remarks = remarks + (remarks.isEmpty() ? "" : "\n") + "Courier: " + mCourier.getCourier();
        if (mOldOrderIdLyt.getVisibility() == View.VISIBLE && !text(mOldOrderIdEdt).isEmpty()) {
            remarks = remarks + (remarks.isEmpty() ? "" : "\n") + "Old Order No: " + text(mOldOrderIdEdt);
        }
        // When the payment row is shown, the checked radio's label is sent; otherwise the first
        // configured payment mode, or "" when none is set.
        RadioButton pay = mPayNowRadio.isChecked() ? mPayNowRadio : mPayLaterRadio;
        String paymentType = mPaymentRadioLyt.getVisibility() == View.VISIBLE ? pay.getText().toString()
                : ClientConfig.paymentMode.isEmpty() ? "" : ClientConfig.paymentMode.get(0);
        String voucher = mVoucherLyt.getVisibility() == View.VISIBLE && voucher_type_spn.getSelectedItem() != null ? voucher_type_spn.getSelectedItem().toString() : "";
        // When the status row is hidden, the voucher type doubles as the status, so both may be
        // empty.
        String status = mStatusLyt.getVisibility() == View.VISIBLE && order_status_spn.getSelectedItem() != null ? order_status_spn.getSelectedItem().toString() : voucher;
        AppProperty.selected_voucherType = voucher;
        AppProperty.selected_order_status = status;

        // The buyer's fields as ModifyOrders reads them back out of a stored quotation
        SoapObject quoteData = new SoapObject(null, "quoteData");
        // The delivery time is always sent as "0"; the chosen slot goes only in the display field,
        // and only when the slot spinner is shown.
        String[][] fields = {{"clientGCMKey", AppProperty.gcmkey}, {"requestorCompany", text(mCompanyEdt)}, {"requestorName", text(mNameEdt)},
                {"requestorEmail", text(mEmailEdt)}, {"requestorPhone", text(mMobileEdt)}, {"requestorCity", city},
                {"requestorTIN", text(mPanEdt)}, {"requestorVAT", text(mGstEdt)}, {"requestorCST", AppProperty.vatcstper},
                {"requestorAddress", address}, {"requestorRemarks", remarks}, {"landmark", text(mLandmarkEdt)},
                {"paymentType", paymentType}, {"preferredDeliveryTime", "0"},
                {"preferredDeliveryTimeToDisplay", slotShown ? String.valueOf(mTimeSlotSpn.getSelectedItem()) : ""},
                {"orderType", mCustomOrder ? getString(R.string.custom_order) : mOrderTypeSpn.getSelectedItem() == null ? "" : mOrderTypeSpn.getSelectedItem().toString()}};
        for (String[] f : fields) quoteData.addProperty(f[0], f[1]);
        // Only a party order carries a client id; without one the order belongs to the logged-in
        // buyer.
        if (mCustomerId > 0) quoteData.addProperty("registeredClientId", String.valueOf(mCustomerId));
        SoapObject request = new SoapObject("http://webservices.digitalcatalog.pellaro.com/", "createQuotationRequest");
        request.addSoapObject(quoteData);

        // Each cart line becomes one OfflineUpdate with its ids, quantity and seven prices, with
        // blank prices sent as "0".
        ArrayList<OfflineUpdate> lines = new ArrayList<>();
        int sellerId = 0;
        for (int i = 0; i < AppProperty.orderedCart.size(); i++) {
            for (Cart c : AppProperty.orderedCart.valueAt(i).getCarts()) {
                lines.add(new OfflineUpdate(c.getCartProductId(), c.getCartDataId(), c.getCartCatId(), c.getCartQty(), price(c.getCartPrice1()),
                        price(c.getCartPrice2()), price(c.getCartPrice3()), price(c.getCartPrice4()), price(c.getCartPrice5()),
                        price(c.getCartPrice6()), price(c.getCartPrice7())));
                // The seller id is the first non-zero one found across all carts; with no lines it
                // stays 0.
                if (sellerId == 0) sellerId = c.getSellerId();
            }
        }
        // The buyer id is kept aside, because the order build can change it.
        int buyerId = AppProperty.buyerUserID;
        String quoteXml = new ModifyOrders().createQuoteRequestMain(request, sellerId, lines);
        // ModifyOrders left the order's details in the buyer's fields: reload the profile, or make the form the profile
        AppProperty.buyerUserID = buyerId;
        PreferenceManager.getUserProfile();
        // Only a visible and ticked box saves the form as the profile; the reload above runs
        // either way, so the order's details never stay in the profile otherwise.
        if (mUpdateProfile.getVisibility() == View.VISIBLE && mUpdateProfile.isChecked()) {
            AppProperty.buyerName = text(mNameEdt);
            AppProperty.buyercompanyName = text(mCompanyEdt);
            AppProperty.buyerphone = text(mMobileEdt);
            AppProperty.buyeremail = text(mEmailEdt);
            AppProperty.buyerAddress = text(mAddressEdt);
            AppProperty.buyerLandmark = text(mLandmarkEdt);
            AppProperty.buyercity = text(mCityEdt);
            AppProperty.buyerpan = text(mPanEdt);
            AppProperty.buyerGst = text(mGstEdt);
            AppProperty.buyerComment = text(mRemarksEdt);
            PreferenceManager.saveUserProfile();
        }
        // The profile step above has already run, so it takes effect even when the order is not
        // placed.
        if (quoteXml.isEmpty()) {
            wsObj.displayMessage(view, "Order could not be created", 1);
        } else if (wsObj.isOnline()) {
            new PlaceOrder(quoteXml, status, voucher, mPaymentRadioLyt.getVisibility() == View.VISIBLE && mPayNowRadio.isChecked()).execute();
        } else if (ClientConfig.offlineDataOptions) {
            saveOffline(quoteXml);
        } else {
            wsObj.displayMessage(view, MessageList.msgNoInternetConn, 1);
        }
    }

    // Kept as the offline orders are (numbered by the "ordernum" preference) until Sync Order sends them
    private void saveOffline(String quoteXml) {
        // Mode 0 is MODE_PRIVATE; the same preferences file holds the order counter.
        SharedPreferences prefs = UILApplication.getAppContext().getSharedPreferences(AppProperty.sharedPreferences, 0);
        // The counter is raised by one per stored order; a saved value of 4 gives order 5, shown
        // as "Offline - 5".
        int orderCount = prefs.getInt("ordernum", 0) + 1;
        new DatabaseHelper(UILApplication.getAppContext()).InsertOrderData(quoteXml, "" + orderCount);
        prefs.edit().putInt("ordernum", orderCount).apply();
        AppProperty.voucherNo = "Offline - " + orderCount;
        orderDone("Order Saved!! Click Sync Order to Send.\nOrder No: " + AppProperty.voucherNo, null);
    }

    private void orderDone(String message, final String paymentData) {
        // The cart is cleared in the database and in every in-memory copy, together with the old
        // order, custom order and promo state, so the next checkout starts empty.
        new DatabaseHelper(UILApplication.getAppContext()).deleteAllCartData();
        QueryCartFragment.itemData.clear();
        AppProperty.total_count = "0";
        AppProperty.total_amount = "0";
        AppProperty.orderedCart.clear();
        AppProperty.nextaurantCartData.clear();
        AppProperty.oldOrderId = "";
        AppProperty.oldOrderNumber = "";
        AppProperty.fromInstantOrder = false;
        AppProperty.fromCustomOrder = false;
        // New lists are assigned, so any list kept from the earlier values keeps its contents.
        customOrder = new ArrayList<>();
        customOrderImages = new ArrayList<>();
        promoCode = "";
        final Activity activity = getActivity();
        // A detached fragment still clears the order state but shows no dialog and does not
        // navigate.
        if (activity == null) return;
        new AlertDialog.Builder(activity).setTitle("Order Placed").setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The payment screen opens only after OK, and only when payment data came back
                    // non-empty.
                    if (paymentData != null && !paymentData.isEmpty()) {
                        activity.startActivity(new Intent(activity, MakePayment.class).putExtra("paymentData", paymentData).putExtra("from_order", true));
                    }
                }).show();
        if (MainActivity.mainActivity != null) MainActivity.mainActivity.refreshMenu();
        ((MainActivity) activity).loadBaseHomeFragment();
    }

    /**
     * Fetches every customer into AppProperty.customers, then picks the current party from that
     * map; an unknown id gives null, which fill ignores.
     */
    private class LoadCustomer extends AsyncTask<Void, Void, Customer> {
        @Override
        protected void onPreExecute() {
            mCustomerProgressIndicator.setVisibility(View.VISIBLE);
        }

        @Override
        protected Customer doInBackground(Void... params) {
            wsObj.getAllCustomers();
            return AppProperty.customers.get(mCustomerId);
        }

        @Override
        protected void onPostExecute(Customer customer) {
            // The fragment or its view may be gone when the fetch ends, so nothing is touched
            // then.
            if (!isAdded() || view == null || mCustomerProgressIndicator == null) return;
            mCustomerProgressIndicator.setVisibility(View.GONE);
            fill(customer);
        }
    }

    /**
     * Sends the quotation, then sets its status and asks for payment data when needed, all off the
     * main thread; the results are kept in fields for onPostExecute.
     */
    private class PlaceOrder extends AsyncTask<Void, Void, Integer> {
        private final String quoteXml, status, voucher;
        private final boolean payNow;
        private String paymentData, statusResult;

        PlaceOrder(String quoteXml, String status, String voucher, boolean payNow) {
            this.quoteXml = quoteXml;
            this.status = status;
            this.voucher = voucher;
            this.payNow = payNow;
        }

        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(getActivity());
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // A result of zero or less means the order was not created, and no status or payment
            // call is made.
            int orderNo = wsObj.createQuoteRequest(quoteXml);
            if (orderNo <= 0) return orderNo;
            String host = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath;
            try {
                if (!status.isEmpty()) {
                    // The status is set through the web panel, which needs its own login first
                    HashMap<String, Object> login = new HashMap<>(), update = new HashMap<>();
                    login.put("username", AppProperty.buyerLoginID);
                    login.put("password", AppProperty.buyerpassword);
                    // The reply to the login is not read; only the status update's reply is kept.
                    new HttpConnector().sendPost(host + "/loginvalidation.jsp?isAjax=true", login);
                    update.put("orderstatus", status);
                    update.put("voucherType", voucher);
                    update.put("quoteId", orderNo);
                    update.put("sendnotification", true);
                    update.put("sendsms", true);
                    update.put("sendmail", true);
                    statusResult = new HttpConnector().sendPost(host + "/UpdateQuotationStatus", update);
                }
                if (payNow) {
                    // Payment data is requested for the new order number only when pay now was
                    // chosen and shown.
                    paymentData = new HttpConnector().sendPost(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GetEncryptedPaymentData", "quoteId=" + orderNo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return orderNo;
        }

        @Override
        protected void onPostExecute(Integer orderNo) {
            Util.removeProgressDialog();
            if (orderNo > 0) {
                // Any status reply other than "true" is shown to the user, but the order still
                // completes.
                if (statusResult != null && !statusResult.trim().equalsIgnoreCase("true")) {
                    wsObj.displayMessage(null, statusResult, 1);
                }
                orderDone("Your order has been placed.\nOrder No: " + orderNo, paymentData);
            } else if (AppProperty.socketException && ClientConfig.offlineDataOptions && isAdded()) {
                new AlertDialog.Builder(getActivity()).setTitle(R.string.alert).setCancelable(false)
                        .setMessage(MessageList.msgErrorinConn + "\nWould you like to save the order, It can be synced later by clicking on Sync Order")
                        .setPositiveButton(R.string.saveOrder, (dialog, which) -> saveOffline(quoteXml))
                        .setNegativeButton(R.string.cancel, null).show();
            } else {
                wsObj.displayMessage(view, "Order could not be placed, please try again", 1);
            }
        }
    }
}
