// Replaces the missing MainActivity: the main screen that SplashScreen and Login open. It hosts the
// home (SubcategoryFragment, HomeFragment or DepartmentFragment) in R.id.frame, the toolbar search,
// the cart action and a drawer entry for each screen of the app; it opens the deep link or
// notification that SplashScreen left in AppProperty.
package com.pellaro.digitalcatalogue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.milalor.util.MyExceptionHandler;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import com.pellaro.async.GetStoreList;
import com.pellaro.async.LoadDeviceCartData;
import com.pellaro.async.LoadProductsByProductId;
import com.pellaro.async.LoadProductsBySearch;
import com.pellaro.async.CachingCategoryWorker;
import com.pellaro.async.RegisterFCMKey;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.CustomOrderData;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.activity.CreateOpeningBalanceActivity;
import com.pellaro.digitalcatalogue.activity.OrderListAdmin;
import com.pellaro.digitalcatalogue.activity.OutstandingReportActivity;
import com.pellaro.digitalcatalogue.dialog.CustomOrderDialog;
import com.pellaro.digitalcatalogue.fragment.AboutUsFragment;
import com.pellaro.digitalcatalogue.fragment.AlbumFragment;
import com.pellaro.digitalcatalogue.fragment.BaseFragment;
import com.pellaro.digitalcatalogue.fragment.BottomSheetFragment;
import com.pellaro.digitalcatalogue.fragment.DepartmentFragment;
import com.pellaro.digitalcatalogue.fragment.DigitalCatelogFragment;
import com.pellaro.digitalcatalogue.fragment.FeedbackFragment;
import com.pellaro.digitalcatalogue.fragment.FileListFragment;
import com.pellaro.digitalcatalogue.fragment.HomeFragment;
import com.pellaro.digitalcatalogue.fragment.ImagePagerFragment;
import com.pellaro.digitalcatalogue.fragment.ImageSearchGridFragment;
import com.pellaro.digitalcatalogue.fragment.LocateUsFragment;
import com.pellaro.digitalcatalogue.fragment.MessageFragment;
import com.pellaro.digitalcatalogue.fragment.PointsSummaryFragment;
import com.pellaro.digitalcatalogue.fragment.ProductViewFragment;
import com.pellaro.digitalcatalogue.fragment.ProductViewPagerFragment;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.fragment.UserDetailsFragment;
import com.pellaro.digitalcatalogue.instapos.SavedOrderActivity;
import com.pellaro.digitalcatalogue.activity.NFCWrite;
import com.pellaro.digitalcatalogue.invoice.AddInvoice;
import com.pellaro.digitalcatalogue.service.HomeCachingService;
import com.pellaro.digitalcatalogue.invoice.AddInvoiceJewellery;
import com.pellaro.subcategory.SubcategoryFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;


