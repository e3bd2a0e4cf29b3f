package jp.gallarex.Menu.BusMap;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;


import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.gallarex.AppTest;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static schoolserver.Store.str;

/**
 * School bus jobs: under Robolectric no Google Play services exist, so the map is never
 * delivered (the alert screen is handed a stand-in) and the fused location client fails to
 * connect. The tests hand the screens their positions as the location service would
 * (onLocationChanged), answer the address search as the geocoder would, and stub the marker-icon
 * factory that only Play services initialize.
 * Positions go through the realtime-database stand-in, shared by the screens of one run.
 */
@Config(shadows = {BusTest.MarkerIcons.class, BusTest.FoundAddress.class})
public class BusTest extends AppTest {

    @Before
    public void setUp() {
        FirebaseDatabase.getInstance().getReference("").removeValue();
        FoundAddress.asked.clear();
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Staff pick the group and share the bus; a guardian's list shows it; the map shows the
     * driver, the distance to the guardian and the delay the staff announce.
     */
    @Test
    public void staffShareAndGuardianSeesDistanceAndDelay() {
        BusMapActivity bus = staffStartsSharing();
        bus.onLocationChanged(at(35.6812, 139.7671));
        Map<?, ?> node = busNode();
        assertEquals("鈴木 美咲", node.get("driver"));
        assertTrue(node.get("groups").toString().contains("3"));

        login("hogosha", "hogosha1234");
        BusListActivity list = start(BusListActivity.class);
        waitFor(() -> ((GridView) list.findViewById(R.id.gridView)).getAdapter() != null);
        GridView grid = list.findViewById(R.id.gridView);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        BusMapActivity watch = start(BusMapActivity.class, nextIntent(list));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(watch.toolbar.getTitle().toString().endsWith("鈴木 美咲"));
        watch.onLocationChanged(at(35.6586, 139.7454));

        login("sensei", "sensei1234");
        bus.onLocationChanged(at(35.6762, 139.7650));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, watch.rlDistance.getVisibility());
        assertTrue(watch.tvDistance.getText().toString().matches("2\\.\\d*km"));

        click(bus.findViewById(R.id.bus_delay_show_dialog_button));
        chooseItem(2);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long sentAt = (Long) busNode().get("delayNotificationTime");
        assertTrue(Math.abs(System.currentTimeMillis() - sentAt) < 10_000);
        assertEquals(View.VISIBLE, watch.busDelayNoticeView.getVisibility());
        assertEquals("バスの遅れ：15分", watch.delayTimeText.getText().toString());
        assertEquals("送信時刻：" + DeviceInfo.convertLongTime24Hour(sentAt), watch.delayPostTimeText.getText().toString());

        click(bus.busDelayCloseButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, watch.busDelayNoticeView.getVisibility());
        assertEquals(View.GONE, bus.busDelayNoticeView.getVisibility());
        assertNull(busNode().get("delay"));
    }

