/*
 * Serializable folder summary with its metadata, including the number of files, kept as strings.
 */
package jp.gallarex.API.DocumentModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.gallarex.API.TeacherModel.RoomTitleModel;

public class DocumentFolderListTitle implements Serializable {
    public String schoolDocumentFolderId;
    public String title;
    public String description;
    public String openRange;
    public String createAt;
    public String updateAt;
    public String editor;
    public String numberOfFiles;
    /**
     * Starts as an empty list, so callers can iterate it without a null check unless
     * deserialization replaces it.
     */
    public List<RoomTitleModel> rooms = new ArrayList<>();
}
