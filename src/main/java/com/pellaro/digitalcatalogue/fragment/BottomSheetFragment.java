/*
 * Shows a bottom sheet that lists every seller offering the product at a given position in
 * Constants.productsToDisplay, cheapest first, with each price taken as the sum of price1 over
 * that seller product's ProductData rows. The position and the "from" type are read from the
 * arguments in onCreate. init runs from onViewCreated because it needs the inflated mView. Tapping
 * a seller replaces the original product in both Constants.productsToDisplay and
 * Constants.productsnew with that seller's Product, refreshes any adapters passed to init,
 * notifies the static listener and dismisses the sheet. The listener is taken from the host
 * context in onAttach and cleared in onDetach.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.SellerBottomAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class BottomSheetFragment extends BottomSheetDialogFragment {


    /**
     * Cleared and refilled by init with one "name - price" string per seller bean, in sorted
     * order.
     */
    List<String> sellers = new ArrayList<>();
    /**
     * Cleared by init, then filled with the ids from AppProperty.sellersForProduct for the product
     * name, followed by each sorted bean's sellerId.
     */
    ArrayList<Integer> sellerIds = new ArrayList<>();

    /**
     * Index into Constants.productsToDisplay, taken from the "position" argument; it stays 0 when
     * there are no arguments.
     */
    private int position;
    private View mView;
    private WebServices wsObj = new WebServices();
    Product product;
    /**
     * Static, so every instance shares it; onAttach sets it to the host and onDetach sets it back
     * to null.
     */
    public static ActionListner mActionListner;
    /**
     * Taken from the "from" argument and passed unchanged to onAction; it stays "" only when there
     * are no arguments at all.
     */
    private String type="";

    /**
     * One entry per seller's Product with the same name as the shown product; sellerPrice is the
     * summed price used for sorting and display.
     */
    public class SellerBean {
        public String seller;
        public int sellerId;
        public double sellerPrice;

    }

    /**
     * The host context must implement this, or onAttach throws.
     */
    public interface ActionListner {
        public void onAction(boolean isActionPerformed, String type);
    }

    public BottomSheetFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            this.position = getArguments().getInt("position", 0);
            this.type = getArguments().getString("from");
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // With three null adapters, a tap in this sheet only updates the shared data, calls the
        // listener and dismisses.
        init(null, null, null);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The three adapters are optional, and a null one is simply not notified.
     * Constants.productsToDisplay.get(position) throws if position is outside the list.
     */
    public void init(final BaseAdapter mListViewAdapter, final BaseAdapter mGridViewAdapter, final PagerAdapter mSliderAdapter) {

        final ViewGroup viewGroup = (ViewGroup) this.mView.findViewById(R.id.mylayout);
        product = Constants.productsToDisplay.get(position);
        final ArrayList<SellerBean> sellerBeanArrayList = new ArrayList<>();
        final int productId = product.getProductId();
        sellers.clear();
        sellerIds.clear();

        TextView textView = (TextView) this.mView.findViewById(R.id.productname);
        ListView listView = (ListView) this.mView.findViewById(R.id.sellers);
        textView.setText(product.getName());
        sellerIds.addAll(AppProperty.sellersForProduct.get(product.getName()));
        // Keeps only the entries in Constants.all_productsnew that have the same name and a seller
        // id greater than zero, so the product's own entry is listed only when it carries a
        // positive seller.
        for (Map.Entry<Integer, Product> integerProductEntry : Constants.all_productsnew.entrySet()) {
            if (integerProductEntry.getValue().getName().equals(product.getName()) && integerProductEntry.getValue().getSeller() > 0) {
                SellerBean sb = new SellerBean();
                ArrayList<ProductData> productDatas = Constants.productData.get(integerProductEntry.getValue().getProductId());
                double cost = 0;
                // Price is the sum of price1 over all rows; for example, rows of 10.0 and 5.5 give
                // 15.5.
                for (int i = 0; i < productDatas.size(); i++) {
                    double cost1 = productDatas.get(i).getPrice1();
                    cost = cost + cost1;
                }
                sb.seller = integerProductEntry.getValue().getSellerName();
                sb.sellerId = integerProductEntry.getValue().getSeller();
                sb.sellerPrice = cost;
                sellerBeanArrayList.add(sb);
            }

        }

        // Sorts in ascending order of price. Collections.sort is stable, so equal prices keep the
        // map's iteration order.
        Collections.sort(sellerBeanArrayList, itemNameComparator);

        for (int i = 0; i < sellerBeanArrayList.size(); i++) {
            sellerIds.add(sellerBeanArrayList.get(i).sellerId);
            // Concatenating a double always shows a decimal, so a price of 15 becomes "Name -
            // 15.0".
            sellers.add(sellerBeanArrayList.get(i).seller + " - " + sellerBeanArrayList.get(i).sellerPrice);
        }

        // The adapter gets the same sorted list, so a row index i in the click handler points at
        // bean i.
        SellerBottomAdapter sellerBottomAdapter = new SellerBottomAdapter(getActivity(), sellerBeanArrayList);
        listView.setAdapter(sellerBottomAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the choice in the static selectedSeller before the shared lists are
                // rebuilt.
                selectedSeller = sellerBeanArrayList.get(i).sellerId;
                updateProductData(productId, selectedSeller);
                if (mListViewAdapter != null) {
                    mListViewAdapter.notifyDataSetChanged();
                }
                if (mGridViewAdapter != null) {
                    mGridViewAdapter.notifyDataSetChanged();
                }
                if (mSliderAdapter != null) {
                    mSliderAdapter.notifyDataSetChanged();
                }
                if (mActionListner != null)
                    mActionListner.onAction(true, type);
                dismiss();
            }
        });

        try {

            // Any exception while loading or applying the font is caught, and the sheet keeps its
            // default typeface.
            Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            wsObj.setFont(viewGroup, tf);
        } catch (Exception e) {
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Static id of the last seller picked from any sheet; it starts at 0.
     */
    public static int selectedSeller = 0;

    /**
     * Finds the Product in Constants.all_productsnew that has sellerId and the current product's
     * name; if several match, the last one in iteration order wins, and if none match, product
     * stays as it is. It then rebuilds both shared collections in their original order, putting
     * that product at each slot whose id equals productId.
     */
    private void updateProductData(int productId, int sellerId) {
        if (product == null) {
            return;
        }
        // The snapshot is needed because both shared collections are cleared below before they are
        // refilled.
        ArrayList<Product> all_prodcutsToDisplay = new ArrayList<>(Constants.productsToDisplay);
        for (Map.Entry<Integer, Product> itrator : Constants.all_productsnew.entrySet()) {
            if(itrator.getValue().getSeller() == sellerId && itrator.getValue().getName().equals(product.getName())) {
                product = itrator.getValue();
            }
        }

        // A replaced slot is stored in productsnew under the new product's id. For example, if
        // item 12 is swapped for seller product 40, the map gets key 40 and 40 takes 12's index in
        // the list.
        Constants.productsnew.clear();
        Constants.productsToDisplay.clear();
        for (int j = 0; j < all_prodcutsToDisplay.size(); j++) {
            if (all_prodcutsToDisplay.get(j).getProductId() == productId) {
                Constants.productsnew.put(product.getProductId(), product);
                Constants.productsToDisplay.add(product);
            } else {
                Constants.productsnew.put(all_prodcutsToDisplay.get(j).getProductId(), all_prodcutsToDisplay.get(j));
                Constants.productsToDisplay.add(all_prodcutsToDisplay.get(j));
            }
        }
    }


    /**
     * Orders beans by sellerPrice in ascending order: 15.5 against 20.0 gives -1, and equal prices
     * give 0.
     */
    public static Comparator<SellerBean> itemNameComparator = new Comparator<SellerBean>() {
        @Override
        public int compare(SellerBean s1, SellerBean s2) {
            double price1 = s1.sellerPrice;
            double price2 = s2.sellerPrice;

            // ascending order
            return price1 < price2 ? -1 : (price1 > price2) ? 1 : 0;
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attaching to a context that is not an ActionListner throws a RuntimeException, which
        // stops the attach.
        if(context instanceof ActionListner) {
            mActionListner = (ActionListner) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the static reference so it does not keep the detached host alive.
        mActionListner = null;
    }

}
