/*
 * Shows the stores from AppProperty.storeList on a Google map around the device's location and
 * returns the store the user picks. onCreate builds the location request and the GoogleApiClient
 * and asks for location permission. onStart connects the client and checks location settings, and
 * onConnected starts fused location updates. The map arrives separately in onMapReady. updateUI
 * draws only once both mgoogleMap and mCurrentLocation are set: it clears the map, adds a
 * "MyLocation" marker and one marker per store. Clicking a store's info window sets the result
 * with its details and id, then finishes.
 */
package com.pellaro.digitalcatalogue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.LocateUs;
import com.milalor.util.DisplayDebugMessage;

import java.util.ArrayList;

public class SelectStoreActivity extends AppCompatActivity
        implements View.OnClickListener, OnMapReadyCallback, LocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleMap.OnMarkerClickListener, GoogleApiClient.OnConnectionFailedListener {

    public static final String TAG = "MapActivity";
    GoogleMap mgoogleMap;
    private LatLng mMyLocation;
    private Context mContext;

    public static final String STORE_DETAILS = "store_details";
    public static final String STORE_ID = "store_id";

    private final static int REQUEST_LOCATION = 108;
    private Location mCurrentLocation;
    /**
     * Interval between requested updates: 1000 * 60 * 1 = 60000 ms.
     */
    private static final long INTERVAL = 1000 * 60 * 1; //1 minute
    /**
     * Updates from other requesters can arrive as often as every 1000 ms.
     */
    private static final long FASTEST_INTERVAL = 1000 * 1; // 1 second
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    Button mBTNMapOk;

    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 100;


    ArrayList<LocateUs> plotModelArrayList;
    TextView textview1;
    TextView textview2;

    MapFragment mapFragment;

    private int count;

    private int mSelectecType;
    WebServices wsObj = new WebServices();
    private ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_store);
        mContext = SelectStoreActivity.this;
        // On failure isGooglePlayServicesAvailable has already shown the Play Services error
        // dialog. finish() does not return, so the rest of onCreate still runs.
        if (!isGooglePlayServicesAvailable()) {
            Toast.makeText(mContext, "Google Play Service Not Available", Toast.LENGTH_SHORT).show();
            finish();
        }
        // The request must exist before turnGPSOn (called from onStart) and startLocationUpdates
        // read mLocationRequest.
        createLocationRequest();
        buildGoogleApiClient();
        // Asks only when neither fine nor coarse location is granted; either one is enough for
        // startLocationUpdates. The answer arrives in onRequestPermissionsResult with
        // REQUEST_ID_MULTIPLE_PERMISSIONS.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_ID_MULTIPLE_PERMISSIONS);
        }
        init();
        getStoreDetails();
        setFont();
    }

    private void setFont() {
        //apply application base font
        Typeface typeface = Typeface.createFromAsset(MainActivity.activity.getAssets(), AppProperty.fontStyle);

        ViewGroup vg = (ViewGroup) findViewById(R.id.parent);
        wsObj.setFont(vg, typeface);
    }

    private void getStoreDetails() {
        plotModelArrayList = new ArrayList<>();
        // Copies the shared store list into this activity's own list, which every marker-building
        // call iterates over.
        plotModelArrayList.addAll(AppProperty.storeList);
    }

    private void init() {
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // The map is delivered later to onMapReady; until then mgoogleMap stays null.
        mapFragment.getMapAsync(this);
        // Falls back to 1 when the starting intent has no "TYPE" extra.
        mSelectecType = getIntent().getIntExtra("TYPE", 1);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        LinearLayout mToolbar = findViewById(R.id.toolbar_layout);
        // The layout with id toolbar_layout is hidden, and the Toolbar found above becomes the
        // support action bar.
        mToolbar.setVisibility(View.GONE);
        setSupportActionBar(toolbar);

        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setTitle(R.string.select_store);
            toolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.actionbar_text));
            mActionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            /*set custom drawable for actionbar back button*/
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back);
            // Tints the back arrow to the same actionbar_text color as the title.
            drawable.setColorFilter(ContextCompat.getColor(mContext, R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Registers the info window adapter and click listeners first. If a location fix arrived
        // before the map did, updateUI draws it now.
        mgoogleMap = googleMap;
        customWindow();
        mgoogleMap.isMyLocationEnabled();
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mgoogleMap.setOnMarkerClickListener(this);
        updateUI();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The "MyLocation" marker never opens an info window. Returning true consumes the click
        // for every marker, so the map's default camera move is skipped as well.
        if (!marker.getTitle().equalsIgnoreCase("MyLocation")) {
            marker.showInfoWindow();
        }
        return true;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // REQUEST_LOCATION comes back from the settings dialog started in turnGPSOn. Only
        // acceptance shows the toast; updates are then started by onResume or onConnected.
        if (requestCode == REQUEST_LOCATION) {
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(this, "Fetching location please wait...", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stops at the first granted permission, since one of fine or coarse is enough. If the
        // client is not yet connected, onConnected starts the updates instead.
        if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    if (mGoogleApiClient.isConnected()) {
                        startLocationUpdates();
                    }
                    break;
                }
            }
        }
    }

    /**
     * This activity receives both the connection callbacks and the failure callback. The client is
     * connected in onStart and disconnected in onStop.
     */
    synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
    }

    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        // High accuracy with a 1-minute interval and a 1-second fastest interval.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Asks the Settings API whether the device's location settings satisfy mLocationRequest,
     * asking for the dialog to always be shown. Nothing happens while mGoogleApiClient is null.
     */
    public void turnGPSOn() {
        if (mGoogleApiClient != null) {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(mLocationRequest);
            builder.setAlwaysShow(true);
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // The settings check can finish before the client connects; in that
                            // case onConnected starts the updates.
                            if (mGoogleApiClient.isConnected()) {
                                startLocationUpdates();
                            }
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                // Opens the system dialog to change the settings; the user's
                                // answer returns to onActivityResult with REQUEST_LOCATION. Any
                                // status code other than these two cases is ignored.
                                status.startResolutionForResult(SelectStoreActivity.this, REQUEST_LOCATION);
                            } catch (IntentSender.SendIntentException e) {
                                //failed to show dialog
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Returns true when the GPS provider is off, even if network location is on.
     */
    public boolean noLocation() {
        LocationManager locationManager = (LocationManager) SelectStoreActivity.this.getSystemService(Context.LOCATION_SERVICE);
        boolean GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return !GpsStatus;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // startLocationUpdates returns silently when no location permission has been granted.
        startLocationUpdates();
        updateUI();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
        // mMyLocation is set before createMarker, because buildMarker centers the circle and
        // camera on it.
        mMyLocation = new LatLng(location.getLatitude(), location.getLongitude());
        if (mgoogleMap != null) {
            // The markers added here are cleared right away by updateUI, which calls
            // moveMapToMyLocation and re-adds the location marker and all store markers.
            createMarker(plotModelArrayList, 20.0, new LatLng(location.getLatitude(), location.getLongitude()));
        }
        updateUI();
    }

    private boolean isGooglePlayServicesAvailable() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
        if (ConnectionResult.SUCCESS == status) {
            return true;
        } else {
            // Request code 0 is passed for the dialog; onActivityResult does not handle that code.
            GooglePlayServicesUtil.getErrorDialog(status, this, 0).show();
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on each resume restarts updates after returning from the settings dialog or the
        // permission prompt, as long as the client is connected.
        if (mGoogleApiClient.isConnected()) {
            startLocationUpdates();
        }
    }

    protected void startLocationUpdates() {
        // Without either location permission, this returns without requesting anything. The
        // permission is asked for in onCreate, and a grant starts the updates from the result.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    private void updateUI() {
        // Map and fix come from separate callbacks; whichever arrives second leads to the first
        // drawing.
        if (mCurrentLocation != null && mgoogleMap != null) {
            String lat = String.valueOf(mCurrentLocation.getLatitude());
            String lng = String.valueOf(mCurrentLocation.getLongitude());
            mMyLocation = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            moveMapToMyLocation(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
        }
    }

    @Override
    public void onStart() {
        // connect() is asynchronous, and onConnected follows it. The settings check is repeated
        // every time the activity starts.
        mGoogleApiClient.connect();
        turnGPSOn();
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnecting in onStop pairs with the connect in onStart.
        mGoogleApiClient.disconnect();
    }

    private void moveMapToMyLocation(double latitude, double longitude) {
        DisplayDebugMessage.show("INSIDE");
        // Clearing first keeps repeated fixes from stacking duplicate markers. mgoogleMap is null
        // until onMapReady runs, so this is only reached once the map has been delivered.
        mgoogleMap.clear();

        MarkerOptions myLocationMarker = new MarkerOptions();
        myLocationMarker.position(mMyLocation);
        // The title "MyLocation" is how onMarkerClick and the info window click listener tell this
        // marker apart from stores. They compare it ignoring case.
        myLocationMarker.title("MyLocation");
        myLocationMarker.snippet("India");
        myLocationMarker.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location));
        try {
            mgoogleMap.addMarker(myLocationMarker);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // buildMarker animates the camera again for each store, so with any stores the final view
        // is centered on mMyLocation at getZoomLevel's level, not at this zoom 5.
        mgoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 5));
        createMarker(plotModelArrayList, 20.0, new LatLng(latitude, longitude));
    }

    /**
     * Both buttons use the same listener, which tells them apart by the button argument
     * DialogInterface passes it. The Material light alert theme is used from Lollipop on.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    private void customWindow() {
        mgoogleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the default info window frame; only its contents come from
                // getInfoContents.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Shows the marker's title in tv_1 and its snippet (address, city and email lines)
                // in tv_2.
                View v = getLayoutInflater().inflate(R.layout.map_popup_locateus, null);
                LatLng latLng = marker.getPosition();
                TextView tv1 = (TextView) v.findViewById(R.id.tv_1);
                TextView tv2 = (TextView) v.findViewById(R.id.tv_2);
                tv1.setText(marker.getTitle());
                tv2.setText(marker.getSnippet());
                return v;
            }
        });

        mgoogleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // For a store marker, STORE_DETAILS is the title and snippet joined by a space.
                // STORE_ID comes from the store whose name equals the title, ignoring case. If
                // several match, the last one wins; if none match, the intent has no STORE_ID.
                if (!marker.getTitle().equalsIgnoreCase("MyLocation")) {
                    Intent intent = new Intent();
                    intent.putExtra(STORE_DETAILS, (marker.getTitle() + " " + marker.getSnippet()));
                    for (LocateUs us : plotModelArrayList) {
                        if (us.getStoreName().equalsIgnoreCase(marker.getTitle())) {
                            intent.putExtra(STORE_ID, us.getStoreId());
                        }
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Zoom grows by one level each time the radius halves from a 500 m reference at level 16, plus
     * 4. Example: radius 50000 gives scale 100 and log2(100) ≈ 6.64. 16 - 6.64 = 9.36 truncates to
     * 9, and the result is 13. A null circle returns 4.
     */
    public int getZoomLevel(Circle circle) {
        int zoomLevel = 0;
        if (circle != null) {
            double radius = circle.getRadius();
            double scale = radius / 500;
            zoomLevel = (int) (16 - Math.log(scale) / Math.log(2));
        }
        return zoomLevel + 4;
    }

    /**
     * Needs textview1 and textview2 set by createMarker beforehand, and mMyLocation set. Both call
     * paths set mMyLocation first.
     */
    public void buildMarker(LocateUs mPlotModel) {

        if (mPlotModel.getCityName() != null && !mPlotModel.getCityName().isEmpty()) {
            // Fills the popup view inflated in createMarker, which is never attached to the map;
            // the visible info window is built in getInfoContents.
            textview1.setText(mPlotModel.getCityName());
        } else {
            textview1.setText(mPlotModel.getStoreName());
        }
        textview2.setText(R.string.india);

        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(mMyLocation);
        // Each store adds another 50 km transparent circle around the user's location.
        // getZoomLevel uses its radius to pick the camera zoom.
        circleOptions.radius(50000);
        circleOptions.strokeColor(Color.TRANSPARENT);
        circleOptions.strokeWidth(0);
        Circle circle = mgoogleMap.addCircle(circleOptions);

        mgoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mMyLocation, getZoomLevel(circle)));

        MarkerOptions options = new MarkerOptions();
        options.position(mPlotModel.getLatLng());
        // The title is trimmed, and the info window click listener matches it against
        // getStoreName.
        options.title(mPlotModel.getStoreName().trim());
        StringBuilder stringBuilder = new StringBuilder();
        // Snippet lines are address, city and email, each followed by a newline; null or empty
        // parts are skipped. Example: address "A", no city, email "E" gives "A\nE\n".
        if (mPlotModel.getAddress() != null && !mPlotModel.getAddress().isEmpty()) {
            stringBuilder.append(mPlotModel.getAddress());
            stringBuilder.append("\n");
        }
        if (mPlotModel.getCityName() != null && !mPlotModel.getCityName().isEmpty()) {
            stringBuilder.append(mPlotModel.getCityName());
            stringBuilder.append("\n");
        }
        if (mPlotModel.getEmail() != null && !mPlotModel.getEmail().isEmpty()) {
            stringBuilder.append(mPlotModel.getEmail());
            stringBuilder.append("\n");
        }
        options.snippet(stringBuilder.toString());
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker));
        try {
            mgoogleMap.addMarker(options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the popup layout once, applies the app font to it and keeps its two TextViews in
     * fields for buildMarker. It then adds a marker for every store in the given list.
     */
    public void createMarker(ArrayList<LocateUs> mPlotModelArrayList, final double distance, final LatLng mmLocation) {
        LayoutInflater inflater = getLayoutInflater();
        View viw = inflater.inflate(R.layout.map_popup_locateus, null, false);

        //apply application base font
        Typeface typeface = Typeface.createFromAsset(MainActivity.activity.getAssets(), AppProperty.fontStyle);

        ViewGroup vg = (ViewGroup) viw.findViewById(R.id.parent);
        wsObj.setFont(vg, typeface);

        textview1 = (TextView) viw.findViewById(R.id.tv_1);
        textview2 = (TextView) viw.findViewById(R.id.tv_2);

        count = 0;
        for (LocateUs mPlotModel : mPlotModelArrayList) {
            buildMarker(mPlotModel);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes without calling setResult, so the caller receives
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
