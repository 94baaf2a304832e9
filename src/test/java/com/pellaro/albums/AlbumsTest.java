/*
 * Robolectric tests that log in as a retailer through AppRun and drive the album screens the way a
 * user would: creating, renaming, opening and trimming albums, and adding products picked from a
 * category list. Each test checks what it sees on screen, then checks the stored result by reading
 * albums back through WebServices. Helpers reach the fragment on top of the support fragment
 * manager, open the drawer's Albums entry or a named album, confirm a row delete, and send raw
 * touch events. Album names and product ids such as Wedding Stock, 101 or 301 come from the data
 * the server starts with or from what earlier steps created.
 */
package com.pellaro.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.SelectProductsForAlbumActivity;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.fragment.AlbumFragment;
import com.pellaro.digitalcatalogue.fragment.ProductViewFragment;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * NATIVE graphics mode and the fixed 360x640dp screen give views real measured sizes, which the
 * row-height check relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AlbumsTest {

    /**
     * The last fragment in the manager's list is taken as the one shown; an empty list makes
     * get(-1) throw.
     */
    static Fragment top(Activity main) {
        List<Fragment> all = ((FragmentActivity) main).getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1);
    }

    // the drawer's Albums entry
    static AlbumFragment openAlbums(Activity main) throws InterruptedException {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_albums, 0);
        // AppRun.idle(1500) gives the fragment transaction and its loading time to finish before
        // the top fragment is read.
        AppRun.idle(1500);
        return (AlbumFragment) top(main);
    }

    // the named album's products, opened from the albums screen
    static ProductViewFragment openAlbum(Activity main, String name) throws InterruptedException {
        ListView all = openAlbums(main).getView().findViewById(R.id.list_view);
        // Every album whose name matches gets its image clicked, on a row view built fresh by the
        // adapter's getView rather than one on screen, so the click relies on the listener getView
        // sets.
        for (int i = 0; i < all.getAdapter().getCount(); i++)
            if (((Album) all.getAdapter().getItem(i)).getAlbumName().equals(name))
                all.getAdapter().getView(i, null, all).findViewById(R.id.list_item_image).performClick();
        AppRun.idle(1500);
        return (ProductViewFragment) top(main);
    }

    static Album album(String name) {
        // Reads the server directly, from offset 0 and at most 50 albums with the false flag, and
        // returns null when the name is not among them.
        for (Album a : new WebServices().getAllAlbums(0, 50, false)) {
            if (a.getAlbumName().equals(name)) return a;
        }
        return null;
    }

    @Test
    public void createRenameOpenAndTrimAnAlbum() throws Exception {
        Activity main = AppRun.startAs("retailer1", "pass123");
        AlbumFragment albums = openAlbums(main);
        ListView list = albums.getView().findViewById(R.id.list_view);
        // The retailer starts with three albums.
        assertEquals(3, list.getAdapter().getCount());
        AppRun.shot(main);
        // the products shown last (an album's) are the ones offered for a new album
        list.getAdapter().getView(0, null, list).findViewById(R.id.list_item_image).performClick();
        AppRun.idle(1500);
        ((FragmentActivity) main).getSupportFragmentManager().popBackStackImmediate();
        AppRun.idle(1500);
        // After the back navigation the fragment and its list are read again instead of reusing
        // the old references.
        albums = (AlbumFragment) top(main);
        list = albums.getView().findViewById(R.id.list_view);

        // a name left empty is refused; a named album with two products is created
        albums.onOptionsItemSelected(new RoboMenuItem(R.id.item_create_album));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.create_album_btn).performClick();
        assertEquals("Invalid Name", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.album_name_edt)).setText("Festive");
        dialog.findViewById(R.id.album_products_edt).performClick();
        // Waits up to 5000 ms for the picker activity to appear.
        Activity select = AppRun.until(screen -> screen instanceof SelectProductsForAlbumActivity, 5000);
        ListView offered = select.findViewById(R.id.products_list);
        // Only the two products of the album opened earlier are offered.
        assertEquals(2, offered.getAdapter().getCount());
        offered.performItemClick(offered.getChildAt(0), 0, 0);
        offered.performItemClick(offered.getChildAt(1), 1, 1);
        AppRun.shot(select);
        select.findViewById(R.id.btn_done).performClick();
        // Robolectric does not hand back activity results by itself, so the picker's result intent
        // is passed to main here. The dialog's field then holds the chosen ids joined by commas,
        // "101,202".
        shadowOf(main).receiveResult(new Intent(main, SelectProductsForAlbumActivity.class), Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("101,202", ((EditText) dialog.findViewById(R.id.album_products_edt)).getText().toString());
        dialog.findViewById(R.id.create_album_btn).performClick();
        AppRun.idle(1500);
        assertEquals("Created Successfully", ShadowToast.getTextOfLatestToast());
        // The list on screen grows from 3 to 4 without being reopened.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("101,202", album("Festive").getProductIds());

        // renaming keeps the cover
        list.getAdapter().getView(1, null, list).findViewById(R.id.item_edit_album).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.album_name_edt)).setText("Wedding Stock");
        dialog.findViewById(R.id.create_album_btn).performClick();
        AppRun.idle(1500);
        Album renamed = album("Wedding Stock");
        assertTrue(renamed.getImageUrl(), renamed.getImageUrl().endsWith("albums/wedding.png"));

        // the album's products open; deleting one keeps the album's own category and tag
        ProductViewFragment products = openAlbum(main, "Wedding Stock");
        RecyclerView rows = products.getView().findViewById(R.id.product_recycler);
        assertEquals(2, rows.getAdapter().getItemCount());
        View row = rows.getLayoutManager().findViewByPosition(0);
        // Each product row takes less than half the list's height.
        assertTrue(row.getHeight() < rows.getHeight() / 2);
        AppRun.shot(main);
        // A down event on the drag handle comes before the delete, so the delete happens with a
        // drag touch already begun.
        row.findViewById(R.id.drag_image_iv).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Of the album's two products the first is removed, leaving only 301. The checks below
        // confirm that the stored category and tag survive the rewrite.
        deleteRow(rows, 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        Album trimmed = album("Wedding Stock");
        assertEquals("301", trimmed.getProductIds());
        assertEquals("Sarees", trimmed.getCategoryName());
        assertEquals("wedding", trimmed.getTag());
    }

    @Test
    public void aPhotoWhosePathCannotBeReadKeepsTheAlbumCover() throws Exception {
        Activity main = AppRun.startAs("retailer1", "pass123");
        AlbumFragment albums = openAlbums(main);
        ListView list = albums.getView().findViewById(R.id.list_view);
        int at = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Album) list.getAdapter().getItem(i)).getImageUrl().endsWith("albums/wedding.png")) at = i;
        }
        list.getAdapter().getView(at, null, list).findViewById(R.id.item_edit_album).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the gallery hands back a photo whose file the app cannot resolve (request 1005: the cover)
        albums.onActivityResult(1005, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://photos.example/")));
        ((EditText) dialog.findViewById(R.id.album_name_edt)).setText("Wedding Picks");
        dialog.findViewById(R.id.create_album_btn).performClick();
        AppRun.idle(1500);
        Album renamed = album("Wedding Picks");
        assertTrue(renamed.getImageUrl(), renamed.getImageUrl().endsWith("albums/wedding.png"));
    }

    static void deleteRow(RecyclerView rows, int at) throws InterruptedException {
        rows.getLayoutManager().findViewByPosition(at).findViewById(R.id.product_delete_btn).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(1500);
    }

    @Test
    public void anAlbumsProductsStayWhenADeleteOrASaveDoesNotGoThrough() throws Exception {
        Activity main = AppRun.startAs("retailer1", "pass123");
        WebServices server = new WebServices();
        // Creates Monsoon with products 101, 201 and 202, category Kurtis and tag monsoon, so the
        // album starts with three rows.
        assertTrue(server.createNewAlbum("Monsoon", "", "albums/summer.png", "101,201,202", "Kurtis", "monsoon"));
        ProductViewFragment products = openAlbum(main, "Monsoon");
        RecyclerView rows = products.getView().findViewById(R.id.product_recycler);
        assertEquals(3, rows.getAdapter().getItemCount());

        // a delete confirmed without a connection is not sent, and the next delete removes only its own product
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Offline, the confirmed delete of row 0 changes nothing, so the rows stay 101, 201, 202.
        deleteRow(rows, 0);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Once back online, row 1 is 201. Removing it leaves "101,202": two rows, and 101 still
        // there from the earlier failed delete.
        deleteRow(rows, 1);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("101,202", album("Monsoon").getProductIds());

        // saving the order of an album that was removed meanwhile is not reported as saved
        assertTrue(server.deleteAlbum(album("Monsoon").getId()));
        products.onOptionsItemSelected(new RoboMenuItem(R.id.item_save));
        AppRun.idle(1500);
        assertEquals(MessageList.msgErrorinConn, ShadowToast.getTextOfLatestToast());
    }

    static void touch(RecyclerView list, View row, int action, long down) {
        // The event lands 20 px inside the row's top-left corner. Passing the same down time to
        // the DOWN and UP events makes them one gesture, while the event time is the current
        // clock.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, row.getLeft() + 20, row.getTop() + 20, 0));
    }

    @Test
    public void productsSelectedInTheListAreAddedToAnAlbum() throws Exception {
        Activity main = AppRun.startAs("retailer1", "pass123");
        AppRun.idle(1500);
        // Opens the first category through the helper in BrowseCategoryTest, which fills
        // Constants.productsToDisplay.
        com.pellaro.catalogue.BrowseCategoryTest.tapRow(main, "home_grid_rv", 0);
        RecyclerView list = (RecyclerView) AppRun.view(main, "product_rv");
        // a long press starts the selection, a tap adds the next product
        View first = list.getChildAt(0);
        long down = android.os.SystemClock.uptimeMillis();
        touch(list, first, android.view.MotionEvent.ACTION_DOWN, down);
        // Holding the press for 1000 ms of looper time, longer than the platform's long-press
        // timeout, turns it into a long press before UP is sent.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        touch(list, first, android.view.MotionEvent.ACTION_UP, down);
        // Scrolls so position 1 has a view holder to touch.
        list.scrollToPosition(1);
        AppRun.idle(300);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        down = android.os.SystemClock.uptimeMillis();
        touch(list, second, android.view.MotionEvent.ACTION_DOWN, down);
        touch(list, second, android.view.MotionEvent.ACTION_UP, down);
        AppRun.idle(500);
        AppRun.shot(main);
        // The first two displayed products' ids, as strings, for comparing with the album's
        // comma-separated ids.
        List<String> chosen = java.util.Arrays.asList(String.valueOf(com.pellaro.dclist.Constants.productsToDisplay.get(0).getProductId()),
                String.valueOf(com.pellaro.dclist.Constants.productsToDisplay.get(1).getProductId()));

        ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.item_faviourate, 0);
        AppRun.idle(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView albums = dialog.findViewById(R.id.albumlist_rv);
        // the buyer's own album (another test of this class may have renamed it)
        TextView name = null;
        // Only rows already laid out in the dialog's list are searched; name stays null if none
        // ends with "Wedding Stock".
        for (int i = 0; i < albums.getChildCount(); i++) {
            TextView row = albums.getChildAt(i).findViewById(R.id.album_name_tv);
            if (row.getText().toString().endsWith("Wedding Stock")) name = row;
        }
        // The album's ids are captured before the add, so the check below can prove the old ids
        // keep their order at the front.
        List<String> own = java.util.Arrays.asList(album(name.getText().toString()).getProductIds().split(","));
        name.performClick();
        AppRun.idle(1500);
        assertEquals("Item Added", ShadowToast.getTextOfLatestToast());
        // the album keeps its own products, then the chosen ones it lacked, none twice
        List<String> now = java.util.Arrays.asList(album(name.getText().toString()).getProductIds().split(","));
        assertEquals(own, now.subList(0, own.size()));
        assertTrue(now.containsAll(chosen));
        // A set no smaller than the list proves no id appears twice. For example, if own were
        // [301] and the chosen ids 301 and 101, now would have to be [301,101].
        assertEquals(new java.util.HashSet<>(now).size(), now.size());

        // and the album's screen lists them all
        ProductViewFragment shown = openAlbum(main, name.getText().toString());
        AppRun.shot(main);
        // The reopened album's screen shows one row per stored id.
        assertEquals(now.size(), ((RecyclerView) shown.getView().findViewById(R.id.product_recycler)).getAdapter().getItemCount());
    }
}
