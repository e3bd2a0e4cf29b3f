/*
 * Bus position and delay record for Firebase Realtime Database. Setters fill the public fields,
 * and the three map methods build update payloads with different key sets.
 */
package jp.gallarex.FireBaseAPI;

import com.google.firebase.database.IgnoreExtraProperties;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.gallarex.utils.DeviceInfo;

/**
 * Keys in stored data that have no matching field are skipped instead of making the mapping into
 * this class fail.
 */
@IgnoreExtraProperties
public class BusListModel {
    public String driver;
    public Double lat;
    public Double lng;
    public List<String> group;
    /**
     * Starts as an empty string, so toDelayMap writes "" rather than null when setDelay was never
     * called.
     */
    public String delay="";
    public Long delayNotificationTime;

    public void setDriver(String driverName) {
        this.driver = driverName;
    }

    public void setLat(Double latitued) {
        this.lat = latitued;
    }

    public void setLng(Double longitude) {
        this.lng = longitude;
    }

    public void setGroup(List<String> bus) {
        this.group = bus;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public void setDelayNotificationTime(Long delayNotificationTime){this.delayNotificationTime = delayNotificationTime;}

    public String getDriver(){
        return driver;
    }

    /**
     * Builds the location payload. time_moved is stamped with the current millisecond at each
     * call, so two calls give different values. The group list is written under the key "groups",
     * and only when it is non-empty: null or [] leaves the key out.
     */
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("driver", driver);
        result.put("lat", lat);
        result.put("lng", lng);
        result.put("time_moved", DeviceInfo.getCurrentMilliSecond());
        if(group != null && group.size() > 0){
            result.put("groups", group);
        }
        return result;
    }

    public Map<String, Object> toDelayMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("delay", delay);
        return result;
    }

    /**
     * Unlike toDelayMap, this also writes delayNotificationTime, which stays null unless
     * setDelayNotificationTime was called.
     */
    public Map<String, Object> toDelayDeleteMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("delay", delay);
        result.put("delayNotificationTime", delayNotificationTime);
        return result;
    }
}
