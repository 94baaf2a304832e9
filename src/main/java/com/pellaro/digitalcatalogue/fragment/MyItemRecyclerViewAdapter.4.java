package com.pellaro.digitalcatalogue.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.CircleButton;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final WebServices mWs = new WebServices();
    private final String more;

    //set additional data to the UI from api key value data
    private void additionalDetails(String additionalDetails, LinearLayout tableAdditionalDetails, Product p) {
        // Only an empty string short-circuits here, so the argument must not be null. The empty
        // check also runs before any JSON parsing, which avoids handing Gson an empty document.
        if (additionalDetails.equalsIgnoreCase("")) {
            return;
        }
        final ArrayList<String> dc_additional_fields = new ArrayList<>();
        // This setting is a comma-separated list of JSON keys that may appear in the grid.
        String product_data_additional_field_to_show_in_grid = UILApplication.getAppFeatures().getProduct_data_additional_field_to_show_in_grid();
        // With a comma, the pieces are kept untrimmed. For example, "Color,Size" matches both
        // keys, but "Color, Size" keeps " Size" with its leading space, so a key named "Size" is
        // not shown. Only the single-name branch trims.
        if (product_data_additional_field_to_show_in_grid.contains(",")) {
            dc_additional_fields.addAll(Arrays.asList(product_data_additional_field_to_show_in_grid.split(",")));
        } else {
            dc_additional_fields.add(product_data_additional_field_to_show_in_grid.trim());
        }
        Gson g = new Gson();
        // The string must be a JSON object, because each value is read with getAsString below. A
        // nested object, an array or a JSON null as a value makes Gson throw.
        JsonObject obj = g.fromJson(additionalDetails, JsonObject.class);
        // Holders are recycled, so rows from the previously bound product are cleared before new
        // ones are added. Without this, rows would pile up on every rebind.
        tableAdditionalDetails.removeAllViews();
        // Rows follow the key order of the JSON object, not the order of the configured list. A
        // key left out of the list is skipped even when it has a value.
        for (Map.Entry<String, JsonElement> itr2 : obj.entrySet()) {
            // Getting Key and value for each entry.
            String key = itr2.getKey();
            String value = itr2.getValue().getAsString();
            // Empty values are dropped here. addAdditionalField also returns early on empty data,
            // so neither path adds a blank row.
            if (!value.isEmpty()) {
                if (dc_additional_fields.contains(key)) {
                    addAdditionalField(key, value, tableAdditionalDetails, p);
                }
            }

        }
    }

    /**
     * Inflates one title/value row and appends it to tableAdditionalDetails. Nothing is appended
     * when data is empty. The font is loaded from assets on every call.
     */
    public void addAdditionalField(String title, String data, LinearLayout tableAdditionalDetails, Product p) {

        LayoutInflater li = (LayoutInflater) UILApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout addtionalDataItemLayout = (LinearLayout) li.inflate(R.layout.additional_data_item,
                null);
        TextView dataFieldTitle = (TextView) addtionalDataItemLayout.findViewById(R.id.data_field_title_textview1);
        TextView dataFieldData = (TextView) addtionalDataItemLayout.findViewById(R.id.data_field_textview1);
        Typeface mFont = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);

        // When the product has more than one data entry, the more text is appended and the whole
        // string is parsed as HTML. Markup inside data is therefore interpreted too.
        if (p.getProductDataList().size() > 1) {
            dataFieldData.setText(Html.fromHtml(String.format("%s %s", data, more)));
        } else {
            dataFieldData.setText(data);
        }

        // The title is compared with the localized MRP string, ignoring case. A match replaces
        // whatever text was set above, so an MRP row shows the currency symbol plus data and never
        // the more suffix.
        if (title.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.mrp))) {
            String str = String.format("%s%s", Util.addCurrencySymbol(), data);
            dataFieldData.setText(str);
        }

        dataFieldData.setTypeface(mFont);

        // This check runs only after the value text has been set. Returning here means the
        // inflated row is never attached, so the title is left unset.
        if (data.isEmpty()) {
            return;
        }

        //set short form
        if (!title.equalsIgnoreCase("Vehicle Application")) {
            dataFieldTitle.setText(title);
        } else {
            dataFieldTitle.setText("V.Application");
        }

        dataFieldTitle.setTypeface(mFont);

        tableAdditionalDetails.addView(addtionalDataItemLayout);

    }

    /**
     * Holds every view of one product card. ButterKnife fills the annotated fields, so each bound
     * id must exist in the item layout or binding fails.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.txtItemCode)
        public TextView txtItemCode;
        @BindView(R.id.itemcode)
        public TextView tvItemCode;
        @BindView(R.id.image)
        public ImageView imageView;
        @BindView(R.id.progress)
        public ProgressBar progressBar;
        @BindView(R.id.txtName)
        public TextView txtName;
        @BindView(R.id.name)
        public TextView tvName;
        @BindView(R.id.txtPrice)
        public TextView txtPrice;
        @BindView(R.id.price)
        public TextView tvPrice;
        @BindView(R.id.sale_price_tv)
        public TextView discountPriceTv;
        @BindView(R.id.txtPacking)
        public TextView txtPacking;
        @BindView(R.id.packing)
        public TextView tvPacking;
        @BindView(R.id.txtDesc)
        public TextView txtDesc;
        @BindView(R.id.desc)
        public TextView tvDesc;
        @BindView(R.id.content_lyt)
        public LinearLayout content_lyt;
        @BindView(R.id.addStock)
        public FloatingActionButton addStock;
        @BindView(R.id.removeStock)
        public FloatingActionButton removeStock;
        @BindView(R.id.quantityTextSwitcher)
        TextSwitcher mQuantitySwitcher;
        @BindView(R.id.size_level_bar_code_textview)
        TextView mSizeLevelBarcodeTv;
        @BindView(R.id.size_level_item_code)
        TextView mSizeLevelItemCodeTv;
        @BindView(R.id.free_trial_btn)
        Button mFreeTrial;
        @BindView(R.id.chnage_quantity_lyt)
        LinearLayout mChangeQuantityLyt;
        @BindView(R.id.minimum_qty_textview)
        TextView mMinimumQtyTv;
        @BindView(R.id.minimum_qty_layout)
        LinearLayout mMinimumQtyLayout;
        @BindView(R.id.size_level_bar_code_layout)
        LinearLayout mSizeLevelBarcodeLayout;
        @BindView(R.id.size_level_item_code_layout)
        LinearLayout mSizeLevelItemCodeLayout;
        @BindView(R.id.additional_data_layout)
        LinearLayout mProductDataAdditionalFieldParent;
        @BindView(R.id.additional_product_level_data_layout)
        LinearLayout mProductLevelAdditionalFieldParent;
        @BindView(R.id.rebate_lyt)
        LinearLayout mRebateLyt;
        @BindView(R.id.rebate_parent_lyt)
        LinearLayout mRebate_Parent_Lyt;
        @BindView(R.id.rebate_tv)
        TextView mRebateTv;
        @BindView(R.id.nfc_lyt)
        LinearLayout nfc_lyt;
        @BindView(R.id.nfc_imageview)
        ImageView nfc_imageview;
        @BindView(R.id.stock_lyt)
        LinearLayout mStockLyt;
        @BindView(R.id.stock_title)
        TextView mStockTitle;
        @BindView(R.id.add)
        public ImageView add;
        @BindView(R.id.sub)
        public ImageView sub;
        @BindView(R.id.stock_image)
        ImageButton mStockManagerIv;
        @BindView(R.id.outofstock_iv)
        public TextView mOutOffStockTv;
        @BindView(R.id.edtQty)
        public EditText edtQty;
        @BindView(R.id.addSingleLyt)
        public LinearLayout singleSizeLayout;
        @BindView(R.id.mylayout)
        FrameLayout mylayout;
        @BindView(R.id.addMulti)
        public Button multi;
        @BindView(R.id.name_lyt)
        public LinearLayout nameLyt;
        @BindView(R.id.infoLyt)
        public LinearLayout infoLyt;
        @BindView(R.id.price_lyt)
        public LinearLayout priceLyt;
        @BindView(R.id.more_info)
        public ImageView moreInfo;
        @BindView(R.id.description_info)
        ImageView mDescriptionInfo;
        @BindView(R.id.customize_iv)
        public ImageView isCustomizeIv;
        @BindView(R.id.checkbox)
        public CircleButton checkbox;

        @BindView(R.id.txtBrand)
        public TextView txtBrand;
        @BindView(R.id.itembrand)
        public TextView tvBrand;
        @BindView(R.id.txtSizes)
        public TextView txtSizes;
        @BindView(R.id.sizes)
        public TextView tvSizes;

        @BindView(R.id.txtSeller)
        public TextView txtSeller;
        @BindView(R.id.seller)
        public TextView tvSeller;
        @BindView(R.id.header_item_parent)
        public LinearLayout header_item_parent;

        @BindView(R.id.txtVehicleName)
        public TextView txtVehicleName;
        @BindView(R.id.vehicleName)
        public TextView tvVehicleName;

        @BindView(R.id.txtMrp)
        public TextView txtMrp;
        @BindView(R.id.mrp)
        public TextView tvMrp;
        @BindView(R.id.price_discount)
        public TextView tvDiscount;
        @BindView(R.id.stock_tv)
        TextView mStockTv;
        @BindView(R.id.color_tv)
        public TextView colorTv;
        @BindView(R.id.watermark_tv)
        public TextView watermark;
        @BindView(R.id.discount_tv)
        public TextView discountTv;
        @BindView(R.id.btnChangeSeller)
        public Button btnChangeSeller;
        @BindView(R.id.image_parent)
        public FrameLayout imageParent;
        @BindView(R.id.multi_price_lyt_additional)
        public LinearLayout mPriceMultiLayoutAddtional;
        @BindView(R.id.multi_price_lyt)
        public LinearLayout mPriceMultiLayout;
        @BindView(R.id.parent_price)
        public LinearLayout parent_price;
        @BindView(R.id.discount_lyt)
        public LinearLayout discountLyt;
        @BindView(R.id.discount_price_lyt)
        public LinearLayout discountPriceLyt;
        @BindView(R.id.price_slab_lyt)
        LinearLayout mPriceSlabLyt;
        @BindView(R.id.price_slab)
        ImageButton mPriceSlabIb;
        @BindView(R.id.price_multi_lyt1)
        public LinearLayout price_multi_lyt1;
        @BindView(R.id.price_multi_lyt2)
        public LinearLayout price_multi_lyt2;
        @BindView(R.id.price_multi_lyt3)
        public LinearLayout price_multi_lyt3;
        @BindView(R.id.price_multi_lyt4)
        public LinearLayout price_multi_lyt4;
        @BindView(R.id.price_multi_lyt5)
        public LinearLayout price_multi_lyt5;
        @BindView(R.id.price_multi_lyt6)
        public LinearLayout price_multi_lyt6;
        @BindView(R.id.price_multi_lyt7)
        public LinearLayout price_multi_lyt7;
        @BindView(R.id.price_multi_lyt8_additional)
        public LinearLayout price_multi_lyt8_additional;
        @BindView(R.id.price_multi_lyt1_additional)
        public LinearLayout price_multi_lyt1_additional;
        @BindView(R.id.price_multi_lyt2_additional)
        public LinearLayout price_multi_lyt2_additional;
        @BindView(R.id.price_multi_lyt3_additional)
        public LinearLayout price_multi_lyt3_additional;
        @BindView(R.id.price_multi_lyt4_additional)
        public LinearLayout price_multi_lyt4_additional;
        @BindView(R.id.price_multi_lyt5_additional)
        public LinearLayout price_multi_lyt5_additional;
        @BindView(R.id.price_multi_lyt6_additional)
        public LinearLayout price_multi_lyt6_additional;
        @BindView(R.id.price_title1)
        public TextView price_title1;
        @BindView(R.id.price_title2)
        public TextView price_title2;
        @BindView(R.id.price_title3)
        public TextView price_title3;
        @BindView(R.id.price_title4)
        public TextView price_title4;
        @BindView(R.id.price_title5)
        public TextView price_title5;
        @BindView(R.id.price_title6)
        public TextView price_title6;
        @BindView(R.id.price_title7)
        public TextView price_title7;
        @BindView(R.id.price_title1_additional)
        public TextView price_title1_additional;
        @BindView(R.id.price_title2_additional)
        public TextView price_title2_additional;
        @BindView(R.id.price_title3_additional)
        public TextView price_title3_additional;
        @BindView(R.id.price_title4_additional)
        public TextView price_title4_additional;
        @BindView(R.id.price_title5_additional)
        public TextView price_title5_additional;
        @BindView(R.id.price_title6_additional)
        public TextView price_title6_additional;
        @BindView(R.id.price_title8_additional)
        public TextView price_title8_additional;
        @BindView(R.id.price_multi_tv_1)
        public TextView price_multi_tv_1;
        @BindView(R.id.price_multi_tv_2)
        public TextView price_multi_tv_2;
        @BindView(R.id.price_multi_tv_3)
        public TextView price_multi_tv_3;
        @BindView(R.id.price_multi_tv_4)
        public TextView price_multi_tv_4;
        @BindView(R.id.price_multi_tv_5)
        public TextView price_multi_tv_5;
        @BindView(R.id.price_multi_tv_6)
        public TextView price_multi_tv_6;
        @BindView(R.id.price_multi_tv_7)
        public TextView price_multi_tv_7;
        @BindView(R.id.price_multi_tv_1_additional)
        public TextView price_multi_tv_1_additional;
        @BindView(R.id.price_multi_tv_2_additional)
        public TextView price_multi_tv_2_additional;
        @BindView(R.id.price_multi_tv_3_additional)
        public TextView price_multi_tv_3_additional;
        @BindView(R.id.price_multi_tv_4_additional)
        public TextView price_multi_tv_4_additional;
        @BindView(R.id.price_multi_tv_5_additional)
        public TextView price_multi_tv_5_additional;
        @BindView(R.id.price_multi_tv_6_additional)
        public TextView price_multi_tv_6_additional;
        @BindView(R.id.price_multi_tv_8_additional)
        public TextView price_multi_tv_8_additional;
        @BindView(R.id.color_title_tv)
        public TextView txtColor;
        @BindView(R.id.color_lyt)
        public LinearLayout colorLyt;
        @BindView(R.id.imageNew)
        public ImageView newBadge;
        @BindView(R.id.weight_spinner_layout)
        RelativeLayout mWeightSpinnerLayout;
        @BindView(R.id.weight_spinner)
        Spinner mWeightSpinner;
        @BindView(R.id.price_rebate_lyt)
        LinearLayout mPriceRebateLyt;
        @BindView(R.id.price_rebate_tv)
        TextView mPriceRebateTv;
        @BindView(R.id.price_rebate_title_tv)
        TextView mPriceRebateTitleTv;
        @BindView(R.id.stock_size_color_rv)
        RecyclerView mStockColorSizeRv;
        @BindView(R.id.left_icon_scroll)
        ImageView mStockLeftScrollIv;
        @BindView(R.id.right_icon_scroll)
        ImageView mStockRightScrollIv;
        @BindView(R.id.available_colors_tv)
        ImageView mAvailableColorsTv;
        @BindView(R.id.expire_date_tv)
        TextView mExpireDate;
        @BindView(R.id.stock_size_color_layout)
        LinearLayout mStockColorSizeLayout;
        @BindView(R.id.ordering_unit_lyt)
        LinearLayout mOrderingUnitLayout;
        @BindView(R.id.ordering_unit_tv)
        TextView mOrderingUnitTv;
        @BindView(R.id.ordering_unit_title_tv)
        TextView mOrderingUnitTitleTv;

        @BindView(R.id.add_product_btn)
        Button mAddButtonDirectSingle;

        /**
         * This view is looked up by hand rather than bound, so findViewById leaves it null if the
         * layout lacks the id. The setVisibility calls below would then throw.
         */
        ImageButton mUpdateProductIb;

        public ViewHolder1(View itemView) {
            super(itemView);
            // Binding has to happen first, because every statement after this reads bound fields.
            ButterKnife.bind(this, itemView);
            mUpdateProductIb = itemView.findViewById(R.id.update_product_webview_iv);
            // Both branches currently hide the button.
            if (Util.isAdmin() || (Util.isUpdateProductRoles() && AppProperty.user_permissions_list.contains("17"))) {
                mUpdateProductIb.setVisibility(View.GONE);
            } else {
                mUpdateProductIb.setVisibility(View.GONE);
            }
            // The scale type comes from the app feature settings, so all product images in the
            // list share it.
            imageView.setScaleType(UILApplication.getAppFeatures().getProductScaleTYpe());

            final Typeface mFont = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            ViewGroup viewGroup = (ViewGroup) itemView.findViewById(R.id.mylayout);
            // Applies the app font to the views under mylayout once per holder, not on every bind.
            mWs.setFont(viewGroup, mFont);

            moreInfo.setVisibility(View.GONE);

            // Gross-quantity or double-quantity catalogues need a decimal point in the quantity
            // field. Otherwise only whole numbers are accepted, and the signed flag also allows a
            // minus sign.
            if (Util.hasFeatureShow("has_gross_quantity") || UILApplication.getAppFeatures().isShow_quantity_in_double()) {
                edtQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                edtQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }

            // For this merchant path, both typing a quantity and the add control are disabled for
            // every row.
            if (ClientConfig.merchantPath.equalsIgnoreCase("FRIENDS")) {
                edtQty.setEnabled(false);
                add.setEnabled(false);
            }

            // A marquee scrolls only while the TextView is single-line, focusable and selected.
            // Dropping any of these settings makes long size lists show truncated and static.
            tvSizes.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tvSizes.setFocusable(true);
            tvSizes.setFocusableInTouchMode(true);
            tvSizes.requestFocus();
            tvSizes.setSingleLine(true);
            tvSizes.setSelected(true);
            // A repeat limit of -1 makes the marquee repeat forever.
            tvSizes.setMarqueeRepeatLimit(-1);


            // Set the ViewFactory of the TextSwitcher that will create TextView object when asked
            mQuantitySwitcher.setFactory(new ViewSwitcher.ViewFactory() {

                // TextSwitcher calls this factory for each of its two child views, so both
                // children get the same starting text, font and colour.
                public View makeView() {

                    // create new textView and set the properties like color, size, etc
                    TextView myText = new TextView(UILApplication.getAppContext());
                    // Every switcher child starts at "0" until a real quantity is set.
                    myText.setText("0");
                    myText.setGravity(Gravity.CENTER);
                    myText.setTypeface(mFont);
                    // White text is used only when stock thumbnails are shown, the stock module
                    // login is enabled and buyer stock visibility is the string "true", ignoring
                    // case. Every other combination uses the normal app text colour.
                    if (UILApplication.getAppFeatures().isShow_stock_thumbnail() && ClientConfig.enablestockModuleLogin && AppProperty.buyerStockVisibility.equalsIgnoreCase("true")) {
                        myText.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
                    } else {
                        myText.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.app_text));
                    }
                    // The text size is 16 in TextView's default unit, scaled pixels.
                    myText.setTextSize(16);
                    return myText;
                }
            });

        }
    }
}
