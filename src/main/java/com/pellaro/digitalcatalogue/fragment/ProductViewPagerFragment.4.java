package com.pellaro.digitalcatalogue.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.pellaro.async.DownloadTask;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.ProductInfoDialog;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SuggestionsActivity;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.CategoryTabAdapter;
import com.pellaro.digitalcatalogue.adapter.EndlessRecyclerViewScrollListener;
import com.pellaro.digitalcatalogue.adapter.SubcategoryTabAdapter;
import com.pellaro.digitalcatalogue.filter.FIlterActivity;
import com.pellaro.digitalcatalogue.slider.SliderFragment;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.CommonUtils;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import java.io.File;
import java.util.ArrayList;

public class ProductViewPagerFragment extends BaseFragment  {
private static final int REQUEST_SUGGESTION_DETAILS = 5454;
	@BindView(R.id.product_rv)
	public RecyclerView mProductRv;
	public static EndlessRecyclerViewScrollListener scrollListener;
	@BindView(R.id.tv_deliveryCharge)
	public TextView mTVDeliveryCharge;
	@BindView(R.id.subcategory_tabs)
	public RecyclerView mSubCategoryTab;
	@BindView(R.id.subcategory_lyt)
	public FrameLayout mSubCategoryLyt;
	
	@BindView(R.id.category_tabs)
	public RecyclerView mCategoryTab;
	@BindView(R.id.category_lyt)
	public FrameLayout mCategoryLyt;

	private ArrayList<FilterObject> mFilterOptionsList;
	private SubcategoryTabAdapter tabAdapter;
	private CategoryTabAdapter mCategorytabAdapter;
	private MyItemRecyclerViewAdapter mItemProductAdapter;

	@BindView(R.id.cellText)
	public EditText etNum;
	static boolean addAll;
	static boolean replaceQty;
	
	private LoadProductsWithPagination mLoadProductsWithPagination;
	public static boolean clickedClearFliter;
	private int searchTextLength;
	private Product mSelectedProduct;
    private boolean isSubCategoryTabSelected;
    private View mBottomLayout;
    private ProductInfoDialog productInfoDialog;
	private String editString;
	private final WebServices wsObj;
	private int selectedPos;
	private int selectedProductId;
	int setOf;
	boolean isSet;
	private int mStoreOption;
	private String mSalePrice;


