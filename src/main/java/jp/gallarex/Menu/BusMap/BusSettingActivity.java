/*
 * Lets a user pick a point and a radius on a map and stores them in the Firebase Realtime Database
 * as a bus notification area. The point comes from the device's last known location once the Play
 * services client connects, from a long press on the map, or from forward-geocoding the text typed
 * into the address field; each path sets myLatLng and then redraws the marker and circle. Reverse
 * geocoding fills the address field when the point comes from the map or from location, and the
 * ignoreChangeTextEvent flag keeps that programmatic text change from starting a forward search.
 * Saving asks for confirmation, writes distance, coordinates and language to busSettingRef, and
 * then closes the screen.
 */
package jp.gallarex.Menu.BusMap;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.FireBaseAPI.BusSettingModel;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;

/**
 * Serves as the map-ready callback and the Play services connection listener; the LocationSource
 * callbacks activate and deactivate only log.
 */
public class BusSettingActivity extends BaseAppCompatActivity implements OnMapReadyCallback,
        LocationSource,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private final static String TAG = BusSettingActivity.class.getSimpleName();
    private final static String FirebaseBusSettingRefName = "bus_setting/";
    private final static Integer REQUEST_CODE_FOR_PERMISSION = 10;
    /**
     * Intent extra keys written by startActivity and read back in onCreate.
     */
    public static final String BUS_ID = "busId";
    public static final String DRIVER_NAME = "driverName";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.inputAddressSetting)
    MaterialEditText inputAddress;
    @BindView(R.id.inputDistance)
    TextView inputDistance;
    @BindView(R.id.saveButton)
    Button saveButton;

    private GoogleMap mMap;
    private FusedLocationProviderApi fusedLocationProviderApi = LocationServices.FusedLocationApi;
    private GoogleApiClient mGoogleApiClient;
    private Marker myMarker;
    /**
     * Selected centre of the notification area. It is null until a location, a long press or a
     * geocode result arrives, and onStop sets it back to null; onSave writes nothing while it is
     * null.
     */
    private LatLng myLatLng;
    /**
     * Raised just before a reverse-geocode result may be written into inputAddress, so that
     * onChangeAddress consumes one text-change event instead of geocoding the text back into a
     * point.
     */
    private boolean ignoreChangeTextEvent;
    private String busId = "";
    private String driverName;
    /**
     * Notification radius in metres, used as the circle radius and for the zoom choice in
     * moveMyPosition; the distance dialog is the only thing that changes it.
     */
    private int distance = 250;  // Default
    private Circle notificationAreaCircle;

    private DatabaseReference busSettingRef;

    public static void startActivity(Context c, String driverName, String busId) {
        Intent intent = new Intent(c, BusSettingActivity.class);
        intent.putExtra(BUS_ID, busId);
        intent.putExtra(DRIVER_NAME, driverName);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_setting);
        ButterKnife.bind(this);
        initUpToolbar();
        // busId must be read before initializeMap, because firebaseInit builds the reference path
        // from it.
        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            busId = intent.getString(BUS_ID);
            driverName = intent.getString(DRIVER_NAME);
        }
        initializeMap();
        // Shows the default radius until the user picks one from the dialog.
        inputDistance.setText(DeviceInfo.getDistanceString(distance));
    }

    private void initUpToolbar() {
        toolbar.setTitle(getString(R.string.bus_setting_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        changeToolbarColor();
    }

    private void changeToolbarColor() {
        int headerColor = ContextCompat.getColor(this, R.color.BASE_GREEN);
        changeStatusBarColor(headerColor);
        toolbar.setBackgroundColor(headerColor);
        appbar.setBackgroundColor(headerColor);
    }

    private void initializeMap() {
        // getMapAsync delivers the map later through onMapReady, and connect leads to onConnected;
        // either may come first, so resetMyLatLngMarker and moveMyPosition each check for both the
        // map and a position.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mGoogleApiClient.connect();
        firebaseInit();
    }

    private void firebaseInit() {
        // Path is <env prefix>bus_setting/<schoolId>/<busId>/<userId>, so each user holds one setting per bus
        // per school.
        busSettingRef = FirebaseDatabase.getInstance().getReference(DeviceInfo.getFirebaseEnvUrl() + FirebaseBusSettingRefName + DeviceInfo.getSchoolId() + "/" + busId + "/" + DeviceInfo.getUserId());
    }

    /*
     * Map
     */

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Marker and camera are applied here in case onConnected set myLatLng before the map
        // existed.
        mMap = googleMap;
        resetMyLatLngMarker();
        moveMyPosition();
        // The condition holds only when both permissions are denied, so the location layer and
        // long-press selection are enabled if either coarse or fine access is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d("debug", "permission error");
        } else {
            Log.d("debug", "permission granted");
            mMap = googleMap;
            mMap.setMyLocationEnabled(true);
            // The built-in button is hidden; the camera is positioned by moveMyPosition instead.
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
                @Override
                public void onMapLongClick(LatLng latLng) {
                    myLatLng = latLng;
                    resetMyLatLngMarker();
                    // The flag is raised before the asynchronous reverse geocode so that its later
                    // setText is not treated as user input.
                    ignoreChangeTextEvent = true;
                    changeAddressText();
                }
            });
        }
    }

    /**
     * Removes the previous marker and circle and draws new ones at myLatLng with the current
     * distance, so it must be called again after either value changes. It does nothing before the
     * map is ready; with no position, the old marker is removed and nothing new is drawn.
     */
    private void resetMyLatLngMarker() {
        if (mMap==null) {
            return;
        }
        if (myMarker!=null) {
            myMarker.remove();
        }
        if (myLatLng==null) {
            return;
        }
        if (notificationAreaCircle!=null) {
            notificationAreaCircle.remove();
        }
        myMarker = mMap.addMarker(new MarkerOptions()
                .position(myLatLng)
                .title(getString(R.string.bus_notification_marker_title,DeviceInfo.getDistanceString(distance)))
                .icon((BitmapDescriptorFactory.fromResource(R.drawable.bell_mini)))
        );

        // The radius is in metres, matching distance; an alpha of 128 makes the fill half
        // transparent.
        notificationAreaCircle = mMap.addCircle(new CircleOptions()
                .center(myLatLng)
                .radius(distance)
                .strokeWidth(4.0f)
                .strokeColor(getResources().getColor(R.color.BASE_PASTLEBLUE))
                .fillColor(Color.argb(128, 79, 196, 217)));
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Without either location permission, the point stays unset until the user types an
        // address.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            ignoreChangeTextEvent = true;
            // Only the last known location is read and no updates are requested; any exception in
            // this block is logged and leaves the previous state unchanged.
            Location currentLocation = fusedLocationProviderApi.getLastLocation(mGoogleApiClient);
            Log.d("LOG","currentLocation ------ "+currentLocation);
            myLatLng = new LatLng(currentLocation.getLatitude(),currentLocation.getLongitude());
            resetMyLatLngMarker();
            changeAddressText();
            moveMyPosition();
        } catch (Exception e) {
            Log.d("LOG","onConnected " + e);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d("LOG","onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("LOG","onConnectionFailed");
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        Log.d("LOG","activate");
    }

    @Override
    public void deactivate() {
        Log.d("LOG","deactivate");
    }

    /**
     * Zoom follows the radius so that the circle fits on screen: under 400 m gives level 15, under
     * 1000 m gives level 14, and anything else gives 13. The default of 250 therefore gives 15.
     */
    private void moveMyPosition() {
        if (myLatLng==null || mMap==null) {
            return;
        }
        int level = 13;
        if (distance < 400 ) {
            level = 15;
        } else if (distance < 1000) {
            level = 14;
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(myLatLng, level);
        mMap.moveCamera(cameraUpdate);
    }

    /*
     * Search Address
     */

    private void searchAddress() {
        // Forward geocoding runs off the UI thread. Only the first match is used, and a failed
        // lookup or an empty result leaves the current point unchanged.
        AsyncTask<Void, Void, Address> task = new AsyncTask<Void, Void, Address>() {
            @Override
            protected Address doInBackground(Void... params) {
                Geocoder geocoder = new Geocoder(BusSettingActivity.this, Locale.getDefault());
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocationName(inputAddress.getText().toString(), 1);
                    if (!addresses.isEmpty()) {
                        return addresses.get(0);
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(@Nullable Address address) {
                super.onPostExecute(address);
                if (address != null) {
                    myLatLng = new LatLng(address.getLatitude(), address.getLongitude());
                    resetMyLatLngMarker();
                    moveMyPosition();
                }
            }
        };
        task.execute();
    }

    /**
     * Reverse-geocodes myLatLng into a string and writes it into inputAddress on the UI thread.
     */
    private void changeAddressText() {
        if (myLatLng==null) {
            return;
        }
        // Captures the position now, so a later change to myLatLng, such as onStop clearing it,
        // does not affect the lookup already running.
        final LatLng target = myLatLng;
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Geocoder coder = new Geocoder(BusSettingActivity.this, Locale.getDefault());
                List<Address> addresses;
                try {
                    addresses = coder.getFromLocation(target.latitude,target.longitude,1);
                    if(!addresses.isEmpty()) {
                        Log.d("bus","reverse geo ----- " + addresses.get(0).toString());
                        Address address = addresses.get(0);
                        // Joins admin area, locality, sub-locality and thoroughfare with no
                        // separators, skipping any part that is null.
                        StringBuilder builder = new StringBuilder();
                        if (address.getAdminArea()!=null) {
                            builder.append(address.getAdminArea().toString());
                        }
                        if (address.getLocality()!=null) {
                            builder.append(address.getLocality().toString());
                        }
                        if (address.getSubLocality()!=null) {
                            builder.append(address.getSubLocality().toString());
                        }
                        if (address.getThoroughfare()!=null) {
                            builder.append(address.getThoroughfare().toString());
                        }
                        return builder.toString();
                    }
                } catch(IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(@Nullable String text) {
                super.onPostExecute(text);
                // An empty or failed result leaves the field as it was.
                if (text != null && !text.equals("")) {
                    inputAddress.setText(text);
                }
            }
        };
        task.execute();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mGoogleApiClient!=null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopFusedLocation();
    }

    private void stopFusedLocation() {
        // Clearing myLatLng before resetMyLatLngMarker removes the marker; the point is rebuilt
        // from location when the client connects again.
        myLatLng = null;
        resetMyLatLngMarker();
        if (mGoogleApiClient!=null) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @OnTextChanged(R.id.inputAddressSetting)
    public void onChangeAddress(CharSequence s, int start, int before, int count) {
        Log.d("bus",inputAddress.getText().toString());
        if (ignoreChangeTextEvent) {
            ignoreChangeTextEvent = false;
            return;
        }
        searchAddress();
    }

    @OnClick(R.id.inputDistance)
    public void onClickInputDistance() {
        new MaterialDialog.Builder(this)
                .title(R.string.bus_setting_select_distance_label)
                .items(R.array.distance)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(
                            MaterialDialog dialog,
                            View itemView,
                            int which,
                            CharSequence text) {
                        dialog.dismiss();
                        if (text!=null) {
                            inputDistance.setText(text.toString());
                            // Strips "m" and expands "k", so a label such as 500m becomes 500, and
                            // 1km becomes 1k and then 1000. Labels must reduce to plain digits
                            // this way, or parseInt throws NumberFormatException.
                            String distanceString = text.toString().replace("m","").replace("k","000");
                            distance = Integer.parseInt(distanceString);
                            // Redraws and rezooms so that the circle and camera match the new
                            // radius.
                            resetMyLatLngMarker();
                            moveMyPosition();
                        }
                        return true;
                    }
                })
                .positiveText(android.R.string.ok)
                .show();
    }

    @OnClick(R.id.saveButton)
    public void onSave() {
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Nothing is written when no point has been chosen or the activity is already
                // closing.
                if (isFinishing() || myLatLng==null) {
                    return;
                }
                BusSettingModel model = new BusSettingModel();
                model.setDistance(distance);
                model.setLat(myLatLng.latitude);
                model.setLng(myLatLng.longitude);
                model.setLanguage(Locale.getDefault().getLanguage());
                // Replaces the single entry stored at this user's path for the bus.
                busSettingRef.setValue(model);
                Toast.makeText(
                        BusSettingActivity.this,
                        getText(R.string.bus_setting_complete),
                        Toast.LENGTH_LONG)
                        .show();
                // Also records the driver and bus locally before closing.
                DeviceInfo.setLocalBusSetting(driverName, busId);
                finish();
            }
        };
        new AlertDialog.Builder(this)
                .setTitle(R.string.bus_setting_title)
                .setMessage(R.string.bus_setting_upload_notification)
                .setPositiveButton("OK",positiveListener)
                .setNegativeButton("Cancel",null)
                .create()
                .show();
    }
}
