package jp.gallarex.API.CalendarModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One calendar entry (schedule).
 */
public class CalendarModelTitle implements Serializable {
    @SerializedName("scheduleId")
    private String scheduleId;
    @SerializedName("title")
    private String title;
    @SerializedName("contents")
    private String contents;
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("finishTime")
    private long finishTime;
    /**
     * Reminder time in milliseconds; 0 or less means no reminder.
     */
    @SerializedName("remindDate")
    private long remindDate;
    /**
     * Who may see it, e.g. "TEACHER" or "GUARDIAN_PRIVATE".
     */
    @SerializedName("mode")
    private String mode;
    @SerializedName("userType")
    private String userType;
    @SerializedName("userName")
    private String userName;
    @SerializedName("avatarUrlThumb")
    private String avatarUrlThumb;
    /**
     * The attached question, or null when there is none.
     */
    @SerializedName("question")
    private QuestionModel question;
    /**
     * "ABSENT" for an absence entry.
     */
    @SerializedName("scheduleType")
    private String scheduleType;
    /**
     * The classes a class entry is shared with.
     */
    @SerializedName("rooms")
    private List<CalendarRoom> rooms;

    public String getScheduleId() {
        return scheduleId;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public long getRemindDate() {
        return remindDate;
    }

    public String getMode() {
        return mode;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatarUrlThumb() {
        return avatarUrlThumb;
    }

    public QuestionModel getQuestion() {
        return question;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public List<CalendarRoom> getRooms() {
        return rooms;
    }

    /**
     * True when a question is attached.
     */
    public boolean hasQuestion() {
        return question != null;
    }
}