/**
 * Hosts every screen of the catalogue in R.id.frame and also receives drawer selections and the
 * seller sheet's result.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, BottomSheetFragment.ActionListner {

    /**
     * Static handles that let fragments and background tasks reach the live activity, its toolbar
     * views and its fragments. onCreate and onResume point them at this instance; being static,
     * they keep the last instance after it is destroyed until they are replaced.
     */
    public static Activity activity;
    public static MainActivity mainActivity;
    public static ActionBar actionBar;
    /**
     * A single WebServices object shared by this screen and its static tasks, which have no
     * activity reference of their own.
     */
    public static WebServices wsObj = new WebServices();
    public static LinearLayout toolbar_linearLayout, toolbar_layout_search;
    public static EditText toolbar_edittext;
    public static AutoCompleteTextView searchProductsAutoText;
    public static HomeFragment fragment_home;
    public static QueryCartFragment queryCartFragment;
    public static ProductViewPagerFragment productViewPagerFragment;
    public static ProductViewFragment productViewFragment;
    public static ImagePagerFragment imagePagerFragment;
    public static Fragment sliderFragment, imageSearchGridFragment;
    // "tou" or "faq": tells ExpandableListForTermsOfUseAndFAQ which list to show
    public static String clickedOn = "";
    /**
     * Set once a catalogue search has returned a product, just before the search grid opens.
     */
    public static boolean SEARCH_CLICKED = false;
    // true while the drawer is being dragged or settling
    public static boolean isSliding = false;

    private DrawerLayout mDrawerLayout;
    /**
     * Kept in a field because the dialog's own callbacks dismiss it through this reference.
     */
    private CustomOrderDialog mCustomOrderDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        mainActivity = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        toolbar_linearLayout = findViewById(R.id.toolbar_linearLayout);
        toolbar_layout_search = findViewById(R.id.toolbar_layout_search);
        toolbar_edittext = findViewById(R.id.toolbar_edittext);
        searchProductsAutoText = findViewById(R.id.search_products_auto_text);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's home button; the override also keeps
        // isSliding current for other classes.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                isSliding = newState != DrawerLayout.STATE_IDLE;
            }
        };
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Drawer entries are shown or hidden once, at creation, from the role and features known
        // at that moment.
        setMenuVisibility(navigationView.getMenu());
        // Applies the app font to the whole drawer tree; a failure is only logged, and the screen
        // still opens with default fonts.
        try {
            wsObj.setFont((ViewGroup) findViewById(R.id.drawer_layout));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One listener serves both search boxes, and the view it receives tells them apart. It
        // fires on the keyboard's search action or a hardware Enter key. Returning true consumes
        // the event, so the keyboard takes no default action.
        TextView.OnEditorActionListener searchAction = (v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                onSearch(v == toolbar_edittext, v.getText().toString().trim());
                return true;
            }
            return false;
        };
        toolbar_edittext.setOnEditorActionListener(searchAction);
        searchProductsAutoText.setOnEditorActionListener(searchAction);
        queryCartFragment = new QueryCartFragment();
        // The callback ignores the count it receives and only redraws the cart badge from
        // AppProperty.orderedCart.
        new LoadDeviceCartData(itemsCountCart -> refreshMenu());
        // Only on a fresh start. After recreation the FragmentManager restores the fragment in the
        // frame, and the pending link or notification has already been consumed.
        if (savedInstanceState == null) {
            loadBaseHomeFragment();
            openNotification();
        }
        // a crash brings the app back through SplashScreen
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this));
        // background refresh of the home data: now, and then periodically
        registerReceiver(homeCached, new IntentFilter("com.pellaro.intent.action.MESSAGE_PROCESSED"));
        // The service refreshes the home data now, and the homeCached receiver reacts when it
        // broadcasts that it is done.
        startService(new Intent(this, HomeCachingService.class));
        // KEEP leaves an already scheduled "caching_category" job untouched, so relaunching the
        // app does not restart the period. WorkManager's minimum interval is 15 minutes.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("caching_category", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(CachingCategoryWorker.class, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS, TimeUnit.MILLISECONDS).build());
        // the device's push key, for the logged-in user
        AppProperty.gcmkey = PreferenceManager.getUserPreference(this, "gcmkey", AppProperty.gcmkey);
        // The key is registered only for a logged-in user (id above 0) that has a stored key; the
        // registration result is ignored.
        if (AppProperty.buyerUserID > 0 && !AppProperty.gcmkey.isEmpty()) {
            new RegisterFCMKey(registered -> {
            }).execute();
        }
    }

    // HomeCachingService is done: the home shows the refreshed categories
    private final BroadcastReceiver homeCached = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handing off to a task makes the home redraw wait for the service's refresh task
            // queued before it.
            new ShowRefreshedHome().execute();
        }
    };

    // The service's RefreshData runs on AsyncTask's serial executor: a task queued after it ends after it
    private static class ShowRefreshedHome extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Does nothing: the task exists only for its place in the serial queue.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // When no home fragment is attached, for example while a category grid is shown, the
            // broadcast is dropped.
            if (fragment_home != null && fragment_home.isAdded()) {
                fragment_home.showCategories();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver in onCreate; unregistering a receiver that isn't registered
        // throws, so both calls must stay paired.
        unregisterReceiver(homeCached);
        super.onDestroy();
    }

    // Drawer entries that depend on the role or on a feature switch
    private void setMenuVisibility(Menu menu) {
        // Staff means a sales executive, an agent or an admin. For example, an agent sees
        // customers, feedback, sales order, add customer and opening balance, but not admin orders
        // or NFC write, which need an admin.
        boolean staff = Util.isSalesExicutiveOrAgent() || Util.isAdmin();
        menu.findItem(R.id.nav_customers).setVisible(staff);
        menu.findItem(R.id.nav_admin_orders).setVisible(Util.isAdmin());
        menu.findItem(R.id.nav_feedback).setVisible(staff);
        menu.findItem(R.id.nav_sales_order).setVisible(staff);
        menu.findItem(R.id.nav_nfc_write).setVisible(Util.isAdmin());
        menu.findItem(R.id.nav_add_customer).setVisible(staff);
        menu.findItem(R.id.nav_opening_balance).setVisible(staff);
        // These entries follow the server-provided feature switches rather than the role.
        menu.findItem(R.id.nav_about).setVisible(UILApplication.getAppFeatures().isShow_about_us());
        menu.findItem(R.id.nav_points).setVisible(UILApplication.getAppFeatures().isShow_points());
        menu.findItem(R.id.nav_saved_orders).setVisible(UILApplication.getAppFeatures().isShow_save_order());
        menu.findItem(R.id.nav_documents).setVisible(UILApplication.getAppFeatures().isShow_notes());
        menu.findItem(R.id.nav_camera_preview).setVisible(UILApplication.getAppFeatures().isShow_camera_preview());
        // Logout is offered only when a buyer is logged in.
        menu.findItem(R.id.nav_logout).setVisible(AppProperty.buyerUserID > 0);
    }

    /**
     * Static so that fragments can set the title; it does nothing until an activity has set
     * actionBar.
     */
    public static void setTitle(String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    // ---- fragments in R.id.frame

    public void setFragment(Fragment fragment) {
        // Null means "go home", so callers never get an empty frame.
        if (fragment == null) {
            loadBaseHomeFragment();
            return;
        }
        // Replaced without a back-stack entry, so the previous fragment can't be reached with
        // back. commitAllowingStateLoss avoids the exception a commit throws after
        // onSaveInstanceState, at the cost of losing this change if that state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commitAllowingStateLoss();
    }

    private void openScreen(Fragment fragment, String tag) {
        // Screens opened here go on the back stack under their tag, so back returns to the
        // previous screen and clearBackStackPager can pop by tag.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The four animations are enter, exit, and the two used when back pops the entry.
        transaction.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left, R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
        transaction.addToBackStack(tag);
        transaction.replace(R.id.frame, fragment).commitAllowingStateLoss();
    }

    /**
     * The back stack is cleared first so that home is the bottom screen; fragment_home is
     * reassigned so the refresh broadcast reaches the new instance.
     */
    public void loadHomeFragment() {
        clearBackStack();
        fragment_home = new HomeFragment();
        setFragment(fragment_home);
    }

    public void loadDepartmentFragment() {
        clearBackStack();
        setFragment(new DepartmentFragment());
    }

    /**
     * Home type in priority order: the sub-category page if that feature is on, then departments
     * if the client has them, then the plain home.
     */
    public void loadBaseHomeFragment() {
        if (UILApplication.getAppFeatures().isEnable_sub_category_home_page()) {
            clearBackStack();
            setFragment(SubcategoryFragment.newInstance());
        } else if (ClientConfig.hasDepartments) {
            loadDepartmentFragment();
        } else {
            loadHomeFragment();
        }
    }

    /**
     * Pops every entry synchronously, so a replace that follows starts from an empty stack; with
     * no entries nothing is popped.
     */
    public void clearBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    // Drops an earlier product pager so that pagers opened from pagers don't pile up
    public void clearBackStackPager() {
        // Pops the most recent entry with that tag and everything above it. If no entry carries
        // the tag, nothing is popped.
        getSupportFragmentManager().popBackStackImmediate("IMAGEPAGERSUGGESTION", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    // Opens the product at position of Constants.productsToDisplay
    public void startImagePagerActivity(int position) {
        AppProperty.clickedFromSearch = false;
        imagePagerFragment = new ImagePagerFragment();
        Bundle args = new Bundle();
        // The position goes under the argument key that ImagePagerFragment reads.
        args.putInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
        imagePagerFragment.setArguments(args);
        openScreen(imagePagerFragment, "IMAGEPAGER");
    }

    // Opens the products of a category, as a tap on a category of the home does
    public void openCategory(int categoryId, String categoryName, int subCategoryId) {
        // Resets the search boxes, paging counter, sort, seller filter and selected category, so
        // the grid starts from the first page of this category.
        toolbar_edittext.setText("");
        searchProductsAutoText.setText("");
        AppProperty.currentCounter = 0;
        AppProperty.backPress = 1;
        AppProperty.selected = "Name";
        AppProperty.filter_sellerId = 0;
        AppProperty.selCat = categoryName;
        AppProperty.selMainCat = categoryName;
        AppProperty.selCatId = categoryId;
        AppProperty.notificationSubCatId = subCategoryId;
        ProductViewPagerFragment.scrollPos = 0;
        // This is the platform's default preferences, not the util PreferenceManager used on the
        // next line.
        android.preference.PreferenceManager.getDefaultSharedPreferences(this).edit().remove("MYLABEL").apply();
        PreferenceManager.setPreference(this, "category_id", String.valueOf(categoryId));
        // The old results are cleared before the connection check, so with no internet the
        // previous lists are already empty when the message appears.
        Constants.productData.clear();
        Constants.productsToDisplay.clear();
        Constants.productsnew.clear();
        AppProperty.mSubCategoryList.clear();
        if (!wsObj.isInternetOn()) {
            wsObj.displayMessage(null, MessageList.msgNoInternetConn, 1);
            return;
        }
        // The progress dialog is removed in LoadCategory.onPostExecute on every outcome.
        Util.showProgressDialog(getSupportFragmentManager());
        new LoadCategory().execute(categoryId);
    }

    // Sub-categories and the first page of products of a category, then the product grid
    private static class LoadCategory extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(Integer... params) {
            // Both lists are filled on the background thread: the sub-categories, then the first
            // page of products with the limit set to 20.
            AppProperty.mSubCategoryList.addAll(wsObj.getAllSubCategoriesForNavigation(params[0]));
            AppProperty.limitForDataSize = 20;
            AppProperty.isClearFilter = true;
            wsObj.getAllProductsWithPagination(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Util.removeCustomProgressDialog();
            // If the activity is gone, only the progress dialog is removed.
            if (mainActivity == null) return;
            // A connection error takes priority over any partial results already loaded.
            if (AppProperty.socketException) {
                wsObj.displayMessage(null, MessageList.msgErrorinConn, 1);
            } else if (Constants.productsToDisplay.size() > 0 || AppProperty.mSubCategoryList.size() > 0) {
                productViewPagerFragment = new ProductViewPagerFragment();
                Bundle args = new Bundle();
                args.putBoolean("home_filter", false);
                productViewPagerFragment.setArguments(args);
                mainActivity.openScreen(productViewPagerFragment, "IMAGEPAGERGRID");
            } else {
                wsObj.displayMessage(null, "No Items Found", 1);
            }
        }
    }

    // Product grid of the filter list already put in AppProperty.mFilterList
    public void openHomeFilter() {
        clearBackStack();
        // Category 0 means no category, since the grid shows the filter list.
        PreferenceManager.setPreference(this, "category_id", String.valueOf(0));
        Constants.productsToDisplay.clear();
        Constants.productsnew.clear();
        Constants.filteredProductsToDisplay.clear();
        ProductViewPagerFragment.clickedClearFliter = true;
        AppProperty.isClearFilter = true;
        AppProperty.selCatId = 0;
        showImageSearchGrid(true);
    }

    /**
     * home_filter tells ImageSearchGridFragment whether it shows the home filter list (true) or
     * search results (false).
     */
    private void showImageSearchGrid(boolean homeFilter) {
        imageSearchGridFragment = new ImageSearchGridFragment();
        Bundle args = new Bundle();
        args.putBoolean("home_filter", homeFilter);
        imageSearchGridFragment.setArguments(args);
        openScreen(imageSearchGridFragment, "IMAGESEARCHGRID");
    }

    // The home search bar searches the catalogue; the search box of a product grid filters that grid
    private void onSearch(boolean fromHome, String text) {
        // Blank input, after the caller's trim, does nothing and leaves the keyboard open.
        if (text.isEmpty()) return;
        Util.hideKeyboard(this);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.frame);
        // The grid's own box filters locally without a network call. The text is not passed along;
        // only the grid's adapter is rebuilt.
        if (!fromHome && current instanceof ProductViewPagerFragment) {
            ((ProductViewPagerFragment) current).initAdapter(false);
            return;
        }
        if (!wsObj.isInternetOn()) {
            wsObj.displayMessage(null, MessageList.msgNoInternetConn, 1);
            return;
        }
        // A search started from the home bar also fills the toolbar search box.
        if (fromHome) searchProductsAutoText.setText(text);
        Util.showProgressDialog(getSupportFragmentManager());
        // A non-null product means the search found results; the callback removes the progress
        // dialog in both cases.
        new LoadProductsBySearch(false, product -> {
            Util.removeCustomProgressDialog();
            if (product != null) {
                SEARCH_CLICKED = true;
                showImageSearchGrid(false);
            } else {
                wsObj.displayMessage(null, "No Items Found", 1);
            }
        }).execute(text);
    }

    // ---- options menu: search and cart

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_options, menu);
        // The cart item uses a custom action view, whose clicks don't reach onOptionsItemSelected,
        // so it needs its own listener.
        View cart = menu.findItem(R.id.action_cart).getActionView();
        ((ImageView) cart.findViewById(R.id.cart_icon)).setImageResource(R.drawable.ic_shopping_cart);
        cart.setOnClickListener(v -> goToCart());
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item or its view can be missing before the menu is inflated, so both are checked.
        MenuItem cart = menu.findItem(R.id.action_cart);
        if (cart != null && cart.getActionView() != null) {
            TextView badge = cart.getActionView().findViewById(R.id.cart_badge);
            // The badge shows the number of cart entries: 3 products show "3", and an empty cart
            // hides the badge.
            int count = AppProperty.orderedCart.size();
            badge.setText(String.valueOf(count));
            badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    // Redraws the cart badge with the number of products in the cart
    public void refreshMenu() {
        // Can be called from any thread; invalidateOptionsMenu leads to onPrepareOptionsMenu,
        // which redraws the badge.
        runOnUiThread(this::invalidateOptionsMenu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_search) {
            // Toggles the search row and focuses its box when it appears.
            boolean show = toolbar_layout_search.getVisibility() != View.VISIBLE;
            toolbar_layout_search.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) searchProductsAutoText.requestFocus();
            return true;
        } else if (item.getItemId() == R.id.action_cart) {
            goToCart();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void goToCart() {
        AppProperty.pageviewed = "category";
        // An empty cart gets a message instead of an empty cart screen.
        if (AppProperty.orderedCart.size() > 0) {
            queryCartFragment = new QueryCartFragment();
            openScreen(queryCartFragment, "QUERYCART");
        } else {
            wsObj.displayMessage(null, "No Items added to Cart", 1);
        }
    }

    // ---- drawer: one entry for each screen

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer is closed first so the chosen screen is not covered.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            loadBaseHomeFragment();
        } else if (id == R.id.nav_orders) {
            openOrders();
        } else if (id == R.id.nav_offline_orders) {
            startActivity(new Intent(this, OfflineOrderList.class));
        } else if (id == R.id.nav_customers) {
            startActivity(new Intent(this, CustomerListForOrders.class));
        } else if (id == R.id.nav_admin_orders) {
            startActivity(new Intent(this, OrderListAdmin.class));
        } else if (id == R.id.nav_feedback) {
            openScreen(new FeedbackFragment(), "FEEDBACK");
        } else if (id == R.id.nav_sales_order) {
            // the jewellery application type's order form takes the scanned products (ScannerActivity)
            startActivity(new Intent(this, Util.getApplicationType(getString(R.string.jewellery)) ? AddInvoiceJewellery.class : AddInvoice.class));
        } else if (id == R.id.nav_nfc_write) {
            startActivity(new Intent(this, NFCWrite.class));
        } else if (id == R.id.nav_albums) {
            openScreen(new AlbumFragment(), "ALBUM");
        } else if (id == R.id.nav_messages) {
            openScreen(new MessageFragment(), "MESSAGES");
        } else if (id == R.id.nav_documents) {
            openScreen(new FileListFragment(), "DOCUMENTS");
        } else if (id == R.id.nav_about) {
            openScreen(new AboutUsFragment(), "ABOUTUS");
        } else if (id == R.id.nav_locate_us) {
            openLocateUs();
        } else if (id == R.id.nav_points) {
            openScreen(new PointsSummaryFragment(), "POINTS");
        } else if (id == R.id.nav_terms || id == R.id.nav_faq) {
            // Set before the activity starts because that activity reads it to choose between
            // terms and FAQ.
            clickedOn = id == R.id.nav_terms ? "tou" : "faq";
            startActivity(new Intent(this, ExpandableListForTermsOfUseAndFAQ.class));
        } else if (id == R.id.nav_reports) {
            startActivity(new Intent(this, OutstandingReportActivity.class));
        } else if (id == R.id.nav_saved_orders) {
            startActivity(new Intent(this, SavedOrderActivity.class));
        } else if (id == R.id.nav_opening_balance) {
            startActivity(new Intent(this, CreateOpeningBalanceActivity.class));
        } else if (id == R.id.nav_add_customer) {
            startActivity(new Intent(this, AddUserWeviewActivity.class));
        } else if (id == R.id.nav_camera_preview) {
            startActivity(new Intent(this, CameraPreviewActivity.class));
        } else if (id == R.id.nav_bizmate) {
            openScreen(new DigitalCatelogFragment(), "BIZMATE");
        } else if (id == R.id.nav_logout) {
            logout();
        }
        // Returning true marks the item as handled and shows it as selected.
        return true;
    }

    private void openOrders() {
        // "All" is used when all orders are shown by default or no default status is set. For
        // example, with that switch off and a default of "Pending", the orders open on "Pending".
        String status = UILApplication.getAppFeatures().isShow_all_orders_default()
                || TextUtils.isEmpty(UILApplication.getAppFeatures().getDefault_order_status())
                ? "All" : UILApplication.getAppFeatures().getDefault_order_status();
        AppProperty.currentCounter = 0;
        openScreen(TabFragment.newInstance(status), "ORDERS");
    }

    // Loads the stores into AppProperty.storeList, which LocateUsFragment shows on a map
    public void openLocateUs() {
        // The screen opens even if loading fails; a null result just leaves the store list empty.
        new GetStoreList(this, stores -> {
            AppProperty.storeList.clear();
            if (stores != null) AppProperty.storeList.addAll(stores);
            openScreen(new LocateUsFragment(), "LOCATEUS");
        }).execute();
    }

    // Clears the stored login as Login keeps it, so neither Splash nor Login signs in again
    private void logout() {
        // The password is always cleared; the login id only when the feature asks for it.
        AppProperty.logout = true;
        PreferenceManager.setUserPreference(this, "password", "");
        if (UILApplication.getAppFeatures().isClear_login_data()) {
            PreferenceManager.setUserPreference(this, "loginid", "");
        }
        // The session, cart and cached fragments are reset, so a later login starts empty.
        AppProperty.buyerUserID = 0;
        AppProperty.orderedCart.clear();
        QueryCartFragment.itemData.clear();
        fragment_home = null;
        queryCartFragment = null;
        Intent intent = new Intent(this, Login.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the task, so back from Login
        // can't return to the catalogue.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // ---- custom order: the named items, their quantities and images go through the cart's checkout
    // (AppProperty.fromCustomOrder: the cart opens the order form at once), which sends them with the order

    public void customOrderDialog() {
        // The listener uses mCustomOrderDialog, which is assigned before the dialog is shown and
        // can call back.
        mCustomOrderDialog = CustomOrderDialog.newInstance(new CustomOrderDialog.dialogOnClickListener() {
            @Override
            public void onAdd(ArrayList<CustomOrderData> customOrder, String imageUrl, String multiImageUrl) {
                mCustomOrderDialog.dismissAllowingStateLoss();
                // The single image comes first, then the comma-separated ones; an empty single URL
                // is skipped.
                ArrayList<String> images = new ArrayList<>();
                if (!TextUtils.isEmpty(imageUrl)) images.add(imageUrl);
                images.addAll(Util.getCommaSeperatedList(multiImageUrl));
                UserDetailsFragment.customOrder = customOrder;
                UserDetailsFragment.customOrderImages = images;
                AppProperty.fromCustomOrder = true;
                queryCartFragment = new QueryCartFragment();
                openScreen(queryCartFragment, "QUERYCART");
            }

            @Override
            public void onCancel() {
                mCustomOrderDialog.dismissAllowingStateLoss();
            }
        });
        // Shown under the tag "custom_order" through the activity's fragment manager.
        mCustomOrderDialog.show(getSupportFragmentManager(), "custom_order");
    }

    public void sendScreenName(String screenName) {
        // Reports the given screen name to Firebase Analytics for this activity.
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, screenName, null);
    }

    // ---- deep links and notifications that SplashScreen left

    private void openNotification() {
        HashMap<String, String> data = new HashMap<>();
        // A missing notification type counts as empty, which matches no type below.
        String type = AppProperty.notificationType == null ? "" : AppProperty.notificationType;
        // A deep link is used only once; clickedDeepLink stops it from opening again when the
        // screen is recreated.
        if (AppProperty.hasDeepLink && !AppProperty.clickedDeepLink) {
            AppProperty.clickedDeepLink = true;
            type = AppProperty.deepLinkType;
            // Pairs split on "&" and "=", with keys lower-cased. For example, "PID=45&cid=7" gives
            // pid 45 and cid 7. A pair without exactly one "=", such as "x" or "a=b=c", is
            // skipped.
            for (String pair : AppProperty.deepLinkData.split("&")) {
                String[] kv = pair.split("=");
                if (kv.length == 2) data.put(kv[0].trim().toLowerCase(), kv[1].trim());
            }
        }
        // Each id comes from the link, or from the notification values when the link lacks it or
        // it isn't numeric; the sub-category is taken only from the link.
        int orderId = number(data.get("orderid"));
        if (orderId == 0) orderId = SplashScreen.OrderId;
        int productId = number(data.get("pid"));
        if (productId == 0) productId = AppProperty.notificationPId;
        int categoryId = number(data.get("cid"));
        if (categoryId == 0) categoryId = AppProperty.notificationCatId;
        int subCategoryId = number(data.get("scid"));
        // The notification values are cleared so the same notification doesn't open again.
        AppProperty.notificationType = "";
        SplashScreen.OrderId = 0;
        // Only one target opens, in priority order: order, message, product, then category. A link
        // with orderid=10 and pid=5 opens only the order.
        if (orderId > 0) {
            new LoadNotifiedOrder().execute(orderId);
        } else if (type.equalsIgnoreCase("message")) {
            openScreen(new MessageFragment(), "MESSAGES");
        } else if (productId > 0) {
            AppProperty.notificationPId = 0;
            Util.showProgressDialog(getSupportFragmentManager());
            // Loads the product, then opens the pager at the first position; with no result
            // nothing opens.
            new LoadProductsByProductId(String.valueOf(productId), result -> {
                Util.removeCustomProgressDialog();
                if (result != null && result.size() > 0) startImagePagerActivity(0);
            }).execute();
        } else if (categoryId > 0) {
            AppProperty.notificationCatId = 0;
            // Opens the category with an empty name.
            openCategory(categoryId, "", subCategoryId);
        }
    }

    // The notified order's details, then its screen, as SplashScreen opens one whose details are loaded;
    // the orders list finds it when its details can't be had
    private class LoadNotifiedOrder extends AsyncTask<Integer, Void, QuoteRequest> {
        /**
         * Kept from doInBackground for onPostExecute, which uses it when the details can't be
         * loaded.
         */
        int orderId;

        @Override
        protected QuoteRequest doInBackground(Integer... ids) {
            orderId = ids[0];
            return wsObj.getQuoteDetails(orderId, AppProperty.buyerUserID);
        }

        @Override
        protected void onPostExecute(QuoteRequest order) {
            // With no details, the orders list opens and uses notificationOrderId to find the
            // order.
            if (order == null) {
                AppProperty.notificationOrderId = orderId;
                openOrders();
                return;
            }
            AppProperty.selectedQuoteDetails = order;
            Intent intent = new Intent(MainActivity.this, InputQueryCart.class);
            intent.putExtra("SELECTED_QUOTE_REQUEST", order);
            intent.putExtra("SELECTED_UUID", order.getQuoteUID());
            // The PO number stands in for a missing or empty order number. For example, order
            // number "" with PO 4711 gives "4711".
            intent.putExtra("SELECTED_ORDER_NO", order.getOrderNo() != null && !order.getOrderNo().isEmpty()
                    ? order.getOrderNo() : String.valueOf(order.getPoNumber()));
            intent.putExtra("SELECTED_QUOTE_ID", String.valueOf(order.getQuoteId()));
            intent.putExtra("SELECTED_OLD_QUOTE_ID", order.getOldQuoteId());
            intent.putExtra("SELECTED_PO_NUMBER", String.valueOf(order.getPoNumber()));
            startActivity(intent);
        }
    }

    /**
     * Returns 0 for null or non-numeric text: "12" gives 12 and "12a" gives 0. Callers therefore
     * treat 0 as absent, and a negative value fails their checks for a value above 0.
     */
    private static int number(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // The seller sheet (BottomSheetFragment) reports a chosen seller: the product list shows its product
    @Override
    public void onAction(boolean isActionPerformed, String type) {
        // Nothing happens unless a product list is attached to the activity.
        if (isActionPerformed && ProductViewPagerFragment.productViewPagerFragment != null && ProductViewPagerFragment.productViewPagerFragment.isAdded()) {
            ProductViewPagerFragment.productViewPagerFragment.refreshAdapter();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes, in order: the drawer, then the search row, then whatever the current
        // fragment handles itself, and only then the default pop or finish.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        if (toolbar_layout_search.getVisibility() == View.VISIBLE) {
            toolbar_layout_search.setVisibility(View.GONE);
            return;
        }
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.frame);
        if (current instanceof BaseFragment && ((BaseFragment) current).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The statics are reset here because another instance may have replaced them while this
        // one was in the background.
        activity = this;
        mainActivity = this;
        actionBar = getSupportActionBar();
        // The badge is redrawn for cart changes made on other screens.
        refreshMenu();
    }

    // A tag that the product list's foreground dispatch brings here is written by that list
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.frame);
        // Only a tag delivered while a product list is shown is used; any other intent changes
        // nothing here.
        if (intent.hasExtra(NfcAdapter.EXTRA_TAG) && current instanceof ProductViewPagerFragment)
            ((ProductViewPagerFragment) current).writeTag(intent.getParcelableExtra(NfcAdapter.EXTRA_TAG));
    }
}
