/*
 * Checks the documents screen against PDF files written into the folder the app lists. The files
 * are listed, narrowed by the toolbar search, opened with a view intent and printed. Printing goes
 * through the Printer shadow of PrintManager, which keeps the last adapter the app hands to print.
 * The test then calls that adapter's onWrite itself and compares the bytes written with the
 * checked file's content.
 */
package com.pellaro.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.fragment.FileListFragment;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = DocumentsTest.Printer.class)
public class DocumentsTest {
    @Test
    public void listsTheStoredPdfsOpensOneAndPrintsOne() throws Exception {
        Activity main = AppRun.startAs("retailer1", "pass123");
        // The folder is built from external storage and ClientConfig.folderName; mkdirs makes it
        // if missing.
        File folder = new File(Environment.getExternalStorageDirectory() + "/Bizmate/" + ClientConfig.folderName + "/");
        folder.mkdirs();
        for (String name : new String[]{"Order_17.pdf", "Order_18.pdf"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                // Each file holds a PDF header followed by its own name, so a printed copy can be
                // traced to exactly one file.
                out.write(("%PDF-1.4 " + name).getBytes());
            }
        }
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_documents, 0);
        AppRun.idle(500);
        FileListFragment documents = (FileListFragment) AlbumsTest.top(main);
        ListView list = documents.getView().findViewById(R.id.mainListView);
        assertEquals(2, list.getAdapter().getCount());
        AppRun.shot(main);
        // the toolbar's search narrows the list, and clearing it lists both again
        android.widget.SearchView search = (android.widget.SearchView) ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.search).getActionView();
        // Query 18 matches only Order_18.pdf, leaving one row; an empty query lifts the filter,
        // giving two again.
        search.setQuery("18", false);
        assertEquals(1, list.getAdapter().getCount());
        search.setQuery("", false);
        assertEquals(2, list.getAdapter().getCount());
        AppRun.idle(300);

        // a tap opens the PDF in a viewer
        shadowOf(main).clearNextStartedActivities();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The expected name is read from row 0 itself, because the row order comes from the
        // adapter and is not assumed.
        String opened = ((TextView) list.getChildAt(0).findViewById(R.id.rowTextView)).getText().toString();
        assertTrue(view.getData().getPath().endsWith("/" + opened));

        // printing with nothing checked prints nothing; with one checked, that file goes to the printer
        Printer.last = null;
        documents.getView().findViewById(R.id.Print).performClick();
        assertNull(Printer.last);
        ((CheckBox) list.getChildAt(1).findViewById(R.id.CheckBox01)).performClick();
        documents.getView().findViewById(R.id.Print).performClick();
        assertNotNull(Printer.last);
        String checked = ((TextView) list.getChildAt(1).findViewById(R.id.rowTextView)).getText().toString();
        File printed = File.createTempFile("printed", ".pdf");
        ParcelFileDescriptor to = ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_WRITE_ONLY);
        // onWrite is called for all pages on a write-only descriptor to a temp file, with no
        // callback. The file must then hold exactly the checked row's bytes.
        Printer.last.onWrite(new PageRange[]{PageRange.ALL_PAGES}, to, new CancellationSignal(), null);
        assertEquals("%PDF-1.4 " + checked, new String(Files.readAllBytes(printed.toPath())));
    }

    /** The device's print service: keeps the document the app hands it. */
    @Implements(PrintManager.class)
    public static class Printer {
        /**
         * Static so the test can read it after the app's call; no PrintJob is modelled, so the app
         * receives null from print.
         */
        static PrintDocumentAdapter last;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            last = adapter;
            return null;
        }
    }
}
