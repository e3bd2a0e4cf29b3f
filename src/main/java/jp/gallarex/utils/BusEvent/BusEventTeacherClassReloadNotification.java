/*
 * Takes a primitive boolean, so the boxed field is never null when the getter unboxes it.
 */
package jp.gallarex.utils.BusEvent;

public class BusEventTeacherClassReloadNotification {

    private Boolean mSuccess;

    public BusEventTeacherClassReloadNotification(boolean b) {
        mSuccess = b;
    }

    public boolean getBusEventTeacherClassReloadNotification() {
        return mSuccess;
    }
}
