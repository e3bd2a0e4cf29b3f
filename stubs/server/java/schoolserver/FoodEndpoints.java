/*
 * Stands in for the app's school server (stubs/server, see the README): the meal endpoints —
 * the school's meals by day with their taste checks, and the school's staff list the taster is
 * chosen from (the photo goes through GettingInEndpoints' anonymous image upload).
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static schoolserver.Store.num;
import static schoolserver.Store.str;

/**
 * Meal endpoints of ApiService. Collection "foods" {id, schoolId, userId (author), foodDate (day
 * start), timeCode MORNING|LUNCH|DINNER, contents, materials, photoUrl, teacherId (taster),
 * saveFoodTaste, foodTime and the nine checks}; one meal per school, day and time code. Staff
 * write meals; everyone of the school reads them. A meal is flagged "allergy" "1" when its
 * materials or contents name an allergy (HealthEndpoints' "allergies") of a child the reader
 * sees. Seed rows may give "dayOffset" instead of foodDate.
 */
public final class FoodEndpoints {

    private static final List<String> TIME_CODES = Arrays.asList("MORNING", "LUNCH", "DINNER");
    private static final List<String> CHECKS = Arrays.asList("taste", "hardness", "freshness", "dishUp", "coloring",
            "amount", "foreignObject", "heat", "stink");

    private FoodEndpoints() {
    }

    public static void register(SchoolServer s) {
        for (JsonObject o : s.store().all("foods")) {
            if (str(o, "id") == null) o.addProperty("id", s.store().nextId("foods"));
            if (o.has("dayOffset")) {
                o.addProperty("foodDate", LocalDate.now(Views.ZONE).plusDays(num(o, "dayOffset", 0))
                        .atStartOfDay(Views.ZONE).toInstant().toEpochMilli());
                o.remove("dayOffset");
            }
        }
        s.post("/api/calendar/food/list_v2", FoodEndpoints::foodList);
        s.post("/api/calendar/food/post", FoodEndpoints::postFood);
        s.post("/api/calendar/food/edit", FoodEndpoints::editFood);
        s.post("/api/calendar/food/delete", FoodEndpoints::deleteFood);
        s.post("/api/school/teachers_v2", FoodEndpoints::teacherList);
    }

    static boolean isStaff(JsonObject user) {
        String type = str(user, "type");
        return "DIRECTOR".equals(type) || "TEACHER".equals(type);
    }

    /** The allergy names of the children a user sees: a guardian's own, or all of the school's for staff. */
    private static List<String> allergiesSeenBy(Store st, JsonObject user) {
        List<JsonObject> children = isStaff(user) ? st.where("children", "schoolId", str(user, "schoolId"))
                : Views.childrenOf(st, user);
        List<String> out = new ArrayList<>();
        for (JsonObject c : children) {
            for (JsonObject a : st.where("allergies", "childId", str(c, "id"))) out.add(str(a, "allergyText"));
        }
        return out;
    }

    private static JsonObject view(Store st, JsonObject food, List<String> allergies) {
        JsonObject taster = st.byId("users", str(food, "teacherId"));
        JsonObject by = taster != null ? taster : st.byId("users", str(food, "userId"));
        String photo = str(food, "photoUrl", "");
        String avatar = str(by, "avatarUrl", "");
        String materials = str(food, "materials", "");
        String contents = str(food, "contents", "");
        boolean allergy = false;
        for (String a : allergies) {
            if (!a.isEmpty() && (materials.contains(a) || contents.contains(a))) allergy = true;
        }
        JsonObject o = new JsonObject();
        o.addProperty("calendarFoodId", str(food, "id"));
        o.addProperty("foodDate", num(food, "foodDate", 0));
        o.addProperty("contents", contents);
        o.addProperty("timeCode", str(food, "timeCode"));
        o.addProperty("userId", str(by, "id"));
        o.addProperty("userName", str(by, "name", ""));
        o.addProperty("userType", str(by, "type", ""));
        o.addProperty("avatarUrl", avatar);
        o.addProperty("avatarUrlThumb", avatar);
        o.addProperty("avatarUrlMiddle", avatar);
        o.addProperty("avatarUrlLarge", avatar);
        o.addProperty("photoUrl", photo);
        o.addProperty("photoUrlLarge", photo);
        o.addProperty("photoUrlMiddle", photo);
        o.addProperty("photoUrlThumb", photo);
        o.addProperty("materials", materials);
        o.addProperty("allergy", allergy ? "1" : "0");
        o.addProperty("saveFoodTaste", str(food, "saveFoodTaste", "0"));
        o.addProperty("foodTime", num(food, "foodTime", 0));
        for (String c : CHECKS) o.addProperty(c, str(food, c, ""));
        return o;
    }

