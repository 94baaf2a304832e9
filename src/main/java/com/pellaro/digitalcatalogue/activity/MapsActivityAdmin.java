// Replaces the missing MapsActivityAdmin: the location-update screen LocationUtils belongs to (and its
// notification opens). It requests location updates at LocationUtils' intervals, stores each result
// through LocationUtils and marks the last stored location.
package com.pellaro.digitalcatalogue.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.milalor.util.LocationUtils;
import com.pellaro.digitalcatalogue.MapsActivity;

/**
 * While the map is open, requests high-accuracy fused location updates at LocationUtils'
 * intervals. Each batch is stored through LocationUtils, and the stored location is then read back
 * to place a single marker.
 */
public class MapsActivityAdmin extends MapsActivity {
    /**
     * Set only once updates start; onDestroy uses null to tell that nothing needs removing.
     */
    private FusedLocationProviderClient mClient;
    /**
     * The one marker on the map, kept so it can be replaced rather than added to.
     */
    private Marker mMarker;
    /**
     * One fixed instance is passed to both requestLocationUpdates and removeLocationUpdates;
     * removal only matches the same callback object.
     */
    private final LocationCallback mCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            // Stores first, because showStoredLocation reads from LocationUtils and not from this
            // result.
            LocationUtils.setLocationUpdatesResult(MapsActivityAdmin.this, result.getLocations());
            showStoredLocation();
        }
    };

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        // Shows the last stored position at once, before any new fix arrives.
        showStoredLocation();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startUpdates();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LocationUtils.REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LocationUtils.REQUEST_PERMISSIONS_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startUpdates();
        }
    }

    private void startUpdates() {
        // Reached only after fine location is confirmed, which the my-location layer and the
        // update request both need.
        mMap.setMyLocationEnabled(true);
        LocationRequest request = LocationRequest.create()
                .setInterval(LocationUtils.UPDATE_INTERVAL_IN_MILLISECONDS)
                .setFastestInterval(LocationUtils.FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mClient = LocationServices.getFusedLocationProviderClient(this);
        // The main looper runs the callback on the UI thread, where the marker and camera calls
        // must run.
        mClient.requestLocationUpdates(request, mCallback, Looper.getMainLooper());
        // Lets LocationUtils report that updates are active; cleared again in onDestroy.
        LocationUtils.setRequestingLocationUpdates(this, true);
    }

    private void showStoredLocation() {
        String json = LocationUtils.getLocationResult(this);
        // Nothing is drawn when no location is stored yet or the map is not ready.
        if (json.isEmpty() || mMap == null) return;
        // The stored text is parsed as a LatLng, its latitude and longitude fields.
        LatLng point = new Gson().fromJson(json, LatLng.class);
        // The old marker is removed first, so the map keeps a single marker.
        if (mMarker != null) mMarker.remove();
        mMarker = mMap.addMarker(new MarkerOptions().position(point).title(LocationUtils.getLocationUpdatesResult(this)));
        // Zoom 15 gives a street-level view centred on the point.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 15));
    }

    @Override
    protected void onDestroy() {
        // Only a started session is stopped, and the LocationUtils flag is then cleared.
        if (mClient != null) {
            mClient.removeLocationUpdates(mCallback);
            LocationUtils.setRequestingLocationUpdates(this, false);
        }
        super.onDestroy();
    }
}
