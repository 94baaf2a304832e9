// Replaces the missing OrderList (not in the first commit), written from CustomerListForOrders, MakePayment and
// TabFragment: the orders screen. It keeps the "from_network"/"distributor" extras in the statics that
// TabFragment.LoadOrders reads and hosts TabFragment for the "status" extra.
package com.pellaro.digitalcatalogue;

import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Static flags mean the values from the most recent OrderList launch are the ones other code
 * reads.
 */
public class OrderList extends BaseActivity {

    /**
     * Overwritten on every onCreate, including recreation. A missing extra gives false.
     */
    public static boolean isFromNetwork, isDistributor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromNetwork = getIntent().getBooleanExtra("from_network", false);
        isDistributor = getIntent().getBooleanExtra("distributor", false);
        // The container is built in code. It gets R.id.frame so the fragment transaction below has
        // an id to replace into.
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.frame);
        setContentView(frame);
        setTitle(R.string.orderlist);
        // Runs only on first creation. After recreation the fragment manager restores the existing
        // TabFragment, so it is not replaced again.
        if (savedInstanceState == null) {
            // With no status extra, the tab opens on "All".
            String status = getIntent().getStringExtra("status");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame, TabFragment.newInstance(status == null ? "All" : status)).commit();
        }
    }
}
