// Replaces the missing HomeFragment: the category home that MainActivity shows in R.id.frame, with
// the promo pagers, the top filter row of the filter category and the hidden categories; its views
// are bound by HomeFragment_ViewBinding.
package com.pellaro.digitalcatalogue.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.itsronald.widget.ViewPagerIndicator;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.PreferenceManager;
import com.milalor.util.SortMainCategories;
import com.pellaro.async.LoadProductsByCategoryId;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.Promo;
import com.pellaro.dclist.PromoResponse;
import com.pellaro.digitalcatalogue.HomeAdapter;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.adapter.HomeCategoryFilterAdapter;
import com.pellaro.digitalcatalogue.adapter.HomeHiddenCategoryAdapter;
import com.pellaro.digitalcatalogue.adapter.PromoAdapterHome;
import com.pellaro.digitalcatalogue.filter.FilterType;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.CategoryResponse;

import java.util.ArrayList;
import java.util.Collections;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    private static final int MENU_SORT = 1;
    // "asc" or "desc", read by SortMainCategories
    public static String sortBy = "asc";

    /**
     * Bound by ButterKnife.bind in onCreateView and released in onDestroyView; the network
     * callbacks check mShimmerViewContainer, mTopFilterShimmer or mHiddenCategoryRv first because
     * they can arrive after that.
     */
    RecyclerView mProductFilterRv, mSellerListRv, mHiddenCategoryRv;
    LinearLayout mmHiddenCategoryLyt, mSellerListLyt, mShopByPriceLyt, mFilterByCategoryLyt, mFilterParent, mTopFilterLayout;
    TextView mSellerTv, mPopularProductTitleTv, mMainFilterTitle;
    ShimmerFrameLayout mShimmerViewContainer, mTopFilterShimmer;
    ImageView mQuestionsView;
    Spinner mFilterCategorySpinner;
    MaterialRippleLayout mCustomOrderLayout;
    ImageButton mCustomer_order_button;
    Button mShowAllStores;
    ViewPager mBannerPager, pager;
    ViewPagerIndicator indicator, mBannerIndicator;
    /**
     * Found with findViewById rather than bound, and set to null in onDestroyView, so code outside
     * that reads it sees null once the view is gone.
     */
    public RecyclerView mGridView;

    private Unbinder mUnbinder;
    private HomeAdapter mHomeAdapter;
    private APIInterface mApiInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mGridView = view.findViewById(R.id.home_grid_rv);
        // Registers this instance as MainActivity's current home, whether it was created by
        // DepartmentFragment.openDepartment or elsewhere.
        MainActivity.fragment_home = this;
        // The department chosen in DepartmentFragment names the screen; with none chosen the app
        // name is used.
        MainActivity.setTitle(AppProperty.selDepartment.isEmpty() ? getString(R.string.app_name) : AppProperty.selDepartment);
        MainActivity.toolbar_linearLayout.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).sendScreenName("Home");
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);

        int viewType = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "category_view_type");
        // View type 2 gives a two-column grid, anything else one column, as on the department
        // screen.
        mGridView.setLayoutManager(new GridLayoutManager(getActivity(), viewType == 2 ? 2 : 1));
        // The tapped position indexes AppProperty.mCategoryList, the list loadCategories fills and
        // the sort item reorders.
        mHomeAdapter = new HomeAdapter(getActivity(), (v, position) -> openCategory(AppProperty.mCategoryList.get(position)));
        mGridView.setAdapter(mHomeAdapter);

        mCustomOrderLayout.setVisibility(UILApplication.getAppFeatures().isShow_custom_order() ? View.VISIBLE : View.GONE);
        mCustomer_order_button.setOnClickListener(v -> ((MainActivity) getActivity()).customOrderDialog());
        // Every optional section starts hidden; each loader below reveals only its own section and
        // only when it has data.
        mSellerListLyt.setVisibility(View.GONE);
        mShopByPriceLyt.setVisibility(View.GONE);
        mFilterByCategoryLyt.setVisibility(View.GONE);
        mFilterParent.setVisibility(View.GONE);
        mTopFilterLayout.setVisibility(View.GONE);
        mmHiddenCategoryLyt.setVisibility(View.GONE);
        mBannerPager.setVisibility(View.GONE);
        mBannerIndicator.setVisibility(View.GONE);
        pager.setVisibility(View.GONE);
        indicator.setVisibility(View.GONE);

        // The four loads run independently and may complete in any order; each touches only its
        // own views.
        loadCategories();
        loadPromos(getActivity(), mApiInterface, mBannerPager, mBannerIndicator, pager, indicator);
        loadTopFilters();
        if (UILApplication.getAppFeatures().isShow_hidden_category()) {
            loadHiddenCategories();
        }
        return view;
    }

    private void loadCategories() {
        // Categories are cached in AppProperty, so only an empty cache triggers a request and the
        // shimmer.
        if (AppProperty.mCategoryList.size() > 0) return;
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        mShimmerViewContainer.startShimmer();
        mApiInterface.getAllCategories(false).enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                // A reply with no body or data empties the cache, because categories returns an
                // empty list rather than null.
                AppProperty.mCategoryList.clear();
                AppProperty.mCategoryList.addAll(categories(response.body()));
                showCategories();
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                // On failure the cache is left as it was, which is empty here, and the shimmer
                // still stops.
                showCategories();
            }
        });
    }

    public void showCategories() {
        // Returns when the view was destroyed before the reply came, since unbind has cleared the
        // shimmer field.
        if (mShimmerViewContainer == null) return;
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
        mHomeAdapter.notifyDataSetChanged();
    }

    private static ArrayList<Category> categories(CategoryResponse body) {
        if (body == null || body.getData() == null) return new ArrayList<>();
        // data is parsed by Gson as a list of Category objects.
        return new Gson().fromJson(body.getData(), new TypeToken<ArrayList<Category>>() {}.getType());
    }

    private void openCategory(Category category) {
        // The subcategory count is stored before MainActivity opens the category.
        AppProperty.selCatSubCount = category.getSubCatCount();
        ((MainActivity) getActivity()).openCategory(category.getCategoryId(), category.getCategoryName(), 0);
    }

    // Banner promos go to the banner pager, the other promos to the promo pager
    static void loadPromos(Activity activity, APIInterface api, ViewPager bannerPager, ViewPagerIndicator bannerDots,
                           ViewPager promoPager, ViewPagerIndicator promoDots) {
        // Promos are requested for the current buyer; DepartmentFragment calls this too with its
        // own views, which is why it is static and takes the views as arguments.
        api.getAllPromos(AppProperty.buyerUserID).enqueue(new Callback<PromoResponse>() {
            @Override
            public void onResponse(Call<PromoResponse> call, Response<PromoResponse> response) {
                // A reply without body or data changes nothing: the cached promos and the pagers
                // stay as they were.
                if (response.body() == null || response.body().data == null) return;
                AppProperty.promos.clear();
                AppProperty.promos.addAll(response.body().data);
                ArrayList<Promo> banners = new ArrayList<>(), offers = new ArrayList<>();
                for (Promo promo : AppProperty.promos) {
                    // Type matching ignores case and everything that is not "banner" is an offer:
                    // types banner, BANNER and coupon give two banners and one offer.
                    if ("banner".equalsIgnoreCase(promo.getPromoType())) banners.add(promo);
                    else offers.add(promo);
                }
                // The promo codes the buyer can apply at checkout (ApplyPromoActivity)
                AppProperty.promosForUser = offers;
                showPager(activity, bannerPager, bannerDots, banners, UILApplication.getAppFeatures().isShow_banner_and_promo());
                showPager(activity, promoPager, promoDots, offers, UILApplication.getAppFeatures().isShow_promo_list());
            }

            @Override
            public void onFailure(Call<PromoResponse> call, Throwable t) {
            }
        });
    }

    private static void showPager(Activity activity, ViewPager viewPager, ViewPagerIndicator dots, ArrayList<Promo> promos, boolean enabled) {
        // Shown only when the feature flag is on and there is at least one promo; a flag that is
        // on with zero promos still hides the pager and its dots.
        int visibility = enabled && promos.size() > 0 ? View.VISIBLE : View.GONE;
        viewPager.setVisibility(visibility);
        dots.setVisibility(visibility);
        // The adapter is set only for a visible pager, so a hidden one keeps whatever it had.
        if (visibility == View.VISIBLE) viewPager.setAdapter(new PromoAdapterHome(activity, promos));
    }

    // The products of the filter category act as filters: a tap shows the products matching that name
    private void loadTopFilters() {
        // A filter category id of zero or below means no top filter row, and the shimmer is never
        // started.
        if (ClientConfig.filter_category_id <= 0) return;
        mTopFilterShimmer.setVisibility(View.VISIBLE);
        mTopFilterShimmer.startShimmer();
        new LoadProductsByCategoryId(ClientConfig.filter_category_id, result -> {
            // Returns when the view is gone; with no products the shimmer stops and the row stays
            // hidden.
            if (mTopFilterShimmer == null) return;
            mTopFilterShimmer.stopShimmer();
            mTopFilterShimmer.setVisibility(View.GONE);
            if (result == null || result.size() == 0) return;
            mTopFilterLayout.setVisibility(View.VISIBLE);
            mProductFilterRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            mProductFilterRv.setAdapter(new HomeCategoryFilterAdapter(getActivity(), result, (v, position) -> {
                Product product = result.get(position);
                // The filter list is replaced, not added to, so the filter home opens with this
                // one product name as the only filter.
                AppProperty.mFilterList.clear();
                // The JSON form matches FilterFragment's FilterType texts; the product name serves
                // as both value and title, with type "additionalData".
                AppProperty.mFilterList.add(new Gson().toJson(new FilterType(product.getName(), product.getName(), "additionalData")));
                ((MainActivity) getActivity()).openHomeFilter();
            }));
        }).execute();
    }

    private void loadHiddenCategories() {
        // The request asks with true; the reply is then narrowed to categories whose hidden flag
        // reads "true" in any case.
        mApiInterface.getAllCategories(true).enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                // Returns if the view was destroyed meanwhile.
                if (mHiddenCategoryRv == null) return;
                ArrayList<Category> hidden = new ArrayList<>();
                for (Category category : categories(response.body())) {
                    if ("true".equalsIgnoreCase(category.getHiddenCategory())) hidden.add(category);
                }
                // With no hidden categories the section stays hidden.
                if (hidden.size() == 0) return;
                mmHiddenCategoryLyt.setVisibility(View.VISIBLE);
                mHiddenCategoryRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                // A tap opens the hidden category the same way as a grid tap, storing its
                // subcategory count first.
                mHiddenCategoryRv.setAdapter(new HomeHiddenCategoryAdapter(getActivity(), hidden, (v, position) -> openCategory(hidden.get(position))));
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Opens the store locator through MainActivity.
     */
    void onClickShowAllStores() {
        ((MainActivity) getActivity()).openLocateUs();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, MENU_SORT, Menu.NONE, R.string.sort_by_name);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SORT) {
            // Same ordering as on the department screen: sort with the current sortBy, then flip
            // it, so presses alternate ascending and descending.
            Collections.sort(AppProperty.mCategoryList, SortMainCategories.comparator);
            sortBy = sortBy.equalsIgnoreCase("asc") ? "desc" : "asc";
            mHomeAdapter.notifyDataSetChanged();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
        // Cleared here as well, since it was set with findViewById in onCreateView.
        mGridView = null;
    }
}
