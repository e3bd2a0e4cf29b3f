/*
 * Stands in for the app's school server (stubs/server, see the README): the health endpoints —
 * a child's sleep, temperature, weight, height (with growth and height-weight curves), allergies,
 * vaccinations, first foods (ingest) and the child profile surveys.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static schoolserver.Store.num;
import static schoolserver.Store.str;

/**
 * Health endpoints of ApiService. Every call names a child (childId) that the caller may see: a
 * guardian their own children, staff the children of their school. Collections, all with
 * "childId": "sleeps" {date (day start), sleepTime, awakeTime}, "temperatures" {date, temperature},
 * "weights" {date, weight}, "heights" {date, height}, "allergies" {allergyText}, "vaccinations"
 * {vaccinationCode, vaccinationDate}, "homeSituations" {homeSituationType, homeSituationContents};
 * "childProfiles" {id = childId, characterTypes, constitutionTypes, illnessTypes, hospital,
 * insurance, healthStatus}. Catalogues: "vaccines" {vaccinationCode, vaccinationNameJa,
 * vaccinationNameEn, vaccinationNumberRequired, vaccinationType, vaccinationDetail, indexNumber},
 * "ingestFoods" {categoryName, foodName}; first-food records "ingestRecords" {guardianId, foodId,
 * ingestDate, registerUserId, remark}. Seed rows may give "dayOffset" (days from today) and "hour"
 * instead of their date and, for sleep, "sleepHour"/"awakeHour" (hours from that day's start); seed
 * rows without an id get one.
 */
public final class HealthEndpoints {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final List<String> HOME_TYPES = Arrays.asList("Sleep", "Food", "Excretion", "Talk", "Play", "Nick", "Other");
    private static final List<String> HEALTH_STATUS_KEYS = Arrays.asList("normalTemperature", "crawlingMonth",
            "feedingMethod", "birthHeight", "birthWeight", "headGirth", "pregnantStatus", "delivery", "gestationalAge",
            "birthStatus", "feedingPeriod", "weaningStartMonth", "yellLaughMonth", "holdHeadUpMonth", "rollingOverMonth",
            "shyMonth", "sittingAloneMonth", "grabbingMonth", "walkingWithSupportMonth", "walkingAloneMonth");
    private static final List<String> HOSPITAL_KEYS = Arrays.asList("name", "address", "telephone");
    private static final List<String> INSURANCE_KEYS = Arrays.asList("insuranceType", "insuranceSymbol",
            "insuranceNumber", "beneficiaryNumber", "defrayerNumber");

    private HealthEndpoints() {
    }

    public static void register(SchoolServer s) {
        resolveSeedDays(s.store());
        s.post("/api/child_data/sleep", HealthEndpoints::sleepData);
        s.post("/api/child_data/sleep/post", HealthEndpoints::postSleep);
        s.post("/api/child_data/sleep/edit", HealthEndpoints::editSleep);
        s.post("/api/child_data/sleep/delete", HealthEndpoints::deleteSleep);
        s.post("/api/child_data/temperature", HealthEndpoints::temperatureData);
        s.post("/api/child_data/temperature/post", HealthEndpoints::postTemperature);
        s.post("/api/child_data/temperature/delete", r -> deleteDay(r, "temperatures"));
        s.post("/api/child_data/weight", r -> measureData(r, "weights", "weight"));
        s.post("/api/child_data/weight/post", r -> postMeasure(r, "weights", "weight"));
        s.post("/api/child_data/weight/delete", r -> deleteDay(r, "weights"));
        s.post("/api/child_data/height", r -> measureData(r, "heights", "height"));
        s.post("/api/child_data/height/post", r -> postMeasure(r, "heights", "height"));
        s.post("/api/child_data/height/delete", r -> deleteDay(r, "heights"));
        s.post("/api/child_data/growth_curve", HealthEndpoints::growthCurve);
        s.post("/api/child_data/height_weight_curve", HealthEndpoints::heightWeightCurve);
        s.post("/api/child_data/allergy", HealthEndpoints::allergyList);
        s.post("/api/child_data/allergy/post", HealthEndpoints::postAllergy);
        s.post("/api/child_data/allergy/delete", HealthEndpoints::deleteAllergy);
        s.post("/api/child_data/vaccination_v2", HealthEndpoints::vaccinationData);
        s.post("/api/child_data/vaccination/post", HealthEndpoints::postVaccination);
        s.post("/api/child_data/vaccination/delete", HealthEndpoints::deleteVaccination);
        s.post("/api/school/child/ingest/record/list", HealthEndpoints::ingestData);
        s.post("/api/school/child/ingest/record/post", HealthEndpoints::postIngest);
        s.post("/api/school/child/ingest/record/delete", HealthEndpoints::deleteIngest);
        s.post("/api/school/child/profile/character/list", r -> profileList(r, "characterTypes"));
        s.post("/api/school/child/profile/constitution/list", r -> profileList(r, "constitutionTypes"));
        s.post("/api/school/child/profile/illness/list", r -> profileList(r, "illnessTypes"));
        s.post("/api/school/child/profile/character/post", r -> postProfileList(r, "characterTypes"));
        s.post("/api/school/child/profile/constitution/post", r -> postProfileList(r, "constitutionTypes"));
        s.post("/api/school/child/profile/illness/post", r -> postProfileList(r, "illnessTypes"));
        s.post("/api/school/child/profile/primary_hospital/detail", r -> profileDetail(r, "hospital", HOSPITAL_KEYS));
        s.post("/api/school/child/profile/primary_hospital/post", r -> postProfileDetail(r, "hospital", HOSPITAL_KEYS));
        s.post("/api/school/child/profile/insurance_card/detail", HealthEndpoints::insuranceDetail);
        s.post("/api/school/child/profile/insurance_card/post", r -> postProfileDetail(r, "insurance", INSURANCE_KEYS));
        s.post("/api/school/child/profile/health_status/detail", HealthEndpoints::healthStatus);
        s.post("/api/school/child/profile/health_status/post", HealthEndpoints::postHealthStatus);
        s.post("/api/school/child/profile/home_situation/list", HealthEndpoints::homeSituationList);
        s.post("/api/school/child/profile/home_situation/post", HealthEndpoints::postHomeSituation);
        s.post("/api/school/child/profile/home_situation/edit", HealthEndpoints::editHomeSituation);
        s.post("/api/school/child/profile/home_situation/delete", HealthEndpoints::deleteHomeSituation);
    }

