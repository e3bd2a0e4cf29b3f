package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A plain list of names (character, illness or constitution of a child).
 */
public class ListModel implements Serializable {
    @SerializedName("list")
    private ArrayList<String> list;

    public ArrayList<String> getList() {
        return list;
    }
}
