package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.InputQueryCartForStockReply;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StockReplyTest {
    @Test
    public void aStockReplyIsResubmittedWithTheChangedQuantity() throws Exception {
        Activity main = OrderListTest.logIn("retailer1", "pass123");
        int asked = Shop.order(0, "createQuotationRequestForStock", 1012, 4, 4011, 2);
        assertEquals("true", Shop.setStatus("admin", "admin123", asked, "Stock Replied"));
        GridView list = OrderListTest.openOrders(main);
        list.getAdapter().getView(0, null, list).findViewById(R.id.lytDetails).performClick();
        Activity reply = AppRun.until(s -> s instanceof InputQueryCartForStockReply, 10000);
        assertNotNull(reply);
        RecyclerView lines = reply.findViewById(R.id.EnterPays_atomPaysList);
        lines.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        lines.layout(0, 0, 720, 1000);
        assertEquals(2, lines.getAdapter().getItemCount());
        // more than the godowns hold: the server refuses and the order stays as it was
        ((EditText) lines.getChildAt(0).findViewById(R.id.productqty)).setText("999");
        reply.findViewById(R.id.update_order).performClick();
        AppRun.idle(2500);
        assertEquals("Stock Replied", new WebServices().getQuoteDetails(asked, 2).getStatus());
        ((EditText) lines.getChildAt(0).findViewById(R.id.productqty)).setText("3");
        AppRun.shot(reply);
        reply.findViewById(R.id.update_order).performClick();
        AppRun.idle(2500);
        QuoteRequest old = new WebServices().getQuoteDetails(asked, 2);
        assertEquals("Converted", old.getStatus());
        QuoteRequest placed = new WebServices().getQuoteDetails(asked + 1, 2);
        assertEquals("Ordered", placed.getStatus());
        assertEquals(5, placed.getTotalQty());
    }
}
