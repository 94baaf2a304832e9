/*
 * Bottom sheet that lists the sellers offering the product at a given index of
 * Constants.productsToDisplay. Sellers are ordered by the summed price of each seller's variant.
 * Picking a seller swaps that variant into Constants.productsnew and Constants.productsToDisplay
 * at the same place. It then refreshes whichever adapters were passed in, calls the listener if
 * there is one, and dismisses. Both show overloads must set position before init reads it.
 * selectedSeller and mActionListner are static, so one dialog's values are visible to every other
 * dialog and to other classes.
 */
package com.pellaro.digitalcatalogue;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.listner.ActionListner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SellerSelectionDialog extends BottomSheetDialog{
	
	public SellerSelectionDialog(@NonNull Context context) {
		super(context);
	}

	public SellerSelectionDialog(@NonNull Context context, int theme) {
		super(context, theme);
	}

	protected SellerSelectionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	private int position;
	/**
	 * Starts as the seller passed to show and is overwritten with the seller id the user taps.
	 */
	public static int selectedSeller;
	private WebServices wsObj = new WebServices();

	Product product;
	/**
	 * Static, so the PagerAdapter overload of show resets it to null; otherwise a listener from an
	 * earlier adapter-based show would still fire.
	 */
	public static ActionListner mActionListner;

	public void show(int position, int seller,
					 final BaseAdapter baseAdapter,
					 final BaseAdapter baseAdapter2,
					 final ActionListner mActionListner2)
	{
		this.position = position;
		mActionListner = mActionListner2;
		selectedSeller = seller;

		init(baseAdapter,baseAdapter2,null);
		// The window is centered and sized after super.show(), to three quarters of the screen in
		// each direction. Example: 1080x1920 pixels gives 810x1440.
		super.show();
		this.getWindow().setGravity(Gravity.CENTER);
		DisplayMetrics display = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(display);
		int width = display.widthPixels;
		int height = display.heightPixels;
		getWindow().setLayout(3*width/4, 3*height/4);
	}

	public void show(int position, int seller, final PagerAdapter pagerAdapter){
		this.position = position;
		selectedSeller = seller;
		mActionListner = null;

		init(null,null,pagerAdapter);
		super.show();
		this.getWindow().setGravity(Gravity.CENTER);
		DisplayMetrics display = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(display);
		int width = display.widthPixels;
		int height = display.heightPixels;
		getWindow().setLayout(3*width/4, 3*height/4);
	}

	List<String> sellers = new ArrayList<>();
	ArrayList<Integer> sellerIds = new ArrayList<>();

	public void init(final BaseAdapter baseAdapter, final BaseAdapter baseAdapter2, final PagerAdapter pagerAdapter){
		setContentView(R.layout.seller_selection);

		// Custom font style and size
		ViewGroup vg=(ViewGroup)findViewById(R.id.mylayout);

		// position must be a valid index into productsToDisplay, or get throws.
		product = Constants.productsToDisplay.get(position);

		ArrayList<SellerBean> sellerBeans = new ArrayList<>();
		final int productId=product.getProductId();
		// sellers and sellerIds are instance fields reused across shows, so they are emptied
		// before refilling.
		sellers.clear();
		sellerIds.clear();
		TextView productname = (TextView) findViewById(R.id.productname);
		final ListView sellernames = (ListView) findViewById(R.id.sellers);
		productname.setText(product.getName());

		// AppProperty.sellersForProduct must have an entry for this name, or addAll receives null
		// and throws. The sorted bean ids are appended after these ids.
		sellerIds.addAll(AppProperty.sellersForProduct.get(product.getName()));

		// Each product with the same name and a seller id above 0 becomes one row. Its price is
		// the sum of getPrice1 over that product's ProductData list, which must exist. Example:
		// entries priced 10 and 15 give 25.0.
		Iterator it = Constants.all_productsnew.entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry pair = (Map.Entry) it.next();

			if (((Product) pair.getValue()).getName().equals(product.getName()))
			{
				if (((Product) pair.getValue()).getSeller()>0)
				{
					SellerBean sellerBean=new SellerBean();
					ArrayList<ProductData> productDataArrayList=Constants.productData.get(((Product) pair.getValue()).getProductId());
					double totalPrice=0;
					for (int i =0;i<productDataArrayList.size();i++)
					{
						totalPrice+=productDataArrayList.get(i).getPrice1();
					}
					sellerBean.seller=((Product) pair.getValue()).getSellerName();
					sellerBean.sellerId=((Product) pair.getValue()).getSeller();
					sellerBean.sellerPrice=totalPrice;

					sellerBeans.add(sellerBean);
				}
			}
		}

		// Sorts cheapest first. The sort is stable, so sellers with equal totals keep the map's
		// iteration order.
		Collections.sort(sellerBeans, itemNameComparator);

		for (int i =0;i<sellerBeans.size();i++)
		{
			sellerIds.add(sellerBeans.get(i).sellerId);
			// Row i shows bean i as "name - price", for example "Shop - 25.0". The click handler
			// relies on this same index.
			sellers.add(sellerBeans.get(i).seller + " - " + sellerBeans.get(i).sellerPrice);
		}




		sellernames.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.spinner_item, sellers) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Custom font style and size
				try
				{

					//apply application base font
					Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);

					// Reapplies the app font to the whole list on every row request. Any failure
					// is ignored and the default row is still returned.
					wsObj.setFont(parent, typeface);
				}
				catch (Exception e){}
				return super.getView(position, convertView, parent);
			}
		});

		sellernames.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The clicked row index selects the bean directly because rows were built in
				// sellerBeans order.
				selectedSeller = sellerBeans.get(position).sellerId;
				// The shared lists are rewritten before the adapters are notified, so the adapters
				// read the new seller's product.
				updateProductData(productId,selectedSeller);
				if (baseAdapter!=null)
					baseAdapter.notifyDataSetChanged();
				if (baseAdapter2!=null)
					baseAdapter2.notifyDataSetChanged();
				if(pagerAdapter!=null){
					pagerAdapter.notifyDataSetChanged();
				}

				if (mActionListner != null)
				{
					mActionListner.onResult();
				}

				dismiss();

			}
		});

		try
		{
			//apply application base font
			Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);

			wsObj.setFont(vg, typeface);
		}
		catch (Exception e){}
	}

	/**
	 * Finds the product with the same name and the chosen seller id; if several match, the last
	 * one wins. Both shared collections are then rebuilt in their old order, with the entry whose
	 * id is productId replaced by it. Example: [A(1), B(2)] with productId 2 and chosen variant id
	 * 7 gives productsnew {1:A, 7:B'} and productsToDisplay [A, B'].
	 */
	private void updateProductData(int productId, int sellerId)
	{

		if(product == null){return;}
		// A snapshot is taken because both shared collections are cleared before being refilled.
		final ArrayList<Product> products = new ArrayList<>(Constants.productsToDisplay);

		Iterator it = Constants.all_productsnew.entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry pair = (Map.Entry) it.next();

			if (((Product) pair.getValue()).getSeller()==sellerId&&((Product) pair.getValue()).getName().equals(product.getName()))
			{
				product=((Product) pair.getValue());
			}
		}

		Constants.productsnew.clear();
		Constants.productsToDisplay.clear();

		for (int i = 0;i<products.size();i++){
			if(products.get(i).getProductId() == productId){
				Constants.productsnew.put(product.getProductId(), product);
				Constants.productsToDisplay.add(product);
			}else{
				Constants.productsnew.put(products.get(i).getProductId(), products.get(i));
				Constants.productsToDisplay.add(products.get(i));
			}
		}
	}

	/**
	 * One seller row: the seller's name, its id and the summed price of its variant.
	 */
	public class SellerBean
	{
		String seller;
		int sellerId;
		double sellerPrice;
	}

	/**
	 * Orders beans by ascending sellerPrice and returns 0 when prices are equal. Despite the name,
	 * names are not compared.
	 */
	public static Comparator<SellerBean> itemNameComparator = new Comparator<SellerBean>() {

		@Override
		public int compare(SellerBean itemsWithAllInfo1, SellerBean itemsWithAllInfo2) {
			double totalPrice1 = itemsWithAllInfo1.sellerPrice;
			double totalPrice2 = itemsWithAllInfo2.sellerPrice;

			if (totalPrice1<totalPrice2){
				return -1;
			}
			else if (totalPrice1>totalPrice2){
				return 1;
			}
			else{
				return 0;
			}
		}

	};



}
