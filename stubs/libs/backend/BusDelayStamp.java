// Stand-in for the bus system's backend step on the realtime database (on the real system a server
// stamps the time of a delay notice when one is written), written for this build. The tests and
// the README's start command set it going; the app itself never does.
package backend;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Watches "bus_list/{schoolId}/{busId}": when a bus node gets a non-empty "delay" (the app writes
 * only that, BusListModel.toDelayMap), stamps its "delayNotificationTime" with the current time in
 * ms, once per delay written. A cleared delay (toDelayDeleteMap) gets no stamp.
 */
public final class BusDelayStamp implements ValueEventListener {

    private final DatabaseReference busList;
    /** The delay last stamped, by "schoolId/busId". */
    private final Map<String, Object> stamped = new HashMap<>();

    private BusDelayStamp(String root) {
        busList = FirebaseDatabase.getInstance().getReference(root + "bus_list");
    }

    /** Starts watching the bus list under the given database root ("" for the app's). */
    public static BusDelayStamp start(String root) {
        BusDelayStamp stamp = new BusDelayStamp(root);
        stamp.busList.addValueEventListener(stamp);
        return stamp;
    }

    public void stop() {
        busList.removeEventListener(this);
    }

    @Override
    public void onDataChange(DataSnapshot list) {
        for (DataSnapshot school : list.getChildren()) {
            for (DataSnapshot bus : school.getChildren()) {
                String key = school.getKey() + "/" + bus.getKey();
                Map<?, ?> node = bus.getValue(Map.class);
                Object delay = node == null ? null : node.get("delay");
                if (delay == null || "".equals(delay)) {
                    stamped.remove(key);
                } else if (!delay.equals(stamped.get(key)) || node.get("delayNotificationTime") == null) {
                    stamped.put(key, delay);
                    busList.updateChildren(Collections.singletonMap(key + "/delayNotificationTime", System.currentTimeMillis()));
                }
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
