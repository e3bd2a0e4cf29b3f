/*
 * Outgoing poop entry holding the time and the status as strings, with constructor arguments in
 * field order.
 */
package jp.gallarex.API.DiaryModel;

public class PoopPost {
    private String poopTime;
    private String poopStatus;

    public PoopPost(String poopTime, String poopStatus) {
        this.poopTime = poopTime;
        this.poopStatus = poopStatus;
    }
}
