package jp.gallarex.API.BlogModel;

/**
 * Same fields as ReadTitleModel, but public with no generated accessors, so callers read the
 * fields directly.
 */
public class UnreadTitleModel {

    public String avatarUrlThumb;
    public String userName;
    public String userType;
    public String roomName;

}
