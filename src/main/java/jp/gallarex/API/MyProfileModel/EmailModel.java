/*
 * Holds one titled mail address of a profile, mapped to and from JSON by Gson through its two
 * keys, with setters so an entry can be edited.
 */
package jp.gallarex.API.MyProfileModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One mail address of the profile, with its title.
 */
public class EmailModel implements Serializable {
    @SerializedName("title")
    private String title;
    /**
     * Stays null when the JSON has no "email" key.
     */
    @SerializedName("email")
    private String email;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
