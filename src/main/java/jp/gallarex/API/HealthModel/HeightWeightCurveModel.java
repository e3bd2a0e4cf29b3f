/*
 * Holds rows of HeightWeightCurveModelTitle under the field list; unlike most sibling models, it
 * is not Serializable.
 */
package jp.gallarex.API.HealthModel;

import java.util.List;

public class HeightWeightCurveModel {
    private List<HeightWeightCurveModelTitle> list;

    public List<HeightWeightCurveModelTitle> getList() {
        return list;
    }

    public void setList(List<HeightWeightCurveModelTitle> list) {
        this.list = list;
    }
}
