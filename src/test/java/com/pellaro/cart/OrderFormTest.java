/*
 * Tests the product order form dialog, opened directly on product 401 instead of through the
 * product list. orderForm fetches the product, registers it with ProductManager and builds the
 * dialog with a listener. That listener records what the form adds in added, then passes it to
 * each test's own handler. One test checks that a zero quantity is refused and that a valid one
 * closes the form and puts the product in the cart in each of its sizes. The other checks that a
 * salesman's price entry keeps exactly what was typed.
 */
package com.pellaro.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.OrderDetailsDialog;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.listner.OrderDetailsLister;
import com.pellaro.digitalcatalogue.adapter.OrderformImagesAdapter;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderFormTest {
    /**
     * Null until the form calls addToCart; JUnit makes a new instance for each test method, so
     * every test starts with it null.
     */
    private CartParams added;

    // Product 401 loaded and its order form opened as the product list opens it for a product: the
    // buyer, its price type, the order form; what the form adds is kept in added and handed on
    private Dialog orderForm(MainActivity main, Consumer<CartParams> onAdd) throws Exception {
        // Reset before the direct WebServices call; the fetched product is then read from
        // Constants.productsnew by its ID.
        AppProperty.currentCounter = 0;
        new WebServices().getAllProductsByIds("401");
        Product frock = Constants.productsnew.get(401);
        ProductManager.getInstance().addProduct(frock);
        new OrderDetailsDialog().makeDialog(main, frock, String.valueOf(AppProperty.buyerUserID), AppProperty.buyerPriceType, true, false,
                new OrderDetailsLister() {
                    @Override
                    public void addToCart(CartParams cartParams) {
                        added = cartParams;
                        onAdd.accept(cartParams);
                    }

                    // Image picking and cancelling are no-ops, since these tests use neither.
                    @Override
                    public void selectImage(OrderformImagesAdapter adapter, int id) {
                    }

                    @Override
                    public void cancel() {
                    }
                });
        AppRun.idle(300);
        // The dialog is taken as the latest one shown after idling, so no other dialog may open
        // between makeDialog and this line.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theOrderFormRefusesNoQuantityAndAddsTheProductInItsSizes() throws Exception {
        MainActivity main = AppRun.startAs("retailer1", "pass123");
        Dialog form = orderForm(main, cartParams -> {
            Product frock = Constants.productsnew.get(401);
            // The handler builds its own CartParams from the form's quantity and the product's
            // number of size entries, so the cart lines checked at the end come from here.
            CartManager.getInstance().addItemsToCart(new CartParams(cartParams.getQuantity(), frock.getProductId(), false, false,
                    frock.getProductDataList().size(), "", frock.getSeller()));
        });
        assertEquals("Floral Cotton Frock", ((TextView) form.findViewById(R.id.tv_prodname)).getText().toString());
        EditText quantity = form.findViewById(R.id.quantity_edt);
        quantity.setText("0");
        form.findViewById(R.id.ok_quantity_btn).performClick();
        // A zero quantity never reaches addToCart and leaves the form open.
        assertNull(added);
        assertTrue(form.isShowing());
        CartRun.shot(form, "order_form");

        quantity.setText("2");
        form.findViewById(R.id.ok_quantity_btn).performClick();
        AppRun.idle(300);
        assertEquals(2, added.getQuantity(), 0.001);
        assertFalse(form.isShowing());
        // Both sizes of the frock, twice each
        assertEquals(2, AppProperty.orderedCart.get(401).getCarts().size());
        assertEquals("2.0", AppProperty.orderedCart.get(401).getCarts().get(1).getCartQty());
    }

    @Test
    public void aSalesmanTypesAPriceStartingWithItsPoint() throws Exception {
        MainActivity main = AppRun.startAs("sales1", "sales123");
        // The merchant's switch that shows the price on the order form, which a salesman may change
        UILApplication.getAppFeatures().setShow_order_form_price(true);
        Dialog form = orderForm(main, cartParams -> {
        });
        EditText price = form.findViewById(R.id.price_edt);
        assertTrue(price.isShown() && price.isEnabled());
        // 0.5 typed as ".5", key by key
        price.setText("");
        price.append(".");
        price.append("5");
        form.findViewById(R.id.ok_quantity_btn).performClick();
        AppRun.idle(300);
        // The price reaches the listener as typed, ".5", not reformatted to "0.5".
        assertEquals(".5", added.getmPrice());
    }
}