    /** foodListV2(fromDate, toDate): the school's meals with foodDate in [fromDate, toDate), by day. */
    static Object foodList(Request r) {
        JsonObject me = r.user();
        long from = r.longField("fromDate", 0);
        long to = r.longField("toDate", Long.MAX_VALUE);
        List<String> allergies = allergiesSeenBy(r.store(), me);
        Map<Long, JsonArray> byDay = new LinkedHashMap<>();
        List<JsonObject> foods = new ArrayList<>(r.store().where("foods", "schoolId", str(me, "schoolId")));
        foods.sort(Comparator.comparingLong((JsonObject f) -> num(f, "foodDate", 0))
                .thenComparingInt(f -> TIME_CODES.indexOf(str(f, "timeCode"))));
        for (JsonObject f : foods) {
            long day = num(f, "foodDate", 0);
            if (day < from || day >= to) continue;
            byDay.computeIfAbsent(day, d -> new JsonArray()).add(view(r.store(), f, allergies));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Long, JsonArray> e : byDay.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("date", e.getKey());
            row.add("foodList", e.getValue());
            rows.add(row);
        }
        return Views.list(rows);
    }

    /** Checks and stores the fields of a meal post or edit. */
    private static void fill(Request r, JsonObject me, JsonObject food) {
        String timeCode = r.require("timeCode");
        if (!TIME_CODES.contains(timeCode)) throw ApiError.badRequest("timeCode が正しくありません");
        long date = r.longField("foodDate", 0);
        if (date <= 0) throw ApiError.badRequest("foodDate is required");
        food.addProperty("foodDate", HealthEndpoints.dayStart(date));
        food.addProperty("timeCode", timeCode);
        food.addProperty("contents", r.require("contents").trim());
        food.addProperty("materials", r.field("materials") == null ? "" : r.field("materials").trim());
        if (r.field("photoUrl") != null) food.addProperty("photoUrl", r.field("photoUrl"));
        String teacherId = r.field("teacherId");
        if (teacherId != null) {
            JsonObject taster = r.store().byId("users", teacherId);
            if (taster == null || !isStaff(taster) || !str(taster, "schoolId").equals(str(me, "schoolId"))) {
                throw ApiError.notFound("検食者");
            }
            food.addProperty("teacherId", teacherId);
        }
        if ("1".equals(r.field("saveFoodTaste"))) {
            for (String c : CHECKS) food.addProperty(c, r.require(c));
            food.addProperty("saveFoodTaste", "1");
            food.addProperty("foodTime", r.longField("foodTime", 0));
        } else {
            food.addProperty("saveFoodTaste", "0");
            for (String c : CHECKS) food.remove(c);
            food.remove("foodTime");
        }
        for (JsonObject other : r.store().where("foods", "schoolId", str(me, "schoolId"))) {
            if (!str(other, "id").equals(str(food, "id")) && num(other, "foodDate", 0) == num(food, "foodDate", 0)
                    && timeCode.equals(str(other, "timeCode"))) {
                throw ApiError.badRequest("この日の" + timeCode + "は登録済みです");
            }
        }
    }

    static Object postFood(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject food = new JsonObject();
        food.addProperty("schoolId", str(me, "schoolId"));
        food.addProperty("userId", str(me, "id"));
        fill(r, me, food);
        r.store().insert("foods", food);
        return Reply.ok();
    }

    private static JsonObject food(Request r, JsonObject me) {
        return Views.inSchool(r.store().byId("foods", r.require("calendarFoodId")), me, "給食");
    }

    static Object editFood(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject food = food(r, me);
        JsonObject updated = food.deepCopy();
        fill(r, me, updated);
        for (String k : new ArrayList<>(food.keySet())) food.remove(k);
        for (Map.Entry<String, com.google.gson.JsonElement> e : updated.entrySet()) food.add(e.getKey(), e.getValue());
        return Reply.ok();
    }

    static Object deleteFood(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        r.store().delete("foods", str(food(r, me), "id"));
        return Reply.ok();
    }

    /** getTotalTeacherList: the staff (directors and teachers) of the caller's school. */
    static Object teacherList(Request r) {
        JsonObject me = r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : r.store().where("users", "schoolId", str(me, "schoolId"))) {
            if (isStaff(u)) rows.add(Views.teacher(r.store(), u));
        }
        return Views.list(rows);
    }
}
