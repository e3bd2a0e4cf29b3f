/*
 * Plain user entry, not Serializable, holding an identifier, a name and avatar URLs in several
 * sizes.
 */
package jp.gallarex.API.CalendarModel;

public class QuestionUnansweredUserModel {

    public String userId;

    public String userName;

    public String avatarUrl;

    public String avatarUrlThumb;

    public String avatarUrlMiddle;

    public String avatarUrlLarge;

}
