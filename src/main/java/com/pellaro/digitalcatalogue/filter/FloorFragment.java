/*
 * Shows the floor options from AppProperty.filter_Floor in a multi-select grid and reports which
 * ones are checked. onViewCreated builds the adapter, stores it in the static mFloorAdapter and
 * registers this instance as TableFilterActivity.floorFragment. Other code reaches the grid
 * through those static references. getSelectedFloorAsArray reads mGVFloor, so it needs the view to
 * exist first.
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

public class FloorFragment extends Fragment {

    public GridView mGVFloor;
    public WebServices wsObj = new WebServices();
    /**
     * Static, so every instance shares it and the most recently created view replaces it.
     */
    public static ArrayAdapter<String> mFloorAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_brand, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Uses the brand layout's grid to host the floor options.
        mGVFloor = view.findViewById(R.id.brand_gridview);
        mFloorAdapter = new ArrayAdapter<>(getActivity(),R.layout.custom_multiselect_item,R.id.text1,AppProperty.filter_Floor);

        // Multiple-choice mode makes the grid keep a checked state per position, which
        // getCheckedItemPositions reads later.
        mGVFloor.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        mGVFloor.setAdapter(mFloorAdapter);
        TableFilterActivity.floorFragment = this;
        setFont(view);
    }
    /**
     * A font failure, such as a missing asset, is printed and ignored, so the view keeps its
     * inflated look.
     */
    private void setFont(View view)
    {
        try {
            Typeface font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            ViewGroup parentView =  view.findViewById(R.id.parent);
            wsObj.setFont(parentView,font);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Returns the text of every checked floor in ascending position order, or an empty list when
     * isClear is true. Any exception, such as mGVFloor still being null, is swallowed, and
     * whatever was collected up to that point is returned.
     */
    public ArrayList<String> getSelectedFloorAsArray(boolean isClear) {
        ArrayList<String> selectedFloor = new ArrayList<>();
        if(isClear)
            return selectedFloor;
        try {
            StringBuilder selectedItem = new StringBuilder();
            SparseBooleanArray sparseBooleanArray = mGVFloor.getCheckedItemPositions();
            // The array can still hold positions that were unchecked, stored as false, so only
            // true entries are taken. For example, checking 0 and 2 and then unchecking 0 yields
            // only item 2.
            for (int i = 0; i < sparseBooleanArray.size(); i++) {
                int key = sparseBooleanArray.keyAt(i);
                boolean value = sparseBooleanArray.valueAt(i);
                if (value == true) {
                    String data =mFloorAdapter.getItem(key);
                    selectedFloor.add(data);
                }
            }
            for (int i = 0; i < selectedFloor.size(); i++) {
                selectedItem.append(selectedFloor.get(i));
            }
        }catch (Exception e){

        }
        return selectedFloor;
    }
}
