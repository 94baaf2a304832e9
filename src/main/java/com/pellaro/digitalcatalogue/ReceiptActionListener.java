/*
 * Listener for a receipt action. onSuccess closes the progress dialog and opens ReceiptActivity
 * for the order at the stored position in the fragment's QR_Result list, passing that order's
 * registered client id and a voucher type.
 */
package com.pellaro.digitalcatalogue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.listner.ActionListner;
import com.milalor.util.Util;

class ReceiptActionListener implements ActionListner {
    final TabFragment.OrdersAdapter adapter;
    final int position;

    ReceiptActionListener(final TabFragment.OrdersAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onSuccess(JsonObject jsonObject) {
        Util.removeProgressDialog();
        Intent i = new Intent(this.adapter.tabFragment.getActivity(), ReceiptActivity.class);
        i.putExtra("customer_id", this.adapter.tabFragment.QR_Result.get(this.position).getRegisteredClientId());
        // The order's status becomes the voucher type only when AppProperty.voucherLIst contains
        // it; any other status sends "Sales Order" instead.
        i.putExtra("voucher_type", AppProperty.voucherLIst.contains(this.adapter.tabFragment.QR_Result.get(this.position).getStatus()) ? this.adapter.tabFragment.QR_Result.get(this.position).getStatus() : "Sales Order");
        this.adapter.tabFragment.startActivity(i);
    }

    public void onResult() {

    }
}
