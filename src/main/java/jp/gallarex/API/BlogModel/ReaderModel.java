/*
 * Serializable reader entry holding a user's identity, room name and avatar URLs in several sizes,
 * with accessors, equality and toString generated by Lombok @Data.
 */
package jp.gallarex.API.BlogModel;

import java.io.Serializable;

import lombok.Data;

@Data
public class ReaderModel implements Serializable {
    private String userId;
    private String userName;
    private String userType;

    /**
     * ルーム名
     */
    private String roomName;

    private String avatarUrl;
    private String avatarUrlThumb;
    private String avatarUrlMiddle;
    private String avatarUrlLarge;
}
