/*
 * Shows the seat options from AppProperty.filter_Seats as a multi-choice grid and registers itself
 * on TableFilterActivity, so the activity can later ask which seats are checked. The adapter is
 * held in a static field, so every instance shares it and each new view replaces it. The selected
 * seats come back as their labels from getSelectedSeatsAsArray.
 */
package com.pellaro.digitalcatalogue.filter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.instapos.TableFilterActivity;

import java.util.ArrayList;

public class SeatFragment extends Fragment {
    public static ArrayAdapter<String> mSeatAdapter;
    public GridView mGVSeats;
    public WebServices wsObj = new WebServices();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_brand, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mGVSeats = view.findViewById(R.id.brand_gridview);
        mSeatAdapter = new ArrayAdapter<>(getActivity(), R.layout.custom_multiselect_item, R.id.text1, AppProperty.filter_Seats);
        mGVSeats.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        mGVSeats.setAdapter(mSeatAdapter);
        // Registered only after the grid and adapter are set up, because getSelectedSeatsAsArray
        // reads both.
        TableFilterActivity.seatFragment = this;
        setFont(view);
    }

    private void setFont(View view) {
        try {
            Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            ViewGroup mParent = (ViewGroup) view.findViewById(R.id.parent);
            wsObj.setFont(mParent, tf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the labels of the checked seats in ascending position order, or an empty list when
     * isClear is true.
     */
    public ArrayList<String> getSelectedSeatsAsArray(boolean isClear) {
        ArrayList<String> mSeatsAL = new ArrayList<>();
        if (isClear) {
            return mSeatsAL;
        }
        try {
            StringBuilder builder = new StringBuilder();
            // The array can hold false entries for items that were checked and then unchecked, so
            // each value is tested. For example, {0:true, 2:false, 3:true} yields the items at
            // positions 0 and 3.
            SparseBooleanArray sparseArray = mGVSeats.getCheckedItemPositions();
            for (int i = 0; i < sparseArray.size(); i++) {
                int key = sparseArray.keyAt(i);
                boolean isChecked = sparseArray.valueAt(i);
                if (isChecked) {
                    mSeatsAL.add(mSeatAdapter.getItem(key));
                }
            }
            for (int i = 0; i < mSeatsAL.size(); i++) {
                builder.append(mSeatsAL.get(i));
            }
        } catch (Exception ex) {
        }


        return mSeatsAL;
    }
}
