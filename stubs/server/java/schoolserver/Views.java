/*
 * Stands in for the app's school server (stubs/server, see the README): the JSON shapes of stored
 * things as the app's Gson models read them, shared by the areas' endpoints.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import static schoolserver.Store.str;

/**
 * Store objects to answer JSON. Stored users have "type" DIRECTOR / TEACHER / GUARDIAN, a
 * "schoolId", teachers "roomIds"; children have "roomId" and "guardianId"; dates of birth are
 * "yyyy-MM-dd"; image paths ("avatarUrl") are relative to the image domain.
 */
public final class Views {

    /** The app shows dates in Japan time. */
    public static final ZoneId ZONE = ZoneId.of("Asia/Tokyo");

    private Views() {
    }

    // ------------------------------------------------------------------ relations

    public static JsonObject schoolOf(Store store, JsonObject user) {
        return store.byId("schools", str(user, "schoolId"));
    }

    /** A guardian's children, in stored order. */
    public static List<JsonObject> childrenOf(Store store, JsonObject guardian) {
        return store.where("children", "guardianId", str(guardian, "id"));
    }

    /** The rooms a user belongs to: a director all rooms of the school, a teacher the "roomIds", a guardian the children's rooms. */
    public static List<JsonObject> roomsOf(Store store, JsonObject user) {
        String type = str(user, "type");
        List<JsonObject> out = new ArrayList<>();
        if ("DIRECTOR".equals(type)) {
            out.addAll(store.where("rooms", "schoolId", str(user, "schoolId")));
        } else if ("TEACHER".equals(type)) {
            for (String id : Store.strings(user, "roomIds")) {
                JsonObject room = store.byId("rooms", id);
                if (room != null) out.add(room);
            }
        } else {
            for (JsonObject child : childrenOf(store, user)) {
                JsonObject room = store.byId("rooms", str(child, "roomId"));
                if (room != null && !out.contains(room)) out.add(room);
            }
        }
        return out;
    }

    /** 404 unless the object exists and belongs to the user's school. */
    public static JsonObject inSchool(JsonObject object, JsonObject user, String what) {
        if (object == null || !str(object, "schoolId", "").equals(str(user, "schoolId"))) {
            throw ApiError.notFound(what);
        }
        return object;
    }

    // ------------------------------------------------------------------ dates

