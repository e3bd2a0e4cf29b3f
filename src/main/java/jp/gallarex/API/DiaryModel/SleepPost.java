/*
 * Outgoing sleep entry holding the sleep time and the awake time as strings.
 */
package jp.gallarex.API.DiaryModel;

public class SleepPost {
    private String sleepTime;
    private String awakeTime;

    public SleepPost(String sleepTime, String awakeTime) {
        this.sleepTime = sleepTime;
        this.awakeTime = awakeTime;
    }
}
