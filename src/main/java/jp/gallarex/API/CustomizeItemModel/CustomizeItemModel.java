/*
 * Serializable holder for a list of CustomizeItemDetailModel entries, read and replaced through a
 * plain getter and setter. The list stays null until it is set.
 */
package jp.gallarex.API.CustomizeItemModel;

import java.io.Serializable;
import java.util.List;

public class CustomizeItemModel implements Serializable {
    private List<CustomizeItemDetailModel> list;

    // Getter and Setter for list
    public List<CustomizeItemDetailModel> getList() {
        return list;
    }

    public void setList(List<CustomizeItemDetailModel> list) {
        this.list = list;
    }
}
