/*
 * Pairs a driver name with a bus id, both set by the constructor.
 */
package jp.gallarex.FireBaseAPI;

public class BusLocalSettingModel {
    public String driverName;
    public String busId;
    public BusLocalSettingModel(String driverName,String busId)
    {
        this.driverName = driverName;
        this.busId=busId;
    }
}
