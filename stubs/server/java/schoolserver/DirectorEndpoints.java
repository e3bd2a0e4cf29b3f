/*
 * Stands in for the app's school server (stubs/server, see the README): the director home's
 * endpoints — join requests and invitations, teacher and child arrival/leaving times, teachers and
 * students created by the director, classes, school settings and danger places.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static schoolserver.Store.num;
import static schoolserver.Store.str;

/**
 * Collections: "schoolRequests" {id, userId, schoolId, roomId, status PENDING|APPROVED|REJECTED,
 * createAt} (made by joining with an invitation code, GuardianEndpoints; the user's "activeStatus"
 * is "false" until approved); invitation codes are GettingInEndpoints'; 
 * "teacherAttendances" {id, schoolId, teacherId, date, startTime, finishTime};
 * "stagedAccounts" {id, directorId, type TEACHER|GUARDIAN, account fields} (created, then committed);
 * "dangerPlaces" {id, schoolId, userId, place, detail, level 1-3, image, createAt, updateAt, readUserIds};
 * school settings are fields of the school (blogMailSend, diaryInterfaceType, enableLatePush, ...);
 * the day-care seats are "dayCareSettings" {schoolId, seats} as the calendar area reads them.
 */
public final class DirectorEndpoints {

    private DirectorEndpoints() {
    }

    public static void register(SchoolServer s) {
        s.post("/api/request/invite/list", DirectorEndpoints::inviteRoomList);
        s.post("/api/school/request/list", DirectorEndpoints::requestList);
        s.post("/api/school/request/auth", DirectorEndpoints::requestAuth);
        s.post("/api/school/request/reject", DirectorEndpoints::requestReject);
        s.post("api/school/teachers", DirectorEndpoints::teachers);
        s.post("api/school/teachers/search", DirectorEndpoints::teachersSearch);
        s.post("/api/attendance/teacher", DirectorEndpoints::attendanceTeacher);
        s.post("/api/attendance/child", DirectorEndpoints::attendanceChild);
        s.post("/api/account/update_teacher", r -> stageAccounts(r, "TEACHER"));
        s.post("/api/account/update_guardian", r -> stageAccounts(r, "GUARDIAN"));
        s.post("/api/account/commit_teacher", r -> commitAccounts(r, "TEACHER"));
        s.post("/api/account/commit_guardian", r -> commitAccounts(r, "GUARDIAN"));
        s.post("/api/school/room/create", DirectorEndpoints::roomCreate);
        s.post("/api/school/room/delete", DirectorEndpoints::roomDelete);
        s.post("/api/school/room/update", DirectorEndpoints::roomUpdate);
        s.post("/api/school/update", DirectorEndpoints::schoolUpdate);
        s.post("/api/school/setting/detail", DirectorEndpoints::settingDetail);
        s.post("/api/school/setting", DirectorEndpoints::settingPost);
        s.post("/api/daycare/setting", DirectorEndpoints::daycareSetting);
        s.post("/api/daycare/setting/post", DirectorEndpoints::daycareSettingPost);
        s.post("/api/school/danger/list", DirectorEndpoints::dangerList);
        s.post("/api/school/danger/detail", DirectorEndpoints::dangerDetail);
        s.post("/api/school/danger/delete", DirectorEndpoints::dangerDelete);
        s.post("/api/school/danger/post", DirectorEndpoints::dangerPost);
    }

    // ------------------------------------------------------------------ join requests

