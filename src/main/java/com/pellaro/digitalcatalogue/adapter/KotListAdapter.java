/*
 * Renders one row per KotItem, showing its parcel name, its total quantity as a whole number, and
 * two buttons. Each button builds the same thermal-invoice link from the row's quote UID and
 * parcel. It passes that link and the clicked view to the StringListner given at construction, and
 * the listener decides what happens next.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.KotItem;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.StringListner;

import java.net.URLEncoder;
import java.util.ArrayList;

public class KotListAdapter extends ArrayAdapter<KotItem> {

	/**
	 * Holds the same list object that is handed to the superclass, so rows are read from the list
	 * the ArrayAdapter counts.
	 */
	ArrayList<KotItem> animalList = new ArrayList<KotItem>();

	StringListner mOnClickListener;
	private WebServices wsObj = new WebServices();
	public KotListAdapter(Context context, int textViewResourceId,	ArrayList<KotItem> objects, StringListner onClickListener) 
	{
		super(context, textViewResourceId, objects);
		mOnClickListener = onClickListener;
		animalList = objects;

	}

	@Override
	public int getCount() {
		return super.getCount();
	}


	/**
	 * Builds a new row view on every call and fills it from the item at this position. The click
	 * handlers capture the position and read the item again when clicked.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.item_kot_list, null);
		TextView title_tv=(TextView) v.findViewById(R.id.kot_tv);
		TextView qty_tv=(TextView) v.findViewById(R.id.total_qty_tv);
		Button view_btn=(Button) v.findViewById(R.id.view_btn);
		Button print_btn=(Button) v.findViewById(R.id.print_btn);

		ViewGroup parent_item = (ViewGroup) v.findViewById(R.id.parent);
		wsObj.setFont(parent_item);

		title_tv.setText(animalList.get(position).getParcel());
		// The total quantity is cast to int, which drops any fraction: 4.7 shows as "4".
		qty_tv.setText(String.valueOf((int)animalList.get(position).getTotalQty()));


		view_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				KotItem item = animalList.get(position);
				try
				{
					// The parcel is URL-encoded as UTF-8, so "Box 1" becomes "Box+1". If building
					// the link throws, the trace is printed and the listener is not called.
					String kotLink = ClientConfig.REST_HOSTNAME+ClientConfig.merchantPath+"/GenerateThermalInvoice?id="+URLEncoder.encode(item.getQuoteUID())+"&status=Packing&parcelNo="+URLEncoder.encode(item.getParcel(), "UTF-8");
					mOnClickListener.OnClickItem(kotLink,v);
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}

			}
		});
		
		print_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				KotItem item = animalList.get(position);
				String kotLink;
				try
				{
					kotLink = ClientConfig.REST_HOSTNAME+ClientConfig.merchantPath+"/GenerateThermalInvoice?id="+URLEncoder.encode(item.getQuoteUID())+"&status=Packing&parcelNo="+URLEncoder.encode(item.getParcel(), "UTF-8");
						mOnClickListener.OnClickItem(kotLink,v);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}	
		});
		

		return v;

	}

}
