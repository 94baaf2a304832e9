// Replaces the missing KeyChainPreviewActivity (not in the first commit): the preview opened by
// KeyChainActivity, written from KeyChainPreviewActivity_ViewBinding: the customized product with the
// cart bar.
package com.pellaro.customization;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.milalor.util.MaterialRippleLayout;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.pinkoimpex.R;
import com.readystatesoftware.viewbadger.BadgeView;

import butterknife.ButterKnife;

/**
 * Preview for one-sided designs. It shows the image that keepDesign built, plus the shared cart
 * bar, whose cart buttons send RESULT_OK back to the editor.
 */
public class KeyChainPreviewActivity extends BaseActivity {
    /**
     * These fields are read only after ButterKnife.bind fills them from
     * activity_key_chain_preview. Only the toolbar, the product picture and the cart bar views are
     * used here.
     */
    ViewGroup mParent;
    FrameLayout mCustomizeImagesFrame, mCustomizeParent;
    ImageView mProductIv;
    Toolbar mToolbar;
    MaterialRippleLayout material_add_lyt, mMaterialSingleLyt, mAdd_cart_btn_lyt, mMaterial_plus_lyt, mMaterial_minus_lyt,
            mMaterialCartLyt, mMaterialBuyNowLyt;
    Button mBuyNowBtn, mCartBtn, mViewCartBtn, mMaterialAddToCart;
    ImageButton mCartIV, materialCart, mMaterialAddSingle, mMaterialPlus, mMaterialMinus;
    LinearLayout addSingle, lytData, deliveryLyt, lytAmount;
    BadgeView badgeCart;
    EditText etQtyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_chain_preview);
        ButterKnife.bind(this);
        // The same product index that the editor used.
        Product product = Constants.productsToDisplay.get(AppProperty.imagePosinPager);
        KeyChainActivity.setUpToolbar(this, mToolbar, product.getName());
        // With one side, customization_final is the front as shown, product picture and layer
        // together.
        mProductIv.setImageBitmap(AppProperty.customization_final);
        // Buy Now adds the product and then returns to the editor's caller to open the cart. The
        // badge starts at the cart's entry count.
        PreviewActivity.setUpCart(this, product, etQtyText, mMaterialPlus, mMaterialMinus,
                new View[]{mMaterialAddToCart, mCartBtn, mCartIV, mMaterialAddSingle}, new View[]{mViewCartBtn, materialCart, badgeCart},
                mBuyNowBtn, badgeCart, deliveryLyt);
    }
}
