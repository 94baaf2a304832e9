/*
 * Binds a list of customer records to RecyclerView rows. The constructor keeps the caller's
 * context, list and click callback. onCreateViewHolder inflates a row, CustomerViewHolder looks up
 * its views once, and onBindViewHolder fills them from the customer at that position. Much of what
 * a row shows depends on Util.isAdmin(): the action bar, the status button and the extra tap
 * targets appear only for admins. Each tap goes to the single RecyclerListner with the tapped view
 * and the row position, and the caller decides what the tap means.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.network.model.UserResponse;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.util.ArrayList;

public class UsersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The adapter keeps this exact list object, not a copy. Changes the caller makes to it show up
     * once the caller notifies the adapter, since getItemCount and onBindViewHolder both read it.
     */
    private ArrayList<UserResponse.Customer> mCustomerList;
    private RecyclerListner mRecyclerListner;

    public UsersListAdapter(Context mContext, ArrayList<UserResponse.Customer> mCustomerList, RecyclerListner mRecyclerListner) {
        this.mContext = mContext;
        this.mCustomerList = mCustomerList;
        this.mRecyclerListner = mRecyclerListner;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false, so RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_customerslist_adapter, viewGroup, false);
        RecyclerView.ViewHolder holder = new CustomerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Every click listener below captures this bind-time position. It is not read again when
        // the tap happens.
        final int pos = position;
        UserResponse.Customer customer = mCustomerList.get(pos);
        CustomerViewHolder holder = (CustomerViewHolder) viewHolder;

        holder.mName.setText(customer.getDisplayName());
        // Both branches set visibility, so a recycled holder never keeps what a previous bind left
        // behind.
        if (Util.isAdmin()) {
            holder.actions_layout.setVisibility(View.VISIBLE);
            holder.mStatus.setVisibility(View.VISIBLE);
        } else {
            holder.actions_layout.setVisibility(View.GONE);
            holder.mStatus.setVisibility(View.GONE);
        }
        // Matching ignores case, so "ACTIVE" and "active" both get the green background. Any
        // unrecognised value falls to blue. getUserStatus() is used here without a null check, so
        // each customer needs a status. The Registered branch writes the fixed word instead of the
        // server's own casing.
        if (customer.getUserStatus().equalsIgnoreCase("Active")) {
            holder.mStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_green));
            holder.mStatus.setText(customer.getUserStatus());
        } else if (customer.getUserStatus().equalsIgnoreCase("Registered")) {
            holder.mStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_red));
            holder.mStatus.setText("Registered");
        } else if (customer.getUserStatus().equalsIgnoreCase("Inactive")) {
            holder.mStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_orange));
            holder.mStatus.setText(customer.getUserStatus());
        } else {
            holder.mStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_blue));
            holder.mStatus.setText(customer.getUserStatus());
        }

        // Show "display-company" when both are present, otherwise whichever one is set
        if (customer.getDisplayName() != null && !customer.getDisplayName().trim().isEmpty()) {
            holder.mName.setVisibility(View.VISIBLE);
            holder.mName.setText(customer.getDisplayName());
        }
        if (customer.getCompanyName() != null && !customer.getCompanyName().trim().isEmpty()) {
            holder.mName.setVisibility(View.VISIBLE);
            holder.mName.setText(customer.getCompanyName());
        }
        // This runs last, so it overrides the two single-field writes above: display name "Sam"
        // and company "Lakeview" give "Sam-Lakeview". When both are blank none of these blocks
        // runs, and the name keeps the text set at the top of the method.
        if (customer.getCompanyName() != null && !customer.getCompanyName().trim().isEmpty() && customer.getDisplayName() != null && !customer.getDisplayName().trim().isEmpty()) {
            holder.mName.setVisibility(View.VISIBLE);
            holder.mName.setText(String.format("%s-%s", customer.getDisplayName(), customer.getCompanyName()));
        }

        // Address and landmark each end with a comma, while city and state are appended with no
        // separator. The contact goes on a new line after "Contact:". "N/A", in any case, is
        // skipped for every part except landmark. For example, address "12 Main St", an empty
        // landmark, city "Pune" and state "MH" give "12 Main St,PuneMH" before Util.removeCommas.
        StringBuilder sb = new StringBuilder();
        if (customer.getAddress() != null && !customer.getAddress().isEmpty() && !customer.getAddress().equalsIgnoreCase("N/A")) {
            sb.append(customer.getAddress());
            sb.append(",");
        }
        if (customer.getLandmark() != null && !customer.getLandmark().isEmpty()) {
            sb.append(customer.getLandmark());
            sb.append(",");
        }
        if (customer.getCity() != null && !customer.getCity().isEmpty() && !customer.getCity().equalsIgnoreCase("N/A")) {

            sb.append(customer.getCity());
        }
        if (customer.getState() != null && !customer.getState().isEmpty() && !customer.getState().equalsIgnoreCase("N/A")) {
            sb.append(customer.getState());

        }
        if (customer.getContactNumber() != null && !customer.getContactNumber().isEmpty() && !customer.getContactNumber().equalsIgnoreCase("N/A")) {
            sb.append("\n");
            sb.append("Contact:");
            sb.append(customer.getContactNumber());
        }
        holder.mAddress.setText(Util.removeCommas(sb.toString()));
        // The test uses the same text that was displayed, after Util.removeCommas, so the field
        // hides exactly when that text is empty.
        if (!Util.removeCommas(sb.toString()).isEmpty()) {
            holder.mAddress.setVisibility(View.VISIBLE);
        } else {
            holder.mAddress.setVisibility(View.GONE);
        }
        if (customer.getEmailId() != null && !customer.getEmailId().isEmpty() && !customer.getEmailId().equalsIgnoreCase("N/A")) {
            holder.mEmail.setVisibility(View.VISIBLE);
            holder.mEmail.setText(customer.getEmailId());
        } else {
            holder.mEmail.setVisibility(View.GONE);
        }

        // mContact, found by mobile_textview, shows the login id. The contact number appears only
        // inside the address text.
        if (customer.getLoginId() != null && !customer.getLoginId().isEmpty() && !customer.getLoginId().equalsIgnoreCase("N/A")) {
            holder.mContact.setVisibility(View.VISIBLE);
            holder.mContact.setText(customer.getLoginId());
        } else {
            holder.mContact.setVisibility(View.GONE);
        }

        if (customer.getLastLogin() != null && !customer.getLastLogin().isEmpty() && !customer.getLastLogin().equalsIgnoreCase("N/A")) {
            holder.mLastLogin.setVisibility(View.VISIBLE);
            holder.mLastLogin.setText(customer.getLastLogin());
        } else {
            holder.mLastLogin.setVisibility(View.GONE);
        }

        // These four action buttons get listeners on every row, whatever the role. The callback
        // receives the tapped view, so one handler can tell them apart.
        holder.send_message_image_button.setOnClickListener(view -> mRecyclerListner.OnClickItem(view, pos));
        holder.call_image_button.setOnClickListener(view -> mRecyclerListner.OnClickItem(view, pos));
        holder.delete_image_button.setOnClickListener(view -> mRecyclerListner.OnClickItem(view, pos));
        holder.add_to_contact_image_button.setOnClickListener(view -> mRecyclerListner.OnClickItem(view, pos));

        // Only admins get tap handling on the text fields, the status button and the row's parent
        // layout. These taps pass the same position as the action buttons.
        if (Util.isAdmin()) {
            holder.mName.setOnClickListener(view -> mRecyclerListner.OnClickItem(view, pos));
            holder.mAddress.setOnClickListener(view -> mRecyclerListner.OnClickItem(view, pos));
            holder.mContact.setOnClickListener(view -> mRecyclerListner.OnClickItem(view, pos));
            holder.mEmail.setOnClickListener(view -> mRecyclerListner.OnClickItem(view, pos));
            holder.mLastLogin.setOnClickListener(view -> mRecyclerListner.OnClickItem(view, pos));
            holder.parent.setOnClickListener(view -> mRecyclerListner.OnClickItem(view, pos));
            holder.mStatus.setOnClickListener(view -> mRecyclerListner.OnClickItem(view, pos));
        }
    }

    @Override
    public int getItemCount() {
        return mCustomerList.size();
    }


    /**
     * Caches the row's views so binding does no view-tree lookups. The font is applied once per
     * created holder by passing the parent layout to WebServices.setFont.
     */
    public class CustomerViewHolder extends RecyclerView.ViewHolder {

        TextView mName, mAddress, mContact, mEmail, mLastLogin;
        Button mStatus;
        LinearLayout parent, actions_layout;
        ImageButton send_message_image_button, add_to_contact_image_button, call_image_button, delete_image_button;

        public CustomerViewHolder(@NonNull View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            actions_layout = itemView.findViewById(R.id.actions_layout);
            mName = itemView.findViewById(R.id.name_textview);
            mAddress = itemView.findViewById(R.id.address_textview);
            mContact = itemView.findViewById(R.id.mobile_textview);
            mEmail = itemView.findViewById(R.id.email_textview);
            mStatus = itemView.findViewById(R.id.status_button);
            mLastLogin = itemView.findViewById(R.id.last_login_textview);

            send_message_image_button = itemView.findViewById(R.id.send_message_image_button);
            add_to_contact_image_button = itemView.findViewById(R.id.add_to_contact_image_button);
            call_image_button = itemView.findViewById(R.id.call_image_button);
            delete_image_button = itemView.findViewById(R.id.delete_image_button);

            new WebServices().setFont(parent);
        }
    }
}
