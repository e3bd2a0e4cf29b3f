/*
 * Serializable record of one PDF attachment: its name, upload time, size and URL.
 */
package jp.gallarex.API.BlogModel;

import java.io.Serializable;

public class PdfModel implements Serializable {

    public String fileName;

    public long uploadDate;

    public float fileSize;

    public String fileUrl;
}
