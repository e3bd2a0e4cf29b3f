/*
 * Stands in for the app's school server (stubs/server, see the README): the monthly childcare
 * reservation endpoints — the school's reservation settings, a guardian's booking of a month by
 * weekdays, the month's booked days and the change of one day.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import static schoolserver.Store.num;
import static schoolserver.Store.str;

/**
 * Reservation endpoints of ApiService. Collections: "childcareReserveSettings" {schoolId,
 * reservableLimitDay (last day of a month to book the next one; 0 = month end),
 * editableBeforeDay (a day can be changed until this many days before it), editableAuthority,
 * usePickupPerson 0|1}; "childcareReserves" {id, childId, date (day start), startTime, endTime,
 * statusAttendance 1|0, absentReason, suspensionReason, pickupPerson, memo, optionIds} with the
 * option titles from DiaryEndpoints' "diaryOptions". School holidays (CalendarEndpoints'
 * "schoolHolidays" {schoolId, dateAt}) are not booked.
 */
public final class ReserveEndpoints {

    private ReserveEndpoints() {
    }

    public static void register(SchoolServer s) {
        s.post("/api/childcare/reserve/setting/detail", ReserveEndpoints::setting);
        s.post("/api/childcare/reserve/monthly/list", ReserveEndpoints::monthly);
        s.post("/api/childcare/reserve/monthly/post", ReserveEndpoints::postMonthly);
        s.post("/api/childcare/reserve/daily/post", ReserveEndpoints::postDaily);
    }

    private static JsonObject settingOf(Store st, JsonObject user) {
        JsonObject s = st.first("childcareReserveSettings", "schoolId", str(user, "schoolId"));
        return s == null ? new JsonObject() : s;
    }

    /** getMonthlyReserveSetting: MonthlyReserveSettingListModel of the caller's school. */
    static Object setting(Request r) {
        JsonObject s = settingOf(r.store(), r.user());
        JsonObject o = new JsonObject();
        o.addProperty("reservableLimitDay", num(s, "reservableLimitDay", 0));
        o.addProperty("editableBeforeDay", num(s, "editableBeforeDay", 0));
        o.addProperty("editableAuthority", str(s, "editableAuthority", ""));
        o.addProperty("usePickupPerson", num(s, "usePickupPerson", 0));
        return o;
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(Views.ZONE).toLocalDate();
    }

    private static long millis(LocalDate d) {
        return d.atStartOfDay(Views.ZONE).toInstant().toEpochMilli();
    }

    private static JsonArray options(Request r, JsonObject reserve, long date) {
        JsonArray out = new JsonArray();
        for (String id : Store.strings(reserve, "optionIds")) {
            JsonObject option = r.store().byId("diaryOptions", id);
            if (option == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("childcareReserveOptionId", str(reserve, "id") + "-" + id);
            o.addProperty("childcareReserveId", str(reserve, "id"));
            o.addProperty("diaryOptionId", id);
            o.addProperty("diaryOptionItemId", id);
            o.addProperty("date", date);
            o.addProperty("title", str(option, "title", ""));
            o.addProperty("contents", str(option, "contents", ""));
            o.addProperty("age", str(option, "age", ""));
            out.add(o);
        }
        return out;
    }

    /** getMonthlyReserve(startDate, childId): the child's booked days of the month of startDate. */
    static Object monthly(Request r) {
        JsonObject child = HealthEndpoints.child(r);
        LocalDate first = day(r.longField("startDate", System.currentTimeMillis())).withDayOfMonth(1);
        long from = millis(first), to = millis(first.plusMonths(1));
        List<JsonObject> reserves = new ArrayList<>();
        for (JsonObject o : r.store().where("childcareReserves", "childId", str(child, "id"))) {
            long d = num(o, "date", 0);
            if (d >= from && d < to) reserves.add(o);
        }
        reserves.sort(Comparator.comparingLong(o -> num(o, "date", 0)));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : reserves) {
            JsonObject row = new JsonObject();
            row.addProperty("childcareReserveId", str(o, "id"));
            row.addProperty("startTime", num(o, "startTime", 0));
            row.addProperty("endTime", num(o, "endTime", 0));
            row.addProperty("statusAttendance", num(o, "statusAttendance", 1));
            row.addProperty("absentReason", str(o, "absentReason", ""));
            row.addProperty("schoolHoliday", false);
            row.addProperty("memo", str(o, "memo", ""));
            row.addProperty("pickupPerson", str(o, "pickupPerson", ""));
            row.add("optionItemList", options(r, o, num(o, "date", 0)));
            row.add("results", new JsonArray());
            rows.add(row);
        }
        return Views.list(rows);
    }

    /** The caller must be the child's guardian, or staff when the school lets staff edit. */
    private static JsonObject writableChild(Request r) {
        JsonObject child = HealthEndpoints.child(r);
        JsonObject me = r.user();
        if (FoodEndpoints.isStaff(me) && "GUARDIAN".equals(str(settingOf(r.store(), me), "editableAuthority", "GUARDIAN"))) {
            throw ApiError.forbidden();
        }
        return child;
    }

    /** The time of day of a millisecond value, put on the given day. */
    private static long onDay(LocalDate d, long time) {
        LocalTime t = Instant.ofEpochMilli(time).atZone(Views.ZONE).toLocalTime();
        return ZonedDateTime.of(d, t, Views.ZONE).toInstant().toEpochMilli();
    }

