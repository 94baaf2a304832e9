/*
 * Fragment for a home screen that shows a banner carousel with a page indicator, a horizontal row
 * of city filters and a vertical list of parent models, all under an app bar inside a
 * pull-to-refresh layout. onCreateView inflates and binds the views, then init creates the backing
 * lists, builds the Retrofit API client, hands the lists to the adapters and calls addData.
 * addData refills the banner and city lists in place and notifies all three adapters, and each
 * pull-to-refresh repeats it. getAllCategories asks the server for categories and parses them with
 * Gson, and the app bar listener enables the bar only while it is fully expanded.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.HomeCategoryFilter;
import com.pellaro.dclist.ParentModel;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.ExpoBannerPagerAdapter;
import com.pellaro.digitalcatalogue.adapter.ParentAdapter;
import com.pellaro.digitalcatalogue.filter.HomeCityFilterAdapter;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.CategoryResponse;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the click listener for the city adapter and as the app bar offset listener,
 * so both callbacks arrive on this fragment.
 */
public class ExpoItemHome extends Fragment implements RecyclerListner, AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.view_pager_banner)
    ViewPager mViewPagerBanner;

    @BindView(R.id.view_pager_indicator)
    TabLayout mBannerIndicator;

    @BindView(R.id.gridView_home)
    RecyclerView mCategoryRecyclerView;

    @BindView(R.id.product_city_filter_rv)
    RecyclerView mCitiesRecyclerView;

    @BindView(R.id.parent)
    SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;

    /**
     * Static, so every instance shares it and it holds the value from the most recently
     * initialised one; it is the layout height in pixels, or a negative constant such as
     * WRAP_CONTENT when the layout sets no fixed size.
     */
    public static int mAppbarHeight;

    View mView;
    private Context mContext;

    private ArrayList<String> mBannerList;
    private ArrayList<ParentModel> mParentList;
    private ArrayList<HomeCategoryFilter> mCityList;
    private ArrayList<Category> mAllCategoryList;
    private ArrayList<Product> mAllProductsList;

    private HomeCityFilterAdapter mCitiesAdapter;
    private ParentAdapter mParentAdapter;
    private ExpoBannerPagerAdapter mExpoBannerPagerAdapter;

    /**
     * Helper used here to apply the font to the view tree and to show toast messages.
     */
    private WebServices mWsobj = new WebServices();
    private LinearLayoutManager mManagerRecycler;
    private APIInterface mApiInterface;
    /**
     * Reset to 0 each time a category response succeeds.
     */
    private int mIndex = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment manager attaches the view to its container
        // afterwards.
        mView = inflater.inflate(R.layout.fragment_expo_item_home, null);
        // Binding has to come before init, which dereferences every bound view.
        ButterKnife.bind(this, mView);
        init();
        return mView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the host activity to include this fragment when it builds its options menu.
        setHasOptionsMenu(true);
    }

    private void init() {
        // The fragment is attached while onCreateView runs, so getActivity returns the host here.
        mContext = getActivity();
        mWsobj.setFont(mSwipeLayout);

        mBannerList = new ArrayList<>();
        mParentList = new ArrayList<>();
        mCityList = new ArrayList<>();
        mAllCategoryList = new ArrayList<>();
        mAllProductsList = new ArrayList<>();

        mApiInterface = APIClient.getClient(String.format("%s%s/",ClientConfig.REST_HOSTNAME,ClientConfig.merchantPath)).create(APIInterface.class);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mCitiesRecyclerView.setHasFixedSize(true);
        mCitiesRecyclerView.setLayoutManager(manager);

        // Default vertical layout; the manager is kept in a field so the scroll listener can ask
        // which item is fully visible.
        mManagerRecycler = new LinearLayoutManager(mContext);
        mCategoryRecyclerView.setLayoutManager(mManagerRecycler);
        mCategoryRecyclerView.setHasFixedSize(false);
        // With nested scrolling off, the list does not pass its scroll to parents such as the app
        // bar; the ViewCompat call below applies the same setting.
        mCategoryRecyclerView.setNestedScrollingEnabled(false);

        mParentAdapter = new ParentAdapter(mParentList, mContext);
        mCategoryRecyclerView.setAdapter(mParentAdapter);
        ViewCompat.setNestedScrollingEnabled(mCategoryRecyclerView, false);

        mCitiesAdapter = new HomeCityFilterAdapter(mContext, mCityList, this);
        mCitiesRecyclerView.setAdapter(mCitiesAdapter);
        mExpoBannerPagerAdapter = new ExpoBannerPagerAdapter(getActivity(), mBannerList);
        mViewPagerBanner.setAdapter(mExpoBannerPagerAdapter);
        // The true argument makes the tabs rebuild when the pager adapter changes, so the
        // indicator shows one dot per banner after addData notifies.
        mBannerIndicator.setupWithViewPager(mViewPagerBanner, true);

        // Read once here, before the offset listener is attached.
        mAppbarHeight = mAppBarLayout.getLayoutParams().height;
        mAppBarLayout.addOnOffsetChangedListener(this);
        addData();

        // addData runs synchronously, so the spinner is switched on and off within the same
        // callback.
        mSwipeLayout.setOnRefreshListener(() -> {

            mSwipeLayout.setRefreshing(true);
            addData();
            mSwipeLayout.setRefreshing(false);
        });

        // Pull-to-refresh is only allowed while the list is scrolled to the top
        mCategoryRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView categoryRecyclerView, int newState) {
                try {
                    // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully
                    // visible, so both -1 and 0 fall through to the enabling branch.
                    if (mManagerRecycler.findFirstCompletelyVisibleItemPosition() > 0) {
                        mSwipeLayout.setEnabled(false);
                    } else {
                        mSwipeLayout.setEnabled(true);
                        // State 1 is SCROLL_STATE_DRAGGING; a drag that starts while a refresh is
                        // running is stopped.
                        if (mCategoryRecyclerView.getScrollState() == 1) {
                            if (mSwipeLayout.isRefreshing()) {
                                mCategoryRecyclerView.stopScroll();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }

        });
    }


    /**
     * Clears the banner and city lists and fills them again, so every pull-to-refresh shows the
     * same three banners and five cities. The refresh listener turns the spinner off afterwards.
     */
    private void addData() {
        mBannerList.clear();
        mCityList.clear();

        mBannerList.add("https://upload.wikimedia.org/wikipedia/commons/thumb/8/85/Notre-Dame_de_Paris_and_%C3%8Ele_de_la_Cit%C3%A9_at_dusk_140516_2.jpg/1024px-Notre-Dame_de_Paris_and_%C3%8Ele_de_la_Cit%C3%A9_at_dusk_140516_2.jpg");
        mBannerList.add("http://www.proun-game.com/ForumTrajani/Plaatje%20-%20plein%20naar%20zuid.jpg");
        mBannerList.add("https://www.tripnstay.com/wp-content/uploads/2018/07/Spain-Majorca-1024x500.jpg");

        // All five cities use the same second argument 0 and the same drawable, differing only in
        // name.
        mCityList.add(new HomeCategoryFilter("Bangalore", 0, R.drawable.filter_theme_price));
        mCityList.add(new HomeCategoryFilter("Mumbai", 0, R.drawable.filter_theme_price));
        mCityList.add(new HomeCategoryFilter("Delhi", 0, R.drawable.filter_theme_price));
        mCityList.add(new HomeCategoryFilter("Hyderabad", 0, R.drawable.filter_theme_price));
        mCityList.add(new HomeCategoryFilter("Chennai", 0, R.drawable.filter_theme_price));

        // Notified only after both lists are refilled, so each adapter sees the complete new data
        // in one pass.
        mParentAdapter.notifyDataSetChanged();
        mExpoBannerPagerAdapter.notifyDataSetChanged();
        mCitiesAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a progress dialog, then enqueues an asynchronous category request; Retrofit delivers
     * the callbacks on the main thread, and both callbacks remove the dialog.
     */
    private void getAllCategories() {

        ArrayList<Product> test1 = new ArrayList<>();
        test1.add(new Product("Test1", "https://is4-ssl.mzstatic.com/image/thumb/Purple118/v4/17/9a/dc/179adcf8-b6ba-570b-7d2d-2ddf84f8d655/source/256x256bb.jpg"));
        test1.add(new Product("Test2", "https://artist-portfolio.example/img/logo.png"));
        test1.add(new Product("Test3", "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcRljq3z0UxgGK0ZzqYK15g49sdHcFEvjv5ZRNJ0f8sDNgBarWVZzA"));
        test1.add(new Product("Test4", "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcQTLbHJ_RWuJ-CejDrLNU_RKuq9G2au3PS4x51pnito0CfRSo62"));
        test1.add(new Product("Test5", "http://food-expo.example/media/images/item/3/exhibitor_f.jpg"));

        Util.showProgressDialog(mContext);
        mApiInterface.getAllCategories(true).enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {

                CategoryResponse categoryResponse = response.body();

                // The body is checked for null before its status is read; the status must equal
                // "success" ignoring case, so "SUCCESS" also passes.
                if (null != categoryResponse && categoryResponse.getStatus().equalsIgnoreCase("success")) {
                    mParentList.clear();
                    // The anonymous TypeToken subclass keeps the generic type ArrayList<Category>,
                    // which would otherwise be erased, so Gson builds Category objects rather than
                    // maps.
                    Type listType = new TypeToken<ArrayList<Category>>() {
                    }.getType();
                    // Assigns a new list to the field instead of filling the previous one.
                    mAllCategoryList = new Gson().fromJson(categoryResponse.getData(), listType);
                    mIndex = 0;
                } else {
                    mWsobj.displayMessage(null, categoryResponse.getMessage(), Toast.LENGTH_SHORT);
                }
                // Clears the refresh spinner whether or not the status was a success.
                mSwipeLayout.setRefreshing(false);
                Util.removeProgressDialog();
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                // Network or conversion failures arrive here, and the throwable's message is shown
                // as a short toast.
                mWsobj.displayMessage(null, t.getMessage(), Toast.LENGTH_SHORT);
                Util.removeProgressDialog();
            }
        });

    }

    /**
     * Invoked by the city adapter, which received this fragment as its listener; the body is
     * empty, so taps on a city have no effect here.
     */
    @Override
    public void OnClickItem(View view, int position) {

    }

    /**
     * The offset is 0 when the app bar is fully expanded and negative as it collapses, so an
     * offset of -40 disables the bar and returning to 0 enables it again.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            mAppBarLayout.setEnabled(true);
        } else {
            mAppBarLayout.setEnabled(false);
        }
    }
}
