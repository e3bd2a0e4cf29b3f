/*
 * One file in a document folder, with its metadata as strings, plus its creator and its preview
 * images.
 */
package jp.gallarex.API.DocumentModel;

public class DocumentFolderDetailTitle {
    public String schoolDocumentFileId;
    public String title;
    public String index;
    public String size;
    public String format;
    public String pdfFileUrl;
    public DocumentCreateUser createUser;
    public DocumentPhoto photo;
}
