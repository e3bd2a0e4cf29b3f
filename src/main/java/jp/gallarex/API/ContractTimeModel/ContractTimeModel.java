/*
 * One contract time slot: a week value, an enabled flag stored as int 1 or 0 behind boolean
 * accessors, and a nullable start time formatted for display.
 */
package jp.gallarex.API.ContractTimeModel;

import jp.gallarex.utils.DeviceInfo;

public class ContractTimeModel {
    public int week;
    public int enable;
    public Long startTime;

    public String getStartTimeString() {
        // A null or non-positive start time shows as the placeholder "--:--" instead of being
        // formatted.
        if (startTime == null || startTime <= 0) {
            return "--:--";
        }
        else {
            return DeviceInfo.convertLongTime24Hour(startTime);
        }
    }

    public boolean getEnable() {
        return enable == 1;
    }

    public void setEnable(boolean enable) {
        this.enable = enable ? 1 : 0;
    }
}
