/*
 * Drives the camera try-on flow under Robolectric. A signed-in retailer opens the Summer Picks
 * album, switches to the camera preview from the drawer, lays a product over the camera, adds it
 * to the cart twice and takes a photo. Camera permission and a back-facing camera are set up
 * before sign-in. The cart is the shared static AppProperty.orderedCart, so changes to it are
 * checked as a size difference. The photo comes back as a file path in the finishing activity's
 * result intent.
 */
package com.pellaro.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.CameraPreviewActivity;
import com.pellaro.digitalcatalogue.fragment.AlbumFragment;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;

/**
 * Native graphics and a fixed 360x640dp xhdpi screen make views draw into real bitmaps at a known
 * size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CameraTryOnTest {
    @Test
    public void placesAnAlbumProductOverTheCameraAddsItAndTakesThePhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registers camera 0 as back-facing in Robolectric's camera list, so a camera lookup in
        // the app finds a back camera.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Activity main = AppRun.startAs("retailer1", "pass123");
        NavigationView drawer = main.findViewById(R.id.nav_view);
        assertTrue(drawer.getMenu().findItem(R.id.nav_camera_preview).isVisible());

        // the products to try are the ones last shown: an album's
        drawer.getMenu().performIdentifierAction(R.id.nav_albums, 0);
        AppRun.idle(1500);
        ListView albums = ((AlbumFragment) AlbumsTest.top(main)).getView().findViewById(R.id.list_view);
        // Scans every album row and clicks the image of the row named Summer Picks; getView with a
        // null convertView inflates a fresh row view to click on.
        for (int i = 0; i < albums.getAdapter().getCount(); i++) {
            if (((Album) albums.getAdapter().getItem(i)).getAlbumName().equals("Summer Picks")) {
                albums.getAdapter().getView(i, null, albums).findViewById(R.id.list_item_image).performClick();
            }
        }
        AppRun.idle(1500);

        drawer.getMenu().performIdentifierAction(R.id.nav_camera_preview, 0);
        // The predicate picks the screen to wait for; assertNotNull then fails the test if no
        // camera preview appeared.
        CameraPreviewActivity camera = (CameraPreviewActivity) AppRun.until(screen -> screen instanceof CameraPreviewActivity, 5000);
        assertNotNull(camera);
        ViewPager products = (ViewPager) AppRun.view(camera, "products_rv");
        // Two pages are expected, one per product of the album opened above.
        assertEquals(2, products.getAdapter().getCount());

        // tapping the second product puts it over the camera
        products.setCurrentItem(1);
        products.getChildAt(0).performClick();
        AppRun.idle(300);
        // One child in product_lyt is the one placed product, and the product pager is hidden once
        // a product is placed.
        ViewGroup placed = (ViewGroup) AppRun.view(camera, "product_lyt");
        assertEquals(1, placed.getChildCount());
        assertEquals(View.GONE, products.getVisibility());
        AppRun.shot(camera);

        // The size is read first because earlier tests may already have filled the static cart;
        // 202 is the key the placed product is filed under.
        int before = AppProperty.orderedCart.size();
        camera.addToCart(null);
        AppRun.idle(300);
        assertEquals(before + 1, AppProperty.orderedCart.size());
        assertNotNull(AppProperty.orderedCart.get(202));
        // adding it again asks before replacing, and adds no second line
        camera.addToCart(null);
        AppRun.idle(300);
        // The replace prompt is a framework DialogFragment tagged dialog; the size is checked
        // before and after its positive button, so neither the prompt nor the replacement may add
        // a line.
        android.app.DialogFragment replace = (android.app.DialogFragment) camera.getFragmentManager().findFragmentByTag("dialog");
        assertNotNull(replace);
        assertEquals(before + 1, AppProperty.orderedCart.size());
        ((android.app.AlertDialog) replace.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(300);
        assertEquals(before + 1, AppProperty.orderedCart.size());

        // takePhoto finishes the activity with the saved file's path in the FILE extra; decoding
        // those bytes shows that a real image was written there.
        camera.takePhoto(null);
        assertTrue(camera.isFinishing());
        String file = shadowOf(camera).getResultIntent().getStringExtra("FILE");
        byte[] jpeg = java.nio.file.Files.readAllBytes(new File(file).toPath());
        assertNotNull(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
    }
}