    /** "yyyy-MM-dd" to milliseconds at midnight in Japan, 0 when absent. */
    public static long dateMillis(String date) {
        if (date == null || date.isEmpty()) return 0;
        return LocalDate.parse(date).atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    /** Whole years of age today, -1 when the birth date is absent. */
    public static int age(String birthDate) {
        if (birthDate == null || birthDate.isEmpty()) return -1;
        return Period.between(LocalDate.parse(birthDate), LocalDate.now(ZONE)).getYears();
    }

    // ------------------------------------------------------------------ shapes

    /** LoginModel: what login answers, with the token just issued. */
    public static JsonObject login(Store store, JsonObject user, String token) {
        JsonObject school = schoolOf(store, user);
        List<JsonObject> children = childrenOf(store, user);
        List<JsonObject> rooms = roomsOf(store, user);
        JsonObject o = new JsonObject();
        o.addProperty("userId", str(user, "id"));
        o.addProperty("userToken", token);
        o.addProperty("userType", str(user, "type"));
        List<String> childIds = new ArrayList<>();
        for (JsonObject c : children) childIds.add(str(c, "id"));
        o.add("childIds", Store.array(childIds));
        o.addProperty("multipleAttendance", str(school, "multipleAttendance", "0"));
        o.addProperty("activeStatus", str(user, "activeStatus", "true"));
        o.add("diyInterfaces", Store.arrayCopy(school, "diyInterfaces"));
        o.addProperty("schoolType", Store.num(school, "schoolType", 0));
        if (!children.isEmpty()) {
            o.addProperty("childName", str(children.get(0), "name"));
            o.addProperty("childNameKana", str(children.get(0), "nameKana"));
        }
        o.addProperty("email", firstOf(user, "emails", "email"));
        o.addProperty("phone", firstOf(user, "phones", "phone"));
        o.addProperty("schoolId", str(school, "id", ""));
        o.addProperty("schoolName", str(school, "name", ""));
        JsonObject room = rooms.isEmpty() ? null : rooms.get(0);
        if (!children.isEmpty()) room = store.byId("rooms", str(children.get(0), "roomId"));
        o.addProperty("roomId", str(room, "id", ""));
        o.addProperty("roomName", str(room, "name", ""));
        o.addProperty("name", str(user, "name"));
        o.addProperty("avatarUrl", str(user, "avatarUrl", ""));
        JsonArray roomList = new JsonArray();
        for (JsonObject r : rooms) roomList.add(roomTitle(store, r, false));
        o.add("rooms", roomList);
        o.addProperty("interfaceType", str(school, "interfaceType", "DEFAULT"));
        return o;
    }

    private static String firstOf(JsonObject user, String listField, String field) {
        JsonArray a = Store.arrayCopy(user, listField);
        return a.size() == 0 ? "" : str(a.get(0).getAsJsonObject(), field, "");
    }

    /** MyProfileModel: a user's profile; a guardian's carries the first child's data. */
    public static JsonObject profile(Store store, JsonObject user) {
        JsonObject school = schoolOf(store, user);
        List<JsonObject> children = childrenOf(store, user);
        List<JsonObject> rooms = roomsOf(store, user);
        JsonObject o = new JsonObject();
        o.addProperty("userId", str(user, "id"));
        o.addProperty("userType", str(user, "type"));
        o.addProperty("loginName", str(user, "loginName"));
        o.addProperty("name", str(user, "name", ""));
        o.addProperty("nameKana", str(user, "nameKana", ""));
        o.addProperty("gender", str(user, "gender", ""));
        o.addProperty("birthDate", dateMillis(str(user, "birthDate")));
        String avatar = str(user, "avatarUrl", "");
        o.addProperty("avatarUrl", avatar);
        o.addProperty("avatarUrlThumb", avatar);
        o.addProperty("avatarUrlMiddle", avatar);
        o.addProperty("avatarUrlLarge", avatar);
        o.addProperty("schoolId", str(school, "id", ""));
        o.addProperty("schoolName", str(school, "name", ""));
        o.addProperty("enableLatePush", str(school, "enableLatePush", "0"));
        o.addProperty("diaryInterfaceType", str(school, "diaryInterfaceType", "defaultDiaryMode"));
        List<String> childIds = new ArrayList<>();
        for (JsonObject c : children) childIds.add(str(c, "id"));
        o.add("childIds", Store.array(childIds));
        JsonObject room = rooms.isEmpty() ? null : rooms.get(0);
        if (!children.isEmpty()) {
            JsonObject child = children.get(0);
            o.addProperty("childName", str(child, "name", ""));
            o.addProperty("childNameKana", str(child, "nameKana", ""));
            o.addProperty("childBirthDate", str(child, "birthDate", ""));
            o.addProperty("childBirthDateLong", dateMillis(str(child, "birthDate")));
            o.addProperty("childGender", str(child, "gender", ""));
            room = store.byId("rooms", str(child, "roomId"));
        }
        o.addProperty("roomId", str(room, "id", ""));
        o.addProperty("roomName", str(room, "name", ""));
        JsonArray roomList = new JsonArray();
        for (JsonObject r : rooms) roomList.add(roomTitle(store, r, false));
        o.add("rooms", roomList);
        o.add("emails", Store.arrayCopy(user, "emails"));
        o.add("phones", Store.arrayCopy(user, "phones"));
        o.add("addresses", Store.arrayCopy(user, "addresses"));
        if (!"GUARDIAN".equals(str(user, "type"))) ProfileEndpoints.addEmployment(o, user);
        return o;
    }

    /** Model.Room: {roomId, roomName}. */
    public static JsonObject roomShort(JsonObject room) {
        JsonObject o = new JsonObject();
        o.addProperty("roomId", str(room, "id"));
        o.addProperty("roomName", str(room, "name"));
        return o;
    }

    /**
     * TeacherModel.RoomTitleModel; with members, also its children and teachers. Counts are
     * texts, from each child's "attendanceStatus" (NOT_ATTENDANCE, ATTENDANCE, GO_HOME, ABSENT as
     * the app compares them), which the attendance area keeps.
     */
    public static JsonObject roomTitle(Store store, JsonObject room, boolean withMembers) {
        List<JsonObject> children = store.where("children", "roomId", str(room, "id"));
        int attending = 0, absent = 0;
        for (JsonObject c : children) {
            String status = str(c, "attendanceStatus", "NOT_ATTENDANCE");
            if (status.equals("ATTENDANCE") || status.equals("GO_HOME")) attending++;
            else if (status.equals("ABSENT")) absent++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("roomId", str(room, "id"));
        o.addProperty("roomName", str(room, "name"));
        o.addProperty("remark", str(room, "remark", ""));
        o.addProperty("totalChildCount", String.valueOf(children.size()));
        o.addProperty("attendanceCount", String.valueOf(attending));
        o.addProperty("absentCount", String.valueOf(absent));
        o.addProperty("noAttendanceCount", String.valueOf(children.size() - attending - absent));
        o.addProperty("roomNotSet", Store.num(room, "roomNotSet", 0));
        if (withMembers) {
            JsonArray cs = new JsonArray();
            for (JsonObject c : children) cs.add(child(store, c));
            o.add("children", cs);
            JsonArray ts = new JsonArray();
            for (JsonObject u : store.where("users", "roomIds", str(room, "id"))) {
                if ("TEACHER".equals(str(u, "type"))) ts.add(teacher(store, u));
            }
            o.add("teachers", ts);
        }
        return o;
    }

    /**
     * A child, in the keys of both models the app reads children with: Model.Child (childId,
     * childName, attendanceStatus, avatarUrlThumb, avatarUrlMiddle, guardianId) and
     * TeacherModel.ChildrenModel (childId, childName, childNameKana, childBirthDate, childAge,
     * roomName, avatarUrl*, guardianId, attendanceStatus, unreadDiary); also id and name.
     */
    public static JsonObject child(Store store, JsonObject child) {
        JsonObject room = store.byId("rooms", str(child, "roomId"));
        String avatar = str(child, "avatarUrl", "");
        JsonObject o = new JsonObject();
        o.addProperty("id", str(child, "id"));
        o.addProperty("name", str(child, "name"));
        o.addProperty("childId", str(child, "id"));
        o.addProperty("childName", str(child, "name"));
        o.addProperty("childNameKana", str(child, "nameKana", ""));
        o.addProperty("childBirthDate", str(child, "birthDate"));
        int age = age(str(child, "birthDate"));
        o.addProperty("childAge", age < 0 ? "" : String.valueOf(age));
        o.addProperty("childGender", str(child, "gender", ""));
        o.addProperty("roomId", str(room, "id", ""));
        o.addProperty("roomName", str(room, "name", ""));
        o.addProperty("guardianId", str(child, "guardianId"));
        o.addProperty("avatarUrl", avatar);
        o.addProperty("avatarUrlThumb", avatar);
        o.addProperty("avatarUrlMiddle", avatar);
        o.addProperty("avatarUrlLarge", avatar);
        o.addProperty("attendanceStatus", str(child, "attendanceStatus", "NOT_ATTENDANCE"));
        o.addProperty("unreadDiary", TeacherEndpoints.unreadDiary(store, child));
        return o;
    }

    /** Model.Teacher: {teacherId, teacherName, teacherNameKana, avatarUrl*, roomName, roomNames}. */
    public static JsonObject teacher(Store store, JsonObject user) {
        List<String> names = new ArrayList<>();
        for (JsonObject r : roomsOf(store, user)) names.add(str(r, "name"));
        String avatar = str(user, "avatarUrl", "");
        JsonObject o = new JsonObject();
        o.addProperty("teacherId", str(user, "id"));
        o.addProperty("teacherName", str(user, "name"));
        o.addProperty("teacherNameKana", str(user, "nameKana", ""));
        o.addProperty("avatarUrl", avatar);
        o.addProperty("avatarUrlThumb", avatar);
        o.addProperty("avatarUrlMiddle", avatar);
        o.addProperty("avatarUrlLarge", avatar);
        o.addProperty("roomName", names.isEmpty() ? "" : names.get(0));
        o.add("roomNames", Store.array(names));
        return o;
    }

    /** The rows of the 五十音 by their heads (the attendance screen's kana keys), with voiced, half-voiced and small forms. */
    private static final String[] KANA_ROWS = {"あいうえおぁぃぅぇぉゔ", "かきくけこがぎぐげごゕゖ", "さしすせそざじずぜぞ",
            "たちつてとだぢづでどっ", "なにぬねの", "はひふへほばびぶべぼぱぴぷぺぽ", "まみむめも", "やゆよゃゅょ", "らりるれろ", "わゐゑをんゎ"};

    /**
     * The attendance name search (nameKana): a row head finds the people whose kana begins with a
     * kana of that row (は finds ふじい and ぶどう); any other word a part of the kana or the name;
     * spaces are ignored, and no word finds everyone.
     */
    public static boolean nameMatches(JsonObject person, String word) {
        word = word == null ? "" : word.replaceAll("[\\s　]", "");
        String kana = str(person, "nameKana", "").replaceAll("[\\s　]", "");
        for (String row : KANA_ROWS) {
            if (word.length() == 1 && row.charAt(0) == word.charAt(0)) {
                return !kana.isEmpty() && row.indexOf(kana.charAt(0)) >= 0;
            }
        }
        return word.isEmpty() || kana.contains(word) || str(person, "name", "").replaceAll("[\\s　]", "").contains(word);
    }

    /** {"list": [...]} as most list models read. */
    public static JsonObject list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject i : items) a.add(i);
        JsonObject o = new JsonObject();
        o.add("list", a);
        return o;
    }
}
