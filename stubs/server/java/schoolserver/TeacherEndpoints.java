/*
 * Stands in for the app's school server (stubs/server, see the README): the teacher home's
 * endpoints — the attendance timeline with absences and its QR settings, the pick-up timeline, and
 * teachers' bills. The child attendance records kept here are also written by the director's
 * attendance screen (DirectorEndpoints).
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static schoolserver.Store.num;
import static schoolserver.Store.str;

/**
 * Collections: "childAttendances" {id, schoolId, childId, date yyyy-MM-dd, startTime, finishTime
 * (ms, 0 = not yet), startNote, finishNote} — several per child and day; "absences" {id, schoolId,
 * childId, date, reason, notes}; "billings" {id, schoolId, teacherId, date (ms), category, title,
 * contents, price}. A child's stored "attendanceStatus" is kept in step with today's records.
 */
public final class TeacherEndpoints {

    private TeacherEndpoints() {
    }

    public static void register(SchoolServer s) {
        s.post("/api/attendance/child/list_v2", TeacherEndpoints::childListV2);
        s.post("api/qr/setting/detail", TeacherEndpoints::qrSettings);
        s.post("/api/attendance/edit_array", TeacherEndpoints::editArray);
        s.post("/api/attendance/child/post_absent", TeacherEndpoints::postAbsent);
        s.post("/api/attendance/child/delete_absent", TeacherEndpoints::deleteAbsent);
        s.post("/api/school/room/pickup_timeline", TeacherEndpoints::pickUpTimeline);
        s.post("/api/school/teacher/billing/list", TeacherEndpoints::billingList);
        s.post("/api/school/teacher/billing/post", TeacherEndpoints::billingPost);
        s.post("/api/school/teacher/billing/edit", TeacherEndpoints::billingEdit);
        s.post("/api/school/teacher/billing/delete", TeacherEndpoints::billingDelete);
    }

    // ------------------------------------------------------------------ attendance store

