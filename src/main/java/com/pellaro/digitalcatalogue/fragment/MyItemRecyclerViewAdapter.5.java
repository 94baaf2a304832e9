package com.pellaro.digitalcatalogue.fragment;

import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.CircleButton;
import com.milalor.util.Util;

public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final WebServices mWs = new WebServices();

    /**
     * Holder for the product layout with watermark, stock buttons, colour row and quantity
     * switcher. ButterKnife.bind must run first in the constructor, since every later step reads
     * the bound fields.
     */
    public class ViewHolder3 extends RecyclerView.ViewHolder {
        @BindView(R.id.watermark_tv)
        public TextView watermark;
        @BindView(R.id.add)
        public ImageView add;
        @BindView(R.id.removeStock)
        public FloatingActionButton removeStock;
        @BindView(R.id.addStock)
        public FloatingActionButton addStock;
        @BindView(R.id.addSingleLyt)
        public LinearLayout singleSizeLayout;
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.price)
        public TextView price;
        @BindView(R.id.discount_price)
        public TextView discount_price;
        @BindView(R.id.name_title)
        public TextView name_title;
        @BindView(R.id.priceTitle)
        public TextView priceTitle;
        @BindView(R.id.infoLyt)
        public LinearLayout infoLyt;
        @BindView(R.id.progress)
        public ProgressBar progressBar;
        @BindView(R.id.checkbox)
        public CircleButton checkbox;
        @BindView(R.id.dno)
        public TextView dnoText;
        /**
         * The field names are crossed: dno is bound to R.id.desc and dnoText to R.id.dno.
         */
        @BindView(R.id.desc)
        public TextView dno;
        @BindView(R.id.sub)
        public ImageView sub;
        @BindView(R.id.edtQty)
        public EditText edtQty;
        @BindView(R.id.outofstock_iv)
        public TextView mOutOffStockTv;
        @BindView(R.id.product_price_iv_discount)
        public TextView mPriceTvDiscount;
        @BindView(R.id.add_product_btn)
        Button mAddButtonDirectSingle;
        @BindView(R.id.addMulti)
        public Button multi;
        @BindView(R.id.color_title)
        public TextView color_title;
        @BindView(R.id.color_tv)
        public TextView colorTv;
        @BindView(R.id.color_layout)
        public LinearLayout color_layout;
        @BindView(R.id.quantityTextSwitcher)
        TextSwitcher mQuantitySwitcher;
        @BindView(R.id.chnage_quantity_lyt)
        LinearLayout mChangeQuantityLyt;
        /**
         * Set in the constructor by findViewById rather than by ButterKnife, so it may be null.
         */
        ImageView addQuantityImageButton;


        @BindView(R.id.wishlist_iv)
        public ImageView imageWishlist;
        @BindView(R.id.imageNew)
        public ImageView newBadge;
        @BindView(R.id.image)
        public ImageView imageView;
        @BindView(R.id.image_parent)
        public FrameLayout imageParent;
        @BindView(R.id.price_layout)
        public LinearLayout priceLayout;
        @BindView(R.id.customize_iv)
        public ImageView isCustomizeIv;

        public ViewHolder3(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The font is loaded from the asset named by AppProperty.fontStyle and applied to
            // every view under R.id.mylayout, so each new holder reads the asset again.
            Typeface mFont = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            ViewGroup group = itemView.findViewById(R.id.mylayout);
            mWs.setFont(group, mFont);

            // The scale type comes from the app feature settings, so every product image in this
            // layout follows the same configured scale.
            imageView.setScaleType(UILApplication.getAppFeatures().getProductScaleTYpe());

            // This view has no BindView annotation and is looked up by hand, so it is null when
            // the layout lacks R.id.add_button_image_view.
            addQuantityImageButton = itemView.findViewById(R.id.add_button_image_view);

            // A TextSwitcher needs this factory before any setText or setCurrentText call, since
            // it builds the two child views it swaps between; each starts at "0".
            mQuantitySwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {

                    TextView myText = new TextView(UILApplication.getAppContext());
                    myText.setText("0");
                    myText.setGravity(Gravity.CENTER);
                    myText.setTypeface(mFont);
                    // White text is used only when stock thumbnails are shown, the stock module
                    // login is enabled and buyer stock visibility is the string "true" in any
                    // case; otherwise the app text colour applies.
                    if (UILApplication.getAppFeatures().isShow_stock_thumbnail() && ClientConfig.enablestockModuleLogin && AppProperty.buyerStockVisibility.equalsIgnoreCase("true")) {
                        myText.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
                    } else {
                        myText.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.app_text));
                    }
                    myText.setTextSize(16);
                    return myText;
                }
            });


            // These views are typed again here, inside a try block, so a failure to load the font
            // asset is printed and leaves the default typefaces in place rather than failing
            // holder creation.
            try {
                Typeface mFont1 = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                name.setTypeface(mFont1);
                dno.setTypeface(mFont1);
                dnoText.setTypeface(mFont1);
                priceTitle.setTypeface(mFont1);
                price.setTypeface(mFont1);
                discount_price.setTypeface(mFont1);
                watermark.setTypeface(mFont1);
                colorTv.setTypeface(mFont1);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for the compact row that shows only the product name and item code.
     */
    public class ViewHolder5 extends RecyclerView.ViewHolder {
        @BindView(R.id.mylayout)
        public LinearLayout mParent;
        @BindView(R.id.product_name_iv)
        public TextView mNameTv;
        @BindView(R.id.itemcode_lyt)
        public LinearLayout mItemCodeLyt;
        @BindView(R.id.itemcode_tv)
        public TextView mItemCodeTv;

        public ViewHolder5(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Typeface mFont3 = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            ViewGroup group = itemView.findViewById(R.id.mylayout);
            mWs.setFont(group, mFont3);
        }
    }

    /**
     * Holder for the product layout with MRP, item code, name and colour rows. The more-info icon
     * is always hidden here.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {


        @BindView(R.id.product_iv)
        public ImageView imageView;
        @BindView(R.id.product_price_iv)
        public TextView mPriceTv;
        @BindView(R.id.product_price_mrp_tv)
        public TextView mPriceMrp;
        @BindView(R.id.product_price_iv_discount)
        public TextView mPriceTvDiscount;
        @BindView(R.id.product_name_iv)
        public TextView mNameTv;
        @BindView(R.id.product_name_title)
        public TextView mNameTitle;
        @BindView(R.id.price_title)
        public TextView mPriceTitle;

        @BindView(R.id.mrp_layout)
        public LinearLayout mMrpLayout;
        @BindView(R.id.price_layout)
        public LinearLayout mPriceLayout;

        @BindView(R.id.add)
        public ImageView add;
        @BindView(R.id.sub)
        public ImageView sub;
        @BindView(R.id.edtQty)
        public EditText edtQty;
        @BindView(R.id.add_product_btn)
        Button mAddButtonDirectSingle;
        @BindView(R.id.outofstock_iv)
        public TextView mOutOffStockTv;
        @BindView(R.id.chnage_quantity_lyt)
        LinearLayout mChangeQuantityLyt;
        @BindView(R.id.itemcode_lyt)
        public LinearLayout itemcodeLyt;
        @BindView(R.id.itemcode_tv)
        public TextView itemcodeTv;
        @BindView(R.id.itemcode_title)
        public TextView itemcodeTitle;

        @BindView(R.id.addSingleLyt)
        public LinearLayout singleSizeLayout;
        @BindView(R.id.addMulti)
        public Button multi;

        @BindView(R.id.name_lyt)
        public LinearLayout nameLyt;
        @BindView(R.id.color_lyt)
        public LinearLayout colorLyt;


        @BindView(R.id.progress)
        public ProgressBar progressBar;
        @BindView(R.id.more_info)
        public ImageView moreInfo;
        @BindView(R.id.addStock)
        public FloatingActionButton addStock;
        @BindView(R.id.removeStock)
        public FloatingActionButton removeStock;
        @BindView(R.id.checkbox)
        CircleButton checkbox;
        @BindView(R.id.watermark_tv)
        public TextView watermark;
        @BindView(R.id.quantityTextSwitcher)
        TextSwitcher mQuantitySwitcher;
        @BindView(R.id.color_tv)
        public TextView colorTv;
        @BindView(R.id.color_title)
        public TextView colorTitle;
        @BindView(R.id.customize_iv)
        ImageView isCustomizeIv;
        @BindView(R.id.wishlist_iv)
        public ImageView imageWishlist;
        ImageView addQuantityImageButton;
        /**
         * Here the image parent is a RelativeLayout, unlike the FrameLayout of the other holder,
         * so the two holders need different layouts.
         */
        @BindView(R.id.image_parent)
        public RelativeLayout imageParent;

        public ViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            Typeface mFont2 = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            ViewGroup group = itemView.findViewById(R.id.mylayout);
            imageView.setScaleType(UILApplication.getAppFeatures().getProductScaleTYpe());
            moreInfo.setVisibility(View.GONE);
            mWs.setFont(group, mFont2);

            // Decimal entry is allowed when gross quantity is a feature or quantities are shown as
            // doubles; otherwise the field takes signed whole numbers, so a leading minus sign can
            // be typed.
            if (Util.hasFeatureShow("has_gross_quantity") || UILApplication.getAppFeatures().isShow_quantity_in_double()) {
                edtQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            } else {
                edtQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }
            // Looked up by hand like the field it fills, so it stays null when the layout lacks
            // this id.
            addQuantityImageButton = itemView.findViewById(R.id.add_button_image_view);
            // Same factory as the other holder: both switcher children start at "0" with the
            // loaded font, and the colour rule for stock thumbnails matches.
            mQuantitySwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView myText = new TextView(UILApplication.getAppContext());
                    myText.setText("0");
                    myText.setGravity(Gravity.CENTER);
                    myText.setTypeface(mFont2);
                    if (UILApplication.getAppFeatures().isShow_stock_thumbnail() && ClientConfig.enablestockModuleLogin && AppProperty.buyerStockVisibility.equalsIgnoreCase("true")) {
                        myText.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
                    } else {
                        myText.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.app_text));
                    }
                    myText.setTextSize(16);
                    return myText;
                }
            });
        }
    }

}
