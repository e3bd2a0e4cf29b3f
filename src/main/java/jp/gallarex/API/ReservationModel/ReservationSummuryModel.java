/*
 * Holds three integer reservation totals: a monthly time, a count and a total time.
 */
package jp.gallarex.API.ReservationModel;

public class ReservationSummuryModel {

    public int monthlyTime;
    public int totalReservationCount;
    public int totalReservationTime;

}
