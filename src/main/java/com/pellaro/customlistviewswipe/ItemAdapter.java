/*
 * Binds each ItemRow of a list to a row view and reuses inflated rows through a NewsHolder kept in
 * the view's tag. For every position, getView sets each labelled section visible or gone from
 * ClientConfig and AppProperty flags and the item's own values. It builds price, discount and
 * sale-price text through Util and CommonUtils helpers, and loads the item image with Universal
 * Image Loader. The delete icon reports clicks, with the row position, to the OnImageClick
 * callback given at construction. Product details come from the ProductManager singleton by item
 * id.
 */
package com.pellaro.customlistviewswipe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.OnImageClick;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.pinkoimpex.R;
import com.milalor.util.CommonUtils;
import com.milalor.util.Util;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemAdapter extends ArrayAdapter<ItemRow> {

	/**
	 * Must be an Activity, because getView casts it to get the layout inflater.
	 */
	Context context;
	int layoutResID;

	/**
	 * The same list is handed to ArrayAdapter, so the adapter's count and getView index one list.
	 */
	List<ItemRow> data;

	/**
	 * Rebuilt on every getView call and passed to both image loads.
	 */
	DisplayImageOptions options;

	OnImageClick onImageClick;
	/**
	 * The currency symbol is read once when the adapter is created, while the MRP text asks Util
	 * again on each bind.
	 */
	private final String mCurrency = Util.addCurrencySymbol();

	/**
	 * Used only to apply the app font to a newly inflated row.
	 */
	WebServices webServices = new WebServices();

	public ItemAdapter(Context context, int layoutResourceId,
			List<ItemRow> list, OnImageClick onImageClick) {
		super(context, layoutResourceId, list);
		this.data = list;
		this.onImageClick = onImageClick;
		this.context = context;
		this.layoutResID = layoutResourceId;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Shows ic_error for an empty URI or a failed load, clears the view before loading so a
		// recycled row drops the previous item's image, caches on disk, decodes as RGB_565 and
		// fades in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_error)
				.showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true).displayer(new FadeInBitmapDisplayer(300))
				.build();
		View row = convertView;
		NewsHolder holder = null;

		// A null convertView means there is no row to recycle, so one is inflated and its child
		// views are cached once in a holder.
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// Passing parent with false takes layout params from the list without attaching the
			// row, because the ListView adds the row itself.
			row = inflater.inflate(layoutResID, parent, false);

			holder = new NewsHolder();

			holder.itemName = (TextView) row.findViewById(R.id.example_itemname);
			holder.itemCode = (TextView) row.findViewById(R.id.example_itemcode);
			holder.itemSize = (TextView) row.findViewById(R.id.example_itemsize);
			holder.itemColor = (TextView) row.findViewById(R.id.example_itemcolor);
			holder.itemunit = (TextView) row.findViewById(R.id.example_itemunit);
			holder.title_itemName = (TextView) row.findViewById(R.id.title_itemname);
			holder.title_itemCode = (TextView) row.findViewById(R.id.title_itemcode);
			holder.title_itemSize = (TextView) row.findViewById(R.id.title_itemsize);
			holder.title_itemColor = (TextView) row.findViewById(R.id.title_itemcolor);
			holder.title_itemShipping = (TextView) row.findViewById(R.id.title_itemshipping);
			holder.title_itemunit = (TextView) row.findViewById(R.id.title_itemunit);
			holder.itemQty = (TextView) row.findViewById(R.id.example_itemQty);
			holder.icon = (ImageView) row.findViewById(R.id.example_image);
			holder.itemShipping = (TextView) row
					.findViewById(R.id.shipping_itemValue);
			holder.delete_order = (ImageView) row.findViewById(R.id.item_delete_iv);
			holder.rl = (RelativeLayout) row.findViewById(R.id.front);
			holder.lytCode = (LinearLayout) row.findViewById(R.id.lyt_itemcode);
			holder.lytSalePrice = (LinearLayout) row.findViewById(R.id.lyt_sale_price);
			holder.discount_layout = (LinearLayout) row.findViewById(R.id.discount_layout);
			holder.lytBrand = (LinearLayout) row.findViewById(R.id.lyt_brand);
			holder.lytStyle = (LinearLayout) row.findViewById(R.id.lyt_style);
			holder.lytSize = (LinearLayout) row.findViewById(R.id.lyt_itemsize);
			holder.lytColor = (LinearLayout) row.findViewById(R.id.lyt_itemcolor);
			holder.lytShipping = (LinearLayout) row
					.findViewById(R.id.lyt_itemshipping);
			holder.lytgst = (LinearLayout) row.findViewById(R.id.lyt_itemgst);
			holder.lythsn = (LinearLayout) row.findViewById(R.id.lyt_itemhsn);
			holder.lytunit = (LinearLayout) row.findViewById(R.id.lyt_itemunit);
			holder.lytmrp = (LinearLayout) row.findViewById(R.id.lyt_mrp);
			holder.lytPrice = (LinearLayout) row.findViewById(R.id.lyt_price);
			holder.lytPacking = (LinearLayout) row.findViewById(R.id.lyt_packing);
			holder.title_style = (TextView) row.findViewById(R.id.title_style);
			holder.discount_tv = (TextView) row.findViewById(R.id.discount_textview);
			holder.item_style = (TextView) row.findViewById(R.id.item_style);
			holder.title_brand = (TextView) row.findViewById(R.id.title_brand);
			holder.title_sale_price = (TextView) row.findViewById(R.id.title_sale_price);
			holder.title_packing = (TextView) row.findViewById(R.id.title_packing);
			holder.titlegst = (TextView) row.findViewById(R.id.title_itemgst);
			holder.item_sale_price = (TextView) row.findViewById(R.id.item_sale_price);
			holder.titlehsn = (TextView) row.findViewById(R.id.title_itemhsn);
			holder.title_price = (TextView) row.findViewById(R.id.title_price);
			holder.tvBrand = (TextView) row.findViewById(R.id.brand_tv);
			holder.title_mrp = (TextView) row.findViewById(R.id.title_mrp);
			holder.tvmrp = (TextView) row.findViewById(R.id.mrp_tv);
			holder.tv_packing = (TextView) row.findViewById(R.id.item_packing);
			holder.itemhsn = (TextView) row.findViewById(R.id.hsn_itemValue);
			holder.itemgst = (TextView) row.findViewById(R.id.gst_itemValue);
			holder.tv_price = (TextView) row.findViewById(R.id.item_price);
			// Looks up an id from the chips library's R class; this group is what receives the
			// font below.
			holder.viewGroup = (ViewGroup) row.findViewById(com.tylersuehr.chips.R.id.parent);

			// Stored so that a recycled row finds its holder again in the else branch.
			row.setTag(holder);

			// Runs only for new rows, so recycled rows keep the font they already got; a missing
			// font asset is printed and the row is still bound.
			try {
				// Apply the app font to the views of this row
				Typeface typeface = Typeface.createFromAsset(UILApplication
						.getAppContext().getAssets(), AppProperty.fontStyle);
				webServices.setFont(holder.viewGroup, typeface);

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			holder = (NewsHolder) row.getTag();
		}

		final ItemRow newsItem = data.get(position);

		// Set on every bind, not just at inflation, so a recycled row reports its current position
		// rather than the one it was created for.
		holder.delete_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onImageClick.onImageClick(view, position);
			}
		});

		holder.icon.setScaleType(UILApplication.getAppFeatures()
				.getProductScaleType());
		
		holder.itemName.setText(newsItem.getItemName());
		holder.itemunit.setText(newsItem.getItemUnit());

		// Every branch below sets visibility both ways because rows are recycled; a section left
		// visible from an earlier item would otherwise show that item's text. The item code must
		// be non-null here, and an empty code hides the section.
		if (ClientConfig.showItemcode == true) {
			if (!newsItem.getItemCode().equalsIgnoreCase("")) {
				holder.lytCode.setVisibility(View.VISIBLE);
				holder.itemCode.setText(newsItem.getItemCode());
			} else {
				holder.lytCode.setVisibility(View.GONE);
			}
		} else {
			holder.lytCode.setVisibility(View.GONE);
		}

		if (ClientConfig.showBrand == true) {
			if (!newsItem.getBrand().equalsIgnoreCase("")) {
				holder.lytBrand.setVisibility(View.VISIBLE);
				holder.tvBrand.setText(newsItem.getBrand());
			} else {
				holder.lytBrand.setVisibility(View.GONE);
			}
		} else {
			holder.lytBrand.setVisibility(View.GONE);
		}
		
		// Only this merchant path shows style, a per-unit price from the line amount, and MRP and
		// Packing from the additional-details JSON. Every other path prices from the item rate and
		// hides MRP and Packing.
		if(ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES"))
		{
			if (newsItem.getStyle() != null
					&& !newsItem.getStyle().equalsIgnoreCase("")) {
				holder.lytStyle.setVisibility(View.VISIBLE);
				holder.item_style.setText(newsItem.getStyle());
			} else {
				holder.lytStyle.setVisibility(View.GONE);
			}
			
			
			try {
				if (newsItem.getItemAmount() != null&& !newsItem.getItemAmount().equalsIgnoreCase("")
						&&!newsItem.getItemAmount().equalsIgnoreCase("0") 
						&&!newsItem.getItemAmount().equalsIgnoreCase("0.0")) {
					
					// The per-unit price is line amount over quantity: amount "500" and quantity
					// "4" give 125.0, shown as the currency symbol followed by Util.format(125.0).
					// A value that does not parse throws before lytPrice is touched, and the catch
					// only prints the trace.
					double japierprice = Double.parseDouble(newsItem.getItemAmount())/Double.parseDouble(newsItem.getItemQty());
					holder.lytPrice.setVisibility(View.VISIBLE);
					String price = null;
					price = String.format("%s%s", mCurrency,Util.format(japierprice));
					
					if(ClientConfig.merchantPath.equalsIgnoreCase("OMMOULDING"))
						price = String.format("%s%s / %s", mCurrency,Util.format(japierprice),newsItem.getItemUnit());
					
					holder.tv_price.setText(price);

				} else {
					holder.lytPrice.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The text "anyType{}" is treated like a missing value, which hides both MRP and
			// Packing.
			if (newsItem.getAdditionalDetails() != null
					&& !newsItem.getAdditionalDetails().equalsIgnoreCase("")
					&& !newsItem.getAdditionalDetails().equalsIgnoreCase("anyType{}")) {
				try {
					JSONObject additionalobj = new JSONObject(newsItem.getAdditionalDetails());
					
					// Each key is matched case-insensitively. Keys other than MRP and Packing are
					// ignored; a row whose details lack either, or leave it empty, hides it.
					holder.lytmrp.setVisibility(View.GONE);
					holder.lytPacking.setVisibility(View.GONE);
					for (int i = 0; i < additionalobj.length(); i++) {
						final String title = additionalobj.names().getString(i);
						// toString turns a numeric JSON value into text, so MRP may arrive as a
						// number or as a string.
						final String value = additionalobj.get(additionalobj.names().getString(i)).toString();
						if(title.equalsIgnoreCase("MRP"))
						{
							if(!value.isEmpty()){
							// A non-numeric MRP throws NumberFormatException, which ends the loop,
							// and keys not yet reached stay hidden.
							holder.tvmrp.setText(String.format("%s%s", Util.addCurrencySymbol(),Util.format(Double.parseDouble(value))));
							holder.lytmrp.setVisibility(View.VISIBLE);
							// With a dollar symbol the MRP section is hidden even though its text
							// was set.
							if(Util.addCurrencySymbol().equalsIgnoreCase("$")){
								holder.lytmrp.setVisibility(View.GONE);
							}
							}
							
						}
						else if(title.equalsIgnoreCase("Packing"))
						{
							if(!value.isEmpty()){
								holder.lytPacking.setVisibility(View.VISIBLE);
								holder.tv_packing.setText(value);
							}
						}
						
					}
					
				} catch (JSONException | NumberFormatException e) {
					e.printStackTrace();
				}
			} else {
				holder.lytmrp.setVisibility(View.GONE);
				holder.lytPacking.setVisibility(View.GONE);
			}
			
		} else {
			
			holder.lytmrp.setVisibility(View.GONE);
			holder.lytPacking.setVisibility(View.GONE);
			try{
				// The price shows only when showPrice is on and the rate is not empty, "0", "0.0"
				// or "0.00".
				if (AppProperty.showPrice 
						&& newsItem.getItemRate() != null
						&& !newsItem.getItemRate().equalsIgnoreCase("")
						&& !newsItem.getItemRate().equalsIgnoreCase("0")
						&& !newsItem.getItemRate().equalsIgnoreCase("0.0")
						&& !newsItem.getItemRate().equalsIgnoreCase("0.00")) {
					holder.lytPrice.setVisibility(View.VISIBLE);

					// A rate of "Multiple" shows a green "More" instead of a number.
					if (newsItem.getItemRate().equalsIgnoreCase("Multiple")) {
						holder.tv_price.setText(Html
								.fromHtml("<font color='#32CD32'>More</font>"));
					}
					
					else{
						// Looked up only for its ordered unit in the weight case below, and it may
						// be null.
						Product product = ProductManager.getInstance().getProductById(newsItem.itemId);
	
						String price = Util.replaceCommasToDot(newsItem.getItemRate());
	
						price = String.format("%s%s", mCurrency,Util.format(Double.parseDouble(price)));
						
						// The formats are applied in order and the last match wins: first the
						// plain price, then the OMMOULDING "price / unit", then the weight-based
						// unit.
						if(ClientConfig.merchantPath.equalsIgnoreCase("OMMOULDING")){
							price = String.format("%s%s / %s", mCurrency,Util.format(Double.parseDouble(Util.replaceCommasToDot(newsItem.getItemRate()))),newsItem.getItemUnit());
						}
						
						// For a weighed item the unit is the product's ordered unit, falling back
						// to the item unit; if both are empty, the earlier text stays.
						if(!TextUtils.isEmpty(newsItem.getWeight()) && product != null) {
							String unit = "";
							if(!TextUtils.isEmpty(product.getOrderedUnit())) {
								unit = product.getOrderedUnit();
							} else {
								unit = newsItem.getItemUnit();
							}
	
							if(!TextUtils.isEmpty(unit)){
								price = String.format("%s%s / %s", mCurrency,Util.format(Double.parseDouble(Util.replaceCommasToDot(newsItem.getItemRate()))),unit);
							}
	
						}
						
						holder.tv_price.setText(price);
					}
	
				} else {
					holder.lytPrice.setVisibility(View.GONE);
				}
			} catch (Exception e){
				e.printStackTrace();
			}
		}

		// Weight takes precedence over size, and a size of "10" with unit "kg" shows "10 kg". The
		// item size must be non-null when the weight is empty.
		if (newsItem.getWeight() != null && !newsItem.getWeight().isEmpty()) {
			holder.lytSize.setVisibility(View.VISIBLE);
			holder.itemSize.setText(newsItem.getWeight());
		} else if (!newsItem.getItemSize().equalsIgnoreCase("")) {
			holder.lytSize.setVisibility(View.VISIBLE);
			holder.itemSize.setText(newsItem.getItemSize() + " " + newsItem.getItemUnit());
		} else {
			holder.lytSize.setVisibility(View.GONE);
		}

		String itemRate = Util.removeCurrencySymbol(Util.replaceCommasToDot(newsItem.getItemRate()));
		// Only a plain number matches, so "120" and "120.50" have their symbol removed here.
		boolean isNumeric = itemRate.matches("[0-9]+(\\.[0-9]+)?");

		// A numeric rate loses its currency symbol, while any other text, such as "Multiple",
		// keeps its letters and only has its commas replaced.
		String rate = Util.replaceCommasToDot(isNumeric ? Util.removeCurrencySymbol(newsItem.getItemRate()) : newsItem.getItemRate());
		
		// An empty rate becomes "0", so the parse below yields 0 instead of throwing.
		if (rate.isEmpty()) {
			rate = "0";
		}
		
		// Stays 0 when the rate is "Multiple" or fails to parse, and that 0 is still passed to
		// calculateDiscount.
		double priceForDiscount = 0;
		try {

			if (!rate.equalsIgnoreCase("Multiple")) {

				// GST is taken out of the price only when tax applies and GST is deducted at order
				// creation; otherwise the rate is used as it is.
				if (AppProperty.applyTax
						&& AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER) {
					priceForDiscount = CommonUtils.deductGSTOnPriceDiscount(
							Double.parseDouble(rate), newsItem.getGST());
				} else {
					priceForDiscount = Double.parseDouble(rate);
				}

			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		String discount =Util.calculateDiscount(ProductManager.getInstance()
				.getProductById(newsItem.itemId), rate,priceForDiscount);

		// The discount and sale-price sections appear together, and only for a non-empty discount
		// on a priced rate that is not "Multiple".
		if (discount != null && !discount.isEmpty() && AppProperty.showPrice
				&& !rate.equalsIgnoreCase("Multiple")) {
			holder.discount_layout.setVisibility(View.VISIBLE);
			holder.discount_tv.setText(String.format("%s", discount));
			holder.lytSalePrice.setVisibility(View.VISIBLE);
			// The rebate price comes back as text, so its currency symbol is stripped before it is
			// parsed for the discounted price.
			String rate2 = Util.calculateRebatePrice(ProductManager.getInstance()
					.getProductById(newsItem.itemId), priceForDiscount,
					"0");
			holder.item_sale_price.setText(Util.calculateDiscountPrice(
					ProductManager.getInstance()
							.getProductById(newsItem.itemId), Double
							.parseDouble(Util.removeCurrencySymbol(rate2)),
					discount));
		} else {
			holder.discount_layout.setVisibility(View.GONE);
			holder.lytSalePrice.setVisibility(View.GONE);
		}

		if (!newsItem.getItemColor().equalsIgnoreCase("")) {
			holder.lytColor.setVisibility(View.VISIBLE);
			holder.itemColor.setText(newsItem.getItemColor());
		} else {
			holder.lytColor.setVisibility(View.GONE);
		}

		// Shipping is hidden when it is empty or "0" after trimming; any other text is shown as
		// given after the currency symbol.
		if (!newsItem.getShippingCharge().equalsIgnoreCase("")
				&& !newsItem.getShippingCharge().trim().equalsIgnoreCase("0")) {
			holder.lytShipping.setVisibility(View.VISIBLE);
			holder.itemShipping.setText(String.format("%s%s", mCurrency,newsItem.getShippingCharge()));
		} else {
			holder.lytShipping.setVisibility(View.GONE);
		}

		try{
			// The unit section is always hidden in this adapter.
			holder.lytunit.setVisibility(View.GONE);
		}catch(Exception e){
			e.printStackTrace();
		}

		holder.itemQty.setText(Util.convertQuantity(newsItem.getItemQty()));

		// INVISIBLE keeps the quantity's space in the layout, unlike GONE.
		if (ClientConfig.createQuoteStockRequest) {
			holder.itemQty.setVisibility(View.INVISIBLE);
		} else {
			holder.itemQty.setVisibility(View.VISIBLE);
		}

		// GST needs tax on, a non-empty value, a merchant path other than PHOTOGIFTSEXPRESS and
		// the cart GST feature. The text is set even when the section ends up hidden.
		if (AppProperty.applyTax) {
			if (newsItem.getGST() != null
					&& !newsItem.getGST().equalsIgnoreCase("")) {

				if (ClientConfig.merchantPath.equalsIgnoreCase("PHOTOGIFTSEXPRESS")) {
					holder.lytgst.setVisibility(View.GONE);
				} else {
					if (UILApplication.getAppFeatures().isShow_gst_in_cart()) {
						holder.lytgst.setVisibility(View.VISIBLE);
					} else {
						holder.lytgst.setVisibility(View.GONE);
					}
				}

				// When GST is deducted at order creation and the inclusive-message feature is on,
				// the GST value is followed by the inclusive label.
				if (AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER
						&& Util.hasFeatureShow(UILApplication.getAppContext()
								.getString(R.string.show_inclusive_message))) {
					holder.itemgst.setText(String.format("%s %s",newsItem.getGST(),UILApplication.getAppContext()
							.getString(R.string.inclusive)));
				} else {

					holder.itemgst.setText(newsItem.getGST());
				}
			} else {
				holder.lytgst.setVisibility(View.GONE);
			}
		} else {
			holder.lytgst.setVisibility(View.GONE);
		}

		if (newsItem.getHSNCode() != null
				&& !newsItem.getHSNCode().equalsIgnoreCase("")) {
			// HSN shows only when the code is non-empty and the cart HSN feature is on.
			if (UILApplication.getAppFeatures().isShow_hsn_in_cart()) {
				holder.lythsn.setVisibility(View.VISIBLE);
				holder.itemhsn.setText(newsItem.getHSNCode());
			} else {
				holder.lythsn.setVisibility(View.GONE);
			}
		} else {
			holder.lythsn.setVisibility(View.GONE);
		}
		
		if (ClientConfig.showGridImage) {
			
			ImageLoader imageLoader = ImageLoader.getInstance();
			
			// All listener callbacks are empty, so loading needs no further handling here; empty
			// URIs and failures fall back to ic_error through options.
			imageLoader.displayImage(
					newsItem.getUrl(), holder.icon, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							
						
						}

						

					}, new ImageLoadingProgressListener() {
						@Override
						public void onProgressUpdate(String imageUri,
								View view, int current, int total) {

						}
					});
			
			// With customization on and a custom image present, a second load into the same
			// ImageView takes the view over, so the custom image replaces the product image.
			if(UILApplication.getAppFeatures().isShow_customization() && newsItem.getCustomImage() != null && !newsItem.getCustomImage().trim().equalsIgnoreCase("")){
				imageLoader.displayImage(newsItem.getCustomImage(),
						holder.icon, options);
			}

			holder.icon.setVisibility(View.VISIBLE);

		} else {
			holder.icon.setVisibility(View.GONE);
		}

		return row;

	}

	/**
	 * Holds the child views of one inflated row, looked up once and reused on every later bind of
	 * that row.
	 */
	static class NewsHolder {
		ImageView icon;
		RelativeLayout rl;
		TextView itemName, itemSize, itemQty, itemColor, itemShipping, itemunit,
				itemCode,tv_price,itemgst,itemhsn,tv_packing, tvBrand,discount_tv;
		TextView title_itemName,title_itemCode,title_itemSize,title_itemColor,
				title_itemShipping,title_itemunit,title_style,title_brand,title_packing,title_price,title_mrp,tvmrp,titlehsn,titlegst,item_style,
				item_sale_price,title_sale_price;
		ImageView delete_order;
		LinearLayout lytCode;
		LinearLayout lytBrand;
		LinearLayout lytStyle;
		LinearLayout lytSize;
		LinearLayout lytColor;
		LinearLayout lytShipping;
		LinearLayout lytgst,lythsn;
		LinearLayout lytunit,lytPrice,lytmrp,lytPacking,discount_layout,lytSalePrice;
		ViewGroup viewGroup;
	}
}
