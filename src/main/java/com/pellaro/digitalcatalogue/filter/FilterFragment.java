// Replaces the missing FilterFragment (its FilterFragment_ViewBinding is in the first commit): one page of
// FIlterActivity, the values of one filter group (FilterObject) as a checkable list.
package com.pellaro.digitalcatalogue.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.R;

import java.util.ArrayList;

public class FilterFragment extends Fragment {

    @BindView(R.id.filter_rv)
    RecyclerView mFilterRv;
    /**
     * Built once by getList and kept for the fragment's life, so checks made in the list survive
     * the view being destroyed and rebuilt, and getSelectedFilters reads the same objects the
     * adapter shows.
     */
    private ArrayList<FilterList> mList;
    private Unbinder mUnbinder;

    public static FilterFragment newInstance(FilterObject filterObject) {
        FilterFragment fragment = new FilterFragment();
        Bundle bundle = new Bundle();
        // The group travels in the arguments under the key "FILTER" and getFilter reads it back,
        // so instances must be made here or getArguments has nothing to read.
        bundle.putParcelable("FILTER", filterObject);
        fragment.setArguments(bundle);
        return fragment;
    }

    private FilterObject getFilter() {
        return getArguments().getParcelable("FILTER");
    }

    // The group's values, checked where AppProperty.mFilterList already holds them (none after a clear)
    private ArrayList<FilterList> getList() {
        if (mList == null) {
            mList = new ArrayList<>();
            FilterObject filter = getFilter();
            for (String value : filter.getValue()) {
                // A value is matched by its whole FilterType JSON text, so value, title and type
                // must all equal those of a stored entry; the same value in another group does not
                // match.
                String json = new Gson().toJson(new FilterType(value, filter.getTitle(), filter.getType()));
                // While FIlterActivity.fromClear is set, every value starts unchecked, whatever
                // AppProperty.mFilterList still holds.
                mList.add(new FilterList(value, !FIlterActivity.fromClear && AppProperty.mFilterList.contains(json)));
            }
        }
        return mList;
    }

    // The checked values as FilterType JSON texts, the form AppProperty.mFilterList holds
    public ArrayList<String> getSelectedFilters() {
        ArrayList<String> selected = new ArrayList<>();
        FilterObject filter = getFilter();
        for (FilterList item : getList()) {
            if (item.isSelected()) {
                // Built exactly as in getList, so a value saved from here is found again by the
                // contains check when the page is rebuilt.
                selected.add(new Gson().toJson(new FilterType(item.getName(), filter.getTitle(), filter.getType())));
            }
        }
        return selected;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mFilterRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFilterRv.setAdapter(new FilterListAdapter(getActivity(), getList(), (v, item) -> {
        }));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; mList stays, keeping the checks for the next onCreateView.
        mUnbinder.unbind();
    }
}
