/*
 * Holds one attendance entry: a start time and a finish time, each with its own note. The public
 * fields are set either directly after the empty constructor or all at once.
 */
package jp.gallarex.API.AttendanceModel;

public class AttendanceListModel {

    public Long startTime;
    public Long finishTime;
    public String startNote;
    public String finishNote;

    public AttendanceListModel(){}

    public AttendanceListModel(Long startTime, Long finishTime, String startNote, String finishNote) {
        this.startTime = startTime;
        this.finishTime = finishTime;
        this.startNote = startNote;
        this.finishNote = finishNote;
    }

}
