/*
 * Displays one stored offline order taken from AppProperty.selectedQuoteDetails and lets the user
 * save, cancel, reschedule or print it. onCreate fills the customer header. For each quote line it
 * reads product XML from the local database and parses it with ksoap2 into OfflineItem records. It
 * then joins those records to the quote lines to build the AtomPayment rows shown in the
 * RecyclerView, and adds up GST per rate slab into taxTotal, which updateCalculationGST later uses
 * for the bottom-sheet totals. Many fields are static and are shared with the nested dialog
 * fragments and tasks, so onCreate must run first: it sets inputQueryCart, mContext, adapter and
 * recyclerView, which those classes read.
 */
package com.pellaro.digitalcatalogue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.text.InputType;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.AtomPayment;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MyRecyclerAdapterOffline;
import com.pellaro.dclist.OfflineItem;
import com.pellaro.dclist.QuoteDetails;
import com.milalor.util.CommonUtils;
import com.milalor.util.DisplayDebugMessage;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.ModifyOrders;
import com.milalor.util.Util;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;

public class OfflineInputQueryCart extends BaseActivity implements View.OnClickListener {
	
    /**
     * Set to the running activity in onCreate so the static MyAlertDialogFragment can call
     * showScheduleTimeDialog on it.
     */
    private static OfflineInputQueryCart inputQueryCart;
	/**
	 * Created in callAdapters over atomPaymentsArray; kept static so ShowProdFragment's save
	 * handler can refresh the list after quantities change.
	 */
	private static MyRecyclerAdapterOffline adapter;
	/**
	 * Besides showing the rows, it serves as the anchor view for most wsObj.displayMessage calls
	 * in this activity.
	 */
	static RecyclerView recyclerView;
    /**
     * Container inside the product dialog; assigned in ShowProdFragment.onCreateDialog and filled
     * by addView.
     */
    static LinearLayout scroll;
	/**
	 * Index into DatabaseHelper.orderList of the order on screen, taken from the "SELPOS" extra
	 * (default 0); the save handler reads the order at this index.
	 */
	int selectedData = 0;
	/**
	 * Action codes stored in selectionType; CANCEL_ORDER is also passed to setResult as the result
	 * code when a cancel is confirmed.
	 */
	private static final int CANCEL_ORDER = 10;
	private static final int PRINT_ORDER = 20;
	private static final int RESCHEDULE_ORDER = 30;
	/**
	 * Running total of quantities in the product dialog; reset to 0.0 in
	 * ShowProdFragment.onCreateDialog and summed in addView.
	 */
	private static double totQty = 0.0;
	/**
	 * The activity itself, set in onCreate; used for the date picker's fragment manager and for
	 * the product dialog's progress dialog.
	 */
	private static Context mContext;
	/**
	 * Shared helper for fonts, task colours, snackbar-style messages and the reschedule web call.
	 */
	private static WebServices wsObj = new WebServices();
	/**
	 * Rebuilt fresh in AsyncTaskRunner.onPreExecute; addView puts the quantity table in it and
	 * then adds it to scroll.
	 */
	private static LinearLayout linearLayout;
	public static ImageView editProdImg;
	/**
	 * Shown in editProdImg each time the product dialog is created.
	 */
	public static Bitmap bitmap;
	private static String prodName;
	private static String prodDesc;
	/**
	 * Quote lines laid out by the product dialog. addView reads element 0 to decide which columns
	 * to show, so the list must not be empty when the dialog loads.
	 */
	private static ArrayList<QuoteDetails> selectedItemQuoteDetails = new ArrayList<QuoteDetails>();
	/**
	 * Passed to CommonUtils.inputQueryCartModify with the edited quantities when the product
	 * dialog is saved.
	 */
	private static int selectedProductId = 0;
	private static LinearLayout mCourierLyt,costing_Layout,amt_lyt,net_total_lyt,shipping_amount_lyt,promo_amount_lyt,sub_total_lyt,tax1_lyt,tax2_lyt,tax3_lyt,tax4_lyt;
	private LinearLayout gstinLyt, commentLyt;
	/**
	 * Last action the user picked; the confirmation dialog's positive button branches on it, so it
	 * must be set before showDialog is called.
	 */
	private static int selectionType = 0;
	/**
	 * Replaced in onCreate by the quote's status; the cancel button compares against it to choose
	 * between a confirmation and a refusal message.
	 */
	private static String currentOrderStatus = "Delivered";
	/**
	 * Shared by the product dialog's save handler, showProductDescDialog and ReScheduleOrder,
	 * which reuses it when it is already showing.
	 */
	public static ProgressDialog progressDialog;
	/**
	 * Quantity fields from the current product dialog, in creation order; each field's tag holds
	 * its pdId.
	 */
	private static List<EditText> editTextList = new ArrayList<EditText>();
	private DatabaseHelper dbHelper;

	/**
	 * Parallel lists: index i in each one describes the same quote line in the product dialog. All
	 * are cleared before a dialog loads and appended together in addView.
	 */
	static ArrayList<String> sizeArr = new ArrayList<String>();
	static ArrayList<String> price1Arr = new ArrayList<String>();
	static ArrayList<String> qtyArr = new ArrayList<String>();
	static ArrayList<String> colorArr = new ArrayList<String>();
	static ArrayList<String> pdIdArr = new ArrayList<String>();

	/**
	 * Bottom Sheet
	 */
	private BottomSheetBehavior mBottomSheetBehavior;
	TextView textOrderSummary;

	/**
	 * Confirmation dialog whose texts travel in the arguments Bundle. The left button only
	 * dismisses; the right button acts on the static selectionType.
	 */
	public static class MyAlertDialogFragment extends DialogFragment {

