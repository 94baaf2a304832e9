// Replaces the missing ProductInfoDialog: shows the details of the product at a position of
// Constants.productsToDisplay (image, name, item code, brand, price, description, additional details).
package com.pellaro.digitalcatalogue;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.milalor.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;

import java.util.Map;

public class ProductInfoDialog extends Dialog {

    // Image options shared with the home category grid
    public static DisplayImageOptions options;

    public ProductInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_product_info);
        // The close button is wired once, so one dialog can be reused through show(pos) for
        // different products.
        findViewById(R.id.product_info_close_btn).setOnClickListener(v -> dismiss());
    }

    public void show(int pos) {
        // pos must be a valid index into Constants.productsToDisplay when called. get throws
        // otherwise.
        Product product = Constants.productsToDisplay.get(pos);
        ImageLoader.getInstance().displayImage(product.getImageURL(), (ImageView) findViewById(R.id.product_info_iv), options);
        setText(R.id.product_info_name_tv, product.getName());
        setText(R.id.product_info_code_tv, product.getItemCode());
        setText(R.id.product_info_brand_tv, product.getBrand());
        String price = "";
        // The price is price1 of the first product data entry. It shows only when prices are
        // enabled and it is above zero, so 0 or an empty list hides the price row.
        if (AppProperty.showPrice && product.getProductDataList() != null && !product.getProductDataList().isEmpty()) {
            double price1 = product.getProductDataList().get(0).getPrice1();
            if (price1 > 0) price = Util.addCurrencySymbol() + Util.format(price1);
        }
        setText(R.id.product_info_price_tv, price);
        setText(R.id.product_info_description_tv, product.getDescription());
        StringBuilder details = new StringBuilder();
        try {
            // Additional details are parsed as a JSON object. Only primitive values are listed,
            // one "key : value" per line, so nested objects and arrays are skipped. For
            // {"Size":"M","Colors":[…]} only "Size : M" appears.
            JsonObject json = new Gson().fromJson(product.getAdditionalDetails(), JsonObject.class);
            if (json != null) {
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    if (entry.getValue().isJsonPrimitive()) {
                        details.append(entry.getKey()).append(" : ").append(entry.getValue().getAsString()).append('\n');
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON is only logged. The details row then gets whatever was built before
            // the error, and hides if that is empty.
            e.printStackTrace();
        }
        // trim drops the newline after the last entry.
        setText(R.id.product_info_details_tv, details.toString().trim());
        // The dialog is shown only after every field is filled.
        show();
    }

    // Empty values hide their row
    private void setText(int id, String text) {
        TextView view = findViewById(id);
        // Besides null and "", the literal texts "null" and "anyType{}" (any case) also count as
        // empty, so these placeholders hide their row too.
        boolean empty = TextUtils.isEmpty(text) || text.equalsIgnoreCase("null") || text.equalsIgnoreCase("anyType{}");
        view.setText(empty ? "" : text);
        view.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
