// Replaces the missing SelectAddressActivity (not in the first commit), written from AddressAdapter and
// BillingAddressAdapter: hosts the shipping and billing address tabs; an address's edit button opens
// popupDialog, which edits that address in AppProperty.shippingAddress / billingAddress.
package com.pellaro.digitalcatalogue;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ShippingAddress;
import com.pellaro.digitalcatalogue.fragment.pager.BillingAddressTab;
import com.pellaro.digitalcatalogue.fragment.pager.ShippingAddressTab;

public class SelectAddressActivity extends BaseActivity {

    /**
     * Names read from an address's JSON form. The edit dialog shows one field per name in this
     * order, and Save writes them back under the same names.
     */
    private static final String[] FIELDS = {"name", "company", "address", "city", "state", "email", "contact"};
    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPager = new ViewPager(this);
        // The pager needs an id, because the fragment pager adapter uses the container id to find
        // its fragments again.
        mPager.setId(R.id.address_pager);
        ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP;
        // A decor child pinned to the top that shows the titles from getPageTitle.
        mPager.addView(new PagerTabStrip(this), lp);
        setContentView(mPager);
        // With this behaviour only the visible tab is resumed. The other stays created but paused.
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Page 0 is shipping and page 1 is billing. popupDialog relies on this order
                // through getCurrentItem.
                return position == 0 ? new ShippingAddressTab() : new BillingAddressTab();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Shipping Address" : "Billing Address";
            }
        });
    }

    // Edits the address at position of the list shown in the current tab
    public void popupDialog(View v, ShippingAddress address, int position) {
        // The list to change comes from the visible tab, not from address. The dialog must
        // therefore come from the tab on screen.
        final boolean shipping = mPager.getCurrentItem() == 0;
        // Turning the address into a JsonObject lets fields be read and written by name. Fields
        // outside FIELDS survive the edit unchanged.
        final JsonObject json = new Gson().toJsonTree(address).getAsJsonObject();
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText[] edits = new EditText[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            edits[i] = new EditText(this);
            edits[i].setHint(FIELDS[i]);
            // A name absent from the JSON starts as an empty field.
            edits[i].setText(json.has(FIELDS[i]) ? json.get(FIELDS[i]).getAsString() : "");
            form.addView(edits[i]);
        }
        new AlertDialog.Builder(this).setTitle("Edit Address").setView(form)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Save", (dialog, which) -> {
                    // Every field is written back trimmed and as a string, even when left empty.
                    for (int i = 0; i < FIELDS.length; i++) json.addProperty(FIELDS[i], edits[i].getText().toString().trim());
                    // The stored list is parsed again at save time and its entry at position is
                    // replaced. position must index that stored list, so the tab has to show the
                    // entries in stored order.
                    JsonArray list = JsonParser.parseString(shipping ? AppProperty.shippingAddress : AppProperty.billingAddress).getAsJsonArray();
                    list.set(position, json);
                    if (shipping) AppProperty.shippingAddress = list.toString();
                    else AppProperty.billingAddress = list.toString();
                    // Recreating the activity rebuilds both tabs, so they reload their lists from
                    // AppProperty.
                    recreate();
                }).show();
    }
}
