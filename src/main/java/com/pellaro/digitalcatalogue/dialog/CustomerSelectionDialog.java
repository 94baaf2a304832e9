/*
 * Shows a searchable customer list in dialog form and hands the chosen customer's id and role back
 * to the caller through setResult. A feature flag picks one of two modes. In live search mode,
 * pages arrive from CustomersListSync as the user scrolls, and typing runs a Retrofit search on
 * the server. Otherwise the whole list comes from LoadCustomersCheckout or from UILApplication's
 * cached customers and is filtered here by text, state and role. mTempCustomerList keeps the full
 * loaded set, and mCustomerList is the adapter's list, which each filter rebuilds from it.
 * isRefreshing stops listeners from filtering while a reload is running.
 */
package com.pellaro.digitalcatalogue.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.pellaro.async.CustomersListSync;
import com.pellaro.async.LoadCustomersCheckout;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.AddNewCustomerActivity;
import com.pellaro.digitalcatalogue.CustomerListDialogAdapter;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.EndlessRecyclerViewScrollListener;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.UserResponse;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives row taps through RecyclerListner.OnClickItem; the position it gets indexes
 * mCustomerList, the list the adapter shows.
 */
public class CustomerSelectionDialog extends AppCompatActivity implements RecyclerListner {
    /**
     * Request code checked in onActivityResult; OnClickItem starts the edit screen with the
     * literal 100, which equals this value.
     */
    private static final int ADD_CUSTOMER_REQUEST = 100;
    /**
     * Holds a reference to mCustomerList, so every change to that list must be followed by
     * notifyDataSetChanged to appear on screen.
     */
    CustomerListDialogAdapter mCustomerListDialogAdapter;
    @BindView(R.id.user_role_spinner)
    Spinner mUserRoleSpinner;
    @BindView(R.id.refresh_button)
    protected ImageButton mSycButton;
    @BindView(R.id.search_clear_button)
    protected ImageButton mClearSearchBtn;
    @BindView(R.id.back_button)
    protected ImageButton mBackButton;
    @BindView(R.id.lotte_viewer)
    protected LottieAnimationView mLotteLoader;
    @BindView(R.id.state_spinner)
    protected Spinner mStateSpinner;
    @BindView(R.id.parent)
    protected ViewGroup mParent;
    @BindView(R.id.customer_recycler)
    protected RecyclerView mCustomerRecyclerView;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.search_edittext)
    protected EditText mSearch;
    @BindView(R.id.selected_party_layout)
    protected LinearLayout mPartyNameLyt;
    @BindView(R.id.party_remove_button)
    protected ImageButton mRemovePartyButton;
    @BindView(R.id.selected_username_textview)
    protected TextView mSelectedUserTv;
    private boolean isFirstTime = true;
    private List<String> mStateList;
    private List<String> mUserRoleList;
    /**
     * mCustomerList is what is displayed and may be filtered; mTempCustomerList is the unfiltered
     * source that serachCustomer and addData copy from.
     */
    private ArrayList<Customer> mCustomerList, mTempCustomerList;
    private Context mContext;
    /**
     * Only created in live search mode, where it drives paging.
     */
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Used by loadUserData for its connectivity check and its no-connection message.
     */
    private WebServices webServices = new WebServices();
    /**
     * Set true when a swipe refresh or an edit result starts a reload, and set false in the load
     * callbacks; while true, the spinner listeners and the search box do not filter.
     */
    private boolean isRefreshing;
    private ArrayAdapter<String> mUserRoleAdapter;
    private Handler handler;

    /**
     * requestWindowFeature must run before setContentView, and ButterKnife.bind must follow
     * setContentView so the bound views exist before init uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_customer_selection);
        mContext = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Resets the shared paging state so the first loadUserData call starts with hasMoreData true,
     * then wires up views and listeners and starts the first load for the active mode.
     */
    private void init() {
        AppProperty.currentCounter = 0;
        AppProperty.hasMoreData = true;
        WebServices mWebServices = new WebServices();
        // Retrofit requires a base URL that ends in a slash, so the host and merchant path are
        // joined with a trailing "/".
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
        mWebServices.setFont(mParent);
        mCustomerList = new ArrayList<>();
        mTempCustomerList = new ArrayList<>();
        mStateList = new ArrayList<>();
        mUserRoleList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mCustomerRecyclerView.setLayoutManager(linearLayoutManager);
        mCustomerRecyclerView.setHasFixedSize(false);
        // Position 0 of the state list is a placeholder, and serachCustomer treats position 0 of
        // either spinner as no filter.
        mStateList.add(mContext.getString(R.string.select_state));
        mStateList.addAll(Arrays.asList(Constants.states));
        mCustomerListDialogAdapter = new CustomerListDialogAdapter(mContext, mCustomerList, this);
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(mContext, R.layout.item_status_spinner, mStateList);
        // The adapter wraps the shared AppProperty.userRolesForFilter list directly, so
        // loadCustomers only needs notifyDataSetChanged once that list has been filled.
        mUserRoleAdapter = new ArrayAdapter<>(mContext, R.layout.item_status_spinner, AppProperty.userRolesForFilter);
        mCustomerRecyclerView.setAdapter(mCustomerListDialogAdapter);
        if (UILApplication.getAppFeatures().isLive_user_search()) {
            scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                @Override
                public boolean onLoadMore(int page, int totalItemsCount) {
                    // A new page is fetched only while the search box is empty, so scrolling
                    // through search results does not append pages to them.
                    if (mSearch.getText().toString().length() == 0) {
                        loadUserData();
                    }
                    return false;
                }
            };

            mCustomerRecyclerView.addOnScrollListener(scrollListener);
        }
        mStateSpinner.setAdapter(stateAdapter);
        mUserRoleSpinner.setAdapter(mUserRoleAdapter);
        // The banner is shown only when the stored party name has text after trimming.
        if (!PreferenceManager.getPreference(mContext, "selected_user").trim().isEmpty()) {
            mPartyNameLyt.setVisibility(View.VISIBLE);
            mSelectedUserTv.setText(String.format("Selected Party : %s", PreferenceManager.getPreference(mContext, "selected_user")));
        }
        mStateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Local filtering is done only outside live search mode; in that mode the spinners
                // are hidden.
                if (!isRefreshing && !UILApplication.getAppFeatures().isLive_user_search()) {
                    serachCustomer(mSearch.getText().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mUserRoleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (!isRefreshing && !UILApplication.getAppFeatures().isLive_user_search()) {
                    serachCustomer(mSearch.getText().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Runs for both modes through serachCustomer, so in live search mode each
                // keystroke sends a network search.
                if (!isRefreshing) {
                    serachCustomer(cs.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

        // Clears the selected party: the stored name is emptied and both ids fall back to the
        // buyer's own id, which is returned with the buyer's role.
        mRemovePartyButton.setOnClickListener(view -> {
            PreferenceManager.setPreference(mContext, "selected_user", "");
            AppProperty.billing_customer_id = AppProperty.buyerUserID;
            AppProperty.selected_userId = AppProperty.buyerUserID;
            mPartyNameLyt.setVisibility(View.GONE);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("customer_id", AppProperty.buyerUserID);
            returnIntent.putExtra("user_role", AppProperty.buyerRole);
            setResult(RESULT_OK, returnIntent);
            finish();
        });

        // Marks the screen as refreshing, disables the role spinner and swaps the list for the
        // loading animation before onRefresh reloads.
        mRefreshLayout.setOnRefreshListener(() -> {
            isRefreshing = true;
            mUserRoleSpinner.setEnabled(false);
            mRefreshLayout.setRefreshing(true);
            mRefreshLayout.setVisibility(View.GONE);
            mLotteLoader.setVisibility(View.VISIBLE);
            if (!AppProperty.loginStatus.equalsIgnoreCase("offline")) {
                Util.deleteCustomerListFile();
            }
            onRefresh();
        });

        // The animation stays in place of the list until the first load restores the list's
        // visibility.
        mRefreshLayout.setVisibility(View.GONE);
        mLotteLoader.setVisibility(View.VISIBLE);

        // An offline login status passes true, which forces the fetch branch of loadCustomers;
        // otherwise the cache is used when it holds both customers and filter roles.
        if (!UILApplication.getAppFeatures().isLive_user_search()) {
            if (!AppProperty.loginStatus.equalsIgnoreCase("offline")) {
                loadCustomers(false);
            } else {
                loadCustomers(true);
            }
        } else {
            // Server results are not filtered by state or role, so both spinners are hidden.
            mStateSpinner.setVisibility(View.GONE);
            mUserRoleSpinner.setVisibility(View.GONE);
            loadUserData();
        }
    }

    private APIInterface mApiInterface;

    /**
     * Does nothing once hasMoreData is false. Each callback appends the received page instead of
     * clearing, so repeated calls build up the list; refreshData clears the lists first for a
     * fresh start.
     */
    private void loadUserData() {
        if (AppProperty.hasMoreData) {
            if (webServices.isOnline()) {
                mRefreshLayout.setRefreshing(true);
                mRefreshLayout.setVisibility(View.GONE);
                mLotteLoader.setVisibility(View.VISIBLE);
                CustomersListSync customersListSync = new CustomersListSync(result -> {
                    isRefreshing = false;
                    mUserRoleSpinner.setEnabled(true);
                    mRefreshLayout.setRefreshing(false);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mLotteLoader.setVisibility(View.GONE);
                    // Converts each server user into the local Customer model with the same fields
                    // that searchUsers copies.
                    for (UserResponse.Customer customer : result) {
                        Customer customer1 = new Customer();
                        customer1.setCustLoginID(customer.getLoginId());
                        customer1.setCustUserId(customer.getUserId());
                        customer1.setCustName(customer.getDisplayName());
                        customer1.setCompanyName(customer.getCompanyName());
                        customer1.setContactNumber(customer.getContactNumber());
                        customer1.setCustUserCountry(customer.getCountry());
                        customer1.setCustUserState(customer.getState());
                        customer1.setCustUserCity(customer.getCity());
                        customer1.setCustLandmark(customer.getLandmark());
                        mCustomerList.add(customer1);
                    }

                    // Publishes the displayed list as the application-wide customer cache.
                    UILApplication.setCustomers(mCustomerList);
                    mTempCustomerList.addAll(mCustomerList);
                    mCustomerListDialogAdapter.notifyDataSetChanged();

                });
                customersListSync.execute();
            } else {
                // With no connection, the UI returns to its idle state and a message is shown; the
                // lists keep whatever they already held.
                isRefreshing = false;
                mUserRoleSpinner.setEnabled(true);
                mRefreshLayout.setRefreshing(false);
                mRefreshLayout.setVisibility(View.VISIBLE);
                mLotteLoader.setVisibility(View.GONE);
                webServices.displayMessage(null, MessageList.msgNoInternetConn, 0);
            }
        }
    }

    @Override
    public void OnClickItem(View v, int position) {
        // The edit button opens the customer form; a RESULT_OK coming back triggers a full refresh
        // in onActivityResult.
        if (v.getId() == R.id.edit_image_button) {
            Intent returnIntent = new Intent(this, AddNewCustomerActivity.class);
            returnIntent.putExtra("customer", mCustomerList.get(position));
            startActivityForResult(returnIntent, 100);
        } else {
            WebServices webServices = new WebServices();
            // Selecting a customer requires a connection; offline taps only show a toast.
            if (webServices.isOnline()) {
                // Stores company name and customer name joined by a space, the same text later
                // shown in the selected-party banner.
                PreferenceManager.setPreference(getApplicationContext(), "selected_user", String.format("%s %s", mCustomerList.get(position).getCustCompanyName(), mCustomerList.get(position).getCustName()));
                Toast.makeText(mContext, String.format("%s %s", mCustomerList.get(position).getCustCompanyName(), mCustomerList.get(position).getCustName()), Toast.LENGTH_SHORT).show();
                Intent returnIntent = new Intent();
                // The user id is parsed as an int, so a non-numeric id throws
                // NumberFormatException here.
                returnIntent.putExtra("customer_id", Integer.parseInt(mCustomerList.get(position).getCustUserId()));
                returnIntent.putExtra("user_role", mCustomerList.get(position).getCustUserRole());
                setResult(RESULT_OK, returnIntent);
                finish();
            } else {
                Util.showToast(MessageList.msgNoInternetConn);
            }
        }
    }

    /**
     * Clears both lists and refills them from UILApplication's customers, either right away or
     * after LoadCustomersCheckout finishes.
     */
    private void loadCustomers(boolean isFromOnline) {
        mCustomerList.clear();
        mTempCustomerList.clear();
        // When another party is selected, an entry holding only the buyer's id is placed first in
        // the displayed list; it is not added to mTempCustomerList, so it drops out once a filter
        // rebuilds the list.
        if (AppProperty.selected_userId != AppProperty.buyerUserID) {
            mCustomerList.add(new Customer(String.valueOf(AppProperty.buyerUserID)));
        }
        // Fetches when forced, when the cached customer list is empty, or when no filter roles are
        // loaded; otherwise it uses the cache.
        if (isFromOnline || UILApplication.getCustomers().size() == 0 || AppProperty.userRolesForFilter.size() == 0) {
            if (new WebServices().isInternetOn()) {
                // After the task finishes, the spinners and the search box are reset so the new
                // data shows unfiltered, and the lists are filled from UILApplication's customers.
                LoadCustomersCheckout loadCustomer = new LoadCustomersCheckout(result -> {
                    isRefreshing = false;
                    mUserRoleSpinner.setEnabled(true);
                    mUserRoleSpinner.setSelection(0);
                    mStateSpinner.setSelection(0);
                    mSearch.setText("");
                    mRefreshLayout.setRefreshing(false);
                    mUserRoleAdapter.notifyDataSetChanged();
                    mCustomerList.addAll(UILApplication.getCustomers());
                    mTempCustomerList.addAll(UILApplication.getCustomers());
                    mCustomerListDialogAdapter.notifyDataSetChanged();
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mLotteLoader.setVisibility(View.GONE);
                });
                loadCustomer.execute();
            } else {
                // Without internet, the UI is returned to idle and the lists stay cleared, apart
                // from the buyer entry.
                isRefreshing = false;
                mUserRoleSpinner.setEnabled(true);
                mRefreshLayout.setVisibility(View.VISIBLE);
                mLotteLoader.setVisibility(View.GONE);
                mRefreshLayout.setRefreshing(false);
                Toast.makeText(mContext, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT).show();
            }
        } else {
            isRefreshing = false;
            mUserRoleSpinner.setEnabled(true);
            mRefreshLayout.setRefreshing(false);
            mCustomerList.addAll(UILApplication.getCustomers());
            mTempCustomerList.addAll(UILApplication.getCustomers());
            mCustomerListDialogAdapter.notifyDataSetChanged();
            mUserRoleAdapter.notifyDataSetChanged();
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLotteLoader.setVisibility(View.GONE);
        }
        // Runs on every path, including before an async load has completed.
        Util.hideKeyboard(mContext);

    }

    private Call<UserResponse> mSearchUserQueue;

    /**
     * Shows the list and the loader together while a search runs. The call is kept in
     * mSearchUserQueue.
     */
    private void searchUsers(String searchInput) {
        mRefreshLayout.setVisibility(View.VISIBLE);
        mLotteLoader.setVisibility(View.VISIBLE);
        ArrayList<Customer> tempList = new ArrayList<>();
        // Always asks for the first 20 matches, starting at offset 0. Matches replace the current
        // lists.
        mSearchUserQueue = mApiInterface.searchUser(searchInput, 0, 20, PreferenceManager.getUserPreference(mContext, "session_key", ""));

        mSearchUserQueue.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                UserResponse userResponse = response.body();
                // Lists are replaced only when the body is non-null, the status equals "success"
                // ignoring case and the parsed total is above zero; any other response leaves the
                // lists and the loader as they were.
                if (userResponse != null) {
                    if (userResponse.getStatus().equalsIgnoreCase("success")) {
                        if (Integer.parseInt(userResponse.getTotalUsers()) > 0) {
                            for (UserResponse.Customer user : userResponse.getCustomer()) {
                                Customer customer = new Customer();
                                customer.setCustLoginID(user.getLoginId());
                                customer.setCustUserId(user.getUserId());
                                customer.setCustName(user.getDisplayName());
                                customer.setCompanyName(user.getCompanyName());
                                customer.setContactNumber(user.getContactNumber());
                                customer.setCustUserCountry(user.getCountry());
                                customer.setCustUserState(user.getState());
                                customer.setCustUserCity(user.getCity());
                                customer.setCustLandmark(user.getLandmark());
                                tempList.add(customer);
                            }

                            mRefreshLayout.setRefreshing(false);

                            mCustomerList.clear();
                            mTempCustomerList.clear();
                            mCustomerList.addAll(tempList);
                            mTempCustomerList.addAll(tempList);
                            // Updates the global cache only when results were received.
                            if (tempList.size() > 0) {
                                UILApplication.setCustomers(mCustomerList);
                            }
                            mCustomerListDialogAdapter.notifyDataSetChanged();
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            mLotteLoader.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable throwable) {

            }
        });

    }

    /**
     * In live search mode, hands the text to the server search. Otherwise, it rebuilds
     * mCustomerList from mTempCustomerList using the text and both spinners; when the text is
     * blank and both spinners are at position 0, the full list is restored.
     */
    private void serachCustomer(String searchText) {
        if (UILApplication.getAppFeatures().isLive_user_search()) {
            searchUsers(searchText);
        } else {
            if (searchText.trim().isEmpty() &&
                    mStateSpinner.getSelectedItemPosition() == 0 && mUserRoleSpinner.getSelectedItemPosition() == 0) {
                mCustomerList.clear();
                mCustomerList.addAll(mTempCustomerList);
            } else {
                mCustomerList.clear();
                String state = "";
                String userRole = "";
                if (mStateSpinner.getSelectedItemPosition() != 0) {
                    // An empty state or role string means that filter is off; selected values are
                    // lowercased and trimmed to match addData's comparisons.
                    state = mStateSpinner.getSelectedItem().toString().toLowerCase().trim();
                }
                if (mUserRoleSpinner.getSelectedItemPosition() != 0 && mUserRoleSpinner.getSelectedItem() != null) {
                    userRole = mUserRoleSpinner.getSelectedItem().toString().toLowerCase().trim();
                }

                for (Customer customer : mTempCustomerList) {
                    // Company name and customer name are joined with no separator, so a query can
                    // span the join: company "Acme" and name "Ravi" give "acmeravi", which
                    // contains "mera".
                    String availableData = (customer.getCustCompanyName().toLowerCase().trim()) + (customer.getCustName().trim().toLowerCase());

                    // Text containing a space goes to word matching when split search is enabled
                    // and there is more than one word; for example, "acme ravi" gives keys "acme"
                    // and "ravi", and both are found in "acmeravi".
                    if (!searchText.trim().isEmpty() && searchText.contains(" ")) {
                        String[] keys = searchText.trim().split(" ");
                        boolean isPresent = false;
                        if (keys.length > 1 && UILApplication.getAppFeatures().isEnable_split_search_in_party()) {
                            // every word of the search text has to be found
                            for (String key : keys) {
                                if (key != null && !key.trim().isEmpty() && availableData.contains(key.trim().toLowerCase())) {
                                    isPresent = true;
                                } else {
                                    isPresent = false;
                                    break;
                                }
                            }
                            if (isPresent) {
                                addData(state, userRole, customer);
                            }
                        } else {
                            // With split search off or only one word, the whole lowercased text,
                            // spaces included, must appear; "acme ravi" does not match "acmeravi".
                            if (availableData.contains(searchText.toLowerCase())) {
                                addData(state, userRole, customer);
                            }

                        }
                    } else if (availableData.contains(searchText.trim().toLowerCase())) {
                        addData(state, userRole, customer);
                    }
                }
            }
        }

        // Notifies in both modes; in live search mode, the searchUsers callback notifies again
        // when results arrive.
        mCustomerListDialogAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the customer if it passes the active filters. With both set, state and role must both
     * match; with neither set, it is always added; with one set, only that one is compared. For
     * example, state "kerala" with no role adds any Kerala customer. contains() uses
     * Customer.equals to skip entries already shown.
     */
    private void addData(String state, String userRole, Customer customer) {
        if (!state.isEmpty() && !userRole.isEmpty()) {
            if (state.equalsIgnoreCase(customer.getCustUserState().toLowerCase().trim())
                    && userRole.equalsIgnoreCase(customer.getCustUserRole().toLowerCase())) {
                if (!mCustomerList.contains(customer)) {
                    mCustomerList.add(customer);
                }
            }
        } else if (state.isEmpty() && userRole.isEmpty()) {
            if (!mCustomerList.contains(customer)) {
                mCustomerList.add(customer);
            }
        } else {
            if (!state.isEmpty() && state.equalsIgnoreCase(customer.getCustUserState().toLowerCase().trim())) {
                if (!mCustomerList.contains(customer)) {
                    mCustomerList.add(customer);
                }
            }
            if (!userRole.isEmpty() && userRole.equalsIgnoreCase(customer.getCustUserRole().toLowerCase().trim())) {
                if (!mCustomerList.contains(customer)) {
                    mCustomerList.add(customer);
                }
            }
        }
    }

    private DatabaseHelper dbHelper;

    /**
     * Builds the helper on the application context rather than on this activity.
     */
    public void openDB() {
        dbHelper = new DatabaseHelper(UILApplication.getAppContext());
    }

    /**
     * Downloads all customers as one string in the background, with a progress dialog showing
     * meanwhile. doInBackground returns null if the call throws, which leads to the "No Users
     * Available" branch.
     */
    public class SyncCustomerData extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext);

        }

        @Override
        protected String doInBackground(Void... arg0) {
            String customers = null;
            try {
                customers = new WebServices().getAllCustomerstoSync();
            } catch (Exception e) {

                e.printStackTrace();
            }
            return customers;
        }

        @Override
        protected void onPostExecute(String customers) {
            super.onPostExecute(customers);
            Util.removeProgressDialog();
            try {
                // A non-empty result is saved to customerlist.txt, and then loadCustomers(true)
                // runs the fetch branch again.
                if (customers != null && !customers.equals("")) {
                    openDB();
                    // Writing customer data into the file
                    Util.writeToFile("customerlist.txt", customers);
                    loadCustomers(true);
                } else {
                    // Restores the idle UI; the toast uses MainActivity.activity rather than this
                    // screen's context.
                    isRefreshing = false;
                    mUserRoleSpinner.setEnabled(true);
                    mRefreshLayout.setRefreshing(false);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mLotteLoader.setVisibility(View.GONE);
                    Toast.makeText(MainActivity.activity,
                            "No Users Available", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Also bound to the refresh button. Unlike the swipe and edit-result paths, it does not set
     * isRefreshing or disable the role spinner itself.
     */
    @OnClick(R.id.refresh_button)
    public void onRefresh() {
        mRefreshLayout.setRefreshing(true);
        mRefreshLayout.setVisibility(View.GONE);
        mLotteLoader.setVisibility(View.VISIBLE);
        // The cached customer file is deleted only when the login status is not offline.
        if (!AppProperty.loginStatus.equalsIgnoreCase("offline")) {
            Util.deleteCustomerListFile();
        }
        refreshData();
    }

    private void refreshData() {
        // Live search mode clears both lists and resets paging so loadUserData starts again from
        // the first page; local mode re-downloads everything through SyncCustomerData.
        if (UILApplication.getAppFeatures().isLive_user_search()) {
            mTempCustomerList.clear();
            mCustomerList.clear();
            AppProperty.currentCounter = 0;
            AppProperty.hasMoreData = true;
            loadUserData();
        } else {
            new SyncCustomerData().execute();
        }
    }

    @OnClick(R.id.back_button)
    public void onClickBack() {
        Util.hideKeyboard(mContext);
        finish();
    }

    @OnClick(R.id.search_clear_button)
    public void onClickClear() {
        // Emptying the text fires onTextChanged, which restores the unfiltered list unless a
        // refresh is running.
        mSearch.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the customer form started by OnClickItem triggers a reload; other
        // results are passed to the superclass unchanged.
        if (requestCode == ADD_CUSTOMER_REQUEST) {
            if (resultCode == RESULT_OK) {
                isRefreshing = true;
                mUserRoleSpinner.setEnabled(false);
                mRefreshLayout.setRefreshing(true);
                mRefreshLayout.setVisibility(View.GONE);
                mLotteLoader.setVisibility(View.VISIBLE);
                if (!AppProperty.loginStatus.equalsIgnoreCase("offline")) {
                    Util.deleteCustomerListFile();
                }
                onRefresh();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onStop() {
        // Clears the shared flag whenever this screen stops, including after it finishes with a
        // selection.
        AppProperty.customerDialogClicked = false;

        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
