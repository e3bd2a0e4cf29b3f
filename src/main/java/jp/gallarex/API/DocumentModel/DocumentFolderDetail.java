/*
 * One page of files inside a document folder, together with the paging counters totalHits,
 * pageSize and pageIndex.
 */
package jp.gallarex.API.DocumentModel;

import java.util.ArrayList;
import java.util.List;

public class DocumentFolderDetail {
    /**
     * Starts as an empty list, so it stays non-null unless deserialization replaces it.
     */
    public List<DocumentFolderDetailTitle> list = new ArrayList<>();
    public long totalHits;
    public long pageSize;
    public long pageIndex;
}
