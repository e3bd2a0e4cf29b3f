/*
 * Stores one Boolean flag given to the constructor and returns it unchanged, including null.
 */
package jp.gallarex.utils.BusEvent;

public class BusEventReloadSchoolAlbumData {

    private Boolean mSuccess;

    public BusEventReloadSchoolAlbumData(Boolean success) {
        mSuccess = success;
    }

    public Boolean getBusEventBusEventReloadData() {
        return mSuccess;
    }
}