    /** The day (Japan time) of a moment in ms. */
    static String day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(Views.ZONE).toLocalDate().toString();
    }

    static String today() {
        return LocalDate.now(Views.ZONE).toString();
    }

    /** A child's records of one day, in stored order. */
    static List<JsonObject> records(Store store, String childId, String date) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.where("childAttendances", "childId", childId)) {
            if (date.equals(str(a, "date"))) out.add(a);
        }
        return out;
    }

    static JsonObject absence(Store store, String childId, String date) {
        for (JsonObject a : store.where("absences", "childId", childId)) {
            if (date.equals(str(a, "date"))) return a;
        }
        return null;
    }

    /** ABSENT, else GO_HOME when the last record has left, ATTENDANCE when it has arrived, else NOT_ATTENDANCE. */
    static String status(Store store, String childId, String date) {
        if (absence(store, childId, date) != null) return "ABSENT";
        List<JsonObject> rs = records(store, childId, date);
        if (rs.isEmpty()) return "NOT_ATTENDANCE";
        JsonObject last = rs.get(rs.size() - 1);
        if (num(last, "finishTime", 0) > 0) return "GO_HOME";
        if (num(last, "startTime", 0) > 0) return "ATTENDANCE";
        return "NOT_ATTENDANCE";
    }

    /** Keeps the child's stored status (read by the room views) in step after a change of that day. */
    static void updateStatus(Store store, JsonObject child, String date) {
        if (date.equals(today())) {
            child.addProperty("attendanceStatus", status(store, str(child, "id"), date));
        }
    }

    /**
     * Adds today's arrival and leaving times (ms, as the app's Child and ChildrenModel read them)
     * of the child to its view: those of the last record, absent when there is none.
     */
    public static JsonObject withTodayTimes(Store store, JsonObject childView) {
        List<JsonObject> rs = records(store, str(childView, "childId"), today());
        if (!rs.isEmpty()) {
            JsonObject last = rs.get(rs.size() - 1);
            if (num(last, "startTime", 0) > 0) childView.addProperty("startTime", num(last, "startTime", 0));
            if (num(last, "finishTime", 0) > 0) childView.addProperty("finishTime", num(last, "finishTime", 0));
        }
        return childView;
    }

    /**
     * "true" when a diary of the child has been read by nobody of the school but its guardian
     * (the teacher home's mark on the child), else "false".
     */
    public static String unreadDiary(Store store, JsonObject child) {
        for (JsonObject d : store.where("diaries", "childId", str(child, "id"))) {
            List<String> readers = Store.strings(d, "readBy");
            readers.remove(str(child, "guardianId"));
            if (readers.isEmpty()) return "true";
        }
        return "false";
    }

    /** A text the app sends for "nothing": absent, empty, or the word null of a concatenated null. */
    static String value(Request r, String name) {
        String v = r.field(name);
        return v == null || v.trim().isEmpty() || v.equals("null") ? null : v.trim();
    }

    static JsonObject childOfSchool(Request r, JsonObject me, String childId) {
        return Views.inSchool(r.store().byId("children", childId), me, "園児");
    }

    // ------------------------------------------------------------------ timeline

    /** getAttendanceChildList_v2(attendanceDate, roomId): ChildAttendanceModel_V2, the room's children with that day's records. */
    static Object childListV2(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject room = Views.inSchool(r.store().byId("rooms", r.require("roomId")), me, "クラス");
        String date = day(r.longField("attendanceDate", System.currentTimeMillis()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject child : r.store().where("children", "roomId", str(room, "id"))) {
            String id = str(child, "id");
            String avatar = str(child, "avatarUrl", "");
            JsonObject o = new JsonObject();
            o.addProperty("childId", id);
            o.addProperty("childSurveyId", id);
            o.addProperty("childName", str(child, "name"));
            o.addProperty("roomId", str(room, "id"));
            o.addProperty("roomName", str(room, "name"));
            o.addProperty("avatarUrl", avatar);
            o.addProperty("avatarUrlThumb", avatar);
            o.addProperty("avatarUrlMiddle", avatar);
            o.addProperty("avatarUrlLarge", avatar);
            o.addProperty("attendanceStatus", status(r.store(), id, date));
            JsonObject absence = absence(r.store(), id, date);
            if (absence != null) o.addProperty("messageDetail", str(absence, "reason"));
            JsonArray times = new JsonArray();
            for (JsonObject a : records(r.store(), id, date)) {
                JsonObject t = new JsonObject();
                t.addProperty("startTime", num(a, "startTime", 0));
                t.addProperty("finishTime", num(a, "finishTime", 0));
                if (str(a, "startNote") != null) t.addProperty("startNote", str(a, "startNote"));
                if (str(a, "finishNote") != null) t.addProperty("finishNote", str(a, "finishNote"));
                times.add(t);
            }
            o.add("attendanceList", times);
            out.add(o);
        }
        return Views.list(out);
    }

    /**
     * getQRSettings(): QRSettingsModel of the caller's school. Self edit (asking who dropped off or
     * picked up) is on unless the school turned it off.
     */
    static Object qrSettings(Request r) {
        JsonObject school = Views.schoolOf(r.store(), r.user());
        JsonObject o = new JsonObject();
        o.addProperty("enableForgetEnter", num(school, "enableForgetEnter", 0));
        o.addProperty("cardType", str(school, "cardType", ""));
        o.addProperty("enableSelfEdit", num(school, "enableSelfEdit", 1));
        return o;
    }

    /**
     * postEditAttendanceArray(AttendanceArrayModel): replaces the child's records of the day with
     * the list sent. A leaving time before the arrival time, or one with no arrival, is refused.
     */
    static Object editArray(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject child = childOfSchool(r, me, r.require("childSurveyId"));
        String date = day(r.longField("date", System.currentTimeMillis()));
        JsonElement listElement = r.json().get("attendanceList");
        if (listElement == null || !listElement.isJsonArray()) throw ApiError.badRequest("attendanceList is required");
        List<JsonObject> fresh = new ArrayList<>();
        for (JsonElement e : listElement.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            long start = num(in, "startTime", 0);
            long finish = num(in, "finishTime", 0);
            if (start <= 0 && finish <= 0) continue;
            if (finish > 0 && (start <= 0 || finish < start)) {
                throw new ApiError(400, "VALIDATION_ERROR", "退室時間は入室時間より後にしてください。");
            }
            JsonObject a = new JsonObject();
            a.addProperty("schoolId", str(child, "schoolId"));
            a.addProperty("childId", str(child, "id"));
            a.addProperty("date", date);
            a.addProperty("startTime", start);
            a.addProperty("finishTime", finish);
            if (str(in, "startNote") != null) a.addProperty("startNote", str(in, "startNote"));
            if (str(in, "finishNote") != null) a.addProperty("finishNote", str(in, "finishNote"));
            fresh.add(a);
        }
        for (JsonObject old : records(r.store(), str(child, "id"), date)) {
            r.store().delete("childAttendances", str(old, "id"));
        }
        for (JsonObject a : fresh) r.store().insert("childAttendances", a);
        updateStatus(r.store(), child, date);
        return Reply.ok();
    }

    /** postAbsent(childId, date, detail = reason, detail2 = notes): marks the child absent that day; a child already recorded as arrived is refused. */
    static Object postAbsent(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject child = childOfSchool(r, me, r.require("childId"));
        String date = day(r.longField("date", System.currentTimeMillis()));
        String reason = value(r, "detail");
        if (reason == null) throw ApiError.badRequest("detail is required");
        if (!records(r.store(), str(child, "id"), date).isEmpty()) {
            throw new ApiError(400, "VALIDATION_ERROR", "入室が記録されているため欠席にできません。");
        }
        JsonObject a = absence(r.store(), str(child, "id"), date);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("schoolId", str(child, "schoolId"));
            a.addProperty("childId", str(child, "id"));
            a.addProperty("date", date);
            r.store().insert("absences", a);
        }
        a.addProperty("reason", reason);
        a.addProperty("notes", value(r, "detail2") == null ? "" : value(r, "detail2"));
        updateStatus(r.store(), child, date);
        return Reply.ok();
    }

    /** postDeleteAbsent(childId, date): removes the absence of that day (404 when there is none). */
    static Object deleteAbsent(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject child = childOfSchool(r, me, r.require("childId"));
        String date = day(r.longField("date", System.currentTimeMillis()));
        JsonObject a = absence(r.store(), str(child, "id"), date);
        if (a == null) throw ApiError.notFound("欠席");
        r.store().delete("absences", str(a, "id"));
        updateStatus(r.store(), child, date);
        return Reply.ok();
    }

    /**
     * pickUpTimeLine(roomId): PickUpTimeLineModel, today's leavings of the room's children grouped in
     * half-hour slots (keyTime = the slot's start), each with its time and who picked the child up.
     */
    static Object pickUpTimeline(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject room = Views.inSchool(r.store().byId("rooms", r.require("roomId")), me, "クラス");
        String date = today();
        Map<Long, List<JsonObject>> slots = new TreeMap<>();
        for (JsonObject child : r.store().where("children", "roomId", str(room, "id"))) {
            for (JsonObject a : records(r.store(), str(child, "id"), date)) {
                long finish = num(a, "finishTime", 0);
                if (finish <= 0) continue;
                ZonedDateTime t = Instant.ofEpochMilli(finish).atZone(Views.ZONE);
                long key = t.withMinute(t.getMinute() < 30 ? 0 : 30).withSecond(0).withNano(0).toInstant().toEpochMilli();
                String avatar = str(child, "avatarUrl", "");
                JsonObject p = new JsonObject();
                p.addProperty("pickUpTime", finish);
                p.addProperty("pickUpPerson", str(a, "finishNote", ""));
                p.addProperty("name", str(child, "name"));
                p.addProperty("avatarUrl", avatar);
                p.addProperty("avatarUrlThumb", avatar);
                p.addProperty("avatarUrlMiddle", avatar);
                p.addProperty("avatarUrlLarge", avatar);
                slots.computeIfAbsent(key, k -> new ArrayList<>()).add(p);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Long, List<JsonObject>> slot : slots.entrySet()) {
            slot.getValue().sort(Comparator.comparingLong(p -> num(p, "pickUpTime", 0)));
            JsonArray people = new JsonArray();
            for (JsonObject p : slot.getValue()) people.add(p);
            JsonObject o = new JsonObject();
            o.addProperty("keyTime", slot.getKey());
            o.add("pickUpList", people);
            out.add(o);
        }
        return Views.list(out);
    }

    // ------------------------------------------------------------------ bills

    /** The teacher whose bills are meant: the one named by a director's teacherId, else the caller. */
    static JsonObject billTeacher(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        String teacherId = value(r, "teacherId");
        if (teacherId == null || !"DIRECTOR".equals(str(me, "type"))) return me;
        return Views.inSchool(r.store().byId("users", teacherId), me, "先生");
    }

    static JsonObject billView(JsonObject b) {
        JsonObject o = new JsonObject();
        o.addProperty("billingId", str(b, "id"));
        o.addProperty("date", num(b, "date", 0));
        o.addProperty("category", str(b, "category"));
        o.addProperty("title", str(b, "title", ""));
        o.addProperty("contents", str(b, "contents", ""));
        o.addProperty("price", str(b, "price"));
        return o;
    }

    /** getTeacherBillingList(year, month[, teacherId]): BillingModel, the teacher's bills of that month by date. */
    static Object billingList(Request r) {
        JsonObject teacher = billTeacher(r);
        int year = r.intField("year", LocalDate.now(Views.ZONE).getYear());
        int month = r.intField("month", LocalDate.now(Views.ZONE).getMonthValue());
        List<JsonObject> bills = new ArrayList<>();
        for (JsonObject b : r.store().where("billings", "teacherId", str(teacher, "id"))) {
            LocalDate d = Instant.ofEpochMilli(num(b, "date", 0)).atZone(Views.ZONE).toLocalDate();
            if (d.getYear() == year && d.getMonthValue() == month) bills.add(b);
        }
        bills.sort(Comparator.comparingLong(b -> num(b, "date", 0)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : bills) out.add(billView(b));
        return Views.list(out);
    }

    /** Checks and copies date, category, title, contents and price onto the bill. */
    static void fillBill(Request r, JsonObject bill) {
        String date = value(r, "date");
        if (date == null) throw new ApiError(400, "VALIDATION_ERROR", "日付を入力してください。");
        String category = value(r, "category");
        if (!"TRANSPORT".equals(category) && !"OTHER_COST".equals(category)) {
            throw ApiError.badRequest("category must be TRANSPORT or OTHER_COST");
        }
        String title = value(r, "title");
        if (title == null) throw new ApiError(400, "VALIDATION_ERROR", "項目を入力してください。");
        String price = value(r, "price");
        if (price == null || !price.matches("\\d{1,9}")) {
            throw new ApiError(400, "VALIDATION_ERROR", "金額を入力してください。");
        }
        bill.addProperty("date", r.longField("date", 0));
        bill.addProperty("category", category);
        bill.addProperty("title", title);
        bill.addProperty("contents", value(r, "contents") == null ? "" : value(r, "contents"));
        bill.addProperty("price", String.valueOf(Long.parseLong(price)));
    }

    /** postTeacherBilling(date, category, title, contents, price[, teacherId]): a new bill. */
    static Object billingPost(Request r) {
        JsonObject teacher = billTeacher(r);
        JsonObject bill = new JsonObject();
        bill.addProperty("schoolId", str(teacher, "schoolId"));
        bill.addProperty("teacherId", str(teacher, "id"));
        fillBill(r, bill);
        r.store().insert("billings", bill);
        return Reply.ok();
    }

    static JsonObject ownBill(Request r) {
        JsonObject teacher = billTeacher(r);
        JsonObject bill = r.store().byId("billings", r.require("billingId"));
        if (bill == null || !str(teacher, "id").equals(str(bill, "teacherId"))) throw ApiError.notFound("請求");
        return bill;
    }

    /** postUpdateTeacherBilling(billingId, ...): changes a bill of the teacher. */
    static Object billingEdit(Request r) {
        fillBill(r, ownBill(r));
        return Reply.ok();
    }

    /** postDeleteBilling(billingId[, teacherId]): removes a bill of the teacher. */
    static Object billingDelete(Request r) {
        r.store().delete("billings", str(ownBill(r), "id"));
        return Reply.ok();
    }
}
