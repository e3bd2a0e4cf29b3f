package jp.gallarex.FireBaseAPI;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

/**
 * A guardian's bus alert for one bus: the point to watch and the distance in metres at which to
 * be told. Stored in the realtime database under the school, bus and user.
 */
@IgnoreExtraProperties
public class BusSettingModel {
    public int distance;
    public double lat;
    public double lng;
    public String language;

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * The alert point. Excluded, so it is not stored as a property of its own.
     */
    @Exclude
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }
}