    /** inviteRoomList(dummy): RequestInviteModel, each room of the school with its invitation code. */
    static Object inviteRoomList(Request r) {
        JsonObject me = r.user("DIRECTOR");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : r.store().where("rooms", "schoolId", str(me, "schoolId"))) {
            JsonObject o = new JsonObject();
            o.addProperty("roomName", str(room, "name"));
            o.addProperty("inviteCode", GettingInEndpoints.inviteCode(r.store(), room));
            out.add(o);
        }
        return Views.list(out);
    }

    /** totalSchoolRequestList(dummy): RequestTeacherModel, the users waiting for approval. */
    static Object requestList(Request r) {
        JsonObject me = r.user("DIRECTOR");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : r.store().where("schoolRequests", "schoolId", str(me, "schoolId"))) {
            if (!"PENDING".equals(str(q, "status"))) continue;
            JsonObject user = r.store().byId("users", str(q, "userId"));
            JsonObject room = r.store().byId("rooms", str(q, "roomId"));
            if (user == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("requestId", str(q, "id"));
            o.addProperty("userId", str(user, "id"));
            o.addProperty("userName", str(user, "name", ""));
            o.addProperty("userType", str(user, "type"));
            o.addProperty("roomName", str(room, "name", ""));
            o.addProperty("avatarUrl", str(user, "avatarUrl", ""));
            out.add(o);
        }
        return Views.list(out);
    }

    static JsonObject requestOfSchool(Request r, JsonObject me) {
        JsonObject q = Views.inSchool(r.store().byId("schoolRequests", r.require("requestId")), me, "申請");
        if (!"PENDING".equals(str(q, "status"))) throw ApiError.notFound("申請");
        return q;
    }

    /**
     * postAuth(requestId): the user, already placed in the request's room when joining, becomes
     * active (a teacher gets the room if missing).
     */
    static Object requestAuth(Request r) {
        JsonObject me = r.user("DIRECTOR");
        JsonObject q = requestOfSchool(r, me);
        JsonObject user = r.store().byId("users", str(q, "userId"));
        if (user == null) throw ApiError.notFound("ユーザー");
        String roomId = str(q, "roomId");
        user.addProperty("schoolId", str(q, "schoolId"));
        user.addProperty("activeStatus", "true");
        if ("TEACHER".equals(str(user, "type")) && roomId != null) {
            List<String> rooms = Store.strings(user, "roomIds");
            if (!rooms.contains(roomId)) rooms.add(roomId);
            user.add("roomIds", Store.array(rooms));
        }
        q.addProperty("status", "APPROVED");
        return Reply.ok();
    }

    /**
     * postRequestReject(requestId): a user not yet active leaves the school and the request's room
     * again (a guardian with the children).
     */
    static Object requestReject(Request r) {
        JsonObject me = r.user("DIRECTOR");
        JsonObject q = requestOfSchool(r, me);
        JsonObject user = r.store().byId("users", str(q, "userId"));
        if (user != null && "false".equals(str(user, "activeStatus"))) {
            user.addProperty("schoolId", "");
            List<String> rooms = Store.strings(user, "roomIds");
            rooms.remove(str(q, "roomId"));
            if (user.has("roomIds")) user.add("roomIds", Store.array(rooms));
            for (JsonObject child : Views.childrenOf(r.store(), user)) {
                child.addProperty("schoolId", "");
                child.addProperty("roomId", "");
            }
        }
        q.addProperty("status", "REJECTED");
        return Reply.ok();
    }

    // ------------------------------------------------------------------ teachers and attendance

    /** The school's active teachers, in stored order. */
    static List<JsonObject> teachersOf(Store store, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.where("users", "schoolId", str(me, "schoolId"))) {
            if ("TEACHER".equals(str(u, "type")) && !"false".equals(str(u, "activeStatus"))) out.add(u);
        }
        return out;
    }

    static JsonObject teacherAttendance(Store store, String teacherId, String date) {
        for (JsonObject a : store.where("teacherAttendances", "teacherId", teacherId)) {
            if (date.equals(str(a, "date"))) return a;
        }
        return null;
    }

    /** Model.Teacher with today's arrival and leaving times (ms as text), absent when not recorded. */
    static JsonObject teacherWithTimes(Store store, JsonObject user) {
        JsonObject o = Views.teacher(store, user);
        JsonObject a = teacherAttendance(store, str(user, "id"), TeacherEndpoints.today());
        if (a != null && num(a, "startTime", 0) > 0) o.addProperty("startTime", String.valueOf(num(a, "startTime", 0)));
        if (a != null && num(a, "finishTime", 0) > 0) o.addProperty("finishTime", String.valueOf(num(a, "finishTime", 0)));
        return o;
    }

    /** schoolTeachers(d): TeacherList, every active teacher of the school. */
    static Object teachers(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : teachersOf(r.store(), me)) out.add(teacherWithTimes(r.store(), u));
        return Views.list(out);
    }

    /**
     * schoolTeachersSearch(nameKana): TeacherList of the teachers that nameKana finds (a kana row
     * or a word, Views.nameMatches), with today's times.
     */
    static Object teachersSearch(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : teachersOf(r.store(), me)) {
            if (!Views.nameMatches(u, r.field("nameKana"))) continue;
            out.add(teacherWithTimes(r.store(), u));
        }
        return Views.list(out);
    }

    /** A time field in ms, or 0 when absent. */
    static long time(Request r, String name) {
        String v = TeacherEndpoints.value(r, name);
        return v == null ? 0 : r.longField(name, 0);
    }

    /** Leaving needs an arrival, and may not be before it. */
    static void checkTimes(long start, long finish) {
        if (finish > 0 && (start <= 0 || finish < start)) {
            throw new ApiError(400, "VALIDATION_ERROR", "入室が記録されていないか、退室時間が入室時間より前です。");
        }
    }

    /**
     * postAttendanceTeacher(teacherId, startTime, finishTime): sets the teacher's arrival and/or
     * leaving of that day; a time not sent keeps the stored one.
     */
    static Object attendanceTeacher(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject teacher = Views.inSchool(r.store().byId("users", r.require("teacherId")), me, "先生");
        long start = time(r, "startTime");
        long finish = time(r, "finishTime");
        if (start <= 0 && finish <= 0) throw ApiError.badRequest("startTime or finishTime is required");
        String date = TeacherEndpoints.day(start > 0 ? start : finish);
        JsonObject a = teacherAttendance(r.store(), str(teacher, "id"), date);
        long oldStart = a == null ? 0 : num(a, "startTime", 0);
        long oldFinish = a == null ? 0 : num(a, "finishTime", 0);
        long newStart = start > 0 ? start : oldStart;
        long newFinish = finish > 0 ? finish : oldFinish;
        checkTimes(newStart, newFinish);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("schoolId", str(teacher, "schoolId"));
            a.addProperty("teacherId", str(teacher, "id"));
            a.addProperty("date", date);
            r.store().insert("teacherAttendances", a);
        }
        a.addProperty("startTime", newStart);
        a.addProperty("finishTime", newFinish);
        return Reply.ok();
    }

    /**
     * postAttendanceChild(childId, startTime, finishTime): sets the arrival and/or leaving on the
     * child's last record of that day (the timeline's records), as the teacher's; an absent child is
     * refused.
     */
    static Object attendanceChild(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject child = TeacherEndpoints.childOfSchool(r, me, r.require("childId"));
        long start = time(r, "startTime");
        long finish = time(r, "finishTime");
        if (start <= 0 && finish <= 0) throw ApiError.badRequest("startTime or finishTime is required");
        String date = TeacherEndpoints.day(start > 0 ? start : finish);
        if (TeacherEndpoints.absence(r.store(), str(child, "id"), date) != null) {
            throw new ApiError(400, "VALIDATION_ERROR", "欠席の園児です。");
        }
        List<JsonObject> rs = TeacherEndpoints.records(r.store(), str(child, "id"), date);
        JsonObject a = rs.isEmpty() ? null : rs.get(rs.size() - 1);
        long newStart = start > 0 ? start : (a == null ? 0 : num(a, "startTime", 0));
        long newFinish = finish > 0 ? finish : (a == null ? 0 : num(a, "finishTime", 0));
        checkTimes(newStart, newFinish);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("schoolId", str(child, "schoolId"));
            a.addProperty("childId", str(child, "id"));
            a.addProperty("date", date);
            r.store().insert("childAttendances", a);
        }
        a.addProperty("startTime", newStart);
        a.addProperty("finishTime", newFinish);
        TeacherEndpoints.updateStatus(r.store(), child, date);
        return Reply.ok();
    }

    // ------------------------------------------------------------------ accounts made by the director

    /**
     * postDirectorCreateTeacher / postDirectorCreateStudent({userToken, list: [...]}): checks each
     * account (class, name, kana, a free login name, a password) and keeps it until the commit.
     */
    static Object stageAccounts(Request r, String type) {
        JsonObject me = r.user("DIRECTOR");
        JsonElement list = r.json().get("list");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw ApiError.badRequest("list is required");
        }
        List<JsonObject> staged = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            Views.inSchool(r.store().byId("rooms", str(in, "roomId")), me, "クラス");
            if (str(in, "name", "").trim().isEmpty()) throw new ApiError(400, "VALIDATION_ERROR", "名前を入力してください。");
            if (str(in, "nameKana", "").trim().isEmpty()) throw new ApiError(400, "VALIDATION_ERROR", "ふりがなを入力してください。");
            String loginName = str(in, "loginName", "");
            if (loginName.isEmpty() || str(in, "password", "").isEmpty()) throw ApiError.badRequest("loginName and password are required");
            if (r.store().first("users", "loginName", loginName) != null
                    || r.store().first("stagedAccounts", "loginName", loginName) != null) {
                throw new ApiError(400, "LOGIN_NAME_ERROR", "このログイン名は使用されています。");
            }
            JsonObject a = in.deepCopy();
            a.addProperty("directorId", str(me, "id"));
            a.addProperty("type", type);
            staged.add(a);
        }
        for (JsonObject a : staged) {
            a.remove("id");
            r.store().insert("stagedAccounts", a);
        }
        return Reply.ok();
    }

    /**
     * postDirectorCommitTeacher / postDirectorCommitStudent(dummy): creates the accounts kept for
     * this director (a teacher in the room; a guardian with the child in the room), active at once.
     */
    static Object commitAccounts(Request r, String type) {
        JsonObject me = r.user("DIRECTOR");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : r.store().where("stagedAccounts", "directorId", str(me, "id"))) {
            if (type.equals(str(a, "type"))) mine.add(a);
        }
        if (mine.isEmpty()) throw ApiError.badRequest("nothing to commit");
        for (JsonObject a : mine) {
            JsonObject user = new JsonObject();
            user.addProperty("schoolId", str(me, "schoolId"));
            user.addProperty("type", type);
            user.addProperty("loginName", str(a, "loginName"));
            user.addProperty("password", str(a, "password"));
            user.addProperty("name", str(a, "name"));
            user.addProperty("nameKana", str(a, "nameKana"));
            user.addProperty("activeStatus", "true");
            user.addProperty("avatarUrl", "");
            user.add("emails", new JsonArray());
            user.add("phones", new JsonArray());
            user.add("addresses", new JsonArray());
            if ("TEACHER".equals(type)) user.add("roomIds", Store.array(List.of(str(a, "roomId"))));
            r.store().insert("users", user);
            if ("GUARDIAN".equals(type)) {
                JsonObject child = new JsonObject();
                child.addProperty("schoolId", str(me, "schoolId"));
                child.addProperty("roomId", str(a, "roomId"));
                child.addProperty("guardianId", str(user, "id"));
                child.addProperty("name", str(a, "childName", str(a, "name")));
                child.addProperty("nameKana", str(a, "childNameKana", str(a, "nameKana")));
                child.addProperty("birthDate", str(a, "birthDate", ""));
                child.addProperty("gender", str(a, "childGender", ""));
                child.addProperty("avatarUrl", "");
                r.store().insert("children", child);
            }
            r.store().delete("stagedAccounts", str(a, "id"));
        }
        return Reply.ok();
    }

    // ------------------------------------------------------------------ classes and school

    static JsonObject roomOfSchool(Request r, JsonObject me) {
        return Views.inSchool(r.store().byId("rooms", r.require("roomId")), me, "クラス");
    }

    static void checkRoomName(Request r, JsonObject me, String name, JsonObject self) {
        for (JsonObject room : r.store().where("rooms", "schoolId", str(me, "schoolId"))) {
            if (room != self && name.equals(str(room, "name"))) {
                throw new ApiError(400, "VALIDATION_ERROR", "同じ名前のクラスがあります。");
            }
        }
    }

    /** schooRoomCreate(roomName, remark): a new room of the school, with its invitation code. */
    static Object roomCreate(Request r) {
        JsonObject me = r.user("DIRECTOR");
        String name = r.require("roomName").trim();
        checkRoomName(r, me, name, null);
        JsonObject room = new JsonObject();
        room.addProperty("schoolId", str(me, "schoolId"));
        room.addProperty("name", name);
        room.addProperty("remark", r.field("remark") == null ? "" : r.field("remark"));
        room.addProperty("roomNotSet", 0);
        r.store().insert("rooms", room);
        GettingInEndpoints.inviteCode(r.store(), room);
        return Reply.ok();
    }

    /** schooRoomDelete(roomId): removes an empty room; one with children or teachers is refused (400). */
    static Object roomDelete(Request r) {
        JsonObject me = r.user("DIRECTOR");
        JsonObject room = roomOfSchool(r, me);
        String id = str(room, "id");
        if (!r.store().where("children", "roomId", id).isEmpty() || !r.store().where("users", "roomIds", id).isEmpty()) {
            throw new ApiError(400, "VALIDATION_ERROR", "園児や先生がいるクラスは削除できません。");
        }
        r.store().delete("rooms", id);
        return Reply.ok();
    }

    /** schoolRoomUpdate(roomId, roomName, remark): renames the room and sets its remark. */
    static Object roomUpdate(Request r) {
        JsonObject me = r.user("DIRECTOR");
        JsonObject room = roomOfSchool(r, me);
        String name = r.require("roomName").trim();
        checkRoomName(r, me, name, room);
        room.addProperty("name", name);
        if (r.field("remark") != null) room.addProperty("remark", r.field("remark"));
        return Reply.ok();
    }

    /** schoolUpdate(schoolName): renames the caller's school. */
    static Object schoolUpdate(Request r) {
        JsonObject me = r.user("DIRECTOR");
        JsonObject school = Views.schoolOf(r.store(), me);
        if (school == null) throw ApiError.notFound("園");
        school.addProperty("name", r.require("schoolName").trim());
        return Reply.ok();
    }

    /** getSchSettingDetail(dummy): SchSettingDetailModel, the settings kept on the caller's school. */
    static Object settingDetail(Request r) {
        JsonObject school = Views.schoolOf(r.store(), r.user());
        if (school == null) throw ApiError.notFound("園");
        JsonObject o = new JsonObject();
        for (String f : new String[]{"shortTimeStart", "shortTimeFinish", "standardTimeStart", "standardTimeFinish"}) {
            o.addProperty(f, num(school, f, 0));
        }
        o.addProperty("schoolType", String.valueOf(num(school, "schoolType", 0)));
        o.addProperty("interfaceType", str(school, "interfaceType", "DEFAULT"));
        o.addProperty("multipleAttendance", str(school, "multipleAttendance", "0"));
        o.addProperty("multipleAttendanceTeacher", str(school, "multipleAttendanceTeacher", "0"));
        o.addProperty("attendanceGuardianPush", str(school, "attendanceGuardianPush", "0"));
        o.addProperty("blogMailSend", str(school, "blogMailSend", "0"));
        o.addProperty("diaryInterfaceType", str(school, "diaryInterfaceType", "defaultDiaryMode"));
        o.addProperty("enableLatePush", str(school, "enableLatePush", "0"));
        o.addProperty("enableDiaryDownload", "true".equals(str(school, "enableDiaryDownload")));
        for (String f : new String[]{"postalCode", "prefecture", "address", "capacity", "capacity03", "capacity45"}) {
            o.addProperty(f, str(school, f, ""));
        }
        return o;
    }

    /**
     * postSchoolSetting(map): stores the settings sent (blogMailSend and enableLatePush "0"/"1",
     * diaryInterfaceType defaultDiaryMode/simpleDiaryMode); a wrong value is refused.
     */
    static Object settingPost(Request r) {
        JsonObject me = r.user("DIRECTOR");
        JsonObject school = Views.schoolOf(r.store(), me);
        if (school == null) throw ApiError.notFound("園");
        JsonObject changes = new JsonObject();
        for (String flag : new String[]{"blogMailSend", "enableLatePush"}) {
            String v = r.field(flag);
            if (v == null) continue;
            if (!v.equals("0") && !v.equals("1")) throw ApiError.badRequest(flag + " must be 0 or 1");
            changes.addProperty(flag, v);
        }
        String diary = r.field("diaryInterfaceType");
        if (diary != null) {
            if (!diary.equals("defaultDiaryMode") && !diary.equals("simpleDiaryMode")) {
                throw ApiError.badRequest("diaryInterfaceType is unknown");
            }
            changes.addProperty("diaryInterfaceType", diary);
        }
        if (changes.size() == 0) throw ApiError.badRequest("no setting sent");
        for (String k : changes.keySet()) school.add(k, changes.get(k));
        return Reply.ok();
    }

    /** getDaycareSettingDetail(dummy): DayCareModel, the day-care seats of the school (0 = off). */
    static Object daycareSetting(Request r) {
        JsonObject me = r.user();
        JsonObject setting = r.store().first("dayCareSettings", "schoolId", str(me, "schoolId"));
        JsonObject o = new JsonObject();
        o.addProperty("seats", num(setting, "seats", 0));
        return o;
    }

    /** postDaycareSetting(seats): sets the seats, 0 turning day care off. */
    static Object daycareSettingPost(Request r) {
        JsonObject me = r.user("DIRECTOR");
        long seats = r.longField("seats", -1);
        if (seats < 0) throw ApiError.badRequest("seats must be 0 or more");
        JsonObject setting = r.store().first("dayCareSettings", "schoolId", str(me, "schoolId"));
        if (setting == null) {
            setting = new JsonObject();
            setting.addProperty("schoolId", str(me, "schoolId"));
            r.store().insert("dayCareSettings", setting);
        }
        setting.addProperty("seats", seats);
        return Reply.ok();
    }

    // ------------------------------------------------------------------ danger places

    static JsonObject readerView(Store store, JsonObject user) {
        List<JsonObject> rooms = Views.roomsOf(store, user);
        JsonObject o = new JsonObject();
        o.addProperty("userName", str(user, "name", ""));
        o.addProperty("userType", str(user, "type"));
        o.addProperty("roomName", rooms.isEmpty() ? "" : str(rooms.get(0), "name"));
        o.addProperty("avatarUrlThumb", str(user, "avatarUrl", ""));
        return o;
    }

    /** DangerTitleModel; with the readers, also who of the school's staff has read it and who not. */
    static JsonObject dangerView(Store store, JsonObject d, boolean withReaders) {
        JsonObject poster = store.byId("users", str(d, "userId"));
        String avatar = str(poster, "avatarUrl", "");
        String image = str(d, "image", "");
        JsonObject o = new JsonObject();
        o.addProperty("dangerPlaceId", str(d, "id"));
        o.addProperty("dangerPlace", str(d, "place"));
        o.addProperty("dangerPlaceDetail", str(d, "detail", ""));
        o.addProperty("dangerLevel", num(d, "level", 1));
        JsonObject photo = new JsonObject();
        photo.addProperty("url", image);
        photo.addProperty("urlThumb", image);
        photo.addProperty("urlMiddle", image);
        photo.addProperty("urlLarge", image);
        photo.addProperty("caption", "");
        JsonArray photos = new JsonArray();
        photos.add(photo);
        o.add("dangerImage", photos);
        o.addProperty("userName", str(poster, "name", ""));
        o.addProperty("userType", str(poster, "type", ""));
        o.addProperty("avatarUrl", avatar);
        o.addProperty("avatarUrlThumb", avatar);
        o.addProperty("avatarUrlMiddle", avatar);
        o.addProperty("avatarUrlLarge", avatar);
        o.addProperty("createAt", num(d, "createAt", 0));
        o.addProperty("updateAt", num(d, "updateAt", 0));
        if (withReaders) {
            List<String> readIds = Store.strings(d, "readUserIds");
            JsonArray reads = new JsonArray();
            JsonArray unreads = new JsonArray();
            for (JsonObject u : store.where("users", "schoolId", str(d, "schoolId"))) {
                String type = str(u, "type");
                if (!"DIRECTOR".equals(type) && !"TEACHER".equals(type)) continue;
                (readIds.contains(str(u, "id")) ? reads : unreads).add(readerView(store, u));
            }
            o.add("reads", reads);
            o.add("unreads", unreads);
        }
        return o;
    }

    static JsonObject dangerOfSchool(Request r, JsonObject me) {
        return Views.inSchool(r.store().byId("dangerPlaces", r.require("dangerPlaceId")), me, "危険箇所");
    }

    /** getDangerList(dummy): DangerModel, the school's danger places, newest first, paged as asked. */
    static Object dangerList(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        List<JsonObject> all = new ArrayList<>(r.store().where("dangerPlaces", "schoolId", str(me, "schoolId")));
        all.sort(Comparator.comparingLong((JsonObject d) -> num(d, "createAt", 0)).reversed());
        List<JsonObject> page = r.page(all);
        JsonArray list = new JsonArray();
        for (JsonObject d : page) list.add(dangerView(r.store(), d, false));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("totalHits", all.size());
        o.addProperty("pageIndex", r.intField("pageIndex", 0));
        o.addProperty("pageSize", r.intField("pageSize", all.size()));
        return o;
    }

    /** getDangerDetailList(dangerPlaceId): one danger place, which the caller has now read. */
    static Object dangerDetail(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject d = dangerOfSchool(r, me);
        List<String> readIds = Store.strings(d, "readUserIds");
        if (!readIds.contains(str(me, "id"))) {
            readIds.add(str(me, "id"));
            d.add("readUserIds", Store.array(readIds));
        }
        return dangerView(r.store(), d, true);
    }

    /** deleteDanger(dangerPlaceId): the director or the one who registered it removes it. */
    static Object dangerDelete(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject d = dangerOfSchool(r, me);
        if (!"DIRECTOR".equals(str(me, "type")) && !str(me, "id").equals(str(d, "userId"))) {
            throw ApiError.forbidden();
        }
        r.store().delete("dangerPlaces", str(d, "id"));
        return Reply.ok();
    }

    /** postDangerList(dangerPlace, dangerPlaceDetail, dangerLevel 1-3, dangerImage): a new danger place. */
    static Object dangerPost(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        String place = TeacherEndpoints.value(r, "dangerPlace");
        if (place == null) throw new ApiError(400, "VALIDATION_ERROR", "場所を入力してください。");
        long level = r.longField("dangerLevel", 0);
        if (level < 1 || level > 3) throw new ApiError(400, "VALIDATION_ERROR", "危険度を選んでください。");
        String image = TeacherEndpoints.value(r, "dangerImage");
        if (image == null) throw new ApiError(400, "VALIDATION_ERROR", "写真を添付してください。");
        long now = System.currentTimeMillis();
        JsonObject d = new JsonObject();
        d.addProperty("schoolId", str(me, "schoolId"));
        d.addProperty("userId", str(me, "id"));
        d.addProperty("place", place);
        String detail = TeacherEndpoints.value(r, "dangerPlaceDetail");
        d.addProperty("detail", detail == null ? "" : detail);
        d.addProperty("level", level);
        d.addProperty("image", image);
        d.addProperty("createAt", now);
        d.addProperty("updateAt", now);
        d.add("readUserIds", Store.array(new ArrayList<>(List.of(str(me, "id")))));
        r.store().insert("dangerPlaces", d);
        return Reply.ok();
    }
}
