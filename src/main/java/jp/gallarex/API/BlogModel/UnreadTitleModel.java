/*
 * Serializable display header for a user, exposed as public fields with no generated accessors.
 */
package jp.gallarex.API.BlogModel;

import java.io.Serializable;

public class UnreadTitleModel implements Serializable {

    public String avatarUrlThumb;
    public String userName;
    public String userType;
    public String roomName;

}
