/*
 * Lists shipping addresses for the user to pick one, with a radio icon showing which address is
 * selected. Binding builds each row's text from the trimmed, non-empty fields and sets the radio
 * icon from the item's selected flag. A tap on the text, the radio icon, the address container or
 * the row first moves the selection to that row through resetSelection, which redraws all rows,
 * and then reports the tap to the RecyclerListner. The edit button instead asks the hosting
 * SelectAddressActivity to open its popup for that address. After any such tap, getSelectedAddress
 * returns the tapped row's address.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pellaro.digitalcatalogue.SelectAddressActivity;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> {
    /**
     * This is the caller's list, not a copy, so the selected flags set here change the caller's
     * ShippingAddress objects.
     */
    private List<ShippingAddress> mAddressList;
    private Context mContext;
    private RecyclerListner mRecyclerListner;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private WebServices wsObj = new WebServices();
    private DisplayImageOptions mDisplayImageOptions;
    public AddressAdapter(Context context, List<ShippingAddress> addressList, RecyclerListner recyclerListner) {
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
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_address_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The lines below read the selected flag from this item, so a null entry is only tolerated
        // while the text is built.
        ShippingAddress shippingAddress = mAddressList.get(position);
        StringBuilder builder = new StringBuilder();
        if (shippingAddress!= null) {
            // The emptiness check runs on the untrimmed value, so a value like "  " passes, trims
            // to nothing and adds an empty line.
            if (shippingAddress.getName() != null && !shippingAddress.getName().isEmpty()) {
                builder.append(shippingAddress.getName().trim());
                builder.append("\n");
            }
            if (shippingAddress.getCompany() != null && !shippingAddress.getCompany().isEmpty()) {
                builder.append(shippingAddress.getCompany().trim());
                builder.append("\n");
            }
            if (shippingAddress.getAddress() != null && !shippingAddress.getAddress().isEmpty()) {
                builder.append(shippingAddress.getAddress().trim());
                builder.append("\n");
            }
            if (shippingAddress.getCity() != null && !shippingAddress.getCity().isEmpty()) {
                builder.append(shippingAddress.getCity().trim());
                builder.append("\n");
            }
            if (shippingAddress.getState() != null && !shippingAddress.getState().isEmpty()) {
                builder.append(shippingAddress.getState().trim());
                builder.append("\n");
            }
            if (shippingAddress.getEmail() != null && !shippingAddress.getEmail().isEmpty()) {
                builder.append(shippingAddress.getEmail().trim());
                builder.append("\n");
            }
            // Contact comes last and gets no trailing newline. Name "A" with contact "123" gives
            // "A\n123".
            if (shippingAddress.getContact() != null && !shippingAddress.getContact().isEmpty()) {
                builder.append(shippingAddress.getContact().trim());
            }
        }

        // Edit is hidden for users Util.isSalesExicutiveOrAgent reports; nothing in this method
        // makes it visible again.
        if(Util.isSalesExicutiveOrAgent()){
            holder.editBtn.setVisibility(View.GONE);
        }

        holder.tvName.setText(builder.toString());
        // The icon mirrors the item's flag on every bind, so redrawing after resetSelection is
        // what moves the filled radio to the new row.
        if(shippingAddress.isSelected()){
            holder.addressRdo.setImageResource(R.mipmap.ic_radio_button_on);
        }else{
            holder.addressRdo.setImageResource(R.mipmap.ic_radio_button_off);
        }
        // The selection changes before the listener runs, so the listener can already see this row
        // as the one getSelectedAddress returns.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelection(position);
                mRecyclerListner.OnClickItem(v, position);
            }
        });

        holder.addressRdo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelection(position);
                mRecyclerListner.OnClickItem(v, position);
            }
        });

        holder.mAddressParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelection(position);
                mRecyclerListner.OnClickItem(v, position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelection(position);
                mRecyclerListner.OnClickItem(v, position);
            }
        });

        // Edit does not change the selection or call the listener; it only opens the activity's
        // popup.
        holder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read again at click time from the bound position. mContext must be a
                // SelectAddressActivity, or the cast throws ClassCastException.
                ShippingAddress shippingAddress = mAddressList.get(position);
                ((SelectAddressActivity)mContext).popupDialog(v, shippingAddress, position);
            }
        });
    }

    /**
     * Clears every address's flag and then sets the one at position, so at most one stays
     * selected. With flags true, false, false, resetSelection(1) gives false, true, false.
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
        // All rows are redrawn, not just the tapped one, because the row that was selected before
        // must switch its radio icon off.
        notifyDataSetChanged();

    }

    /**
     * Scans from index 0 and returns the first flagged address, or null if none is flagged or the
     * list is empty.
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
        // A null list counts as zero rows.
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
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the row's views when it is created; addressRdo is the radio icon that
     * onBindViewHolder updates.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageButton editBtn;
        LinearLayout mAddressParent;
        ImageButton addressRdo;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.address_tv);
            editBtn = itemView.findViewById(R.id.edit_btn);
            addressRdo = itemView.findViewById(R.id.address_rdo);
            mAddressParent = itemView.findViewById(R.id.address_larent);
            ViewGroup mParent = itemView.findViewById(R.id.parent);
            // Loads the asset font named by AppProperty.fontStyle for each new holder and applies
            // it through the row's parent group.
            Typeface mFtype  = Typeface.createFromAsset(mContext.getAssets(), AppProperty.fontStyle);
            wsObj.setFont(mParent, mFtype);
        }
    }
}
