/*
 * Builds and shows an order-entry dialog for one product variant, collecting quantity, price,
 * discount, description, size, remarks and reference images, and passes the result to the caller
 * as a CartParams. Each makeDialog overload stores the activity, product, customer, price type and
 * listener in fields, resolves the variant into mPdId and mProductData, and then calls
 * showQuantityDialog. That method inflates the layout and fills fields from the product, then from
 * any cart entry for the variant. It then attaches listeners that share the field references. Text
 * watchers on the price, last-order price and discount fields keep the payable amount in step, and
 * the OK button checks the input before handing it to OrderDetailsLister.addToCart.
 */
package com.pellaro.digitalcatalogue.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.async.GetOldOrderPrice;
import com.pellaro.async.WebPanelLoginValidation;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.FeatureConstants;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.OrderformImagesAdapter;
import com.pellaro.listner.ActionListner;
import com.pellaro.listner.ActionResult;
import com.pellaro.listner.OrderDetailsLister;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state of one dialog in fields. The listeners created in showQuantityDialog read those
 * fields when they fire, not when they are created, so calling makeDialog again on the same
 * instance changes the values that an already open dialog's buttons and watchers use.
 */
public class OrderDetailsDialog {
    /**
     * Description options split from the product's "Select Finish" additional detail. They back
     * the spinner and are searched by setFoodType. showFoodType assigns a fresh list here, while
     * the spinner's adapter keeps the list it was given.
     */
    private ArrayList<String> foodTypeLIst;
    private boolean isFromOrderFrom;
    /**
     * When true, showQuantityDialog hides the quantity row. Only the makeDialog overloads set it.
     */
    private boolean isFromRemarks;
    /**
     * Caller's callback. It gets the image-pick request with the adapter and variant id, and it
     * gets the finished CartParams when OK passes validation.
     */
    private OrderDetailsLister mOrderDetailsLister;
    /**
     * Universal Image Loader settings, rebuilt by each makeDialog call and used only for the
     * product image.
     */
    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Used for the online check before the last-price request and for the validation messages
     * shown by the OK button.
     */
    private WebServices wsObj = new WebServices();
    /**
     * The description field. The spinner, the copy button, the multi-choice picker and the OK
     * button all read or write it.
     */
    private EditText mFoodTypeEdt;
    private EditText mRemarksEdt;
    /**
     * The height and width inputs. Their watchers multiply the two values into the quantity field.
     */
    private EditText mHeightEdt;
    private EditText mWidthEdt;
    /**
     * Created in showQuantityDialog over mImagesList, so changes made through it and changes to
     * the list show up together.
     */
    private OrderformImagesAdapter mOrderformImagesAdapter;
    /**
     * Images shown in the horizontal strip: any cart images for mPdId first, then placeholder
     * entries that addPlaceHolder pads to at least five.
     */
    private ArrayList<String> mImagesList;
    Activity mActivity;
    Product mProduct;
    /**
     * The variant whose id matches mPdId, or unassigned when no match is found. The price prefill
     * falls back to the first entry of the product's data list when this is null.
     */
    private ProductData mProductData;
    /**
     * Its checked state is stored under the boolean preference "last_order_price", so the choice
     * carries over to the next dialog.
     */
    private CheckBox mLastOrderCheckBox;
    String mCustomerId;
    /**
     * editText_price holds the variant price. last_price_edt is filled from the server's
     * last-order price and takes over from the variant price when it is positive and the checkbox
     * is checked.
     */
    private EditText editText_price, last_price_edt;
    private Spinner discount_type_edt;
    /**
     * Passed as the third argument to GetOldOrderPrice.
     */
    String mPriceType;
    /**
     * Reset to 0 before each last-price request and set from the response's "lastprice" field on
     * success.
     */
    private double mLastOrderPrice = 0;


    /**
     * Opens the dialog for the product's first variant. When the data list and its first entry are
     * non-null, mPdId and mProductData come from that entry. Otherwise mPdId falls back to the
     * product id and mProductData is not assigned. This overload also records isFromOrderFrom.
     */
    public void makeDialog(Activity activity, Product product, String customerId, String priceType, boolean isFromOrderFrom, boolean isFromRemarks, OrderDetailsLister orderDetailsLister) {
        // Shows the error drawable while loading, for an empty URI and on failure. Images are
        // cached in memory and on disk, fade in over 500 ms, and are decoded as RGB_565, which
        // uses two bytes per pixel.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        mActivity = activity;
        this.isFromOrderFrom = isFromOrderFrom;
        mProduct = product;
        this.isFromRemarks = isFromRemarks;
        if (product.getProductDataList() != null && product.getProductDataList().get(0) != null) {
            mPdId = product.getProductDataList().get(0).getId();
            mProductData = product.getProductDataList().get(0);
        } else {
            // With no variant list, the product id is used as the key for the cart images, the
            // cart lookup and the last-price request.
            mPdId = product.getProductId();
        }
        mOrderDetailsLister = orderDetailsLister;
        mCustomerId = customerId;
        mPriceType = priceType;
        // Called last because showQuantityDialog reads every field assigned above.
        showQuantityDialog();
    }

    /**
     * The variant id used as the key for CartManager image lists, the image-pick callback and the
     * last-price request. It stays 0 until a makeDialog call assigns it.
     */
    private int mPdId = 0;

    /**
     * Opens the dialog for a chosen variant id. The variant list is scanned for the first entry
     * whose id equals pdId. If none matches, mProductData is not assigned and the price prefill
     * later uses the first entry. This overload does not set isFromOrderFrom.
     */
    public void makeDialog(Activity activity, Product product, String customerId, String priceType, int pdId, boolean isFromRemarks, OrderDetailsLister orderDetailsLister) {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        mActivity = activity;
        mProduct = product;
        this.isFromRemarks = isFromRemarks;
        mPdId = pdId;
        mOrderDetailsLister = orderDetailsLister;
        mCustomerId = customerId;
        mPriceType = priceType;
        // A null list skips the search. An empty list leaves mProductData unassigned.
        if (product.getProductDataList() != null) {
            for (int i = 0; i < product.getProductDataList().size(); i++) {
                if (product.getProductDataList().get(i).getId() == pdId) {
                    mProductData = product.getProductDataList().get(i);
                    break;
                }
            }
        }

        showQuantityDialog();
    }


