/*
 * Holds the hospital's name, address and telephone as Gson reads them from keys of the same names;
 * absent keys stay null, and only getters are offered.
 */
package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The child's family hospital.
 */
public class HospitalModel implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("telephone")
    private String telephone;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }
}
