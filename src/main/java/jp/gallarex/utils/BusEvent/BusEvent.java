/*
 * Holds one Boolean flag, fixed at construction and returned unchanged by the getter.
 */
package jp.gallarex.utils.BusEvent;

public class BusEvent {
    private Boolean mSuccess;

    public BusEvent(Boolean success) {
        mSuccess = success;
    }

    public Boolean getEventStatus() {
        return mSuccess;
    }
}
