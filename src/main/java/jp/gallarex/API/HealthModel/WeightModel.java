/*
 * Holds a weight history parsed by Gson: entries under "list" as WeightModelTitle objects, plus
 * latest weight and BMI as floats taken straight from the payload, not computed here; each float
 * is 0 unless the payload or a setter supplies it.
 */
package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WeightModel implements Serializable {
    @SerializedName("list")
    private List<WeightModelTitle> list;

    @SerializedName("latestWeight")
    private float latestWeight;

    @SerializedName("bmi")
    private float bmi;

    public List<WeightModelTitle> getList() {
        return list;
    }

    public void setList(List<WeightModelTitle> list) {
        this.list = list;
    }

    public float getLatestWeight() {
        return latestWeight;
    }

    public void setLatestWeight(float latestWeight) {
        this.latestWeight = latestWeight;
    }

    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }
}
