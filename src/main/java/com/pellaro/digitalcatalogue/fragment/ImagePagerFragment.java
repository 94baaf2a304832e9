// Replaces the missing ImagePagerFragment: pages through Constants.productsToDisplay from the position
// under Constants.Extra.IMAGE_POSITION; each page shows the product's images (main image, then its
// multi images, swiped within the page) with its name, item code, price and description.
package com.pellaro.digitalcatalogue.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.milalor.util.Util;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.CustomPagerAdapter;
import com.pellaro.dclist.MultiImage;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;

import java.util.ArrayList;

public class ImagePagerFragment extends BaseFragment {

    /**
     * Inflates the pager and sets its adapter before moving to the requested page, so that the
     * item exists when it is selected. The activity title follows the product in view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_pager, container, false);
        ViewPager pager = view.findViewById(R.id.product_pager);
        pager.setAdapter(new ProductPagerAdapter());
        // Positions index Constants.productsToDisplay directly, so the list must match the
        // adapter's count while the pager is shown.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MainActivity.setTitle(Constants.productsToDisplay.get(position).getName());
            }
        });
        // With no arguments or no extra, the start page is 0.
        int position = getArguments() == null ? 0 : getArguments().getInt(Constants.Extra.IMAGE_POSITION, 0);
        // A position at or past the end of the list is ignored, and the pager stays on page 0 with
        // the title unchanged.
        if (position < Constants.productsToDisplay.size()) {
            // This jump has no animation. The title is set here as well because moving to the page
            // already shown, such as 0, reports no page change.
            pager.setCurrentItem(position, false);
            MainActivity.setTitle(Constants.productsToDisplay.get(position).getName());
        }
        return view;
    }

    /**
     * Builds one page per product. The inflated page view is itself the key object, which
     * isViewFromObject matches by identity and destroyItem removes.
     */
    private class ProductPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return Constants.productsToDisplay.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Product product = Constants.productsToDisplay.get(position);
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_image_pager, container, false);
            // The main image always comes first, used as is. It is followed by each
            // comma-separated multi image in order.
            ArrayList<MultiImage> images = new ArrayList<>();
            images.add(new MultiImage(product.getImageURL(), false));
            for (String path : Util.getCommaSeperatedList(product.getMultiImageUrl())) {
                // A value already starting with http is kept, and any other value gets
                // AppProperty.IMAGEPATH in front. For example, "a.jpg" becomes IMAGEPATH +
                // "a.jpg".
                images.add(new MultiImage(path.startsWith("http") ? path : AppProperty.IMAGEPATH + path, false));
            }
            ViewPager imagePager = page.findViewById(R.id.image_pager);
            // The image click listener does nothing, so the images only swipe.
            imagePager.setAdapter(new CustomPagerAdapter(container.getContext(), images, (v, i) -> { }));
            setText(page, R.id.product_name_tv, product.getName());
            setText(page, R.id.product_code_tv, product.getItemCode());
            // The price stays empty, and so hidden, unless prices are on and the first data entry
            // has a price1 above 0.
            String price = "";
            if (AppProperty.showPrice && product.getProductDataList() != null && !product.getProductDataList().isEmpty()
                    && product.getProductDataList().get(0).getPrice1() > 0) {
                price = Util.addCurrencySymbol() + Util.format(product.getProductDataList().get(0).getPrice1());
            }
            setText(page, R.id.product_price_tv, price);
            setText(page, R.id.product_description_tv, product.getDescription());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Null or empty text hides the view entirely rather than leaving a blank line.
         */
        private void setText(View page, int id, String text) {
            TextView view = page.findViewById(id);
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
