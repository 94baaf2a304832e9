/*
 * Shows the products whose ids arrive in the launching intent in a one-column list, where the user
 * can add, raise, lower or remove their cart quantities before going back to the caller.
 * LoadProducts clears the shared product list, fetches the products in the background and then
 * builds the adapter. Item clicks go through addToCartSingleSize, addToCartMultipleSize or the
 * order details dialog into addtoCart, which hands the cart write to CommonUtils. These paths pass
 * data through fields such as selectedPos, selectedProductId, selectedSellerId, isSet, setOf,
 * replaceQty, addAll and mSalePrice, so the caller must set them before addtoCart runs. Removal
 * deletes the entry from the ordered cart, the cart fragment's list and the local database, and
 * countData refreshes the totals in the footer.
 */
package com.pellaro.digitalcatalogue.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.OrderformImagesAdapter;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.OrderDetailsDialog;
import com.pellaro.digitalcatalogue.fragment.BottomSheetFragment;
import com.pellaro.digitalcatalogue.fragment.MyItemRecyclerViewAdapter;
import com.pellaro.digitalcatalogue.fragment.ProductViewPagerFragment;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.listner.ClickListener;
import com.pellaro.listner.OrderDetailsLister;
import com.pellaro.listner.RecyclerListner;
import com.pellaro.listner.RecyclerTouchListener;
import com.milalor.util.AdditionalDetails;
import com.milalor.util.CommonUtils;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;

/**
 * Reads and writes the shared lists in Constants, AppProperty and QueryCartFragment directly, so
 * every change made here is visible to other screens that use them.
 */
public class BuyNowSelectedProductsActivity extends BaseActivity {
	private Context mContext;
	private RecyclerView mProductRv;

	public static int scrollPos;

	private GridLayoutManager mProductLayoutManager;
	private MyItemRecyclerViewAdapter mItemProductAdapter;
	/**
	 * Id of the product the current cart operation works on. Each click path sets it before
	 * addtoCart or removeItem reads it.
	 */
	private Integer selectedProductId = 0;
	private int selectedPos = 0;
	private int selectedSellerId = 0;
	/**
	 * True when the product has no size entries in Constants.productData, or just one. addtoCart
	 * then adds directly instead of opening a size selector. The field is static, so it is shared
	 * across instances and with the nested dialog class.
	 */
	static boolean addAll;

	/**
	 * True when the product already has an entry in AppProperty.orderedCart. It is passed to the
	 * CommonUtils cart helpers as their replace flag, and the confirmation dialog forces it to
	 * true.
	 */
	static boolean replaceQty;
	/**
	 * isSet is true for the sale types "1", "All" or "Set" (case ignored). setOf is the number of
	 * size entries the product has in Constants.productData, and it defaults to 1.
	 */
	boolean isSet = false;
	int setOf = 1;
	private ProgressBar mLoader;
	/**
	 * Price passed to CommonUtils.addDirect. getPriceSlab or the order dialog fills it, and it is
	 * reset to "0" after each add or removal.
	 */
	private String mSalePrice = "0";
	private Toolbar mToolbar;
	private boolean MULTILISTMODE = false;
	@BindView(R.id.badge_cart)
	public BadgeView badgeCart;
	@BindView(R.id.total_quantity_Tv)
	public TextView mTVTotalCount;
	@BindView(R.id.total_amount_tv)
	public TextView mTVTotalAmount;
	@BindView(R.id.tv_deliveryCharge)
	public TextView mTVDeliveryCharge;
	public DatabaseHelper dbHelper;
	private WebServices wsObj = new WebServices();
	/**
	 * Image adapter and product id saved from the order dialog when album selection is started, so
	 * they outlive that callback.
	 */
	private OrderformImagesAdapter mOrderformImagesAdapter;
	private int mSelectedPdId = 0;

	/**
	 * When set, addtoCart raises a quantity below the minimum up to the minimum instead of
	 * rejecting it. Only the add_product_btn click sets it.
	 */
	private boolean isFromAdd = false;
	private ArrayList<String> mImagesList;
	private Product mProduct;

