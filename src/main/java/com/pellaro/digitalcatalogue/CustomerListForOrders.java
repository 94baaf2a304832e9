/*
 * Shows the user's customers, or distributors when the caller passes the distributor flag, in a
 * grid and opens their orders. A background load fills a static list and seven parallel column
 * lists from AppProperty.customers. getFiltered then copies the rows that match the spinner option
 * into sort_customers, which the adapter renders. Typing two or more characters replaces the grid
 * with a server search through mApiInterface, and shorter input restores the filtered local list.
 * Tapping a row, its status or its orders button opens OrderList for that customer, the users
 * button reloads the grid with that customer's sub-users, and a long press deletes after
 * confirmation.
 */
package com.pellaro.digitalcatalogue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pellaro.dclist.AppProperty;
import com.pellaro.async.DeleteCustomer;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.network.model.UserResponse;
import com.milalor.util.CommonUtils;
import com.milalor.util.FeedbackAlertDialog;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is used to display the list of customers for particular user.
 * 
 */
public class CustomerListForOrders extends BaseActivity
{
	/**
	 * Request code for the activity whose result, with result code 999 and a reload extra,
	 * reselects the filter spinner in onActivityResult.
	 */
	static final int REQ_CODE = 1;
	SharedPreferences myPrefs;
	private GridView listView;
	private Spinner spnrFilterStatus;
	private EditText search;
	private ProgressBar mProgressBar;
	private Context context;
	/**
	 * Every loaded customer, in display order. Both lists are static, so they outlive this
	 * activity instance, which is why init clears them before the first load.
	 */
	private static ArrayList<Customer> customersList = new ArrayList<Customer>();
	/**
	 * The rows the adapter actually shows. getFiltered, searchUsers and the load task rebuild it,
	 * and every click handler indexes into it by grid position.
	 */
	private static ArrayList<Customer> sort_customers = new ArrayList<Customer>();
	WebServices wsObj = new WebServices();
	/**
	 * Points at whichever column list getFiltered is matching against. It is reassigned on every
	 * filter call rather than holding its own data.
	 */
	private ArrayList<String> searchData = new ArrayList<String>();
	/**
	 * Seven column lists, from custUserPrice through custStockStatus, are parallel to
	 * customersList: index i in each holds a field of customersList.get(i). They are filled and
	 * reversed together in the load task, and getFiltered depends on their lengths and order
	 * matching.
	 */
	private ArrayList<String> custUserPrice = new ArrayList<String>();
	private ArrayList<String> custStatus = new ArrayList<String>();
	private ArrayList<String> custUserRole = new ArrayList<String>();
	private ArrayList<String> custOfflineMode = new ArrayList<String>();
	private ArrayList<String> custScreenshot = new ArrayList<String>();
	private ArrayList<String> custQuickPick = new ArrayList<String>();
	private ArrayList<String> custStockStatus = new ArrayList<String>();
	private CustomersAdapter adapter = new CustomersAdapter();
	/**
	 * Labels of the filter spinner, loaded from resources in init and searched by onActivityResult
	 * to turn a status name back into a spinner position.
	 */
	private String[] filterOptions = new String[0];
	/**
	 * clickedOnDialog is checked in doPositiveClick. Only the value "call" triggers an action.
	 */
	private static String clickedOn = "create", clickedOnDialog = "call";

	/**
	 * Number chosen in the last call-button tap, held until the confirmation dialog's positive
	 * button dials it.
	 */
	private static String callersNumber = "";
	private FeedbackAlertDialog notifyCustomerDialog;
	/**
	 * Customer key chosen when OrderList is opened. It is 0 for the user's own orders or the
	 * pending network orders. It is public static, so it can be read outside this activity without
	 * going through the intent.
	 */
	public static int selCustKey = 0;
	public ProgressDialog progressDialog;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * True while a swipe-triggered load runs. It also makes loadOrders and loadNetwork ignore taps
	 * until the load finishes.
	 */
	private boolean isRefreshing = false;
	private TextView tvTitle;
	private Button btnMyOrders, btnPendingOrders;

