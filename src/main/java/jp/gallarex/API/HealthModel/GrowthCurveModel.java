/*
 * Gson-readable growth curve made of a gender string plus rows of GrowthCurveModelTitle; with no
 * @SerializedName, the JSON keys must match the field names gender and list under Gson's default
 * naming.
 */
package jp.gallarex.API.HealthModel;

import java.io.Serializable;
import java.util.List;

public class GrowthCurveModel implements Serializable {
    private String gender;
    private List<GrowthCurveModelTitle> list;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public List<GrowthCurveModelTitle> getList() {
        return list;
    }

    public void setList(List<GrowthCurveModelTitle> list) {
        this.list = list;
    }
}
