/*
 * Lets the user pick a point on a map and returns its coordinates along with a snapshot of the
 * map. After onCreate, init wires the views, requests the map asynchronously and reads optional
 * latitude and longitude extras into mCurrentLatLog. Once the map is ready, the location settings
 * are checked; mapInit then runs after one of three events: settings pass with permission held,
 * the user resolves the settings (request 2020), or the user grants permission. mapInit centres
 * the camera and installs camera listeners that drop a marker and record mLatLog whenever the
 * camera stops. The set button snapshots the map and finishes with RESULT_OK.
 */
package com.pellaro.digitalcatalogue.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.Util;

public class AddLocationMapActivity extends FragmentActivity implements OnMapReadyCallback, View.OnClickListener {

    private GoogleMap mGoogleMap;
    private ImageView mLocationView;
    private ImageView mBackImage;
    private Button mSetLocationButton;
    /**
     * Request code for the permission dialog, matched again in onRequestPermissionsResult.
     */
    private final int REQUEST_LOCATION = 100;
    /**
     * Point chosen by the user, rewritten on every camera idle; it stays null until the first
     * idle, and that keeps the set button from returning a result.
     */
    private LatLng mLatLog = null;
    /**
     * Starting point passed in the extras; it places the first camera and first marker, then the
     * first idle callback resets it to null so later markers follow the camera.
     */
    private LatLng mCurrentLatLog = null;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    private Bitmap mSnapImage = null;
    /**
     * Kept in a field so the anonymous callback can unregister itself after its first fix.
     */
    LocationCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location_map);
        init();
    }

    private void init() {
        new WebServices().setFont((ViewGroup) findViewById(R.id.parent));
        mLocationView = findViewById(R.id.location_imageview);
        mBackImage = findViewById(R.id.back_imageview);
        mSetLocationButton = findViewById(R.id.set_location_button);
        mSetLocationButton.setOnClickListener(this);
        mBackImage.setOnClickListener(this);
        // The map arrives later through onMapReady, so mGoogleMap is null until then.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(this);
        double latitude = 0;
        double longitude = 0;
        if (getIntent().hasExtra("latitude")) {
            latitude = getIntent().getDoubleExtra("latitude", 0);
        }
        if (getIntent().hasExtra("longitude")) {
            longitude = getIntent().getDoubleExtra("longitude", 0);
        }
        // A missing extra stays 0, and a point with either coordinate exactly 0, such as latitude
        // 0 on the equator, is treated as absent, so the map falls back to live location.
        if (latitude != 0 && longitude != 0) {
            mCurrentLatLog = new LatLng(latitude, longitude);
        }
    }

    /**
     * The permission request is asynchronous, so right after asking, the second check normally
     * returns false; mapInit is then reached through onRequestPermissionsResult instead.
     */
    private boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        initLocationSettings();
    }

    private void getLiveLocation() {
        // With no starting point, the camera waits for a live fix from the fused provider.
        if (mCurrentLatLog == null) {
            callback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult.getLastLocation() != null){
                        LatLng latLng = new LatLng(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude());
                        CameraPosition.Builder builder = CameraPosition.builder();
                        // Bearing 45, tilt 30 and zoom 15 give the same framing as the
                        // starting-point branch below.
                        builder.bearing(45);
                        builder.tilt(30);
                        builder.target(latLng);
                        builder.zoom(15);
                        CameraPosition cameraPosition = builder.build();
                        mGoogleMap.animateCamera(
                                CameraUpdateFactory.newCameraPosition(cameraPosition));
                        // Only the first fix is needed to position the camera
                        fusedLocationClient.removeLocationUpdates(callback);
                    }else{
                        Util.showToast("Fetching location please wait");
                    }
                }
            };
            // Callbacks are delivered on the looper of the calling thread.
            fusedLocationClient.requestLocationUpdates(locationRequest,callback, Looper.myLooper());
        } else {
            // A known starting point is shown directly, with no location updates requested.
            CameraPosition.Builder builder = CameraPosition.builder();
            builder.bearing(45);
            builder.tilt(30);
            builder.target(mCurrentLatLog);
            builder.zoom(15);
            CameraPosition cameraPosition = builder.build();
            mGoogleMap.animateCamera(
                    CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    private void mapInit() {
        getLiveLocation();
        // Any camera movement removes all markers and shows the pin image in their place until the
        // camera settles.
        mGoogleMap.setOnCameraMoveStartedListener(i -> {
            if (mGoogleMap != null) {
                mGoogleMap.clear();
                mLocationView.setVisibility(View.VISIBLE);
            }
        });
        mGoogleMap.setOnCameraIdleListener(() -> {
            mLocationView.setVisibility(View.GONE);
            // On the first idle after a starting point, the marker goes exactly on the passed
            // coordinates rather than the camera target; every later idle uses the camera target.
            mLatLog = mCurrentLatLog == null ? mGoogleMap.getCameraPosition().target : mCurrentLatLog;
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(mLatLog)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location));
            mGoogleMap.addMarker(markerOptions);
            mCurrentLatLog = null;
        });
    }

    /**
     * The client and request must exist before the settings check, because getLiveLocation uses
     * both once mapInit runs.
     */
    private void initLocationSettings() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        createLocationRequest();
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        SettingsClient client = LocationServices.getSettingsClient(this);
        // The check runs asynchronously and reports through exactly one of the two listeners
        // below.
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Only resolvable failures prompt the user; any other failure leaves mapInit
                // uncalled, so no camera listeners are installed.
                if (e instanceof ResolvableApiException) {
                    try {
                        // Ask the user to turn on location; the answer arrives in onActivityResult
                        ((ResolvableApiException) e).startResolutionForResult(AddLocationMapActivity.this, 2020);
                    } catch (IntentSender.SendIntentException sendIntentException) {
                    }
                }
            }
        });
        task.addOnSuccessListener(this, locationSettingsResponse -> {
            if (checkLocationPermission()) {
                mapInit();
            }
        });
    }

    private void createLocationRequest() {
        locationRequest = LocationRequest.create();
        // Updates every 10 seconds and at most every 5 seconds, at high accuracy, though only the
        // first non-null fix is used.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview:
                // Back returns no data, only RESULT_CANCELED.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.set_location_button:
                // mLatLog is null until the camera has gone idle at least once after mapInit.
                if (mLatLog != null) {
                    captureScreen();
                } else {
                    Toast.makeText(getApplicationContext(), "Location not valid", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * The snapshot is taken asynchronously, so the result is set and the activity finished only
     * inside the callback.
     */
    public void captureScreen() {
        GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() {
            @Override

            public void onSnapshotReady(Bitmap snapshot) {
                Intent intent = new Intent();
                mSnapImage = snapshot;
                intent.putExtra("latitude", mLatLog.latitude);
                intent.putExtra("longitude", mLatLog.longitude);
                // The bitmap is passed back through AppProperty.firstBitmap, while the intent
                // carries only the two coordinates.
                AppProperty.firstBitmap = mSnapImage;
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        mGoogleMap.snapshot(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 2020 matches the settings resolution request; if the user declines, nothing further
        // happens and the map keeps no listeners.
        if (requestCode == 2020 && resultCode == RESULT_OK) {
            if (checkLocationPermission()) {
                mapInit();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_LOCATION) {
            // An empty grantResults, as when the dialog is dismissed, counts as a denial and
            // leaves mapInit uncalled.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mapInit();
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
