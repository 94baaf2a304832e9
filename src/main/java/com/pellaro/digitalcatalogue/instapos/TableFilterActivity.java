/*
 * Sets up the toolbar, a pager, and the apply and clear buttons, then waits for a button or
 * navigation event that ends the screen. The activity that started it reads the result code and
 * extra set here.
 */
package com.pellaro.digitalcatalogue.instapos;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.base.BaseContextActivity;
import com.pellaro.digitalcatalogue.filter.FIlterActivity;
import com.pellaro.digitalcatalogue.filter.FloorFragment;
import com.pellaro.digitalcatalogue.filter.SeatFragment;

/**
 * Hosts the floor and seat filter fragments and reports apply or clear to the caller through the
 * result and its CLEAR_FILTER extra.
 */
public class TableFilterActivity extends BaseContextActivity implements View.OnClickListener {
     /**
      * Being static, these fragment instances are created once and shared by every instance of
      * this activity and by any class that reads them.
      */
     public static FloorFragment floorFragment = new FloorFragment();
     public static SeatFragment seatFragment =   new SeatFragment();
    private WebServices wsObj = new WebServices();
     ViewPager viewPager;
    private Button mBTNApplyFilter, mBTNClearFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_filter);
        init();
    }

    private void init()
    {
        setUpToolBar(R.id.toolbar);
        setTitle("Filter");
        getToolBar().setDisplayHomeAsUpEnabled(true);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        LinearLayout llParent = (LinearLayout) findViewById(R.id.parent);
        mBTNApplyFilter = findViewById(R.id.apply_filter_btn);
        mBTNClearFilter = findViewById(R.id.clear_filter_btn);
        mBTNApplyFilter.setOnClickListener(this);
        mBTNClearFilter.setOnClickListener(this);

        // The root layout goes to the base activity's setFont after the buttons are wired.
        setFont(llParent);
        initData();
    }

    private void initData()
    {
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
           // The up arrow closes the screen without setting a result, just as back does.
           finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.apply_filter_btn:
                // RESULT_OK means apply; clear, below, adds CLEAR_FILTER as the filter screen does,
                // and going back leaves RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.clear_filter_btn:
                // Both buttons return RESULT_OK, so the caller can tell clear from apply only by
                // this boolean extra.
                setResult(RESULT_OK, new Intent().putExtra(FIlterActivity.CLEAR_FILTER, true));
                finish();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
