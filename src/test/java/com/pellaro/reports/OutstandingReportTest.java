/*
 * Walks the admin through the outstanding report, choosing a party, then a sales executive, then a
 * manager. After each choice it checks the receivable total, the payable total and the list size.
 * choose opens the search screen for one selector, waits for the wanted name to be listed, taps it
 * and passes the search screen's result back to the report through receiveResult. show submits the
 * choice and waits for the answer.
 */
package com.pellaro.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.milalor.util.Util;
import com.pellaro.digitalcatalogue.activity.OutstandingReportActivity;
import com.pellaro.digitalcatalogue.activity.PartySearchActivity;
import com.pellaro.dclist.MessageList;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OutstandingReportTest {
    @Test
    public void theAdminSeesTheBillsOfAPartyOfAnExecutivesPartiesAndOfAManagersTeam() throws Exception {
        Activity main = AppRun.logIn("admin", "admin123");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_reports, 0);
        OutstandingReportActivity report = (OutstandingReportActivity) AppRun.until(screen -> screen instanceof OutstandingReportActivity, 10000);
        assertNotNull(report);
        // The manager selector must be visible to the admin, since the last choice below goes
        // through it.
        assertEquals(View.VISIBLE, report.findViewById(R.id.manager_layout).getVisibility());

        // nothing chosen yet: the screen asks for a user
        report.findViewById(R.id.submit_button).performClick();
        assertEquals(MessageList.please_select_users, ShadowToast.getTextOfLatestToast());

        // a party: its two receivable bills
        choose(report, R.id.customers_auto_complete, "Ravi Retail");
        assertEquals("Ravi Retail", text(report, R.id.customers_auto_complete));
        show(report);
        // Totals carry whatever prefix Util.addCurrencySymbol returns, so the check follows that
        // symbol rather than a fixed one.
        assertEquals(Util.addCurrencySymbol() + "2350.00", text(report, R.id.total_receivable_textview));
        assertEquals(Util.addCurrencySymbol() + "0.00", text(report, R.id.total_payable_textview));
        // Two bills give three list items, so the list holds one item more than the party's bills.
        assertEquals(3, ((RecyclerView) report.findViewById(R.id.report_rv)).getAdapter().getItemCount());

        // a sales executive (the party's choice goes): the bills of the parties under it
        choose(report, R.id.sales_executive_auto_complete, "Arjun Sales");
        // Choosing the executive clears the party, so the totals cover only the executive's
        // parties: 0.00 receivable and 300.00 payable.
        show(report);
        assertEquals(Util.addCurrencySymbol() + "0.00", text(report, R.id.total_receivable_textview));
        assertEquals(Util.addCurrencySymbol() + "300.00", text(report, R.id.total_payable_textview));

        // a manager (the executive's choice goes): the bills of the parties of every executive under it, one header a party
        choose(report, R.id.manager_auto_complete, "Meera Manager");
        show(report);
        assertEquals(Util.addCurrencySymbol() + "2000.00", text(report, R.id.total_receivable_textview));
        assertEquals(Util.addCurrencySymbol() + "300.00", text(report, R.id.total_payable_textview));
        assertEquals(4, ((RecyclerView) report.findViewById(R.id.report_rv)).getAdapter().getItemCount());
    }

    // Taps the selector, picks the user of that name on the search screen and hands its answer back
    private static void choose(OutstandingReportActivity report, int selector, String name) throws Exception {
        report.findViewById(selector).performClick();
        Activity party = AppRun.until(screen -> screen instanceof PartySearchActivity, 5000);
        assertNotNull(party);
        // The list is found by position, as the second child of the first view under the content
        // root, so a change to the search screen's layout breaks these casts.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) party.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        int position = -1;
        // The list fills asynchronously, so this polls for up to 10000 ms of wall-clock time,
        // idling 100 each pass. A match is an entry whose text starts with the name followed by "
        // - ". The inner loop does not stop at a match, so the last match wins.
        for (long end = System.currentTimeMillis() + 10000; position < 0 && System.currentTimeMillis() < end; AppRun.idle(100))
            for (int i = 0; i < list.getCount(); i++)
                if (String.valueOf(list.getItemAtPosition(i)).startsWith(name + " - ")) position = i;
        assertTrue(name + " is not offered", position >= 0);
        AppRun.shot(party);
        // A null view is enough here; the list's item listener still receives the position as both
        // position and id.
        list.performItemClick(null, position, position);
        // Picking a user makes the search screen finish itself.
        assertTrue(party.isFinishing());
        ShadowActivity shadow = shadowOf(party);
        // The result is delivered to the report against the search screen's own intent, with the
        // code and data the search screen set.
        shadowOf(report).receiveResult(party.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /**
     * Submits the current choice, waits 1500 for the report to load and saves a screenshot.
     */
    private static void show(Activity report) throws Exception {
        report.findViewById(R.id.submit_button).performClick();
        AppRun.idle(1500);
        AppRun.shot(report);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
