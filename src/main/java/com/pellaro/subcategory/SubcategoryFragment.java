/*
 * Shows the catalogue home screen as a one-column RecyclerView of mixed rows plus a speed-dial
 * menu, and routes taps on those rows to product screens. onCreate builds the adapter and view
 * model, asks for home data and registers two LiveData observers; onCreateView then attaches that
 * adapter to the list. A tap on a category or an available product asks the view model for that
 * category's products. The TYPE and mPosition fields, recorded at tap time, tell the product
 * observer which screen to open when the response arrives. Much of the state lives in static
 * fields of AppProperty, Constants and MainActivity that other screens also read and write.
 */
package com.pellaro.subcategory;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.Promo;
import com.pellaro.dclist.admin.Data;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.activity.CreateCustomPaymentActivity;
import com.pellaro.digitalcatalogue.filter.FilterType;
import com.pellaro.digitalcatalogue.fragment.ImageSearchGridFragment;
import com.pellaro.digitalcatalogue.fragment.ProductViewPagerFragment;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.listner.RecyclerListenerObject;
import com.pellaro.pinkoimpex.R;
import com.pellaro.subcategory.adapter.ProductSubcategoryAdapter;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.util.Objects;

public class SubcategoryFragment extends Fragment {


    private SubcategoryViewModel mViewModel;
    private ProductSubcategoryAdapter mSubcategoryAdapter;
    private final WebServices wsObj = new WebServices();
    /**
     * mPosition holds the adapter position of the last tapped row and TYPE the action chosen for
     * it. Both are read later, when the product LiveData fires, so a second tap before the
     * response arrives overwrites them.
     */
    private int mPosition=0,TYPE;
    private final int PRODUCT_DETAILS=0;
    private final int LOAD_PRODUCT=1;
    public static SubcategoryFragment newInstance() {
        return new SubcategoryFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The adapter is created in onCreate, which runs before onCreateView, so initView can
        // attach it here.
        View view= inflater.inflate(R.layout.subcategory_fragment, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One listener serves every row type the adapter shows. It dispatches on the runtime class
        // of the tapped object; objects other than Promo, Category and Data do nothing beyond
        // updating mPosition.
        RecyclerListenerObject listener= (view, main_class_object, position) -> {
          mPosition=position;
            if(main_class_object instanceof  Promo){
                // promo items have no click action here
            }else if(main_class_object instanceof Category){
                Category category=(Category) main_class_object;
                Util.log("Category Name", category.getCategoryName());
                Util.log("Category Id", category.getCategoryId());
                // TYPE is set before the request so that the product observer, which runs on the
                // response, opens the product fragment.
                TYPE=LOAD_PRODUCT;
                moveToProducts(category);
            }else if(main_class_object instanceof Data){
                Data data=(Data) main_class_object;
                Util.log("Product Name", data.getName());
                Util.log("Product Id", data.getProductId());
                // The product's category ID arrives as a string. A non-numeric value throws
                // NumberFormatException out of this listener, because nothing here catches it.
                AppProperty.selCatId= Integer.parseInt(data.getCategoryId());
                if (wsObj.isInternetOn()) {
                    // A product marked Unavailable (in any letter case) is not fetched. Instead a
                    // single filter on the product name is stored as JSON in
                    // AppProperty.mFilterList and the filtered search grid opens.
                    // homeFilterImageSearchActivity then writes category_id as 0, replacing the
                    // value saved just before.
                    if (data.getDisplayStatus().equalsIgnoreCase("Unavailable")) {
                        AppProperty.mFilterList.clear();
                        PreferenceManager.setPreference(UILApplication.getAppContext(), "category_id", String.valueOf(AppProperty.selCatId));
                        FilterType mFilterType = new FilterType(data.getName(), data.getName(), "additionalData");
                        AppProperty.mFilterList.add(new Gson().toJson(mFilterType));
                        homeFilterImageSearchActivity();
                    } else {
                        // For an available product the whole category is fetched, and the pager
                        // later opens at the tapped row's position.
                        TYPE=PRODUCT_DETAILS;
                        Util.showProgressDialog(getActivity().getSupportFragmentManager());
                        mViewModel.getProductsByCategoryId(AppProperty.selCatId);
                    }
                } else {
                    // Offline, only a message is shown, but selCatId has already been changed
                    // above.
                    wsObj.displayMessage(null, "Internet connection Not Available, " +
                            "Please Try Again Later", 1);
                }

            }
        };
        // requireNonNull fails fast if the fragment is not attached to an activity.
        mSubcategoryAdapter=new ProductSubcategoryAdapter(Objects.requireNonNull(getActivity()),listener);
        mViewModel = new ViewModelProvider(this).get(SubcategoryViewModel.class);
        mViewModel.init();
        // The progress dialog opened here is removed by the next emission of the subcategory
        // LiveData, whether it carries data or not.
        Util.showProgressDialog(getActivity().getSupportFragmentManager());
        mViewModel.getAllHomePageData();
        // The observers use the fragment, not its view, as lifecycle owner, so they are registered
        // once per fragment instance and outlive view recreation. A null or empty emission shows a
        // no-data toast and leaves the adapter's current rows untouched.
        mViewModel.getSubCategoryLiveData().observe(this,categoryResponse -> {
            Util.removeCustomProgressDialog();
            if(categoryResponse!=null && categoryResponse.size()>0) {
                mSubcategoryAdapter.setResults(categoryResponse);
            }else{
                Util.showToastCenter(MessageList.no_data_found);
            }
        });
        // The emitted list itself is not read. The observer checks the shared
        // Constants.productsToDisplay instead. Any exception here, such as the cast to
        // MainActivity failing, is printed and dropped.
        mViewModel.getProductsBasedOnCategoryIdLiveData().observe(this,products -> {
            try {
                Util.removeCustomProgressDialog();
                // When AppProperty.socketException is set, a connection error message is shown
                // instead of opening any screen.
                if (!AppProperty.socketException) {
                    if (Constants.productsToDisplay.size() > 0) {
                        // TYPE picks the screen: PRODUCT_DETAILS opens the image pager at
                        // mPosition, and any other value opens the product fragment.
                        if(TYPE==PRODUCT_DETAILS){
                          ((MainActivity)getActivity()).startImagePagerActivity(mPosition);
                        }else {
                            loadProductFragment();
                        }
                    } else {
                        wsObj.displayMessage(null, "No Items Found", 1);
                    }
                } else {
                    wsObj.displayMessage(null,
                            MessageList.msgErrorinConn, 1);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * Replaces the content frame with a new ProductViewPagerFragment, which is also stored in the
     * static MainActivity.productViewPagerFragment. The move is added to the back stack under
     * IMAGEPAGERGRID, so Back returns here. home_filter is passed as false, whereas
     * homeFilterImageSearchActivity passes true.
     */
    private  void loadProductFragment() {
        Bundle args = new Bundle();
        MainActivity.productViewPagerFragment = new ProductViewPagerFragment();
        FragmentTransaction transaction = (getActivity()).getSupportFragmentManager()
                .beginTransaction();
        transaction .addToBackStack("IMAGEPAGERGRID");
        args.putBoolean("home_filter", false);
        MainActivity.productViewPagerFragment.setArguments(args);
        transaction.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left, R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
        // commitAllowingStateLoss does not throw when the commit runs from an async callback after
        // the activity has saved its state; such a commit may be lost when that state is restored.
        transaction.replace(R.id.frame, MainActivity.productViewPagerFragment).commitAllowingStateLoss();
    }

    /**
     * Resets the shared browse state: search boxes, counters, sort key, scroll position, selected
     * category, seller filter and the MYLABEL preference. It also empties the three shared product
     * lists before asking for the new category's products, so items from an earlier category are
     * gone. The reset happens even offline, which leaves the lists empty and selCatId at 0.
     */
    private void moveToProducts(Category category) {
        try {
            MainActivity.toolbar_edittext.setText("");
            MainActivity.searchProductsAutoText.setText("");
            AppProperty.currentCounter = 0;
            AppProperty.backPress = 1;
            AppProperty.selCatSubCount = 0;
            AppProperty.selCatProdCount = 0;
            AppProperty.selected = "Name";
            ProductViewPagerFragment.scrollPos = 0;
            AppProperty.selCat = "";
            AppProperty.selCatId = 0;
            AppProperty.filter_sellerId = 0;
            android.preference.PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).edit()
                    .remove("MYLABEL").apply();

            Constants.productData.clear();
            Constants.productsToDisplay.clear();
            Constants.productsnew.clear();

            if (wsObj.isInternetOn()) {
                Util.showProgressDialog(getActivity().getSupportFragmentManager());
                //set in shared preference
                PreferenceManager.setPreference(getActivity(), "category_id", String.valueOf(category.getCategoryId()));
                AppProperty.selCat = category.getCategoryName();
                AppProperty.selMainCat = AppProperty.selCat;
                // selCatId takes the tapped category's ID only after the reset above, and only
                // when online.
                AppProperty.selCatId = category.getCategoryId();
                AppProperty.selCatSubCount = category.getSubCatCount();
                mViewModel.getProductsByCategoryId(AppProperty.selCatId);
            } else {
                wsObj.displayMessage(null, "Internet connection Not Available, " +
                        "Please Try Again Later", 1);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed.
            e.printStackTrace();
        }
    }

    /**
     * Opens QueryCartFragment only when AppProperty.orderedCart holds items. pageviewed is set to
     * category first, even when the cart turns out to be empty.
     */
    private void goToCart() {
        AppProperty.pageviewed = "category";
        if (AppProperty
                .orderedCart.size() > 0) {
                FragmentTransaction transaction = getActivity()
                        .getSupportFragmentManager().beginTransaction();
                QueryCartFragment fragment = new QueryCartFragment();
                transaction.addToBackStack("QUERYCART");
                transaction.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left, R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
                transaction.replace(R.id.frame, fragment).commitAllowingStateLoss();

        } else {
            wsObj.displayMessage(
                    null,
                    "No Items added to Cart",
                    1);
        }
    }
    /**
     * Opens ImageSearchGridFragment with home_filter true as a fresh search.
     * MainActivity.mainActivity.clearBackStack() runs before the new transaction is added. Then
     * the shared product lists are emptied, the filter-clear flags are set and the selected
     * category goes back to 0. AppProperty.mFilterList is not cleared here, so a filter the caller
     * just added survives.
     */
    public void homeFilterImageSearchActivity() {
        Bundle args = new Bundle();
        MainActivity.mainActivity.clearBackStack();
        PreferenceManager.setPreference(UILApplication.getAppContext(), "category_id", String.valueOf(0));
        // Only the offline login mode also sets MainActivity.SEARCH_CLICKED.
        if (AppProperty.loginStatus.equalsIgnoreCase("offline")) {
            MainActivity.SEARCH_CLICKED = true;
        }
        Constants.productsToDisplay.clear();
        Constants.productsnew.clear();
        Constants.filteredProductsToDisplay.clear();
        ProductViewPagerFragment.clickedClearFliter = true;
        AppProperty.isClearFilter = true;
        AppProperty.selCatId =0;
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        MainActivity.imageSearchGridFragment = new ImageSearchGridFragment();
        args.putBoolean("home_filter", true);
        MainActivity.imageSearchGridFragment.setArguments(args);
        transaction.addToBackStack("IMAGESEARCHGRID");
        transaction.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left, R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
        transaction.replace(R.id.frame,MainActivity.imageSearchGridFragment)
                .commitAllowingStateLoss();

    }

    /**
     * Sets up the list and the speed-dial menu. A GridLayoutManager with one span, where every
     * span size is 1, lays the rows out as a single column. Cart and chat actions are always
     * added. Custom order is added only when the app features enable it, and custom payment only
     * when a payment ID is configured and Util.isNotBranchOrExecutive() is true.
     */
    private void initView(View view) {
        RecyclerView recyclerView=view.findViewById(R.id.sub_category_fragment);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),1);
        recyclerView.setAdapter(mSubcategoryAdapter);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout on updates.
        recyclerView.setHasFixedSize(true);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        SpeedDialView speedDialView = view.findViewById(R.id.speedDial);
        speedDialView.addActionItem(
                new SpeedDialActionItem.Builder(R.id.fab_cart_id, R.drawable.ic_shopping_cart)
                        .setLabel(getString(R.string.cart))
                        .setLabelBackgroundColor((ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)))
                        .setLabelColor(Color.WHITE)
                        .setTheme(R.style.AppTheme_Fab)
                        .setFabBackgroundColor((ContextCompat.getColor(getActivity(), R.color.app_theme)))
                        .setFabImageTintColor(Color.WHITE)
                        .setFabSize(FloatingActionButton.SIZE_MINI)
                        .create());
        speedDialView.addActionItem(
                new SpeedDialActionItem.Builder(R.id.fab_whats_app_id, R.drawable.ic_whatsapp)
                        .setLabel(getString(R.string.whatsapp))
                        .setTheme(R.style.AppTheme_Fab)
                        .setLabelBackgroundColor((ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)))
                        .setLabelColor(Color.WHITE)
                        .setFabSize(FloatingActionButton.SIZE_MINI)
                        .setFabImageTintColor(Color.WHITE)
                        .setFabBackgroundColor((ContextCompat.getColor(getActivity(), R.color.app_theme)))
                        .create());
        if (UILApplication.getAppFeatures().isShow_custom_order()) {
            speedDialView.addActionItem(
                    new SpeedDialActionItem.Builder(R.id.fab_custom_order_id, R.drawable.receipt_nav)
                            .setLabel(getString(R.string.custom_order))
                            .setTheme(R.style.AppTheme_Fab)
                            .setLabelBackgroundColor((ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)))
                            .setLabelColor(Color.WHITE)
                            .setFabImageTintColor(Color.WHITE)
                            .setFabSize(FloatingActionButton.SIZE_MINI)
                            .setFabBackgroundColor((ContextCompat.getColor(getActivity(), R.color.app_theme)))
                            .create());

        }
        if (!TextUtils.isEmpty(UILApplication.getAppFeatures().getCustom_paymentId()) && Util.isNotBranchOrExecutive()) {
            speedDialView.addActionItem(
                    new SpeedDialActionItem.Builder(R.id.fab_custom_payment_id, R.drawable.ic_payments)
                            .setLabel(getString(R.string.custom_payment))
                            .setTheme(R.style.AppTheme_Fab)
                            .setFabSize(FloatingActionButton.SIZE_MINI)
                            .setFabImageTintColor(Color.WHITE)
                            .setFabBackgroundColor((ContextCompat.getColor(getActivity(), R.color.app_theme)))
                            .setLabelBackgroundColor((ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)))
                            .setLabelColor(Color.WHITE)
                            .create());

        }
        // The listener returns true for every action, including unknown IDs, so each branch closes
        // the menu itself before acting.
        speedDialView.setOnActionSelectedListener(new SpeedDialView.OnActionSelectedListener() {
            @Override
            public boolean onActionSelected(SpeedDialActionItem actionItem) {
                if (actionItem.getId() == R.id.fab_cart_id) {
                    speedDialView.close();
                    goToCart();
                } else if (actionItem.getId() == R.id.fab_whats_app_id) {
                    speedDialView.close();
                    // Without WhatsApp installed, a toast is shown instead of starting the intent.
                    // The link carries ClientConfig.whatsapp as the phone number and an empty
                    // message text.
                    if (isWhatappInstalled()) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + ClientConfig.whatsapp + "&text=")));
                    } else {
                        Toast.makeText(getActivity(),"Whatsapp is not installed",Toast.LENGTH_SHORT).show();
                    }
                } else if (actionItem.getId() == R.id.fab_custom_payment_id) {
                    speedDialView.close();
                    startActivity(new Intent(getActivity(), CreateCustomPaymentActivity.class));
                } else if (actionItem.getId() == R.id.fab_custom_order_id) {
                    speedDialView.close();
                    ((MainActivity)getActivity()).customOrderDialog();
                }
                return true;
            }
        });

    }
    private boolean isWhatappInstalled() {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means it is installed.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