    // ------------------------------------------------------------------ access and dates

    /** The child named by "childId", which the caller must be allowed to see. */
    static JsonObject child(Request r) {
        return visibleChild(r, r.require("childId"));
    }

    static JsonObject visibleChild(Request r, String childId) {
        JsonObject user = r.user();
        JsonObject child = r.store().byId("children", childId);
        if (child == null) throw ApiError.notFound("園児");
        if ("GUARDIAN".equals(str(user, "type"))) {
            if (!str(user, "id").equals(str(child, "guardianId"))) throw ApiError.forbidden();
            return child;
        }
        return Views.inSchool(child, user, "園児");
    }

    static long dayStart(long millis) {
        return Instant.ofEpochMilli(millis).atZone(Views.ZONE).toLocalDate().atStartOfDay(Views.ZONE).toInstant().toEpochMilli();
    }

    private static List<JsonObject> ofChild(Request r, String coll, JsonObject child) {
        return r.store().where(coll, "childId", str(child, "id"));
    }

    private static void sortByDate(List<JsonObject> list, String field, String order) {
        list.sort(Comparator.comparingLong(o -> num(o, field, 0)));
        if ("DESC".equalsIgnoreCase(order)) Collections.reverse(list);
    }

    private static void resolveSeedDays(Store st) {
        for (String coll : new String[]{"sleeps", "temperatures", "weights", "heights", "vaccinations", "ingestRecords",
                "homeSituations"}) {
            for (JsonObject o : st.all(coll)) {
                if (str(o, "id") == null) o.addProperty("id", st.nextId(coll));
            }
        }
        for (String coll : new String[]{"sleeps", "temperatures", "weights", "heights", "vaccinations", "ingestRecords"}) {
            for (JsonObject o : st.all(coll)) {
                if (!o.has("dayOffset")) continue;
                long day = LocalDate.now(Views.ZONE).plusDays(num(o, "dayOffset", 0)).atStartOfDay(Views.ZONE).toInstant().toEpochMilli();
                o.remove("dayOffset");
                String field = coll.equals("vaccinations") ? "vaccinationDate" : coll.equals("ingestRecords") ? "ingestDate" : "date";
                o.addProperty(field, day + num(o, "hour", 0) * 3600_000L);
                o.remove("hour");
                if (coll.equals("sleeps")) {
                    o.addProperty("sleepTime", day + Math.round(o.get("sleepHour").getAsDouble() * 3600_000L));
                    o.addProperty("awakeTime", day + Math.round(o.get("awakeHour").getAsDouble() * 3600_000L));
                    o.remove("sleepHour");
                    o.remove("awakeHour");
                }
            }
        }
    }

