/*
 * Creates an order for an outstanding balance in the background and reports the new order id
 * together with an opening-balance record. That OpeningBalanceResult is never sent to the server.
 * It is only kept on the task and passed back to the listener with the id.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.OpeningBalanceResult;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.WebServices;

public class CreateOrderForOutStanding extends AsyncTask<String, Integer, Integer> {
    private final WebServices wsObj = new WebServices();
    private final Product product;
    private final String voucher, name;
    private final int userId;
    private final double price;
    private final OrderResult mOrderResult;
    private final OpeningBalanceResult opening;

    public CreateOrderForOutStanding(Product product, OpeningBalanceResult opening, String voucher, String name, int userId, double price,
                                     OrderResult orderResult) {
        this.mOrderResult = orderResult;
        this.product = product;
        this.name = name;
        this.userId = userId;
        this.price = price;
        this.voucher = voucher;
        this.opening = opening;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(String... params) {
        try {
            // The argument order differs from the constructor's: name comes after userId here.
            return wsObj.createOrderForOutstanding(product, voucher, userId, name, price);
        } catch (Exception e) {
            e.printStackTrace();
            // A null here means the request failed; onPostExecute reports it as id 0.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Integer s) {
        super.onPostExecute(s);

        // The listener runs even on failure, so it must treat an id of 0 as meaning no order was
        // created.
        mOrderResult.onResult(s != null ? s : 0, opening);
    }

    public interface OrderResult {
        void onResult(int id, OpeningBalanceResult openingBalance);
    }
}
