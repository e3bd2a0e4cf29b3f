/*
 * Holds one Boolean flag from the constructor and returns it unchanged, including null.
 */
package jp.gallarex.utils.BusEvent;

public class BusEventReloadData {

    private Boolean mSuccess;

    public BusEventReloadData(Boolean success) {
        mSuccess = success;
    }

    public Boolean getBusEventBusEventReloadData() {
        return mSuccess;
    }
}