    /**
     * Builds the dialog in a fixed order: the window and layout, the image strip, defaults from
     * the product, overrides from a matching cart entry, visibility rules, listeners, and finally
     * show. Because the cart values are applied after the product defaults, they win. The quantity
     * fallback runs after both, so it fills the field only when neither source left a usable
     * value.
     */
    private void showQuantityDialog() {
        final Dialog quantityDialog;
        // A new list per dialog, so images from an earlier dialog on this instance are not carried
        // over.
        mImagesList = new ArrayList<>();
        // Uses the Material light alert theme on API 21 and above, and the default dialog theme
        // below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            quantityDialog = new Dialog(mActivity, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            quantityDialog = new Dialog(mActivity);
        }
        Window window = quantityDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.curved_background_dialog);
        }

        // Android requires window features to be requested before content is added, so this must
        // stay ahead of setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Full screen width, with the height following the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        quantityDialog.setTitle("Enter Details");
        quantityDialog.setCancelable(true);
        // The layout is set here, and every findViewById call below depends on it being set first.
        quantityDialog.setContentView(R.layout.dialog_quantity);

        LinearLayout foodType_Lyt = (LinearLayout) quantityDialog.findViewById(R.id.food_type_lyt);
        LinearLayout quantity_Lyt = (LinearLayout) quantityDialog.findViewById(R.id.quantity_lyt);
        LinearLayout height_width_Lyt = (LinearLayout) quantityDialog.findViewById(R.id.height_width_lyt);
        LinearLayout remarks_lyt = (LinearLayout) quantityDialog.findViewById(R.id.remarks_lyt);
        LinearLayout descriptionSpinner_Lyt = (LinearLayout) quantityDialog.findViewById(R.id.food_type_spn_lyt);

        Spinner foodTypeSpinner = (Spinner) quantityDialog.findViewById(R.id.food_type_spn);
        ImageButton clearImage = (ImageButton) quantityDialog.findViewById(R.id.clear_images_button);
        mFoodTypeEdt = (EditText) quantityDialog.findViewById(R.id.food_type_edt);
        mRemarksEdt = (EditText) quantityDialog.findViewById(R.id.remarks_edt);
        mHeightEdt = (EditText) quantityDialog.findViewById(R.id.height_edt);
        mWidthEdt = (EditText) quantityDialog.findViewById(R.id.width_edt);

        LinearLayout image_lyt = (LinearLayout) quantityDialog.findViewById(R.id.image_lyt);
        RecyclerView image_rv = (RecyclerView) quantityDialog.findViewById(R.id.image_rv);
        ImageButton add_Image = (ImageButton) quantityDialog.findViewById(R.id.add_image_btn);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        // Starts the strip with images already stored in the cart for this variant.
        if (CartManager.getInstance().getCartImagesList(mPdId) != null) {
            mImagesList.addAll(CartManager.getInstance().getCartImagesList(mPdId));
        }

        // The size row appears only when the INPUT_WIDTH_HEIGHT detail equals "Yes", ignoring
        // case.
        if (Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), FeatureConstants.INPUT_WIDTH_HEIGHT).equalsIgnoreCase("Yes")) {
            height_width_Lyt.setVisibility(View.VISIBLE);
        } else {
            height_width_Lyt.setVisibility(View.GONE);
        }

        if (!isFromRemarks) {
            quantity_Lyt.setVisibility(View.VISIBLE);
        } else {
            quantity_Lyt.setVisibility(View.GONE);
        }

        // Runs after the cart images are added, so the placeholders follow the real images. For
        // example, two cart images get three placeholders.
        addPlaceHolder();

        // The reference-image strip appears only when the UPLOAD_REF_IMAGE detail equals "YES",
        // ignoring case.
        if (Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")) {
            image_lyt.setVisibility(View.VISIBLE);
        } else {
            image_lyt.setVisibility(View.GONE);
        }
        // Item clicks do nothing. The adapter shares mImagesList, so clearing and re-padding that
        // list followed by notifyDataSetChanged refreshes the strip.
        mOrderformImagesAdapter = new OrderformImagesAdapter(mActivity, mImagesList, (view, position) -> {
        });
        image_rv.setLayoutManager(layoutManager);
        image_rv.setHasFixedSize(true);
        image_rv.setAdapter(mOrderformImagesAdapter);
        // Image picking is left to the caller, which gets the adapter so it can add the chosen
        // image for this variant.
        add_Image.setOnClickListener(v -> {
            mOrderDetailsLister.selectImage(mOrderformImagesAdapter, mPdId);
        });

        // Acts only when the cart holds an image list for the variant. It empties the local list,
        // removes the cart entry, refills the list with five placeholders and redraws the strip.
        clearImage.setOnClickListener(v -> {
            if (CartManager.getInstance().getCartImagesList(mPdId) != null) {
                mImagesList.clear();
                CartManager.getInstance().removeCartImagesList(mPdId);
                addPlaceHolder();
                mOrderformImagesAdapter.notifyDataSetChanged();
            }
        });

        final TextView productCodeTv = (TextView) quantityDialog.findViewById(R.id.tv_prodcode);
        final TextView productNameTv = (TextView) quantityDialog.findViewById(R.id.tv_prodname);
        final ImageView product_iv = (ImageView) quantityDialog.findViewById(R.id.product_iv);
        final ImageButton add_foodType_btn = (ImageButton) quantityDialog.findViewById(R.id.add_food_type_btn);
        final ImageButton add_copy_btn = (ImageButton) quantityDialog.findViewById(R.id.add_copy_btn);
        final Button ok_qty_btn = (Button) quantityDialog.findViewById(R.id.ok_quantity_btn);
        final ImageButton float_plus = (ImageButton) quantityDialog.findViewById(R.id.float_plus);
        final ImageButton float_minus = (ImageButton) quantityDialog.findViewById(R.id.float_minus);


        final EditText editTextQuantity = (EditText) quantityDialog.findViewById(R.id.quantity_edt);
        editText_price = (EditText) quantityDialog.findViewById(R.id.price_edt);
        last_price_edt = (EditText) quantityDialog.findViewById(R.id.last_price_edt);
        mLastOrderCheckBox = (CheckBox) quantityDialog.findViewById(R.id.last_order_price_cbx);
        // Restores the last saved choice before any listener is attached, so this call writes
        // nothing back.
        mLastOrderCheckBox.setChecked(PreferenceManager.getBooleanPreference(UILApplication.getAppContext(), "last_order_price"));
        discount_type_edt = (Spinner) quantityDialog.findViewById(R.id.discount_type__edt);
        final EditText editText_payable_amount = (EditText) quantityDialog.findViewById(R.id.payable_amount_edt);
        final AutoCompleteTextView editText_discount = (AutoCompleteTextView) quantityDialog.findViewById(R.id.discount_edt);

        foodTypeLIst = new ArrayList<>();


        // Decimal input when gross quantity or double quantity is enabled. Otherwise input is
        // limited to whole numbers, and the signed flag also allows a minus sign.
        if (Util.hasFeatureShow("has_gross_quantity") || UILApplication.getAppFeatures().isShow_quantity_in_double()) {
            editTextQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else
            editTextQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

        // A comma-separated value becomes several options, for example "Matte,Gloss" becomes two
        // entries. A value without a comma becomes one entry. Parts are not trimmed, so spaces
        // after a comma stay in the option text.
        if (!Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), "Select Finish").isEmpty()) {

            String[] fType;
            if (Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), "Select Finish").contains(",")) {
                fType = Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), "Select Finish").split(",");
                foodTypeLIst.addAll(Arrays.asList(fType));
            } else {
                foodTypeLIst.add(Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), "Select Finish"));
            }
        }

        // The adapter is bound to the list object that exists at this point.
        foodTypeSpinner.setAdapter(new ArrayAdapter<String>(mActivity, R.layout.spinner_item_center, foodTypeLIst));

        // Each selection the spinner reports, including those made through setSelection, copies
        // the chosen option's text into the description field and replaces what it held.
        foodTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mFoodTypeEdt.setText(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // The image is loaded only when the URL is non-empty and the order-form image feature is
        // on. Otherwise the view is removed from the layout.
        if (mProduct.getImageURL() != null && !mProduct.getImageURL().isEmpty() && UILApplication.getAppFeatures().isShow_image_order_form()) {
            imageLoader.displayImage(mProduct.getImageURL(), product_iv, options);
            product_iv.setVisibility(View.VISIBLE);
        } else {
            product_iv.setVisibility(View.GONE);
        }

        // The copy button appears only when the feature is on and the description is not blank
        // after trimming.
        if (UILApplication.getAppFeatures().isCopy_description_btn() && !mProduct.getDescription().trim().isEmpty()) {
            add_copy_btn.setVisibility(View.VISIBLE);
        } else {
            add_copy_btn.setVisibility(View.GONE);
        }

        // Quantity source order: the product's own quantity, then its product quantity unless that
        // is "0", else "1". Values go through Double.parseDouble first, so "3" becomes "3.0"
        // before Util.convertQuantity formats it.
        if (mProduct.getQty() != null && !mProduct.getQty().isEmpty()) {
            String quantity = String.valueOf(Double.parseDouble(mProduct.getQty()));
            quantity = Util.convertQuantity(quantity);
            editTextQuantity.setText(quantity);
        } else if (mProduct.getProductQty() != null && !mProduct.getProductQty().isEmpty() && !mProduct.getProductQty().equalsIgnoreCase("0")) {
            String quantity = String.valueOf(Double.parseDouble(mProduct.getProductQty()));
            quantity = Util.convertQuantity(quantity);
            editTextQuantity.setText(quantity);
        } else {
            editTextQuantity.setText("1");
        }

        // An empty or "0" actual price is replaced. For "Multi" pricing it becomes the first
        // variant's price1, otherwise the price-to-show text itself.
        if (mProduct.getActualPrice().isEmpty() || mProduct.getActualPrice().equalsIgnoreCase("0")) {
            if (mProduct.getPriceToShow().equalsIgnoreCase("Multi")) {
                mProduct.setActualPrice(String.valueOf(mProduct.getProductDataList().get(0).getPrice1()));
            } else {
                mProduct.setActualPrice(mProduct.getPriceToShow());
            }
        }


        // Fills the description field and moves the spinner to the matching option, or to the
        // first option when there is no match.
        if (UILApplication.getAppFeatures().isShow_order_form_food_type()) {
            foodType_Lyt.setVisibility(View.VISIBLE);
            mFoodTypeEdt.setText(mProduct.getFoodType());
            foodTypeSpinner.setSelection(setFoodType(mProduct.getFoodType()));
        } else {
            foodType_Lyt.setVisibility(View.GONE);
        }

        // The stored size is "width*height", so index 0 is the width and index 1 the height. For
        // example, "4*3" gives a width of 4 and a height of 3. The asterisk is escaped because
        // split takes a regular expression, and the size watchers are attached later, so these
        // calls do not recompute the quantity.
        if (Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), FeatureConstants.INPUT_WIDTH_HEIGHT).equalsIgnoreCase("Yes")) {
            if (mProduct.getHeightWidth() != null && !mProduct.getHeightWidth().isEmpty() && mProduct.getHeightWidth().contains("*")) {
                String[] heightAndWidth = mProduct.getHeightWidth().split("\\*");
                mHeightEdt.setText(heightAndWidth[1]);
                mWidthEdt.setText(heightAndWidth[0]);
            }
        }

        if (UILApplication.getAppFeatures().isShow_remarks_in_quantity_dialog()) {
            remarks_lyt.setVisibility(View.VISIBLE);
            mRemarksEdt.setText(mProduct.getRemarks());
        } else {
            remarks_lyt.setVisibility(View.GONE);
        }

        if (UILApplication.getAppFeatures().isShow_remarks_in_quantity_dialog()) {
            remarks_lyt.setVisibility(View.VISIBLE);
            mRemarksEdt.setText(mProduct.getRemarks());
        } else {
            remarks_lyt.setVisibility(View.GONE);
        }
        // Shows price1 of the resolved variant, or of the first variant when none was resolved.
        editText_price.setText(String.valueOf((mProductData != null ? mProductData : mProduct.getProductDataList().get(0)).getPrice1()));
        // Puts the cursor after the prefilled quantity.
        editTextQuantity.setSelection(editTextQuantity.getText().length());


        // The cart entries for this product are keyed by product id. The first entry whose data id
        // matches the resolved variant replaces the quantity, description, size, remarks and price
        // shown so far. Nothing is overridden when no variant was resolved.
        if (mProduct.getProductDataList().size() > 0 && AppProperty.productInfo.get(mProduct.getProductId()) != null) {
            if (mProductData != null) {
                for (Cart cart : AppProperty.productInfo.get(mProduct.getProductId())) {
                    if (cart.getCartDataId() == mProductData.getId()) {
                        String quantity = Util.convertQuantity(cart.getCartQty());
                        editTextQuantity.setText(quantity);
                        if (UILApplication.getAppFeatures().isShow_order_form_food_type()) {
                            foodType_Lyt.setVisibility(View.VISIBLE);
                            if (mProductData != null) {
                                mFoodTypeEdt.setText(cart.getFoodType());
                                foodTypeSpinner.setSelection(setFoodType(cart.getFoodType()));
                            } else {
                                mFoodTypeEdt.setText(mProduct.getFoodType());
                                foodTypeSpinner.setSelection(setFoodType(mProduct.getFoodType()));
                            }

                        }

                        if (Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), FeatureConstants.INPUT_WIDTH_HEIGHT).equalsIgnoreCase("Yes")) {
                            // A lone "*" is excluded because splitting it yields an empty array,
                            // which has no index 0 or 1.
                            if (cart.getHeightWidth() != null && !cart.getHeightWidth().isEmpty() && cart.getHeightWidth().contains("*") && !cart.getHeightWidth().equalsIgnoreCase("*")) {
                                String[] heightAndWidth = cart.getHeightWidth().split("\\*");
                                if (heightAndWidth[1] != null) {
                                    mHeightEdt.setText(heightAndWidth[1]);
                                }
                                if (heightAndWidth[0] != null) {
                                    mWidthEdt.setText(heightAndWidth[0]);
                                }
                            }
                        }

                        if (UILApplication.getAppFeatures().isShow_remarks_in_quantity_dialog()) {
                            remarks_lyt.setVisibility(View.VISIBLE);
                            if (mProductData != null) {
                                mRemarksEdt.setText(cart.getRemarks());
                            } else {
                                mRemarksEdt.setText(mProduct.getRemarks());
                            }
                        }
                        // The cart's stored price1 takes precedence over the variant price.
                        editText_price.setText(String.valueOf(cart.getCartPrice1()));
                        break;
                    }
                }

            }
        }

        // This decides the final visibility and overrides the food-type feature setting above.
        // With options, the multiselect feature shows the text field and hides the spinner,
        // otherwise the spinner is shown instead. With no options, both are hidden.
        if (foodTypeLIst != null && foodTypeLIst.size() > 0) {
            if (UILApplication.getAppFeatures().isDescription_multiselect()) {
                foodType_Lyt.setVisibility(View.VISIBLE);
                descriptionSpinner_Lyt.setVisibility(View.GONE);
            } else {
                descriptionSpinner_Lyt.setVisibility(View.VISIBLE);
                foodType_Lyt.setVisibility(View.GONE);
            }
        } else {
            foodType_Lyt.setVisibility(View.GONE);
            descriptionSpinner_Lyt.setVisibility(View.GONE);
        }

        // An empty or "0" quantity becomes the multiplexer when it is above 1, for example 6, and
        // otherwise becomes 1.
        if (editTextQuantity.getText().toString().equalsIgnoreCase("") || editTextQuantity.getText().toString().equalsIgnoreCase("0")) {
            if (mProduct.getMultiplexer() > 1) {
                editTextQuantity.setText(String.valueOf(mProduct.getMultiplexer()));
            } else {
                editTextQuantity.setText("1");
            }
        }

        // Opens the multi-choice picker, which pre-checks the options already written in the
        // field.
        add_foodType_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showFoodType(mFoodTypeEdt.getText().toString().trim());
            }
        });

        add_copy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFoodTypeEdt.setText(mProduct.getDescription());
            }
        });

        // The first touch event clears a non-empty quantity and both size fields, so typing starts
        // fresh. Returning false lets the EditText still take focus and place the cursor. The
        // cleared size fields trigger their watchers, but with empty values they compute nothing.
        editTextQuantity.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!editTextQuantity.getText().toString().trim().isEmpty()) {
                    editTextQuantity.setText("");
                    mWidthEdt.setText("");
                    mHeightEdt.setText("");
                }
                return false;
            }
        });

        // Clears the height on touch. Its watcher then sees an empty height and leaves the
        // quantity as it is.
        mHeightEdt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mHeightEdt.getText().toString().trim().isEmpty()) {
                    mHeightEdt.setText("");
                }
                return false;
            }
        });

        // Clears the width on touch, for the same reason as the height field.
        mWidthEdt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mWidthEdt.getText().toString().trim().isEmpty()) {
                    mWidthEdt.setText("");
                }
                return false;
            }
        });


        // Recomputes the quantity as the ceiling of height times width after
        // Util.removeCharactersFromString strips each value. For example, height 2.5 and width 3
        // give 7.5, which becomes "8.0" before Util.convertQuantity. If either value is empty or
        // unparsable, the quantity stays as it is.
        mWidthEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String mHeight = Util.removeCharactersFromString(mHeightEdt.getText().toString().trim());
                String mWidth = Util.removeCharactersFromString(mWidthEdt.getText().toString().trim());
                try {
                    if (!mHeight.isEmpty() && !mWidth.isEmpty()) {
                        double heightStr = Double.parseDouble(mHeight.trim());
                        double widthStr = Double.parseDouble(mWidth.trim());
                        double calQty = heightStr * widthStr;
                        String quantity = String.valueOf(Math.ceil(calQty));
                        quantity = Util.convertQuantity(quantity);
                        editTextQuantity.setText(quantity);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The same calculation as the width watcher, so editing either dimension updates the
        // quantity once both are filled.
        mHeightEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String mHeight = Util.removeCharactersFromString(mHeightEdt.getText().toString().trim());
                String mWidth = Util.removeCharactersFromString(mWidthEdt.getText().toString().trim());
                try {
                    if (!mHeight.isEmpty() && !mWidth.isEmpty()) {
                        double heightStr = Double.parseDouble(mHeight.trim());
                        double widthStr = Double.parseDouble(mWidth.trim());
                        double calQty = heightStr * widthStr;
                        String quantity = String.valueOf(Math.ceil(calQty));
                        quantity = Util.convertQuantity(quantity);
                        editTextQuantity.setText(quantity);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Saves the choice, then sets the discount text to its own trimmed value. That triggers
        // the discount watcher, which recomputes the payable amount using the last price or the
        // normal price to match the new checkbox state.
        mLastOrderCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                PreferenceManager.setBooleanPreference(UILApplication.getAppContext(), "last_order_price", b);
                String str = editText_discount.getText().toString().trim();
                editText_discount.setText(str);
            }
        });

        // Position 0 is "%" and position 1 is "Amt", following the order of disTypeList. For
        // example, with price 200 and discount 10, "%" gives 200 − 20 = 180.0 and "Amt" gives
        // 190.0. This path always uses the normal price field, shows the result without
        // Util.format, and copies the price unchanged when either field is empty.
        discount_type_edt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!editText_discount.getText().toString().isEmpty() && !editText_price.getText().toString().trim().isEmpty()) {
                    String val = editText_discount.getText().toString().trim();
                    if (!val.isEmpty()) {
                        if (position == 0) {
                            double calValue = (Double.parseDouble(editText_price.getText().toString().trim()) * Double.parseDouble(val)) / 100;
                            editText_payable_amount.setText(String.valueOf(Double.parseDouble(editText_price.getText().toString().trim()) - (calValue)));

                        } else {
                            double calValue = Double.parseDouble(editText_price.getText().toString().trim()) - (Double.parseDouble(val));
                            editText_payable_amount.setText(String.valueOf(calValue));
                        }

                    } else {
                        editText_payable_amount.setText(editText_price.getText().toString().trim());
                    }

                } else {
                    editText_payable_amount.setText(editText_price.getText().toString().trim());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Discount suggestions shown in the auto-complete dropdown.
        ArrayList<String> disArray = new ArrayList<>();
        disArray.add("5");
        disArray.add("10");
        disArray.add("15");
        disArray.add("20");
        disArray.add("25");
        disArray.add("30");

        // The order is relied on elsewhere: index 0 is tested as the percent case and
        // setSelection(1) picks "Amt".
        ArrayList<String> disTypeList = new ArrayList<>();
        disTypeList.add("%");
        disTypeList.add("Amt");

        ArrayAdapter discountListAdapter = new ArrayAdapter(mActivity, R.layout.simple_list_item_1_for_spinner, disArray);
        editText_discount.setAdapter(discountListAdapter);

        ArrayAdapter discountTypeListAdapter = new ArrayAdapter(mActivity, R.layout.simple_list_item_1_for_spinner, disTypeList);
        discount_type_edt.setAdapter(discountTypeListAdapter);

        // Opens the suggestion list on touch. A View keeps only one touch listener, so the later
        // setOnTouchListener on this field replaces this one.
        editText_discount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editText_discount.showDropDown();
                return false;
            }
        });
        // The OK handler reads these layouts' visibility to decide whether price and discount are
        // required.
        final LinearLayout discount_lyt = (LinearLayout) quantityDialog.findViewById(R.id.discount_lyt);
        final LinearLayout price_lyt = (LinearLayout) quantityDialog.findViewById(R.id.price_lyt);
        final LinearLayout payable_amt_lyt = (LinearLayout) quantityDialog.findViewById(R.id.payable_amount_lyt);


        // Uses the last-order price as the base when it is positive and the checkbox is checked,
        // otherwise the normal price. For example, base 150 with a 10 percent discount gives 135,
        // and with "Amt" 20 gives 130, both passed through Util.format. An empty discount copies
        // the base unchanged. Unparsable numbers are logged and the payable amount keeps its
        // previous value.
        editText_discount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (!last_price_edt.getText().toString().trim().isEmpty() && Double.parseDouble(last_price_edt.getText().toString().trim()) > 0 && mLastOrderCheckBox.isChecked()) {
                        if (s == null || s.toString().isEmpty() || last_price_edt.getText().toString().trim().isEmpty()) {
                            editText_payable_amount.setText(last_price_edt.getText().toString().trim());
                        } else {
                            String val = s.toString().trim();
                            if (!val.isEmpty()) {
                                if (discount_type_edt.getSelectedItem().toString().equalsIgnoreCase("%")) {
                                    double calValue = (Double.parseDouble(last_price_edt.getText().toString().trim()) * Double.parseDouble(val)) / 100;
                                    double finalAmt = Double.parseDouble(last_price_edt.getText().toString().trim()) - calValue;
                                    editText_payable_amount.setText(Util.format(finalAmt));
                                } else {
                                    double calValue = Double.parseDouble(last_price_edt.getText().toString().trim()) - (Double.parseDouble(val));
                                    editText_payable_amount.setText(Util.format(calValue));
                                }

                            } else {
                                editText_payable_amount.setText(last_price_edt.getText().toString().trim());
                            }

                        }
                    } else {
                        // The normal-price branch, which follows the same percent and amount rules
                        // as the last-price branch above.
                        if (!editText_price.getText().toString().trim().isEmpty()) {
                            String val = s.toString().trim();
                            if (!val.isEmpty()) {
                                if (discount_type_edt.getSelectedItem().toString().equalsIgnoreCase("%")) {
                                    double calValue = (Double.parseDouble(editText_price.getText().toString().trim()) * Double.parseDouble(val)) / 100;
                                    double finalAmt = Double.parseDouble(editText_price.getText().toString().trim()) - calValue;
                                    editText_payable_amount.setText(Util.format(finalAmt));
                                } else {
                                    double calValue = Double.parseDouble(editText_price.getText().toString().trim()) - (Double.parseDouble(val));
                                    editText_payable_amount.setText(Util.format(calValue));
                                }

                            } else {
                                editText_payable_amount.setText(editText_price.getText().toString().trim());
                            }

                        } else {
                            editText_payable_amount.setText(editText_price.getText().toString().trim());
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Acts only while the last price is not in use. When it is in use, price edits leave the
        // payable amount to the last-price and discount watchers. The discount is applied with the
        // selected type, and an empty discount copies the price.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (last_price_edt.getText().toString().trim().isEmpty() || !(Double.parseDouble(last_price_edt.getText().toString().trim()) > 0) || !mLastOrderCheckBox.isChecked()) {
                    if (s == null || s.toString().isEmpty() || editText_price.getText().toString().trim().isEmpty()) {
                        editText_payable_amount.setText(editText_price.getText().toString().trim());
                    } else {
                        String val = editText_discount.getText().toString().trim();
                        if (!val.isEmpty()) {
                            try {
                                if (discount_type_edt.getSelectedItem().toString().equalsIgnoreCase("%")) {
                                    double calValue = (Double.parseDouble(editText_price.getText().toString().trim()) * Double.parseDouble(val)) / 100;
                                    double finalAmt = Double.parseDouble(editText_price.getText().toString().trim()) - calValue;
                                    editText_payable_amount.setText(Util.format(finalAmt));
                                } else {
                                    double calValue = Double.parseDouble(editText_price.getText().toString().trim()) - (Double.parseDouble(val));
                                    editText_payable_amount.setText(Util.format(calValue));
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        } else {
                            editText_payable_amount.setText(editText_price.getText().toString().trim());
                        }

                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // When the last price is positive and selected, the payable amount comes from it and the
        // current discount. Otherwise the payable amount becomes the normal price text with no
        // discount applied. The server's last price, when written into this field, reaches the
        // payable amount through here.
        last_price_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!last_price_edt.getText().toString().trim().isEmpty() && Double.parseDouble(last_price_edt.getText().toString().trim()) > 0 && mLastOrderCheckBox.isChecked()) {
                    if (s == null || s.toString().isEmpty() || last_price_edt.getText().toString().trim().isEmpty()) {
                        editText_payable_amount.setText(last_price_edt.getText().toString().trim());
                    } else {
                        String val = editText_discount.getText().toString().trim();
                        if (!val.isEmpty()) {
                            if (discount_type_edt.getSelectedItem().toString().equalsIgnoreCase("%")) {
                                double calValue = (Double.parseDouble(last_price_edt.getText().toString().trim()) * Double.parseDouble(val)) / 100;
                                double finalAmt = Double.parseDouble(last_price_edt.getText().toString().trim()) - calValue;
                                editText_payable_amount.setText(Util.format(finalAmt));
                            } else {
                                double calValue = Double.parseDouble(last_price_edt.getText().toString().trim()) - (Double.parseDouble(val));
                                editText_payable_amount.setText(Util.format(calValue));
                            }

                        } else {
                            editText_payable_amount.setText(last_price_edt.getText().toString().trim());
                        }

                    }
                } else {
                    editText_payable_amount.setText(editText_price.getText().toString().trim());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Discount and payable rows appear only when the discount feature is on and prices are
        // shown. For users who are not sales executives, the price, discount and payable inputs
        // become read-only.
        if (UILApplication.getAppFeatures().isShow_order_form_discount() && AppProperty.showPrice) {
            discount_lyt.setVisibility(View.VISIBLE);
            payable_amt_lyt.setVisibility(View.VISIBLE);
            if (!Util.isSalesExicutive()) {
                editText_price.setEnabled(false);
                last_price_edt.setEnabled(false);
                last_price_edt.setClickable(false);
                editText_price.setClickable(false);
                editText_discount.setEnabled(false);
                editText_discount.setClickable(false);
                editText_payable_amount.setEnabled(false);
                editText_payable_amount.setClickable(false);
                discount_type_edt.setEnabled(false);
                discount_type_edt.setClickable(false);
            }
        }
        // The price row appears when the price feature is on and prices are shown. The last-price
        // field and checkbox appear only when the user's permission list contains "61".
        if (UILApplication.getAppFeatures().isShow_order_form_price() && AppProperty.showPrice) {
            price_lyt.setVisibility(View.VISIBLE);


            if (AppProperty.user_permissions_list.contains("61")) {
                last_price_edt.setVisibility(View.VISIBLE);
                mLastOrderCheckBox.setVisibility(View.VISIBLE);
                // The request is made only when online, with a non-null customer id and a non-null
                // variant list.
                if (wsObj.isOnline()) {

                    if (mCustomerId != null) {
                        mLastOrderPrice = 0;
                        if (mProduct.getProductDataList() != null) {
                            new WebPanelLoginValidation(new ActionListner() {
                                @Override
                                public void onSuccess(JsonObject res) {
                                    Util.removeProgressDialog();
                                    // The last order price request runs only after the login
                                    // validation succeeds, and it uses mPdId.
                                    new GetOldOrderPrice(new ActionResult() {
                                        @Override
                                        public void onResult(String result) {

                                            // An empty response is ignored. A missing "status" is
                                            // treated as "failed". A missing "lastprice" raises
                                            // JSONException, which is logged.
                                            if (!result.isEmpty()) {
                                                try {
                                                    JSONObject json = new JSONObject(result);
                                                    String status = json.has("status") ? json.getString("status") : "failed";
                                                    if (status.equalsIgnoreCase("success")) {
                                                        mLastOrderPrice = json.getDouble("lastprice");
                                                        // Writes zero or a positive value only while the
                                                        // field is visible. A written 0 still leaves the
                                                        // normal price in use, because the watchers and the
                                                        // OK button need a last price above 0.
                                                        if (last_price_edt != null && last_price_edt.getVisibility() == View.VISIBLE && mLastOrderPrice >= 0) {
                                                            last_price_edt.setText(Util.format(mLastOrderPrice));
                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }


                                        }
                                    }).execute(mCustomerId, String.valueOf(mPdId), mPriceType);
                                }

                                @Override
                                public void onResult() {

                                }
                            }).execute();
                        }
                    }
                }
            } else {
                // Without the permission the field stays empty, so every last-price condition
                // fails and the normal price is used.
                last_price_edt.setVisibility(View.GONE);
                mLastOrderCheckBox.setVisibility(View.GONE);
            }
            // Repeats the read-only rule for non-sales-executive users in the price branch, so it
            // also applies when the discount rows are hidden.
            if (!Util.isSalesExicutive()) {
                editText_price.setEnabled(false);
                editText_price.setClickable(false);
                last_price_edt.setClickable(false);
                last_price_edt.setEnabled(false);
                editText_discount.setEnabled(false);
                editText_discount.setClickable(false);
                editText_payable_amount.setEnabled(false);
                editText_payable_amount.setClickable(false);
                discount_type_edt.setEnabled(false);
                discount_type_edt.setClickable(false);
            }
        }

        // Only "Amt" (trimmed, ignoring case) changes the type, to index 1. Any other value keeps
        // the default index 0, which is "%".
        if (!mProduct.getDiscountType().isEmpty()) {
            if (mProduct.getDiscountType().trim().equalsIgnoreCase("Amt")) {
                discount_type_edt.setSelection(1);
            }
        }
        // Sets the product's discount formatted by Util.format. This fires the discount watcher,
        // which fills the payable amount from the price already shown.
        editText_discount.setText(Util.format(Double.parseDouble(mProduct.getDiscount())));

        // Applies the app font from assets to the views under the dialog's root layout.
        final ViewGroup transitionsContainer = (ViewGroup) quantityDialog.findViewById(R.id.parent);
        final Typeface robotoRegularNew = Typeface.createFromAsset(mActivity.getAssets(), AppProperty.fontStyle);
        new WebServices().setFont(transitionsContainer, robotoRegularNew);

        if (mProduct != null) {
            productCodeTv.setText(mProduct.getItemCode().trim());
            productNameTv.setText(mProduct.getName().trim());
        }

        // This listener replaces the dropdown one set earlier. A discount of 0 or less is cleared
        // on touch, so a prefilled "0" disappears when the user starts editing.
        editText_discount.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!editText_discount.getText().toString().trim().isEmpty() && Double.parseDouble(editText_discount.getText().toString().trim()) <= 0) {
                    editText_discount.setText("");
                }
                return false;
            }
        });

        // A price of 0 or less is cleared on touch, so the user does not have to delete it first.
        editText_price.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!editText_price.getText().toString().trim().isEmpty() && Double.parseDouble(editText_price.getText().toString().trim()) <= 0) {
                    editText_price.setText("");
                }
                return false;
            }
        });
        // A last price of 0 or less is cleared on touch, for the same reason.
        last_price_edt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!last_price_edt.getText().toString().trim().isEmpty() && Double.parseDouble(last_price_edt.getText().toString().trim()) <= 0) {
                    last_price_edt.setText("");
                }
                return false;
            }
        });
        // Collects the inputs, picks the price, recomputes the size-based quantity, validates,
        // rounds to the multiplexer, and sends a CartParams to the listener. The dialog is
        // dismissed only after addToCart returns without an exception. Any failure is logged and
        // leaves the dialog open.
        ok_qty_btn.setOnClickListener(v -> {

            String quantity = editTextQuantity.getText().toString().trim();
            String mPrice = "0";
            // The last order price is used when it is positive and the checkbox is checked.
            if (!last_price_edt.getText().toString().trim().isEmpty() && Double.parseDouble(last_price_edt.getText().toString().trim()) > 0 && mLastOrderCheckBox.isChecked()) {
                mPrice = last_price_edt.getText().toString().trim();
            } else
                mPrice = editText_price.getText().toString().trim();
            // The discount type is the spinner's text, either "%" or "Amt".
            String mDiscount = editText_discount.getText().toString().trim();
            String mDiscountType = discount_type_edt.getSelectedItem().toString();

            String foodType = mFoodTypeEdt.getText().toString().trim();
            String remarks = mRemarksEdt.getText().toString().trim();

            String mHeight = Util.removeCharactersFromString(mHeightEdt.getText().toString().trim());
            String mWidth = Util.removeCharactersFromString(mWidthEdt.getText().toString().trim());

            // With both dimensions filled, the quantity is recomputed as a whole number. For
            // example, 2.5 × 3 gives 7.5, which becomes "8", unlike the watcher's "8.0" before
            // formatting.
            if (Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), FeatureConstants.INPUT_WIDTH_HEIGHT).equalsIgnoreCase("Yes")) {
                if (!mHeight.isEmpty() && !mWidth.isEmpty()) {
                    double heightStr = Double.parseDouble(mHeight);
                    double widthStr = Double.parseDouble(mWidth);
                    double calQty = heightStr * widthStr;
                    quantity = String.valueOf((int) Math.ceil(calQty));
                }
            }

            try {
                double qtyStr = 0.0;
                // An empty quantity counts as 0 and gets the "Invalid Quantity" message.
                if (!quantity.isEmpty()) {
                    qtyStr = Double.parseDouble(quantity);
                } else {
                    qtyStr = 0.0;
                }
                if (qtyStr > 0) {
                    // A missing price or discount is rejected only when its row is visible. Price
                    // is checked before discount, and each case shows its own message anchored to
                    // the quantity field.
                    if (mPrice.isEmpty() && price_lyt.getVisibility() == View.VISIBLE) {

                        wsObj.displayMessage(editTextQuantity, "Invalid Price", 0);
                    } else if (mDiscount.isEmpty() && discount_lyt.getVisibility() == View.VISIBLE) {

                        wsObj.displayMessage(editTextQuantity, "Invalid Discount", 0);
                    } else {
                        // Rounds up when the quantity is not a multiple of a multiplexer above 1.
                        // For example, 7 with a multiplexer of 6 leaves a remainder of 1, so
                        // Util.getNextRoundUp replaces it.
                        if (mProduct.getMultiplexer() > 1 && Double.parseDouble(quantity) % mProduct.getMultiplexer() > 0) {
                            try {
                                quantity = String.valueOf(Util.getNextRoundUp(Double.parseDouble(quantity), mProduct.getMultiplexer()));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        try {
                            CartParams params = new CartParams();
                            // Util.convertQuantity formats the text, which is then parsed back to
                            // a double.
                            params.setQuantity(Double.parseDouble(Util.convertQuantity(quantity)));
                            params.setmPrice(mPrice);
                            params.setFoodType(foodType);
                            params.setDiscount(mDiscount);
                            params.setDiscountType(mDiscountType);
                            params.setRemarks(remarks);

                            if (Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), FeatureConstants.INPUT_WIDTH_HEIGHT).equalsIgnoreCase("Yes")) {
                                if (!mHeight.isEmpty() && !mWidth.isEmpty()) {
                                    // Stored as width then height, the same order the prefill code
                                    // splits on.
                                    params.setHeightWidth(mWidth + "*" + mHeight);
                                }
                            }
                            // addToCart runs before dismiss, so if it throws, the dialog stays
                            // open.
                            mOrderDetailsLister.addToCart(params);
                            quantityDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    wsObj.displayMessage(editTextQuantity, "Invalid Quantity", 0);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        });


        // An empty field is first treated as 1. With a multiplexer above 1, an off-multiple value
        // is rounded up by Util.getNextRoundUp, and an exact multiple gains one multiplexer, for
        // example 12 becomes 18 with a multiplexer of 6. Otherwise the value gains 1.
        // String.format("%s", 18.0) gives "18.0" before Util.convertQuantity.
        float_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editTextQuantity.getText().toString().equals("")) {
                    editTextQuantity.setText("1");
                }
                double qty = Double.parseDouble(editTextQuantity.getText().toString());
                if (mProduct.getMultiplexer() > 1) {
                    if (qty % mProduct.getMultiplexer() > 0) {
                        qty = Util.getNextRoundUp(qty, mProduct.getMultiplexer());
                    } else {
                        qty = qty + mProduct.getMultiplexer();
                    }
                } else {
                    qty = qty + 1;
                }
                if (qty > 0) {
                    editTextQuantity.setText(Util.convertQuantity(String.format("%s", qty)));
                    editTextQuantity.setSelection(editTextQuantity.getText().length());
                }
            }
        });
        // An off-multiple value is rounded up first, then one multiplexer is subtracted, for
        // example 12 becomes 6 with a multiplexer of 6. A result of 0 or less is not written, so
        // the field keeps its value, for example 1 stays 1 without a multiplexer.
        float_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editTextQuantity.getText().toString().equals("")) {
                    editTextQuantity.setText("1");
                }
                double qty = Double.parseDouble(editTextQuantity.getText().toString());
                if (mProduct.getMultiplexer() > 1) {
                    if (qty % mProduct.getMultiplexer() > 0)
                        qty = Util.getNextRoundUp(qty, mProduct.getMultiplexer());
                    qty = qty - mProduct.getMultiplexer();
                } else {
                    qty = qty - 1;
                }
                if (qty > 0) {
                    editTextQuantity.setText(Util.convertQuantity(String.format("%s", qty)));
                    editTextQuantity.setSelection(editTextQuantity.getText().length());
                }
            }
        });

        // Shown only after every listener is attached, so no user input arrives before the wiring
        // is complete.
        quantityDialog.show();

    }

    /**
     * Returns the index of the first option equal to the value, trimming the option and ignoring
     * case. It returns 0 when nothing matches, including for null, so the spinner then falls to
     * the first option.
     */
    private int setFoodType(String foodType) {
        int defaultData = 0;
        for (int i = 0; i < foodTypeLIst.size(); i++) {
            if (foodTypeLIst.get(i).toString().trim().equalsIgnoreCase(foodType))
                return i;
        }
        return defaultData;
    }


    /**
     * Opens a multi-choice list of the "Select Finish" options with the entries in the current
     * text pre-checked. Its button writes the checked options back into the description field
     * joined by commas.
     */
    private void showFoodType(String data) {

        // Rebuilt by always splitting on commas. A value without a comma becomes a one-element
        // array, which gives the same contents as in showQuantityDialog.
        foodTypeLIst = new ArrayList<String>();

        if (!Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), "Select Finish").isEmpty()) {
            String[] fType = Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), "Select Finish").split(",");
            foodTypeLIst.addAll(Arrays.asList(fType));
        }

        Dialog mDialog;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDialog = new Dialog(mActivity, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            mDialog = new Dialog(mActivity);
        }
        mDialog.setContentView(R.layout.dialog_foodtype);
        mDialog.setTitle(UILApplication.getAppContext().getString(R.string.select_description));

        final ListView departmentList = (ListView) mDialog.findViewById(R.id.departmentlist_lv);
        Button selectDepartment = (Button) mDialog.findViewById(R.id.select_department);

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mActivity,
                android.R.layout.simple_list_item_multiple_choice, foodTypeLIst);
        // Multiple choice mode lets several entries stay checked, matching comma-separated
        // values already held in the field.
        departmentList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        departmentList.setAdapter(arrayAdapter);

        // Pre-checks every option that matches a comma-separated part of the current text,
        // ignoring case. For example, "Matte,Gloss" against [All, Matte, Gloss] checks positions 1
        // and 2. Parts are not trimmed, so a space after a comma prevents that part from matching.
        if (!data.equalsIgnoreCase("")) {
            if (data.contains(",")) {
                String[] dataList = data.split(",");
                List<String> tempList = new ArrayList<String>();
                for (int j = 0; j < dataList.length; j++) {
                    tempList.add(dataList[j]);
                }
                for (int k = 0; k < foodTypeLIst.size(); k++) {
                    for (int l = 0; l < tempList.size(); l++) {
                        if (foodTypeLIst.get(k).equalsIgnoreCase(tempList.get(l))) {
                            departmentList.setItemChecked(k, true);
                        }
                    }
                }
            } else {
                // For a single value, List.contains requires an exact-case match before the loop
                // checks the matching position.
                if (foodTypeLIst.contains(data)) {
                    for (int k = 0; k < foodTypeLIst.size(); k++) {
                        if (foodTypeLIst.get(k).equalsIgnoreCase(data)) {
                            departmentList.setItemChecked(k, true);
                        }
                    }
                }
            }
        }

        departmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

            }
        });
        selectDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The returned array can also hold positions the user unchecked, stored as false,
                // so only true values are collected.
                SparseBooleanArray checkedItemPositions = departmentList.getCheckedItemPositions();
                ArrayList<String> itemList = new ArrayList<String>();
                int itemCount = checkedItemPositions.size();
                for (int i = 0; i < itemCount; i++) {
                    int key = checkedItemPositions.keyAt(i);
                    Boolean value = checkedItemPositions.valueAt(i);
                    if (value) {
                        itemList.add(arrayAdapter.getItem(key));
                    }
                }
                String[] outputStrArr = new String[itemList.size()];
                for (int i = 0; i < itemList.size(); i++) {
                    outputStrArr[i] = itemList.get(i);
                }
                // Each checked option is followed by a comma. For example, [Matte, Gloss] gives
                // "Matte,Gloss,".
                StringBuilder builder = new StringBuilder();
                for (String s : outputStrArr) {
                    builder.append(s).append(",");
                }

                String str = builder.toString();
                // Removes every "All," so an "All" choice is not written into the field. For
                // example, "All,Matte," becomes "Matte,". The text has no regex metacharacters, so
                // replaceAll matches it literally.
                if (str.contains("All,")) {
                    str = str.replaceAll("All,", "");
                }
                // Util.removeCommas processes the joined text before it replaces the description.
                mFoodTypeEdt.setText(Util.removeCommas(str));
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }


    // Pads the image list with placeholders up to five entries.
    private void addPlaceHolder() {
        // A placeholder is the drawable resource id written as text. Every existing placeholder is
        // removed first so repeated calls do not pile them up. For example, two images plus three
        // placeholders shrink to two, then three are added back. A list of five or more real
        // images gets none.
        List<String> temp = new ArrayList<>();
        temp.add(String.valueOf(R.drawable.image_holder));
        mImagesList.removeAll(temp);
        if (mImagesList.size() < 5) {
            int remaining = 5 - mImagesList.size();
            for (int i = 0; i < remaining; i++) {
                mImagesList.add(String.valueOf(R.drawable.image_holder));
            }
        }

    }

}
