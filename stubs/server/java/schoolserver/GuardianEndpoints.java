/*
 * Stands in for the app's school server (stubs/server, see the README): the endpoints of the
 * guardian homes — notifications, device tokens, joining a school, late/absence notices and the
 * child-life survey.
 */
package schoolserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static schoolserver.Store.str;

/**
 * Collections: "notifications" {id, userId, type, fromUserId, childId, time, read};
 * "deviceTokens" {id, userId, deviceToken, targetName}; "schoolRequests" {id, userId, schoolId,
 * roomId, status PENDING, createAt} (a join by invitation code, waiting for the director);
 * "attendanceMessages" {id, userId, childId, schoolId, attendanceDate, messageType 1 late arrival /
 * 2 late pick-up / 3 absence, detail, detail2, createAt}; "surveys" {id, userId, childId, createAt,
 * and each answered key as sent}.
 */
public final class GuardianEndpoints {

    private GuardianEndpoints() {
    }

    public static void register(SchoolServer s) {
        s.post("/api/user/notify/list", GuardianEndpoints::notificationList);
        s.post("/api/user/notify/clear", GuardianEndpoints::clearNotifications);
        s.post("/api/user/registerToken", GuardianEndpoints::registerToken);
        s.post("/api/request/check_in", GuardianEndpoints::checkIn);
        s.post("/api/message/post_attendance_v2", GuardianEndpoints::postAttendance);
        s.post("/api/message/post_attendance/log", GuardianEndpoints::attendanceLog);
        s.post("/api/survey/find_latest", GuardianEndpoints::surveyFindLatest);
        s.post("/api/survey/append", GuardianEndpoints::surveyAppend);
    }

    // ------------------------------------------------------------------ notifications