	/**
	 * Opens a product's content: quiz-type products load a question group by the item code of
	 * their first data entry; every other type looks for a downloaded attachment under
	 * Util.FILE_PATH and downloads it when absent.
	 */
	private void openPdfViewer(Product prod) {
		mSelectedProduct = prod;
		if (prod.getType().equalsIgnoreCase("Multiple Choice Questions") || prod.getType().equalsIgnoreCase("MCQ") || prod.getType().equalsIgnoreCase("Test Your Aptitude")) {
			if (wsObj.isOnline()) {
				// Assumes the product has at least one ProductData entry; an empty list throws
				// here rather than showing "Group not found".
				if (!TextUtils.isEmpty(((ProductData) prod.getProductDataList().get(0)).getItemCode()))
					getQuestionsGroup(((ProductData) prod.getProductDataList().get(0)).getItemCode());
				else
					Util.showToastCenter("Group not found");
			} else {

				wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
			}
		} else {

			final String path = Util.FILE_PATH;
			final File file = new File(path);
			boolean isFound = false;
			if (prod.getAttachment() != null && prod.getAttachment().getFilename() != null && !prod.getAttachment().getFilename().isEmpty()) {
				if (file.exists()) {
					File[] contents = file.listFiles();
					if (contents != null && contents.length > 0) {
						for (File fileObj : contents) {
							// A downloaded attachment is stored with an "en" prefix before the
							// server filename, matched case-insensitively, so a file named
							// "report.pdf" on the server is looked for locally as "enreport.pdf".
							if (("en" + prod.getAttachment().getFilename()).equalsIgnoreCase(fileObj.getName())) {
								// Catalogue products (by category name) and PDFs for the "friends"
								// merchant open through the catalogue viewer; everything else goes
								// through the generic opener.
								if (prod.getCategory().toLowerCase().contains(getString(R.string.catalogue).toLowerCase()) || (ClientConfig.merchantPath.equalsIgnoreCase("friends") && fileObj.getName().endsWith("pdf"))) {
									Util.openFileCatalogue(fileObj.getName(), prod);
								} else {
									Util.openFile(fileObj.getName(), prod);
								}
								// Stops at the first match so only one viewer is opened even if
								// several names match ignoring case.
								isFound = true;
								break;
							}
						}
						if (!isFound) {
							if (wsObj.isOnline()) {
								ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
								// The task is built with the product kept in mSelectedProduct, so
								// the download is tied to the product chosen in this call.
								new DownloadTask(getActivity(), mProgressDialog, mSelectedProduct, ClientConfig.REST_HOSTNAME +ClientConfig.merchantPath+ "/DownloadAttachment?attachmentId=" + prod.getAttachment().getId(), prod.getAttachment().getFilename(), "attachment");

							} else {

								wsObj.displayMessage(mTVDeliveryCharge, MessageList.msgNoInternetConn, 0);
							}
						}
					} else {
						// An existing folder whose listing is null or empty is treated as
						// unusable: it is deleted and the user is told, with no download
						// attempted.
						try {
							final File dir = new File(Util.FILE_PATH);
							if (dir.exists())
								Util.deleteFolder(dir);

						} catch (final Exception e) {
							e.printStackTrace();
						}
						Util.showToast("File not created");
					}
				} else {

					try {
						// Downloads only when the folder could be created; a failed mkdirs deletes
						// any leftover folder and reports instead.
						if (file.mkdirs()) {
							if (wsObj.isOnline()) {

								ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
								new DownloadTask(getActivity(), mProgressDialog, mSelectedProduct, ClientConfig.REST_HOSTNAME +ClientConfig.merchantPath+ "/DownloadAttachment?attachmentId=" + prod.getAttachment().getId(), prod.getAttachment().getFilename(), "attachment");
							} else {
								wsObj.displayMessage(mTVDeliveryCharge, MessageList.msgNoInternetConn, 0);
							}

						} else {
							try {
								final File dir = new File(Util.FILE_PATH);
								if (dir.exists())
									Util.deleteFolder(dir);

							} catch (final Exception e) {
								e.printStackTrace();
							}
							Util.showToast("File not created");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}


				}
			} else {
				wsObj.displayMessage(null, MessageList.no_file_found, 0);
			}
		}
	}

	private void getPriceSlab(int id, String salePrice) {
		if (UILApplication.getAppFeatures().isShow_price_slab()) {
			mSalePrice = "0";
			// The "0" above is overwritten at once; mSalePrice is only changed when the price slab
			// feature is on, otherwise it keeps its earlier value.
			mSalePrice = CommonUtils.calculatePriceSlabDiscount(Constants.productsToDisplay.get(id), salePrice, id);

		}

	}

	/**
	 * Adds the product at position id with the quantity typed in etNum; empty text or exactly "0"
	 * is rejected with a shake animation.
	 */
	private void addToQuickCart(final int id) {
		Product pro = Constants.productsToDisplay.get(id);
		setOf = 1;
		if (etNum.getText() != null && !etNum.getText().toString().equals("") && !etNum.getText().toString().equals("0")) {
			replaceQty = false;
			addAll = true;
			selectedPos = id;
			// Sale types "1", "All" and "Set" (any case) mark the product as sold as a set, sized
			// by its ProductData entry count, default 1.
			isSet = pro.getSaleType().equalsIgnoreCase("1") || pro.getSaleType().equalsIgnoreCase("All") || pro.getSaleType().equalsIgnoreCase("Set");
			if (Constants.productData.get(pro.getProductId()) != null)
				setOf = Constants.productData.get(pro.getProductId()).size();
			selectedProductId = pro.getProductId();
			// A product already in the cart either is refused when quote or stock requests are on,
			// or goes through a confirmation dialog; new products go straight to the cart.
			if (AppProperty.orderedCart.get(selectedProductId) != null) {
					if (AppProperty.orderedCart.get(selectedProductId) != null) {
						if (ClientConfig.createQuoteStockRequest) {
							wsObj.displayMessage(mProductRv, "Item Already Added", Toast.LENGTH_LONG);
						} else {
							// Double.parseDouble throws on non-numeric text such as "1.2.3", since
							// only "" and "0" are filtered out above.
							showDialog(Double.parseDouble(etNum.getText().toString()));
						}
					} else {
						showQuantitySelectorDialog(Double.parseDouble(etNum.getText().toString()));
					}
			} else {
				showQuantitySelectorDialog(Double.parseDouble(etNum.getText().toString()));
			}

		} else {
			wsObj.displayMessage(mProductRv, "Invalid Quantity", Toast.LENGTH_LONG);
			YoYo.with(Techniques.Tada).duration(500).playOn(etNum);
			
		}
	}


	public void showDialog(double qty) {
		
	    MyAlertDialogFragment newFragment = MyAlertDialogFragment.newInstance(
	            R.string.alert, qty);
	    newFragment.show(MainActivity.activity.getFragmentManager(), "dialog");
	}
	
	public void showQuantitySelectorDialog(double qty) {
		ProductViewPagerFragment.this.addtoCart(qty);
	}
	
	
	/** Method to add tab */
	private void createTabIcons() {
		// Subcategory tabs are shown only when subcategories exist and the show_sub_category
		// feature is off.
		if (AppProperty.mSubCategoryList.size() > 0 && !UILApplication.getAppFeatures().isShow_sub_category()) {
            int selectedTabPos = 0;
			// With a pending notification subcategory, or no category chosen, the matching tab (or
			// the first if none match) is selected and its products reloaded; the notification id
			// is cleared so it applies once.
			if (AppProperty.notificationSubCatId > 0 || AppProperty.selCatId == 0) {
				for (int i = 0; i < AppProperty.mSubCategoryList.size(); i++) {
					if (AppProperty.notificationSubCatId == AppProperty.mSubCategoryList.get(i).getCategoryId()) {
						selectedTabPos = i;
						break;
					}
				}
				AppProperty.notificationSubCatId = 0;
				AppProperty.mSubCategoryList.get(selectedTabPos).setSelected(true);
                // The product list, page counter and scroll listener are reset before loading so
                // the new page starts from offset 0 and does not append to old results.
                Constants.productsToDisplay.clear();
                AppProperty.currentCounter = 0;
                scrollListener.resetState();
                isSubCategoryTabSelected=true;
                Util.showProgressDialog(getActivity());

				ProductViewPagerFragment.this.loadSelectedProducts(selectedTabPos);

            } else {
                // Otherwise only the previously chosen subcategory is marked selected, without
                // reloading products.
                for (int i = 0; i < AppProperty.mSubCategoryList.size(); i++) {
                    if (AppProperty.selSubCatId == AppProperty.mSubCategoryList.get(i).getCategoryId()) {
                        selectedTabPos = i;
                        break;
                    }
                }
                AppProperty.mSubCategoryList.get(selectedTabPos).setSelected(true);
            }
			mSubCategoryLyt.setVisibility(View.VISIBLE);
		} else {
			if (ClientConfig.merchantPath.equalsIgnoreCase("friends")) {
				for (Product product : Constants.productsToDisplay) {
					if (product.getType().equalsIgnoreCase("Purchase")) {
						getTryNowData(product);
					}
				}
			}
			mSubCategoryLyt.setVisibility(View.GONE);
		}


		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mSubCategoryTab.setLayoutManager(layoutManager);
		mSubCategoryTab.setHasFixedSize(false);
		tabAdapter = new SubcategoryTabAdapter(getActivity(), new RecyclerListner() {
			@Override
			public void OnClickItem(View v, int pos) {
				// A tab change drops all filters and cached product lists before loading, so
				// results from the previous subcategory cannot mix in.
				mFilterOptionsList.clear();
                Constants.productsToDisplay.clear();
                Constants.filteredProductsToDisplay.clear();
                Constants.productsnew.clear();
                AppProperty.currentCounter = 0;
                scrollListener.resetState();

                AppProperty.mSelectedCategory = AppProperty.mSubCategoryList.get(pos);

                PreferenceManager.setPreference(getActivity(), "category_id", String.valueOf(AppProperty.mSelectedCategory.getCategoryId()));
                Util.showProgressDialog(getActivity());

				loadSelectedProducts(pos);

                    // The tab filter options are fetched only online and only when a product
                    // filter category is configured.
                    if (wsObj.isOnline()) {
                        if (!UILApplication.getAppFeatures().getProduct_filter_category().isEmpty()) {
                            loadProductTabFilter();
                        }
                    }

			}
		});
		mSubCategoryTab.setAdapter(tabAdapter);

	}

	private void filterByCategory() {

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mCategoryTab.setLayoutManager(layoutManager);
		mCategoryTab.setHasFixedSize(false);
		mCategorytabAdapter = new CategoryTabAdapter(getActivity(), new RecyclerListner() {
			@Override
			public void OnClickItem(View v, int pos) {
				// Tapping the selected category again deselects it and sets selCatId to 0, meaning
				// no category filter; the list is then refetched either way.
				if(AppProperty.selCatId!=AppProperty.mCategoryList.get(pos).getCategoryId()){
					AppProperty.selCatId = AppProperty.mCategoryList.get(pos).getCategoryId();
					AppProperty.mCategoryList.get(pos).setSelected(true);
				}else {
					AppProperty.mCategoryList.get(pos).setSelected(false);
					AppProperty.selCatId = 0;
					mCategorytabAdapter.notifyItemChanged(pos);
				}
				scrollListener.resetState();
				getFiltered();
			}
		});
		mCategoryTab.setAdapter(mCategorytabAdapter);

		// Both branches hide the category bar, so it is never shown whatever the list or feature
		// flag.
		if (AppProperty.mCategoryList.size() > 0 && UILApplication.getAppFeatures().isShow_category_tab_on_search()) {
			mCategoryLyt.setVisibility(View.GONE);
		} else {
			mCategoryLyt.setVisibility(View.GONE);
		}


	}

	/**
	 * The offset is not used; the next page comes from AppProperty.currentCounter, and nothing
	 * loads in offline login or once hasMoreData is false.
	 */
	public void customLoadMoreDataFromApi(int offset) {
		// Loads the next page of products while online and more data is available
		if (!AppProperty.loginStatus.equalsIgnoreCase("offline")) {
			if (AppProperty.hasMoreData) {
				mLoadProductsWithPagination = new LoadProductsWithPagination();
				mLoadProductsWithPagination.execute();
			}
		}

	}

	/**
	 * Resets search text, price range, selected category name and saved label before switching to
	 * the subcategory at index, so the new load is unfiltered.
	 */
	private void loadSelectedProducts(int index) {
			MainActivity.toolbar_edittext.setText("");
		    MainActivity.searchProductsAutoText.setText("");
			AppProperty.currentCounter = 0;
			AppProperty.backPress = 1;
			AppProperty.selCatSubCount = 0;
			AppProperty.selCat = "";
			AppProperty.selected_minPrice = 0;
			AppProperty.selected_maxPrice = 0;
			AppProperty.isClearFilter=true;
			clickedClearFliter=true;
			AppProperty.mFilterList.clear();
			// commit() writes synchronously, so the saved search label is gone before the load
			// below starts.
			android.preference.PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).edit().remove("MYLABEL").commit();
            Constants.productData.clear();

            if (AppProperty.mSubCategoryList.size() > 0) {
                // An out-of-range index is caught and logged; selCat then stays "" and the load
                // runs with the earlier selection ids.
                try {
                    AppProperty.selCat = AppProperty.mSubCategoryList.get(index).getCategoryName();
                    AppProperty.selCatId = AppProperty.mSubCategoryList.get(index).getCategoryId();
                    AppProperty.selSubCatId = AppProperty.mSubCategoryList.get(index).getCategoryId();

                    AppProperty.mSelectedCategory = AppProperty.mSubCategoryList.get(index);
                    PreferenceManager.setPreference(getActivity(), "category_id", String.valueOf(AppProperty.mSelectedCategory.getCategoryId()));


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Util.isCartRestricted(AppProperty.selCat)) {
                mStoreOption = 1;
            } else {
                mStoreOption = 0;
            }
            // The bottom bar is hidden for cart-restricted categories and for the "photoexpress"
            // client.
            if (mStoreOption == 0 && !Util.isClient("photoexpress")) {
                mBottomLayout.setVisibility(View.VISIBLE);
            } else {
                mBottomLayout.setVisibility(View.GONE);
            }
            if (wsObj.isInternetOn()) {
                mLoadProductsWithPagination = new LoadProductsWithPagination();
                mLoadProductsWithPagination.execute();
            } else {

                // Offline, the progress dialog opened by the caller is closed here since no load
                // will close it.
                Util.removeProgressDialog();
                wsObj.displayMessage(mProductRv, MessageList.msgNoInternetConn, 0);
            }

	}


	/**
	 * With isClearFilter, paging restarts from counter 0 with more data assumed; otherwise the
	 * current search text is saved under "MYLABEL" and the list just redrawn.
	 */
	public void initAdapter(boolean isClearFilter) {
        MainActivity.SEARCH_CLICKED = false;
        if (isClearFilter) {
		    AppProperty.hasMoreData=true;
			AppProperty.isClearFilter = true;
			FIlterActivity.fromClear = false;
			AppProperty.currentCounter = 0;
			mLoadProductsWithPagination = new LoadProductsWithPagination();
			mLoadProductsWithPagination.execute();
		}else {
			searchTextLength = MainActivity.searchProductsAutoText.getText().length();
			editString = MainActivity.searchProductsAutoText.getText().toString();
			android.preference.PreferenceManager.getDefaultSharedPreferences(UILApplication.getAppContext()).edit().putString("MYLABEL", editString).apply();
			mItemProductAdapter.notifyDataSetChanged();
		}
	}



	/**
	 * Only the index is passed on; the two adapters are not used.
	 */
	public void showSellerSelection(final int index, BaseAdapter mBackAdapter, BaseAdapter terderListAdapter) {
		BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("position", index);
		bundle.putString("from", "product");
		bottomSheetFragment.setArguments(bundle);
		bottomSheetFragment.show(MainActivity.mainActivity.getSupportFragmentManager(), bottomSheetFragment.getTag());

	}

	public void refreshAdapter() {
		mItemProductAdapter.notifyDataSetChanged();

	}

	public void showProdInfo(int pos) {
		if (null != productInfoDialog) {
			productInfoDialog.show(pos);
		}
	}

	/**
	 * IMAGE PAGER FRAGMENT
	 */
	private void startImagePagerActivity(int position) {
	    ((MainActivity) getActivity()).clearBackStackPager();
		AppProperty.clickedFromSearch = false;
		// The image pager opens only when the POS feature is off.
		if (!Util.hasFeatureShow(getString(R.string.is_pos))) {
			try {
				if (MainActivity.imagePagerFragment == null) {
					MainActivity.imagePagerFragment = new ImagePagerFragment();
				}

				// A new fragment always replaces the one checked above, so the null check has no
				// effect on which instance is shown.
				MainActivity.imagePagerFragment = new ImagePagerFragment();
				FragmentTransaction fragmentManager = getActivity().getSupportFragmentManager().beginTransaction();
				Bundle bundle1 = new Bundle();
				bundle1.putInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
				MainActivity.imagePagerFragment.setArguments(bundle1);
				fragmentManager.addToBackStack("IMAGEPAGERSUGGESTION");
				fragmentManager.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left, R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
				// commitAllowingStateLoss lets the transaction run even after state is saved, at
				// the cost of losing it if the activity is restored.
				fragmentManager.replace(R.id.frame, MainActivity.imagePagerFragment).commitAllowingStateLoss();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public void startSuggestionsActivity(Product product, int position) {
		Intent intent = new Intent(getActivity(), SuggestionsActivity.class);
		// The suggestions screen always opens at image 0 regardless of position.
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0);
		intent.putExtra("suggestions", product.getProductId());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
}

	private void startSliderActivity(int position) {
		AppProperty.clickedFromSearch = false;
		if (UILApplication.getAppFeatures().isShow_suggested_products()) {
			startSuggestionsActivity(Constants.productsToDisplay.get(position), position);
		} else {
			try {
				if (MainActivity.sliderFragment == null) {
					MainActivity.sliderFragment = new SliderFragment();
				}

				MainActivity.sliderFragment = new SliderFragment();
				FragmentTransaction fragmentManager = getActivity().getSupportFragmentManager().beginTransaction();
				Bundle bundle1 = new Bundle();
				bundle1.putInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
				MainActivity.sliderFragment.setArguments(bundle1);
				fragmentManager.addToBackStack("SLIDER");
				fragmentManager.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left, R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
				fragmentManager.replace(R.id.frame, MainActivity.sliderFragment).commitAllowingStateLoss();


			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Clears every product list and the page counter before refetching, so filtered results
	 * replace rather than append.
	 */
	public void getFiltered() {
        AppProperty.currentCounter = 0;
        Constants.productsToDisplay.clear();
        Constants.productsnew.clear();
        Constants.filteredProductsToDisplay.clear();
        mLoadProductsWithPagination = new LoadProductsWithPagination();
        mLoadProductsWithPagination.execute();

	}

	private void moveToTabActivity() {

		Intent i = new Intent(getActivity(), FIlterActivity.class);
        i.putExtra("FROM","PAGER");
		i.putParcelableArrayListExtra("FILTER_ARRAY", mFilterOptionsList);
		i.putExtra("CATEGORY_ID", AppProperty.selCatId);
		// The filter result comes back through onActivityResult with REQUEST_SUGGESTION_DETAILS as
		// the request code.
		startActivityForResult(i, REQUEST_SUGGESTION_DETAILS);
		getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

}
