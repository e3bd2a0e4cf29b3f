/*
 * Carries reservation settings that Gson fills from the key named on each field. The fields are
 * public and also have getters and setters, so reading or writing them either way has the same
 * effect.
 */
package jp.gallarex.API.MonthlyReserveListModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MonthlyReserveSettingListModel implements Serializable {

    /**
     * Numeric settings stay 0, and editableAuthority stays null, when their key is missing.
     */
    @SerializedName("reservableLimitDay")
    public int reservableLimitDay;
    @SerializedName("editableBeforeDay")
    public int editableBeforeDay;
    @SerializedName("editableAuthority")
    public String editableAuthority;
    /**
     * Stored as an int code, not a boolean; this class does not interpret its value.
     */
    @SerializedName("usePickupPerson")
    public int usePickupPerson;

    public int getReservableLimitDay() {
        return reservableLimitDay;
    }

    public void setReservableLimitDay(int reservableLimitDay) {
        this.reservableLimitDay = reservableLimitDay;
    }

    public int getEditableBeforeDay() {
        return editableBeforeDay;
    }

    public void setEditableBeforeDay(int editableBeforeDay) {
        this.editableBeforeDay = editableBeforeDay;
    }

    public String getEditableAuthority() {
        return editableAuthority;
    }

    public void setEditableAuthority(String editableAuthority) {
        this.editableAuthority = editableAuthority;
    }

    public int getUsePickupPerson() {
        return usePickupPerson;
    }

    public void setUsePickupPerson(int usePickupPerson) {
        this.usePickupPerson = usePickupPerson;
    }
}
