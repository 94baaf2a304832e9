package com.pellaro.digitalcatalogue.fragment;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.dialog.ShareProductDialog;
import com.milalor.util.PreferenceManager;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class ProductViewPagerFragment extends BaseFragment {
    public static int LIST_TYPE = 1;
    @BindView(R.id.product_rv)
    public RecyclerView mProductRv;
    @BindView(R.id.lytData)
    public LinearLayout mLayoutAmountData;
    ShareProductDialog mShareProductDialog;
    private final WebServices wsObj;
    private GridLayoutManager mProductLayoutManager;
    private MyItemRecyclerViewAdapter mItemProductAdapter;
    private final ArrayList<String> nImageUrlProdName;

    /**
     * Builds the sort dialog, marks the active sort, hides sorts that do not apply and wires each
     * button to update AppProperty and re-sort.
     */
    private void dialogSort() {
        final Dialog dialogSort;
        // The Material alert theme exists only from Lollipop on. Older devices get the default
        // dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogSort = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialogSort = new Dialog(getActivity());
        }
        dialogSort.getWindow().setLayout(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        dialogSort.setTitle(getString(R.string.sort_type));
        dialogSort.setCancelable(true);
        dialogSort.setContentView(R.layout.dialog_product_sort);


        TextView newArrivals = (TextView) dialogSort.findViewById(R.id.new_arrivals_tv);

        Button resetButton = dialogSort.findViewById(R.id.reset_button);
        ImageButton nameAscending = dialogSort.findViewById(R.id.name_ascending_tv);
        ImageButton nameDescending = dialogSort.findViewById(R.id.name_descending_tv);
        ImageButton stockAscending = dialogSort.findViewById(R.id.stock_ascending_tv);
        ImageButton stockDescending = dialogSort.findViewById(R.id.stock_descending_tv);
        ImageButton itemCodeAscending = dialogSort.findViewById(R.id.itemcode_ascending_tv);
        ImageButton itemCodeDescending = dialogSort.findViewById(R.id.itemcode_descending_tv);
        ImageButton priceAscending = dialogSort.findViewById(R.id.price_ascending_tv);
        ImageButton priceDescending = dialogSort.findViewById(R.id.price_descending_tv);

        LinearLayout pricesortContainer = dialogSort.findViewById(R.id.price_sort_lyt);
        LinearLayout itemcodeSortContainer = dialogSort.findViewById(R.id.itemcode_sort_lyt);
        LinearLayout namesortcontainer = dialogSort.findViewById(R.id.name_sort_lyt);
        LinearLayout stockSortContainer = dialogSort.findViewById(R.id.stock_sort_lyt);

        setThemeBackgroundCircularButton(nameAscending);
        setThemeBackgroundCircularButton(nameDescending);
        setThemeBackgroundCircularButton(itemCodeAscending);
        setThemeBackgroundCircularButton(itemCodeDescending);
        setThemeBackgroundCircularButton(priceAscending);
        setThemeBackgroundCircularButton(priceDescending);
        setThemeBackgroundCircularButton(stockAscending);
        setThemeBackgroundCircularButton(stockDescending);

        // Highlight the button of the currently active sort
        if (AppProperty.selected.equalsIgnoreCase("Name")) {
            if (AppProperty.sortType.equalsIgnoreCase("asc")) {
                nameAscending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            } else {
                nameDescending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            }
        } else if (AppProperty.selected.equalsIgnoreCase("ItemCode")) {
            if (AppProperty.sortType.equalsIgnoreCase("asc")) {
                itemCodeAscending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            } else {
                itemCodeDescending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            }
        } else if (AppProperty.selected.equalsIgnoreCase("Stock")) {
            if (AppProperty.sortType.equalsIgnoreCase("asc")) {
                stockAscending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            } else {
                stockDescending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            }
        } else if (AppProperty.selected.equalsIgnoreCase("Price")) {
            if (AppProperty.sortType.equalsIgnoreCase("asc")) {
                priceAscending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            } else {
                priceDescending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            }
        }


        try {
            // The item-code sort is hidden only when the first two products both have blank item
            // codes. With fewer than two products, get() throws, the catch swallows it and the
            // container keeps the visibility set in the layout.
            if (Constants.productsToDisplay.get(0).getItemCode().trim().isEmpty() &&
                    (Constants.productsToDisplay.get(1) == null || Constants.productsToDisplay.get(1).getItemCode().trim().isEmpty())) {
                itemcodeSortContainer.setVisibility(View.GONE);
            } else {
                itemcodeSortContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Price sorting is offered only when prices are shown, and stock sorting only when the
        // stock module login is enabled.
        if (AppProperty.showPrice) {
            pricesortContainer.setVisibility(View.VISIBLE);
        } else {
            pricesortContainer.setVisibility(View.GONE);
        }

        if (ClientConfig.enablestockModuleLogin) {
            stockSortContainer.setVisibility(View.VISIBLE);
        } else {
            stockSortContainer.setVisibility(View.GONE);
        }

        dialogSort.show();

        // Reset clears the sort, rebuilds the list and closes the dialog in that order.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetProductSort();
                getsorted();
                dialogSort.dismiss();
            }
        });

        // Pressing the already active sort again resets the sort
        nameAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing the button of the sort that is already active clears it instead of
                // setting it again, so each button toggles its own sort on and off.
                if (AppProperty.sortType.equalsIgnoreCase("asc") && AppProperty.sortBy.equalsIgnoreCase("name")) {
                    resetProductSort();
                } else {
                    AppProperty.sortType = "asc";
                    AppProperty.selected = "Name";
                    AppProperty.sortBy = "name";
                }
                getsorted();
                dialogSort.dismiss();
            }
        });

        nameDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppProperty.sortType.equalsIgnoreCase("desc") && AppProperty.sortBy.equalsIgnoreCase("name")) {
                    resetProductSort();
                } else {
                    AppProperty.sortType = "desc";
                    AppProperty.selected = "Name";
                    AppProperty.sortBy = "name";
                }
                getsorted();
                dialogSort.dismiss();
            }
        });

        itemCodeAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppProperty.sortType.equalsIgnoreCase("asc") && AppProperty.sortBy.equalsIgnoreCase("itemCode")) {
                    resetProductSort();
                } else {
                    AppProperty.sortType = "asc";
                    AppProperty.selected = "ItemCode";
                    AppProperty.sortBy = "itemCode";
                }
                getsorted();
                dialogSort.dismiss();
            }
        });

        itemCodeDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppProperty.sortType.equalsIgnoreCase("desc") && AppProperty.sortBy.equalsIgnoreCase("itemCode")) {
                    resetProductSort();
                } else {
                    AppProperty.sortType = "desc";
                    AppProperty.selected = "ItemCode";
                    AppProperty.sortBy = "itemCode";
                }
                getsorted();
                dialogSort.dismiss();
            }
        });

        stockAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppProperty.sortType.equalsIgnoreCase("asc") && AppProperty.sortBy.equalsIgnoreCase("stock")) {
                    resetProductSort();
                } else {
                    AppProperty.sortType = "asc";
                    AppProperty.selected = "Stock";
                    AppProperty.sortBy = "stock";
                }
                getsorted();
                dialogSort.dismiss();
            }
        });

        stockDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppProperty.sortType.equalsIgnoreCase("desc") && AppProperty.sortBy.equalsIgnoreCase("stock")) {
                    resetProductSort();
                } else {
                    AppProperty.sortType = "desc";
                    AppProperty.selected = "Stock";
                    AppProperty.sortBy = "stock";
                }
                getsorted();
                dialogSort.dismiss();
            }
        });

        priceAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppProperty.sortType.equalsIgnoreCase("asc") && AppProperty.sortBy.equalsIgnoreCase("price")) {
                    resetProductSort();
                } else {
                    AppProperty.sortType = "asc";
                    AppProperty.selected = "Price";
                    AppProperty.sortBy = "price";
                }
                getsorted();
                dialogSort.dismiss();
            }
        });

        priceDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppProperty.sortType.equalsIgnoreCase("desc") && AppProperty.sortBy.equalsIgnoreCase("price")) {
                    resetProductSort();
                } else {
                    AppProperty.sortType = "desc";
                    AppProperty.selected = "Price";
                    AppProperty.sortBy = "price";
                }
                getsorted();
                dialogSort.dismiss();
            }
        });
    }

    /**
     * Re-runs filtering with the current AppProperty sort settings.
     */
    public void getsorted() {
        // Both shared lists are emptied before the adapter is rebuilt, so getFiltered() refills
        // them under the new sort settings and no rows from the old order remain.
        Constants.productData.clear();
        Constants.productsToDisplay.clear();
        setUpAdapter();
        getFiltered();
    }

    /**
     * fromList is passed to the share dialog, and the intent is built from the files and names it
     * returns.
     */
    public void shareDataDialog(final Product product, boolean fromList) {
        mShareProductDialog = ShareProductDialog.newInstance(fromList, false, product, new ShareProductDialog.ShareDialogListner() {
            @Override
            public void onSubmit(final ArrayList<Uri> files, ArrayList<String> imageName, File mainFile) {
                // A non-empty file list sends images. Several names use ACTION_SEND_MULTIPLE with
                // every Uri, and one name sends the first Uri plus its name only when mainFile
                // exists. An empty list sends only the first name as text, so imageName must not
                // be empty then.
                if (files.size() > 0) {
                    try {
                        Intent shareintent = new Intent();
                        shareintent.setType("text/plain");
                        shareintent.putExtra(Intent.EXTRA_SUBJECT, ClientConfig.merchantPath);

                        if (imageName.size() > 1) {
                            shareintent.setAction(Intent.ACTION_SEND_MULTIPLE);
                            shareintent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                        } else {
                            shareintent.setAction(Intent.ACTION_SEND);

                            if (mainFile.exists()) {
                                shareintent.putExtra(Intent.EXTRA_STREAM, files.get(0));
                                shareintent.putExtra(Intent.EXTRA_TEXT, imageName.get(0));
                            }
                        }
                        shareintent.setType("image/*");
                        // The read and write grants let the receiving app open the shared content
                        // Uris.
                        shareintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareintent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivity(Intent.createChooser(shareintent, "send"));
                        // The selection mode and the adapter selection are cleared only after the
                        // chooser starts. If anything throws first, the selection stays and an
                        // error message is shown.
                        hideDefaultMenu(false);
                        mItemProductAdapter.removeSelection();
                    } catch (Exception e) {
                        wsObj.displayMessage(mProductRv, "Error Sharing Products!", Toast.LENGTH_LONG);
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareBody = ClientConfig.brandName;
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, imageName.get(0));
                        startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    } catch (Exception e) {
                        wsObj.displayMessage(null, "Error Sharing Products!", Toast.LENGTH_LONG);
                        e.printStackTrace();
                    }
                }


                mShareProductDialog.dismiss();
            }

            @Override
            public void onCancel() {
                mShareProductDialog.dismiss();
            }
        });
        // The dialog opens only when at least one product is selected by long click. The listener
        // is built first either way, so mShareProductDialog is never null inside its callbacks.
        if (mItemProductAdapter.getSelectedIds().size() > 0) {
            mShareProductDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        } else {
            wsObj.displayMessage(null, "Please select atleast one product by Long Click!", Toast.LENGTH_LONG);
        }
    }

    // Cycles the grid span 1 -> 3 -> 2 -> 1
    private void changeGridAll() {
        // Any span other than 1 or 3, including 2, goes back to 1, which closes the cycle.
        if (mProductLayoutManager.getSpanCount() == 1) {
            LIST_TYPE = 3;
        } else if (mProductLayoutManager.getSpanCount() == 3) {
            LIST_TYPE = 2;
        } else {
            LIST_TYPE = 1;
        }
        mProductLayoutManager.setSpanCount(LIST_TYPE);
        // The layout manager is set again after the span change so the RecyclerView lays out its
        // rows with the new column count.
        mProductRv.setLayoutManager(mProductLayoutManager);
        // The chosen span is stored under this exact key for reuse as the default. The key
        // spelling must stay the same for saved values to be found.
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
        mItemProductAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles between 1 and 2 columns. Any span other than 1 falls back to 1.
     */
    private void changeGrid12() {
        if (mProductLayoutManager.getSpanCount() == 1) {
            LIST_TYPE = 2;
        } else {
            LIST_TYPE = 1;
        }
        mProductLayoutManager.setSpanCount(LIST_TYPE);
        mProductRv.setLayoutManager(mProductLayoutManager);
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
        mItemProductAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles between 1 and 3 columns. Any span other than 1 falls back to 1.
     */
    private void changeGrid13() {
        if (mProductLayoutManager.getSpanCount() == 1) {
            LIST_TYPE = 3;
        } else {
            LIST_TYPE = 1;
        }
        mProductLayoutManager.setSpanCount(LIST_TYPE);
        mProductRv.setLayoutManager(mProductLayoutManager);
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
        mItemProductAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles between 2 and 3 columns. Any span other than 2, including 1, becomes 2.
     */
    private void changeGrid23() {
        if (mProductLayoutManager.getSpanCount() == 2) {
            LIST_TYPE = 3;
        } else {
            LIST_TYPE = 2;
        }

        mProductLayoutManager.setSpanCount(LIST_TYPE);
        mProductRv.setLayoutManager(mProductLayoutManager);
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
        mItemProductAdapter.notifyDataSetChanged();
    }

    public void checkIsStockRequest() {
        if (ClientConfig.createQuoteStockRequest) {
            // INVISIBLE rather than GONE keeps the amount row's space, so the layout does not
            // shift when quotes are stock requests.
            mLayoutAmountData.setVisibility(View.INVISIBLE);
        } else {
            mLayoutAmountData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides each header of a product row. A header is shown only when its value is
     * non-blank and the matching client or merchant setting allows it.
     */
    private void checkData(View view, final Product mProduct) {
        TextView txtBrand = view.findViewById(R.id.header_brand);
        TextView txtName = view.findViewById(R.id.header_name);
        TextView txtImage = view.findViewById(R.id.header_image);
        TextView txtVehicle = view.findViewById(R.id.header_vehicle);
        TextView txtPacking = view.findViewById(R.id.header_packing);
        TextView txtMrp = view.findViewById(R.id.header_mrp);
        TextView txtHeaderDescription = view.findViewById(R.id.header_description);
        TextView txtItemcode = view.findViewById(R.id.header_itemcode);
        TextView txtColour = view.findViewById(R.id.header_color);
        TextView txtSeller=view.findViewById(R.id.header_seller);

        TextView txtSizes = view.findViewById(R.id.header_sizes);

        TextView txtHeaderPrice = view.findViewById(R.id.header_price);

        // When showGridImage is false the image header keeps the visibility given in the layout.
        if (ClientConfig.showGridImage) {
            if (UILApplication.getAppFeatures().isShow_image_grid_page()) {
                txtImage.setVisibility(View.VISIBLE);
            } else {
                txtImage.setVisibility(View.GONE);
            }
        }

        String colour = mProduct.getAvlColors();
        if (colour != null && ClientConfig.merchantPath.equalsIgnoreCase("SALVADOR")) {
            txtColour.setVisibility(View.VISIBLE);
            // Spaces and '|' separators are stripped first, so a colour string made only of
            // separators, such as " | | ", counts as empty and hides the header.
            String colorValue = colour.trim().replaceAll(" ", "").trim().replaceAll("\\|", "").trim();
            if (colorValue.isEmpty()) {
                txtColour.setVisibility(View.GONE);
            } else {
                txtColour.setVisibility(View.VISIBLE);
            }
        } else {
            txtColour.setVisibility(View.GONE);
        }

        try {
            if (mProduct.getStyle() != null && !mProduct.getStyle().isEmpty()) {
                txtVehicle.setVisibility(View.VISIBLE);
            } else {
                txtVehicle.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mProduct.getName() != null && !mProduct.getName().isEmpty()) {
                txtName.setVisibility(View.VISIBLE);
            } else {
                txtName.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sizes are shown only for this merchant path. A value equal to the literal two-character
        // text "\|" counts as empty.
        if (ClientConfig.merchantPath.equalsIgnoreCase("DIRECTWALA")){
            try {
                if (mProduct.getAvlSizes() != null && !mProduct.getAvlSizes().isEmpty() && !mProduct.getAvlSizes().equalsIgnoreCase("\\|")) {
                    txtSizes.setVisibility(View.VISIBLE);
                } else {
                    txtSizes.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")) {
            // getPacking() is not null-checked, so this merchant path relies on it being non-null.
            if (!mProduct.getPacking().isEmpty()) {
                txtPacking.setVisibility(View.VISIBLE);
            } else {
                txtPacking.setVisibility(View.GONE);
            }

            try {
                // The additional details are parsed as JSON only when they are not empty, the text
                // "null" or the "anyType{}" placeholder. A parse failure, or a non-primitive value
                // in getAsString(), is caught, and headers already set stay as they are.
                if (mProduct.getAdditionalDetails() != null && !mProduct.getAdditionalDetails().equalsIgnoreCase("") && !mProduct.getAdditionalDetails().equalsIgnoreCase("null") &&
                        !mProduct.getAdditionalDetails().equalsIgnoreCase("anyType{}")) {
                    Gson gson = new Gson();
                    JsonObject details = gson.fromJson(mProduct.getAdditionalDetails(), JsonObject.class);

                    // A "Packing" key here overrides the visibility that getPacking() set just
                    // above, so the JSON value has the last word.
                    for (Map.Entry<String, JsonElement> entry : details.entrySet()) {

                        String mProductAdditionalKey = entry.getKey();
                        String mProductAdditionalValue = entry.getValue().getAsString();

                        if (mProductAdditionalKey.equalsIgnoreCase("Packing")) {
                            if (!mProductAdditionalValue.isEmpty()) {
                                txtPacking.setVisibility(View.VISIBLE);
                            } else {
                                txtPacking.setVisibility(View.GONE);
                            }
                        }

                        if (mProductAdditionalKey.equalsIgnoreCase("MRP")) {
                            if (!mProductAdditionalValue.isEmpty()) {
                                txtMrp.setVisibility(View.VISIBLE);
                            } else {
                                txtMrp.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (ClientConfig.showItemcode) {
            // The item code and brand headers need a non-null code and brand. The brand is trimmed
            // first, so a whitespace-only brand is hidden.
            if (mProduct.getItemCode().isEmpty()) {
                txtItemcode.setVisibility(View.GONE);
            } else {
                txtItemcode.setVisibility(View.VISIBLE);
            }
        } else {
            txtItemcode.setVisibility(View.GONE);
        }

        if (ClientConfig.showBrand){
            if (mProduct.getBrand().trim().isEmpty()) {
                txtBrand.setVisibility(View.GONE);
            } else {
                txtBrand.setVisibility(View.VISIBLE);
            }
        }else {
            txtBrand.setVisibility(View.GONE);
        }

        String strItemUnit = "";
        if (mProduct.getPriceToShow().equalsIgnoreCase("Multiple")) {
            // Multiple-price products read their unit from the first entry that productData holds
            // under the product id, so that id must already be a key with at least one entry, or
            // this throws.
            strItemUnit = Constants.productData.get(mProduct.getProductId().intValue()).get(0).getSizeUnitValue().trim();
            final String uom = Constants.productData.get(mProduct.getProductId().intValue()).get(0).getSizeUnit();
            // For this merchant path the unit is shown as " / unit", e.g. "kg" becomes " / kg",
            // replacing the size unit value read above.
            if (ClientConfig.merchantPath.equalsIgnoreCase("OMMOULDING") && !uom.trim().isEmpty()) {
                strItemUnit = String.format(" / %s", uom);
            }

            if (!AppProperty.showPrice) {
                txtHeaderPrice.setVisibility(View.GONE);
            } else {
                if (String.valueOf(Constants.productData.get(mProduct.getProductId().intValue()).get(0).getPrice1()).trim().equals("") ||
                        String.valueOf(Constants.productData.get(mProduct.getProductId().intValue()).get(0).getPrice1()).trim().equals("0.0") ||
                        String.valueOf(Constants.productData.get(mProduct.getProductId().intValue()).get(0).getPrice1()).trim().equals("0")) {
                    txtHeaderPrice.setVisibility(View.VISIBLE);
                } else {
                    txtHeaderPrice.setVisibility(View.VISIBLE);
                }
            }
        } else {
            final String sizes = mProduct.getAvlSizes();
            final String unit = Constants.productData.get(mProduct.getProductId().intValue()).get(0).getSizeUnit();
            if (ClientConfig.merchantPath.equalsIgnoreCase("OMMOULDING") && !unit.trim().isEmpty()) {
                strItemUnit = String.format(" / %s", unit);
            }
            if (!AppProperty.showPrice) {
                txtHeaderPrice.setVisibility(View.GONE);
            } else {
                final String strMRP=String.valueOf(mProduct.getPriceToShow()).trim();
                // A price shown as "", "0", "0.0" or "0.00" hides the price header, so a zero
                // price never appears as a number.
                if (strMRP.equals("") || strMRP.equals("0") || strMRP.equals("0.0")||strMRP.equals("0.00")) {
                    txtHeaderPrice.setVisibility(View.GONE);
                } else {
                    txtHeaderPrice.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
