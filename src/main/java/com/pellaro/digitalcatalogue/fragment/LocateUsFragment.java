/*
 * Shows store locations as markers on a map centred on the device's position. Tapping a marker's
 * info window opens directions from that position to the store. onViewCreated creates the MapView,
 * configures the location request and builds the Play services client, then asks for the map and
 * copies the store list. onStart connects the client and checks location settings; once connected,
 * location updates start and each new fix redraws the markers. Markers need a ready map, a known
 * location and a non-empty store list together, so whichever of the map and the location arrives
 * last triggers the drawing.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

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
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.LocateUs;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LocateUsFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
        View.OnClickListener,
        LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Latest device position, set by updateUI and onLocationChanged. It is the directions start
     * point when an info window is tapped.
     */
    LatLng myLocation;
    /**
     * The MapView gets the fragment's lifecycle calls forwarded to it in onViewCreated, onResume,
     * onDestroy and onLowMemory.
     */
    MapView mMapView;
    /**
     * Null until onMapReady runs; createMarker returns early while it is null.
     */
    GoogleMap mgoogleMap;
    /**
     * Copy of AppProperty.storeList, taken when getLocation runs. Stores added to or removed from
     * that list afterwards are not seen here.
     */
    ArrayList<LocateUs> plotModelArrayList;
    WebServices wsObj = new WebServices();
    public static final String TAG = "LocateUS";
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 100;
    /**
     * Requested update interval is 1000 * 60 * 1 = 60000 ms, one minute. FASTEST_INTERVAL lets
     * fixes arrive as often as every 1000 ms when they are available.
     */
    private static final long INTERVAL = 1000 * 60 * 1;
    private static final long FASTEST_INTERVAL = 1000 * 1;
    /**
     * Last fix from onLocationChanged. It is null until the first fix, and updateUI does nothing
     * while it is null.
     */
    private Location mCurrentLocation;
    private String mLastUpdateTime = "";
    /**
     * Request code that ties the settings dialog launched in turnGPSOn to the check in
     * onActivityResult.
     */
    private static final int REQUEST_LOCATION = 109;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    TextView textview1, textview2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_locate_us, container, false);
    }

    /**
     * Order matters here. The MapView gets the saved state before any map call, and the location
     * request and client both exist before onStart connects the client and turnGPSOn reads
     * mLocationRequest.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMapView = (MapView) view.findViewById(R.id.mapView);
        mMapView.onCreate(savedInstanceState);
        boolean isAvailable = isGooglePlayServicesAvailable();
        // Setup continues even when Play services is unavailable; the user only sees the error
        // dialog and this toast.
        if (!isAvailable) {
            Toast.makeText(getActivity(), "Google Play Service Not Available", Toast.LENGTH_SHORT).show();
        }
        createLocationRequest();
        buildGoogleApiClient();
        init();

    }

    /**
     * The map request is asynchronous, but the store list is copied synchronously in this same
     * call. So the list is filled before onMapReady can run.
     */
    private void init() {
        MainActivity activity = (MainActivity) getActivity();
        MainActivity.setTitle("Locate Us");
        mMapView.getMapAsync(this);
        // Initialization errors are only printed, and the fragment carries on.
        try {
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getLocation();
    }

    /**
     * Keeps the map, installs the info window handlers and zooms to level 10. It then draws
     * markers right away if a location fix came in before the map was ready.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mgoogleMap = googleMap;
        customWindow();
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(10);
        mgoogleMap.animateCamera(zoom);
        mgoogleMap.isMyLocationEnabled();
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mgoogleMap.setOnMarkerClickListener(this);
        updateUI();
    }

    /**
     * Returning true consumes the click, so the map skips its default marker-click behaviour and
     * only the info window opened here appears.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        marker.showInfoWindow();
        return true;
    }

    @Override
    public void onClick(View view) {

    }

    //<editor-fold desc="Location Service">
    synchronized void buildGoogleApiClient() {
        // The client reports connection events and failures to this fragment and adds only the
        // location services API. It does not connect until onStart.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * High-accuracy request using the intervals above. startLocationUpdates and the settings check
     * in turnGPSOn both use this same object.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private boolean isGooglePlayServicesAvailable() {
        // Any status other than SUCCESS shows the Play services error dialog with request code 0
        // and returns false.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        if (status == ConnectionResult.SUCCESS) {
            return true;
        } else {
            GooglePlayServicesUtil.getErrorDialog(status, getActivity(), 0).show();
            return false;
        }
    }

    /**
     * Sends updates to onLocationChanged when fine or coarse location is granted, and returns
     * silently when neither is. It needs a connected client, so every caller either checks
     * isConnected or runs from onConnected.
     */
    protected void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // TODO: Consider calling
            //    ActivityCompat#requestPermissions
            // here to request the missing permissions, and then overriding
            //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
            //                                          int[] grantResults)
            // to handle the case where the user grants the permission. See the documentation
            // for ActivityCompat#requestPermissions for more details.
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    //</editor-fold>
    private void getLocation(){
        // Builds a new list on each call, so calling again replaces the stores rather than
        // appending to them.
        plotModelArrayList = new ArrayList<>();
        plotModelArrayList.addAll(AppProperty.storeList);
    }

    private void customWindow() {
        // Because getInfoWindow returns null, the default window frame is kept and the map asks
        // getInfoContents for the body.
        mgoogleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker arg0) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Inflated fresh each time a window opens. The snippet shown here is the address,
                // city and email that createMarker joined with newlines.
                View infoWindow = getActivity().getLayoutInflater().inflate(R.layout.map_popup_locateus, null);
                // Getting the position from the marker
                LatLng latLng = marker.getPosition();
                // Getting reference to the TextView to show the title
                TextView tvLat = (TextView) infoWindow.findViewById(R.id.tv_1);
                // Getting reference to the TextView to show the snippet
                TextView tvLng = (TextView) infoWindow.findViewById(R.id.tv_2);
                tvLat.setText(marker.getTitle());
                tvLng.setText(marker.getSnippet());
                return infoWindow;
            }
        });
        mgoogleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Directions run from myLocation (start) to the tapped marker (destination), and
                // the intent is sent to the maps app's activity by class name. myLocation must
                // already be set by a location fix when this runs.
                LatLng position = marker.getPosition();
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr=" + myLocation.latitude + "," + myLocation.longitude +
                                "&daddr=" + position.latitude + "," + position.longitude));
                intent.setClassName("com.google.android.apps.maps",
                        "com.google.android.maps.MapsActivity");
                startActivity(intent);
            }
        });
    }

    /**
     * Clears the map, then for each store adds a circle of 50000 m around latLng and moves the
     * camera to latLng at the zoom derived from that circle. It then adds the store's marker.
     */
    public void createMarker(ArrayList<LocateUs> plotModels, double radius, LatLng latLng) {
        // A location can arrive before onMapReady. In that case drawing is left to the updateUI
        // call in onMapReady.
        if (mgoogleMap == null) {
            return;
        }
        // Clearing first makes each call replace all earlier markers and circles instead of
        // stacking them.
        mgoogleMap.clear();
        for (LocateUs plotModel : plotModels) {
            CircleOptions options = new CircleOptions();
            options.center(latLng);
            options.radius(50000);
            // Zero width and colour 0, which is fully transparent, make the circle invisible. It
            // only supplies the radius for getZoomLevel.
            options.strokeColor(0).strokeWidth(0);
            Circle circle = mgoogleMap.addCircle(options);
            int zoomLevel = getZoomLevel(circle);
            mgoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
            MarkerOptions markerOpt = new MarkerOptions();
            markerOpt.position(plotModel.getLatLng());
            // trim runs outside the try, so a store with a null name, address, city or email
            // throws out of the loop. Only failures in addMarker are caught and skipped.
            markerOpt.title(plotModel.getStoreName().trim());
            markerOpt.snippet(plotModel.getAddress().trim() + "\n" + plotModel.getCityName().trim() + "\n" + plotModel.getEmail().trim());
            markerOpt.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker));
            try {
                mgoogleMap.addMarker(markerOpt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updateUI() {
        // With no fix nothing happens. With a fix it records myLocation and draws markers when the
        // store list is not empty.
        if (mCurrentLocation != null) {
            String lat = String.valueOf(mCurrentLocation.getLatitude());
            String lng = String.valueOf(mCurrentLocation.getLongitude());
            myLocation = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            if (plotModelArrayList != null && plotModelArrayList.size() != 0) {
                createMarker(plotModelArrayList, 20, new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
            }
        }
    }

    /**
     * Turns a circle radius into a map zoom: 16 - log2(radius / 500), truncated to an int, plus 4.
     * For the 50000 m circle, scale is 100 and log2 100 ≈ 6.64, so 16 - 6.64 = 9.36 truncates to 9
     * and the result is 13. A null circle gives 0 + 4 = 4.
     */
    public int getZoomLevel(Circle circle) {
        int zoomLevel = 0;
        if (circle != null) {
            double radius = circle.getRadius();
            double scale = radius / 500;
            zoomLevel = (int) (16 - Math.log(scale) / Math.log(2));
        }
        zoomLevel = zoomLevel + 4;
        return zoomLevel;
    }

    /**
     * Builds an OK/Cancel dialog, using the Material light alert theme from Lollipop on. Both
     * buttons call the same listener, which must tell them apart by its button argument.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder alertDialogBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialogBuilder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            alertDialogBuilder = new AlertDialog.Builder(getActivity());
        }
        alertDialogBuilder.setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", okListener).create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for the settings request is handled, starting updates if the client is
        // already connected. Every other result just goes on to super.
        if (requestCode == REQUEST_LOCATION) {
            switch (resultCode) {
                case Activity.RESULT_OK: {
                    // All required changes were successfully made
                    if (mGoogleApiClient.isConnected())
                        startLocationUpdates();
                    Toast.makeText(getActivity(), "Fetching location please wait...", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks the device's location settings against mLocationRequest. It does nothing while the
     * client is still null.
     */
    public void turnGPSOn() {
        if (mGoogleApiClient != null) {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
            builder.setAlwaysShow(true);
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(@NonNull LocationSettingsResult result) {
                    // The settings result arrives asynchronously in this callback.
                    final Status status = result.getStatus();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // All location settings are satisfied. The client can initialize location
                            // requests here.
                            if (mGoogleApiClient.isConnected()) {
                                startLocationUpdates();
                            }
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied, but this can be fixed by showing the user
                            // a dialog.
                            try {
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().
                                status.startResolutionForResult(getActivity(), REQUEST_LOCATION);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings are not satisfied. However, we have no way to fix the
                            // settings so we won't show the dialog.
                            break;
                    }
                }
            });
        }
    }
    /**
     * Forwards resume to the MapView and restarts updates if the client is already connected.
     * Otherwise onConnected starts them.
     */
    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
        if (mGoogleApiClient.isConnected())
            startLocationUpdates();
    }

    /**
     * connect() is asynchronous, so isConnected is normally still false right after it and updates
     * begin in onConnected. The settings check runs alongside the connection.
     */
    @Override
    public void onStart() {
        mGoogleApiClient.connect();
        turnGPSOn();
        if (mGoogleApiClient.isConnected())
            startLocationUpdates();
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the session opened in onStart; onStart connects again the next time the fragment
        // starts.
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwarded so the MapView releases its resources together with the fragment.
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    /**
     * Starts updates now that the client is connected, and redraws from any fix already stored.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        startLocationUpdates();
        updateUI();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // Records the fix and its wall-clock time, then draws markers around it. updateUI repeats
        // the draw with the same fix, and since createMarker clears the map first, only one set of
        // markers remains.
        mCurrentLocation = location;
        myLocation = new LatLng(location.getLatitude(), location.getLongitude());
        mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        if (plotModelArrayList != null && plotModelArrayList.size() != 0) {
            createMarker(plotModelArrayList, 20, new LatLng(location.getLatitude(), location.getLongitude()));
            updateUI();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