    private static float positiveNumber(Request r, String field) {
        String v = r.require(field);
        try {
            float f = Float.parseFloat(v.trim());
            if (f > 0) return f;
        } catch (NumberFormatException ignored) {
        }
        throw ApiError.badRequest(field + " は正の数で入力してください");
    }

    // ------------------------------------------------------------------ sleep

    /** sleepData: one row per day from fromDate to toDate that has entries, with the minutes slept. */
    static Object sleepData(Request r) {
        JsonObject child = child(r);
        long from = dayStart(r.longField("fromDate", 0));
        long to = dayStart(r.longField("toDate", System.currentTimeMillis()));
        if (to < from) throw ApiError.badRequest("期間が正しくありません");
        Map<Long, List<JsonObject>> byDay = new TreeMap<>();
        for (long d = from; d <= to; d = dayStart(d + DAY + 3600_000L)) byDay.put(d, new ArrayList<>());
        for (JsonObject s : ofChild(r, "sleeps", child)) {
            List<JsonObject> day = byDay.get(num(s, "date", 0));
            if (day != null) day.add(s);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Long, List<JsonObject>> e : byDay.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            e.getValue().sort(Comparator.comparingLong(o -> num(o, "sleepTime", 0)));
            long minutes = 0;
            JsonArray list = new JsonArray();
            for (JsonObject s : e.getValue()) {
                minutes += (num(s, "awakeTime", 0) - num(s, "sleepTime", 0)) / 60000;
                JsonObject item = new JsonObject();
                item.addProperty("childDataSleepId", str(s, "id"));
                item.addProperty("sleepTime", num(s, "sleepTime", 0));
                item.addProperty("awakeTime", num(s, "awakeTime", 0));
                item.addProperty("isTeacherDiary", false);
                list.add(item);
            }
            JsonObject row = new JsonObject();
            row.addProperty("date", e.getKey());
            row.addProperty("sleep", minutes);
            row.add("sleepList", list);
            rows.add(row);
        }
        if ("DESC".equalsIgnoreCase(r.field("order"))) Collections.reverse(rows);
        return Views.list(rows);
    }

    private static void fillSleep(Request r, JsonObject s) {
        long sleep = r.longField("sleepTime", 0);
        long awake = r.longField("awakeTime", 0);
        if (sleep <= 0 || awake <= sleep) throw ApiError.badRequest("起床時間は就寝時間より後にしてください");
        s.addProperty("date", dayStart(r.longField("date", sleep)));
        s.addProperty("sleepTime", sleep);
        s.addProperty("awakeTime", awake);
    }

    static Object postSleep(Request r) {
        JsonObject child = child(r);
        JsonObject s = new JsonObject();
        s.addProperty("childId", str(child, "id"));
        fillSleep(r, s);
        r.store().insert("sleeps", s);
        return Reply.ok();
    }

    static Object editSleep(Request r) {
        JsonObject s = r.store().byId("sleeps", r.require("childDataSleepId"));
        if (s == null) throw ApiError.notFound("睡眠記録");
        visibleChild(r, str(s, "childId"));
        fillSleep(r, s);
        return Reply.ok();
    }

    static Object deleteSleep(Request r) {
        JsonObject child = child(r);
        JsonObject s = r.store().byId("sleeps", r.require("childDataSleepId"));
        if (s == null || !str(child, "id").equals(str(s, "childId"))) throw ApiError.notFound("睡眠記録");
        r.store().delete("sleeps", str(s, "id"));
        return Reply.ok();
    }

    // ------------------------------------------------------------------ temperature, weight, height

