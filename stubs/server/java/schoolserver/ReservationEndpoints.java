/*
 * Stands in for the app's school server (stubs/server, see the README): reservations of classes
 * and goods — the month list, title search, the caller's history and summary, reserving (one or
 * several) and cancelling, and the staff's create, edit and delete of reservation slots.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static schoolserver.Store.num;
import static schoolserver.Store.str;

/**
 * Collections: "reservations" {id, schoolId, userId, type "class"|"sale", title, content, startTime,
 * finishTime, closeTime (ms), amount (seats), price, teacherIds[], photos[] (image paths),
 * pushNotify}; "reservationSubscribers" {id, reservationId, userId, childId ("" for staff),
 * orderNum}. Seed slots may give "dayOffset" (days from today) and "startHour"/"finishHour" instead
 * of times; the deadline is then the day before at 18:00. A guardian reserves for the first child.
 */
public final class ReservationEndpoints {

    private static final long HOUR = 60L * 60 * 1000;
    private static final long DAY = 24 * HOUR;

    private ReservationEndpoints() {
    }

    public static void register(SchoolServer s) {
        long today = java.time.LocalDate.now(Views.ZONE).atStartOfDay(Views.ZONE).toInstant().toEpochMilli();
        for (JsonObject res : s.store().all("reservations")) {
            if (res.has("dayOffset")) {
                long day = today + num(res, "dayOffset", 0) * DAY;
                res.addProperty("startTime", day + num(res, "startHour", 10) * HOUR);
                res.addProperty("finishTime", day + num(res, "finishHour", 11) * HOUR);
                res.addProperty("closeTime", day - 6 * HOUR);
                res.remove("dayOffset");
            }
        }
        s.post("/api/reservation/list", r -> list(r, false));
        s.post("/api/reservation/list_title", r -> list(r, true));
        s.post("/api/reservation/history", ReservationEndpoints::history);
        s.post("/api/reservation/summary", ReservationEndpoints::summary);
        s.post("/api/reservation/subscriber/post", ReservationEndpoints::subscribe);
        s.post("/api/reservation/subscriber/post/bulk", ReservationEndpoints::subscribeBulk);
        s.post("/api/reservation/subscriber/delete_all", ReservationEndpoints::unsubscribe);
        s.post("/api/reservation/post", ReservationEndpoints::post);
        s.post("/api/reservation/update", ReservationEndpoints::update);
        s.post("/api/reservation/delete", ReservationEndpoints::delete);
    }

    // ------------------------------------------------------------------ views

    private static List<JsonObject> subscribers(Store st, JsonObject res) {
        return st.where("reservationSubscribers", "reservationId", str(res, "id"));
    }

    private static int reservedSeats(Store st, JsonObject res) {
        int n = 0;
        for (JsonObject sub : subscribers(st, res)) n += (int) num(sub, "orderNum", 1);
        return n;
    }

