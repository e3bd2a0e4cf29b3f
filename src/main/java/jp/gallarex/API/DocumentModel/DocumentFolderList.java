/*
 * Serializable list of document folders, together with a total file size kept as a string.
 */
package jp.gallarex.API.DocumentModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DocumentFolderList implements Serializable {
    public String totalFileSize;
    public List<DocumentFolderListTitle> list = new ArrayList<>();
}
