/*
 * Per-child contract settings: an id, an int personal-use flag and that child's list of contract
 * time entries.
 */
package jp.gallarex.API.ContractTimeModel;

import java.util.List;

public class ChildContractSettingModel {
    public String childId;
    public int usePersonal;
    public List<ContractTimeModel> childTimeList;

    /**
     * Only the value 1 counts as enabled; 0 or any other number gives false.
     */
    public boolean usePersonalEnable() {
        return usePersonal == 1;
    }
}
