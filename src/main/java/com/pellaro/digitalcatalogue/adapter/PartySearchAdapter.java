/*
 * Lists customers for a party search, each row showing a name line, a status button, an address
 * block, an email and a login id. The name line combines the display and company names. The status
 * button is shown only to admins and is coloured by status. The address block is built from the
 * non-empty, non-"N/A" address parts and then passed through Util.removeCommas. Each holder
 * applies the app font to its layout when it is created.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.network.model.UserResponse.Customer;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.util.ArrayList;

public class PartySearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference; its size is the row count, and rows are read from it by position.
     */
    private ArrayList<Customer> mCustomerList;
    private RecyclerListner mRecyclerListner;

    public PartySearchAdapter(Context context, ArrayList<Customer> customerList, RecyclerListner recyclerListner) {
        mContext = context;
        mCustomerList = customerList;
        mRecyclerListner = recyclerListner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party_search_adapter, parent, false);
        return new CustomerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Customer customer = mCustomerList.get(position);
        // The cast holds because onCreateViewHolder creates only CustomerViewHolder instances.
        CustomerViewHolder customerViewHolder = (CustomerViewHolder) holder;

        customerViewHolder.mName.setText(customer.getDisplayName());

        // The button is visible for admins and gone for everyone else, but its colour and text
        // below are set either way.
        if(Util.isAdmin()){
            customerViewHolder.mStatus.setVisibility(View.VISIBLE);
        }else {
            customerViewHolder.mStatus.setVisibility(View.GONE);
        }
        // Active shows green, Registered red, Inactive orange, and any other status blue with its
        // text as given; a null status is treated as any other status.
        if("Active".equalsIgnoreCase(customer.getUserStatus())){
            customerViewHolder.mStatus.setTextColor(ContextCompat.getColor(mContext,R.color.order_green));
            customerViewHolder.mStatus.setText(customer.getUserStatus());
        }else if("Registered".equalsIgnoreCase(customer.getUserStatus())){
            customerViewHolder.mStatus.setTextColor(ContextCompat.getColor(mContext,R.color.order_red));
            customerViewHolder.mStatus.setText("Registered");
        }else if("Inactive".equalsIgnoreCase(customer.getUserStatus())){
            customerViewHolder.mStatus.setTextColor(ContextCompat.getColor(mContext,R.color.order_orange));
            customerViewHolder.mStatus.setText(customer.getUserStatus());
        }else {
            customerViewHolder.mStatus.setTextColor(ContextCompat.getColor(mContext,R.color.order_blue));
            customerViewHolder.mStatus.setText(customer.getUserStatus());
        }

        // The name checks run in order, and each later match overwrites the text: display name,
        // then company name, then both joined by a hyphen. For display "North" and company "Depot"
        // the row shows "North-Depot"; with only the company it shows "Depot"; with neither
        // non-blank it keeps the raw display name set above.
        if(customer.getDisplayName()!=null && !customer.getDisplayName().trim().isEmpty()){
            customerViewHolder.mName.setVisibility(View.VISIBLE);
            customerViewHolder.mName.setText(customer.getDisplayName());
        }

        if(customer.getCompanyName()!=null && !customer.getCompanyName().trim().isEmpty()){
            customerViewHolder.mName.setVisibility(View.VISIBLE);
            customerViewHolder.mName.setText(customer.getCompanyName());
        }
        if((customer.getCompanyName()!=null && !customer.getCompanyName().trim().isEmpty())
                &&(customer.getDisplayName()!=null && !customer.getDisplayName().trim().isEmpty())){
            customerViewHolder.mName.setVisibility(View.VISIBLE);
            customerViewHolder.mName.setText(String.format("%s-%s", customer.getDisplayName(), customer.getCompanyName()));
        }

        // Address and landmark each end in a comma, city and state are appended with no separator,
        // and a contact number goes on a new line after "Contact:". Address "12 Main", an empty
        // landmark, city "Town", state "ST" and contact "99" give "12 Main,TownST\nContact:99"
        // before Util.removeCommas. The landmark is not checked against "N/A".
        StringBuilder string = new StringBuilder();
        if (customer.getAddress() != null && !customer.getAddress().isEmpty() && !customer.getAddress().equalsIgnoreCase("N/A")) {
            string.append(customer.getAddress());
            string.append(",");
        }
        if (customer.getLandmark()!= null && !customer.getLandmark().isEmpty()) {
            string.append(customer.getLandmark());
            string.append(",");
        }
        if (customer.getCity()!= null && !customer.getCity().isEmpty() && !customer.getCity().equalsIgnoreCase("N/A")) {
            string.append(customer.getCity());
        }
        if (customer.getState()!= null && !customer.getState().isEmpty() && !customer.getState().equalsIgnoreCase("N/A")) {
            string.append(customer.getState());
        }
        if (customer.getContactNumber()!= null && !customer.getContactNumber().isEmpty() && !customer.getContactNumber().equalsIgnoreCase("N/A")) {
            string.append("\n");
            string.append("Contact:");
            string.append(customer.getContactNumber());
        }
        customerViewHolder.mAddress.setText(Util.removeCommas(string.toString()));
        // There is no else branch, so a row with an empty address keeps whatever visibility the
        // layout or an earlier bind left on the view.
        if(!Util.removeCommas(string.toString()).isEmpty()) {
            customerViewHolder.mAddress.setVisibility(View.VISIBLE);
        }

        // Email and login id are shown only when present and not "N/A"; unlike the address they
        // are hidden again for rows lacking them.
        if(customer.getEmailId()!=null && !customer.getEmailId().isEmpty() && !customer.getEmailId().equalsIgnoreCase("N/A")){
            customerViewHolder.mEmail.setVisibility(View.VISIBLE);
            customerViewHolder.mEmail.setText(customer.getEmailId());
        }else {
            customerViewHolder.mEmail.setVisibility(View.GONE);
        }
        // The login id is shown in mContact, which is bound to the mobile text view.
        if(customer.getLoginId()!=null && !customer.getLoginId().isEmpty() && !customer.getLoginId().equalsIgnoreCase("N/A")){
            customerViewHolder.mContact.setVisibility(View.VISIBLE);
            customerViewHolder.mContact.setText(customer.getLoginId());
        }else {
            customerViewHolder.mContact.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mCustomerList.size();
    }


    /**
     * Inner holder whose status is a Button; parent is the layout handed to setFont.
     */
    public class CustomerViewHolder extends RecyclerView.ViewHolder {

        TextView mName,mAddress,mContact,mEmail;
        Button mStatus;
        LinearLayout parent;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            mName = itemView.findViewById(R.id.name_textview);
            mAddress = itemView.findViewById(R.id.address_textview);
            mContact = itemView.findViewById(R.id.mobile_textview);
            mEmail = itemView.findViewById(R.id.email_textview);
            mStatus = itemView.findViewById(R.id.status_button);

            WebServices webServices = new WebServices();
            // Uses the one-argument setFont on the parent layout, whereas the other adapters load
            // AppProperty.fontStyle themselves and pass the typeface.
            webServices.setFont(parent);

        }

    }

}
