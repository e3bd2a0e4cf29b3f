/*
 * Stands in for the app's school server (stubs/server, see the README): the diary (contact book)
 * endpoints — a child's daily diary written by staff and guardian, its timeline, drafts (also
 * scheduled ones), the school's yes/no diary options, and the guardian's child profile edit.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static schoolserver.Store.num;
import static schoolserver.Store.str;

/**
 * Diary endpoints of ApiService. Collections: "diaries" {id, schoolId, childId, diaryDate (midnight
 * of the day, Japan time), updateAt, guardian, teacher, body: [{userId, userType, userName,
 * avatarUrlThumb, time, textContent, photos}], readBy: [userIds]}; guardian and teacher hold a
 * PersonDetailModel (the guardian's side and the staff side). "diaryDrafts" {id, childId, userId,
 * diaryDate, createAt, publishScheduleDate, textContent, items...}; a draft whose
 * publishScheduleDate has passed is published when the child's diaries are next read.
 * "diaryOptions" {id, schoolId, title, contents, type, age, status, defaultValue};
 * "diaryOptionAnswers" {id, userId, childId, date, diaryOptionId, answer, answerStatus
 * PUBLISH|DRAFT, publishScheduleDate}. Seed diaries may give "dayOffset" instead of diaryDate.
 */
public final class DiaryEndpoints {

    /**
     * Days are counted in the host's zone: the stand-in runs beside the app, which counts days in
     * the device's zone.
     */
    private static final ZoneId ZONE = ZoneId.systemDefault();

    private DiaryEndpoints() {
    }

    public static void register(SchoolServer s) {
        for (JsonObject d : s.store().all("diaries")) {
            if (!d.has("dayOffset")) continue;
            long day = LocalDate.now(ZONE).plusDays(num(d, "dayOffset", 0)).atStartOfDay(ZONE).toInstant().toEpochMilli();
            d.addProperty("diaryDate", day);
            d.addProperty("updateAt", day + 16 * 3600_000L);
            for (JsonElement b : d.getAsJsonArray("body")) b.getAsJsonObject().addProperty("time", day + 16 * 3600_000L);
            // Seed records give an "hour" of the day for their time.
            String[][] timeKeys = {{"health", "healthTime"}, {"food", "foodTime"}, {"poop", "poopTime"}, {"pee", "peeTime"}};
            for (String side : new String[]{"guardian", "teacher"}) {
                if (!d.has(side)) continue;
                for (String[] k : timeKeys) {
                    for (JsonElement e : d.getAsJsonObject(side).getAsJsonArray(k[0])) {
                        JsonObject item = e.getAsJsonObject();
                        if (item.has("hour")) item.addProperty(k[1], day + num(item, "hour", 0) * 3600_000L);
                        item.remove("hour");
                    }
                }
            }
            d.remove("dayOffset");
        }
        s.post("api/diary/list", DiaryEndpoints::list);
        s.post("api/diary/detail", DiaryEndpoints::detail);
        s.post("api/diary/timeline_v2", DiaryEndpoints::timeline);
        s.post("api/diary/post", DiaryEndpoints::post);
        s.post("api/diary/exists_v2", DiaryEndpoints::todayExists);
        s.post("api/diary/draft/exists_v2", DiaryEndpoints::draftExists);
        s.post("/api/diary/my_detail", DiaryEndpoints::myDetail);
        s.post("/api/diary/draft/list", DiaryEndpoints::draftList);
        s.post("/api/diary/draft/detail", DiaryEndpoints::draftDetail);
        s.post("/api/diary/draft/post", DiaryEndpoints::draftPost);
        s.post("/api/diary/draft/update", DiaryEndpoints::draftUpdate);
        s.post("api/diary/draft/apply", DiaryEndpoints::draftApply);
        s.post("/api/diary/draft/delete", DiaryEndpoints::draftDelete);
        s.post("/api/diary/option/list", DiaryEndpoints::optionList);
        s.post("/api/diary/option/one_day/detail", DiaryEndpoints::optionOneDay);
        s.post("/api/diary/option/item/post", r -> optionPost(r, "PUBLISH"));
        s.post("/api/diary/option/item/draft/post", r -> optionPost(r, "DRAFT"));
        s.post("/api/child/profile_edit", DiaryEndpoints::childProfileEdit);
    }

