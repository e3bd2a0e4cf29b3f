/*
 * Per-room settings: the room id and name plus the room's list of contract time entries.
 */
package jp.gallarex.API.ContractTimeModel;

import java.util.List;

public class RoomSettingModel {
    public String roomId;
    public String roomName;
    public List<ContractTimeModel> roomTimeList;
}
