/*
 * Applies a promo code in the background and hands the server's response string to a listener on
 * the UI thread. doInBackground first rebuilds the four shared promo lists in AppProperty from the
 * items listed in QueryCartFragment.itemData and their carts in AppProperty.orderedCart. Only then
 * does it call WebServices.applyPromo with the code, amount and selected promo. Any exception
 * raised on the way, including one from parsing a quantity, turns the result into null.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.Promo;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;

public class ApplyPromoCode extends AsyncTask<Void, Void, String> {
    public WebServices wsObj = new WebServices();
    private final String mAmount, mPromo;
    private final Promo mSelectedPromo;
    private final ActionListner mActionListner;


    public ApplyPromoCode(String amount, String promo_code, Promo promo, ActionListner actionListner) {
        mAmount = amount;
        mPromo = promo_code;
        mSelectedPromo = promo;
        mActionListner = actionListner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {
        try {

            //to list down which category product belongs
            AppProperty.promoCategory.clear();
            AppProperty.promoProducts.clear();
            AppProperty.promoProductInfoId.clear();
            AppProperty.promoProductInfoQty.clear();

            for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                for (Cart cart : AppProperty.orderedCart.get(
                        QueryCartFragment.itemData.get(i).getItemId()
                ).getCarts()) {
                    // Only carts with a quantity above zero count. For example, "" or "0" is
                    // skipped, while a non-numeric value such as "x" throws and ends the task with
                    // null.
                    if (cart != null && cart.getCartQty() != null && !cart.getCartQty().equals("") &&
                            Double.parseDouble(cart.getCartQty()) > 0) {
                        // Category
                        if (!AppProperty.promoCategory.contains("" + cart.getCartCatId())) {
                            AppProperty.promoCategory.add("" + cart.getCartCatId());
                        }

                        // Product
                        if (!AppProperty.promoProducts.contains("" + QueryCartFragment.itemData.get(i).getItemId())) {
                            AppProperty.promoProducts.add("" + QueryCartFragment.itemData.get(i).getItemId());
                        }

                        // Entries are deduplicated by cart data id, so the quantity kept is the
                        // one from the first cart seen with that id.
                        if (!AppProperty.promoProductInfoId.contains("" + cart.getCartDataId())) {
                            AppProperty.promoProductInfoId.add("" + cart.getCartDataId());
                            AppProperty.promoProductInfoQty.add("" + cart.getCartQty());
                        }
                    }
                }
            }

            return wsObj.applyPromo(mPromo, mAmount, mSelectedPromo);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Runs on the UI thread and receives null whenever anything in doInBackground threw.
        mActionListner.onResult(s);
    }

    public interface ActionListner {
        void onResult(String result);
    }

}
