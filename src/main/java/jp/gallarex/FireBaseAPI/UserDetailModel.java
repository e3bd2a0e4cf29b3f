/*
 * Chat entry with message text, sender id and name, and a numeric time stamp. The no-argument
 * constructor lets fbChatMng's getValue(UserDetailModel.class) create instances.
 */
package jp.gallarex.FireBaseAPI;

public class UserDetailModel {

    private String message;
    private long time_stamp;
    private String user_id;
    private String user_name;

    public UserDetailModel() { }

    public String getMessage() {
        return this.message;
    }

    public long getTime_stamp() {
        return this.time_stamp;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public String getUser_name() {
        return this.user_name;
    }
}
