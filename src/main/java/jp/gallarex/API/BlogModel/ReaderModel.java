package jp.gallarex.API.BlogModel;

import lombok.Data;

@Data
public class ReaderModel {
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
