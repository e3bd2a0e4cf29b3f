/*
 * Image URLs for a document in several sizes.
 */
package jp.gallarex.API.DocumentModel;

public class DocumentPhoto {
    public String url;
    public String urlMiddle;
    public String urlLarge;
    public String urlThumb;
}
