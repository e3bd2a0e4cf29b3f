/*
 * Turns three string flags into booleans. Each flag is on only when its value equals exactly "1",
 * so "0", " 1" or the empty default all give false.
 */
package jp.gallarex.API.OptionModel;

public class OptionsModel {

    public String useDiaryOption = "";
    public String useBlockPhotoDownload = "";
    public String useWaterMark = "";

    public boolean isDiaryOptionEnable() {
        return useDiaryOption.equals("1");
    }

    public boolean isBlockPhotoDownloadEnable() {
        return useBlockPhotoDownload.equals("1");
    }
    public boolean isWaterMarkEnable() {
        return useWaterMark.equals("1");
    }

}
