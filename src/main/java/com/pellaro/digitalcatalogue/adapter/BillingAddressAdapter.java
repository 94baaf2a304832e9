/*
 * Lists addresses as single-choice radio rows for SelectAddressActivity. Each row is a multi-line
 * text built from the address's non-empty fields. A tap anywhere on a row makes that address the
 * only selected one, redraws the list and then notifies the RecyclerListner. The edit button opens
 * the activity's popup for that address. Selection is held in each ShippingAddress's own selected
 * flag, which getSelectedAddress reads back.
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

public class BillingAddressAdapter extends RecyclerView.Adapter<BillingAddressAdapter.MyViewHolder> {

    private Context mContext;
    private List<ShippingAddress> mAddressList;
    private RecyclerListner mRecyclerListner;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mDisplayImageOptions;
    private WebServices wsObj = new WebServices();

    public BillingAddressAdapter(Context mContext, List<ShippingAddress> mAddressList, RecyclerListner mRecyclerListner) {
        this.mAddressList = mAddressList;
        this.mContext = mContext;
        this.mRecyclerListner = mRecyclerListner;

        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(50)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_address_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ShippingAddress mAddress = mAddressList.get(position);
        // Each non-null, non-empty field is trimmed and ends with a newline, except contact, which
        // comes last. For example, name "A", city "B" and contact "C" give "A\nB\nC". When contact
        // is empty, the text ends with a newline.
        StringBuilder address = new StringBuilder();
        if (mAddress != null) {
            if (mAddress.getName()!=null && !mAddress.getName().isEmpty()) {
                address.append(mAddress.getName().trim());
                address.append("\n");
            }

            if (mAddress.getCompany()!=null&&!mAddress.getCompany().isEmpty()) {
                address.append(mAddress.getCompany().trim());
                address.append("\n");
            }

            if (mAddress.getAddress()!=null && !mAddress.getAddress().isEmpty()) {
                address.append(mAddress.getAddress().trim());
                address.append("\n");
            }

            if (mAddress.getCity()!=null && !mAddress.getCity().isEmpty()) {
                address.append(mAddress.getCity().trim());
                address.append("\n");
            }

            if (mAddress.getState()!=null && !mAddress.getState().isEmpty()) {
                address.append(mAddress.getState().trim());
                address.append("\n");
            }

            if (mAddress.getEmail()!=null && !mAddress.getEmail().isEmpty()) {
                address.append(mAddress.getEmail().trim());
                address.append("\n");
            }

            if (mAddress.getContact()!=null && !mAddress.getContact().isEmpty()) {
                address.append(mAddress.getContact().trim());
            }
        }

        // For this user role the edit button is hidden.
        if (Util.isSalesExicutiveOrAgent())
            holder.editBtn.setVisibility(View.GONE);

        // The radio icon reflects the stored selected flag, so after resetSelection's full refresh
        // only one row shows as on.
        if (mAddress.isSelected()) holder.addressRdo.setImageResource(R.mipmap.ic_radio_button_on);
        else holder.addressRdo.setImageResource(R.mipmap.ic_radio_button_off);

        holder.tvName.setText(address.toString());
        // The row text, radio button, parent layout and item view share one action: select this
        // address, then notify the listener. The position is the one captured at bind time.
        // Because resetSelection rebinds every row, it stays current after selection changes.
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

        // mContext must be a SelectAddressActivity, or the cast throws when the button is tapped.
        holder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SelectAddressActivity) mContext).popupDialog(v, mAddressList.get(position), position);
            }
        });
    }

    /**
     * Keeps at most one address selected by clearing every flag and then setting the chosen one.
     * notifyDataSetChanged then redraws all radio icons. selectedPosition must be a valid index.
     * The set calls write back the same objects.
     */
    private void resetSelection(int selectedPosition) {
        for (int i = 0; i < mAddressList.size(); i++) {
            ShippingAddress mAddress = mAddressList.get(i);
            mAddress.setSelected(false);
            mAddressList.set(i, mAddress);
        }
        ShippingAddress mAddress = mAddressList.get(selectedPosition);
        mAddress.setSelected(true);
        mAddressList.set(selectedPosition, mAddress);
        notifyDataSetChanged();
    }


    /**
     * Returns the first address whose flag is set, or null when none is selected.
     */
    public ShippingAddress getSelectedAddress(){
        ShippingAddress shippingAddress = null;

        for (int i = 0; i < mAddressList.size(); i++) {

            if (mAddressList.get(i).isSelected()){
                shippingAddress = mAddressList.get(i);
                break;
            }
        }

        return shippingAddress;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mAddressList == null ? 0 : mAddressList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);

    }

    /**
     * Each position gets its own view type, so holders are not recycled across different
     * positions.
     */
    @Override
    public int getItemViewType(int position) {
        // Returning the current position as viewType.
        return position;
    }

    /**
     * Binds the row's views and applies the font from AppProperty.fontStyle to the R.id.parent
     * subtree. A font loading error is not caught here and propagates out of onCreateViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageButton addressRdo, editBtn;
        LinearLayout mAddressParent;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.address_tv);
            addressRdo = (ImageButton) itemView.findViewById(R.id.address_rdo);
            editBtn = (ImageButton) itemView.findViewById(R.id.edit_btn);
            mAddressParent = (LinearLayout) itemView.findViewById(R.id.address_larent);

            ViewGroup root = (ViewGroup) itemView.findViewById(R.id.parent);
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), AppProperty.fontStyle);
            wsObj.setFont(root, tf);
        }
    }
}
