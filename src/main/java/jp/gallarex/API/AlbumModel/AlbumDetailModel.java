package jp.gallarex.API.AlbumModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The type Album detail model.
 */
public class AlbumDetailModel implements Serializable {

    /**
     * Gson fills this from the "list" key. It stays null when the key is absent. Java
     * serialization also needs the elements to be Serializable.
     */
    @SerializedName("list")
    private List<AlbumDetailTitleModel> list;

    /**
     * Gets list.
     *
     * @return the list
     */
    public List<AlbumDetailTitleModel> getList() {
        return list;
    }

    /**
     * Sets list.
     *
     * @param list the list
     */
    public void setList(List<AlbumDetailTitleModel> list) {
        this.list = list;
    }
}
