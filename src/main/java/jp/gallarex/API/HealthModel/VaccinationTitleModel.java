/*
 * Describes one vaccine as parsed by Gson, with names in two languages, a code, a category type,
 * the required dose count and the recorded vaccinations, plus three static helpers that read a
 * title defensively. getKeyFromTitle supplies the category that VaccinationModel's sorter
 * compares, getNameFromTitle picks a display name by device language, and
 * getInjectionCountFromTitle gives how many doses to account for. Each helper accepts a null title
 * and returns a fallback value for it.
 */
package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;

public class VaccinationTitleModel implements Serializable {

    @SerializedName("vaccinationCustomizedItemId")
    private long vaccinationCustomizedItemId;

    @SerializedName("vaccinationCode")
    private String vaccinationCode;

    @SerializedName("vaccinationNameJa")
    private String vaccinationNameJa;

    @SerializedName("vaccinationNameEn")
    private String vaccinationNameEn;

    @SerializedName("vaccinationNumberRequired")
    private long vaccinationNumberRequired;

    @SerializedName("vaccinationList")
    private List<VaccinationListModel> vaccinationList;

    @SerializedName("vaccinationType")
    private String vaccinationType;

    @SerializedName("vaccinationDetail")
    private String vaccinationDetail;

    @SerializedName("deletedFlag")
    private boolean deletedFlag;

    @SerializedName("indexNumber")
    private long indexNumber;

    public long getVaccinationCustomizedItemId() {
        return vaccinationCustomizedItemId;
    }

    public long getVaccinationNumberRequired() {
        return vaccinationNumberRequired;
    }

    public String getVaccinationNameJa() {
        return vaccinationNameJa;
    }

    public String getVaccinationNameEn() {
        return vaccinationNameEn;
    }

    public String getVaccinationDetail() {
        return vaccinationDetail;
    }

    public boolean isDeletedFlag() {
        return deletedFlag;
    }

    public long getIndexNumber() {
        return indexNumber;
    }

    public String getVaccinationType() {
        return vaccinationType;
    }

    public String getVaccinationCode() {
        return vaccinationCode;
    }

    public void setVaccinationCode(String vaccinationCode) {
        this.vaccinationCode = vaccinationCode;
    }

    public List<VaccinationListModel> getVaccinationList() {
        return vaccinationList;
    }

    public void setVaccinationList(List<VaccinationListModel> vaccinationList) {
        this.vaccinationList = vaccinationList;
    }

    /**
     * Returns vaccinationType when CheckStringUtils.isNotEmpty accepts it, and
     * VACCINE_CATEGORY_OPTIONAL for a null title or an empty type, so the sorter gets a category
     * for every title it compares.
     */
    public static String getKeyFromTitle(VaccinationTitleModel title) {
        if (title == null) {
            return VaccinationModel.VACCINE_CATEGORY_OPTIONAL;
        } else {
            String type = title.getVaccinationType();
            if (CheckStringUtils.isNotEmpty(type)) {
                return type;
            } else {
                return VaccinationModel.VACCINE_CATEGORY_OPTIONAL;
            }
        }
    }

    /**
     * Prefers the Japanese name when DeviceInfo.isJapanese() is true and the English name
     * otherwise, falls back to the other language, then to vaccinationCode, then to an empty
     * string; for example, on a non-Japanese device with an empty English name and a Japanese name
     * set, the Japanese name is returned.
     */
    public static String getNameFromTitle(VaccinationTitleModel title) {
        if (title == null) {
            return "";
        }
        if (DeviceInfo.isJapanese()) {
            if (CheckStringUtils.isNotEmpty(title.getVaccinationNameJa())) {
                return title.getVaccinationNameJa();
            } else if (CheckStringUtils.isNotEmpty(title.getVaccinationNameEn())) {
                return title.getVaccinationNameEn();
            }
        } else {
            if (CheckStringUtils.isNotEmpty(title.getVaccinationNameEn())) {
                return title.getVaccinationNameEn();
            } else if (CheckStringUtils.isNotEmpty(title.getVaccinationNameJa())) {
                return title.getVaccinationNameJa();
            }
        }
        if (CheckStringUtils.isNotEmpty(title.getVaccinationCode())) {
            return title.getVaccinationCode();
        }
        return "";
    }

    /**
     * Returns the larger of vaccinationNumberRequired and the number of recorded vaccinations, so
     * extra recorded doses are still counted: required 3 with 4 records gives 4, required 3 with 2
     * records gives 3, and a null list gives the required count.
     */
    public static int getInjectionCountFromTitle(VaccinationTitleModel title) {
        if (title == null) {
            return 0;
        }
        int numberRequired = (int) title.getVaccinationNumberRequired();
        List<VaccinationListModel> list = title.getVaccinationList();
        if (list != null && list.size() > numberRequired) {
            return list.size();
        }
        return numberRequired;
    }
}
