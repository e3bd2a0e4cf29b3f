/*
 * Gson-mapped holder for one JSON string field, type; it has no setter, so only deserialization
 * fills it.
 */
package jp.gallarex.API.ChildTimeShiftModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChildTimeShiftModel implements Serializable {
    @SerializedName("type")
    private String type;

    // Getter
    public String getType() {
        return type;
    }
}
