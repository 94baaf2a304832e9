/*
 * Shows the shipping addresses stored as a JSON string in AppProperty.shippingAddress as a
 * vertical list, and records the one the user taps. onCreateView inflates the layout and binds
 * mRecyclerView, then init applies the app font, parses the JSON into ShippingAddress objects and
 * attaches an AddressAdapter. A tap serialises that address into the static
 * AppProperty.selectedshippingAddress.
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
import com.google.gson.reflect.TypeToken;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ShippingAddress;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.AddressAdapter;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;

public class ShippingAddressTab extends Fragment {

    @BindView(R.id.address_rv)
    RecyclerView mRecyclerView;

    Context mContext;

    ArrayList<ShippingAddress> mShippingAddressList;
    AddressAdapter addressAdapter;
    WebServices wsObj = new WebServices();

    public ShippingAddressTab() {

        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shipping_address_fragment, container, false);
        // Must precede init, which uses mRecyclerView.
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
        // createFromAsset throws at runtime if the font asset named by AppProperty.fontStyle
        // cannot be loaded.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), AppProperty.fontStyle);
        wsObj.setFont((ViewGroup) view.findViewById(R.id.parent), typeface);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);


        mShippingAddressList = new ArrayList<>();
        // With a null or blank string, the RecyclerView gets a layout manager but no adapter,
        // since setAdapter is only called inside this block.
        if (AppProperty.shippingAddress != null && !AppProperty.shippingAddress.trim().isEmpty()) {
            try {
                // Any exception from parsing is printed and swallowed, so malformed JSON leaves
                // the empty list created above and an empty list is shown.
                mShippingAddressList = new Gson().fromJson(AppProperty.shippingAddress, new TypeToken<ArrayList<ShippingAddress>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            addressAdapter = new AddressAdapter(mContext, mShippingAddressList, new RecyclerListner() {
                @Override
                public void OnClickItem(View v, int pos) {
                    // pos indexes the same list the adapter was built from, so tapping row 0
                    // stores the JSON of its first element.
                    AppProperty.selectedshippingAddress = new Gson().toJson(mShippingAddressList.get(pos));
                }
            });
            mRecyclerView.setAdapter(addressAdapter);
        }
    }

}