		/**
		 * Title and icon are resource IDs; the message and button labels are plain strings.
		 */
		public static MyAlertDialogFragment newInstance(
				int title, int icon, String msg, String bLeft, String bRight) {
			MyAlertDialogFragment frag = new MyAlertDialogFragment();
			Bundle args = new Bundle();
			args.putInt("title", title);
			args.putInt("icon", icon);
			args.putString("message", msg);
			args.putString("bleft", bLeft);
			args.putString("bright", bRight);
			frag.setArguments(args);
			return frag;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			int title = getArguments().getInt("title");
			int icon = getArguments().getInt("icon");
			String msg = getArguments().getString("message");
			String bLeft = getArguments().getString("bleft");
			String bRight = getArguments().getString("bright");
			AlertDialog.Builder alertDialogBuilder = null;
			// On API 21 and later, the Material light dialog theme is applied.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				alertDialogBuilder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog);
			else
				alertDialogBuilder = new AlertDialog.Builder(getActivity());

			alertDialogBuilder
					.setIcon(icon)
					.setTitle(title)
					.setCancelable(true).setMessage(msg)
					.setPositiveButton(bRight, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
											int whichButton) {
							// A confirmed cancel makes no network call here: the activity finishes
							// with result code CANCEL_ORDER (10) and an empty intent, leaving the
							// caller to act on it.
							if (selectionType == CANCEL_ORDER) {
								dismiss();
								Intent intent = new Intent();
								getActivity().setResult(selectionType,intent);
								getActivity().finish();
							}
							else if (selectionType == RESCHEDULE_ORDER) {
								inputQueryCart.showScheduleTimeDialog();
							}
						}
					});
			alertDialogBuilder.setNegativeButton(bLeft, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dismiss();
						}
					});

			return alertDialogBuilder.create();
		}
	}


	TextView tvTitleNote;
	TextView textView_tax1, textView_tax1_amount, textView_tax2, textView_tax2_amount, textView_tax3,
			textView_tax3_amount, textView_tax4, textView_tax4_amount, textView_total_quantity;
	TextView textView_amount,textView_discount_amount,textView_gstin,textView_shipping_amount, textView_subtotal_amount,textView_nettotal_amount;
	private TextView textView_comments;
	TextView textview_courier;
	ProgressDialog mProgressDialog;
	/**
	 * Body of the most recently parsed product envelope; passed to addProductDetails for each
	 * quote line that has stored XML.
	 */
	private SoapObject resultSoap;
	/**
	 * Rebuilt on each addProductDetails call, while mAllproductArrayList keeps every parsed
	 * product across calls.
	 */
	ArrayList<OfflineItem> productArrayList ;
	ArrayList<OfflineItem> mAllproductArrayList = new ArrayList<OfflineItem>();
	private String mCurrency;
	/**
	 * Backing list of the adapter. The adapter holds this same list object, so onCreate can clear
	 * and refill it and then call notifyDataSetChanged.
	 */
	private ArrayList<AtomPayment> atomPaymentsArray = new ArrayList<AtomPayment>();
	/**
	 * Sum of all GST slab amounts, computed in onCreate's tax loop; updateCalculationGST reads it,
	 * so the loop must run first.
	 */
	private double taxTotal = 0;

	/**
	 * Builds a grid with one row per entry of sizeArr, which drives the loop, so the other lists
	 * must be at least that long. Size, colour and price columns appear only when their flags are
	 * true. The quantity column is an editable EditText tagged with the pdId when
	 * ClientConfig.quoteDetailsQtyEditable is set, and plain text otherwise. An empty row is added
	 * before and after the data rows.
	 */
	public static TableLayout tableLayout(ArrayList<String> sizeArr, ArrayList<String> colorArr, ArrayList<String> priceArr, ArrayList<String> qtyArr, ArrayList<String> pdId, boolean color, boolean price, boolean size) {

		TableLayout tableLayout = new TableLayout(UILApplication.getAppContext());
		TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT);
		tableLayout.setLayoutParams(tableLayoutParams);

		TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1.0f);

		// Empty leading row, added before any data rows.
		TableRow tableRow = new TableRow(UILApplication.getAppContext());
		tableRow.setOrientation(LinearLayout.HORIZONTAL);
		tableRow.setLayoutParams(rowLayoutParams);
		tableLayout.addView(tableRow);

		for (int i=0; i<sizeArr.size(); i++){
			tableRow = new TableRow(UILApplication.getAppContext());
			tableRow.setLayoutParams(rowLayoutParams);
			if (size) tableRow.addView(textView("Text Tag",sizeArr.get(i)));
			if (color) tableRow.addView(textView("Text Tag",colorArr.get(i)));
			if (price) tableRow.addView(textView("Text Tag",priceArr.get(i)));
			if (ClientConfig.quoteDetailsQtyEditable) {
				// The tag is the pdId string; the save handler later parses it back with
				// Integer.parseInt.
				tableRow.addView(editText(pdId.get(i), "Qty", qtyArr.get(i),true));
			} else {
				tableRow.addView(textView("Text Tag",qtyArr.get(i)));
			}
			tableLayout.addView(tableRow);
		}

		// Empty trailing row after the data rows.
		tableRow = new TableRow(UILApplication.getAppContext());
		tableRow.setLayoutParams(rowLayoutParams);
		tableLayout.addView(tableRow);

		return tableLayout;
	}

	/**
	 * A width of 0 with weight 1 makes the columns share the row equally; with three columns, each
	 * gets a third of the width.
	 */
	public static TextView textView(String tag, String text) {
		TableRow.LayoutParams textLayoutParam = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
		textLayoutParam.setMargins(0, 10, 0, 0);
		final TextView textView = new TextView(UILApplication.getAppContext());
		textView.setTag(tag);
		textView.setText(text);
		textView.setTextColor(Color.BLACK);
		textView.setLayoutParams(textLayoutParam);
		return textView;
	}

	/**
	 * Creates a numeric quantity cell tagged with its pdId and registers it in editTextList so it
	 * can be read on save.
	 */
	public static EditText editText(String tag, String hint, String text, boolean enable) {
		TableRow.LayoutParams textLayoutParam = new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
		textLayoutParam.setMargins(0, 10, 0, 0);
		final EditText editText = new EditText(UILApplication.getAppContext());
		editText.setTag(tag);
		editText.setHint(hint);
		editText.setHintTextColor(Color.LTGRAY);
		editText.setSingleLine(true);
		editText.setBackgroundResource(R.drawable.underline);
		editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		editText.setImeActionLabel("Next", 1);
		editText.setTextColor(Color.BLACK);
		editText.setText(text);
		editText.setEnabled(true);
		// Digits only, so the user cannot type a decimal point.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.setLayoutParams(textLayoutParam);
		// enable controls both focus and the enabled state, overriding setEnabled(true) above.
		// tableLayout passes true, as it adds these fields only when quantities are editable.
		editText.setFocusable(enable);
		editText.setEnabled(enable);
		// Returning false lets the normal touch handling still move focus and place the cursor
		// after the placeholder is cleared.
		editText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// clear a zero placeholder so the user can type directly
				if(editText.getText().toString().trim().equals("0") || editText.getText().toString().trim().equals("0.0") || editText.getText().toString().trim().equals(".")){
					editText.setText("");
				}

				return false;
			}
		});
		// Every created EditText is kept in the static editTextList. The save handler reads all of
		// them, and the list is cleared each time a product dialog starts loading.
		editTextList.add(editText);
		return editText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offline_view);
		Typeface font = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
		ViewGroup root = (ViewGroup)findViewById(R.id.mylayout);
		wsObj.setFont(root,font);
		mCurrency = Util.addCurrencySymbol();
		// Both statics must be set before any nested dialog or task runs, because those classes
		// reach the activity only through them.
		mContext = this;
		inputQueryCart = this;
		openDB();
		Intent inViewIntent = getIntent();
		// Missing extra defaults to order index 0.
		selectedData=inViewIntent.getIntExtra("SELPOS", 0);
		String custName = inViewIntent.getStringExtra(OfflineOrderList.SELECTED_USER_NAME);
		String custCity = inViewIntent.getStringExtra(OfflineOrderList.SELECTED_USER_CITY);
		String custCompanyName = inViewIntent.getStringExtra(OfflineOrderList.SELECTED_USER_COMPANY);
		// method to set up adapter
		callAdapters();

		// Failures while setting the task icon and colour are only logged, so the screen still
		// opens.
		try {
			wsObj.setTaskIconAndColor(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		TextView text1 = (TextView) findViewById(R.id.text1);
		TextView text2 = (TextView) findViewById(R.id.text2);
		TextView text3 = (TextView) findViewById(R.id.text3);
		TextView text4 = (TextView) findViewById(R.id.text4);
		LinearLayout comp_txt_input=(LinearLayout)findViewById(R.id.compNameLyt);
		LinearLayout user_txt_input=(LinearLayout)findViewById(R.id.userNameLyt);
		LinearLayout city_txt_input=(LinearLayout)findViewById(R.id.userCityLyt);
		mCourierLyt = (LinearLayout) findViewById(R.id.courier_lyt);
		costing_Layout = (LinearLayout) findViewById(R.id.costing_Layout);
		textView_amount=(TextView)findViewById(R.id.textView_amount);
		textView_subtotal_amount = (TextView)findViewById(R.id.textView_subtotal_amount);
		textView_shipping_amount= (TextView)findViewById(R.id.textView_shipping_amount);
		textView_discount_amount = (TextView)findViewById(R.id.textView_discount_amount);
		textView_nettotal_amount = (TextView)findViewById(R.id.textView_nettotal_amount);
		textView_total_quantity= (TextView)findViewById(R.id.textView_total_quantity);
		textview_courier= (TextView)findViewById(R.id.textView_courier);
		textView_gstin= (TextView)findViewById(R.id.textView_gstin);
		textView_comments= (TextView)findViewById(R.id.textView_comments);
		textOrderSummary=(TextView)findViewById(R.id.tv_order_summary);
		gstinLyt =(LinearLayout)findViewById(R.id.gstin_lyt);
		commentLyt =(LinearLayout)findViewById(R.id.comment_lyt);
		mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
		// This runs before layout, so getWidth and getHeight return 0. A measure spec of 0 is
		// UNSPECIFIED, so the view reports its natural height, which becomes the peek height.
		textOrderSummary.measure(textOrderSummary.getWidth(), textOrderSummary.getHeight());
		mBottomSheetBehavior.setPeekHeight(textOrderSummary.getMeasuredHeight());
		mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		// Each time the sheet collapses, the peek height is set back to the summary label's
		// measured height.
		mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

			@Override
			public void onStateChanged(View bottomSheet, int newState) {
				if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
					mBottomSheetBehavior.setPeekHeight(textOrderSummary.getMeasuredHeight());
				}
			}
			@Override
			public void onSlide(View bottomSheet, float slideOffset) {
			}
		});
		// Tapping the summary label collapses the sheet when it is expanded and expands it in any
		// other state.
		textOrderSummary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
					mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				} else {
					mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				}
			}
		});

		textView_tax1 = (TextView) findViewById(R.id.textView_tax1);
		textView_tax1_amount = (TextView)findViewById(R.id.textView_tax1_amount);
		textView_tax2 = (TextView) findViewById(R.id.textView_tax2);
		textView_tax2_amount = (TextView)findViewById(R.id.textView_tax2_amount);
		textView_tax3 = (TextView) findViewById(R.id.textView_tax3);
		textView_tax3_amount = (TextView)findViewById(R.id.textView_tax3_amount);
		textView_tax4 = (TextView) findViewById(R.id.textView_tax4);
		textView_tax4_amount = (TextView)findViewById(R.id.textView_tax4_amount);
		tax1_lyt=(LinearLayout)findViewById(R.id.tax1_lyt);
		tax2_lyt=(LinearLayout)findViewById(R.id.tax2_lyt);
		tax3_lyt=(LinearLayout)findViewById(R.id.tax3_lyt);
		tax4_lyt=(LinearLayout)findViewById(R.id.tax4_lyt);
		net_total_lyt=(LinearLayout)findViewById(R.id.net_total_lyt);
		sub_total_lyt=(LinearLayout)findViewById(R.id.sub_total_lyt);
		amt_lyt=(LinearLayout)findViewById(R.id.amt_lyt);
		shipping_amount_lyt=(LinearLayout)findViewById(R.id.shipping_amount_lyt);
		promo_amount_lyt=(LinearLayout)findViewById(R.id.promo_amount_lyt);

		// Only visibility depends on these flags; the texts below are set either way.
		if(!ClientConfig.showusercompanyname)
			comp_txt_input.setVisibility(View.GONE);
		if(!ClientConfig.showusername)
			user_txt_input.setVisibility(View.GONE);
		if(!ClientConfig.showusercity)
			city_txt_input.setVisibility(View.GONE);
		text1.setText(custCompanyName);
		text2.setText(custName);
		text4.setText(custCity);

		// The PO number comes from AppProperty.selPONumber, formatted as a whole number.
		text3.setText(String.format("%d",AppProperty.selPONumber));

		Button save_btn = (Button) findViewById(R.id.save_order);
		Button cancel_btn = (Button) findViewById(R.id.cancel_order);
		// Only the save button routes to this activity's onClick; the other buttons use their own
		// listeners.
		save_btn.setOnClickListener(this);

		Button print_btn = (Button) findViewById(R.id.print_order);
		Button reschedule_btn = (Button) findViewById(R.id.reschedule_order);
		MaterialRippleLayout res_order_layout = (MaterialRippleLayout)findViewById(R.id.res_order_lyout);

		// Visibility here follows config only; the status check further down hides the layout
		// again for cancelled or delivered orders.
		if(ClientConfig.allowReschedule)
			res_order_layout.setVisibility(View.VISIBLE);
		else
			res_order_layout.setVisibility(View.GONE);

		if(print_btn != null)
		{
			print_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectionType = PRINT_ORDER;
					// Both paths end in printPDFFile. createDocument calls it directly, while
					// DownloadTask first fetches the PDF into the print file path.
					if(ClientConfig.createPDFOnDevice){
						new createDocument().execute();
					}
					else {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
							mProgressDialog = new ProgressDialog(OfflineInputQueryCart.this, android.R.style.Theme_Material_Light_Dialog);
						else
							mProgressDialog = new ProgressDialog(OfflineInputQueryCart.this);


						mProgressDialog.setMessage("Downloading file to Print, Please Wait...");
						mProgressDialog.setIndeterminate(true);
						mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						mProgressDialog.setCancelable(true);

						// The progress dialog is created before execute because the task's
						// onPreExecute shows it. Cancelling the dialog cancels the download.
						final DownloadTask downloadTask = new DownloadTask(OfflineInputQueryCart.this);
						downloadTask.execute();

						mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								downloadTask.cancel(true);
							}
						});
					}
				}
			});
		}

		if(cancel_btn != null)
		{
			cancel_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectionType = CANCEL_ORDER;
					// Only the exact status "Ordered" offers a cancel confirmation. Packing,
					// processing and shipping states get an "under" message, and any other status
					// gets a "has been" message.
					if (currentOrderStatus.equals("Ordered")) {
						showDialog("Order once Cancelled cannot be changed", R.drawable.cancel_order, "Dismiss", "Cancel Order");
					} else if (currentOrderStatus.equalsIgnoreCase("Packing")
							|| currentOrderStatus.equalsIgnoreCase("Processing") ||
							currentOrderStatus.equalsIgnoreCase("In Process") ||
							currentOrderStatus.equalsIgnoreCase("Shipping") ||
							currentOrderStatus.equalsIgnoreCase("Shipped")) {
						wsObj.displayMessage(recyclerView, "Order is under " + currentOrderStatus + ", Cannot be Cancelled",
								1);
					} else {
						wsObj.displayMessage(recyclerView, "Order has been " + currentOrderStatus + ", Cannot be Cancelled",
								1);
					}
				}
			});
		}

		if(reschedule_btn != null)
		{
			reschedule_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A preferred time greater than 0 ms means one was set before; it is shown for
					// confirmation first. Otherwise the picker opens straight away.
					if(AppProperty.selectedQuoteDetails.getPreferredDeliveryTime() > 0){
						selectionType = RESCHEDULE_ORDER;

						final Calendar c = Calendar.getInstance();
						c.setTimeInMillis(AppProperty.selectedQuoteDetails.getPreferredDeliveryTime());

						c.setTimeZone(TimeZone.getDefault());
						String time = String.format("%d",c.get(Calendar.MINUTE));
						String time1 = time.equals("0") ? "00" : time;
						// Builds day/short month/year hour:minute in 24-hour time from the default
						// time zone, and a zero minute is written as 00.
						String timeStamp = ""+c.get(Calendar.DAY_OF_MONTH)+"/"+ new   SimpleDateFormat("MMM").format(c.getTime())+"/"+c.get(Calendar.YEAR)+" "+c.get(Calendar.HOUR_OF_DAY)+":"+time1;
						showDialog("Previous Time is(IST):\n"+timeStamp+"\n\nDo you want to Re-Schedule this order?", R.drawable.c_alert, "Dismiss", "Re-schedule");
					}
					else
					{
						showScheduleTimeDialog();
					}
				}
			});
		}
		try {
			ArrayList<QuoteDetails> quoteDetailsList = AppProperty.selectedQuoteDetails.getQuoteDetails();
			ArrayList<String> modelNos = new ArrayList<String>();
			// Cancelled or delivered orders, in any letter case, lose the cancel and reschedule
			// controls; for all other statuses the cancel button is shown.
			currentOrderStatus = AppProperty.selectedQuoteDetails.getStatus();
			if(currentOrderStatus.equalsIgnoreCase("cancelled")
					|| currentOrderStatus.equalsIgnoreCase("delivered")){
				cancel_btn.setVisibility(View.GONE);
				reschedule_btn.setVisibility(View.GONE);
				res_order_layout.setVisibility(View.GONE);
			}else{
				cancel_btn.setVisibility(View.VISIBLE);
			}
			// The image viewer lists are emptied here and refilled below, one entry per quote line
			// to product match.
			Constants.imageViewerDesc.clear();
			Constants.imageViewerTitle.clear();
			Constants.imageViewerUrls.clear();
			for(int j=0; j < quoteDetailsList.size(); j++){
				// get product data from the local database
				int catId = quoteDetailsList.get(j).getCatId();
				String productXml = "";
				// Lines with catId 9999 skip the database lookup, so their productXml stays empty
				// and no product is parsed for them.
				if(catId != 9999) {
					productXml =  dbHelper.GetProductData(catId);
				}
				// A null or empty result from GetProductData means no product details are added
				// for this line.
				if(productXml != null && !productXml.equals("")){
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					try {
						// The stored string is a full SOAP envelope; parsing it this way gives the
						// same bodyIn that an online response would.
						InputStream ins = new ByteArrayInputStream(productXml.getBytes());
						XmlPullParser parser = Xml.newPullParser();
						parser.setInput(ins, "UTF-8");
						envelope.parse(parser);
						resultSoap = (SoapObject) envelope.bodyIn;
					} catch (Exception e) {
						e.printStackTrace();
					}
					int pdId = quoteDetailsList.get(j).getPdId();
					addProductDetails(resultSoap, pdId);


				}
			}
			// With no products parsed, the rows stay empty but the order itself is still kept and
			// can be synced.
			if(mAllproductArrayList == null || mAllproductArrayList.size() == 0)
			{
				wsObj.displayMessage(recyclerView,
						"Product Data Not Availbale, Kindly Sync Data to view the Products in Offline Order.\nHowever the Order can still be synced!",
						0);
			}
			atomPaymentsArray.clear();
			// productId and prodId record every matched product id and pdId, and the rule below
			// uses them to skip repeat rows.
			ArrayList<Integer> productId = new ArrayList<>();
			ArrayList<Integer> prodId = new ArrayList<>();
			taxTotal = 0;
			double tax1Total = 0, tax2Total = 0, tax3Total = 0, tax4Total = 0;
			int tax1Count =0, tax2Count=0, tax3Count =0, tax4Count=0;
			// Nested join of quote lines against all parsed products, matched by product id; the
			// cost grows with lines times products.
			for(int j = 0;j < quoteDetailsList.size();j++){
				for(int k = 0;k < mAllproductArrayList.size();k++){
					if(quoteDetailsList.get(j).getProductId() == mAllproductArrayList.get(k).getProductId()){
						String sizeUnit = quoteDetailsList.get(j).getSizeUnitValue()+" "+quoteDetailsList.get(j).getSizeUnit();
						String color = quoteDetailsList.get(j).getColor();
						String strQty ="" +quoteDetailsList.get(j).getQuantity();
                        AtomPayment nextSyncdata = new AtomPayment(quoteDetailsList.get(j).getProductId(), mAllproductArrayList.get(k).getName(),
                                mAllproductArrayList.get(k).getDescription(), strQty, "",
                                String.format("%s", Util.format(quoteDetailsList.get(j).getPrice1())),
                                String.format("%s", Util.format(quoteDetailsList.get(j).getPrice2())),
                                String.format("%s", Util.format(quoteDetailsList.get(j).getPrice3())),
                                String.format("%s", Util.format(quoteDetailsList.get(j).getPrice4())),
                                String.format("%s", Util.format(quoteDetailsList.get(j).getPrice5())),
                                String.format("%s", Util.format(quoteDetailsList.get(j).getPrice6())),
                                String.format("%s", Util.format(quoteDetailsList.get(j).getPrice7())), "", "", "", mAllproductArrayList.get(k).getItemCode(),
								quoteDetailsList.get(j).getTotalAmount(),
                                quoteDetailsList.get(j).getQuantity(),quoteDetailsList.get(j).getTotalGrossqty(),1,1,
								mAllproductArrayList.get(k).getImageURL(), String.valueOf(quoteDetailsList.get(j).getPrice1()), sizeUnit, color,
								quoteDetailsList.get(j).getPdId(),0, quoteDetailsList.get(j).getCatId(),AppProperty.catNameMapping.get(quoteDetailsList.get(j).getCatId()),String.valueOf(quoteDetailsList.get(j).getShippingAmt()),quoteDetailsList.get(j).getProductBrand(), quoteDetailsList.get(j).getStyle(),
								quoteDetailsList.get(j).getGST(), quoteDetailsList.get(j).getHSNCode(), quoteDetailsList.get(j).getNetWeight(), quoteDetailsList.get(j).getGrossWeight(),
								quoteDetailsList.get(j).getPieces(),quoteDetailsList.get(j).getStockType(), quoteDetailsList.get(j).getGrossQty(), quoteDetailsList.get(j).getImageList());
						Constants.imageViewerDesc.add(mAllproductArrayList.get(k).getDescription());
						Constants.imageViewerTitle.add(mAllproductArrayList.get(k).getName());
						Constants.imageViewerUrls.add(mAllproductArrayList.get(k).getImageURL());
						// A row is added when its product id is new, or when the product id was
						// seen but this pdId was not. For example, lines (product 7, pd 1) and (7,
						// 2) both appear, but a second match of (7, 1) is skipped.
						if (!productId.contains( mAllproductArrayList.get(k).getProductId() )) {
							atomPaymentsArray.add(nextSyncdata);
						} else if (productId.contains( mAllproductArrayList.get(k).getProductId() ) && !prodId.contains(quoteDetailsList.get(j).getPdId())) {
							atomPaymentsArray.add(nextSyncdata);
						}
						prodId.add(quoteDetailsList.get(j).getPdId());
						productId.add(mAllproductArrayList.get(k).getProductId());
					}
				}

				// Tax is computed once per quote line, whether or not a product matched it.
				if (AppProperty.applyTax) {
					String tax = quoteDetailsList.get(j).getGST();
					// The amount is a string; if it is not numeric, parsing throws and the catch
					// at the end of this block skips the remaining lines and the adapter refresh.
					double taxableAmt = Double.parseDouble(quoteDetailsList.get(j).getTotalAmount());
					if (AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER)
						taxableAmt = CommonUtils.deductGSTOnPriceOffline(taxableAmt,tax);
					// Only the exact slabs 5%, 12%, 18% and 28% add tax; any other value or a null
					// adds nothing. For example, "18%" on a taxable 1000 adds 0.18 × 1000 = 180 to
					// tax3Total, and the label reads gst_txt followed by " 18% (1)".
					if (tax != null && tax.equalsIgnoreCase("5%")) {
						tax1_lyt.setVisibility(View.VISIBLE);
						// Rate is the percentage divided by 100, times the taxable amount. The
						// String.format("%s") round trips return the same double values.
						double amt1 = (Double.parseDouble(String.format("%s", Double.parseDouble(tax.replaceAll("%", "")) / 100)) * Double.parseDouble(String.format("%s", taxableAmt)));
						tax1Total = tax1Total + Double.parseDouble(String.format("%s", amt1));
						tax1Count++;
						if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR"))
							textView_tax1.setText(getString(R.string.gst_txt) + " " + tax + " (" + tax1Count + ")");
						else {
							textView_tax1.setText(getString(R.string.gst_txt) + " " + tax + " (" + tax1Count + ")");
						}
					}
					else if (tax != null && tax.equalsIgnoreCase("12%")) {
						tax2_lyt.setVisibility(View.VISIBLE);
						double amt2 = (Double.parseDouble(String.format("%s", Double.parseDouble(tax.replaceAll("%", "")) / 100)) * Double.parseDouble(String.format("%s", taxableAmt)));
						tax2Total = tax2Total + Double.parseDouble(String.format("%s", amt2));
						tax2Count++;
						if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR"))
							textView_tax2.setText(getString(R.string.gst_txt) + " " + tax + " (" + tax2Count + ")");
						else {
							textView_tax2.setText(getString(R.string.gst_txt) + " " + tax + " (" + tax2Count + ")");
						}
					}
					else if (tax != null && tax.equalsIgnoreCase("18%")) {
						tax3_lyt.setVisibility(View.VISIBLE);
						double amt3 = (Double.parseDouble(String.format("%s", Double.parseDouble(tax.replaceAll("%", "")) / 100)) * Double.parseDouble(String.format("%s", taxableAmt)));
						tax3Total = tax3Total + Double.parseDouble(String.format("%s", amt3));
						tax3Count++;
						if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR"))
							textView_tax3.setText(getString(R.string.gst_txt) + " " + tax + " (" + tax3Count + ")");
						else {
							textView_tax3.setText(getString(R.string.gst_txt) + " " + tax + " (" + tax3Count + ")");
						}
					}
					else if (tax != null && tax.equalsIgnoreCase("28%")) {
						tax4_lyt.setVisibility(View.VISIBLE);
						double amt4 = (Double.parseDouble(String.format("%s", Double.parseDouble(tax.replaceAll("%", "")) / 100)) * Double.parseDouble(String.format("%s", taxableAmt)));
						tax4Total = tax4Total + Double.parseDouble(String.format("%s", amt4));
						tax4Count++;
						if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR"))
							textView_tax4.setText(getString(R.string.gst_txt) + " " + tax + " (" + tax4Count + ")");
						else {
							textView_tax4.setText(getString(R.string.gst_txt) + " " + tax + " (" + tax4Count + ")");
						}
					}
				}
			}

			// Slab totals are added into taxTotal; each slab row is shown only if its total is
			// above 0.
			if (AppProperty.applyTax) {
				taxTotal = taxTotal + tax1Total + tax2Total + tax3Total + tax4Total;
				textView_tax1_amount.setText(mCurrency + Util.format(tax1Total));
				textView_tax2_amount.setText(mCurrency + Util.format(tax2Total));
				textView_tax3_amount.setText(mCurrency + Util.format(tax3Total));
				textView_tax4_amount.setText(mCurrency + Util.format(tax4Total));
				if (tax1Total > 0) tax1_lyt.setVisibility(View.VISIBLE);
				else tax1_lyt.setVisibility(View.GONE);
				if (tax2Total > 0) tax2_lyt.setVisibility(View.VISIBLE);
				else tax2_lyt.setVisibility(View.GONE);
				if (tax3Total > 0) tax3_lyt.setVisibility(View.VISIBLE);
				else tax3_lyt.setVisibility(View.GONE);
				if (tax4Total > 0) tax4_lyt.setVisibility(View.VISIBLE);
				else tax4_lyt.setVisibility(View.GONE);
			} else {
				tax1_lyt.setVisibility(View.GONE);
				tax2_lyt.setVisibility(View.GONE);
				tax3_lyt.setVisibility(View.GONE);
				tax4_lyt.setVisibility(View.GONE);
			}
			// Refreshes the list now that atomPaymentsArray has been refilled.
			adapter.notifyDataSetChanged();
		}catch (Exception ex){
			ex.printStackTrace();
		}

		try {
			// This runs even if the block above failed, so the totals still show whatever the
			// quote itself holds.
			costing_Layout.setVisibility(View.VISIBLE);
			updateCalculationGST();
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Turns each SoapObject child of the body into an OfflineItem. The productId is required, and
	 * an exception from it propagates to onCreate's catch. categoryId defaults to 0, and name,
	 * description, image URL and item code default to "" when missing or when their text contains
	 * "anyType".
	 */
	private void addProductDetails(SoapObject resultSoap, int pid) {
		// Replaced with a new list on every call, so it holds only this body's items.
		productArrayList  = new ArrayList<OfflineItem>();
		productArrayList.clear();
		if(resultSoap != null)
		{
			for(int i=0;i<resultSoap.getPropertyCount();i++)
			{
				// data stays null when the property is not a SoapObject, and that null is still
				// added to productArrayList below.
				OfflineItem data = null;

				Object obj = resultSoap.getProperty(i);
				ArrayList<String> additionalDetailsList = new ArrayList<>();
				if(obj instanceof SoapObject)
				{
					SoapObject soaplog=(SoapObject)obj;
					data = new OfflineItem();
					data.setProductId(Integer.parseInt(soaplog.getPropertyAsString("productId")));
					if( soaplog.hasProperty("categoryId"))
						data.setCategoryId(Integer.parseInt(soaplog.getPropertyAsString("categoryId")));
					else
						data.setCategoryId(0);


					int productId = data.getCategoryId();

                    if( soaplog.hasProperty("name")) {
                        data.setName(soaplog.getPropertyAsString("name"));
                        DisplayDebugMessage.show("name is::" + soaplog.getPropertyAsString("name"));
                    }else
                        data.setName("");

					if(data.getName().contains("anyType")){
						data.setName("");
					}
					if( soaplog.hasProperty("description"))
						data.setDescription(soaplog.getPropertyAsString("description"));
					else
						data.setDescription("");

                    if(data.getDescription().contains("anyType")){
                        data.setDescription("");
                    }
					// The relative image source is prefixed with AppProperty.IMAGEPATH; the
					// anyType check below runs on the prefixed value.
					if( soaplog.hasProperty("imageSource"))
						data.setImageURL(AppProperty.IMAGEPATH +soaplog.getPropertyAsString("imageSource"));
					else
						data.setImageURL("");

					if(data.getImageURL().contains("anyType")) {
						data.setImageURL("");
					}

                    // Item code is read with getProperty().toString() once the anyType check
                    // passes.
                    if( soaplog.hasProperty("itemCode") ){
                        if(soaplog.getPropertyAsString("itemCode").contains("anyType"))
                            data.setItemCode("");
                        else
						data.setItemCode(soaplog.getProperty("itemCode").toString());
					}
					else
						data.setItemCode("");


				}
				productArrayList.add(data);
				// Each parsed item is appended once to mAllproductArrayList. The shared list
				// builds up across calls, so the matching loop in onCreate can meet the same
				// productId more than once.
				if (data != null)
					mAllproductArrayList.add(data);
			}
		}

	}

	/**
	 * Opens a date-time picker whose minimum date is now. A chosen time less than 1,800,000 ms (30
	 * minutes) ahead is refused; for example, 20 minutes ahead is 1,200,000 ms and gets the
	 * warning. Otherwise the time in epoch milliseconds goes to ReScheduleOrder.
	 */
	public void showScheduleTimeDialog() {


		// mContext is cast to BaseActivity to reach the support fragment manager the picker needs.
		new SlideDateTimePicker.Builder(((BaseActivity) mContext)
				.getSupportFragmentManager())
				.setListener(new SlideDateTimeListener() {
					@Override
					public void onDateTimeSet(Date date) {
						if (date.getTime() - new Date().getTime() < 1800000L) {
							wsObj.displayMessage(null, "Delivery Time should atleast be half an hour or later", 1);
						} else {
							new ReScheduleOrder().execute(date.getTime());
						}
					}
				}).setIsTime(true).setMinDate(new Date())
				.setTheme(2).build()
				.show();
	}

	/**
	 * Must run before onCreate fills atomPaymentsArray and before recyclerView is used as a
	 * message anchor.
	 */
	private void callAdapters() {
                adapter = new MyRecyclerAdapterOffline(this, R.layout.offline_product_item, atomPaymentsArray);
                recyclerView = (RecyclerView) findViewById(R.id.EnterPays_atomPaysList);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adapter);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Shows the product dialog, then dismisses the shared progressDialog if one is showing.
	 */
	void showProductDescDialog()
	{
		DialogFragment item_desc=ShowProdFragment.newInstance("Product Order Details");
		item_desc.show(getFragmentManager(), "dialog");
		if( progressDialog != null && progressDialog.isShowing() )
			progressDialog.dismiss();
	}

	/**
	 * The title is always R.string.confirm; the left button gets cancelTxt and the right gets
	 * okTxt. The dialog is shown with the tag "dialog".
	 */
	public void showDialog(String msg, int icon, String cancelTxt, String okTxt) {
		DialogFragment justChecking =
				MyAlertDialogFragment.newInstance(
						R.string.confirm, icon,msg, cancelTxt, okTxt);
		justChecking.show(getFragmentManager(), "dialog");
	}

	/**
	 * Needs API 19 or later (SDK_INT > 18). It hands the print framework an adapter that streams
	 * the file CatalogApp/folderName/fileCreatedtoPrint from external storage. Any exception while
	 * setting up printing shows the same unsupported-device message.
	 */
	void printPDFFile()
	{
		try {

			if(Build.VERSION.SDK_INT>18) {
				try{
					PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
					printManager.print(getString(R.string.app_name) + " Document", new PrintDocumentAdapter() {

							@Override
							public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
												 LayoutResultCallback callback, Bundle metadata) {
								try {
									// Respond to cancellation request
									if (cancellationSignal.isCanceled()) {
										callback.onLayoutCancelled();
										return;
									}
									// Return print information to print framework
									PrintDocumentInfo info = new PrintDocumentInfo.Builder("DC Print")
											.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
											.build();
									// Content layout reflow is complete
									callback.onLayoutFinished(info, true);
								}
								catch(Exception ex){
									wsObj.displayMessage(null, "Your Device does not support Print Feature", 1);
								}
							}
							@Override
							public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {

								InputStream input = null;
								OutputStream output = null;

								try {
									// This is the same path DownloadTask writes to, so the
									// download must finish before this runs.
									input = new FileInputStream(Environment.getExternalStorageDirectory()+"/CatalogApp/"+ClientConfig.folderName+"/"+AppProperty.fileCreatedtoPrint);

									output = new FileOutputStream(destination.getFileDescriptor());

									byte[] buf = new byte[1024];
									int bytesRead;

									// Copies 1024 bytes at a time until read returns 0 or -1.
									while ((bytesRead = input.read(buf)) > 0) {
										output.write(buf, 0, bytesRead);
									}

									// Reports all pages as written, whatever page ranges were
									// requested.
									callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

								} catch (FileNotFoundException ee) {
									wsObj.displayMessage(null, "File Not Found", 1);
									callback.onWriteFailed("File Not Found");
								}
								catch (Exception e) {
									wsObj.displayMessage(null, "Error Printing File", 1);
									callback.onWriteFailed("Error Printing File");
								} finally {
									try {
										if(input != null)
											input.close();
										if(output != null)
											output.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
					}, null);
				}
				catch(Exception e){
					wsObj.displayMessage(null, "Your Device does not support Print Feature", 1);
				}
			}
			else
			{
				wsObj.displayMessage(null, "Your Device does not support Print Feature", 1);
			}
		}
		catch(Exception e){
				e.printStackTrace();
				wsObj.displayMessage(null, "Your Device does not support Print Feature", 1);
			}
	}

	/**
	 * Downloads a fixed PDF from ClientConfig.FILES_HOSTNAME into the print file path while
	 * holding a partial wake lock and updating mProgressDialog. doInBackground returns null on
	 * success or an error string, and onPostExecute prints or shows that error.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, String> {
		private PowerManager.WakeLock mWakeLock;
		private Context context;

		public DownloadTask(Context context){
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// take CPU lock to prevent CPU from going off if the user
			// presses the power button during download
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			// The partial wake lock keeps the CPU running during the download and is released in
			// onPostExecute or onCancelled.
			mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					getClass().getName());
			mWakeLock.acquire();
			// mProgressDialog is created by the print click handler before execute; this task only
			// shows and dismisses it.
			mProgressDialog.show();
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			// if we get here, length is known, now set indeterminate to false
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setMax(100);
			mProgressDialog.setProgress(progress[0]);
		}

		@Override
		protected void onCancelled() {
			if (mWakeLock != null && mWakeLock.isHeld())
				mWakeLock.release();
		}

		@Override
		protected void onPostExecute(String result) {
			mWakeLock.release();
			mProgressDialog.dismiss();
			// A null result means success, so printing starts. A cancelled task gets onCancelled
			// instead of this method, so it does not print.
			if (result != null)
				Toast.makeText(context, "Download error: "+result, Toast.LENGTH_LONG).show();
			else
				printPDFFile();
		}

		@Override
		protected String doInBackground(String... params) {
			InputStream input = null;
			OutputStream output = null;
			HttpURLConnection connection = null;
			try {
				// The URI constructor that takes separate parts percent-encodes characters that
				// are not allowed, so the space in the path becomes %20.
				URL url = new URL(ClientConfig.FILES_HOSTNAME + "PDFFILES/DigitalCatalogue/Sample Store/sd.pdf");
				URI uru = new URI(
						url.getProtocol(),
						url.getUserInfo(),
						url.getHost(),
						url.getPort(),
						url.getPath(),
						url.getQuery(),
						url.getRef());
				// An encoded backslash-n sequence is turned into %0A, and a double-encoded %250A
				// is collapsed to %0A.
				String correctEncodedURL = uru.toASCIIString().replaceAll("%5Cn", "%0A");
				url = new URL(correctEncodedURL.replaceAll("%250A", "%0A"));
				connection = (HttpURLConnection) url.openConnection();
				connection.connect();

				// expect HTTP 200 OK, so we don't mistakenly save error report
				// instead of the file
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return "Server returned HTTP " + connection.getResponseCode()
							+ " " + connection.getResponseMessage();
				}

				// this will be useful to display download percentage
				// might be -1: server did not report the length
				int fileLength = connection.getContentLength();

				// download the file
				input = connection.getInputStream();
				// The file name is set before writing so printPDFFile later opens the same file.
				AppProperty.fileCreatedtoPrint = "Print.pdf";
				new java.io.File(Environment.getExternalStorageDirectory()+"/CatalogApp/"+ClientConfig.folderName).mkdirs();
				output = new FileOutputStream(Environment.getExternalStorageDirectory()+"/CatalogApp/"+ClientConfig.folderName+"/"+AppProperty.fileCreatedtoPrint);

				byte data[] = new byte[4096];
				long total = 0;
				int count;
				while ((count = input.read(data)) != -1) {
					// allow canceling with back button
					if (isCancelled()) {
						input.close();
						return null;
					}
					total += count;
					// publishing the progress....
					if (fileLength > 0) // only if total length is known
						publishProgress((int) (total * 100 / fileLength));
					output.write(data, 0, count);
				}
			} catch (Exception e) {
				return e.toString();
			} finally {
				// Streams are closed output first, errors while closing are ignored, and the
				// connection is always disconnected.
				try {
					if (output != null)
						output.close();
					if (input != null)
						input.close();
				} catch (IOException ioe) {
				}

				if (connection != null)
					connection.disconnect();
			}
			return null;
		}
	}

	/**
	 * Dialog that shows a product's name, description, image and a table of its quote lines. It is
	 * built from the static prodName, prodDesc, bitmap and selectedItemQuoteDetails. Saving reads
	 * every quantity field and passes the values to CommonUtils.inputQueryCartModify, then
	 * refreshes the main list.
	 */
	public static class ShowProdFragment extends DialogFragment {
		ViewGroup root;
		public static ShowProdFragment newInstance(String title) {
			ShowProdFragment fragment = new ShowProdFragment();
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			fragment.setArguments(bundle);

			return fragment;
		}
		/**
		 * Needs root from onCreateDialog and a non-empty selectedItemQuoteDetails. Column
		 * visibility follows the first item's available colour, price and size; then each line
		 * adds its quantity to totQty and one entry to each parallel list.
		 */
		public void addView() {
			TextView sizeTxt = (TextView) root.findViewById(R.id.prodSize);
			TextView colorTxt =  (TextView) root.findViewById(R.id.prodColor);
			TextView priceTxt = (TextView) root.findViewById(R.id.prodPrice);
			boolean color= true, price = true, size = true;
			if(selectedItemQuoteDetails.get(0).getAvlColor().equals("")) { colorTxt.setVisibility(View.GONE); color= false; }
			if(selectedItemQuoteDetails.get(0).getAvlPrice().equals("")) { priceTxt.setVisibility(View.GONE); price= false; }
			if(selectedItemQuoteDetails.get(0).getAvlSize().equals("")) { sizeTxt.setVisibility(View.GONE); size= false; }
			for ( int i=0;i<selectedItemQuoteDetails.size();i++) {
				// totQty is static and is reset in onCreateDialog before this task starts. The
				// total field is filled again after this loop runs.
				totQty = totQty + selectedItemQuoteDetails.get(i).getQuantity();
				// Value and unit are joined without a space and trimmed.
				sizeArr.add(String.format("%s%s",selectedItemQuoteDetails.get(i).getSizeUnitValue(),selectedItemQuoteDetails.get(i).getSizeUnit()).trim());
				colorArr.add(selectedItemQuoteDetails.get(i).getColor());
				price1Arr.add(String.format("%s", Util.format(selectedItemQuoteDetails.get(i).getPrice1())));
				qtyArr.add(String.format("%s", selectedItemQuoteDetails.get(i).getQuantity()));
				pdIdArr.add(String.format("%d", selectedItemQuoteDetails.get(i).getPdId()));
			}
			linearLayout.addView(tableLayout(sizeArr,colorArr,price1Arr,qtyArr,pdIdArr,color,price,size));
			linearLayout.requestLayout();
			scroll.addView(linearLayout);
			scroll.requestLayout();
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			EditText prodname;
			EditText prodmno;
			TextInputLayout namecontainer;
			TextInputLayout mnocontainer;
			EditText totqty;
			Button cancel;
			Button save;

			Context context = getActivity();
			// Inflated with no parent, because the view becomes the AlertDialog's content.
			root = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.productdialogfragment, null);

			prodname = (EditText) root.findViewById(R.id.prodname);
			prodmno = (EditText) root.findViewById(R.id.prodmno);
			namecontainer = (TextInputLayout) root.findViewById(R.id.floatprodname);
			mnocontainer = (TextInputLayout) root.findViewById(R.id.floatprodmno);
			totqty = (EditText) root.findViewById(R.id.prodTotalQty);
			cancel = (Button) root.findViewById(R.id.Cancel);
			save = (Button) root.findViewById(R.id.submit);
			// Reset before the loader task runs so addView sums from zero.
			totQty = 0.0;
			editProdImg = (ImageView) root.findViewById(R.id.editImg);
			scroll = (LinearLayout) root.findViewById(R.id.sizeList);

			try {
				Typeface font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
				ViewGroup group = (ViewGroup)root.findViewById(R.id.mylayout);
				wsObj.setFont(group,font);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// AsyncTask.execute runs onPreExecute at once on this thread, so the lists and
				// editTextList are cleared before the rest of this method. addView runs later, in
				// onPostExecute.
				new AsyncTaskRunner().execute(this);
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});

				save.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						progressDialog = ProgressDialog.show(getActivity(),
								"Loading", "Please Wait...", true, false);
						progressDialog.setCancelable(false);
						try {
							ArrayList<Integer> pidArrTemp = new ArrayList<Integer>();
							ArrayList<Double> qtyArrTemp = new ArrayList<Double>();

							// Quantity fields are read only when direct entry mode is off; in
							// direct entry mode, saving only refreshes and closes.
							if(!ClientConfig.quoteDetailsDirectEntry) {
								for (EditText obj : editTextList) {
									// Each tag holds a pdId and empty text counts as 0. For
									// example, fields tagged 12 and 13 holding "3" and "" give
									// pids [12, 13] and quantities [3.0, 0.0].
									pidArrTemp.add(Integer.parseInt(obj.getTag().toString()));
									if (!obj.getText().toString().equals(""))
										qtyArrTemp.add(Double.parseDouble(obj.getText().toString()));
									else
										qtyArrTemp.add(0.000);
								}
								CommonUtils.inputQueryCartModify(selectedProductId, pidArrTemp, qtyArrTemp);
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						// Refreshes the activity's list through the static adapter before closing.
						adapter.notifyDataSetChanged();
						if( progressDialog != null && progressDialog.isShowing() )
							progressDialog.dismiss();
						dismiss();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			editProdImg.setImageBitmap(bitmap);
			try {
				Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
				prodname.setTypeface(tf);
				prodmno.setTypeface(tf);
				totqty.setTypeface(tf);

			} catch (Exception e) {
				e.printStackTrace();
			}
			// prodName and prodDesc must be non-null, since equals is called on them just below.
			prodname.setText(String.format("%s",prodName));
			prodmno.setText(String.format("%s",prodDesc));
			if(prodName.equals("")){ prodname.setVisibility(View.GONE); namecontainer.setVisibility(View.GONE); }
			else { prodname.setVisibility(View.VISIBLE); namecontainer.setVisibility(View.VISIBLE); }
			if(prodDesc.equals("")){ prodmno.setVisibility(View.GONE); mnocontainer.setVisibility(View.GONE); }
			else { prodname.setVisibility(View.VISIBLE); namecontainer.setVisibility(View.VISIBLE); }
			// Shows 0.0 at first, since totQty was just reset; onPostExecute writes the real total
			// after addView.
			totqty.setText(String.format("%s",totQty));

			return new AlertDialog.Builder(getActivity()).setView(root)
					.create();
		}

		/**
		 * Does nothing in the background; it defers addView until after onCreateDialog has
		 * returned, while a progress dialog is shown.
		 */
		private class AsyncTaskRunner extends AsyncTask<ShowProdFragment, Void, Boolean> {

			/**
			 * This field belongs to the task and hides the outer static progressDialog inside this
			 * class.
			 */
			ProgressDialog progressDialog;

			@Override
			protected Boolean doInBackground(ShowProdFragment... params) {
				return true;
			}
			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				// addView runs here on the UI thread, since it adds views to scroll and
				// linearLayout.
				addView();
				((EditText) root.findViewById(R.id.prodTotalQty)).setText(String.format("%s",totQty));
				if (result)
					progressDialog.dismiss();
				else
					progressDialog.dismiss();
			}

			@Override
			protected void onPreExecute() {
				// Uses the static mContext, the activity set in onCreate, as the dialog's context.
				progressDialog = ProgressDialog.show(mContext, "Loading",
						"Please Wait...", true, false);
				progressDialog.setCancelable(false);
				sizeArr.clear();
				colorArr.clear();
				price1Arr.clear();
				qtyArr.clear();
				pdIdArr.clear();
				editTextList.clear();
				// A new container for each load, so a reopened dialog does not reuse old rows.
				linearLayout = new LinearLayout(UILApplication.getAppContext());
				linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
				linearLayout.setOrientation(LinearLayout.VERTICAL);
			}
		}

	}

	/**
	 * Save takes the order's SoapObject at selectedData from DatabaseHelper.orderList and builds
	 * quote XML with the adapter's updated details. It stores that XML under the current PO
	 * number, then finishes. If the XML is null or empty, nothing is stored and the screen stays
	 * open.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.save_order:
				SoapObject orderToUpdate = DatabaseHelper.orderList.get(selectedData);
				ModifyOrders modifyOrderObj = new ModifyOrders();
				String quoteXml = modifyOrderObj.createQuoteRequestMain(orderToUpdate, 1, adapter.getUpdatedDetails());
				if (quoteXml != null && !quoteXml.equalsIgnoreCase("")) {
					dbHelper.UpdateOrderData(quoteXml.toString(), String.valueOf(AppProperty.selPONumber), "");
					wsObj.displayMessage(textView_amount, "Order Saved Successfully", 0);
					finish();
				}
				break;
		}
	}

	/**
	 * Strips at most one kind of symbol, checked in this order: Rs, USD, then the code sign. The
	 * Rs text goes through replaceAll, so it is treated as a regex; the others are replaced
	 * literally.
	 */
	private String removeCurrencySymbol(String amtStr){
		String Rs = getString(R.string.Rs);
		String USD = getString(R.string.USD);
		String codes = getString(R.string.code_sign);

		if(amtStr.contains(Rs)) {
			return amtStr.replaceAll(Rs,"");
		}
		if(amtStr.contains(USD)) {
			return amtStr.replace(USD,"");
		}
		return amtStr.contains(codes) ? amtStr.replace(codes,"") : amtStr;
	}
	/**
	 * Open database connections for CacheHelper class
	 */
	public void openDB() {
		dbHelper = new DatabaseHelper(UILApplication.getAppContext());
	}

	/**
	 * Fills the bottom-sheet totals from the quote and from taxTotal. Net is subtotal − discount +
	 * taxTotal, plus shipping when delivery charges apply. For example, subtotal 1000, discount
	 * 50, tax 180 and shipping 40 give 1170. With GST deduction on, the subtotal becomes 1000 −
	 * 180 = 820 and the net is 820 − 50 + 180 + 40 = 990.
	 */
	public void updateCalculationGST() {
		try {
			if(AppProperty.selectedQuoteDetails.getTotalAmt1() == 0){
				amt_lyt.setVisibility(View.GONE);
				sub_total_lyt.setVisibility(View.GONE);
			}
			else{
				amt_lyt.setVisibility(View.VISIBLE);
				sub_total_lyt.setVisibility(View.VISIBLE);
			}
			// This subtotal text is overwritten further down with the value parsed back from the
			// amount field.
			textView_subtotal_amount.setText(mCurrency + AppProperty.selectedQuoteDetails.getTotalAmt1());
			textView_amount.setText(mCurrency + Util.format(Double.parseDouble(String.valueOf(AppProperty.selectedQuoteDetails.getTotalAmt1()))));
			textView_total_quantity.setText("" + AppProperty.selectedQuoteDetails.getTotalQty());
			if(AppProperty.selectedQuoteDetails.getRequestorGSTNo() != null && !AppProperty.selectedQuoteDetails.getRequestorGSTNo().trim().isEmpty()){
				gstinLyt.setVisibility(View.VISIBLE);
				textView_gstin.setText("" + AppProperty.selectedQuoteDetails.getRequestorGSTNo());
			}
			if(AppProperty.selectedQuoteDetails.getRequestorComment() != null && !AppProperty.selectedQuoteDetails.getRequestorComment().trim().isEmpty()){
				commentLyt.setVisibility(View.VISIBLE);
				textView_comments.setText(""+AppProperty.selectedQuoteDetails.getRequestorComment());
			}
			if(AppProperty.selectedQuoteDetails.getDispatchThrough() != null && !AppProperty.selectedQuoteDetails.getDispatchThrough().trim().isEmpty()){
				mCourierLyt.setVisibility(View.VISIBLE);
				textview_courier.setText(""+AppProperty.selectedQuoteDetails.getDispatchThrough());
			}
			if(ClientConfig.calculateDeliveryCharge){
				shipping_amount_lyt.setVisibility(View.VISIBLE);
				try {
					// Shipping shown is additional charges plus delivery charges.
					textView_shipping_amount.setText(mCurrency + Util.format((Double.parseDouble(AppProperty.selectedQuoteDetails.getAdditionalCharges()) + Double.parseDouble(AppProperty.selectedQuoteDetails.getDeliveryCharges()))));
				}catch (NumberFormatException nfe){
					textView_shipping_amount.setText("" + mCurrency+AppProperty.selectedQuoteDetails.getAdditionalCharges()+Double.parseDouble(AppProperty.selectedQuoteDetails.getDeliveryCharges()));
					nfe.printStackTrace();
				}
			}
			else
				shipping_amount_lyt.setVisibility(View.GONE);


			double totalAmt = 0.0;
			try{
				// The amount is read back from the label after the currency symbol is removed; an
				// empty result leaves totalAmt at 0.
				if( !Util.removeCurrencySymbol(textView_amount.getText().toString()).equals("")) {
					String totalAmt1str = Util.removeCurrencySymbol(textView_amount.getText().toString());
					totalAmt = Double.parseDouble(totalAmt1str);
				}
			}catch (NumberFormatException e){
				e.printStackTrace();
			}
			// A discount of "0", "0.0" or "0.00" hides the promo row; any other value is formatted
			// when numeric and shown raw otherwise.
			if(AppProperty.selectedQuoteDetails.getPromoDiscount().equals("0") || AppProperty.selectedQuoteDetails.getPromoDiscount().equals("0.0") || AppProperty.selectedQuoteDetails.getPromoDiscount().equals("0.00")) {
				promo_amount_lyt.setVisibility(View.GONE);
			}
			else {
				try {
					textView_discount_amount.setText(mCurrency + Util.format(Double.parseDouble("" + AppProperty.selectedQuoteDetails.getPromoDiscount())));
				}catch (Exception e){
					textView_discount_amount.setText(mCurrency + AppProperty.selectedQuoteDetails.getPromoDiscount());
					e.printStackTrace();
				}
				promo_amount_lyt.setVisibility(View.VISIBLE);
			}

			textView_subtotal_amount.setText(mCurrency + Util.format(totalAmt));
			// When GST is included in prices, taxTotal is taken off both the subtotal and the
			// amount, then added back in the net below.
			if (AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER) {
				totalAmt = totalAmt - taxTotal;
				double amt = Double.parseDouble(Util.removeCurrencySymbol(textView_amount.getText().toString()));
				textView_subtotal_amount.setText(mCurrency + Util.format(totalAmt));
				textView_amount.setText(mCurrency + Util.format(amt - taxTotal));
			}
			double total = totalAmt - Double.parseDouble(Util.removeCurrencySymbol(textView_discount_amount.getText().toString())) + taxTotal;
			// Shipping is added only when delivery charges are enabled; wrapping the sum in a
			// string and parsing it returns the same value.
			double newTotalAmt = Double.parseDouble(""+ ((ClientConfig.calculateDeliveryCharge) ? total + Double.parseDouble(Util.removeCurrencySymbol(textView_shipping_amount.getText().toString())) :total));

			// The net total row is hidden only when the result is exactly 0.
			if (newTotalAmt == 0) {
				net_total_lyt.setVisibility(View.GONE);
			} else {
				net_total_lyt.setVisibility(View.VISIBLE);
			}
			textView_nettotal_amount.setText(mCurrency + Util.format(newTotalAmt));

		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
	}

	/**
	 * Sends the new delivery time in epoch milliseconds through wsObj.rescheduleQuote in the
	 * background. A result containing "true" means success. One containing "false" but not "other"
	 * shows its third pipe-separated field, so "false|code|text" shows "text". Anything else, or
	 * null, shows a generic error.
	 */
	public class ReScheduleOrder extends AsyncTask<Long, Void, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// Reuses the shared progress dialog when one is already showing; otherwise it
				// creates a new one on this activity.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.setMessage("Please Wait...");
					progressDialog.setTitle("Updating Order");
				} else {
					progressDialog = ProgressDialog.show(OfflineInputQueryCart.this,
							"Updating Order", "Please Wait...", true, false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(Long... args) {
			return wsObj.rescheduleQuote(args[0]);
		}

		public void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// The socket-exception flag is checked before the result, so a network failure
				// shows its own error whatever text came back.
				if (AppProperty.socketException) {
					CommonUtils.showSockerError(1, recyclerView);
				} else {
					if (result != null) {
						if (result.contains("true"))
							wsObj.displayMessage(recyclerView, "Order Scheduled Successfully!", 1);
						else if (result.contains("false") && (!result.contains("other"))) {
							try {
								String[] splited = result.split("\\|");
								wsObj.displayMessage(recyclerView, splited[2], 1);
							} catch (Exception e) {
								wsObj.displayMessage(recyclerView, "Error!!", 1);
							}
						} else {
							wsObj.displayMessage(recyclerView, "Error!!", 1);
						}
					} else {
						wsObj.displayMessage(recyclerView, "Error!!", 1);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Dismisses the shared dialog created or reused in onPreExecute.
			progressDialog.dismiss();
		}
	}

	/**
	 * Does no work in the background and returns 1, so onPostExecute prints the file named by
	 * AppProperty.fileCreatedtoPrint; a result of 0 or less would show a failure toast.
	 */
	public class createDocument extends AsyncTask<Void, Void,Integer> {
		/**
		 * Belongs to this task and hides the activity's static progressDialog.
		 */
		public ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				progressDialog = ProgressDialog.show(OfflineInputQueryCart.this,
						"Creating Document for Printing\n","\nPlease Wait... ", true, false);
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}

		@Override
		protected Integer doInBackground(Void... voids) {
			int fileCreated = 1;
			return fileCreated;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			try {

				if (result > 0) {
					printPDFFile();
				} else {
					Toast.makeText(OfflineInputQueryCart.this, "Failed to create Document", Toast.LENGTH_LONG).show();
				}
				progressDialog.dismiss();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Permission results from BaseActivity get no handling here, whatever the request code.
	 */
	@Override
	protected void grandPermission(int requestCode, boolean permitted) {

	}

}
