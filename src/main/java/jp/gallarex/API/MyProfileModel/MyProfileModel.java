/*
 * Maps a profile response onto plain fields, one per JSON key, which Gson fills on parse. Contact
 * details come as nested lists of EmailModel, PhoneModel and AddressesModel, rooms as
 * RoomTitleModel entries and qualifications as QualifiesTitleModel entries. The class has only
 * getters, so after parsing its values change only through the objects inside its lists. A key
 * missing from the response leaves a reference field null and a long field 0, which callers must
 * allow for.
 */
package jp.gallarex.API.MyProfileModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jp.gallarex.API.TeacherModel.RoomTitleModel;

/**
 * The profile of the signed-in user (or of the user asked for). For a guardian the child's
 * data is filled, for staff the user's own.
 */
public class MyProfileModel implements Serializable {
    @SerializedName("userId")
    private String userId;
    @SerializedName("userType")
    private String userType;
    @SerializedName("loginName")
    private String loginName;
    @SerializedName("name")
    private String name;
    @SerializedName("nameKana")
    private String nameKana;
    /**
     * Stays 0 when the response has no "birthDate", and a long cannot tell that apart from a real
     * 0.
     */
    @SerializedName("birthDate")
    private long birthDate;
    /**
     * "male" or "female".
     */
    @SerializedName("gender")
    private String gender;
    /**
     * No domain is joined here, unlike Child.getThumbnailPath, which prefixes the image domain.
     */
    @SerializedName("avatarUrlMiddle")
    private String avatarUrlMiddle;
    @SerializedName("schoolId")
    private String schoolId;
    @SerializedName("schoolName")
    private String schoolName;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("roomName")
    private String roomName;
    @SerializedName("rooms")
    private List<RoomTitleModel> rooms;
    /**
     * The ids of the guardian's children. Callers use the first one.
     */
    @SerializedName("childIds")
    private List<String> childIds;
    @SerializedName("childName")
    private String childName;
    @SerializedName("childNameKana")
    private String childNameKana;
    /**
     * The child's birth date as the server's text, kept apart from childBirthDateLong and not
     * parsed here.
     */
    @SerializedName("childBirthDate")
    private String childBirthDate;
    /**
     * The child's birth date in milliseconds.
     */
    @SerializedName("childBirthDateLong")
    private long childBirthDateLong;
    /**
     * "male" or "female".
     */
    @SerializedName("childGender")
    private String childGender;
    /**
     * These three lists are null, not empty, when the response omits them; check before looping.
     */
    @SerializedName("emails")
    private List<EmailModel> emails;
    @SerializedName("phones")
    private List<PhoneModel> phones;
    @SerializedName("addresses")
    private List<AddressesModel> addresses;
    /**
     * School settings sent with the profile, kept by DeviceInfo.updateMyInfo: "1" or "0", and
     * "simpleDiaryMode" or "defaultDiaryMode".
     */
    @SerializedName("enableLatePush")
    private String enableLatePush;
    @SerializedName("diaryInterfaceType")
    private String diaryInterfaceType;
    /**
     * A teacher's employment: position, job type, work type, and the qualifications.
     */
    @SerializedName("position")
    private String position;
    @SerializedName("jobType")
    private String jobType;
    @SerializedName("workType")
    private String workType;
    /**
     * Null when the key is absent.
     */
    @SerializedName("qualifies")
    private List<QualifiesTitleModel> qualifies;

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getName() {
        return name;
    }

    public String getNameKana() {
        return nameKana;
    }

    public long getBirthDate() {
        return birthDate;
    }

    public String getGender() {
        return gender;
    }

    public String getAvatarUrlMiddle() {
        return avatarUrlMiddle;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    /**
     * Returns the list itself, not a copy, so a caller that edits it changes this profile.
     */
    public List<RoomTitleModel> getRooms() {
        return rooms;
    }

    /**
     * May be null or empty; check before reading the first id.
     */
    public List<String> getChildIds() {
        return childIds;
    }

    public String getChildName() {
        return childName;
    }

    public String getChildNameKana() {
        return childNameKana;
    }

    public String getChildBirthDate() {
        return childBirthDate;
    }

    /**
     * Returns 0 when the key was absent, which reads as the epoch if formatted as a date.
     */
    public long getChildBirthDateLong() {
        return childBirthDateLong;
    }

    public String getChildGender() {
        return childGender;
    }

    public List<EmailModel> getEmails() {
        return emails;
    }

    public List<PhoneModel> getPhones() {
        return phones;
    }

    public List<AddressesModel> getAddresses() {
        return addresses;
    }

    public String getEnableLatePush() {
        return enableLatePush;
    }

    public String getDiaryInterfaceType() {
        return diaryInterfaceType;
    }

    public String getPosition() {
        return position;
    }

    public String getJobType() {
        return jobType;
    }

    public String getWorkType() {
        return workType;
    }

    /**
     * Also returns the list itself, so setQualified on an entry edits this profile's data.
     */
    public List<QualifiesTitleModel> getQualifies() {
        return qualifies;
    }
}
