// Replaces the missing PreviewActivity (not in the first commit): the mug preview opened by MugActivity,
// written from PreviewActivity_ViewBinding. Its static cart helpers serve every customization screen.
package com.pellaro.customization;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.Util;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.pinkoimpex.R;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * The mug preview, and also the home of the cart bar code that the other previews call statically.
 */
public class PreviewActivity extends BaseActivity {
    ImageView mPreviewIv, mPreviewMugRightIv, mPreviewMugLeftIv;
    LinearLayout mParentLyts, mCustomizeParent, addSingle, lytData, deliveryLyt, lytAmount;
    Toolbar mToolbar;
    MaterialRippleLayout material_add_lyt, mMaterialSingleLyt, mAdd_cart_btn_lyt, mMaterial_plus_lyt, mMaterial_minus_lyt,
            mMaterialCartLyt, mMaterialBuyNowLyt;
    Button mCartBtn, mViewCartBtn, mMaterialAddToCart, mBuyNowBtn;
    ImageButton mCartIV, materialCart, mMaterialAddSingle, mMaterialPlus, mMaterialMinus;
    BadgeView badgeCart;
    EditText etQtyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        Product product = Constants.productsToDisplay.get(AppProperty.imagePosinPager);
        KeyChainActivity.setUpToolbar(this, mToolbar, product.getName());
        // The whole wrap-around print, and its left and right halves as the two sides of the mug.
        Bitmap design = AppProperty.customization_final;
        mPreviewIv.setImageBitmap(design);
        // The left half is w/2 wide and the right half takes the rest, so an odd width of 601
        // gives 300 and 301 and loses no column.
        mPreviewMugLeftIv.setImageBitmap(Bitmap.createBitmap(design, 0, 0, design.getWidth() / 2, design.getHeight()));
        mPreviewMugRightIv.setImageBitmap(Bitmap.createBitmap(design, design.getWidth() / 2, 0, design.getWidth() - design.getWidth() / 2, design.getHeight()));
        setUpCart(this, product, etQtyText, mMaterialPlus, mMaterialMinus, new View[]{mMaterialAddToCart, mCartBtn, mCartIV, mMaterialAddSingle},
                new View[]{mViewCartBtn, materialCart, badgeCart}, mBuyNowBtn, badgeCart, deliveryLyt);
    }

    // ---------- cart bar shared by the customization screens ----------

    static void setUpCart(final Activity activity, final Product product, final EditText qty, View plus, View minus, View[] adds,
                          View[] carts, View buyNow, final BadgeView badge, View deliveryLyt) {
        // Starts from the quantity already ordered, or else from the smallest allowed, formatted
        // by Util.convertQuantity.
        qty.setText(Util.convertQuantity(String.valueOf(startQuantity(product))));
        plus.setOnClickListener(v -> changeQuantity(product, qty, 1));
        minus.setOnClickListener(v -> changeQuantity(product, qty, -1));
        // Each add view adds without leaving, and each cart view returns to the caller's cart.
        for (View add : adds) add.setOnClickListener(v -> addToCart(activity, product, quantity(qty), badge, null));
        for (View cart : carts) cart.setOnClickListener(v -> goToCart(activity));
        // Buy Now leaves only once the add has gone through, so a refused or below-minimum add
        // keeps the screen open.
        buyNow.setOnClickListener(v -> addToCart(activity, product, quantity(qty), badge, () -> goToCart(activity)));
        // The badge counts cart entries, not units.
        badge.setText(String.valueOf(AppProperty.orderedCart.size()));
        deliveryLyt.setVisibility(ClientConfig.calculateDeliveryCharge ? View.VISIBLE : View.GONE);
    }

    // The quantity already in the cart (each size line holds it), else one step (the product's
    // multiplexer) but at least its minimum.
    static double startQuantity(Product product) {
        OrderedCart inCart = AppProperty.orderedCart.get(product.getProductId());
        if (inCart != null && !inCart.getCarts().isEmpty() && quantity(inCart.getCarts().get(0).getCartQty()) > 0) {
            return quantity(inCart.getCarts().get(0).getCartQty());
        }
        // Example: a multiplexer of 6 and a minimum of 10 start at 10, while a multiplexer of 0
        // and a minimum of 0 start at 1.
        return Math.max(step(product), product.getMinQuantity());
    }

    static double step(Product product) {
        // A multiplexer of 0 or 1 steps by one.
        return product.getMultiplexer() > 1 ? product.getMultiplexer() : 1;
    }

    static void changeQuantity(Product product, EditText qty, int direction) {
        double value = quantity(qty) + direction * step(product);
        // The result never falls below the larger of step and minimum. Example: step 6, minimum
        // 10, value 12, minus gives 6, which is raised to 10. Text that does not parse counts as
        // 0, so plus yields that floor.
        qty.setText(Util.convertQuantity(String.valueOf(Math.max(value, Math.max(step(product), product.getMinQuantity())))));
    }

    static double quantity(EditText qty) {
        return quantity(qty.getText().toString());
    }

    private static double quantity(String text) {
        try {
            // Text that does not parse counts as 0.
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Adds the customized product through CartManager, which takes the design from AppProperty. A
     * product already in the cart is replaced only after the user agrees.
     */
    static void addToCart(final Activity activity, final Product product, final double qty, final BadgeView badge, final Runnable then) {
        // A minimum of 0 skips this check.
        if (product.getMinQuantity() > 0 && qty < product.getMinQuantity()) {
            Toast.makeText(activity, "Item not added to Cart! \nMinimum Qty Required is :" + product.getMinQuantity(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (AppProperty.orderedCart.get(product.getProductId()) != null) {
            // The callback receives whether the user agreed. Declining leaves the cart as it was
            // and skips then.
            MyAlertDialogFragment.newInstance(R.string.alert, activity, replace -> {
                if (replace) add(product, qty, true, badge, then);
            }).show(activity.getFragmentManager(), "replace");
        } else {
            add(product, qty, false, badge, then);
        }
    }

    private static void add(Product product, double qty, boolean replace, BadgeView badge, Runnable then) {
        ProductManager.getInstance().addProduct(product);
        // When no size list is known for the product, one size is passed.
        ArrayList<ProductData> sizes = Constants.productData.get(product.getProductId());
        CartManager.getInstance().addItemsToCart(new CartParams(qty, product.getProductId(), replace, isSet(product),
                sizes != null ? sizes.size() : 1, AppProperty.selDepartment, product.getSeller()));
        Util.showToast("Item Added");
        Util.countTotalQuantityAmount();
        badge.setText(String.valueOf(AppProperty.orderedCart.size()));
        // then runs only after the cart, the totals and the badge are updated.
        if (then != null) then.run();
    }

    // Sale type "1", "All" or "Set" sells the sizes as a set, as on the product list.
    static boolean isSet(Product product) {
        String saleType = product.getSaleType();
        // The comparison ignores case; any other sale type returns false.
        return saleType.equalsIgnoreCase("1") || saleType.equalsIgnoreCase("All") || saleType.equalsIgnoreCase("Set");
    }

    // Back to the caller, which opens its cart on RESULT_OK.
    static void goToCart(Activity activity) {
        // With an empty cart the screen stays open and only a toast shows.
        if (AppProperty.orderedCart.size() > 0) {
            activity.setResult(RESULT_OK);
            activity.finish();
        } else {
            Toast.makeText(activity, "No Items added to Cart", Toast.LENGTH_SHORT).show();
        }
    }
}
