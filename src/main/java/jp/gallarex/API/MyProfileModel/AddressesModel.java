/*
 * Holds one titled address of a profile, mapped to and from JSON by Gson through its two keys,
 * with setters so an entry can be edited.
 */
package jp.gallarex.API.MyProfileModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One address of the profile, with its title.
 */
public class AddressesModel implements Serializable {
    /**
     * Stays null when the JSON has no "title" key.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("address")
    private String address;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
