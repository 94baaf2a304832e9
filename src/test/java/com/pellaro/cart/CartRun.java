/*
 * Shared steps for the cart tests, which assume AppRun.startAs has already logged in and saved a
 * session key and AppProperty.buyerUserID. add fetches the products, adds each one to the device
 * cart through CartManager, and sends one updateCart call per size to the server. serverCart reads
 * the server's copy of the cart back. openCart and top find the cart fragment on screen, and shot
 * saves a picture of a dialog's window.
 */
package com.pellaro.cart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.milalor.util.PreferenceManager;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.CartResponse;
import com.pellaro.dclist.Cartdata;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The steps the cart tests share: a saved login, products put in the cart as the product list does, the cart opened. */
public final class CartRun {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private CartRun() {
    }

    /**
     * Adds each product (id, quantity) with all its sizes, as the product list does: CartManager for the
     * cart on the device, updateCart for each size on the server.
     */
    static void add(int[][] items) throws Exception {
        StringBuilder ids = new StringBuilder();
        // Joins the ids with commas: {{101, 2}, {202, 1}} gives "101,202".
        for (int[] it : items) ids.append(ids.length() > 0 ? "," : "").append(it[0]);
        AppProperty.currentCounter = 0;
        // The loop below reads each product from Constants.productsnew, which this fetch fills.
        new WebServices().getAllProductsByIds(ids.toString());
        APIInterface api = api();
        // Without a saved session the key is an empty string.
        String session = PreferenceManager.getUserPreference(RuntimeEnvironment.getApplication(), "session_key", "");
        for (int[] it : items) {
            Product p = Constants.productsnew.get(it[0]);
            ProductManager.getInstance().addProduct(p);
            CartManager.getInstance().addItemsToCart(new CartParams(it[1], p.getProductId(), false, false,
                    p.getProductDataList().size(), "", p.getSeller()));
            for (int k = 0; k < p.getProductDataList().size(); k++) {
                // Each size gets the full quantity, so product 101 with two sizes at 2 adds up to
                // 4 on the server. execute() waits for each call to finish.
                api.updateCart(session, AppProperty.buyerUserID, p.getProductId(), p.getProductDataList().get(k).getId(), it[1]).execute();
            }
        }
    }

    static APIInterface api() {
        // The base URL is REST_HOSTNAME followed by merchantPath and a closing slash.
        return APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
    }

    /** The server's cart of the logged-in buyer: product id to quantity. */
    static Map<Integer, Double> serverCart() throws Exception {
        String session = PreferenceManager.getUserPreference(RuntimeEnvironment.getApplication(), "session_key", "");
        CartResponse cart = api().fetchCart(session, AppProperty.buyerUserID).execute().body();
        Map<Integer, Double> out = new HashMap<>();
        // If two rows had the same product id, the later row's quantity would replace the earlier
        // one.
        for (Cartdata row : cart.getCartdata()) out.put(row.getProductId(), row.getQuantity());
        return out;
    }

    /**
     * Opens the cart from the main screen's cart button and returns the fragment shown, its rows' swing-in
     * animation run to the end (it runs on the looper's clock, which AppRun.idle leaves standing).
     */
    public static Fragment openCart(MainActivity main) throws InterruptedException {
        shadowOf(main).clickMenuItem(R.id.action_cart);
        AppRun.idle(500);
        // Runs tasks posted up to one second ahead on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return top(main);
    }

    /** Writes target/screens/dialog_NAME.png of a dialog's window, which the screen's own picture leaves out. */
    static void shot(android.app.Dialog dialog, String name) throws java.io.IOException {
        android.view.View decor = dialog.getWindow().getDecorView();
        // createBitmap rejects a width or height of 0, so a window that has not been laid out
        // gives a 1x1 picture.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                android.graphics.Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory.
        java.io.File out = new java.io.File("target/screens/dialog_" + name + ".png");
        out.getParentFile().mkdirs();
        try (java.io.FileOutputStream os = new java.io.FileOutputStream(out)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    static Fragment top(Activity activity) {
        // The last fragment in the manager's list is taken as the one on top. null is returned
        // when there are no fragments.
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }
}
