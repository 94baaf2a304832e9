/*
 * Lists the user's saved orders from the web service and lets the user restore one into the
 * in-memory cart or delete one on the server. Three AsyncTask inner classes do the work:
 * GetAllSavedOrders fills the list the adapter shows, LoadOrder rebuilds the shared cart
 * collections in AppProperty and QueryCartFragment from an order's JSON data, and DeleteOrder
 * removes an order on the server and then drops its row. A click records the tapped row in
 * mPosition, and DeleteOrder reads it when it finishes to know which row to remove. Each task
 * shows the base activity's progress dialog only when none is up, and dismisses it in
 * onPostExecute.
 */
package com.pellaro.digitalcatalogue.instapos;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.SaveOrderAdapter;
import com.pellaro.digitalcatalogue.base.BaseContextActivity;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.PreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SavedOrderActivity extends BaseContextActivity {
    private RecyclerView mSavedOrderRV;
    /**
     * Shared with SaveOrderAdapter by reference, so the tasks change it in place and then call
     * notifyDataSetChanged instead of giving the adapter a new list.
     */
    private ArrayList<SavedOrderResponse> mSavedOrderList;
    private SaveOrderAdapter mSavedOrderAdapter;
    private WebServices wsobj = new WebServices();
    /**
     * Row index of the most recent click; DeleteOrder uses it after the server answers, so it
     * refers to whichever row was tapped last.
     */
    private int mPosition = 0;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_order);
        init();
    }

    private void init() {
        mContext = this;
        setUpToolBar(R.id.toolbar);
        setTitle(getString(R.string.savedorders));
        getToolBar().setDisplayHomeAsUpEnabled(true);

        mSavedOrderRV = findViewById(R.id.saved_orde_rv);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mSavedOrderRV.setHasFixedSize(false);
        mSavedOrderRV.setLayoutManager(mLayoutManager);

        mSavedOrderList = new ArrayList<>();

        // One listener serves both the row body and its delete button, telling them apart by the
        // clicked view's id; any other view id is ignored.
        mSavedOrderAdapter = new SaveOrderAdapter(mContext, mSavedOrderList, new RecyclerListner() {
            @Override
            public void OnClickItem(View view, int position) {
                mPosition = position;
                SavedOrderResponse savedOrderResponse = mSavedOrderList.get(position);
                switch (view.getId()){
                    case R.id.parent:
                        if (wsobj.isOnline()) {
                            // The order's stored data string goes to LoadOrder, which parses it as
                            // a SavedOrder.
                            new LoadOrder().execute(savedOrderResponse.getData());
                        } else {
                            wsobj.displayMessage(mSavedOrderRV, MessageList.msgNoInternetConn, 0);
                        }
                        break;

                    case R.id.delete_order:
                        if (wsobj.isOnline()) {
                            new DeleteOrder().execute(savedOrderResponse.getId());
                        } else {
                            wsobj.displayMessage(mSavedOrderRV, MessageList.msgNoInternetConn, 0);
                        }
                        break;
                }
            }
        });
        mSavedOrderRV.setAdapter(mSavedOrderAdapter);
        // The list is fetched once when the screen is created; the adapter starts empty and fills
        // in when the task returns.
        if (wsobj.isInternetOn()) {
            new GetAllSavedOrders().execute();
        } else {
            wsobj.displayMessage(mSavedOrderRV, MessageList.msgNoInternetConn, 0);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // The home arrow finishes the activity, and the item is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    public class GetAllSavedOrders extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            if (!isProgressShowing()) {
                showProgressDialog();
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            return wsobj.getSavedOrder();
        }

        @Override
        protected void onPostExecute(String s) {
            if (isProgressShowing()) {
                dissmissProgressDialog();
            }
            // A null response keeps the list and shows nothing; an empty string shows "No Order
            // Available"; a JSON array replaces the whole list, and an array with no elements
            // leaves it empty with no message.
            if (s != null) {
                if (!s.isEmpty()) {
                    try {
                        JSONArray Jarray = new JSONArray(s);
                        mSavedOrderList.clear();
                        // ordId ends as the largest id seen, and each id is parsed as an integer:
                        // for ids "3", "7" and "5" it becomes 7, and for an empty array it stays
                        // 0.
                        int i = 0, ordId = 0;
                        for (i = 0; i < Jarray.length(); i++) {
                            JSONObject object = new JSONObject();
                            object = Jarray.getJSONObject(i);
                            SavedOrderResponse savedOrderResponse = new Gson().fromJson(object.toString(), SavedOrderResponse.class);
                            if(Integer.parseInt(savedOrderResponse.getId()) > ordId)
                                ordId = Integer.parseInt(savedOrderResponse.getId());

                            mSavedOrderList.add(savedOrderResponse);
                        }

                        // Seed the stored order id with the highest saved id when none is set yet
                        if(PreferenceManager.getIntPreference(mContext, "RESTORENTORDERID") == 0)
                            PreferenceManager.setIntPreference(mContext, "RESTORENTORDERID", ordId);

                        mSavedOrderAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    wsobj.displayMessage(mSavedOrderRV, "No Order Available", 0);
                }
            }
            super.onPostExecute(s);
        }
    }

    public class LoadOrder extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            if (!isProgressShowing()) {
                showProgressDialog();
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            // This runs on the background thread; the shared collections are emptied first, so the
            // restored order replaces the open cart rather than merging with it.
            SavedOrder savedOrder = new Gson().fromJson(strings[0], SavedOrder.class);
            AppProperty.orderedCart.clear();
            AppProperty.productInfo.clear();
            QueryCartFragment.itemData.clear();
            AppProperty.nextaurantCartData.clear();
            // Each entry becomes an OrderedCart stored under its pid, and its item row is appended
            // to QueryCartFragment.itemData in the order the entries were saved.
            for (SaveOrderData cartData : savedOrder.getSaveOrderDatas())
            {
                OrderedCart orderedCart = new OrderedCart(cartData.getCartArrayList(), cartData.getTaxType());
                AppProperty.orderedCart.put(cartData.getPid(), orderedCart);
                QueryCartFragment.itemData.add(cartData.getItemRow());
            }

            // The return value is not used; onPostExecute always reports "Cart Loaded".
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            if (isProgressShowing()) {
                dissmissProgressDialog();
            }
            wsobj.displayMessage(mSavedOrderRV, "Cart Loaded", 0);
            super.onPostExecute(s);
        }
    }

    public class DeleteOrder extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            if (!isProgressShowing()) {
                showProgressDialog();
            }
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {

            // The id string is parsed to an int for the web service, whose Boolean tells whether
            // the server deleted the order.
            return wsobj.deleteSavedOrder(Integer.parseInt(strings[0]));
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (isProgressShowing()) {
                dissmissProgressDialog();
            }
            // A null result shows no message; true removes the row at mPosition and refreshes;
            // false shows "Failed" and keeps the row.
            if (aBoolean != null) {
                if (aBoolean) {
                    mSavedOrderList.remove(mPosition);
                    mSavedOrderAdapter.notifyDataSetChanged();
                    wsobj.displayMessage(mSavedOrderRV, "Deleted successfully", 0);

                } else {
                    wsobj.displayMessage(mSavedOrderRV, "Failed", 0);
                }
            }
            super.onPostExecute(aBoolean);
        }
    }
}
