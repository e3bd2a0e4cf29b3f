package jp.gallarex.API.CustomizeItemModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One school-defined choice (absence reason, allergy, constitution, ...).
 */
public class CustomizeItemDetailModel implements Serializable {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
