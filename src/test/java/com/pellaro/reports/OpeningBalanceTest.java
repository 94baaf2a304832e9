/*
 * Feeds the admin's opening balance screen an .xlsx sheet built with Apache POI and checks what it
 * makes of each row. xlsx writes the rows. open logs in, opens the screen from the drawer and
 * answers its document picker with the file. The tests then press create and read each row's
 * status from the RecyclerView. orders resets the shared paging counter before asking the server
 * for a user's orders, so every lookup starts from the first page.
 */
package com.pellaro.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.activity.CreateOpeningBalanceActivity;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OpeningBalanceTest {
    @Test
    public void eachGoodRowOfTheExcelFileBecomesAnOrderAndARefusedOneIsMarked() throws Exception {
        // name, amount, user id; the third row's amount is 0, the fourth has none
        Activity opening = open(xlsx(new Object[][]{{"Name", "Amount", "User id"}, {"Ravi Retail", 1200.0, 2.0},
                {"Geeta Garments", 800.0, 11.0}, {"Hari Handloom", 0.0, 12.0}, {"Neha New", null, 4.0}}));
        RecyclerView rows = opening.findViewById(R.id.create_order_rv);
        // Four data rows give only three list entries, and the header row is not one of them.
        assertEquals(3, rows.getAdapter().getItemCount());
        AppRun.shot(opening);

        opening.findViewById(R.id.create_button).performClick();
        AppRun.idle(2000);
        // This toast appears once every listed row has been processed.
        assertEquals("Process completed", ShadowToast.getTextOfLatestToast());
        AppRun.shot(opening);
        // Statuses are read by list position after processing: the two rows with positive amounts
        // succeed and the third entry is marked Failed.
        assertEquals("Success", status(rows, 0));
        assertEquals("Success", status(rows, 1));
        assertEquals("Failed", status(rows, 2));

        // User 2's newest order is the opening balance, a single Opening Receivable line whose net
        // total is the sheet's 1200.0 with two decimals.
        ArrayList<QuoteRequest> ravi = orders(2);
        assertEquals("Opening Receivable", ravi.get(0).getQuoteDetails().get(0).getProductName());
        assertEquals("1200.00", ravi.get(0).getNetTotal());
        ArrayList<QuoteRequest> geeta = orders(11);
        // Exactly one order for user 11 shows the row was sent only once.
        assertEquals(1, geeta.size());
        assertEquals("800.00", geeta.get(0).getNetTotal());
        // The refused row left no order at all for user 12.
        assertEquals(0, orders(12).size());
    }

    @Test
    public void aRowWithoutANameKeepsItsAmountAndUser() throws Exception {
        // the name cell is left empty: amount and user id stay in their own columns
        Activity opening = open(xlsx(new Object[][]{{"Name", "Amount", "User id"}, {null, 650.0, 4.0}}));
        RecyclerView rows = opening.findViewById(R.id.create_order_rv);
        // The row is still listed even though its first cell is missing.
        assertEquals(1, rows.getAdapter().getItemCount());

        opening.findViewById(R.id.create_button).performClick();
        AppRun.idle(2000);
        assertEquals("Success", status(rows, 0));
        // Its 650 reaches user 4 as 650.00, which shows the empty name cell did not shift the
        // amount or user id into the wrong column.
        assertEquals("650.00", orders(4).get(0).getNetTotal());
    }

    // an .xlsx sheet of the given rows (a null is an empty cell)
    private static File xlsx(Object[][] rows) throws Exception {
        File xlsx = File.createTempFile("opening", ".xlsx");
        xlsx.deleteOnExit();
        // try-with-resources closes the workbook and the stream after book.write, so the file is
        // complete before it is returned.
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx)) {
            XSSFSheet sheet = book.createSheet("Balances");
            for (int r = 0; r < rows.length; r++) {
                XSSFRow row = sheet.createRow(r);
                // Only the first three entries of each row are written. A String becomes a text
                // cell and a Double a numeric cell. A null creates no cell, so the sheet has a
                // real gap rather than an empty string. Any other type hits the Double cast and
                // throws ClassCastException, and a row shorter than three entries throws
                // ArrayIndexOutOfBoundsException.
                for (int c = 0; c < 3; c++)
                    if (rows[r][c] instanceof String) row.createCell(c).setCellValue((String) rows[r][c]);
                    else if (rows[r][c] != null) row.createCell(c).setCellValue((Double) rows[r][c]);
            }
            book.write(out);
        }
        return xlsx;
    }

    // the admin opens the opening balances and the file picker answers with the file
    private static Activity open(File xlsx) throws Exception {
        Activity main = AppRun.logIn("admin", "admin123");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_opening_balance, 0);
        Activity opening = AppRun.until(screen -> screen instanceof CreateOpeningBalanceActivity, 10000);
        assertNotNull(opening);
        // Read permission is granted up front, because the next lines expect the tap to start the
        // picker at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        opening.findViewById(R.id.open_excel_button).performClick();
        // The picker must be an ACTION_OPEN_DOCUMENT request. Its own intent is passed to
        // receiveResult so the answer is matched to that request.
        ShadowActivity.IntentForResult pick = shadowOf(opening).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        shadowOf(opening).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(xlsx)));
        // The idle gives the screen time to read the file and fill its list before the caller
        // counts rows.
        AppRun.idle(1500);
        return opening;
    }

    // the orders of a user, newest first; the order lists page from the app's shared counter
    private static ArrayList<QuoteRequest> orders(int userId) {
        // Earlier calls in the same process may have advanced this counter; zeroing it makes each
        // lookup read from the first page.
        AppProperty.currentCounter = 0;
        return new WebServices().getQuoteRequests("All", userId);
    }

    private static String status(RecyclerView rows, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // only works for positions that fit on the 640dp-high screen.
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.status_text_view)).getText().toString();
    }
}
