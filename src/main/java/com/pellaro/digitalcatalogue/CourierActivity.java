/*
 * Shows the courier list held in AppProperty.courierForUser and either returns the tapped entry to
 * the caller or, when started with a true "Delivery" extra, shows the same list as delivery
 * locations. onCreate inflates the layout and runs init, which reads that flag once, sets the
 * title and up arrow, and wires the adapter and the "not required" view. Every path ends in
 * finish(), and only a courier pick or the "not required" view sets a result.
 */
package com.pellaro.digitalcatalogue;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.adapter.CourierAdapter;
import com.pellaro.listner.RecyclerListner;

public class CourierActivity extends AppCompatActivity {

    private RecyclerView mCourierRV;
    private Toolbar mToolbar;
    private Context mContext;
    private CourierAdapter mCourierAdapter;
    private ActionBar mActionBar;

    private WebServices wsObj = new WebServices();
    private TextView mTvNotRequired;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_courier);
        mContext=this;
        init();
    }

    private void init() {
        // Defaults to courier mode when the extra is absent, so the "not required" view stays
        // visible and taps return a result.
        boolean isForDeliveryLocation=false;
        if(getIntent().hasExtra("Delivery")){
            isForDeliveryLocation=getIntent().getBooleanExtra("Delivery",false);
        }

        // The anonymous listener below can only capture a variable that is never reassigned, and
        // isForDeliveryLocation is reassigned above, hence this copy.
        final boolean delivery=isForDeliveryLocation;

        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        mCourierRV=(RecyclerView) findViewById(R.id.promo_rv);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTvNotRequired=(TextView) findViewById(R.id.not_required_tv);
        mTvNotRequired.setVisibility(isForDeliveryLocation?View.GONE:View.VISIBLE);
        LinearLayout toolbar_layout = (LinearLayout) findViewById(R.id.toolbar_layout);
        toolbar_layout.setVisibility(View.GONE);
        setSupportActionBar(mToolbar);

        ViewGroup parent=(ViewGroup) findViewById(R.id.activity_apply_promo);
        // The typeface loaded from the asset path in AppProperty.fontStyle is handed with the root
        // layout to WebServices.setFont.
        Typeface font = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
        wsObj.setFont(parent, font);


        mActionBar=getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setTitle(isForDeliveryLocation?R.string.delivery_locations:R.string.courier_title);
            mToolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.actionbar_text));
            mActionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back);
            // Tints the back arrow with the title text colour so both match on the toolbar.
            upArrow.setColorFilter(ContextCompat.getColor(this,R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        mCourierRV.setLayoutManager(layoutManager);
        mCourierRV.setHasFixedSize(false);

        // Adapter and callback share one list, so pos must index AppProperty.courierForUser
        // directly; in delivery mode no result is set and the activity closes with the default
        // cancelled result.
        mCourierAdapter=new CourierAdapter(mContext, AppProperty.courierForUser, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int pos) {
                if(!delivery) {
                    Intent intent = new Intent();
                    intent.putExtra("COURIER", AppProperty.courierForUser.get(pos));
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
        mCourierRV.setAdapter(mCourierAdapter);

        mTvNotRequired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns success with no data, so the caller gets RESULT_OK but no "COURIER"
                // extra.
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes the screen without setting a result; the call still falls
                // through to the superclass.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
