/*
 * Stores one Boolean flag given to the constructor and returns it unchanged, including null.
 */
package jp.gallarex.utils.BusEvent;

public class BusEventReloadDataNotify {
    private Boolean mSuccess;

    public BusEventReloadDataNotify(Boolean success) {
        mSuccess = success;
    }

    public Boolean getBusEventBusEventNotifyReloadData() {
        return mSuccess;
    }
}
