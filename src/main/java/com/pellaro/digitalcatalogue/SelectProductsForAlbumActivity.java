// Missing from the first commit; written from its callers (AlbumFragment, ProductViewPagerFragment, request 1004):
// lists the catalogue's shown products (Constants.productsToDisplay) with check marks; Done returns the checked
// products' ids, comma separated, as the "albumproduct" extra.
package com.pellaro.digitalcatalogue;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.milalor.util.Util;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.fragment.ProductViewPagerFragment;

import java.util.ArrayList;

public class SelectProductsForAlbumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_products_for_album);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(R.string.album);

        // A copy taken at start, so each list row keeps matching the same product while the screen
        // is open.
        final ArrayList<Product> products = new ArrayList<>(Constants.productsToDisplay);
        ArrayList<String> names = new ArrayList<>();
        for (Product product : products) {
            // A row reads "name (item code)", or just the name when the product has no item code.
            names.add(TextUtils.isEmpty(product.getItemCode()) ? product.getName() : product.getName() + " (" + product.getItemCode() + ")");
        }
        final ListView listView = (ListView) findViewById(R.id.products_list);
        // The empty view shows instead of the list when there are no products.
        listView.setEmptyView((TextView) findViewById(R.id.empty_tv));
        // Multiple choice mode is what makes getCheckedItemPositions record each row's check
        // state.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));

        ((Button) findViewById(R.id.btn_done)).setOnClickListener(v -> {
            StringBuilder productIds = new StringBuilder();
            // Positions that were never touched read as false.
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < products.size(); i++) {
                // Checked products are added in list order, each id followed by a comma. For
                // example, checking ids 3 and 7 builds "3,7," before it is passed to
                // Util.removeCommas.
                if (checked.get(i)) productIds.append(products.get(i).getProductId()).append(",");
            }
            // Returns RESULT_OK even when nothing is checked. The extra is then built from an
            // empty string.
            setResult(RESULT_OK, new Intent().putExtra(ProductViewPagerFragment.ALBUM_PRODUCT, Util.removeCommas(productIds.toString())));
            finish();
        });
    }
}
