/*
 * Shows shipping addresses in a list, one row per address, with the row text built from the
 * address's non-empty fields. Taps on the text, the address container, the whole row and the edit
 * button all go to the same RecyclerListner call with the row's position, so the caller tells them
 * apart by the view passed in. The adapter keeps the caller's list itself, so getSelectedAddress
 * reads the selected flags on the caller's objects. Each view holder applies the asset font once,
 * when it is created.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ShippingAddress;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.List;

public class AddAddressAdapter extends RecyclerView.Adapter<AddAddressAdapter.MyViewHolder> {
    /**
     * This is the caller's list, not a copy; rows show the caller's changes only after a notify
     * call on this adapter.
     */
    private final List<ShippingAddress> mAddressList;
    private final Context mContext;
    /**
     * Receives every click from every row, with the clicked view and the row position captured
     * when the row was bound.
     */
    private final RecyclerListner mRecyclerListner;
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private final WebServices wsObj = new WebServices();
    private final DisplayImageOptions mDisplayImageOptions;

    public AddAddressAdapter(Context context, List<ShippingAddress> addressList, RecyclerListner recyclerListner) {
        this.mAddressList = addressList;
        this.mContext = context;
        this.mRecyclerListner = recyclerListner;
        mDisplayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error).showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true).delayBeforeLoading(50)
                .cacheInMemory(true).displayer(new FadeInBitmapDisplayer(1000)).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true).build();
    }

    @Override
    public AddAddressAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_add_address_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Null items are allowed here: they produce an empty text but still get click handlers.
        ShippingAddress shippingAddress = mAddressList.get(position);
        StringBuilder builder = new StringBuilder();
        // Each field is added only when it is non-null and non-empty, one per line, in the order
        // name, company, address, city, state, email, contact. For example, name "A", city "B" and
        // nothing else gives "A\nB\n", keeping the newline after the city.
        if (shippingAddress!= null) {
            if (shippingAddress.getName() != null && !shippingAddress.getName().isEmpty()) {
                builder.append(shippingAddress.getName());
                builder.append("\n");
            }
            if (shippingAddress.getCompany() != null && !shippingAddress.getCompany().isEmpty()) {
                builder.append(shippingAddress.getCompany());
                builder.append("\n");
            }
            if (shippingAddress.getAddress() != null && !shippingAddress.getAddress().isEmpty()) {
                builder.append(shippingAddress.getAddress());
                builder.append("\n");
            }
            if (shippingAddress.getCity() != null && !shippingAddress.getCity().isEmpty()) {
                builder.append(shippingAddress.getCity());
                builder.append("\n");
            }
            if (shippingAddress.getState() != null && !shippingAddress.getState().isEmpty()) {
                builder.append(shippingAddress.getState());
                builder.append("\n");
            }
            if (shippingAddress.getEmail() != null && !shippingAddress.getEmail().isEmpty()) {
                builder.append(shippingAddress.getEmail());
                builder.append("\n");
            }
            // Contact is added with no trailing newline because it is the last field.
            if (shippingAddress.getContact() != null && !shippingAddress.getContact().isEmpty()) {
                builder.append(shippingAddress.getContact());
            }
        }

        holder.tvName.setText(builder.toString());
        // The handler uses the position from this bind call, not a position looked up at click
        // time.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerListner.OnClickItem(v, position);
            }
        });

        holder.mAddressParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerListner.OnClickItem(v, position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerListner.OnClickItem(v, position);
            }
        });

        // The edit button has no separate path; the listener must check the view to tell an edit
        // from a row tap.
        holder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerListner.OnClickItem(v, position);
            }
        });
    }

    /**
     * Clears the selected flag on every address, then sets it on the one at position and redraws
     * every row. With three items where item 0 is selected, resetSelection(2) leaves the flags
     * false, false, true.
     */
    private void resetSelection(int position){
        for (int i = 0; i < mAddressList.size(); i++) {
            ShippingAddress shippingAddress = mAddressList.get(i);
            shippingAddress.setSelected(false);
            mAddressList.set(i, shippingAddress);
        }
        ShippingAddress shippingAddress = mAddressList.get(position);
        shippingAddress.setSelected(true);
        mAddressList.set(position, shippingAddress);
        notifyDataSetChanged();
    }

    /**
     * Returns the first address whose flag is set, scanning from index 0, or null when none is
     * selected or the list is empty.
     */
    public ShippingAddress getSelectedAddress(){
        for (int i = 0; i < mAddressList.size(); i++) {
            if(mAddressList.get(i).isSelected()){
                return mAddressList.get(i);
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows instead of a NullPointerException.
        int count = 0;
        if (mAddressList == null) {
            return count;
        } else {
            count = mAddressList.size();
        }
        return count;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a row's holder at that
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the row's views, looked up once when the holder is built so binding does not search
     * the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        Button editBtn;
        LinearLayout mAddressParent;
        ImageButton addressRdo;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.address_tv);
            editBtn = itemView.findViewById(R.id.edit_btn);
            mAddressParent = itemView.findViewById(R.id.address_larent);
            ViewGroup mParent = itemView.findViewById(R.id.parent);
            // The typeface is loaded from the asset named by AppProperty.fontStyle and applied to
            // the row's parent group, so every holder loads it again.
            Typeface mFtype  = Typeface.createFromAsset(mContext.getAssets(), AppProperty.fontStyle);
            wsObj.setFont(mParent, mFtype);
        }
    }
}
