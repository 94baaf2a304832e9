package com.pellaro.digitalcatalogue.fragment;
import android.graphics.Bitmap;
import android.nfc.NfcAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.List;

public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static MyItemRecyclerViewAdapter mItemAdapter;
    private final List<Product> mValues;
    private final RecyclerListner mRecyclerListner;
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private final DisplayImageOptions options;
    private final WebServices mWs = new WebServices();
    private final NfcAdapter mNfcAdapter;
    private int mStoreOption = 0;
    private final ArrayList<Integer> mSelectedProductIds = new ArrayList<>();
    private final int lastPosition = -1;
    private final String more;
    private int selectedProductId = 0;
    private boolean addAll = false;

    public MyItemRecyclerViewAdapter(List<Product> items, RecyclerListner recyclerListner) {

        more = Util.getHtmlMoreTag();
        // The most recently built adapter replaces any earlier one here, and the static
        // selectedCount() reads from it.
        mItemAdapter = this;
        mRecyclerListner = recyclerListner;

        mStoreOption = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_store");
        mNfcAdapter = NfcAdapter.getDefaultAdapter(UILApplication.getAppContext());

        mValues = items;

        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error).showImageOnFail(R.drawable.ic_error).cacheOnDisk(true)
                .cacheInMemory(true).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300))
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        mStoreOption = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_store");

        // With no category selected, the cart-restriction check is skipped and the stored
        // preference stands.
        if (!AppProperty.selCat.equalsIgnoreCase("")) {
            if (Util.isCartRestricted(AppProperty.selCat)) {
                // A cart-restricted category overrides the "selected_store" preference for this
                // adapter.
                mStoreOption = 1;
            }
        }
    }

    /**
     * Returns 0 until an adapter has been constructed.
     */
    static public int selectedCount() {
        if (mItemAdapter != null) {
            return mItemAdapter.getSelectedCount();
        }
        return 0;
    }

    public void removeSelection() {
        // Remove the selection of ids
        mSelectedProductIds.clear();
        // Remove the selection of items
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
            Product product = Constants.productsToDisplay.get(i);
            if (product.isSelected()) {
                product.setSelected(false);
                Constants.productsToDisplay.set(i, product);
                notifyItemChanged(i);
            }
        }
    }

    public void addSelection(int position, boolean select_all) {

        // The position indexes Constants.productsToDisplay, not mValues, so both lists must line
        // up for this to touch the tapped row.
        Product product = Constants.productsToDisplay.get(position);

        if (mSelectedProductIds.contains(product.getProductId())) {
            // Select-all never deselects: an already selected id is kept selected and moved to the
            // end of the id list, so it appears only once.
            if (select_all) {
                mSelectedProductIds.remove(product.getProductId());
                // re-add the product id at the end of the list
                mSelectedProductIds.add(product.getProductId());
                product.setSelected(true);
            } else {
                mSelectedProductIds.remove(product.getProductId());
                product.setSelected(false);
            }
            Constants.productsToDisplay.set(position, product);
        } else {
            mSelectedProductIds.add(product.getProductId());
            product.setSelected(true);
            Constants.productsToDisplay.set(position, product);
        }
        // Once the last selection is removed, both fragments leave multi-select mode and show
        // their default menu again. The full refresh redraws every row without its selection mark.
        if (this.getSelectedCount() == 0) {
            removeSelection();
            notifyDataSetChanged();
            ProductViewPagerFragment.MULTILISTMODE = false;
            ImageSearchGridFragment.MULTILISTMODE = false;
            // show the default menu again
            ProductViewPagerFragment.hideDefaultMenu(false);
            ImageSearchGridFragment.hideDefaultMenu(false);
        } else {
            notifyItemChanged(position);
        }
    }

    /**
     * This clears only the selected flags on products. mSelectedProductIds is left as it is, so
     * getSelectedCount() still reports the earlier count.
     */
    public void removeAll() {
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
            Product product = Constants.productsToDisplay.get(i);
            if (Constants.productsToDisplay.get(i).isSelected()) {
                product.setSelected(false);
                Constants.productsToDisplay.set(i, product);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * @return the number of selected items in the RecyclerView Adapter
     */
    public int getSelectedCount() {
        return mSelectedProductIds.size();
    }

    /**
     * @return list of selected product id
     **/
    public ArrayList<Integer> getSelectedIds() {
        // This returns the adapter's own list rather than a copy, so changes made by the caller
        // also change the selection.
        return mSelectedProductIds;
    }
}
