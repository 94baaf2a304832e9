/*
 * Shows the billing addresses stored as a JSON string in AppProperty.billingAddress as a vertical
 * list, and records the one the user taps. onCreateView inflates the layout and binds
 * mRecyclerView through ButterKnife, then init applies the app font, parses the JSON into
 * ShippingAddress objects and attaches a BillingAddressAdapter. A tap serialises the chosen
 * address back to JSON in the static AppProperty.selectedBillingAddress.
 */
package com.pellaro.digitalcatalogue.fragment.pager;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ShippingAddress;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.BillingAddressAdapter;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;

public class BillingAddressTab extends Fragment {

    @BindView(R.id.address_rv)
    RecyclerView mRecyclerView;

    Context mContext;

    ArrayList<ShippingAddress> mBillingAddressList;
    BillingAddressAdapter billingAddressAdapter;
    WebServices wsObj=new WebServices();

    public BillingAddressTab() {

        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.billing_address_fragment, container, false);
        // Binding must come before init, which reads mRecyclerView.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        init(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void init(View view) {

        // Typeface.createFromAsset throws at runtime if the asset named by AppProperty.fontStyle
        // cannot be loaded.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), AppProperty.fontStyle);
        wsObj.setFont((ViewGroup) view.findViewById(R.id.parent), typeface);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mBillingAddressList = new ArrayList<>();
        // When the string is null or blank, no adapter is built here and the setAdapter call below
        // receives whatever billingAddressAdapter already holds, which is null the first time.
        if (AppProperty.billingAddress != null && !AppProperty.billingAddress.trim().isEmpty()) {


            try {
                // A JsonSyntaxException is printed and swallowed, leaving the empty list created
                // above, so malformed JSON shows an empty list instead of failing.
                mBillingAddressList = new Gson().fromJson(AppProperty.billingAddress, new TypeToken<ArrayList<ShippingAddress>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            billingAddressAdapter = new BillingAddressAdapter(mContext, mBillingAddressList, new RecyclerListner() {
                @Override
                public void OnClickItem(View v, int adapterPosition) {
                    // adapterPosition indexes the same list the adapter was given, so a tap on row
                    // 2 stores the JSON of mBillingAddressList.get(2).
                    AppProperty.selectedBillingAddress = new Gson().toJson(mBillingAddressList.get(adapterPosition));
                }
            });
        }
        // Runs on both branches, so the list is always given an adapter value, possibly null.
        mRecyclerView.setAdapter(billingAddressAdapter);
    }

}
