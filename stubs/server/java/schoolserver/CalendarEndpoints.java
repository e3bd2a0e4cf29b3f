/*
 * Stands in for the app's school server (stubs/server, see the README): the calendar endpoints —
 * schedules with their questionnaires, school holidays, and temporary day care (time slots and
 * requests).
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static schoolserver.Store.num;
import static schoolserver.Store.str;

/**
 * Calendar endpoints of ApiService. Collections: "schedules" {id, schoolId, userId, mode, title,
 * contents, startTime, finishTime, remindDate, scheduleType, suspensionReason, roomIds}; mode is
 * SCHOOL_PUBLIC, CLASS (roomIds), TEACHER (staff only), GUARDIAN_PUBLIC (author and staff) or
 * GUARDIAN_PRIVATE (author only). "questionPapers" {id, scheduleId, questionMode, questions:
 * [{questionId, questionType, questionContents, questionChoices: [{questionChoiceId,
 * choiceContents}]}]}; "answerPapers" {id, questionPaperId, userId, answers: [{answerId, questionId,
 * answerContents, createAt}]}. "schoolHolidays" {id, schoolId, dateAt}; "dayCareSettings" {schoolId,
 * seats}; "dayCareTimeSlots" {id, schoolId, start, end, price}; "dayCareRequests" {id,
 * dayCareTimeSlotId, userId}. Seed rows may give "dayOffset" (days from today) with "startHour" and
 * "finishHour" instead of times, so a fresh store has entries around today.
 */
public final class CalendarEndpoints {

    /**
     * Days are counted in the host's zone: the stand-in runs beside the app, which counts days in
     * the device's zone.
     */
    private static final ZoneId ZONE = ZoneId.systemDefault();

    private static final long DAY = 24L * 60 * 60 * 1000;

    private CalendarEndpoints() {
    }

    public static void register(SchoolServer s) {
        resolveSeedDays(s.store());
        s.post("/api/school/holiday/list", CalendarEndpoints::holidayList);
        s.post("/api/calendar/schedule/list_v2", CalendarEndpoints::calendarList);
        s.post("/api/calendar/schedule/post", CalendarEndpoints::postCalendar);
        s.post("/api/calendar/schedule/edit", CalendarEndpoints::editCalendar);
        s.post("/api/calendar/schedule/delete", CalendarEndpoints::deleteCalendar);
        s.post("/api/calendar/room/schedule/post", CalendarEndpoints::postRoomCalendar);
        s.post("/api/calendar/school/schedule/post", CalendarEndpoints::postSchoolCalendar);
        s.post("/api/questionnaire/answer/detail", CalendarEndpoints::answerDetail);
        s.post("/api/questionnaire/answer/post", CalendarEndpoints::answerPost);
        s.post("/api/questionnaire/answer/update", CalendarEndpoints::answerUpdate);
        s.post("/api/questionnaire/summary/unanswered", CalendarEndpoints::unanswered);
        s.post("/api/daycare/requests", CalendarEndpoints::timeSlot);
        s.post("/api/daycare/time_slots_and_requests", CalendarEndpoints::timeSlots);
        s.post("/api/daycare/request", CalendarEndpoints::requestDayCare);
        s.post("/api/daycare/request/invalidate", CalendarEndpoints::cancelDayCare);
        s.post("/api/daycare/time_slots/post", CalendarEndpoints::postTimeSlots);
    }

    /** Turns the seed's "dayOffset"/"startHour"/"finishHour" into times around today (Japan time). */
    private static void resolveSeedDays(Store st) {
        for (String coll : new String[]{"schedules", "schoolHolidays", "dayCareTimeSlots"}) {
            for (JsonObject o : st.all(coll)) {
                if (!o.has("dayOffset")) continue;
                long day = LocalDate.now(ZONE).plusDays(num(o, "dayOffset", 0))
                        .atStartOfDay(ZONE).toInstant().toEpochMilli();
                long start = day + num(o, "startHour", 0) * 3600_000L;
                long finish = day + num(o, "finishHour", 0) * 3600_000L;
                if (coll.equals("schedules")) {
                    o.addProperty("startTime", start);
                    o.addProperty("finishTime", finish);
                } else if (coll.equals("schoolHolidays")) {
                    o.addProperty("dateAt", day);
                } else {
                    o.addProperty("start", start);
                    o.addProperty("end", finish);
                }
                o.remove("dayOffset");
            }
        }
    }

