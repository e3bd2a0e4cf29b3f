/*
 * Creator details for a document, with the avatar in four sizes and the creation and update times
 * stored as strings.
 */
package jp.gallarex.API.DocumentModel;

public class DocumentCreateUser {
    public String userId;
    public String userName;
    public String avatarUrl;
    public String avatarUrlMiddle;
    public String avatarUrlLarge;
    public String avatarUrlThumb;
    public String createAt;
    public String updateAt;
}
