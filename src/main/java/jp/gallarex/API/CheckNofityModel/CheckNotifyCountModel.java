/*
 * Gson-mapped holder for one JSON count, totalHits; it has no setter, so only deserialization
 * fills it.
 */
package jp.gallarex.API.CheckNofityModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckNotifyCountModel implements Serializable {
    @SerializedName("totalHits")
    private int totalHits;

    // Getter
    public int getTotalHits() {
        return totalHits;
    }
}
