// Replaces the missing MapsActivity: the map of an order opened from the order list (TabFragment),
// marking the seller (seller_latitude/seller_longitude) and the delivery point (latitude/longitude).
package com.pellaro.digitalcatalogue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Draws the seller and delivery markers only for ends whose coordinates came as intent extras,
 * then points the camera at whatever was drawn.
 */
public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {
    /**
     * Set only in onMapReady, and mark writes to it, so mark must never run before the map is
     * ready.
     */
    protected GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status extra is appended in parentheses after the reference. The title changes only
        // when order_reference is present.
        if (getIntent().hasExtra("order_reference"))
            setTitle(getIntent().getStringExtra("order_reference") + " (" + getIntent().getStringExtra("status") + ")");
        // The fragment manager restores the earlier map fragment after recreation, so looking it
        // up by tag first keeps a second map from being stacked on top.
        SupportMapFragment map = (SupportMapFragment) getSupportFragmentManager().findFragmentByTag("map");
        if (map == null) {
            map = SupportMapFragment.newInstance();
            // commitNow attaches the fragment at once, before getMapAsync below. It fills
            // android.R.id.content, so the screen needs no layout file.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, map, "map").commitNow();
        }
        map.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Collects every point that mark draws, so the camera can fit them all.
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        LatLng seller = mark(bounds, "seller_latitude", "seller_longitude", "Seller", BitmapDescriptorFactory.HUE_AZURE);
        LatLng customer = mark(bounds, "latitude", "longitude", "Delivery", BitmapDescriptorFactory.HUE_RED);
        if (seller != null && customer != null) {
            // With both points the camera fits their box with 150 px padding. Passing the screen
            // width and height gives the bounds a viewport without waiting for the map to be laid
            // out.
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(),
                    getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels, 150));
        } else if (seller != null || customer != null) {
            // With one point the camera zooms to level 15 on it. With neither, the camera keeps
            // its default position.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(seller != null ? seller : customer, 15));
        }
    }

    private LatLng mark(LatLngBounds.Builder bounds, String lat, String lng, String title, float hue) {
        // Both coordinates are needed. If either is missing no marker is drawn, and null tells
        // onMapReady the point is absent.
        if (!getIntent().hasExtra(lat) || !getIntent().hasExtra(lng)) return null;
        // The 0 defaults can apply only when the extra exists but is not stored as a double.
        LatLng point = new LatLng(getIntent().getDoubleExtra(lat, 0), getIntent().getDoubleExtra(lng, 0));
        mMap.addMarker(new MarkerOptions().position(point).title(title).icon(BitmapDescriptorFactory.defaultMarker(hue)));
        bounds.include(point);
        return point;
    }
}
