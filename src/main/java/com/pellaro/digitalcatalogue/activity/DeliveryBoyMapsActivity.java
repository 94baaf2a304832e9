// Replaces the missing DeliveryBoyMapsActivity: the order map for the "Delivery Boy" role
// (TabFragment), which also shows the delivery boy's own position once location is allowed.
package com.pellaro.digitalcatalogue.activity;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.milalor.util.LocationUtils;
import com.pellaro.digitalcatalogue.MapsActivity;

/**
 * Adds the device's own position to the MapsActivity map as the my-location layer when fine
 * location is granted, and asks for that permission when it is not.
 */
public class DeliveryBoyMapsActivity extends MapsActivity {

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The base map setup runs before the location layer is switched on.
        super.onMapReady(googleMap);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        } else {
            // LocationUtils' request code marks this request so onRequestPermissionsResult can
            // pick out its answer.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LocationUtils.REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request returns empty arrays, hence the length check. Index 0 is the only
        // permission asked for. The null check covers an answer that arrives while mMap is unset.
        if (requestCode == LocationUtils.REQUEST_PERMISSIONS_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && mMap != null) {
            mMap.setMyLocationEnabled(true);
        }
    }
}
