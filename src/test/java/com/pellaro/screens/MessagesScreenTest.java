/*
 * Logs in as a retailer on a fixed 360x640dp xhdpi screen and opens Messages from the drawer. It
 * then checks that the first grid row shows the message served by the server replacement.
 */
package com.pellaro.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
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
public class MessagesScreenTest {
    @Test
    public void theDrawersMessagesShowTheMerchantsMessagesAsRows() throws Exception {
        Activity main = AppRun.logIn("retailer1", "pass123");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_messages, 0);
        GridView list = null;
        // Polls up to 250 times at 20 ms each, about 5 s plus looper work. The grid is looked up
        // again on every pass because it may not be in the layout yet. The loop stops once the
        // grid has at least one child row.
        for (int i = 0; i < 250 && (list == null || list.getChildCount() == 0); i++) {
            AppRun.idle(20);
            list = main.findViewById(R.id.main_gv1);
        }
        AppRun.shot(main);
        // A null grid or an empty first row means the messages never arrived within the wait.
        assertNotNull(list);
        View row = list.getChildAt(0);
        assertNotNull(row);
        assertEquals("New festive collection is live!", ((TextView) row.findViewById(R.id.main_rows_tv1)).getText().toString());
    }
}