    private static boolean isStaff(JsonObject user) {
        return !"GUARDIAN".equals(str(user, "type"));
    }

    /** Midnight (Japan time) of the day holding the time. */
    private static long dayStart(long time) {
        return Instant.ofEpochMilli(time).atZone(ZONE).toLocalDate().atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    // ------------------------------------------------------------------ holidays

    /** holidayList(fromDate, toDate): SchoolHolidayList of the caller's school in [from, to). */
    static Object holidayList(Request r) {
        JsonObject me = r.user();
        long from = r.longField("fromDate", 0), to = r.longField("toDate", Long.MAX_VALUE);
        JsonArray list = new JsonArray();
        for (JsonObject h : r.store().where("schoolHolidays", "schoolId", str(me, "schoolId"))) {
            long at = num(h, "dateAt", 0);
            if (at < from || at >= to) continue;
            JsonObject o = new JsonObject();
            o.addProperty("schoolHolidayId", str(h, "id"));
            o.addProperty("dateAt", at);
            o.addProperty("contents", str(h, "contents", ""));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("totalHits", list.size());
        return out;
    }

    // ------------------------------------------------------------------ schedules

    /** Whether the user may see the entry (see the class comment for the modes). */
    private static boolean visible(Store st, JsonObject entry, JsonObject me) {
        if (!str(entry, "schoolId", "").equals(str(me, "schoolId"))) return false;
        boolean own = str(me, "id").equals(str(entry, "userId"));
        switch (str(entry, "mode", "")) {
            case "SCHOOL_PUBLIC":
                return true;
            case "CLASS":
                if (isStaff(me) || own) return true;
                for (JsonObject child : Views.childrenOf(st, me)) {
                    if (Store.strings(entry, "roomIds").contains(str(child, "roomId"))) return true;
                }
                return false;
            case "TEACHER":
                return isStaff(me);
            case "GUARDIAN_PUBLIC":
                return own || isStaff(me);
            default:
                return own;
        }
    }

    /** Staff may change the school's entries; a guardian's entry only its author. */
    private static JsonObject editable(Request r, String scheduleId) {
        JsonObject me = r.user();
        JsonObject entry = r.store().byId("schedules", scheduleId);
        if (entry == null || !visible(r.store(), entry, me)) throw ApiError.notFound("予定");
        JsonObject author = r.store().byId("users", str(entry, "userId"));
        boolean own = str(me, "id").equals(str(entry, "userId"));
        boolean guardianEntry = author == null || "GUARDIAN".equals(str(author, "type"));
        if (!own && (guardianEntry || !isStaff(me))) throw ApiError.forbidden();
        return entry;
    }

    /** CalendarModelTitle of an entry, with the caller's questionnaire state. */
    private static JsonObject scheduleView(Store st, JsonObject entry, JsonObject me) {
        JsonObject author = st.byId("users", str(entry, "userId"));
        JsonObject o = new JsonObject();
        o.addProperty("scheduleId", str(entry, "id"));
        o.addProperty("title", str(entry, "title", ""));
        o.addProperty("contents", str(entry, "contents", ""));
        o.addProperty("startTime", num(entry, "startTime", 0));
        o.addProperty("finishTime", num(entry, "finishTime", 0));
        o.addProperty("remindDate", num(entry, "remindDate", 0));
        o.addProperty("mode", str(entry, "mode", ""));
        o.addProperty("userType", str(author, "type", ""));
        o.addProperty("userName", str(author, "name", ""));
        o.addProperty("avatarUrlThumb", str(author, "avatarUrl", ""));
        o.addProperty("scheduleType", str(entry, "scheduleType", ""));
        JsonArray rooms = new JsonArray();
        for (String roomId : Store.strings(entry, "roomIds")) {
            JsonObject room = st.byId("rooms", roomId);
            if (room == null) continue;
            JsonObject cr = new JsonObject();
            cr.addProperty("roomId", roomId);
            cr.addProperty("name", str(room, "name"));
            rooms.add(cr);
        }
        o.add("rooms", rooms);
        JsonObject paper = st.first("questionPapers", "scheduleId", str(entry, "id"));
        if (paper != null) {
            JsonObject q = new JsonObject();
            q.addProperty("questionPaperId", str(paper, "id"));
            q.addProperty("questionMode", str(paper, "questionMode", ""));
            q.addProperty("isAnswered", answerOf(st, paper, me) != null ? "1" : "0");
            q.add("questionResults", Store.arrayCopy(paper, "questions"));
            o.add("question", q);
        }
        return o;
    }

    /**
     * calendarListV2(fromDate, toDate): a list of CalendarListWithDate, one per day of [from, to)
     * holding entries or day-care slots: {date, scheduleResult, dayCareResult}. An entry begun
     * before the range but still running is listed on the range's first day.
     */
    static Object calendarList(Request r) {
        JsonObject me = r.user();
        Store st = r.store();
        long from = r.longField("fromDate", 0), to = r.longField("toDate", Long.MAX_VALUE);
        TreeMap<Long, JsonObject> days = new TreeMap<>();
        List<JsonObject> entries = new ArrayList<>(st.where("schedules", "schoolId", str(me, "schoolId")));
        entries.sort(Comparator.comparingLong(e -> num(e, "startTime", 0)));
        for (JsonObject e : entries) {
            long start = num(e, "startTime", 0);
            long finish = Math.max(start, num(e, "finishTime", 0));
            if (start >= to || finish < from || !visible(st, e, me)) continue;
            long day = dayStart(Math.max(start, from));
            day(days, day).getAsJsonArray("scheduleResult").add(scheduleView(st, e, me));
        }
        for (JsonObject slot : st.where("dayCareTimeSlots", "schoolId", str(me, "schoolId"))) {
            long start = num(slot, "start", 0);
            if (start < from || start >= to) continue;
            JsonObject d = day(days, dayStart(start));
            if (!d.has("dayCareResult")) d.add("dayCareResult", dayCareModel(st, me, new JsonArray()));
            d.getAsJsonObject("dayCareResult").getAsJsonArray("timeSlots").add(slotView(st, slot));
        }
        JsonArray out = new JsonArray();
        for (JsonObject d : days.values()) out.add(d);
        return out;
    }

    private static JsonObject day(Map<Long, JsonObject> days, long day) {
        return days.computeIfAbsent(day, k -> {
            JsonObject d = new JsonObject();
            d.addProperty("date", k);
            d.add("scheduleResult", new JsonArray());
            return d;
        });
    }

    /** Checks and copies the fields every create and edit carries; an edit without a title keeps its own. */
    private static void fill(Request r, JsonObject entry) {
        String title = r.field("title") != null ? r.field("title") : str(entry, "title");
        if (title == null || title.trim().isEmpty()) throw ApiError.badRequest("タイトルを入力してください");
        long start = r.longField("startTime", -1), finish = r.longField("finishTime", start);
        if (start < 0) throw ApiError.badRequest("開始日時を入力してください");
        if (finish < start) throw ApiError.badRequest("終了日時は開始日時の後にしてください");
        entry.addProperty("title", title);
        entry.addProperty("contents", r.field("contents") == null ? "" : r.field("contents"));
        entry.addProperty("startTime", start);
        entry.addProperty("finishTime", finish);
        entry.addProperty("remindDate", r.longField("remindDate", 0));
        if (r.has("scheduleType")) entry.addProperty("scheduleType", r.field("scheduleType"));
        if (r.has("suspensionReason")) entry.addProperty("suspensionReason", r.field("suspensionReason"));
    }

    private static JsonObject newEntry(Request r, JsonObject me, String mode) {
        JsonObject entry = new JsonObject();
        entry.addProperty("schoolId", str(me, "schoolId"));
        entry.addProperty("userId", str(me, "id"));
        fill(r, entry);
        entry.addProperty("mode", mode);
        return entry;
    }

    /** postCalendar(form): a guardian's entry, shared with the staff when publish is 1. */
    static Object postCalendar(Request r) {
        JsonObject me = r.user();
        String mode = isStaff(me) ? "SCHOOL_PUBLIC" : ("1".equals(r.field("publish")) ? "GUARDIAN_PUBLIC" : "GUARDIAN_PRIVATE");
        r.store().insert("schedules", newEntry(r, me, mode));
        return Reply.ok();
    }

    /** postSchoolCalendar(body): a staff entry for the whole school, or the staff only with mode TEACHER. */
    static Object postSchoolCalendar(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject entry = newEntry(r, me, "TEACHER".equals(r.field("mode")) ? "TEACHER" : "SCHOOL_PUBLIC");
        r.store().insert("schedules", entry);
        addQuestion(r, entry);
        return Reply.ok();
    }

    /** postRoomCalendar(body): a staff entry for the classes in roomIds. */
    static Object postRoomCalendar(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        List<String> roomIds = r.fields("roomIds");
        if (roomIds.isEmpty()) throw ApiError.badRequest("クラスを選択してください");
        for (String id : roomIds) Views.inSchool(r.store().byId("rooms", id), me, "クラス");
        JsonObject entry = newEntry(r, me, "TEACHER".equals(r.field("mode")) ? "TEACHER" : "CLASS");
        entry.add("roomIds", Store.array(roomIds));
        r.store().insert("schedules", entry);
        addQuestion(r, entry);
        return Reply.ok();
    }

    /** postEditCalendar(body): changes an entry; deleteQuestion "1" drops its questionnaire and answers. */
    static Object editCalendar(Request r) {
        JsonObject entry = editable(r, r.require("scheduleId"));
        fill(r, entry);
        if ("1".equals(r.field("deleteQuestion"))) deleteQuestion(r.store(), entry);
        addQuestion(r, entry);
        return Reply.ok();
    }

    /** postDeleteCalendar(scheduleId): removes the entry with its questionnaire. */
    static Object deleteCalendar(Request r) {
        JsonObject entry = editable(r, r.require("scheduleId"));
        deleteQuestion(r.store(), entry);
        r.store().delete("schedules", str(entry, "id"));
        return Reply.ok();
    }

    /**
     * Adds the questionnaire sent as "question" ([{questionType RADIO|TEXT, questionChoice,
     * questionContents}]) with "questionMode", unless the entry has one already.
     */
    private static void addQuestion(Request r, JsonObject entry) {
        JsonElement q = r.json().get("question");
        if (q == null || !q.isJsonArray() || q.getAsJsonArray().size() == 0) return;
        Store st = r.store();
        if (st.first("questionPapers", "scheduleId", str(entry, "id")) != null) return;
        JsonObject paper = new JsonObject();
        paper.addProperty("id", st.nextId("questionPapers"));
        paper.addProperty("scheduleId", str(entry, "id"));
        paper.addProperty("questionMode", r.field("questionMode") == null ? str(entry, "mode") : r.field("questionMode"));
        JsonArray questions = new JsonArray();
        int n = 0;
        for (JsonElement e : q.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            String type = str(in, "questionType", "");
            if (!type.equals("RADIO") && !type.equals("TEXT")) throw ApiError.badRequest("questionType is RADIO or TEXT");
            String questionId = str(paper, "id") + "-" + (++n);
            JsonObject out = new JsonObject();
            out.addProperty("questionId", questionId);
            out.addProperty("questionType", type);
            out.addProperty("questionContents", str(in, "questionContents", ""));
            out.addProperty("createAt", String.valueOf(System.currentTimeMillis()));
            JsonArray choices = new JsonArray();
            List<String> texts = Store.strings(in, "questionChoice");
            if (type.equals("RADIO") && texts.size() < 2) throw ApiError.badRequest("選択肢は2つ以上必要です");
            for (int i = 0; i < texts.size(); i++) {
                JsonObject c = new JsonObject();
                c.addProperty("questionChoiceId", questionId + "-" + (i + 1));
                c.addProperty("choiceContents", texts.get(i));
                choices.add(c);
            }
            out.add("questionChoices", choices);
            questions.add(out);
        }
        paper.add("questions", questions);
        st.insert("questionPapers", paper);
    }

    private static void deleteQuestion(Store st, JsonObject entry) {
        JsonObject paper = st.first("questionPapers", "scheduleId", str(entry, "id"));
        if (paper == null) return;
        st.all("answerPapers").removeIf(a -> str(paper, "id").equals(str(a, "questionPaperId")));
        st.delete("questionPapers", str(paper, "id"));
    }

    // ------------------------------------------------------------------ questionnaires

    private static JsonObject answerOf(Store st, JsonObject paper, JsonObject user) {
        for (JsonObject a : st.where("answerPapers", "questionPaperId", str(paper, "id"))) {
            if (str(user, "id").equals(str(a, "userId"))) return a;
        }
        return null;
    }

    /** The paper, which must belong to an entry the caller sees. */
    private static JsonObject paper(Request r, JsonObject me) {
        JsonObject paper = r.store().byId("questionPapers", r.require("questionPaperId"));
        JsonObject entry = paper == null ? null : r.store().byId("schedules", str(paper, "scheduleId"));
        if (entry == null || !visible(r.store(), entry, me)) throw ApiError.notFound("アンケート");
        return paper;
    }

    /** questionnaireAnswerDetail(questionPaperId): AnswerDetailModel of the caller's answer; 404 when none. */
    static Object answerDetail(Request r) {
        JsonObject me = r.user();
        JsonObject paper = paper(r, me);
        JsonObject answer = answerOf(r.store(), paper, me);
        if (answer == null) throw ApiError.notFound("回答");
        JsonObject o = new JsonObject();
        o.addProperty("answerPaperId", str(answer, "id"));
        o.addProperty("questionPaperId", str(paper, "id"));
        o.addProperty("userName", str(me, "name"));
        o.add("list", Store.arrayCopy(answer, "answers"));
        return o;
    }

    /**
     * Checks the "answer" list ([{questionId, answerContents}]) against the paper: each question
     * once, a RADIO answer one of its choices, and every RADIO question answered.
     */
    private static JsonArray answers(Request r, JsonObject paper) {
        JsonElement in = r.json().get("answer");
        if (in == null || !in.isJsonArray()) throw ApiError.badRequest("answer is required");
        Map<String, JsonObject> questions = new TreeMap<>();
        for (JsonElement q : paper.getAsJsonArray("questions")) {
            questions.put(str(q.getAsJsonObject(), "questionId"), q.getAsJsonObject());
        }
        Set<String> seen = new LinkedHashSet<>();
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement e : in.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            String questionId = str(a, "questionId");
            JsonObject q = questions.get(questionId);
            if (q == null || !seen.add(questionId)) throw ApiError.badRequest("questionId is not in the questionnaire: " + questionId);
            String contents = str(a, "answerContents", "");
            if ("RADIO".equals(str(q, "questionType"))) {
                boolean ok = false;
                for (JsonElement c : q.getAsJsonArray("questionChoices")) {
                    ok |= contents.equals(str(c.getAsJsonObject(), "choiceContents"));
                }
                if (!ok) throw ApiError.badRequest("回答を選択してください");
            }
            JsonObject o = new JsonObject();
            o.addProperty("answerId", questionId + "-" + str(r.user(), "id"));
            o.addProperty("questionId", questionId);
            o.addProperty("answerContents", contents);
            o.addProperty("createAt", now);
            out.add(o);
        }
        for (JsonObject q : questions.values()) {
            if ("RADIO".equals(str(q, "questionType")) && !seen.contains(str(q, "questionId"))) {
                throw ApiError.badRequest("回答を選択してください");
            }
        }
        return out;
    }

    /** questionnaireAnswerPost(body): the caller's first answer; 400 when one exists already. */
    static Object answerPost(Request r) {
        JsonObject me = r.user();
        JsonObject paper = paper(r, me);
        if (answerOf(r.store(), paper, me) != null) throw new ApiError(400, "ALREADY_ANSWERED", "回答済みです");
        JsonObject answer = new JsonObject();
        answer.addProperty("questionPaperId", str(paper, "id"));
        answer.addProperty("userId", str(me, "id"));
        answer.add("answers", answers(r, paper));
        r.store().insert("answerPapers", answer);
        return Reply.ok();
    }

    /** questionnaireAnswerUpdatePost(body): replaces the caller's answer. */
    static Object answerUpdate(Request r) {
        JsonObject me = r.user();
        JsonObject paper = paper(r, me);
        JsonObject answer = answerOf(r.store(), paper, me);
        if (answer == null) throw ApiError.notFound("回答");
        answer.add("answers", answers(r, paper));
        return Reply.ok();
    }

    /**
     * questionnaireSummaryUnanswered(questionPaperId), staff only: QuestionUnansweredUsersModel,
     * the users asked who have not answered. TEACHER asks the school's staff but the author; CLASS
     * the guardians of the classes' children; SCHOOL_PUBLIC every guardian of the school.
     */
    static Object unanswered(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        Store st = r.store();
        JsonObject paper = paper(r, me);
        JsonObject entry = st.byId("schedules", str(paper, "scheduleId"));
        String mode = str(paper, "questionMode", "");
        JsonArray users = new JsonArray();
        for (JsonObject u : st.where("users", "schoolId", str(me, "schoolId"))) {
            boolean asked;
            if (mode.equals("TEACHER")) {
                asked = isStaff(u) && !str(u, "id").equals(str(entry, "userId"));
            } else if (mode.equals("CLASS")) {
                asked = false;
                for (JsonObject child : Views.childrenOf(st, u)) {
                    asked |= Store.strings(entry, "roomIds").contains(str(child, "roomId"));
                }
            } else {
                asked = !isStaff(u);
            }
            if (!asked || answerOf(st, paper, u) != null) continue;
            String avatar = str(u, "avatarUrl", "");
            JsonObject o = new JsonObject();
            o.addProperty("userId", str(u, "id"));
            o.addProperty("userName", str(u, "name"));
            o.addProperty("avatarUrl", avatar);
            o.addProperty("avatarUrlThumb", avatar);
            o.addProperty("avatarUrlMiddle", avatar);
            o.addProperty("avatarUrlLarge", avatar);
            users.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("questionPaperId", str(paper, "id"));
        out.add("userList", users);
        return out;
    }

    // ------------------------------------------------------------------ day care

    private static int seats(Store st, JsonObject me) {
        return (int) num(st.first("dayCareSettings", "schoolId", str(me, "schoolId")), "seats", 0);
    }

    private static JsonObject dayCareModel(Store st, JsonObject me, JsonArray slots) {
        JsonObject o = new JsonObject();
        o.addProperty("seats", seats(st, me));
        o.add("timeSlots", slots);
        return o;
    }

    /** DayCareTimeSlot with the school's seats and its requests (DayCareRequest). */
    private static JsonObject slotView(Store st, JsonObject slot) {
        JsonObject o = new JsonObject();
        o.addProperty("dayCareTimeSlotId", str(slot, "id"));
        o.addProperty("start", num(slot, "start", 0));
        o.addProperty("end", num(slot, "end", 0));
        o.addProperty("price", num(slot, "price", 0));
        o.addProperty("seats", num(st.first("dayCareSettings", "schoolId", str(slot, "schoolId")), "seats", 0));
        JsonArray requests = new JsonArray();
        for (JsonObject q : st.where("dayCareRequests", "dayCareTimeSlotId", str(slot, "id"))) {
            JsonObject u = st.byId("users", str(q, "userId"));
            List<JsonObject> children = Views.childrenOf(st, u);
            JsonObject room = children.isEmpty() ? null : st.byId("rooms", str(children.get(0), "roomId"));
            String avatar = str(u, "avatarUrl", "");
            JsonObject v = new JsonObject();
            v.addProperty("dayCareRequestId", str(q, "id"));
            v.addProperty("dayCareTimeSlotId", str(slot, "id"));
            v.addProperty("userId", str(u, "id"));
            v.addProperty("userName", str(u, "name", ""));
            v.addProperty("roomName", str(room, "name", ""));
            v.addProperty("avatarUrl", avatar);
            v.addProperty("avatarUrlThumb", avatar);
            v.addProperty("avatarUrlMiddle", avatar);
            v.addProperty("avatarUrlLarge", avatar);
            requests.add(v);
        }
        o.add("requests", requests);
        return o;
    }

    private static JsonObject slot(Request r, JsonObject me, String id) {
        return Views.inSchool(r.store().byId("dayCareTimeSlots", id), me, "時間枠");
    }

    /** getDayCareTimeSlot(dayCareTimeSlotId): the slot with its requests. */
    static Object timeSlot(Request r) {
        JsonObject me = r.user();
        return slotView(r.store(), slot(r, me, r.require("dayCareTimeSlotId")));
    }

    /** getDayCareTimeSlots(from, to): DayCareModel of the slots starting on the days from..to (inclusive). */
    static Object timeSlots(Request r) {
        JsonObject me = r.user();
        long from = dayStart(r.longField("from", 0)), to = dayStart(r.longField("to", 0)) + DAY;
        JsonArray slots = new JsonArray();
        List<JsonObject> all = new ArrayList<>(r.store().where("dayCareTimeSlots", "schoolId", str(me, "schoolId")));
        all.sort(Comparator.comparingLong(s -> num(s, "start", 0)));
        for (JsonObject slot : all) {
            long start = num(slot, "start", 0);
            if (start >= from && start < to) slots.add(slotView(r.store(), slot));
        }
        return dayCareModel(r.store(), me, slots);
    }

    /** postDayCare(dayCareTimeSlotId), guardians: one seat; 403 when the slot is full, 400 when begun or asked already. */
    static Object requestDayCare(Request r) {
        JsonObject me = r.user("GUARDIAN");
        Store st = r.store();
        JsonObject slot = slot(r, me, r.require("dayCareTimeSlotId"));
        if (num(slot, "start", 0) < System.currentTimeMillis()) throw ApiError.badRequest("開始済みの時間枠です");
        List<JsonObject> requests = st.where("dayCareRequests", "dayCareTimeSlotId", str(slot, "id"));
        for (JsonObject q : requests) {
            if (str(me, "id").equals(str(q, "userId"))) throw ApiError.badRequest("予約済みです");
        }
        if (requests.size() >= seats(st, me)) throw new ApiError(403, "FULL", "満席です");
        JsonObject q = new JsonObject();
        q.addProperty("dayCareTimeSlotId", str(slot, "id"));
        q.addProperty("userId", str(me, "id"));
        st.insert("dayCareRequests", q);
        return Reply.ok();
    }

    /** cancelDayCare(dayCareRequestId): the requester or staff withdraw a request. */
    static Object cancelDayCare(Request r) {
        JsonObject me = r.user();
        JsonObject q = r.store().byId("dayCareRequests", r.require("dayCareRequestId"));
        if (q == null) throw ApiError.notFound("予約");
        slot(r, me, str(q, "dayCareTimeSlotId"));
        if (!isStaff(me) && !str(me, "id").equals(str(q, "userId"))) throw ApiError.forbidden();
        r.store().delete("dayCareRequests", str(q, "id"));
        return Reply.ok();
    }

    /**
     * postDayCareTimeSlots(body), staff: "timeSlots" become the slots of their day (slots with an
     * id are changed, the others added, the day's missing ones removed); "deleteTimeSlotsForDate"
     * clears a day. Removing a slot that has requests is 403.
     */
    static Object postTimeSlots(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        Store st = r.store();
        JsonElement in = r.json().get("timeSlots");
        List<JsonObject> sent = new ArrayList<>();
        long day;
        if (in != null && in.isJsonArray() && in.getAsJsonArray().size() > 0) {
            for (JsonElement e : in.getAsJsonArray()) sent.add(e.getAsJsonObject());
            day = dayStart(num(sent.get(0), "start", 0));
        } else if (r.has("deleteTimeSlotsForDate")) {
            day = dayStart(r.longField("deleteTimeSlotsForDate", 0));
        } else {
            throw ApiError.badRequest("timeSlots is required");
        }
        Set<String> kept = new LinkedHashSet<>();
        for (JsonObject s : sent) {
            long start = num(s, "start", 0), end = num(s, "end", 0);
            if (end <= start) throw ApiError.badRequest("終了時間は開始時間の後に設定してください");
            if (num(s, "price", 0) < 0) throw ApiError.badRequest("値段は0円以上で設定してください");
            if (dayStart(start) != day) throw ApiError.badRequest("時間枠は同じ日にしてください");
            if (str(s, "dayCareTimeSlotId") != null) kept.add(str(slot(r, me, str(s, "dayCareTimeSlotId")), "id"));
        }
        List<JsonObject> removed = new ArrayList<>();
        for (JsonObject slot : st.where("dayCareTimeSlots", "schoolId", str(me, "schoolId"))) {
            if (dayStart(num(slot, "start", 0)) == day && !kept.contains(str(slot, "id"))) {
                if (!st.where("dayCareRequests", "dayCareTimeSlotId", str(slot, "id")).isEmpty()) throw ApiError.forbidden();
                removed.add(slot);
            }
        }
        for (JsonObject slot : removed) st.delete("dayCareTimeSlots", str(slot, "id"));
        for (JsonObject s : sent) {
            String id = str(s, "dayCareTimeSlotId");
            JsonObject slot = id == null ? new JsonObject() : slot(r, me, id);
            slot.addProperty("schoolId", str(me, "schoolId"));
            slot.addProperty("start", num(s, "start", 0));
            slot.addProperty("end", num(s, "end", 0));
            slot.addProperty("price", num(s, "price", 0));
            if (id == null) st.insert("dayCareTimeSlots", slot);
        }
        return Reply.ok();
    }
}
