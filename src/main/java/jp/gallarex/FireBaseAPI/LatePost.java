/*
 * Late notice holding user name and id, message text and a string time stamp. Only getters are
 * declared.
 */
package jp.gallarex.FireBaseAPI;

public class LatePost {

    private String user_name;
    private String message;
    private String user_id;
    private String time_stamp;

    public String getUser_name() {
        return this.user_name;
    }

    public String getMessage() {
        return this.message;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public String getTime_stamp() {
        return this.time_stamp;
    }
}
