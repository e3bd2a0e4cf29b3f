/*
 * Serializable holder that Gson fills from a JSON key named list, plus a nested class of two
 * string constants, ALL and MAX.
 */
package jp.gallarex.API.TemperatureModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TemperatureModel implements Serializable {
    public static class Mode {
        public static final String ALL = "ALL";
        public static final String MAX = "MAX";
    }

    /**
     * Gson maps the JSON key list onto this field, and the field stays null when the key is
     * absent.
     */
    @SerializedName("list")
    private List<TemperatureModelTitle> list;

    public List<TemperatureModelTitle> getList() {
        return list;
    }

    public void setList(List<TemperatureModelTitle> list) {
        this.list = list;
    }
}
