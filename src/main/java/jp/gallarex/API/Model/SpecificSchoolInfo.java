/*
 * Pairs one school with one room by copying their identifiers and names into flat fields; neither
 * constructor argument may be null.
 */
package jp.gallarex.API.Model;

public class SpecificSchoolInfo {
    public String schoolId;
    public String roomId;
    public String schoolName;
    public String roomName;

    public SpecificSchoolInfo(School school, Room room) {
        this.schoolId = school.id;
        this.schoolName = school.name;
        this.roomId = room.id;
        this.roomName = room.name;
    }
}
