/*
 * Wraps the vaccine titles parsed from the "list" key and can reorder them in place; sort applies
 * TitleSorter, which puts null entries last, orders the rest by category key in descending string
 * order, and breaks ties by ascending indexNumber.
 */
package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VaccinationModel implements Serializable {

    final static public String VACCINE_CATEGORY_REGULAR = "REGULAR";
    final static public String VACCINE_CATEGORY_OPTIONAL = "OPTIONAL";

    @SerializedName("list")
    private List<VaccinationTitleModel> vaccinationTitleModel;

    public List<VaccinationTitleModel> getVaccinationTitleModel() {
        return vaccinationTitleModel;
    }

    public void setVaccinationTitleModel(List<VaccinationTitleModel> vaccinationTitleModel) {
        this.vaccinationTitleModel = vaccinationTitleModel;
    }

    /**
     * Does nothing when the list is null; otherwise the held list itself is reordered.
     */
    public void sort() {
        if (vaccinationTitleModel != null) {
            Collections.sort(vaccinationTitleModel, new TitleSorter());
        }
    }

    public class TitleSorter implements Comparator<VaccinationTitleModel> {
        @Override
        public int compare(VaccinationTitleModel model1, VaccinationTitleModel model2) {
            if (model1 == null) {
                return (model2 == null) ? 0 : 1;
            }
            if (model2 == null) {
                return -1;
            }
            String key1 = VaccinationTitleModel.getKeyFromTitle(model1);
            String key2 = VaccinationTitleModel.getKeyFromTitle(model2);
            // Arguments are swapped so keys sort descending: key1 "REGULAR" and key2 "OPTIONAL"
            // give 'O' - 'R' = -3, putting REGULAR titles before OPTIONAL ones, and a title
            // without a type counts as OPTIONAL.
            int result = key2.compareTo(key1);
            if (result != 0) {
                return result;
            }
            // Within one category, indexNumber 2 against 5 gives -3, so index 2 comes first.
            return (int) (model1.getIndexNumber() - model2.getIndexNumber());
        }
    }
}
