/*
 * Activity that shows either the Terms of Use or the FAQ as an expandable list, where each group
 * title opens its child lines. The static MainActivity.clickedOn, compared to "tou" or "faq"
 * without regard to case, picks the page. ClientConfig.merchantPath then picks which
 * ExpandableListDataPump data set fills it. Group titles come from the map's keys in insertion
 * order and are handed with the map to CustomExpandableListAdapter.
 */
package com.pellaro.digitalcatalogue;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.ExpandableListDataPump;
import com.milalor.util.CustomExpandableListAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableListForTermsOfUseAndFAQ extends AppCompatActivity {

    ExpandableListView expandableListView;
    ExpandableListAdapter expandableListAdapter;
    List<String> expandableListTitle;
    LinkedHashMap<String, List<String>> expandableListDetail;
    /**
     * Because this is static, it is shared by every instance and holds the action bar of the most
     * recently created one.
     */
    private static ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms_of_use);

        Toolbar toolbar = findViewById(R.id.toolbar);
        final LinearLayout toolbar_layout = findViewById(R.id.toolbar_layout);
        // The toolbar layout and the navigation spinner in this layout are hidden, leaving only
        // the title and the up arrow.
        toolbar_layout.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        Spinner spinner = findViewById(R.id.spinner_nav);
        spinner.setVisibility(View.GONE);
        expandableListView = findViewById(R.id.expandableListView);
        if (getSupportActionBar() != null) {
            actionBar = getSupportActionBar();

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back);
            // SRC_ATOP tints the arrow's opaque pixels with the action bar text colour and keeps
            // its shape.
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        if (MainActivity.clickedOn.equalsIgnoreCase("tou")) {
            // The Terms of Use has two data sets: one for a single merchant path and a default for
            // all others.
            if (!ClientConfig.merchantPath.equalsIgnoreCase("HEYFOODS")) {
                expandableListDetail = ExpandableListDataPump.getDataForTermsOfUse();
            } else
                expandableListDetail = ExpandableListDataPump.getDataForTermsOfUseHeyFoods();

            if (actionBar != null) {
                actionBar.setTitle("Terms Of Use");
            }
        } else if (MainActivity.clickedOn.equalsIgnoreCase("faq")) {
            // The FAQ has three data sets, chosen by merchant path, with the default used last.
            if (ClientConfig.merchantPath.equalsIgnoreCase("HEYFOODS")) {
                expandableListDetail = ExpandableListDataPump.getDataForFAQHeyFoods();
            } else if (ClientConfig.merchantPath.equalsIgnoreCase("bluemonkey")) {
                expandableListDetail = ExpandableListDataPump.getDataForBlueMonkeyFAQ();
            } else
                expandableListDetail = ExpandableListDataPump.getDataForFAQ();
            actionBar.setTitle("Frequently Asked Questions");
        }
        // The map is a LinkedHashMap, so the key list keeps the order in which the data pump
        // inserted the entries.
        expandableListTitle = new ArrayList<>(expandableListDetail.keySet());

        expandableListAdapter = new CustomExpandableListAdapter(this, expandableListTitle, expandableListDetail);
        expandableListView.setAdapter(expandableListAdapter);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        if (menuItem.getItemId() == android.R.id.home) {
            // Up finishes the activity, and the item is still passed to super.
            finish();
        }

        return super.onOptionsItemSelected(menuItem);
    }
}
