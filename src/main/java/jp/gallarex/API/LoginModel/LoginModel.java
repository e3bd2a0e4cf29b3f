/*
 * Carries a login result in public fields: user identity and token, child details, school and room
 * details and the room list; the three role checks compare userType against fixed strings.
 */
package jp.gallarex.API.LoginModel;

import java.util.List;

import jp.gallarex.API.TeacherModel.RoomTitleModel;

public class LoginModel {
    public String userId;
    public String userToken;
    public String userType;
    public List<String> childIds;
    public String multipleAttendance;
    public String activeStatus;

    public List<String> diyInterfaces;
    public int schoolType;

    public String childName;
    public String childNameKana;
    public String email;
    public String phone;

    public String schoolId;
    public String roomId;

    public String name;
    public String roomName;
    public String avatarUrl;
    public String schoolName;

    public List<RoomTitleModel> rooms;

    public String interfaceType;

    /**
     * userType must be set before any role check, because equals is called on the field itself;
     * matching is case-sensitive.
     */
    public boolean isGuardian() {
        return userType.equals("GUARDIAN");
    }

    public boolean isTeacher() {
        return userType.equals("TEACHER");
    }

    public boolean isDirector() {
        return userType.equals("DIRECTOR");
    }
}