	private static BuyNowSelectedProductsActivity mBuyNowSelectedProductsActivity;
	@BindView(R.id.deliveryChargeLyt)
	public LinearLayout deliveryLyt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_now_selected_products);
		ButterKnife.bind(this);
		init();
	}

	/**
	 * Binds the views, tints the loader with the app theme colour and starts loading. The
	 * product_id string extra goes to LoadProducts unchanged; with no connection, only a message
	 * is shown.
	 */
	private void init() {
		mContext = this;
		dbHelper = new DatabaseHelper(mContext);
		mToolbar = findViewById(R.id.toolbar);
		mProductRv = findViewById(R.id.product_rv);

		// Must run before getSupportActionBar below, so that the title and up button apply to this
		// toolbar.
		setSupportActionBar(mToolbar);

		mLoader = this.findViewById(R.id.loadmoreindicator);
		mLoader.getIndeterminateDrawable().setColorFilter(
				ContextCompat.getColor(mContext, R.color.app_theme),
				PorterDuff.Mode.SRC_IN);
		mLoader.setVisibility(View.VISIBLE);
		 if (wsObj.isOnline()) {
			 new LoadProducts().execute(getIntent().getStringExtra("product_id"));
		}else {
			 wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
		 }

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Add To Cart");
	}

	/**
	 * Both the cart layout and its icon lead here. With at least one item in
	 * AppProperty.orderedCart, the screen closes with RESULT_OK. Otherwise a message is shown and
	 * the screen stays open.
	 */
	@OnClick({R.id.quotation_cart_lyt,R.id.quotation_cart})
	public void onCartClicked(View theViewThatIsClicked) {
		if (AppProperty.orderedCart.size() > 0) {
			setResult(RESULT_OK);
			finish();
		} else {
			wsObj.displayMessage(mProductRv, "No Items added to Cart", 1);
		}
	}

	/**
	 * Called only after LoadProducts found products. Stores 1 under the grid layout preference and
	 * uses a grid with one column. The touch listener's callbacks are empty; clicks are handled by
	 * the adapter's RecyclerListner.
	 */
	private void setUpAdapter() {
		PreferenceManager.setIntPreference(UILApplication.getAppContext(), "ImageGridDefaultLayoutt", 1);
		mProductLayoutManager = new GridLayoutManager(this, 1);
		mProductRv.setLayoutManager(mProductLayoutManager);

		mProductRv.addOnItemTouchListener(new RecyclerTouchListener(
				mContext, mProductRv, new ClickListener() {
			@Override
			public void onClick(View view, final int position) {
			}

			@Override
			public void onLongClick(View view, int position) {
			}
		}));

		// Dispatches on the id of the clicked child view. Every branch looks up
		// Constants.productsToDisplay by adapter position, so that list must match what the
		// adapter shows.
		mItemProductAdapter = new MyItemRecyclerViewAdapter(Constants.productsToDisplay, new RecyclerListner() {
			@Override
			public void OnClickItem(View v, int position) {
				final Product clickProduct = Constants.productsToDisplay.get(position);
				selectedProductId = clickProduct.getProductId();
				// Recomputed on each click, because each product may have a different number of
				// size entries.
				addAll = Constants.productData.get(selectedProductId) == null || Constants.productData.get(selectedProductId).size() <= 1;
				selectedSellerId = clickProduct.getSeller();
				Animation inAnimation = AnimationUtils.loadAnimation(mContext,
						R.anim.slide_in_top);
				Animation outAnimation = AnimationUtils.loadAnimation(mContext,
						R.anim.slide_out_bottom);

				if (v != null) {
					if (!MULTILISTMODE) {
						EditText mEdtQty = null;
						TextSwitcher mWather = null;
						switch (v.getId()) {
							// Add button: sets isFromAdd so that a quantity below the minimum is
							// raised to it, then raises the quantity by one step through
							// addToCartSingleSize.
							case R.id.add_product_btn:
								isFromAdd = true;
								mEdtQty = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
								mWather = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);
								mWather.setInAnimation(inAnimation);
								mWather.setOutAnimation(outAnimation);
								addToCartSingleSize(position, mEdtQty, mWather);
								mItemProductAdapter.notifyItemChanged(position);
								break;
							case R.id.add:
								// Only an ImageView with this id changes the quantity, but the row
								// is redrawn either way.
								if (v instanceof ImageView) {
									mEdtQty = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
									mWather = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);
									mWather.setInAnimation(inAnimation);
									mWather.setOutAnimation(outAnimation);
									addToCartSingleSize(position, mEdtQty, mWather);
								}
								mItemProductAdapter.notifyItemChanged(position);
								break;
							// Goes through the size selector path with a starting quantity of
							// zero.
							case R.id.addMulti:
								addToCartMultipleSize(position);
								mItemProductAdapter.notifyItemChanged(position);
								break;
							case R.id.btnChangeSeller:
								showSellerSelection(position, null, null);
								break;
							// Tapping the quantity field or its switcher opens the order details
							// dialog, where an exact quantity can be typed.
							case R.id.edtQty:
							case R.id.quantityTextSwitcher:
								mEdtQty = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
								mWather = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);
								mWather.setInAnimation(inAnimation);
								mWather.setOutAnimation(outAnimation);
								showQuantityDialog(mEdtQty, position, mWather, false);
								break;
							// Minus: uses the reversed slide animations so the number moves the
							// other way.
							case R.id.sub:
								mEdtQty = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
								mWather = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);

								Animation inAnim = AnimationUtils.loadAnimation(mContext,
										R.anim.slide_in_bottom);
								Animation outAnim = AnimationUtils.loadAnimation(mContext,
										R.anim.slide_out_top);
								mWather.setInAnimation(inAnim);
								mWather.setOutAnimation(outAnim);
								// Empty text is treated as zero so that parseDouble gets a number.
								if (mEdtQty.getText().toString().equals("")) {
									mEdtQty.setText("0");
									mWather.setText("0");
								}

								double qty = Double.parseDouble(mEdtQty.getText().toString());
								// Step size: a multiplexer of 0 or 1 gives a step of 1, and any
								// other multiplexer is the step itself. For example, multiplexer 6
								// on quantity 12 gives 6.
								int deductQty = (Constants.productsToDisplay.get(selectedPos).getMultiplexer() == 1 || Constants.productsToDisplay.get(selectedPos).getMultiplexer() == 0) ? 1 : (int) Constants.productsToDisplay.get(selectedPos).getMultiplexer();
								double finalQty = qty - deductQty;

								//Check If Out of Stock Qty is Taken or Not
								if (ClientConfig.enablestockModuleLogin && addAll && Constants.productData.get(selectedProductId) != null && (finalQty > (Constants.productData.get(selectedProductId).get(0).getAvailableStock())) && !Constants.productsToDisplay.get(position).isOutOfStockTakeOrder()) {
									// Blocks the decrease only when all of these hold: stock
									// tracking is on, the product is single-size, stock data
									// exists, the result exceeds the first entry's available
									// stock, and out-of-stock orders are not allowed.
									Toast.makeText(UILApplication.getAppContext(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
									return;
								}

								// Reaching zero removes the product from the ordered cart,
								// CartManager, the cart fragment list, the POS list when that
								// feature is on, and the database. A result below zero matches
								// neither branch and changes nothing.
								if (finalQty == 0) {
									mEdtQty.setText(String.format("%s", finalQty));
									mWather.setText(String.format("%s", finalQty));

									if (AppProperty.orderedCart.get(selectedProductId) != null) {
										// The index i found in QueryCartFragment.itemData is also
										// used on AppProperty.nextaurantCartData, so the two lists
										// must keep their items in the same order.
										for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
											if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
												AppProperty.orderedCart.remove(selectedProductId);
												CartManager.getInstance().removeOrderedCartListById(selectedProductId);

												QueryCartFragment.itemData.remove(i);
												if (Util.hasFeatureShow(getString(R.string.is_pos))) {
													AppProperty.nextaurantCartData.remove(i);
												}
												resetProductQty();
												removeFromDB(selectedProductId);
												badgeCart.setText(String.format("%s", AppProperty.orderedCart.size()));
												countData();
												mItemProductAdapter.notifyItemChanged(position);
												mSalePrice = "0";
												wsObj.displayMessage(null, "Item Removed", 2);
												break;
											}
										}
									}
								} else if (finalQty > 0) {
									// If the lowered quantity falls below the product's minimum,
									// the existing cart entry is removed first. addtoCart then
									// applies its own minimum rule to the new amount.
									if (finalQty < (Constants.productsToDisplay.get(position).getMinQuantity())) {
										removeItem();
									}
									mEdtQty.setText(String.format("%s", finalQty));
									mWather.setText(String.format("%s", finalQty));

									// Prepares the shared fields that addtoCart reads: the
									// position, the replace flag when the product is already in
									// the cart, the set flag from the sale type, and setOf from
									// the size count.
									setOf = 1;
									selectedPos = position;
									replaceQty = AppProperty.orderedCart.get(selectedProductId) != null;
									isSet = (clickProduct.getSaleType().equalsIgnoreCase("1")) || (clickProduct.getSaleType().equalsIgnoreCase("All")) ||
											(clickProduct.getSaleType().equalsIgnoreCase("Set"));
									if (Constants.productData.get(selectedProductId) != null) {
										setOf = (Constants.productData.get(selectedProductId).size());
									}
									// The price slab is computed from the displayed text, which
									// after the String.format above reads like "11.0".
									getPriceSlab(position, mEdtQty.getText().toString().trim());
									mItemProductAdapter.notifyItemChanged(position);
									addtoCart(finalQty);
								}

								break;
						}
					}
				}
			}
		});

		mProductRv.setAdapter(mItemProductAdapter);
		mProductRv.setHasFixedSize(true);
		mItemProductAdapter.removeSelection();

	}
	/**
	 * Opens the bottom sheet with the row position and "product" as its origin. It is shown on
	 * MainActivity.mainActivity's fragment manager, so that activity must exist.
	 */
	public void showSellerSelection(int position, BaseAdapter mBrandAdapter,
									BaseAdapter categoryAdapter) {
		BottomSheetFragment fragment = new BottomSheetFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putString("from", "product");
		fragment.setArguments(bundle);

		fragment.show(MainActivity.mainActivity.getSupportFragmentManager(), fragment.getTag());
	}



	/**
	 * Opens the order details dialog for the product at mPosition. The dialog is prefilled with
	 * cart images when the product has exactly one ProductData entry and CartManager holds images
	 * for it.
	 */
	private void showQuantityDialog(final EditText mText, final int mPosition, final TextSwitcher mWather, boolean isFrom) {
		mProduct = Constants.productsToDisplay.get(mPosition);
		mImagesList = new ArrayList<>();
		if (mProduct.getProductDataList() != null && mProduct.getProductDataList().size() ==1 && CartManager.getInstance().getCartImagesList(((ProductData) mProduct.getProductDataList().get(0)).getId()) != null) {
			mImagesList.addAll(CartManager.getInstance().getCartImagesList(((ProductData) mProduct.getProductDataList().get(0)).getId()));
		}

		new OrderDetailsDialog().makeDialog(this, mProduct, String.valueOf(AppProperty.buyerUserID), AppProperty.buyerPriceType,true,isFrom, new OrderDetailsLister() {
			@Override
			public void addToCart(CartParams cartParams) {
				// The dialog returns the full quantity, but addToCartSingleSize adds one step to
				// whatever the field holds, so one step is taken off first. Quantity 10 with
				// multiplexer 4 writes 6, which the add brings back to 10. With multiplexer 0 or
				// 1, 10 becomes 9 and then 10 again.
				int minqty = mProduct.getMultiplexer() > 1 ? mProduct.getMultiplexer() : 1;
				mText.setText(String.valueOf((cartParams.getQuantity() - minqty)));
				mText.setSelection(mText.getText().length());
				mWather.setText(String.valueOf(cartParams.getQuantity() - minqty));
				// The food type, remarks and size chosen in the dialog are stored on the product
				// and written back into the shared list before the add.
				mProduct.setFoodType(cartParams.getFoodType());
				mProduct.setRemarks(cartParams.getRemarks());
				mProduct.setHeightWidth(cartParams.getHeightWidth());
				Constants.productsToDisplay.set(mPosition, mProduct);
				mItemProductAdapter.notifyItemChanged(mPosition);
				// The dialog's price replaces mSalePrice only when the order form price feature is
				// on. getPriceSlab below may still replace it when price slabs are enabled.
				if (UILApplication.getAppFeatures().isShow_order_form_price()) {
					mSalePrice = cartParams.getmPrice();
				}
				getPriceSlab(mPosition, String.valueOf(cartParams.getQuantity()));

				addToCartSingleSize(mPosition, mText, mWather);
				Util.hideKeyboard(mContext);
			}

			@Override
			public void selectImage(OrderformImagesAdapter mAdapter, int productId) {
				mSelectedPdId = productId;
				mOrderformImagesAdapter = mAdapter;
				// Lets the user pick up to 15 images; the result comes back under request code
				// 2000.
				Intent intent = new Intent(mContext, AlbumSelectActivity.class);
				intent.putExtra("limit", 15);
				startActivityForResult(intent, 2000);
			}

			@Override
			public void cancel() {
			}
		});
	}

	/**
	 * Entry point the replace-quantity dialog uses to continue an add with its stored quantity.
	 */
	public void showQuantitySelectorDialog(double finalQty) {
		addtoCart(finalQty);
	}

	/**
	 * Shows the "Item Exists in Cart" alert through MainActivity.activity's fragment manager,
	 * carrying finalQty with it.
	 */
	public void showDialog(final double finalQty) {
		ProductViewPagerFragment.MyAlertDialogFragment newFragment = MyAlertDialogFragment.newInstance(
				R.string.alert, finalQty);
		newFragment.show(MainActivity.activity.getFragmentManager(), "dialog");
	}

	/**
	 * Confirmation dialog. Its positive button sets replaceQty and resumes the add with the stored
	 * quantity; Cancel does nothing.
	 */
	public static class MyAlertDialogFragment extends DialogFragment {
		/**
		 * Static, so only the quantity from the latest newInstance call is kept, for all dialogs.
		 */
		static double qty;

		/**
		 * Builds ProductViewPagerFragment's dialog class. This method only fills its title
		 * argument and the static qty.
		 */
		public static ProductViewPagerFragment.MyAlertDialogFragment newInstance(int title, final double finalQty) {
			ProductViewPagerFragment.MyAlertDialogFragment frag = new ProductViewPagerFragment.MyAlertDialogFragment();
			Bundle args = new Bundle();
			args.putInt("title", title);
			frag.setArguments(args);
			qty = finalQty;
			return frag;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			int title = getArguments().getInt("title");

			AlertDialog.Builder alertDialog;

			// Lollipop and later use the Material light dialog theme; older versions use the
			// default builder.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				alertDialog = new AlertDialog.Builder(MainActivity.activity, android.R.style.Theme_Material_Light_Dialog);
			} else {
				alertDialog = new AlertDialog.Builder(MainActivity.activity);
			}

			alertDialog.setIcon(R.drawable.c_alert)
					.setTitle(title)
					.setMessage("Item Exists in Cart")
					.setPositiveButton(R.string.replaceqty,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int whichButton) {
									// Forces the next add to replace the quantity already in the
									// cart.
									replaceQty = true;

									mBuyNowSelectedProductsActivity.showQuantitySelectorDialog(qty);
								}
							}).setNegativeButton(R.string.Cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int whichButton) {
								}
							});

			return alertDialog.create();
		}
	}

	/**
	 * Works from the shared fields the caller set. Single-size products (addAll) go straight to
	 * CommonUtils.addDirect. Multi-size products open a quantity selector, and the shirt variant
	 * is used when customQtySelector is on.
	 */
	public void addtoCart(double qty) {
		if (addAll) {
			int minQty = Constants.productsToDisplay.get(selectedPos).getMinQuantity();
			selectedProductId = Constants.productsToDisplay.get(selectedPos).getProductId();
			// Minimum rule: with minQty 5 and qty 2, the add button path adds 5, while any other
			// path rejects the add with a message.
			if (minQty > 0) {
				if (qty < minQty) {
					if (!isFromAdd) {
						wsObj.displayMessage(mProductRv,"Item not added to Cart! \nMinimum Qty Required is :" + minQty, 1);
						return;
					}
					qty = minQty;
				}
			}
			//Check If out of stock qty is taken or not
			if (ClientConfig.enablestockModuleLogin) {
				if (Constants.productsToDisplay.get(selectedPos).isOutOfStockTakeOrder() || Constants.productData.get(selectedProductId) == null || (Constants.productData.get(selectedProductId).get(0).getAvailableStock() > 0)) {
					getPriceSlab(selectedPos, String.valueOf(qty));
					CommonUtils.addDirect(qty, selectedProductId, badgeCart,
							MainActivity.activity, mTVTotalCount, mTVTotalAmount,
							mTVDeliveryCharge, replaceQty, selectedPos, isSet, setOf,
							AppProperty.selDepartment, null, selectedSellerId, mSalePrice, new CartParams(Constants.productsToDisplay.get(selectedPos).getFoodType()));
					// Reset so that a slab or dialog price does not carry over to the next
					// product.
					mSalePrice = "0";
				} else {
					Toast.makeText(mContext, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
				}
			}else{
				getPriceSlab(selectedPos, String.valueOf(qty));
				CommonUtils.addDirect(qty, selectedProductId, badgeCart,
						MainActivity.activity, mTVTotalCount, mTVTotalAmount,
						mTVDeliveryCharge, replaceQty, selectedPos, isSet, setOf,
						AppProperty.selDepartment, null, selectedSellerId, mSalePrice, new CartParams(Constants.productsToDisplay.get(selectedPos).getFoodType()));
				mSalePrice = "0";
			}
			countData();
		} else {
			if (ClientConfig.customQtySelector){
				CommonUtils.QuantitySelectorForShirts.newInstance(MainActivity.activity, "Alert",replaceQty, selectedProductId, badgeCart, selectedPos, null, mProductRv, null, mTVTotalCount, mTVTotalAmount,
						mTVDeliveryCharge, qty, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
				// countData runs right after the shirt selector opens, before any choice is made.
				// The other selector refreshes the totals from its addtoCart callback instead.
				countData();
			}else {
				CommonUtils.QuantitySelector.newInstance(MainActivity.activity, "Alert", replaceQty, selectedProductId, badgeCart, selectedPos, null, mProductRv, null, mTVTotalCount, mTVTotalAmount,
						mTVDeliveryCharge, qty, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId, new AddMultiSizeListner() {
							@Override
							public void addtoCart(Product product) {
								countData();
							}

							@Override
							public void cancelCart() {

							}
						});
			}

		}
	}

	/**
	 * Recomputes the AppProperty totals first, then copies them to the footer. The delivery charge
	 * row is shown and calculated only when calculateDeliveryCharge is on. A NumberFormatException
	 * there is printed, and the totals already written stay.
	 */
	public void countData() {
		Util.countTotalQuantityAmount();

		mTVTotalCount.setText(String.valueOf(AppProperty.total_count));
		mTVTotalAmount.setText(Util.addCurrencySymbol()+AppProperty.total_amount);
		try {
			if (ClientConfig.calculateDeliveryCharge) {
				deliveryLyt.setVisibility(View.VISIBLE);
				mTVDeliveryCharge.setVisibility(View.VISIBLE);
				CommonUtils.calculateDeliveryCharges(mTVDeliveryCharge);
			}else{
				deliveryLyt.setVisibility(View.GONE);
				mTVDeliveryCharge.setVisibility(View.GONE);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Raises the quantity by one step and hands it to addtoCart. The start value comes from edtQty
	 * when given, otherwise from the first Cart entry's total for the product in the ordered cart,
	 * otherwise 0. For example, 4 with multiplexer 0 becomes 5, and 4 with multiplexer 12 becomes
	 * 16.
	 */
	private void addToCartSingleSize(int position, EditText edtQty, TextSwitcher quantityTextSwitcher){
		Product clickProduct = Constants.productsToDisplay.get(position);
		selectedPos = position;
		selectedProductId = clickProduct.getProductId();
		selectedSellerId = clickProduct.getSeller();
		Gson gson = new Gson();
		final AdditionalDetails mAdditionalDetails = gson.fromJson(clickProduct.getAdditionalDetails(), AdditionalDetails.class);
		addAll = Constants.productData.get(selectedProductId) == null || Constants.productData.get(selectedProductId).size() <= 1;
		if (edtQty != null && edtQty.getText().toString().equals("")) {
			edtQty.setText("0");
			quantityTextSwitcher.setText("0");
		}

		// The first stock check stops the add when tracked stock is exactly zero. The second
		// check, below, stops it when the new quantity would exceed available stock.
		if (ClientConfig.enablestockModuleLogin && addAll && Constants.productData.get(selectedProductId) != null && !Constants.productsToDisplay.get(position).isOutOfStockTakeOrder() && (Constants.productData.get(selectedProductId).get(0).getAvailableStock() == 0)) {
			Toast.makeText(mContext, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
			return;
		}

		// parseDouble needs numeric text; a non-numeric field throws here.
		double qty = Double.parseDouble(edtQty != null ?
				edtQty.getText().toString()
				: (AppProperty.orderedCart.get(selectedProductId) != null ?
				String.valueOf(((Cart) AppProperty.orderedCart.get(selectedProductId).getCarts().get(0)).getCartTotQty()) :
				"0"
		));

		double finalQty = qty + ((Constants.productsToDisplay.get(selectedPos).getMultiplexer() == 1 || Constants.productsToDisplay.get(selectedPos).getMultiplexer() == 0) ? 1 : (int) Constants.productsToDisplay.get(selectedPos).getMultiplexer());

		//Check If Out of Stock Qty is Taken or Not
		if (ClientConfig.enablestockModuleLogin && addAll && Constants.productData.get(selectedProductId) != null && (finalQty > (Constants.productData.get(selectedProductId).get(0).getAvailableStock())) && !Constants.productsToDisplay.get(position).isOutOfStockTakeOrder()) {
			Toast.makeText(mContext, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
			return;
		}
		// The removal matches the minus branch of the click handler, and it also refreshes
		// MainActivity's menu when that activity exists.
		if (finalQty == 0) {
			if (edtQty != null) {
				edtQty.setText(String.format("%s", finalQty));
				quantityTextSwitcher.setText(String.format("%s", finalQty));
			}
			if (AppProperty.orderedCart.get(selectedProductId) != null) {
				for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
					if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
						AppProperty.orderedCart.remove(selectedProductId);
						CartManager.getInstance().removeOrderedCartListById(selectedProductId);

						QueryCartFragment.itemData.remove(i);
						if (Util.hasFeatureShow(getString(R.string.is_pos))) {
							AppProperty.nextaurantCartData.remove(i);
						}
						resetProductQty();
						removeFromDB(selectedProductId);

						if (MainActivity.mainActivity != null) {
							MainActivity.mainActivity.refreshMenu();
						}
						countData();
						mSalePrice = "0";
						wsObj.displayMessage(null, "Item Removed", 2);
						break;
					}
				}

			}
		} else if (finalQty > 0){
			// Below the minimum, the current cart entry is removed before addtoCart adds the new
			// quantity.
			if (finalQty < (Constants.productsToDisplay.get(position).getMinQuantity())) {
				removeItem();
			}
			// With no views given, only the cart is updated and the row is not redrawn. The text
			// reads like "5.0" because a double is formatted.
			if (edtQty != null && quantityTextSwitcher != null) {
				edtQty.setText(String.format("%s", finalQty));
				quantityTextSwitcher.setText(String.format("%s", finalQty));
				getPriceSlab(position, edtQty.getText().toString().trim());
				mItemProductAdapter.notifyItemChanged(position);
			}

			setOf = 1;
			replaceQty = AppProperty.orderedCart.get(selectedProductId) != null;
			selectedPos = position;

			isSet = (clickProduct.getSaleType().equalsIgnoreCase("1")) || (clickProduct.getSaleType().equalsIgnoreCase("All"))
					|| (clickProduct.getSaleType().equalsIgnoreCase("Set"));
			if (Constants.productData.get(selectedProductId) != null) {
				setOf = (Constants.productData.get(selectedProductId).size());
			}
			addtoCart(finalQty);
		}

		// Runs after both the removal and the add branches, so the totals are refreshed even when
		// addtoCart already did it. Stock refusals return before this line.
		countData();
	}

	/**
	 * Sets all the shared fields, then calls addtoCart with zero. For a product with several size
	 * entries addAll is false, so this opens the size selector instead of adding zero.
	 */
	private void addToCartMultipleSize(int position){
		Product clickProduct = Constants.productsToDisplay.get(position);
		selectedPos = position;
		selectedProductId = clickProduct.getProductId();
		Gson gson = new Gson();
		final AdditionalDetails mAdditionalDetails = gson.fromJson(clickProduct.getAdditionalDetails(), AdditionalDetails.class);
		addAll = Constants.productData.get(selectedProductId) == null || Constants.productData.get(selectedProductId).size() <= 1;
		replaceQty = AppProperty.orderedCart.get(selectedProductId) != null ;
		selectedPos = position;
		selectedSellerId = clickProduct.getSeller();
		isSet = (clickProduct.getSaleType().equalsIgnoreCase("1")) || (clickProduct.getSaleType().equalsIgnoreCase("All"))
				||(clickProduct.getSaleType().equalsIgnoreCase("Set")) ;
		if( Constants.productData.get(selectedProductId) !=null  ){
			setOf = (Constants.productData.get(selectedProductId).size());
		}
		addtoCart(0.0);
		countData();
	}

	/**
	 * Deletes the product's row from the local cache, passing its id as a string. Any exception is
	 * printed and ignored, so removal from memory still goes ahead.
	 */
	public void removeFromDB(int selectedProductId){
		try{
			dbHelper.deleteSingleItem("" + selectedProductId);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * With price slabs enabled, replaces mSalePrice with the price CommonUtils computes for this
	 * product and quantity. Otherwise mSalePrice keeps its value.
	 */
	private void getPriceSlab(int position, String getEdtQty) {
		if (UILApplication.getAppFeatures().isShow_price_slab()) {
			mSalePrice = "0";
			mSalePrice  = CommonUtils.calculatePriceSlabDiscount(Constants.productsToDisplay.get(position), getEdtQty, position);
		}
	}

	/**
	 * Removes selectedProductId from the ordered cart, CartManager, the cart fragment list and, at
	 * the same index, the POS list. It then resets the shown quantity and deletes the database
	 * row. Nothing happens if the product is not in the ordered cart or not found in itemData.
	 */
	public void removeItem() {
		if (AppProperty.orderedCart.get(selectedProductId) != null) {
			for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
				if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
					AppProperty.orderedCart.remove(selectedProductId);
					CartManager.getInstance().removeOrderedCartListById(selectedProductId);
					QueryCartFragment.itemData.remove(i);
					if(Util.hasFeatureShow(getString(R.string.is_pos))){
						AppProperty.nextaurantCartData.remove(i);
					}

					resetProductQty();
					removeFromDB(selectedProductId);

					badgeCart.setText(String.format("%s", AppProperty.orderedCart.size()));
					if (MainActivity.mainActivity != null) {
						MainActivity.mainActivity.refreshMenu();
					}
					countData();
					// The whole list is redrawn because the row position is not known here.
					mItemProductAdapter.notifyDataSetChanged();
					mSalePrice = "0";
					wsObj.displayMessage(null, "Item Removed", 2);

					break;
				}
			}
		}
	}

	/**
	 * Sets the stored quantity to "0" for selectedProductId in both Constants.productsnew and
	 * Constants.productsToDisplay, stopping at the first match in each.
	 */
	public void resetProductQty() {
		for (int i = 0; i < Constants.productsnew.size(); i++) {
			// Map values are taken by index from a fresh array on each pass; the match is put back
			// under selectedProductId.
			Product thisproduct = (Product) Constants.productsnew.values().toArray()[i];
			if (thisproduct.getProductId() ==selectedProductId) {
				thisproduct.setProductQty("0");
				Constants.productsnew.put(selectedProductId, thisproduct);
				break;
			}
		}

		for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
			Product thisproduct = Constants.productsToDisplay.get(i);
			if (thisproduct.getProductId() ==selectedProductId) {
				thisproduct.setProductQty("0");
				Constants.productsToDisplay.set(i, thisproduct);
				break;
			}
		}
	}

	/**
	 * Loads the products for the id string given to execute and builds the list once they arrive.
	 */
	public class LoadProducts extends AsyncTask<String, Void, String> {
		ArrayList<Product> mProductList;
		@Override
		protected void onPreExecute() {
			mLoader.setVisibility(View.VISIBLE);
			// Clears the shared display list and counter before the fetch so that products from an
			// earlier screen do not remain.
			AppProperty.currentCounter = 0;
			Constants.productsToDisplay.clear();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... productId) {
			String ids = productId[0];
			mProductList = new ArrayList<>();
			mProductList.clear();
			// onPostExecute reads the products from Constants.productsToDisplay, not from this
			// method's return value, which is always null.
			wsObj.getAllProductsByIds(ids);

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			mLoader.setVisibility(View.GONE);
			// An empty list means nothing came back: a toast is shown and no adapter is set.
			if (Constants.productsToDisplay.size() > 0) {
				mProductList.addAll(Constants.productsToDisplay);
				setUpAdapter();
			} else {
				showToast("No Product Found");
			}
			super.onPostExecute(result);
		}
	}


	/**
	 * Permission results are ignored by this screen.
	 */
	@Override
	protected void grandPermission(int requestCode, boolean isGranted) {
	}
}
