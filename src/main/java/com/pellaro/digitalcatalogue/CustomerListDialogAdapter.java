/*
 * Shows a list of Customer records as RecyclerView rows in a dialog. Each row has a display name
 * with a coloured letter icon, an optional role, an address built from the address and landmark,
 * and a contact number. Rows are inflated in onCreateViewHolder, their views are looked up once in
 * CustomerViewHolder, and onBindViewHolder fills them from the customer at each position. Every
 * tappable view in a row passes the tap to the caller's RecyclerListner with that row's position.
 */
package com.pellaro.digitalcatalogue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Customer;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.Util;

import java.util.ArrayList;

public class CustomerListDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list is kept by reference, so changes the caller makes to it show up once the
     * adapter is notified.
     */
    private ArrayList<Customer> mCustomerList;
    private RecyclerListner mRecyclerListner;
    private ImageLoader imageLoader;
    private DisplayImageOptions mImageOptions;

    public CustomerListDialogAdapter(Context context, ArrayList<Customer> customerList, RecyclerListner recyclerListner) {
        this.mContext = context;
        this.mCustomerList = customerList;
        this.mRecyclerListner = recyclerListner;
        this.imageLoader = ImageLoader.getInstance();
        // Loading, empty-URI and failed images all use the person drawable. Images are cached in
        // memory and on disk, fade in over 500 ms, and decode as RGB_565 at two bytes per pixel.
        this.mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_person)
                .showImageForEmptyUri(R.drawable.ic_person)
                .showImageOnFail(R.drawable.ic_person)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customerslist_adapter_adapter, parent, false);
        return new CustomerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view holder is reused between rows. The role field and the letter icon are hidden
        // when this row has no value for them, so values from an earlier row do not carry over.
        Customer current = mCustomerList.get(position);
        CustomerViewHolder viewHolder = (CustomerViewHolder) holder;

        // The customer name is set first even when it is null or blank, and the company checks
        // below may overwrite it.
        viewHolder.mName.setText(current.getCustName());
        if (current.getCustName() != null && !current.getCustName().trim().isEmpty()) {
            viewHolder.mName.setVisibility(View.VISIBLE);
            viewHolder.mName.setText(current.getCustName());
            viewHolder.customer_image.setVisibility(View.VISIBLE);

            String inputName = viewHolder.mName.getText().toString();
            // The trimmed name is known to be non-empty here, so the untrimmed text has at least
            // one character and charAt(0) cannot go out of range.
            viewHolder.customer_image.setLetter(String.valueOf(inputName.charAt(0)));

            // generateRandomColors(position) is used as a colour resource id and resolved through
            // ContextCompat.
            viewHolder.customer_image.setShapeColor(
                    ContextCompat.getColor(mContext, Util.generateRandomColors(position)));
        } else {
            // INVISIBLE keeps the icon's space, so the row's text stays aligned with rows that do
            // show an icon.
            viewHolder.customer_image.setVisibility(View.INVISIBLE);
        }
        // A company alone replaces the name. Name "Ann" with company "Shop" becomes "Ann-Shop" in
        // the next block, which runs last and so wins.
        if (current.getCustCompanyName() != null && !current.getCustCompanyName().trim().isEmpty()) {
            viewHolder.mName.setVisibility(View.VISIBLE);
            viewHolder.mName.setText(current.getCustCompanyName());
        }
        if (current.getCustCompanyName() != null && !current.getCustCompanyName().trim().isEmpty() &&
                current.getCustName() != null && !current.getCustName().trim().isEmpty()) {
            viewHolder.mName.setVisibility(View.VISIBLE);
            viewHolder.mName.setText(String.format("%s-%s", current.getCustName(), current.getCustCompanyName()));
        }
        if (current.getCustUserRole() != null && !current.getCustUserRole().trim().isEmpty() && current.getCustUserRole() != null && !current.getCustUserRole().trim().isEmpty()) {
            viewHolder.mRole.setVisibility(View.VISIBLE);
            viewHolder.mRole.setText(current.getCustUserRole());
        } else {
            viewHolder.mRole.setVisibility(View.GONE);
        }
        StringBuilder stringBuilder = new StringBuilder();

        // An address equal to "N/A" in any case is skipped. This check does not trim, so an
        // address made only of spaces is still appended.
        if (current.getCustUserAddress() != null && !current.getCustUserAddress().isEmpty() && !current.getCustUserAddress().equalsIgnoreCase("N/A")) {
            stringBuilder.append(current.getCustUserAddress()).append(" ");
        }

        if (current.getCustLandmark() != null && !current.getCustLandmark().isEmpty()) {
            stringBuilder.append(current.getCustLandmark()).append(" ");
        }

        // A null or empty contact shows the literal "N/A".
        if (current.getCustContact() != null && !current.getCustContact().isEmpty()) {
            viewHolder.mContact.setText(current.getCustContact());
        } else viewHolder.mContact.setText("N/A");
        viewHolder.mAddress.setVisibility(View.VISIBLE);
        // Address "N/A" with a null landmark leaves the builder empty, so removeCommas returns ""
        // and the row falls back to "N/A".
        String address = Util.removeCommas(stringBuilder.toString());
        viewHolder.mAddress.setText(address);
        if (Util.removeCommas(stringBuilder.toString()).isEmpty())
            viewHolder.mAddress.setText("N/A");

        // The position is captured at bind time. All five views report the same position, and the
        // listener tells them apart by the view it receives.
        viewHolder.mName.setOnClickListener(v -> mRecyclerListner.OnClickItem(v, position));
        viewHolder.mAddress.setOnClickListener(v -> mRecyclerListner.OnClickItem(v, position));
        viewHolder.mContact.setOnClickListener(v -> mRecyclerListner.OnClickItem(v, position));
        viewHolder.parent.setOnClickListener(v -> mRecyclerListner.OnClickItem(v, position));
        viewHolder.mEditButton.setOnClickListener(v -> mRecyclerListner.OnClickItem(v, position));

    }

    @Override
    public int getItemCount() {
        return mCustomerList.size();
    }

    public class CustomerViewHolder extends RecyclerView.ViewHolder {

        MaterialRippleLayout parent;
        TextView mName, mRole, mAddress, mContact;
        MaterialLetterIcon customer_image;
        ImageButton mEditButton;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            mName = itemView.findViewById(R.id.name_textview);
            mRole = itemView.findViewById(R.id.role_textview);
            mAddress = itemView.findViewById(R.id.address_textview);
            mContact = itemView.findViewById(R.id.contact_textview);
            customer_image = itemView.findViewById(R.id.seller_image);
            mEditButton = itemView.findViewById(R.id.edit_image_button);
            // The typeface is loaded from the asset path in AppProperty.fontStyle each time a
            // holder is built, and only the name field uses it.
            Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            mName.setTypeface(typeface);
        }
    }
}
