/*
 * Holds one Boolean flag from the constructor and returns it unchanged, including null.
 */
package jp.gallarex.utils.BusEvent;

public class BusEventSignOut {
    private Boolean mSuccess;

    public BusEventSignOut(Boolean success) {
        mSuccess = success;
    }

    public Boolean getBusEventSignOut() {
        return mSuccess;
    }
}
