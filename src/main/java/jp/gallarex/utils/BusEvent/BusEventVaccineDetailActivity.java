/*
 * Wraps one VaccinationTitleModel passed to the constructor; the getter returns that same
 * reference, with no copying and no null check.
 */
package jp.gallarex.utils.BusEvent;

import jp.gallarex.API.HealthModel.VaccinationTitleModel;

public class BusEventVaccineDetailActivity {
    private VaccinationTitleModel vaccinationModel;

    public BusEventVaccineDetailActivity(VaccinationTitleModel vaccinationModel) {
        this.vaccinationModel = vaccinationModel;
    }

    public VaccinationTitleModel getBusEventVaccineDetailActivity() {
        return vaccinationModel;
    }
}
