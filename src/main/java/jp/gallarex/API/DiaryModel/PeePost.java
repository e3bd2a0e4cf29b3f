/*
 * Outgoing pee entry holding the time and the status as strings.
 */
package jp.gallarex.API.DiaryModel;

public class PeePost {
    private String peeTime;
    private String peeStatus;

    public PeePost(String peeTime, String peeStatus) {
        this.peeTime = peeTime;
        this.peeStatus = peeStatus;
    }
}
