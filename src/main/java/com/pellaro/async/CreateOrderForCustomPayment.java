/*
 * Creates an order for a custom payment in the background. The constructor stores the product,
 * voucher, user id, price, remarks and image list, and doInBackground passes them to
 * WebServices.createOrderForCustomPayment. onPostExecute then gives the returned order id to the
 * listener. On failure it instead closes the progress dialog and shows a connection error.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.milalor.util.Util;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.PaymentProduct;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.ArrayList;

public class CreateOrderForCustomPayment extends AsyncTask<String, Integer, Integer> {
    /**
     * Each task has its own WebServices instance, used both for the request and for the error
     * message.
     */
    private WebServices wsObj = new WebServices();
    private PaymentProduct product;
    private String voucher;
    private String name;
    private int userId;
    private double price;
    private String remarks;
    private ArrayList<String> images;
    private OrderResult mOrderResult;
    /**
     * The images list is stored by reference, so changes the caller makes to it before
     * doInBackground reads it are part of the request.
     */
    public CreateOrderForCustomPayment(PaymentProduct product, String voucher,int userId, double price,String remarks,ArrayList<String> images,OrderResult orderResult) {
        this.product = product;
        this.name=name;
        this.userId=userId;
        this.price=price;
        this.remarks=remarks;
        this.voucher=voucher;
        this.images=images;
        this.mOrderResult = orderResult;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(String... params) {
        try {
            return wsObj.createOrderForCustomPayment(product,voucher,userId,price,remarks,images);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null on failure; onPostExecute then closes the progress dialog and tells the
            // user instead of calling the listener.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Integer s) {
        super.onPostExecute(s);

        if (s != null) {
            mOrderResult.onResult(s);
        } else {
            Util.removeProgressDialog();
            wsObj.displayMessage(null, MessageList.msgErrorinConn, 0);
        }
    }

    public interface OrderResult{
        void onResult(int id);
    }
}
