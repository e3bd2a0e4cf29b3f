/*
 * Serializable read and delivery record for one user of a blog mail, holding status codes as
 * strings alongside the user's display details and the creation and update times.
 */
package jp.gallarex.API.BlogModel;

import java.io.Serializable;

public class ReadBlogMailModel implements Serializable {

    public String userName;

    public String appRead; // 0 未読 1 既読
    public String sendStatus;// 0 未読 1 既読 2 送信済み
    public String openStatus; // 0: 公開、1: 削除

    public String userType;
    public String roomName;
    public String avatarUrlThumb;
    public String email;
    public String userId;

    public long updateAt;
    public long createAt;
}