    private static List<JsonObject> unread(Store st, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : st.where("notifications", "userId", str(me, "id"))) {
            if (!"true".equals(str(n, "read"))) out.add(n);
        }
        out.sort(Comparator.comparingLong((JsonObject n) -> Store.num(n, "time", 0)).reversed());
        return out;
    }

    /**
     * getNotificationList(pageIndex, pageSize): CheckNotifyModel of the caller's unread
     * notifications, newest first: totalHits, diary / blog (the unread counts as text) and the page
     * as list [{type, childId, userName, userType, avatarUrlThumb, time}] of who it is from.
     */
    static Object notificationList(Request r) {
        Store st = r.store();
        List<JsonObject> all = unread(st, r.user());
        int diary = 0;
        for (JsonObject n : all) if ("DIARY".equals(str(n, "type"))) diary++;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject n : r.page(all)) {
            JsonObject from = st.byId("users", str(n, "fromUserId"));
            JsonObject o = new JsonObject();
            o.addProperty("type", str(n, "type", ""));
            o.addProperty("childId", str(n, "childId", ""));
            o.addProperty("userName", str(from, "name", ""));
            o.addProperty("userType", from == null ? "SERVICE" : str(from, "type"));
            o.addProperty("avatarUrlThumb", str(from, "avatarUrl", ""));
            o.addProperty("time", Store.num(n, "time", 0));
            items.add(o);
        }
        JsonObject o = Views.list(items);
        o.addProperty("totalHits", all.size());
        o.addProperty("diary", String.valueOf(diary));
        o.addProperty("blog", String.valueOf(all.size() - diary));
        return o;
    }

    /** postClearNotify(dummy): marks every notification of the caller read. */
    static Object clearNotifications(Request r) {
        for (JsonObject n : r.store().where("notifications", "userId", str(r.user(), "id"))) {
            n.addProperty("read", true);
        }
        return Reply.ok();
    }

    // ------------------------------------------------------------------ device tokens

    /** postDeviceToken(deviceToken, targetName): the token now belongs to the caller only. */
    static Object registerToken(Request r) {
        JsonObject me = r.user();
        String token = r.require("deviceToken");
        r.store().all("deviceTokens").removeIf(t -> token.equals(str(t, "deviceToken")));
        JsonObject t = new JsonObject();
        t.addProperty("userId", str(me, "id"));
        t.addProperty("deviceToken", token);
        t.addProperty("targetName", r.field("targetName"));
        r.store().insert("deviceTokens", t);
        return Reply.ok();
    }

    // ------------------------------------------------------------------ joining a school

    /**
     * postCheckIn(inviteCode): the caller joins the code's school and room and waits for the
     * director: activeStatus "false" and a PENDING school request. A guardian's children move to
     * that room, a teacher gets it among the rooms.
     */
    static Object checkIn(Request r) {
        Store st = r.store();
        JsonObject me = r.user();
        JsonObject room = GettingInEndpoints.roomOfCode(st, r.require("inviteCode"));
        String schoolId = str(room, "schoolId");
        me.addProperty("schoolId", schoolId);
        me.addProperty("activeStatus", "false");
        if ("GUARDIAN".equals(str(me, "type"))) {
            for (JsonObject child : Views.childrenOf(st, me)) {
                child.addProperty("schoolId", schoolId);
                child.addProperty("roomId", str(room, "id"));
            }
        } else if ("TEACHER".equals(str(me, "type"))) {
            List<String> roomIds = Store.strings(me, "roomIds");
            if (!roomIds.contains(str(room, "id"))) roomIds.add(str(room, "id"));
            me.add("roomIds", Store.array(roomIds));
        }
        JsonObject request = new JsonObject();
        request.addProperty("userId", str(me, "id"));
        request.addProperty("schoolId", schoolId);
        request.addProperty("roomId", str(room, "id"));
        request.addProperty("status", "PENDING");
        request.addProperty("createAt", System.currentTimeMillis());
        st.insert("schoolRequests", request);
        return Reply.ok();
    }

    // ------------------------------------------------------------------ late / absence notices

    /** A child of the calling guardian, else 404 "園児". */
    private static JsonObject myChild(Request r, JsonObject me, String childId) {
        JsonObject child = r.store().byId("children", childId);
        if (child == null || !str(me, "id").equals(str(child, "guardianId"))) {
            throw ApiError.notFound("園児");
        }
        return child;
    }

    /**
     * postAttendance(childId, attendanceDate, messageType, detail, detail2): keeps the guardian's
     * notice; messageType is 1 (late arrival), 2 (late pick-up) or 3 (absence).
     */
    static Object postAttendance(Request r) {
        JsonObject me = r.user("GUARDIAN");
        JsonObject child = myChild(r, me, r.require("childId"));
        String messageType = r.require("messageType");
        if (!messageType.equals("1") && !messageType.equals("2") && !messageType.equals("3")) {
            throw ApiError.badRequest("messageType must be 1, 2 or 3");
        }
        JsonObject m = new JsonObject();
        m.addProperty("userId", str(me, "id"));
        m.addProperty("childId", str(child, "id"));
        m.addProperty("schoolId", str(child, "schoolId"));
        m.addProperty("attendanceDate", r.longField("attendanceDate", System.currentTimeMillis()));
        m.addProperty("messageType", messageType);
        m.addProperty("detail", r.field("detail"));
        m.addProperty("detail2", r.field("detail2"));
        m.addProperty("createAt", System.currentTimeMillis());
        r.store().insert("attendanceMessages", m);
        return Reply.ok();
    }

    /** attendanceLog(pageIndex, pageSize): AttendanceLogModel of the caller's notices, newest first. */
    static Object attendanceLog(Request r) {
        List<JsonObject> mine = r.store().where("attendanceMessages", "userId", str(r.user(), "id"));
        mine.sort(Comparator.comparingLong((JsonObject m) -> Store.num(m, "createAt", 0))
                .thenComparingLong(m -> Store.num(m, "id", 0)).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : r.page(mine)) {
            JsonObject o = new JsonObject();
            o.addProperty("createAt", Store.num(m, "createAt", 0));
            o.addProperty("messageType", str(m, "messageType"));
            o.addProperty("detail", str(m, "detail"));
            o.addProperty("detail2", str(m, "detail2"));
            items.add(o);
        }
        return Views.list(items);
    }

    // ------------------------------------------------------------------ survey

    /** surveyFindLatest(childId): SurveyModel {surveyId} of the child's newest survey, else 404. */
    static Object surveyFindLatest(Request r) {
        JsonObject me = r.user("GUARDIAN");
        JsonObject child = myChild(r, me, r.require("childId"));
        JsonObject latest = null;
        for (JsonObject s : r.store().where("surveys", "childId", str(child, "id"))) {
            if (latest == null || Store.num(s, "id", 0) > Store.num(latest, "id", 0)) latest = s;
        }
        if (latest == null) throw ApiError.notFound("調査票");
        return surveyModel(latest);
    }

    /** The survey's answers, as the survey chat (NotifyFromActivity) names them. */
    static final String[] SURVEY_KEYS = {"guardianAddress", "familyPersons", "nurseTime", "birthWeight",
            "temperature", "delivery", "hospital", "hospital_tel", "food", "sleep", "poop", "talk", "play"};

    /**
     * surveyAppend(surveyId?, key: value...): stores the sent answers of SURVEY_KEYS (as text) on
     * the caller's survey; without a surveyId, a new survey of the caller's first child. Answers
     * SurveyModel.
     */
    static Object surveyAppend(Request r) {
        Store st = r.store();
        JsonObject me = r.user("GUARDIAN");
        String surveyId = r.field("surveyId");
        JsonObject survey;
        if (surveyId != null && !surveyId.isEmpty()) {
            survey = st.byId("surveys", surveyId);
            if (survey == null || !str(me, "id").equals(str(survey, "userId"))) {
                throw ApiError.notFound("調査票");
            }
        } else {
            List<JsonObject> children = Views.childrenOf(st, me);
            if (children.isEmpty()) throw ApiError.notFound("園児");
            survey = new JsonObject();
            survey.addProperty("userId", str(me, "id"));
            survey.addProperty("childId", str(children.get(0), "id"));
            survey.addProperty("createAt", System.currentTimeMillis());
            st.insert("surveys", survey);
        }
        int answers = 0;
        for (String key : SURVEY_KEYS) {
            String value = r.field(key);
            if (value != null) {
                survey.addProperty(key, value);
                answers++;
            }
        }
        if (answers == 0) throw ApiError.badRequest("回答がありません");
        return surveyModel(survey);
    }

    private static JsonObject surveyModel(JsonObject survey) {
        JsonObject o = new JsonObject();
        o.addProperty("surveyId", str(survey, "id"));
        return o;
    }
}
