package jp.gallarex.API.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A school. The JSON keys schoolId and schoolName fill id and name, as Room does for rooms.
 */
public class School {
    @SerializedName(value="schoolId") public String id;
    @SerializedName(value="schoolName") public String name;

    public School() {
    }

    public School(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