    private static List<JsonObject> mine(Store st, JsonObject res, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sub : subscribers(st, res)) {
            if (str(me, "id").equals(str(sub, "userId"))) out.add(sub);
        }
        return out;
    }

    /** ReservationListModel of one slot as the caller sees it. */
    static JsonObject view(Store st, JsonObject res, JsonObject me) {
        JsonObject o = new JsonObject();
        o.addProperty("reservationId", str(res, "id"));
        o.addProperty("type", str(res, "type"));
        o.addProperty("title", str(res, "title", ""));
        o.addProperty("content", str(res, "content", ""));
        o.addProperty("startTime", num(res, "startTime", 0));
        o.addProperty("finishTime", num(res, "finishTime", 0));
        o.addProperty("closeTime", num(res, "closeTime", 0));
        o.addProperty("price", num(res, "price", 0));
        long amount = num(res, "amount", 0);
        o.addProperty("amount", amount);
        o.addProperty("possibleReservationNum", Math.max(0, amount - reservedSeats(st, res)));
        int myNum = 0;
        for (JsonObject sub : mine(st, res, me)) myNum += (int) num(sub, "orderNum", 1);
        o.addProperty("myReservationNum", myNum);
        o.addProperty("isAlreadyReserved", myNum > 0 ? 1 : 0);

        JsonArray teachers = new JsonArray();
        for (String id : Store.strings(res, "teacherIds")) {
            JsonObject u = st.byId("users", id);
            if (u == null) continue;
            JsonObject t = new JsonObject();
            t.addProperty("teacherId", id);
            t.addProperty("teacherName", str(u, "name", ""));
            teachers.add(t);
        }
        o.add("reservationTeacherList", teachers);

        JsonArray photos = new JsonArray();
        for (String url : Store.strings(res, "photos")) {
            JsonObject p = new JsonObject();
            p.addProperty("url", url);
            p.addProperty("urlThumb", url);
            p.addProperty("urlMiddle", url);
            p.addProperty("urlLarge", url);
            p.addProperty("caption", "");
            photos.add(p);
        }
        o.add("photos", photos);

        // One entry per child or teacher, with the ids of their subscriptions.
        JsonArray children = new JsonArray();
        JsonArray staff = new JsonArray();
        for (JsonObject sub : subscribers(st, res)) {
            String childId = str(sub, "childId", "");
            JsonObject person = childId.isEmpty() ? st.byId("users", str(sub, "userId")) : st.byId("children", childId);
            if (person == null) continue;
            JsonArray into = childId.isEmpty() ? staff : children;
            String idKey = childId.isEmpty() ? "schoolTeacherMasterId" : "schoolChildMasterId";
            String subKey = childId.isEmpty() ? "subscriberTeacherId" : "subscriberChildId";
            JsonObject entry = null;
            for (int i = 0; i < into.size(); i++) {
                if (str(person, "id").equals(str(into.get(i).getAsJsonObject(), idKey))) entry = into.get(i).getAsJsonObject();
            }
            if (entry == null) {
                List<JsonObject> rooms = childId.isEmpty() ? Views.roomsOf(st, person) : new ArrayList<>();
                JsonObject room = childId.isEmpty() ? (rooms.isEmpty() ? null : rooms.get(0)) : st.byId("rooms", str(person, "roomId"));
                String avatar = str(person, "avatarUrl", "");
                entry = new JsonObject();
                entry.addProperty(idKey, str(person, "id"));
                entry.addProperty("userName", str(person, "name", ""));
                entry.addProperty("roomId", str(room, "id", ""));
                entry.addProperty("roomName", str(room, "name", ""));
                entry.addProperty("avatarUrl", avatar);
                entry.addProperty("avatarUrlThumb", avatar);
                entry.addProperty("avatarUrlMiddle", avatar);
                entry.addProperty("avatarUrlLarge", avatar);
                entry.add(subKey, new JsonArray());
                into.add(entry);
            }
            entry.getAsJsonArray(subKey).add(str(sub, "id"));
        }
        o.add("subscriberChildList", children);
        o.add("subscriberTeacherList", staff);
        return o;
    }

    /** The school's slots starting within [fromDate, toDate], by start time. */
    private static List<JsonObject> inRange(Request r, JsonObject me) {
        long from = r.longField("fromDate", 0);
        long to = r.longField("toDate", Long.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject res : r.store().where("reservations", "schoolId", str(me, "schoolId"))) {
            long start = num(res, "startTime", 0);
            if (start >= from && start <= to) out.add(res);
        }
        out.sort(Comparator.comparingLong((JsonObject res) -> num(res, "startTime", 0)));
        return out;
    }

    private static JsonObject slot(Request r, JsonObject me) {
        return Views.inSchool(r.store().byId("reservations", r.require("reservationId")), me, "予約");
    }

    // ------------------------------------------------------------------ reading

    /**
     * reservationList(fromDate, toDate) / reservationListTitle(title, fromDate, toDate):
     * ReservationListWrapperModel; the title search matches a part of the title.
     */
    static Object list(Request r, boolean byTitle) {
        JsonObject me = r.user();
        String title = byTitle ? r.field("title") : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject res : inRange(r, me)) {
            if (title != null && !str(res, "title", "").contains(title)) continue;
            out.add(view(r.store(), res, me));
        }
        return Views.list(out);
    }

    /** reservationHistory(pageIndex, pageSize, fromDate, toDate): the caller's reservations in the range, paged. */
    static Object history(Request r) {
        JsonObject me = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject res : inRange(r, me)) {
            if (!mine(r.store(), res, me).isEmpty()) out.add(view(r.store(), res, me));
        }
        JsonObject o = Views.list(r.page(out));
        o.addProperty("pageIndex", r.intField("pageIndex", 0));
        o.addProperty("pageSize", r.intField("pageSize", out.size()));
        o.addProperty("totalHits", out.size());
        return o;
    }

    /**
     * reservationSummary(type, fromDate, toDate): ReservationSummuryModel — how many of the type the
     * caller reserved in the range, their total time in minutes, and the school's monthly contract
     * time in minutes ("reservationMonthlyTime" of the school, 0 = none).
     */
    static Object summary(Request r) {
        JsonObject me = r.user();
        String type = r.require("type");
        int count = 0;
        long minutes = 0;
        for (JsonObject res : inRange(r, me)) {
            if (!type.equals(str(res, "type"))) continue;
            for (JsonObject sub : mine(r.store(), res, me)) {
                count += (int) num(sub, "orderNum", 1);
                minutes += (num(res, "finishTime", 0) - num(res, "startTime", 0)) / 60000 * num(sub, "orderNum", 1);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalReservationCount", count);
        o.addProperty("totalReservationTime", minutes);
        o.addProperty("monthlyTime", num(Views.schoolOf(r.store(), me), "reservationMonthlyTime", 0));
        return o;
    }

    // ------------------------------------------------------------------ reserving

    /** Checks that the caller may take orderNum seats of the slot now. */
    private static void checkReservable(Store st, JsonObject res, JsonObject me, long orderNum) {
        if (orderNum <= 0) throw ApiError.badRequest("orderNum must be 1 or more");
        if (num(res, "closeTime", 0) < System.currentTimeMillis()) {
            throw new ApiError(400, "RESERVATION_CLOSED", "受付期間が終了しています。");
        }
        if (!mine(st, res, me).isEmpty()) {
            throw new ApiError(400, "ALREADY_RESERVED", "すでに予約しています。");
        }
        if (num(res, "amount", 0) - reservedSeats(st, res) < orderNum) {
            throw new ApiError(400, "RESERVATION_FULL", "定員に達しています。");
        }
    }

    private static void addSubscriber(Store st, JsonObject res, JsonObject me, long orderNum) {
        JsonObject sub = new JsonObject();
        sub.addProperty("reservationId", str(res, "id"));
        sub.addProperty("userId", str(me, "id"));
        List<JsonObject> children = "GUARDIAN".equals(str(me, "type")) ? Views.childrenOf(st, me) : new ArrayList<>();
        sub.addProperty("childId", children.isEmpty() ? "" : str(children.get(0), "id"));
        sub.addProperty("orderNum", orderNum);
        st.insert("reservationSubscribers", sub);
    }

    /** reservationSubscriberPost(reservationId, orderNum). */
    static Object subscribe(Request r) {
        JsonObject me = r.user();
        JsonObject res = slot(r, me);
        long orderNum = r.longField("orderNum", 1);
        checkReservable(r.store(), res, me, orderNum);
        addSubscriber(r.store(), res, me, orderNum);
        return Reply.ok();
    }

    /** reservationPostBulk(reservationIds[]): one seat of each; nothing is stored unless all can be. */
    static Object subscribeBulk(Request r) {
        JsonObject me = r.user();
        List<String> ids = r.fields("reservationIds");
        if (ids.isEmpty()) throw ApiError.badRequest("reservationIds is required");
        List<JsonObject> slots = new ArrayList<>();
        for (String id : ids) {
            JsonObject res = Views.inSchool(r.store().byId("reservations", id), me, "予約");
            if (slots.contains(res)) continue;
            checkReservable(r.store(), res, me, 1);
            slots.add(res);
        }
        for (JsonObject res : slots) addSubscriber(r.store(), res, me, 1);
        return Reply.ok();
    }

    /** rerservationSubscriberDeleteAll(reservationId): cancels all the caller's seats, before the deadline. */
    static Object unsubscribe(Request r) {
        JsonObject me = r.user();
        JsonObject res = slot(r, me);
        List<JsonObject> subs = mine(r.store(), res, me);
        if (subs.isEmpty()) throw ApiError.notFound("予約");
        if (num(res, "closeTime", 0) < System.currentTimeMillis()) {
            throw new ApiError(400, "RESERVATION_CLOSED", "受付期間が終了しているためキャンセルできません。");
        }
        for (JsonObject sub : subs) r.store().delete("reservationSubscribers", str(sub, "id"));
        return Reply.ok();
    }

    // ------------------------------------------------------------------ slots (staff)

    /** Reads and checks the slot fields of a post or an update into res. */
    private static void fill(Request r, JsonObject me, JsonObject res) {
        String type = r.require("type");
        if (!type.equals("class") && !type.equals("sale")) throw ApiError.badRequest("type must be class or sale");
        String title = r.require("title").trim();
        long start = r.longField("startTime", 0);
        long finish = r.longField("finishTime", start);
        long close = r.longField("closeTime", start);
        long amount = r.longField("amount", 0);
        long price = r.longField("price", 0);
        if (start <= 0) throw ApiError.badRequest("startTime is required");
        if (finish < start) throw new ApiError(400, "VALIDATION_ERROR", "終了日時は開始日時より後にしてください。");
        if (amount <= 0) throw new ApiError(400, "VALIDATION_ERROR", "定員を入力してください。");
        if (price < 0) throw ApiError.badRequest("price must not be negative");
        if (res.has("id") && amount < reservedSeats(r.store(), res)) {
            throw new ApiError(400, "VALIDATION_ERROR", "定員が予約数より少なくなっています。");
        }
        List<String> teacherIds = new ArrayList<>();
        for (String id : r.fields("reservationTeacherList")) {
            if (id.isEmpty()) continue;
            JsonObject u = Views.inSchool(r.store().byId("users", id), me, "先生");
            if ("GUARDIAN".equals(str(u, "type"))) throw ApiError.badRequest("not a teacher: " + id);
            teacherIds.add(id);
        }
        List<String> photos = new ArrayList<>();
        for (String p : r.fields("photos")) if (!p.isEmpty()) photos.add(p);
        res.addProperty("type", type);
        res.addProperty("title", title);
        res.addProperty("content", r.field("content") == null ? "" : r.field("content"));
        res.addProperty("startTime", start);
        res.addProperty("finishTime", finish);
        res.addProperty("closeTime", close);
        res.addProperty("amount", amount);
        res.addProperty("price", price);
        res.add("teacherIds", Store.array(teacherIds));
        res.add("photos", Store.array(photos));
        res.addProperty("pushNotify", "1".equals(r.field("pushNotify")));
    }

    /** reservationPost(fields, reservationTeacherList[], photos[]). */
    static Object post(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject res = new JsonObject();
        fill(r, me, res);
        res.addProperty("schoolId", str(me, "schoolId"));
        res.addProperty("userId", str(me, "id"));
        r.store().insert("reservations", res);
        return Reply.ok();
    }

    /** reservationUpdate(reservationId, fields, reservationTeacherList[], photos[]). */
    static Object update(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject res = slot(r, me);
        JsonObject changed = res.deepCopy();
        fill(r, me, changed);
        for (String k : changed.keySet()) res.add(k, changed.get(k));
        return Reply.ok();
    }

    /** reservationDelete(reservationId): the slot and its reservations. */
    static Object delete(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject res = slot(r, me);
        for (JsonObject sub : subscribers(r.store(), res)) r.store().delete("reservationSubscribers", str(sub, "id"));
        r.store().delete("reservations", str(res, "id"));
        return Reply.ok();
    }
}
