/*
 * Holds one Boolean flag from the constructor and returns it unchanged; a null argument stays
 * null.
 */
package jp.gallarex.utils.BusEvent;

public class BusEventDiaryDetails {
    private Boolean mSuccess;

    public BusEventDiaryDetails(Boolean success) {
        mSuccess = success;
    }

    public Boolean getBusEventDiaryDetailsStatus() {
        return mSuccess;
    }
}
