// Missing from the first commit; written from its callers (ProductViewPagerFragment, HorizontalFilterAdapter,
// HorizontalFilterAdapter2): loads the suggestions for the product id in the "suggestions" extra through
// GetProductSuggestionImagePager and pages through them (image, name, item code, price) from the IMAGE_POSITION extra.
package com.pellaro.digitalcatalogue;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.milalor.util.Util;
import com.pellaro.async.GetProductSuggestionImagePager;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;

import java.util.ArrayList;

public class SuggestionsActivity extends BaseActivity {
    /**
     * Backs the pager adapter. It changes only in onPostExecute, and notifyDataSetChanged must
     * follow every change or the pager's count goes stale.
     */
    private final ArrayList<Product> suggestions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestions);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(R.string.best_suggestion_for_you);

        final ViewPager pager = (ViewPager) findViewById(R.id.suggestions_pager);
        final TextView emptyView = (TextView) findViewById(R.id.empty_tv);
        final PagerAdapter adapter = new SuggestionPagerAdapter();
        // The adapter is attached before any data arrives, so the pager shows no pages until the
        // load finishes.
        pager.setAdapter(adapter);
        // Both extras default to 0 when absent.
        final int position = getIntent().getIntExtra(Constants.Extra.IMAGE_POSITION, 0);
        int productId = getIntent().getIntExtra(Constants.Extra.SUGGESTIONS, 0);

        new GetProductSuggestionImagePager() {
            @Override
            protected void onPostExecute(ArrayList<Product> products) {
                // The base onPostExecute runs first, then the result replaces the list.
                super.onPostExecute(products);
                suggestions.clear();
                suggestions.addAll(products);
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(suggestions.isEmpty() ? View.VISIBLE : View.GONE);
                // The start page is applied only after data arrives and only when in range.
                // Position 5 with 3 suggestions stays on page 0. Passing false jumps there without
                // animation.
                if (position < suggestions.size()) pager.setCurrentItem(position, false);
            }
        }.execute(String.valueOf(productId), String.valueOf(Constants.DEFAULT_LIMIT));
    }

    private class SuggestionPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return suggestions.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the page is its own key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Product product = suggestions.get(position);
            // Inflated without attaching, so that addView below is the only place the page joins
            // the container.
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_suggestion_pager, container, false);
            // imageLoader is not declared here and comes from the base class.
            imageLoader.displayImage(product.getImageURL(), (ImageView) page.findViewById(R.id.product_iv));
            ((TextView) page.findViewById(R.id.product_name_tv)).setText(product.getName());
            ((TextView) page.findViewById(R.id.itemcode_tv)).setText(product.getItemCode());
            TextView price = (TextView) page.findViewById(R.id.price_tv);
            String priceToShow = product.getPriceToShow();
            // The price shows only when prices are enabled, the text is non-empty and it is not
            // "Multiple" (any case). Otherwise its row is hidden. Each page is freshly inflated,
            // so a hidden row never carries over to another page.
            if (AppProperty.showPrice && !TextUtils.isEmpty(priceToShow) && !priceToShow.equalsIgnoreCase("Multiple")) {
                price.setText(Util.addCurrencySymbol() + priceToShow);
            } else {
                price.setVisibility(View.GONE);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }
}
