// Replaces the missing GreetingsPreviewActivity (not in the first commit): the preview opened by
// GreetingsActivity, written from GreetingsPreviewActivity_ViewBinding: both sides together, then
// front and back, with the cart bar.
package com.pellaro.customization;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Shows the two-sided design that keepDesign stored before this screen opened: both sides joined,
 * then each side alone, then the shared cart bar.
 */
public class GreetingsPreviewActivity extends BaseActivity {
    /**
     * These fields are read only after ButterKnife.bind in onCreate fills them from
     * activity_greetings_preview. Only the toolbar, the three pictures and the cart bar views are
     * used here.
     */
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
        setContentView(R.layout.activity_greetings_preview);
        ButterKnife.bind(this);
        // AppProperty.imagePosinPager selects the same product the editor used, so both screens
        // show one product.
        Product product = Constants.productsToDisplay.get(AppProperty.imagePosinPager);
        KeyChainActivity.setUpToolbar(this, mToolbar, product.getName());
        // customization_final is the front and back joined width-wise. firstBitmap and
        // secondBitmap are each side as shown. All three come from keepDesign, which the editor's
        // preview button runs before it starts this screen.
        mPreviewIv.setImageBitmap(AppProperty.customization_final);
        mPreviewMugLeftIv.setImageBitmap(AppProperty.firstBitmap);
        mPreviewMugRightIv.setImageBitmap(AppProperty.secondBitmap);
        // The first array of views adds to the cart without leaving. The second array returns to
        // the caller's cart, so the badge both shows the count and opens the cart.
        PreviewActivity.setUpCart(this, product, etQtyText, mMaterialPlus, mMaterialMinus,
                new View[]{mMaterialAddToCart, mCartBtn, mCartIV, mMaterialAddSingle}, new View[]{mViewCartBtn, materialCart, badgeCart},
                mBuyNowBtn, badgeCart, deliveryLyt);
    }
}
