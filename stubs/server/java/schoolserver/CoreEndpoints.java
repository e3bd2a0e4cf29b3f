/*
 * Stands in for the app's school server (stubs/server, see the README): the core endpoints —
 * login, profiles, the school with its rooms and children, activation and the notification count.
 */
package schoolserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static schoolserver.Store.str;

/**
 * Core endpoints of ApiService. Login and the two searches used while signing up (school list,
 * room search) need no token; everything else answers 401 without a known one.
 */
public final class CoreEndpoints {

    private CoreEndpoints() {
    }

    public static void register(SchoolServer s) {
        s.post("api/login", CoreEndpoints::login);
        s.post("/api/my_profile", r -> Views.profile(r.store(), r.user()));
        s.post("/api/profile", CoreEndpoints::profile);
        s.get("api/school/list", CoreEndpoints::schoolList);
        s.post("api/school/room/search", CoreEndpoints::roomSearch);
        s.post("/api/school/room/list", CoreEndpoints::schoolRoomList);
        s.post("/api/school/room/my_list", CoreEndpoints::myRoomList);
        s.post("/api/school/room/detail", CoreEndpoints::roomDetail);
        s.post("api/school/children", CoreEndpoints::schoolChildren);
        s.post("/api/school/children/search", CoreEndpoints::childrenSearch);
        s.post("/api/activation_check", CoreEndpoints::activationCheck);
        s.post("/api/user/notify/count", CoreEndpoints::notificationCount);
        s.post("/api/school/custom/setting/find", r -> Store.objectCopy(Views.schoolOf(r.store(), r.user()), "customSettings"));
        s.post("/api/diary/required/content", CoreEndpoints::diaryRequiredContent);
        s.post("/api/school/customize/item/list", CoreEndpoints::customizeItems);
    }

    /** diaryRequiredContentPost(roomId): {temperatureRequired} of a room of the caller's school. */
    static Object diaryRequiredContent(Request r) {
        JsonObject room = Views.inSchool(r.store().byId("rooms", r.require("roomId")), r.user(), "クラス");
        JsonObject out = new JsonObject();
        out.addProperty("temperatureRequired", "1".equals(str(room, "temperatureRequired", "0")));
        return out;
    }

    /** getCustomizeItem(type): the school's choices of that kind, {list: [{name}]}. */
    static Object customizeItems(Request r) {
        String schoolId = str(r.user(), "schoolId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : r.store().where("customizeItems", "type", r.require("type"))) {
            if (schoolId.equals(str(item, "schoolId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("name", str(item, "name"));
                out.add(o);
            }
        }
        return Views.list(out);
    }

    /** login(loginName, password, packageName): LoginModel with a fresh token; a wrong name or password is 400 LOGIN_ERROR. */
    static Object login(Request r) {
        String loginName = r.require("loginName");
        String password = r.require("password");
        JsonObject user = r.store().first("users", "loginName", loginName);
        if (user == null || !password.equals(str(user, "password"))) {
            throw new ApiError(400, "LOGIN_ERROR", "ログイン名またはパスワードが正しくありません。");
        }
        String token = r.store().issueToken(str(user, "id"));
        return Views.login(r.store(), user, token);
    }

    /** profile(userId): MyProfileModel of a user of the caller's school; a guardian sees only their own. */
    static Object profile(Request r) {
        JsonObject me = r.user();
        String userId = r.require("userId");
        JsonObject target = Views.inSchool(r.store().byId("users", userId), me, "ユーザー");
        if ("GUARDIAN".equals(str(me, "type")) && target != me) {
            throw ApiError.forbidden();
        }
        return Views.profile(r.store(), target);
    }

    /** schoolList(): Schools, {list: [{schoolId, schoolName}]}. */
    static Object schoolList(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject school : r.store().all("schools")) {
            JsonObject o = new JsonObject();
            o.addProperty("schoolId", str(school, "id"));
            o.addProperty("schoolName", str(school, "name"));
            out.add(o);
        }
        return Views.list(out);
    }

    /** roomSearch(schoolId): Rooms, {list: [{roomId, roomName}]}; empty for an unknown school. */
    static Object roomSearch(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : r.store().where("rooms", "schoolId", r.require("schoolId"))) {
            out.add(Views.roomShort(room));
        }
        return Views.list(out);
    }

    /** schoolRoomList(dummy): RoomModel of every room of the caller's school. */
    static Object schoolRoomList(Request r) {
        JsonObject me = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : r.store().where("rooms", "schoolId", str(me, "schoolId"))) {
            out.add(Views.roomTitle(r.store(), room, true));
        }
        return Views.list(out);
    }

    /** myRoomList(loginName): RoomModel of the caller's own rooms (see Views.roomsOf), with members. */
    static Object myRoomList(Request r) {
        JsonObject me = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : Views.roomsOf(r.store(), me)) {
            out.add(Views.roomTitle(r.store(), room, true));
        }
        return Views.list(out);
    }

    /** schoolRoomDetail(roomId): RoomTitleModel with its children and teachers. */
    static Object roomDetail(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject room = Views.inSchool(r.store().byId("rooms", r.require("roomId")), me, "クラス");
        return Views.roomTitle(r.store(), room, true);
    }

    /**
     * api/school/children, read both as ChildrenList (field "d") and ChildrenTotalListModel
     * (field "dummy"): every child of the school in the keys of both models.
     */
    static Object schoolChildren(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject child : r.store().where("children", "schoolId", str(me, "schoolId"))) {
            out.add(Views.child(r.store(), child));
        }
        return Views.list(out);
    }

    /**
     * schoolChildrenSearch(nameKana, age): AttendanceChildrenList. nameKana finds children by a
     * kana row or a word (Views.nameMatches); age is the app's tab: 1 = 0-1 years, 2-4 = that age,
     * 5 = 5 and over; absent = all. Each child carries today's arrival and leaving times.
     */
    static Object childrenSearch(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        int ageTab = r.intField("age", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject child : r.store().where("children", "schoolId", str(me, "schoolId"))) {
            if (!Views.nameMatches(child, r.field("nameKana"))) continue;
            int age = Views.age(str(child, "birthDate"));
            if (ageTab == 1 && age > 1) continue;
            if (ageTab >= 2 && ageTab <= 4 && age != ageTab) continue;
            if (ageTab >= 5 && age < 5) continue;
            out.add(TeacherEndpoints.withTodayTimes(r.store(), Views.child(r.store(), child)));
        }
        return Views.list(out);
    }

    /** checkActivation(dummy): CheckActivationModel, active "1" while the caller's school exists and is active, else "0". */
    static Object activationCheck(Request r) {
        JsonObject me = r.user();
        JsonObject school = Views.schoolOf(r.store(), me);
        JsonObject o = new JsonObject();
        o.addProperty("active", school != null && !"0".equals(str(school, "active")) ? "1" : "0");
        return o;
    }

    /** getNotificationCount(dummy): CheckNotifyCountModel, totalHits = the caller's unread notifications. */
    static Object notificationCount(Request r) {
        JsonObject me = r.user();
        int unread = 0;
        for (JsonObject n : r.store().where("notifications", "userId", str(me, "id"))) {
            if (!"true".equals(str(n, "read"))) unread++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalHits", unread);
        return o;
    }
}
