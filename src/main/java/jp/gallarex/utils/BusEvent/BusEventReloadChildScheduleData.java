/*
 * Holds a single Boolean from the constructor and returns it as is; a null argument stays null.
 */
package jp.gallarex.utils.BusEvent;

public class BusEventReloadChildScheduleData {
    private Boolean mSuccess;

    public BusEventReloadChildScheduleData(Boolean success) {
        mSuccess = success;
    }

    public Boolean getBusEventReloadChildScheduleData() {
        return mSuccess;
    }
}
