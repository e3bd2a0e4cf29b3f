/*
 * Takes a primitive boolean, so the boxed field is never null when the getter unboxes it.
 */
package jp.gallarex.utils.BusEvent;

public class BusEventTeacherPushReceiveNotification {

    private Boolean mSuccess;

    public BusEventTeacherPushReceiveNotification(boolean b) {
        mSuccess = b;
    }

    public boolean getBusEventTeacherLateNotification() {
        return mSuccess;
    }
}
