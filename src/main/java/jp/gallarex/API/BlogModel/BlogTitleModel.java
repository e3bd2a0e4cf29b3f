/*
 * Models one blog article with its author, text, timestamps, read state, attachments and
 * recipients, and Lombok's @Data generates the accessors, equals, hashCode and toString. Helper
 * methods derive values from these fields: the audience from mode, category and recipients, the
 * mail flag, and title-suffix checks.
 */
package jp.gallarex.API.BlogModel;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.gallarex.API.AlbumModel.AlbumDetailTitleModel;
import jp.gallarex.API.Model.ChildGroup;
import jp.gallarex.API.TeacherModel.RoomTitleModel;
import jp.gallarex.utils.Check.CheckStringUtils;
import lombok.Data;

@Data
public class BlogTitleModel implements Serializable {

    /**
     * These values are compared against mode and category in getOpenRangeMode, but NONE is never
     * checked there.
     */
    public static final String PUBLIC = "PUBLIC";
    public static final String GUARDIAN = "GUARDIAN";
    public static final String TEACHER = "TEACHER";
    public static final String PERSONAL = "PERSONAL";
    public static final String NONE = "NONE";

    private String articleId;
    private String userId;
    private String userName;
    private String userType;
    private String avatarUrl;
    private String avatarUrlLarge;
    private String avatarUrlMiddle;
    private String avatarUrlThumb;
    private String title;
    private String contents;
    private String mode;
    private long createAt;
    private long updateAt;
    private long remindDate;
    private long resendDate;
    private int resendNumber;
    private String isEmergency;
    private String readStatus;
    private String messageType;
    private String category;
    private List<AlbumDetailTitleModel> photos;
    private List<UnreadTitleModel> unreads;
    private List<ReadTitleModel> reads;
    private String isBlogMail;
    private List<ReadBlogMailModel> mailReads;
    private List<ReadBlogMailModel> mailUnreads;
    private List<PdfModel> pdfs;

    /**
     * The recipient lists start empty, so the size checks in getOpenRangeMode read an empty list
     * when nothing is assigned.
     */
    private List<ReaderModel> toUsers = new ArrayList<>();
    private List<RoomTitleModel> toRooms = new ArrayList<>();
    private List<ChildGroup> toGroups = new ArrayList<>();


    /**
     * The checks run in a fixed order, so earlier rules win: TEACHER mode comes first, then
     * PERSONAL category, any room, any group, and then the mode itself. A null or unmatched mode
     * yields PUBLIC. For example, mode GUARDIAN with one room gives ROOM.
     */
    public OpenRangeMode getOpenRangeMode() {
        if (TextUtils.equals(mode, TEACHER))
            return OpenRangeMode.TEACHER;

        if (TextUtils.equals(category, PERSONAL))
            return OpenRangeMode.PERSONAL;

        if (toRooms.size() > 0)
            return OpenRangeMode.ROOM;

        if (toGroups.size() > 0)
            return OpenRangeMode.GROUP;

        if (TextUtils.equals(mode, PUBLIC))
            return OpenRangeMode.PUBLIC;

        if (TextUtils.equals(mode, GUARDIAN))
            return OpenRangeMode.GUARDIAN;

        return OpenRangeMode.PUBLIC;
    }

    /**
     * Only the exact string "1" counts as mail, and isBlogMail must be non-null here.
     */
    public boolean isMail() {
        return isBlogMail.equals("1");
    }

    /**
     * Returns true when the title passes the emptiness check and ends with the photo marker.
     * containQuestion works the same way with its own suffix.
     */
    public boolean containAlbum() {
        return CheckStringUtils.isNotEmpty(title) && title.endsWith("SCHOOL_PHOTO_ADDED");
    }

    public boolean containQuestion() {
        return CheckStringUtils.isNotEmpty(title) && title.endsWith("QUESTIONNAIRE");
    }
}
