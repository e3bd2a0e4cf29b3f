/*
 * Shows, on a map, the geocoded position of an address passed in the INPUT extra, and hands back a
 * snapshot of that map. onCreate starts the map and a background Geocoder lookup side by side.
 * onMapReady polls until the lookup has set latLng, then places a marker and zooms in. Once the
 * tiles load, the send and cancel buttons are enabled and a scaled snapshot is stored in a static
 * field. The calling screen reads that field once, through getMapSnapshotAndDelete, after a
 * RESULT_OK finish.
 */
package jp.gallarex.Chat;

import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import jp.gallarex.R;

public class MapActivity extends FragmentActivity implements OnMapReadyCallback {
    public static final String INPUT = "INPUT";

    @BindView(R.id.input)
    TextView input;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.cancel)
    Button cancel;

    private String inputText;
    private LatLng latLng;
    private GoogleMap map;
    /**
     * Static so the caller can fetch the bitmap after this activity has finished; null means no
     * snapshot is waiting.
     */
    private static Bitmap SNAPSHOT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputText = getIntent().getStringExtra(INPUT);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);

        input.setText(inputText);
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        searchAddress();
    }

    private void searchAddress() {
        new AsyncTask<Void, Void, Address>() {
            @Override
            protected Address doInBackground(Void... done) {
                try {
                    Geocoder gc = new Geocoder(MapActivity.this, Locale.getDefault());
                    List<Address> addresses = gc.getFromLocationName(inputText, 1);
                    if (!addresses.isEmpty()) {
                        return addresses.get(0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onPostExecute(Address address) {
                if (address != null) {
                    latLng = new LatLng(address.getLatitude(), address.getLongitude());
                } else {
                    // Without a match the map falls back to fixed coordinates, so latLng is set on
                    // either branch once the task completes.
                    latLng = new LatLng(35.6581003, 139.699553);
                }
            }
        }.execute();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        if (latLng != null) {
            setupMap(map);
        } else {
            // 住所の検索が終わるまで待つ
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onMapReady(map);
                }
            }, 100);
        }
    }

    private void setupMap(GoogleMap map) {
        this.map = map;
        map.addMarker(new MarkerOptions().position(latLng));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0F));
        map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                send.setEnabled(true);
                cancel.setEnabled(true);
                // Only the first snapshot is kept until the caller takes it; later map loads leave
                // a waiting bitmap untouched.
                if (SNAPSHOT == null) {
                    map.snapshot(new GoogleMap.SnapshotReadyCallback() {
                        @Override
                        public void onSnapshotReady(Bitmap bitmap) {
                            SNAPSHOT = Bitmap.createScaledBitmap(bitmap, toPx(300), toPx(200), true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Converts dp to pixels with rounding: 300 dp at density 2.625 gives 787.5 + 0.5, cast to 788
     * px.
     */
    private int toPx(int dpWantedSize) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpWantedSize * scale + 0.5);
    }

    public void onSendMapClicked(View view) {
        send.setEnabled(false);
        cancel.setEnabled(false);
        setResult(RESULT_OK);
        finish();
    }

    public void onCancelMapClicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Returns the snapshot once and clears it; returns null if the snapshot callback has not run
     * yet.
     */
    public static Bitmap getMapSnapshotAndDelete() {
        Bitmap bitmap = SNAPSHOT;
        SNAPSHOT = null;
        return bitmap;
    }
}