	//for web services
	private int selUserId = AppProperty.buyerUserID;
    private boolean isDistributor = false;
    /**
     * Kept so a newer keystroke, or a short query, can cancel the still pending server search.
     */
    private Call<UserResponse> mSearchUserQueue;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customerlistfororders);
		// Saved for the adapter's colour lookups when it binds status buttons.
		context = this;

		init();
	}

	private void init()
	{
		myPrefs = getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
		mProgressBar = findViewById(R.id.progress_bar);
		// Tints the spinner drawable with the app theme colour. The bar stays hidden until a
		// server search starts.
		mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.app_theme), PorterDuff.Mode.SRC_IN);
		mProgressBar.setVisibility(View.GONE);
		selUserId = AppProperty.buyerUserID;

		// Applies the asset font to the whole layout. Any failure here only leaves the default
		// font.
		try
		{
			Typeface font = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
			ViewGroup viewGroup = findViewById(R.id.myLayout);
			wsObj.setFont(viewGroup, font);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		Intent i = getIntent();	//to get the distributor flag passed by the caller
		if(i.hasExtra("distributor"))
        {
            isDistributor = i.getBooleanExtra("distributor", false);
        }


		listView = findViewById(R.id.main_gv1);
		spnrFilterStatus = findViewById(R.id.spnrfilter);
		search = findViewById(R.id.search);
		refreshLayout = findViewById(R.id.swipe_container);
		btnMyOrders = findViewById(R.id.btnMyOrders);
        btnPendingOrders = findViewById(R.id.btn_pending_orders);

		tvTitle = findViewById(R.id.title);
		{
			if(!isDistributor)
				tvTitle.setText(getString(R.string.my_customers));
			else
				tvTitle.setText(getString(R.string.my_distributors));
		}

		// The static lists may still hold rows from an earlier instance, so they are emptied
		// before the adapter is attached.
		customersList.clear();
		sort_customers.clear();

		filterOptions = getResources().getStringArray(R.array.filterCustomers);

		//to display data in the list
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
			                        long id) {
                // Uses the customer's user id, or the customer id when the user id is zero or
                // negative. For example, user id "0" with customer id "57" opens orders for 57.
                int sel = Integer.parseInt(sort_customers.get(position).getCustUserId());

				if (sel <= 0)
					sel = Integer.parseInt(sort_customers.get(position).getCustId());

				loadOrders(sel);
			}
		});

		// A long press deletes the customer, once confirmed, and reloads the list
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				// The customer is captured at press time, so the delete acts on the row that was
				// pressed even if the list changes before confirmation.
				final Customer customer = sort_customers.get(position);
				new android.app.AlertDialog.Builder(CustomerListForOrders.this).setTitle(R.string.confirm)
						.setMessage(getString(R.string.sales_delete_customer, customer.getCustName()))
						.setNegativeButton(R.string.cancel, null)
						.setPositiveButton(R.string.sales_delete, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								new DeleteCustomer(new DeleteCustomer.DeleteCustomerClick() {
									@Override
									public void onResult(int result) {
										// A result of 1 is reported as a deletion and anything
										// else as a failure. The list is reloaded in both cases.
										wsObj.displayMessage(listView, result == 1 ? "Customer Deleted" : "Customer could not be deleted", 1);
										new LoadCustomersForParent(selUserId).execute();
									}
								}).execute(Integer.parseInt(customer.getCustUserId()));
							}
						}).show();
				return true;
			}
		});

        // Key 0 opens OrderList without a chosen customer.
        btnMyOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOrders(0);
            }
        });

        btnPendingOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNetwork();
            }
        });

		// to refresh
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The flag keeps a second swipe from starting another load while one is still
				// running. It is reset in LoadCustomersForParent.onPostExecute, or at once when offline.
				if (!isRefreshing)
				{
					isRefreshing = true;
					refreshLayout.setRefreshing(true);


					// The flag and the spinner are both raised before the online check, so the
					// offline branch must undo them itself.
					if (wsObj.isInternetOn())
					{
						new LoadCustomersForParent(selUserId).execute();
					} else
					{
						isRefreshing = false;
						refreshLayout.setRefreshing(false);
						wsObj.displayMessage(listView, MessageList.msgNoInternetConn, 1);
					}
				}
			}
		});

		// The first load runs at startup only when online. Otherwise the grid stays empty until a
		// swipe succeeds.
		if (wsObj.isInternetOn())
		{
			new LoadCustomersForParent(selUserId).execute();
		} else
			wsObj.displayMessage(listView, MessageList.msgNoInternetConn, 1);

		// filter
		spnrFilterStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				// Skipped while nothing has been loaded. The spinner's first selection at startup
				// therefore does not filter an empty list, and the load task applies the filter
				// itself when it finishes.
				if (customersList.size() > 0)
					getFiltered(spnrFilterStatus.getSelectedItem().toString(),
							false, null);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// to search particular customer
		search.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {

			}

			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {

				// The query is trimmed and lowercased, so "  AB " is handled as "ab".
				String searchQry = s.toString().trim();
				searchQry = searchQry.toLowerCase();

            searchCustomer(searchQry);
			}
		});
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		if(requestCode==REQ_CODE)
		{
			// Only result code 999 with a reload flag changes the filter. An empty or missing
			// status falls back to the "All" option. Changing the spinner selection fires
			// onItemSelected, which refilters the list.
			if(resultCode==999)
			{
				if(intent!=null)
				{
					Bundle extras = intent.getExtras();

					try
					{
						boolean isReload = extras.getBoolean("reload");
						String status = extras.getString("status");

						if(isReload)
						{
							if(status==null || status.equals(""))
								status = "All";

							for (int i = 0; i < filterOptions.length; i++)
							{
								if (filterOptions[i].equalsIgnoreCase(status))
								{
									spnrFilterStatus.setSelection(i);
									break;
								}
							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		else if(requestCode == 2)
		{
			if(resultCode == RESULT_OK)
				Toast.makeText(this, "Added Contact", Toast.LENGTH_SHORT).show();

			if(resultCode == RESULT_CANCELED)
				Toast.makeText(this, "Cancelled Added Contact", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Opens OrderList for one customer key, or for 0 from the My Orders button. It does nothing
	 * during a swipe refresh. The paging counter is reset so the order list starts from its
	 * beginning.
	 */
	private void loadOrders(int custId)
	{
		if(isRefreshing)
			return;

		selCustKey = custId;
        AppProperty.currentCounter = 0;

		Intent ordersIntent = new Intent(CustomerListForOrders.this, OrderList.class);
        if(isDistributor)
            ordersIntent.putExtra("distributor", true);

        ordersIntent.putExtra("from_network", false);
        ordersIntent.putExtra("status", "");
		startActivity(ordersIntent);
	}

    /**
     * Opens OrderList in network mode with the "Pending" status, and no customer is chosen. For
     * distributors the distributor extra is passed as false here, unlike loadOrders.
     */
    private void loadNetwork()
    {
        if(isRefreshing)
            return;

        selCustKey = 0;
        AppProperty.currentCounter = 0;

        Intent ordersIntent = new Intent(CustomerListForOrders.this, OrderList.class);
        if(isDistributor)
            ordersIntent.putExtra("distributor", false);

        ordersIntent.putExtra("from_network", true);
        ordersIntent.putExtra("status", "Pending");
        startActivity(ordersIntent);
    }

	//filter customers list
	private void getFiltered(String qry, boolean isSearch, String key) {

		searchData = custStatus;

		switch (qry) {
			case "All": {
				// all
				qry = "All";
				break;
			}
			case "Pending Approval": {
				// Pending
				qry = "Registered";
				break;
			}
			case "QuickPick Hidden": {
				// false
				searchData = custQuickPick;
				qry = "false";
				break;
			}
			case "QuickPick Shown": {
				// true
				searchData = custQuickPick;
				qry = "true";
				break;
			}
			case "Price Hidden": {
				// false
				searchData = custUserPrice;
				qry = "false";
				break;
			}
			case "Price Shown": {
				// true
				searchData = custUserPrice;
				qry = "true";
				break;
			}
			case "Offline Allowed": {
				searchData = custOfflineMode;
				qry = "true";
				break;
			}
			case "Offline Restricted": {
				searchData = custOfflineMode;
				qry = "false";
				break;
			}
			case "Screenshot Allowed": {
				searchData = custScreenshot;
				qry = "true";
				break;
			}
			case "Screenshot Restricted": {
				searchData = custScreenshot;
				qry = "false";
				break;
			}
			case "Stock Shown": {
				searchData = custStockStatus;
				qry = "true";
				break;
			}
			case "Stock Hidden": {
				searchData = custStockStatus;
				qry = "false";
				break;
			}
			case "Retailer": {
				// Retailer
				searchData = custUserRole;
				qry = "Retailer";
				break;
			}
			case "Wholesaler": {
				// wholesaler
				searchData = custUserRole;
				qry = "Wholesaler";
				break;
			}
			case "Supplier": {
				// supplier
				searchData = custUserRole;
				qry = "Supplier";
				break;
			}
			case "Sales Executive": {
				searchData = custUserRole;
				qry = "Sales Executive";
				break;
			}
			case "Agent": {
				searchData = custUserRole;
				qry = "Agent";
				break;
			}
		}


		sort_customers.clear();
		String name = "";
		// A null key is treated as empty. With isSearch true, an empty key matches on the column
		// value alone.
		if (key == null)
			key = "";

		boolean isSearchDataNull = false;

		if (isSearch && key.equals(""))
			isSearchDataNull = true;

		// The loop runs over the chosen column's length and reads customersList at the same index.
		// It relies on the parallel lists having equal size.
		for (int i = 0; i < searchData.size(); i++) {
			// Combined "company - name - login" text. A search key must appear somewhere in this
			// lowercased string.
			name = customersList.get(i).getCustCompanyName() + " - " + customersList.get(i).getCustName() + " - " + customersList.get(i).getCustLoginID();

			if (isSearch) {
				if ((isSearchDataNull && (searchData.get(i).equalsIgnoreCase(qry) ||
						qry.equalsIgnoreCase("all")))) {
					sort_customers.add(customersList.get(i));
				} else// on search
				{
					if ((name.toLowerCase().contains(key)) && ((searchData.get(i).equalsIgnoreCase(qry)) || qry.equalsIgnoreCase("all")))
						sort_customers.add(customersList.get(i));
				}
			} else {
				// "all" keeps every row in load order.
				if (qry.equalsIgnoreCase("all")) {
					sort_customers.add(customersList.get(i));
				} else {
					if ((searchData.get(i).equalsIgnoreCase(qry))) {
						sort_customers.add(customersList.get(i));
					}
				}
			}
		}
		adapter.notifyDataSetChanged();

	}
    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     * The activity parameter is not used.
     */
    public void call(Activity activity, String phone)
    {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:"+phone));
        startActivity(callIntent);
    }

	/**
	 * Caches a row's child views in the row's tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	private class ViewHolder
	{
		TextView date, tvName, tvCmpName, tvContactNo, tvEmailId, tvLoginId, tvCity;
		ImageButton btnCallCustomer, btnAddToContacts;
		Button status, orders, subusers;
		LinearLayout layout, lytDetails;
		LinearLayout lytName, lytCmpName, lytContactNo, lytEmailId, lytLoginId, lytCity;
	}
	/**
	 * Renders sort_customers directly. A notifyDataSetChanged call is needed after every rebuild
	 * of that list.
	 */
	private class CustomersAdapter extends BaseAdapter {

		public int getCount() {
			return sort_customers.size();
		}

		public Object getItem(int pos) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;

			// A row is inflated and its font applied only on first creation. Recycled rows reuse
			// the holder stored in their tag.
			if (convertView == null)
			{
				convertView = getLayoutInflater().inflate(R.layout.user_list_rows_for_orders, parent, false);
				holder = new ViewHolder();

				holder.date = convertView.findViewById(R.id.tv_date);
				holder.tvName = convertView.findViewById(R.id.tv_customer_name);
				holder.tvCmpName = convertView.findViewById(R.id.tv_company_name);
				holder.tvContactNo = convertView.findViewById(R.id.tv_contact_number);
				holder.tvEmailId = convertView.findViewById(R.id.tv_email);
				holder.tvLoginId = convertView.findViewById(R.id.tv_login_id);
				holder.tvCity = convertView.findViewById(R.id.tv_city);

				holder.status = convertView.findViewById(R.id.btnStatus);
				holder.orders = convertView.findViewById(R.id.btnOrders);
				holder.subusers = convertView.findViewById(R.id.btnUsers);

				holder.layout = convertView.findViewById(R.id.mylayout);
				holder.lytDetails = convertView.findViewById(R.id.lytDetails);
				holder.lytName = convertView.findViewById(R.id.lytBuyerName);
				holder.lytCmpName = convertView.findViewById(R.id.lytCompanyName);
				holder.lytContactNo = convertView.findViewById(R.id.lytContactNo);
				holder.lytEmailId = convertView.findViewById(R.id.lytEmail);
				holder.lytLoginId = convertView.findViewById(R.id.lytLoginID);

				holder.btnCallCustomer = convertView.findViewById(R.id.call_customer);
				holder.btnAddToContacts = convertView.findViewById(R.id.add_customer_to_contacts);

				try
				{
					Typeface font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
					wsObj.setFont(holder.layout, font);
				}
				catch (Exception e) {
					// font errors are ignored
				}

				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();

			}

			try {


				// Each text field shows "N/A" when the customer's value is null or empty.
				if (sort_customers.get(position).getCustName() != null &&
						!sort_customers.get(position).getCustName().equals(""))
					holder.tvName.setText(sort_customers.get(position).getCustName());
				else
					holder.tvName.setText("N/A");

				if (sort_customers.get(position).getCustCompanyName() != null &&
						!sort_customers.get(position).getCustCompanyName().equals(""))
					holder.tvCmpName.setText(sort_customers.get(position).getCustCompanyName());
				else
					holder.tvCmpName.setText("N/A");

				if (sort_customers.get(position).getCustContact() != null &&
						!sort_customers.get(position).getCustContact().equals(""))
					holder.tvContactNo.setText(sort_customers.get(position).getCustContact());
				else
					holder.tvContactNo.setText("N/A");

				if (sort_customers.get(position).getCustEmail() != null &&
						!sort_customers.get(position).getCustEmail().equals(""))
					holder.tvEmailId.setText(sort_customers.get(position).getCustEmail());
				else
					holder.tvEmailId.setText("N/A");

				if (sort_customers.get(position).getCustLoginID() != null &&
						!sort_customers.get(position).getCustLoginID().equals(""))
					holder.tvLoginId.setText(sort_customers.get(position).getCustLoginID());
				else
					holder.tvLoginId.setText("N/A");

				if (sort_customers.get(position).getCustUserCity() != null &&
						!sort_customers.get(position).getCustUserCity().equals(""))
					holder.tvCity.setText(sort_customers.get(position).getCustUserCity());
				else
					holder.tvCity.setText("N/A");


				String status = sort_customers.get(position).getCustUserStatus();

				holder.orders.setText(getString(R.string.orders));
				holder.subusers.setText(getString(R.string.users) + " (" + sort_customers.get(position).getSubUsers() + ")");
				holder.date.setText(String.format("Last Login: %s", sort_customers.get(position).getCustLastLogin()));


				// Status colour: green for Active, red for Registered or Pending Approval (both
				// labelled "Pending Approval"), orange for Inactive, blue for anything else. The
				// comparisons ignore case.
				if(status.equalsIgnoreCase("Active")) {
					holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_green));
					holder.status.setText(status);
				}else if(status.equalsIgnoreCase("Pending Approval") || status.equalsIgnoreCase("Registered")) {
					holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_red));
					holder.status.setText("Pending Approval");
				}
				else if(status.equalsIgnoreCase("Inactive")) {
					holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_orange));
					holder.status.setText(status);
				}
				else {
					holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_blue));
					holder.status.setText(status);
				}

				// Listeners are set again on every bind because a recycled row now stands for a
				// different position. Each listener captures this call's position and holder.
				holder.btnCallCustomer.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The number is read from the row's text view, not from the customer
						// object, and is kept in static fields until the confirmation dialog
						// returns.
						if(holder.tvContactNo.getText().toString().isEmpty())
						{
							wsObj.displayMessage(listView, "Invalid number/Contact number not found", 1);
						}
						else
						{
							clickedOnDialog = "call";
							callersNumber = holder.tvContactNo.getText().toString();
							CustomerListForOrders.this.showDialog("Please note : Call charges may be applicable as per your tariff",
									R.drawable.call_icon, "Close", "Call");
						}
					}
				});

				holder.btnAddToContacts.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(holder.tvContactNo.getText().toString().isEmpty())
						{
							wsObj.displayMessage(listView, "Invalid number/Contact number not found", 1);
						}
						else
						{
							// Opens the system contact editor, pre-filled from the row's displayed
							// texts, and its outcome arrives as request code 2.
							Intent intent = new Intent(Intent.ACTION_INSERT);
							intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
							intent.putExtra(ContactsContract.Intents.Insert.NAME, holder.tvName.getText().toString())
									.putExtra(ContactsContract.Intents.Insert.PHONE, holder.tvContactNo.getText().toString())
									.putExtra(ContactsContract.Intents.Insert.EMAIL, holder.tvEmailId.getText().toString())
									.putExtra(ContactsContract.Intents.Insert.COMPANY, holder.tvCmpName.getText().toString());

							startActivityForResult(intent, 2);
						}
					}
				});

				// The status button, the orders button and the details area all open orders with
				// the same user-id-or-customer-id choice as a row tap.
				holder.status.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v) {

						int sel = Integer.parseInt(sort_customers.get(position).getCustUserId());

						if (sel <= 0)
							sel = Integer.parseInt(sort_customers.get(position).getCustId());

						loadOrders(sel);
					}
				});

				holder.orders.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v) {

						int sel = Integer.parseInt(sort_customers.get(position).getCustUserId());

						if (sel <= 0)
							sel = Integer.parseInt(sort_customers.get(position).getCustId());

						loadOrders(sel);
					}
				});

				holder.subusers.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v) {

						// The raw user id is used here as the parent id, with no fallback to the
						// customer id. The sub-user count is read from the row itself.
						int sel = Integer.parseInt(sort_customers.get(position).getCustUserId());

						if (sort_customers.get(position).getSubUsers() > 0)
							new LoadCustomersForParent(sel).execute();
						else
							wsObj.displayMessage(listView, "No Customers available for this user.", 1);
					}
				});

				holder.lytDetails.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v) {

						int sel = Integer.parseInt(sort_customers.get(position).getCustUserId());

						if (sel <= 0)
							sel = Integer.parseInt(sort_customers.get(position).getCustId());

						loadOrders(sel);
					}
				});
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return convertView;
		}
	}

	/**
	 * Shows a blocking progress dialog, runs a background step that parses params[1] as an integer
	 * when it is present and not blank, then reports the result in a toast. The progress dialog is
	 * dismissed at the end whatever the outcome.
	 */
	private class sendnotification extends AsyncTask<String,Void, Boolean>
	{
		public ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			try {
				progressDialog = ProgressDialog.show(CustomerListForOrders.this,"Notifying Users","Please Wait...",true,false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected Boolean doInBackground(String... params) {

			try {

				boolean flagSent = false;
				int disableUsers = 0;

				if(params[1]!=null && !params[1].trim().isEmpty())
				{
					disableUsers = Integer.parseInt(params[1]);

				}

				return flagSent;

			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}


		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			try {
				// A socket failure takes precedence over the result and is shown as a missing
				// connection. notifyCustomerDialog is dismissed only on success.
				if(!AppProperty.socketException)
				{
					if(result)
					{
						Toast.makeText(CustomerListForOrders.this, "Notification Sent successfully!", Toast.LENGTH_LONG).show();
						notifyCustomerDialog.dismiss();
					}
					else
					{
						Toast.makeText(CustomerListForOrders.this, "Error Sending Notification!", Toast.LENGTH_LONG).show();
					}
				}
				else
					Toast.makeText(CustomerListForOrders.this, MessageList.msgNoInternetConn, Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				e.printStackTrace();
			}



			progressDialog.dismiss();
		}

	}

	//Used by simple search operation from Server
	private void searchUsers(final String qry)
	{
		sort_customers.clear();
		mProgressBar.setVisibility(View.VISIBLE);

        mSearchUserQueue = mApiInterface.searchUserForOutstanding(
                qry,
                sort_customers.size(),
                20,
                PreferenceManager.getUserPreference(CustomerListForOrders.this, "session_key", ""),
                "");

        mSearchUserQueue.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // A null body, a non-success status or a total of zero leaves the grid empty. The
                // progress bar is hidden on any response.
                UserResponse responseObj = response.body();
                Customer customerObj;
                mProgressBar.setVisibility(View.GONE);

                if (responseObj != null)
                {
                    if (responseObj.getStatus().equalsIgnoreCase("success") && Integer.parseInt(responseObj.getTotalUsers()) > 0)
                    {
                        for (UserResponse.Customer user : responseObj.getCustomer()) {
                            customerObj = new Customer();
                            customerObj.setCustName(user.getDisplayName());
                            customerObj.setCustCompanyName(user.getCompanyName());
                            customerObj.setCustContact(user.getContactNumber());
                            customerObj.setCustEmail(user.getEmailId());
                            customerObj.setCustLoginID(user.getLoginId());
                            customerObj.setCustUserCity(user.getCity());
                            customerObj.setCustUserStatus(user.getUserStatus());
                            customerObj.setCustLastLogin(user.getLastLogin());
                            // Both ids take the server's user id, so the click handlers' fallback
                            // to the customer id yields the same number.
                            customerObj.setCustId(user.getUserId());
                            customerObj.setCustUserId(user.getUserId());
                            // The sub-user count is parsed only when the server sends a value.
                            // Otherwise the Customer keeps its own default.
                            if (!TextUtils.isEmpty(user.getSubUsers())) {
                                customerObj.setSubUsers(Integer.parseInt(user.getSubUsers()));
                            }
                            customerObj.setCustUserStatus(user.getUserStatus());
                            sort_customers.add(customerObj);
                        }
                    }
                }

                adapter.notifyDataSetChanged();
            }

            // On failure, including a call cancelled by a newer keystroke, the progress bar stays
            // as it was.
            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {

            }
        });
    }

	// searches on the server for queries longer than one character
	private void searchCustomer(String searchQry)
	{
		sort_customers.clear();

		// A single character or an empty query does not call the server. It restores the
		// filtered local list and resets the shared paging counters.
		if (!searchQry.isEmpty() && searchQry.length() > 1)
		{
			// For example, "a" restores the local list and "ab" goes to the server. An earlier
			// request still in flight is cancelled first, so a slower stale response cannot append
			// its rows.
			if (webServices.isOnline())
			{
				if (mSearchUserQueue != null)
					mSearchUserQueue.cancel();

				searchUsers(searchQry);
			}
			else
				Util.showToastCenter(MessageList.msgNoInternetConn);
		}
		else
		{
			if (mSearchUserQueue != null)
				mSearchUserQueue.cancel();
			mProgressBar.setVisibility(View.GONE);

			sort_customers.clear();
			AppProperty.currentCounter = 0;
			AppProperty.hasMoreData = true;
			getFiltered(spnrFilterStatus.getSelectedItem().toString(), false, null);
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * Confirmation dialog whose texts and icon travel in the arguments bundle, so it can be
	 * rebuilt when the fragment is recreated. Its buttons call back into the hosting activity, so
	 * it must be shown from a CustomerListForOrders.
	 */
	public static class MyAlertDialogFragment extends DialogFragment {

		public static MyAlertDialogFragment newInstance(int title, int image,
				String message, String bleft, String bright) {
			MyAlertDialogFragment frag = new MyAlertDialogFragment();
			Bundle args = new Bundle();
			args.putInt("title", title);
			args.putInt("icon", image);
			args.putString("message", message);
			args.putString("bleft", bleft);
			args.putString("bright", bright);
			frag.setArguments(args);
			return frag;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// title and icon are resource ids, while message and button labels are plain strings.
			int title = getArguments().getInt("title");
			int icon = getArguments().getInt("icon");
			String message = getArguments().getString("message");
			String bleft = getArguments().getString("bleft");
			String bright = getArguments().getString("bright");

			AlertDialog.Builder builder;

			// API 21 and later get the light Material alert theme. Older versions use the
			// builder's default theme.
			if (Build.VERSION.SDK_INT >= 21) {
				builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
			} else {
				// Code for old versions  
				builder = new AlertDialog.Builder(getActivity());
			}

			// The right label is the positive button and the left label is the negative one, so
			// for the call prompt "Call" dials and "Close" does nothing.
			builder.setIcon(icon)
					.setTitle(title)
					.setCancelable(true)
					.setMessage(message)
					.setPositiveButton(bright,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									((CustomerListForOrders) getActivity()).doPositiveClick();
								}
							})
					.setNegativeButton(bleft,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									((CustomerListForOrders) getActivity()).doNegativeClick();
								}
							});
			return builder.create();
		}
	}

	/**
	 * The title is always the confirm string, and only the message, icon and button labels vary.
	 */
	public void showDialog(String msgToDisplay, int image, String btnLeft,
			String btnRight) {
		MyAlertDialogFragment newFragment = MyAlertDialogFragment
				.newInstance(R.string.confirm, image, msgToDisplay,
						btnLeft, btnRight);
		newFragment.show(getFragmentManager(), "dialog");
	}

	/**
	 * Dials the number stored by the last call-button tap when the pending action is "call".
	 */
	private void doPositiveClick() {
		if (clickedOnDialog.equalsIgnoreCase("call"))
		{
			call(this, callersNumber);
		}
	}

	private void doNegativeClick() {
	}

	@Override
	protected void grandPermission(int PERMISSION_RESULT_CODE, boolean granted) {
	}

	/**
	 * Loads the customers of one parent user into AppProperty.customers in the background, then
	 * rebuilds every list on the UI thread. A non-modal dialog would let taps reach a half-built
	 * list, so the progress dialog cannot be cancelled.
	 */
	private class LoadCustomersForParent extends AsyncTask<Void, Void, Void>
	{
		public ProgressDialog progressDialog;
		private int parentUserId;

		LoadCustomersForParent(int id)
		{
			parentUserId = id;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			// The shared map is emptied first, so a failed fetch leads to "No Customers Found"
			// rather than showing the previous rows.
			AppProperty.customers.clear();

			try
			{
				progressDialog = ProgressDialog.show(CustomerListForOrders.this,"","Please Wait...",true,false);
				progressDialog.setCancelable(false);
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// Customers are fetched by parent id. For distributors the cached customer list file
			// is deleted and all customers are fetched again. That branch does not assign
			// AppProperty.customers here, and onPostExecute reads whatever it holds afterwards.
			if(!isDistributor)
			{
				try
				{
					AppProperty.customers = wsObj.getUsersByParentId(parentUserId);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				try
				{
					Util.deleteCustomerListFile();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				try
				{
					new WebServices().getAllCustomers();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}

			return null;
		}

		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			// All lists are reset before refilling, so rows from the previous parent never mix
			// with the new ones.
			searchData=null;
			customersList.clear();
			sort_customers.clear();
			custUserPrice.clear();
			custUserRole.clear();
			custOfflineMode.clear();
			custScreenshot.clear();
			custQuickPick.clear();
			custStockStatus.clear();
			custStatus.clear();


			try
			{
				if(AppProperty.socketException)
				{
					CommonUtils.showSockerError(1,listView);
				}
				else
				{
					if(AppProperty.customers!=null && AppProperty.customers.size() >0)
					{
						// Entries are visited by index and fetched by key, so the order follows
						// the map's key order.
						for(int i=0; i< AppProperty.customers.size(); i++)
						{
							int key = AppProperty.customers.keyAt(i);
							Customer customers = AppProperty.customers.get(key);

							customersList.add(customers);
							custStatus.add(customers.getCustUserStatus());
							custUserPrice.add(customers.getCustUserPrice());
							custUserRole.add(customers.getCustUserRole());
							custOfflineMode.add(customers.getCustOfflineMode());
							custScreenshot.add(customers.getCustScreenShot());
							custQuickPick.add(customers.getCustQuickPick());
							custStockStatus.add(customers.getCustShowStock());
						}

						// All eight lists are reversed together to keep them aligned. For example,
						// keys 3, 7 and 9 end up as 9, 7, 3, and index 0 in every list then refers
						// to customer 9.
						Collections.reverse(customersList);
						Collections.reverse(custStatus);
						Collections.reverse(custUserPrice);
						Collections.reverse(custUserRole);
						Collections.reverse(custOfflineMode);
						Collections.reverse(custScreenshot);
						Collections.reverse(custQuickPick);
						Collections.reverse(custStockStatus);

						// This full list is replaced right after by getFiltered, so the current
						// spinner option still applies to newly loaded data.
						sort_customers.addAll(customersList);

					}
					else
					{
						wsObj.displayMessage(listView, "No Customers Found", 1);
						customersList.clear();
						sort_customers.clear();
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				customersList.clear();
				sort_customers.clear();
				wsObj.displayMessage(listView, "No Customers Found", 1);

			}

			{

				// Runs on every path, including socket errors and exceptions, so the refresh flag
				// and spinner are always released and row taps work again.
				isRefreshing = false;
				refreshLayout.setRefreshing(false);

                getFiltered(spnrFilterStatus.getSelectedItem().toString(),false,null);

                progressDialog.dismiss();	//close progress dialog
			}
		}
	}
}
