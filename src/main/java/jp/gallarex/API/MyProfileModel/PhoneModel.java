/*
 * Holds one titled phone number of a profile, mapped to and from JSON by Gson through its two
 * keys, with setters so an entry can be edited.
 */
package jp.gallarex.API.MyProfileModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One phone number of the profile, with its title.
 */
public class PhoneModel implements Serializable {
    @SerializedName("title")
    private String title;
    /**
     * Stays null when the JSON has no "phone" key.
     */
    @SerializedName("phone")
    private String phone;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
