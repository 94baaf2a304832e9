// Replaces the missing DepartmentFragment: the department home that MainActivity shows in R.id.frame
// when the merchant has departments, with the promo pagers and the landing filters; its views are
// bound by DepartmentFragment_ViewBinding.
package com.pellaro.digitalcatalogue.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.itsronald.widget.ViewPagerIndicator;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.PreferenceManager;
import com.milalor.util.SortDepartments;
import com.milalor.util.Util;
import com.pellaro.async.LandingsApi;
import com.pellaro.async.LoadCustomersCheckout;
import com.pellaro.async.LoadDepartments;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.LandingParent;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.adapter.HomeAdapterDepartment;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.listner.ClickListener;
import com.pellaro.listner.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.Collections;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Lists the departments in a one- or two-column grid and offers optional custom-order, promo-pager
 * and landing-filter controls. A tap on a department records its name in AppProperty.selDepartment
 * and swaps in a HomeFragment. The department list lives in the static AppProperty.departments, so
 * sorting it here reorders it for every reader.
 */
public class DepartmentFragment extends Fragment {
    /**
     * Item id of the sort entry added in onCreateOptionsMenu and matched in onOptionsItemSelected.
     */
    private static final int MENU_SORT = 1;
    // "asc" or "desc", read by SortDepartments
    public static String sortBy = "asc";

    /**
     * Injected by ButterKnife in onCreateView and set back to null by mUnbinder.unbind in
     * onDestroyView, which is why showLandings checks mLandingLayout for null.
     */
    LinearLayout mLandingLayout;
    Spinner mLandingSpinner, mLandingSubSpinner;
    MaterialRippleLayout mCustomOrderLayout;
    ImageButton mCustomer_order_button;
    ViewPager pager, mBannerPager;
    ViewPagerIndicator indicator, mBannerIndicator;

    private Unbinder mUnbinder;
    private HomeAdapterDepartment mDepartmentAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu, and the sort entry is not
        // shown.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_department, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        MainActivity.setTitle(getString(R.string.app_name));
        MainActivity.toolbar_linearLayout.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).sendScreenName("Departments");
        // Clears the department chosen earlier, so a HomeFragment opened from here sees only the
        // name openDepartment sets next.
        AppProperty.selDepartment = "";

        RecyclerView departmentRv = view.findViewById(R.id.department_rv);
        int viewType = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "category_view_type");
        // Only a stored value of 2 gives two columns; any other value, including an unset
        // preference, gives one.
        departmentRv.setLayoutManager(new GridLayoutManager(getActivity(), viewType == 2 ? 2 : 1));
        mDepartmentAdapter = new HomeAdapterDepartment(getActivity());
        departmentRv.setAdapter(mDepartmentAdapter);
        departmentRv.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), departmentRv, new ClickListener() {
            @Override
            public void onClick(View v, int position) {
                // A touch that does not land on an item reports a negative position and is
                // ignored.
                if (position >= 0) openDepartment(position);
            }

            @Override
            public void onLongClick(View v, int position) {
            }
        }));

        mCustomOrderLayout.setVisibility(UILApplication.getAppFeatures().isShow_custom_order() ? View.VISIBLE : View.GONE);
        mCustomer_order_button.setOnClickListener(v -> ((MainActivity) getActivity()).customOrderDialog());
        // The banner pager, promo pager, their indicators and the landing row all start hidden;
        // the promo loading and showLandings get them here.
        mLandingLayout.setVisibility(View.GONE);
        mBannerPager.setVisibility(View.GONE);
        mBannerIndicator.setVisibility(View.GONE);
        pager.setVisibility(View.GONE);
        indicator.setVisibility(View.GONE);

        // The base URL is REST_HOSTNAME followed by merchantPath and a slash, which APIInterface's
        // relative paths are resolved against.
        APIInterface api = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
        HomeFragment.loadPromos(getActivity(), api, mBannerPager, mBannerIndicator, pager, indicator);
        // Departments are fetched only while the shared static list is empty. When the load
        // completes, the adapter is told to redraw, since it renders that same list.
        if (AppProperty.departments.size() == 0) {
            new LoadDepartments(getActivity(), departmentList -> mDepartmentAdapter.notifyDataSetChanged()).execute();
        }
        if (UILApplication.getAppFeatures().isShow_landings_filter()) {
            // Only runs when the landings feature is on. showLandings is the callback and returns
            // early if the view is gone or the result is empty.
            new LandingsApi(this::showLandings).execute("0");
        }
        // Staff take orders for customers: the customer list is loaded ahead of the checkout
        if (Util.isSalesExicutiveOrAgent() && UILApplication.getCustomers().size() == 0) {
            // The load runs only once per process while the shared customer list is empty, and
            // only for users that Util.isSalesExicutiveOrAgent accepts.
            new LoadCustomersCheckout(new DepartmentLoadCallback(this)).execute();
        }
        return view;
    }

    // The categories of the tapped department are shown by the category home
    private void openDepartment(int position) {
        // The name has to be set before HomeFragment is created and shown, because it is passed
        // only through this static field.
        AppProperty.selDepartment = AppProperty.departments.get(position).getName();
        MainActivity.fragment_home = new HomeFragment();
        // The replace is added to the back stack as "HOME", so Back returns to the department
        // list. commitAllowingStateLoss lets the swap go through even after the activity's state
        // is saved.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left, R.animator.frag_slide_in_left, R.animator.frag_slide_out_right)
                .addToBackStack("HOME")
                .replace(R.id.frame, MainActivity.fragment_home).commitAllowingStateLoss();
    }

    // First spinner: landings; second: their entries, each naming a category
    private void showLandings(ArrayList<LandingParent> landings) {
        if (mLandingLayout == null || landings == null || landings.size() == 0) return;
        mLandingLayout.setVisibility(View.VISIBLE);
        ArrayList<String> titles = new ArrayList<>();
        for (LandingParent landing : landings) titles.add(landing.getTitle());
        mLandingSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, titles));
        mLandingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<LandingParent> children = landings.get(position).getChildList();
                ArrayList<String> names = new ArrayList<>();
                // Entry 0 is a "select" placeholder, so spinner index i maps to child i-1. For
                // example, index 2 opens children.get(1), and index 0, which a fresh adapter
                // selects first, opens nothing.
                names.add(getString(R.string.select));
                // A landing with no child list still gets a spinner, holding only the placeholder.
                if (children != null) for (LandingParent child : children) names.add(child.getTitle());
                mLandingSubSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names));
                mLandingSubSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                        // Ignores the placeholder, including the automatic first selection made
                        // when the adapter is set.
                        if (index == 0) return;
                        LandingParent child = children.get(index - 1);
                        ((MainActivity) getActivity()).openCategory(child.getCategoryId(), child.getTitle(), 0);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, MENU_SORT, Menu.NONE, R.string.sort_by_name);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SORT) {
            // Because SortDepartments reads sortBy, the sort uses the current direction before it
            // is flipped. Starting from "asc", the first tap sorts ascending and leaves "desc" for
            // the next tap.
            Collections.sort(AppProperty.departments, SortDepartments.comparator);
            sortBy = sortBy.equalsIgnoreCase("asc") ? "desc" : "asc";
            // Redraws the grid from the list that was just reordered in place.
            mDepartmentAdapter.notifyDataSetChanged();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the ButterKnife view references once the view is destroyed; a later landings
        // callback then sees null and returns.
        mUnbinder.unbind();
    }
}
