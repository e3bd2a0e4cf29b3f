/*
 * Outgoing health entry holding time, temperature and status, all as strings.
 */
package jp.gallarex.API.DiaryModel;

public class HealthPost {
    private String healthTime;
    private String temperature;
    private String healthStatus;

    /**
     * The arguments are assigned in the same order as the fields are declared: time, temperature,
     * then status.
     */
    public HealthPost(String healthTime, String temperature, String healthStatus) {
        this.healthTime = healthTime;
        this.temperature = temperature;
        this.healthStatus = healthStatus;
    }
}