    private static List<String> optionIds(Request r, JsonObject me) {
        List<String> ids = new ArrayList<>();
        for (String id : r.fields("optionItemList")) {
            if (id.isEmpty()) continue;
            JsonObject option = r.store().byId("diaryOptions", id);
            if (option == null || !str(option, "schoolId", "").equals(str(me, "schoolId"))) throw ApiError.notFound("オプション");
            if (!ids.contains(id)) ids.add(id);
        }
        return ids;
    }

    private static boolean bool(Request r, String field) {
        String v = r.field(field);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    /**
     * postChildCareReserveMonthly: books every chosen weekday of the month of startDate (not a
     * school holiday) from startTime to endTime. The month must be a coming one with no booking
     * yet, and next month closes after the school's limit day.
     */
    static Object postMonthly(Request r) {
        JsonObject child = writableChild(r);
        JsonObject me = r.user();
        JsonObject setting = settingOf(r.store(), me);
        LocalDate first = day(r.longField("startDate", 0)).withDayOfMonth(1);
        LocalDate today = LocalDate.now(Views.ZONE);
        if (!first.isAfter(today)) throw ApiError.badRequest("来月以降の月を選んでください");
        long limit = num(setting, "reservableLimitDay", 0);
        LocalDate deadline = limit <= 0 ? today.withDayOfMonth(today.lengthOfMonth())
                : today.withDayOfMonth((int) Math.min(limit, today.lengthOfMonth()));
        if (first.equals(today.withDayOfMonth(1).plusMonths(1)) && today.isAfter(deadline)) {
            throw new ApiError(400, "EXPIRED", "提出期限を過ぎています");
        }
        long from = millis(first), to = millis(first.plusMonths(1));
        for (JsonObject o : r.store().where("childcareReserves", "childId", str(child, "id"))) {
            long d = num(o, "date", 0);
            if (d >= from && d < to) throw new ApiError(400, "ALREADY_RESERVED", "この月は提出済みです");
        }
        Map<DayOfWeek, Boolean> week = new EnumMap<>(DayOfWeek.class);
        String[] names = {"weekMonday", "weekTuesday", "weekWednesday", "weekThursday", "weekFriday", "weekSaturday", "weekSunday"};
        boolean any = false;
        for (int i = 0; i < 7; i++) {
            week.put(DayOfWeek.of(i + 1), bool(r, names[i]));
            any |= bool(r, names[i]);
        }
        if (!any) throw ApiError.badRequest("曜日を選んでください");
        long start = r.longField("startTime", 0), end = r.longField("endTime", 0);
        if (start <= 0 || end <= start) throw ApiError.badRequest("時間が正しくありません");
        List<String> options = optionIds(r, me);
        List<Long> holidays = new ArrayList<>();
        for (JsonObject h : r.store().where("schoolHolidays", "schoolId", str(child, "schoolId"))) {
            holidays.add(HealthEndpoints.dayStart(num(h, "dateAt", 0)));
        }
        for (LocalDate d = first; d.isBefore(first.plusMonths(1)); d = d.plusDays(1)) {
            if (!week.get(d.getDayOfWeek()) || holidays.contains(millis(d))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("childId", str(child, "id"));
            o.addProperty("date", millis(d));
            o.addProperty("startTime", onDay(d, start));
            o.addProperty("endTime", onDay(d, end));
            o.addProperty("statusAttendance", 1);
            o.addProperty("pickupPerson", r.field("pickupPerson") == null ? "" : r.field("pickupPerson"));
            o.add("optionIds", Store.array(options));
            r.store().insert("childcareReserves", o);
        }
        return Reply.ok();
    }

    /**
     * postEditDailyReservation: changes one booked day — its times, attendance (0 with a reason
     * for an absence), pick-up person and options — until editableBeforeDay days before it.
     */
    static Object postDaily(Request r) {
        JsonObject child = writableChild(r);
        JsonObject me = r.user();
        JsonObject o = r.store().byId("childcareReserves", r.require("childcareReserveId"));
        if (o == null || !str(child, "id").equals(str(o, "childId"))) throw ApiError.notFound("予約");
        LocalDate d = day(num(o, "date", 0));
        long before = num(settingOf(r.store(), me), "editableBeforeDay", 0);
        if (LocalDate.now(Views.ZONE).plusDays(before).isAfter(d)) {
            throw new ApiError(400, "EXPIRED", "変更期限を過ぎています");
        }
        int status = r.intField("statusAttendance", 1);
        long start = r.longField("startTime", num(o, "startTime", 0));
        long end = r.longField("endTime", num(o, "endTime", 0));
        if (status == 1 && end <= start) throw ApiError.badRequest("時間が正しくありません");
        if (status == 0 && (r.field("absentReason") == null || r.field("absentReason").trim().isEmpty())) {
            throw ApiError.badRequest("欠席理由を入力してください");
        }
        List<String> options = optionIds(r, me);
        o.addProperty("startTime", onDay(d, start));
        o.addProperty("endTime", onDay(d, end));
        o.addProperty("statusAttendance", status);
        o.addProperty("absentReason", status == 0 ? r.field("absentReason").trim() : "");
        o.addProperty("suspensionReason", status == 0 && r.field("suspensionReason") != null ? r.field("suspensionReason") : "");
        if (r.field("pickupPerson") != null) o.addProperty("pickupPerson", r.field("pickupPerson"));
        o.add("optionIds", Store.array(options));
        return Reply.ok();
    }
}