    private static boolean isGuardian(JsonObject user) {
        return "GUARDIAN".equals(str(user, "type"));
    }

    private static long dayStart(long time) {
        return Instant.ofEpochMilli(time).atZone(ZONE).toLocalDate().atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    /** The child, which a guardian must be the guardian of and staff must share a school with. */
    private static JsonObject child(Request r, JsonObject me, String childId) {
        JsonObject child = Views.inSchool(r.store().byId("children", childId), me, "園児");
        if (isGuardian(me) && !str(me, "id").equals(str(child, "guardianId"))) throw ApiError.forbidden();
        return child;
    }

    private static JsonObject diaryOf(Store st, String childId, long day) {
        for (JsonObject d : st.where("diaries", "childId", childId)) {
            if (num(d, "diaryDate", 0) == day) return d;
        }
        return null;
    }

    /** The side a user writes: the guardian's, or the staff's ("teacher"). */
    private static String side(JsonObject user) {
        return isGuardian(user) ? "guardian" : "teacher";
    }

    // ------------------------------------------------------------------ reading

    /** diaryList(childId, pageIndex, pageSize): DiaryModel, newest day first, with the caller's draft count. */
    static Object list(Request r) {
        JsonObject me = r.user();
        Store st = r.store();
        JsonObject child = child(r, me, r.require("childId"));
        publishDueDrafts(st, str(child, "id"));
        List<JsonObject> diaries = new ArrayList<>(st.where("diaries", "childId", str(child, "id")));
        diaries.sort(Comparator.comparingLong((JsonObject d) -> num(d, "diaryDate", 0)).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject d : r.page(diaries)) {
            JsonArray body = d.getAsJsonArray("body");
            JsonObject last = body.size() == 0 ? new JsonObject() : body.get(body.size() - 1).getAsJsonObject();
            List<String> readers = Store.strings(d, "readBy");
            JsonArray photos = new JsonArray();
            for (JsonElement b : body) {
                for (JsonElement p : b.getAsJsonObject().getAsJsonArray("photos")) photos.add(str(p.getAsJsonObject(), "url"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("readStatus", String.valueOf(readers.contains(str(me, "id"))));
            o.addProperty("readCount", readers.size() - (readers.contains(str(me, "id")) ? 1 : 0));
            o.addProperty("guardianDone", String.valueOf(d.has("guardian")));
            o.addProperty("teacherDone", String.valueOf(d.has("teacher")));
            o.addProperty("diaryDate", num(d, "diaryDate", 0));
            o.addProperty("updateAt", num(d, "updateAt", 0));
            o.addProperty("textContent", str(last, "textContent", ""));
            o.addProperty("writer", str(last, "userName", ""));
            o.add("photos", photos);
            items.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("draftCount", myDrafts(st, me, str(child, "id")).size());
        out.addProperty("totalHits", diaries.size());
        out.addProperty("pageIndex", r.intField("pageIndex", 0));
        out.addProperty("pageSize", r.intField("pageSize", 0));
        out.add("list", items);
        return out;
    }

    /** diaryDetail(childId, diaryDate): DiaryDetailModel of that day; reading marks it read. 404 when none. */
    static Object detail(Request r) {
        JsonObject me = r.user();
        Store st = r.store();
        JsonObject child = child(r, me, r.require("childId"));
        publishDueDrafts(st, str(child, "id"));
        JsonObject d = diaryOf(st, str(child, "id"), dayStart(r.longField("diaryDate", 0)));
        if (d == null) throw ApiError.notFound("連絡帳");
        if (!Store.strings(d, "readBy").contains(str(me, "id"))) d.getAsJsonArray("readBy").add(str(me, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("childId", str(child, "id"));
        o.addProperty("diaryDate", num(d, "diaryDate", 0));
        if (d.has("guardian")) o.add("guardian", d.get("guardian").deepCopy());
        if (d.has("teacher")) o.add("teacher", d.get("teacher").deepCopy());
        JsonArray body = new JsonArray();
        for (JsonElement b : d.getAsJsonArray("body")) {
            JsonObject copy = b.getAsJsonObject().deepCopy();
            copy.remove("userId");
            body.add(copy);
        }
        o.add("body", body);
        return o;
    }

    /** diaryTimelineV2(childId, diaryDate): DiaryDetailsTimelineModel, both sides' records by time. */
    static Object timeline(Request r) {
        JsonObject me = r.user();
        JsonObject child = child(r, me, r.require("childId"));
        JsonObject d = diaryOf(r.store(), str(child, "id"), dayStart(r.longField("diaryDate", 0)));
        List<JsonObject> events = new ArrayList<>();
        for (String side : new String[]{"guardian", "teacher"}) {
            JsonObject p = d == null ? null : d.getAsJsonObject(side);
            if (p == null) continue;
            for (JsonElement e : p.getAsJsonArray("sleep")) {
                events.add(event("Sleep", num(e.getAsJsonObject(), "sleepTime", 0), ""));
                events.add(event("Awake", num(e.getAsJsonObject(), "awakeTime", 0), ""));
            }
            for (JsonElement e : p.getAsJsonArray("food")) {
                events.add(event("Food", num(e.getAsJsonObject(), "foodTime", 0), str(e.getAsJsonObject(), "foodMenu", "")));
            }
            for (JsonElement e : p.getAsJsonArray("health")) {
                events.add(event("Health", num(e.getAsJsonObject(), "healthTime", 0), str(e.getAsJsonObject(), "healthStatus", "")));
            }
            for (JsonElement e : p.getAsJsonArray("pee")) {
                events.add(event("Pee", num(e.getAsJsonObject(), "peeTime", 0), str(e.getAsJsonObject(), "peeStatus", "")));
            }
            for (JsonElement e : p.getAsJsonArray("poop")) {
                events.add(event("Poop", num(e.getAsJsonObject(), "poopTime", 0), str(e.getAsJsonObject(), "poopStatus", "")));
            }
            if (num(p, "pickUpTime", 0) != 0) {
                events.add(event("PickUp", num(p, "pickUpTime", 0), str(p, "pickUpPerson", "")));
            }
        }
        events.sort(Comparator.comparingLong(e -> num(e, "time", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject e : events) list.add(e);
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    private static JsonObject event(String type, long time, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("time", time);
        o.addProperty("text", text);
        return o;
    }

    /** getTodayPostDiary(childId): {exists} — the caller's side of today's diary is written. */
    static Object todayExists(Request r) {
        JsonObject me = r.user();
        JsonObject child = child(r, me, r.require("childId"));
        JsonObject d = diaryOf(r.store(), str(child, "id"), dayStart(System.currentTimeMillis()));
        JsonObject o = new JsonObject();
        o.addProperty("exists", d != null && d.has(side(me)));
        return o;
    }

    /** getTodayPostDiaryDraft(diaryDate?, childId): {exists} — the caller has a draft for that day (today when absent). */
    static Object draftExists(Request r) {
        JsonObject me = r.user();
        JsonObject child = child(r, me, r.require("childId"));
        long day = dayStart(r.longField("diaryDate", System.currentTimeMillis()));
        boolean exists = false;
        for (JsonObject draft : myDrafts(r.store(), me, str(child, "id"))) {
            exists |= dayStart(num(draft, "diaryDate", 0)) == day;
        }
        JsonObject o = new JsonObject();
        o.addProperty("exists", exists);
        return o;
    }

    /** updateDiaryDetail(childId, diaryDate): DraftDiaryDetailsTitleModel of the caller's side of that day, to edit it; 404 when unwritten. */
    static Object myDetail(Request r) {
        JsonObject me = r.user();
        JsonObject child = child(r, me, r.require("childId"));
        JsonObject d = diaryOf(r.store(), str(child, "id"), dayStart(r.longField("diaryDate", 0)));
        if (d == null || !d.has(side(me))) throw ApiError.notFound("連絡帳");
        JsonObject items = d.getAsJsonObject(side(me)).deepCopy();
        items.addProperty("pickUpTime", String.valueOf(num(items, "pickUpTime", 0)));
        JsonObject mine = null;
        for (JsonElement b : d.getAsJsonArray("body")) {
            if (str(me, "id").equals(str(b.getAsJsonObject(), "userId"))) mine = b.getAsJsonObject();
        }
        items.addProperty("textContent", str(mine, "textContent", ""));
        items.add("photos", mine == null ? new JsonArray() : mine.getAsJsonArray("photos").deepCopy());
        return items;
    }

    // ------------------------------------------------------------------ writing

    /** A PersonDetailModel from a post (DiaryPostModel or a draft's items): times as numbers. */
    private static JsonObject person(JsonObject in) {
        JsonObject p = new JsonObject();
        p.addProperty("injuryImage", str(in, "injuryImage", ""));
        p.addProperty("weight", str(in, "weight", ""));
        p.addProperty("height", str(in, "height", ""));
        p.addProperty("lunch", str(in, "lunch", ""));
        p.addProperty("pickUpPerson", str(in, "pickUpPerson", ""));
        p.addProperty("pickUpTime", num(in, "pickUpTime", 0));
        String[][] keys = {{"health", "healthTime", "temperature", "healthStatus"}, {"sleep", "sleepTime", "awakeTime"},
                {"food", "foodTime", "foodMenu"}, {"poop", "poopTime", "poopStatus"}, {"pee", "peeTime", "peeStatus"}};
        for (String[] k : keys) {
            JsonArray out = new JsonArray();
            JsonElement list = in.get(k[0]);
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    for (int i = 1; i < k.length; i++) {
                        if (k[i].endsWith("Time")) {
                            long t = num(item, k[i], 0);
                            if (t <= 0) throw ApiError.badRequest(k[i] + " is required");
                            o.addProperty(k[i], t);
                        } else {
                            o.addProperty(k[i], str(item, k[i], ""));
                        }
                    }
                    out.add(o);
                }
            }
            p.add(k[0], out);
        }
        return p;
    }

    private static JsonArray photos(JsonObject in) {
        JsonArray out = new JsonArray();
        for (String url : Store.strings(in, "photos")) {
            JsonObject p = new JsonObject();
            p.addProperty("url", url);
            p.addProperty("urlThumb", url);
            p.addProperty("urlMiddle", url);
            p.addProperty("urlLarge", url);
            p.addProperty("caption", "");
            out.add(p);
        }
        return out;
    }

    /**
     * Writes the caller's side of the child's diary of the day of {@code time}: the side's records
     * are replaced, and so is the caller's own message (or it is added).
     */
    private static void publish(Store st, JsonObject me, JsonObject child, long time, JsonObject in) {
        long day = dayStart(time);
        JsonObject d = diaryOf(st, str(child, "id"), day);
        if (d == null) {
            d = new JsonObject();
            d.addProperty("schoolId", str(child, "schoolId"));
            d.addProperty("childId", str(child, "id"));
            d.addProperty("diaryDate", day);
            d.add("body", new JsonArray());
            d.add("readBy", new JsonArray());
            st.insert("diaries", d);
        }
        d.add(side(me), person(in));
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", str(me, "id"));
        entry.addProperty("userType", isGuardian(me) ? "GUARDIAN" : "TEACHER");
        entry.addProperty("userName", str(me, "name"));
        entry.addProperty("avatarUrlThumb", str(me, "avatarUrl", ""));
        entry.addProperty("time", time);
        entry.addProperty("textContent", str(in, "textContent", ""));
        entry.add("photos", photos(in));
        JsonArray body = d.getAsJsonArray("body");
        for (int i = 0; i < body.size(); i++) {
            if (str(me, "id").equals(str(body.get(i).getAsJsonObject(), "userId"))) {
                body.remove(i);
                break;
            }
        }
        body.add(entry);
        d.addProperty("updateAt", time);
        d.add("readBy", Store.array(List.of(str(me, "id"))));
    }

    /** diaryPost(DiaryPostModel): writes the caller's side of the day of diaryDate (now when absent). */
    static Object post(Request r) {
        JsonObject me = r.user();
        JsonObject child = child(r, me, r.require("childId"));
        publish(r.store(), me, child, r.longField("diaryDate", System.currentTimeMillis()), r.json());
        return Reply.ok();
    }

    // ------------------------------------------------------------------ drafts

    private static List<JsonObject> myDrafts(Store st, JsonObject me, String childId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject draft : st.where("diaryDrafts", "childId", childId)) {
            if (str(me, "id").equals(str(draft, "userId"))) out.add(draft);
        }
        return out;
    }

    private static JsonObject myDraft(Request r, JsonObject me, String draftId) {
        JsonObject draft = r.store().byId("diaryDrafts", draftId);
        if (draft == null || !str(me, "id").equals(str(draft, "userId"))) throw ApiError.notFound("下書き");
        return draft;
    }

    /** Copies the written fields of a draft post into the draft. */
    private static void fillDraft(Request r, JsonObject draft) {
        JsonObject in = r.json();
        JsonObject items = person(in);
        items.addProperty("textContent", str(in, "textContent", ""));
        items.add("photos", Store.arrayCopy(in, "photos"));
        draft.add("items", items);
        draft.addProperty("textContent", str(in, "textContent", ""));
        draft.addProperty("publishScheduleDate", r.longField("publishScheduleDate", 0));
    }

    /** diaryDraftPost(DiaryDraftPostModel): a new draft for diaryDate; with publishScheduleDate it is published then. */
    static Object draftPost(Request r) {
        JsonObject me = r.user();
        JsonObject child = child(r, me, r.require("childId"));
        JsonObject draft = new JsonObject();
        draft.addProperty("childId", str(child, "id"));
        draft.addProperty("userId", str(me, "id"));
        draft.addProperty("diaryDate", r.longField("diaryDate", System.currentTimeMillis()));
        draft.addProperty("createAt", System.currentTimeMillis());
        fillDraft(r, draft);
        r.store().insert("diaryDrafts", draft);
        return Reply.ok();
    }

    /** diaryDraftUpdatePost(DiaryDraftUpdatePostModel): changes the caller's draft. */
    static Object draftUpdate(Request r) {
        JsonObject me = r.user();
        fillDraft(r, myDraft(r, me, r.require("draftId")));
        return Reply.ok();
    }

    /** draftDiaryList(childId, pageIndex, pageSize): DraftDiaryModel of the caller's drafts, by day. */
    static Object draftList(Request r) {
        JsonObject me = r.user();
        JsonObject child = child(r, me, r.require("childId"));
        publishDueDrafts(r.store(), str(child, "id"));
        List<JsonObject> drafts = myDrafts(r.store(), me, str(child, "id"));
        drafts.sort(Comparator.comparingLong(d -> num(d, "diaryDate", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject d : r.page(drafts)) {
            JsonObject o = new JsonObject();
            o.addProperty("draftId", str(d, "id"));
            o.addProperty("textContent", str(d, "textContent", ""));
            o.addProperty("createAt", num(d, "createAt", 0));
            o.addProperty("diaryDate", num(d, "diaryDate", 0));
            o.addProperty("publishScheduleDate", num(d, "publishScheduleDate", 0));
            o.add("photos", Store.arrayCopy(d.getAsJsonObject("items"), "photos"));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** draftDiaryDetail(draftId): DraftDiaryDetailModel; items.pickUpTime is text. */
    static Object draftDetail(Request r) {
        JsonObject me = r.user();
        JsonObject d = myDraft(r, me, r.require("draftId"));
        JsonObject items = d.getAsJsonObject("items").deepCopy();
        items.addProperty("pickUpTime", String.valueOf(num(items, "pickUpTime", 0)));
        JsonObject in = new JsonObject();
        in.add("photos", items.get("photos"));
        items.add("photos", photos(in));
        JsonObject o = new JsonObject();
        o.addProperty("draftId", str(d, "id"));
        o.addProperty("textContent", str(d, "textContent", ""));
        o.addProperty("diaryDate", num(d, "diaryDate", 0));
        o.addProperty("createAt", num(d, "createAt", 0));
        o.addProperty("publishScheduleDate", num(d, "publishScheduleDate", 0));
        o.add("items", items);
        o.add("photos", items.get("photos").deepCopy());
        return o;
    }

    /** Publishes a draft on its own day, with its draft option answers, and removes it. */
    private static void applyDraft(Store st, JsonObject draft, long time) {
        JsonObject me = st.byId("users", str(draft, "userId"));
        JsonObject child = st.byId("children", str(draft, "childId"));
        long day = dayStart(num(draft, "diaryDate", time));
        publish(st, me, child, dayStart(time) == day ? time : day, draft.getAsJsonObject("items"));
        for (JsonObject a : st.where("diaryOptionAnswers", "userId", str(me, "id"))) {
            if (num(a, "date", 0) == day && "DRAFT".equals(str(a, "answerStatus"))) a.addProperty("answerStatus", "PUBLISH");
        }
        st.delete("diaryDrafts", str(draft, "id"));
    }

    private static void publishDueDrafts(Store st, String childId) {
        long now = System.currentTimeMillis();
        for (JsonObject draft : st.where("diaryDrafts", "childId", childId)) {
            long at = num(draft, "publishScheduleDate", 0);
            if (at > 0 && at <= now) applyDraft(st, draft, at);
        }
    }

    /** draftDiaryApply(draftId, diaryDate = now): publishes the caller's draft. */
    static Object draftApply(Request r) {
        JsonObject me = r.user();
        applyDraft(r.store(), myDraft(r, me, r.require("draftId")), r.longField("diaryDate", System.currentTimeMillis()));
        return Reply.ok();
    }

    /** deleteDraftDiary(draftId): removes the caller's draft. */
    static Object draftDelete(Request r) {
        JsonObject me = r.user();
        r.store().delete("diaryDrafts", str(myDraft(r, me, r.require("draftId")), "id"));
        return Reply.ok();
    }

    // ------------------------------------------------------------------ options

    private static JsonObject optionView(JsonObject option) {
        JsonObject o = new JsonObject();
        o.addProperty("diaryOptionId", str(option, "id"));
        o.addProperty("age", str(option, "age", ""));
        o.addProperty("title", str(option, "title", ""));
        o.addProperty("contents", str(option, "contents", ""));
        o.addProperty("type", str(option, "type", ""));
        o.addProperty("status", str(option, "status", ""));
        o.addProperty("defaultValue", str(option, "defaultValue", "1"));
        return o;
    }

    /** getDiaryOptionList(dummy): DiaryOptionModel, the school's options. */
    static Object optionList(Request r) {
        JsonObject me = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject option : r.store().where("diaryOptions", "schoolId", str(me, "schoolId"))) out.add(optionView(option));
        return Views.list(out);
    }

    /** The child option answers belong to: the given one, else a guardian's first child. */
    private static String optionChild(Request r, JsonObject me) {
        String childId = r.field("childId");
        if (childId != null && !childId.isEmpty()) return str(child(r, me, childId), "id");
        List<JsonObject> children = Views.childrenOf(r.store(), me);
        if (children.isEmpty()) throw ApiError.badRequest("childId is required");
        return str(children.get(0), "id");
    }

    /** getDiaryOptionOneDayDetail(date, childId?): DiaryOneDayModel, each option with that day's answer. */
    static Object optionOneDay(Request r) {
        JsonObject me = r.user();
        Store st = r.store();
        String childId = optionChild(r, me);
        long day = dayStart(r.longField("date", System.currentTimeMillis()));
        JsonArray items = new JsonArray();
        for (JsonObject option : st.where("diaryOptions", "schoolId", str(me, "schoolId"))) {
            JsonObject o = optionView(option);
            for (JsonObject a : st.where("diaryOptionAnswers", "childId", childId)) {
                if (num(a, "date", 0) != day || !str(option, "id").equals(str(a, "diaryOptionId"))) continue;
                o.addProperty("diaryOptionItemResultId", str(a, "id"));
                o.addProperty("answer", str(a, "answer", ""));
                o.addProperty("answerStatus", str(a, "answerStatus", ""));
                o.addProperty("publishScheduleDate", num(a, "publishScheduleDate", 0));
            }
            items.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("itemList", items);
        return out;
    }

    /** diaryOptionItemPost / diaryOptionItemDraftPost: the day's answers ("1" yes, "0" no) of the guardian's child. */
    static Object optionPost(Request r, String status) {
        JsonObject me = r.user("GUARDIAN");
        Store st = r.store();
        String childId = optionChild(r, me);
        long day = dayStart(r.longField("date", System.currentTimeMillis()));
        JsonElement in = r.json().get("itemList");
        if (in == null || !in.isJsonArray()) throw ApiError.badRequest("itemList is required");
        for (JsonElement e : in.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject option = Views.inSchool(st.byId("diaryOptions", str(item, "diaryOptionId")), me, "オプション");
            String answer = str(item, "answer", "");
            if (!answer.equals("0") && !answer.equals("1")) throw ApiError.badRequest("answer is 0 or 1");
            JsonObject a = null;
            for (JsonObject old : st.where("diaryOptionAnswers", "childId", childId)) {
                if (num(old, "date", 0) == day && str(option, "id").equals(str(old, "diaryOptionId"))) a = old;
            }
            if (a == null) {
                a = new JsonObject();
                a.addProperty("childId", childId);
                a.addProperty("date", day);
                a.addProperty("diaryOptionId", str(option, "id"));
                st.insert("diaryOptionAnswers", a);
            }
            a.addProperty("userId", str(me, "id"));
            a.addProperty("answer", answer);
            a.addProperty("answerStatus", status);
            a.addProperty("publishScheduleDate", r.longField("publishScheduleDate", 0));
        }
        return Reply.ok();
    }

    // ------------------------------------------------------------------ child profile

    /**
     * guardianProfileEdit(body), guardians: changes their child (childId, else the first child) and
     * their own account (ProfileEndpoints.applyGuardianEdit); childBirthDate comes as dd.MM.yyyy (or
     * yyyy-MM-dd). Nothing changes when a field is refused.
     */
    static Object childProfileEdit(Request r) {
        JsonObject me = r.user("GUARDIAN");
        JsonObject child = r.store().byId("children", optionChild(r, me));
        String birth = r.field("childBirthDate");
        LocalDate date = null;
        if (birth != null) {
            try {
                date = birth.contains(".") ? LocalDate.parse(birth, DateTimeFormatter.ofPattern("dd.MM.yyyy")) : LocalDate.parse(birth);
            } catch (java.time.format.DateTimeParseException e) {
                throw ApiError.badRequest("childBirthDate is not a date: " + birth);
            }
            if (date.isAfter(LocalDate.now(ZONE))) throw ApiError.badRequest("生年月日が未来の日付です");
        }
        ProfileEndpoints.applyGuardianEdit(r, me, child);
        if (date != null) child.addProperty("birthDate", date.toString());
        return Reply.ok();
    }
}
