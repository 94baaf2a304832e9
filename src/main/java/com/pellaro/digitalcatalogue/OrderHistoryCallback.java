/*
 * Retrofit callback for an order-history request. When the response body holds a non-empty data
 * list, it hands that list to the adapter's fragment to show in a dialog; otherwise it shows a
 * short "No data found" toast using the fragment's context.
 */
package com.pellaro.digitalcatalogue;

import android.widget.Toast;

import com.pellaro.dclist.OrderHistoryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OrderHistoryCallback implements Callback<OrderHistoryResponse> {
    final TabFragment.OrdersAdapter adapter;

    OrderHistoryCallback(final TabFragment.OrdersAdapter adapter) {
        this.adapter = adapter;
    }

     public void onResponse(Call<OrderHistoryResponse> call, Response<OrderHistoryResponse> response) {
        OrderHistoryResponse orderHistoryResponse = response.body();
        // A null body, a null data list or an empty list all lead to the toast; Retrofit gives a
        // null body for non-success HTTP responses.
        if (orderHistoryResponse != null && orderHistoryResponse.getData() != null && orderHistoryResponse.getData().size() > 0) {
            this.adapter.tabFragment.showOrderHistoryDialog(orderHistoryResponse.getData());
        } else {
            Toast.makeText(this.adapter.tabFragment.mContext, "No data found", Toast.LENGTH_SHORT).show();
        }
    }

    public void onFailure(Call<OrderHistoryResponse> call, Throwable t) {
    }
}