    /** A bus whose sharing stopped is shown as not moving, without a distance. */
    @Test
    public void busWithoutPositionShowsNothingMoving() {
        BusMapActivity bus = staffStartsSharing();
        bus.onLocationChanged(at(35.6812, 139.7671));
        login("hogosha", "hogosha1234");
        Intent intent = new Intent().putExtra("busId", "2").putExtra("isShareGPS", false);
        BusMapActivity watch = start(BusMapActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, watch.rlDistance.getVisibility());
        FirebaseDatabase.getInstance().getReference("bus_list/1/2").removeValue();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, watch.rlDistance.getVisibility());
        assertEquals("", watch.toolbar.getTitle().toString());
        assertEquals(View.GONE, watch.findViewById(R.id.bus_timer_select_button).getVisibility());
    }

    /** A guardian sets an arrival alert point by address with a 500 m radius; it is stored. */
    @Test
    public void guardianSetsAnArrivalAlert() {
        BusMapActivity bus = staffStartsSharing();
        bus.onLocationChanged(at(35.6812, 139.7671));
        login("hogosha", "hogosha1234");
        BusMapActivity watch = start(BusMapActivity.class, new Intent().putExtra("busId", "2").putExtra("isShareGPS", false));
        shadowOf(Looper.getMainLooper()).idle();
        click(watch.findViewById(R.id.bus_timer_select_button));
        BusSettingActivity setting = start(BusSettingActivity.class, nextIntent(watch));
        setting.onMapReady(fakeMap());
        setting.inputAddress.setText("東京都港区芝公園4-2-8");
        waitFor(() -> !FoundAddress.asked.isEmpty());
        settle();
        click(setting.inputDistance);
        chooseItem(2);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("500m", setting.inputDistance.getText().toString());
        click(setting.saveButton);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, ?> alert = (Map<?, ?>) value("bus_setting/1/2/3");
        assertNotNull(alert);
        assertEquals(500L, alert.get("distance"));
        assertEquals(35.6586, (Double) alert.get("lat"), 1e-6);
        assertEquals("2", DeviceInfo.getLocalBusSetting().get(0).busId);
    }

    /** Staff record an absence for one child of the group, then everyone else boards. */
    @Test
    public void staffRecordAbsenceAndBoarding() {
        BusMapActivity bus = staffStartsSharing();
        click(bus.findViewById(R.id.bus_attendance_button));
        click(bus.findViewById(R.id.buttonEnter));
        GridView children = bus.gridView;
        assertEquals(2, children.getAdapter().getCount());
        children.performItemClick(children.getAdapter().getView(1, null, children), 1, 1);
        chooseItem(1);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        chooseItem(0);
        MaterialDialog reason = (MaterialDialog) ShadowDialog.getLatestDialog();
        reason.getInputEditText().setText("発熱");
        reason.getActionButton(DialogAction.POSITIVE).performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        assertEquals("発熱", str(server.store().first("absences", "childId", "2"), "reason"));

        click(bus.findViewById(R.id.buttonTotalAttendance));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm_button));
        settle();
        assertEquals("ATTENDANCE", str(server.store().byId("children", "1"), "attendanceStatus"));
        assertEquals("ABSENT", str(server.store().byId("children", "2"), "attendanceStatus"));
    }

    // ------------------------------------------------------------------ helpers

    /** The teacher's bus screen: choose "share" and the group, as the app leads there. */
    private BusMapActivity staffStartsSharing() {
        login("sensei", "sensei1234");
        BusActionSelectViewActivity select = start(BusActionSelectViewActivity.class);
        settle();
        click(select.findViewById(R.id.rl1));
        BusGroupSelectListActivity groups = start(BusGroupSelectListActivity.class, nextIntent(select));
        settle();
        ListView list = groups.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        BusMapActivity bus = start(BusMapActivity.class, nextIntent(groups));
        settle();
        return bus;
    }

    private static Location at(double lat, double lng) {
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    private static Map<?, ?> busNode() {
        return (Map<?, ?>) value("bus_list/1/2");
    }

    /** The value stored at a path of the database stand-in. */
    private static Object value(String path) {
        final Object[] out = {null};
        final boolean[] done = {false};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                out[0] = snapshot.getValue(Object.class);
                done[0] = true;
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return out[0];
    }

    /**
     * A map as Play services would deliver it, on a delegate that draws nothing; the camera
     * factory gets such a delegate too, as MapsInitializer would give it.
     */
    private static GoogleMap fakeMap() {
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate.class));
        return new GoogleMap(fake(IGoogleMapDelegate.class));
    }

    /** An interface answering every call with a default value, or another such stand-in. */
    private static <T> T fake(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> result = method.getReturnType();
            if (result.isInterface()) {
                return fake(result);
            }
            return result.isPrimitive() && result != void.class ? Array.get(Array.newInstance(result, 1), 0) : null;
        }));
    }

    /** Stands in for the marker-icon factory, which only Google Play services initialize. */
    @Implements(BitmapDescriptorFactory.class)
    public static class MarkerIcons {
        @Implementation
        protected static BitmapDescriptor fromResource(int resourceId) {
            return null;
        }
    }

    /** Stands in for the geocoding service: every address is found at Shiba Park. */
    @Implements(Geocoder.class)
    public static class FoundAddress {
        static final List<String> asked = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            asked.add(name);
            Address address = new Address(Locale.JAPAN);
            address.setLatitude(35.6586);
            address.setLongitude(139.7454);
            List<Address> out = new ArrayList<>();
            out.add(address);
            return out;
        }
    }
}
