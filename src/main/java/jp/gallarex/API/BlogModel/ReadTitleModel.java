/*
 * Serializable display header for a reader; Lombok @Data generates the getters, setters, equals,
 * hashCode and toString.
 */
package jp.gallarex.API.BlogModel;

import java.io.Serializable;

import lombok.Data;

@Data
public class ReadTitleModel implements Serializable {

    private String avatarUrlThumb;
    private String userName;
    private String userType;
    private String roomName;

}
