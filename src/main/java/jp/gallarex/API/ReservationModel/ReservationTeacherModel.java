/*
 * Pairs a teacher id with a teacher name within a reservation.
 */
package jp.gallarex.API.ReservationModel;

public class ReservationTeacherModel {

    public String teacherId;
    public String teacherName;

}
