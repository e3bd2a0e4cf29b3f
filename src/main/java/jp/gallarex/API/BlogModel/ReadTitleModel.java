package jp.gallarex.API.BlogModel;

import lombok.Data;

@Data
public class ReadTitleModel {

    private String avatarUrlThumb;
    private String userName;
    private String userType;
    private String roomName;

}