    private static List<JsonObject> inRange(Request r, String coll, JsonObject child) {
        long from = dayStart(r.longField("fromDate", 0));
        long to = dayStart(r.longField("toDate", System.currentTimeMillis())) + DAY;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : ofChild(r, coll, child)) {
            long d = num(o, "date", 0);
            if (d >= from && d < to) out.add(o);
        }
        return out;
    }

    /** getTemperatureData: entries in the days fromDate..toDate; mode MAX keeps the highest of each day. */
    static Object temperatureData(Request r) {
        JsonObject child = child(r);
        List<JsonObject> list = inRange(r, "temperatures", child);
        if ("MAX".equals(r.field("mode"))) {
            Map<Long, JsonObject> max = new LinkedHashMap<>();
            for (JsonObject t : list) {
                long day = dayStart(num(t, "date", 0));
                JsonObject m = max.get(day);
                if (m == null || Float.parseFloat(str(t, "temperature")) > Float.parseFloat(str(m, "temperature"))) {
                    max.put(day, t);
                }
            }
            list = new ArrayList<>(max.values());
        }
        sortByDate(list, "date", r.field("order"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : list) {
            JsonObject row = new JsonObject();
            row.addProperty("date", num(t, "date", 0));
            row.addProperty("temperature", str(t, "temperature"));
            rows.add(row);
        }
        return Views.list(rows);
    }

    /** postTemperature: 30-45 ℃; an entry at the same moment is replaced. */
    static Object postTemperature(Request r) {
        JsonObject child = child(r);
        float t = positiveNumber(r, "temperature");
        if (t < 30 || t > 45) throw ApiError.badRequest("体温は30〜45℃で入力してください");
        long date = r.longField("date", 0);
        if (date <= 0) throw ApiError.badRequest("date is required");
        JsonObject row = null;
        for (JsonObject o : ofChild(r, "temperatures", child)) {
            if (num(o, "date", 0) == date) row = o;
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("childId", str(child, "id"));
            row.addProperty("date", date);
            r.store().insert("temperatures", row);
        }
        row.addProperty("temperature", String.format(Locale.ROOT, "%.1f", t));
        return Reply.ok();
    }

    /** Deletes the child's entries of the day of "date"; 404 when there are none. */
    static Object deleteDay(Request r, String coll) {
        JsonObject child = child(r);
        long day = dayStart(r.longField("date", 0));
        boolean removed = false;
        for (JsonObject o : ofChild(r, coll, child)) {
            if (dayStart(num(o, "date", 0)) == day) {
                removed |= r.store().delete(coll, str(o, "id"));
            }
        }
        if (!removed) throw ApiError.notFound("記録");
        return Reply.ok();
    }

    private static JsonObject latest(Request r, String coll, JsonObject child) {
        JsonObject latest = null;
        for (JsonObject o : ofChild(r, coll, child)) {
            if (latest == null || num(o, "date", 0) > num(latest, "date", 0)) latest = o;
        }
        return latest;
    }

    /** weightData / heightData: entries in the days fromDate..toDate; weight adds latestWeight and bmi. */
    static Object measureData(Request r, String coll, String field) {
        JsonObject child = child(r);
        List<JsonObject> list = inRange(r, coll, child);
        sortByDate(list, "date", r.field("order"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : list) {
            JsonObject row = new JsonObject();
            row.addProperty("date", num(o, "date", 0));
            row.addProperty(field, o.get(field).getAsFloat());
            rows.add(row);
        }
        JsonObject out = Views.list(rows);
        if (field.equals("weight")) {
            JsonObject w = latest(r, "weights", child);
            JsonObject h = latest(r, "heights", child);
            float weight = w == null ? 0 : w.get("weight").getAsFloat();
            out.addProperty("latestWeight", weight);
            float meters = h == null ? 0 : h.get("height").getAsFloat() / 100f;
            out.addProperty("bmi", meters > 0 ? weight / (meters * meters) : 0);
        }
        return out;
    }

    /** postWeight / postHeight: a positive number for the day of "date"; that day's entry is replaced. */
    static Object postMeasure(Request r, String coll, String field) {
        JsonObject child = child(r);
        float value = positiveNumber(r, field);
        long day = dayStart(r.longField("date", 0));
        JsonObject row = null;
        for (JsonObject o : ofChild(r, coll, child)) {
            if (dayStart(num(o, "date", 0)) == day) row = o;
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("childId", str(child, "id"));
            row.addProperty("date", day);
            r.store().insert(coll, row);
        }
        row.addProperty(field, value);
        return Reply.ok();
    }

    // ------------------------------------------------------------------ growth curves

    /** Reference medians and standard deviations of boys by month of age (height cm, weight kg). */
    private static final double[] REF_MONTHS = {0, 3, 6, 9, 12, 18, 24, 36, 48, 60, 72};
    private static final double[] H_MEDIAN = {49.0, 61.5, 67.9, 71.6, 74.9, 80.6, 85.6, 93.6, 100.8, 107.4, 113.7};
    private static final double[] H_SD = {2.0, 2.3, 2.4, 2.5, 2.6, 2.9, 3.2, 3.6, 4.0, 4.4, 4.7};
    private static final double[] W_MEDIAN = {3.0, 6.3, 8.0, 8.7, 9.3, 10.4, 11.9, 13.9, 15.8, 17.7, 19.9};
    private static final double[] W_SD = {0.4, 0.7, 0.8, 0.9, 0.9, 1.0, 1.2, 1.5, 1.8, 2.2, 2.6};
    /** Percentiles 3, 10, 25, 50, 75, 90, 97 as standard scores. */
    private static final double[] Z = {-1.88, -1.28, -0.67, 0, 0.67, 1.28, 1.88};
    private static final String[] BANDS = {"Third", "Tenth", "TwentyFifth", "Fiftieth", "SeventyFifth", "Ninetieth", "NinetySeventh"};

    private static double interpolate(double[] xs, double[] ys, double x) {
        if (x <= xs[0]) return ys[0];
        for (int i = 1; i < xs.length; i++) {
            if (x <= xs[i]) return ys[i - 1] + (ys[i] - ys[i - 1]) * (x - xs[i - 1]) / (xs[i] - xs[i - 1]);
        }
        return ys[ys.length - 1];
    }

    private static String fmt(double v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }

    private static boolean female(JsonObject child) {
        return "female".equalsIgnoreCase(str(child, "gender", ""));
    }

    private static JsonObject growthRow(double age, double months, boolean female) {
        double hf = female ? 0.985 : 1, wf = female ? 0.96 : 1;
        JsonObject row = new JsonObject();
        row.addProperty("age", fmt(age));
        for (int i = 0; i < Z.length; i++) {
            row.addProperty("h" + BANDS[i], fmt(hf * (interpolate(REF_MONTHS, H_MEDIAN, months) + Z[i] * interpolate(REF_MONTHS, H_SD, months))));
            row.addProperty("w" + BANDS[i], fmt(wf * (interpolate(REF_MONTHS, W_MEDIAN, months) + Z[i] * interpolate(REF_MONTHS, W_SD, months))));
        }
        return row;
    }

    private static double monthsOld(JsonObject child, long date) {
        String birth = str(child, "birthDate");
        if (birth == null || birth.isEmpty()) return -1;
        LocalDate b = LocalDate.parse(birth);
        LocalDate d = Instant.ofEpochMilli(date).atZone(Views.ZONE).toLocalDate();
        return ChronoUnit.DAYS.between(b, d) / 30.4375;
    }

    /**
     * getGrowthCurveData: reference bands every month to 24 (MONTHLY, age in months) or every half
     * year to 6 (YEARLY, age in years), and one row per day the child was measured, carrying its
     * height and/or weight.
     */
    static Object growthCurve(Request r) {
        JsonObject child = child(r);
        boolean monthly = !"YEARLY".equals(r.field("graphType"));
        boolean female = female(child);
        double maxMonths = monthly ? 24 : 72;
        List<JsonObject> rows = new ArrayList<>();
        for (double m = 0; m <= maxMonths; m += monthly ? 1 : 6) {
            rows.add(growthRow(monthly ? m : m / 12, m, female));
        }
        Map<Long, JsonObject> measured = new TreeMap<>();
        for (String[] kind : new String[][]{{"heights", "height"}, {"weights", "weight"}}) {
            for (JsonObject o : ofChild(r, kind[0], child)) {
                long day = dayStart(num(o, "date", 0));
                double months = monthsOld(child, day);
                if (months < 0 || months > maxMonths) continue;
                JsonObject row = measured.computeIfAbsent(day, d -> growthRow(monthly ? months : months / 12, months, female));
                row.addProperty(kind[1], fmt(o.get(kind[1]).getAsDouble()));
            }
        }
        rows.addAll(measured.values());
        rows.sort(Comparator.comparingDouble(o -> Double.parseDouble(str(o, "age"))));
        JsonObject out = Views.list(rows);
        out.addProperty("gender", str(child, "gender", ""));
        return out;
    }

    private static JsonObject heightWeightRow(double height, boolean female) {
        double normal = female ? 0.00249 * height * height - 0.1858 * height + 9.0360
                : 0.00206 * height * height - 0.1166 * height + 6.5273;
        JsonObject row = new JsonObject();
        row.addProperty("heightPoint", fmt(height));
        row.addProperty("wThirtyPerUp", fmt(normal * 1.3));
        row.addProperty("wTwentyPerUp", fmt(normal * 1.2));
        row.addProperty("wFifteenPerUp", fmt(normal * 1.15));
        row.addProperty("wNormal", fmt(normal));
        row.addProperty("wFifteenPerDown", fmt(normal * 0.85));
        row.addProperty("wTwentyPerDown", fmt(normal * 0.8));
        return row;
    }

    /**
     * getHeightWeightCurveData: standard weight for height (70-120 cm) with the ±15/20/30 % bands,
     * and one row for each day the child's height and weight were both measured.
     */
    static Object heightWeightCurve(Request r) {
        JsonObject child = child(r);
        boolean female = female(child);
        List<JsonObject> rows = new ArrayList<>();
        for (int h = 70; h <= 120; h++) rows.add(heightWeightRow(h, female));
        for (JsonObject hr : ofChild(r, "heights", child)) {
            long day = dayStart(num(hr, "date", 0));
            for (JsonObject wr : ofChild(r, "weights", child)) {
                if (dayStart(num(wr, "date", 0)) != day) continue;
                double height = hr.get("height").getAsDouble();
                if (height < 70 || height > 120) continue;
                JsonObject row = heightWeightRow(height, female);
                row.addProperty("age", fmt(monthsOld(child, day) / 12));
                row.addProperty("weight", fmt(wr.get("weight").getAsDouble()));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingDouble(o -> Double.parseDouble(str(o, "heightPoint"))));
        return Views.list(rows);
    }

    // ------------------------------------------------------------------ allergies

    static Object allergyList(Request r) {
        JsonObject child = child(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : ofChild(r, "allergies", child)) {
            JsonObject row = new JsonObject();
            row.addProperty("allergyId", Integer.parseInt(str(a, "id")));
            row.addProperty("allergyText", str(a, "allergyText"));
            rows.add(row);
        }
        return Views.list(rows);
    }

    /** postAllergy: adds a name the child does not have yet. */
    static Object postAllergy(Request r) {
        JsonObject child = child(r);
        String text = r.require("allergyText").trim();
        for (JsonObject a : ofChild(r, "allergies", child)) {
            if (text.equals(str(a, "allergyText"))) throw ApiError.badRequest("既に登録されています");
        }
        JsonObject a = new JsonObject();
        a.addProperty("childId", str(child, "id"));
        a.addProperty("allergyText", text);
        r.store().insert("allergies", a);
        return Reply.ok();
    }

    static Object deleteAllergy(Request r) {
        JsonObject child = child(r);
        JsonObject a = r.store().byId("allergies", r.require("allergyId"));
        if (a == null || !str(child, "id").equals(str(a, "childId"))) throw ApiError.notFound("アレルギー");
        r.store().delete("allergies", str(a, "id"));
        return Reply.ok();
    }

    // ------------------------------------------------------------------ vaccinations

    /** vaccinationData: every vaccine of the catalogue with the child's doses, oldest first. */
    static Object vaccinationData(Request r) {
        JsonObject child = child(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : r.store().all("vaccines")) {
            JsonObject row = v.deepCopy();
            row.remove("id");
            row.addProperty("vaccinationCustomizedItemId", num(v, "id", 0));
            row.addProperty("deletedFlag", false);
            List<JsonObject> doses = new ArrayList<>();
            for (JsonObject d : ofChild(r, "vaccinations", child)) {
                if (str(v, "vaccinationCode").equals(str(d, "vaccinationCode"))) doses.add(d);
            }
            sortByDate(doses, "vaccinationDate", "ASC");
            JsonArray list = new JsonArray();
            for (JsonObject d : doses) {
                JsonObject item = new JsonObject();
                item.addProperty("vaccinationId", str(d, "id"));
                item.addProperty("vaccinationDate", num(d, "vaccinationDate", 0));
                list.add(item);
            }
            row.add("vaccinationList", list);
            rows.add(row);
        }
        return Views.list(rows);
    }

    /** postVaccination: records a dose of a catalogued vaccine on a day not in the future. */
    static Object postVaccination(Request r) {
        JsonObject child = child(r);
        String code = r.require("vaccinationCode");
        if (r.store().first("vaccines", "vaccinationCode", code) == null) throw ApiError.notFound("予防接種");
        long date = r.longField("date", 0);
        if (date <= 0 || dayStart(date) > dayStart(System.currentTimeMillis())) {
            throw ApiError.badRequest("接種日が正しくありません");
        }
        JsonObject d = new JsonObject();
        d.addProperty("childId", str(child, "id"));
        d.addProperty("vaccinationCode", code);
        d.addProperty("vaccinationDate", date);
        r.store().insert("vaccinations", d);
        return Reply.ok();
    }

    static Object deleteVaccination(Request r) {
        JsonObject child = child(r);
        JsonObject d = r.store().byId("vaccinations", r.require("vaccinationId"));
        if (d == null || !str(child, "id").equals(str(d, "childId"))) throw ApiError.notFound("接種記録");
        r.store().delete("vaccinations", str(d, "id"));
        return Reply.ok();
    }

    // ------------------------------------------------------------------ first foods

    /** The guardian named by "guardianId": the caller, or a guardian of the caller's school for staff. */
    private static JsonObject guardian(Request r, String guardianId) {
        JsonObject user = r.user();
        JsonObject guardian = r.store().byId("users", guardianId);
        if (guardian == null || !"GUARDIAN".equals(str(guardian, "type"))) throw ApiError.notFound("保護者");
        if ("GUARDIAN".equals(str(user, "type"))) {
            if (guardian != user) throw ApiError.forbidden();
            return guardian;
        }
        return Views.inSchool(guardian, user, "保護者");
    }

    /** ingestData: the food catalogue by category, each food with the guardian's record (ingestDate 0 when none). */
    static Object ingestData(Request r) {
        JsonObject guardian = guardian(r, r.require("guardianId"));
        Map<String, JsonArray> categories = new LinkedHashMap<>();
        for (JsonObject f : r.store().all("ingestFoods")) {
            JsonObject item = new JsonObject();
            item.addProperty("foodId", str(f, "id"));
            item.addProperty("foodName", str(f, "foodName"));
            item.addProperty("ingestDate", 0);
            for (JsonObject rec : r.store().where("ingestRecords", "guardianId", str(guardian, "id"))) {
                if (!str(f, "id").equals(str(rec, "foodId"))) continue;
                JsonObject by = r.store().byId("users", str(rec, "registerUserId"));
                item.addProperty("ingestDate", num(rec, "ingestDate", 0));
                item.addProperty("ingestRecordId", str(rec, "id"));
                item.addProperty("registerUserId", str(rec, "registerUserId"));
                item.addProperty("registerUserName", str(by, "name", ""));
                item.addProperty("registerUserType", str(by, "type", ""));
                item.addProperty("remark", str(rec, "remark", ""));
            }
            categories.computeIfAbsent(str(f, "categoryName"), k -> new JsonArray()).add(item);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : categories.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("categoryName", e.getKey());
            row.add("ingestListModel", e.getValue());
            rows.add(row);
        }
        return Views.list(rows);
    }

    /** postIngest: records (or re-dates) the first time the guardian's child ate the food. */
    static Object postIngest(Request r) {
        JsonObject guardian = guardian(r, r.require("guardianId"));
        JsonObject food = r.store().byId("ingestFoods", r.require("foodId"));
        if (food == null) throw ApiError.notFound("食材");
        long date = r.longField("ingestDate", 0);
        if (date <= 0) throw ApiError.badRequest("ingestDate is required");
        JsonObject rec = null;
        for (JsonObject o : r.store().where("ingestRecords", "guardianId", str(guardian, "id"))) {
            if (str(food, "id").equals(str(o, "foodId"))) rec = o;
        }
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("guardianId", str(guardian, "id"));
            rec.addProperty("foodId", str(food, "id"));
            r.store().insert("ingestRecords", rec);
        }
        rec.addProperty("ingestDate", date);
        rec.addProperty("registerUserId", str(r.user(), "id"));
        return Reply.ok();
    }

    /** postDeleteIngest: by the guardian of the record, or by staff of the school. */
    static Object deleteIngest(Request r) {
        JsonObject rec = r.store().byId("ingestRecords", r.require("ingestRecordId"));
        if (rec == null) throw ApiError.notFound("記録");
        guardian(r, str(rec, "guardianId"));
        r.store().delete("ingestRecords", str(rec, "id"));
        return Reply.ok();
    }

    // ------------------------------------------------------------------ child profile

    private static JsonObject profile(Request r, JsonObject child) {
        JsonObject p = r.store().byId("childProfiles", str(child, "id"));
        if (p == null) {
            p = new JsonObject();
            p.addProperty("id", str(child, "id"));
            r.store().insert("childProfiles", p);
        }
        return p;
    }

    private static JsonObject section(JsonObject profile, String name) {
        if (!profile.has(name)) profile.add(name, new JsonObject());
        return profile.getAsJsonObject(name);
    }

    static Object profileList(Request r, String field) {
        JsonObject p = profile(r, child(r));
        JsonObject out = new JsonObject();
        out.add("list", p.has(field) ? p.get(field).deepCopy() : new JsonArray());
        return out;
    }

    /** Character, constitution and illness posts send the whole list, which replaces the stored one. */
    static Object postProfileList(Request r, String field) {
        JsonObject p = profile(r, child(r));
        List<String> items = new ArrayList<>();
        for (String s : r.fields(field)) {
            if (!s.trim().isEmpty() && !items.contains(s.trim())) items.add(s.trim());
        }
        p.add(field, Store.array(items));
        return Reply.ok();
    }

    static Object profileDetail(Request r, String section, List<String> keys) {
        JsonObject stored = section(profile(r, child(r)), section);
        JsonObject out = new JsonObject();
        for (String k : keys) out.addProperty(k, str(stored, k, ""));
        return out;
    }

    static Object insuranceDetail(Request r) {
        JsonObject out = (JsonObject) profileDetail(r, "insurance", INSURANCE_KEYS);
        out.addProperty("childId", Integer.parseInt(r.require("childId")));
        return out;
    }

    /** Hospital and insurance posts send childId and one or more of their fields, which are stored. */
    static Object postProfileDetail(Request r, String section, List<String> keys) {
        JsonObject stored = section(profile(r, child(r)), section);
        boolean any = false;
        for (String k : keys) {
            String v = r.field(k);
            if (v != null) {
                stored.addProperty(k, v.trim());
                any = true;
            }
        }
        if (!any) throw ApiError.badRequest("項目を入力してください");
        return Reply.ok();
    }

    static Object healthStatus(Request r) {
        JsonObject out = section(profile(r, child(r)), "healthStatus").deepCopy();
        if (!out.has("birthWeight")) out.addProperty("birthWeight", 0);
        if (!out.has("normalTemperature")) out.addProperty("normalTemperature", "0");
        return out;
    }

    /**
     * postChildHealthStatus: childId and the fields of HealthStatusDetailModel to store; unknown
     * fields are refused, birthWeight is whole grams, normalTemperature 30-45 ℃.
     */
    static Object postHealthStatus(Request r) {
        JsonObject stored = section(profile(r, child(r)), "healthStatus");
        Map<String, String> values = new LinkedHashMap<>();
        for (String k : HEALTH_STATUS_KEYS) {
            String v = r.field(k);
            if (v != null) values.put(k, v.trim());
        }
        if (values.isEmpty()) throw ApiError.badRequest("項目を入力してください");
        for (Map.Entry<String, String> e : values.entrySet()) {
            if (e.getKey().equals("birthWeight")) {
                try {
                    stored.addProperty("birthWeight", (int) Math.round(Double.parseDouble(e.getValue())));
                } catch (NumberFormatException ex) {
                    throw ApiError.badRequest("birthWeight は数値で入力してください");
                }
            } else if (e.getKey().equals("normalTemperature")) {
                float t = positiveNumber(r, "normalTemperature");
                if (t < 30 || t > 45) throw ApiError.badRequest("体温は30〜45℃で入力してください");
                stored.addProperty("normalTemperature", fmt(t));
            } else {
                stored.addProperty(e.getKey(), e.getValue());
            }
        }
        return Reply.ok();
    }

    // ------------------------------------------------------------------ home situation

    private static JsonObject homeSituationView(JsonObject h) {
        JsonObject o = new JsonObject();
        o.addProperty("childId", str(h, "childId"));
        o.addProperty("homeSituationId", str(h, "id"));
        o.addProperty("homeSituationType", str(h, "homeSituationType"));
        o.addProperty("homeSituationContents", str(h, "homeSituationContents"));
        return o;
    }

    static Object homeSituationList(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : ofChild(r, "homeSituations", child(r))) rows.add(homeSituationView(h));
        rows.sort(Comparator.comparingInt(o -> HOME_TYPES.indexOf(str(o, "homeSituationType"))));
        return Views.list(rows);
    }

    private static void fillHomeSituation(Request r, JsonObject h) {
        String type = r.require("homeSituationType");
        if (!HOME_TYPES.contains(type)) throw ApiError.badRequest("種類が正しくありません");
        h.addProperty("homeSituationType", type);
        h.addProperty("homeSituationContents", r.require("homeSituationContents").trim());
    }

    static Object postHomeSituation(Request r) {
        JsonObject child = child(r);
        JsonObject h = new JsonObject();
        h.addProperty("childId", str(child, "id"));
        fillHomeSituation(r, h);
        r.store().insert("homeSituations", h);
        return Reply.ok();
    }

    private static JsonObject homeSituation(Request r) {
        JsonObject child = child(r);
        JsonObject h = r.store().byId("homeSituations", r.require("homeSituationId"));
        if (h == null || !str(child, "id").equals(str(h, "childId"))) throw ApiError.notFound("家庭での様子");
        return h;
    }

    static Object editHomeSituation(Request r) {
        fillHomeSituation(r, homeSituation(r));
        return Reply.ok();
    }

    static Object deleteHomeSituation(Request r) {
        r.store().delete("homeSituations", str(homeSituation(r), "id"));
        return Reply.ok();
    }
}
