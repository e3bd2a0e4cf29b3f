/*
 * Stands in for the app's school server (stubs/server, see the README): profile editing for staff
 * and guardians (mails, phones, addresses, a teacher's employment and qualifications), removing a
 * teacher or a child from the school, and the late-arrival push times of rooms and children.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static schoolserver.Store.num;
import static schoolserver.Store.str;

/**
 * Stored on users: emails [{title, email}], phones [{title, phone}], addresses [{title, address}],
 * teachers' position, jobType, workType, qualifies [{qualified}]. Late push: rooms and children
 * keep "latePush" [{dayOfWeek, pushState "0"-"3", startTime "HH:mm"|"", finishTime}], one per
 * weekday; a child also "usePersonal" "0" (the room's), "1" (own) or "2" (off). The guardian's own
 * profile edit (api/child/profile_edit) is DiaryEndpoints' and calls {@link #applyGuardianEdit}.
 */
public final class ProfileEndpoints {

    static final List<String> WEEK = Arrays.asList("MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY");

    private ProfileEndpoints() {
    }

    public static void register(SchoolServer s) {
        s.post("/api/school/teacher/profile_edit", ProfileEndpoints::teacherProfileEdit);
        s.post("/api/school/teacher/delete", ProfileEndpoints::teacherDelete);
        s.post("/api/school/child/leave", ProfileEndpoints::childLeave);
        s.post("/api/school/child/profile/nurse_time/detail", ProfileEndpoints::nurseryTime);
        s.post("/api/school/child/time_type/detail", ProfileEndpoints::timeShift);
        s.post("/api/school/late_push", ProfileEndpoints::latePush);
        s.post("/api/school/room/late_push/post", ProfileEndpoints::postRoomLatePush);
        s.post("/api/school/child/late_push/post", ProfileEndpoints::postChildLatePush);
        s.post("/api/qr_code/my_list", ProfileEndpoints::myQrCodes);
        s.get("qr_code/{name}", ProfileEndpoints::qrCode);
    }

    // ------------------------------------------------------------------ QR codes

    /** The user's QR code for check-in: one image path, relative to the server domain. */
    static Object myQrCodes(Request r) {
        JsonObject url = new JsonObject();
        url.addProperty("url", "qr_code/user" + str(r.user(), "id") + ".png");
        return Views.list(java.util.Collections.singletonList(url));
    }

    /** Draws the QR code of "gallarex:user:ID" as a PNG (zxing encodes it). */
    static Object qrCode(Request r) throws Exception {
        String id = r.pathParam("name").replaceAll("[^0-9]", "");
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode("gallarex:user:" + id, com.google.zxing.BarcodeFormat.QR_CODE, 170, 170);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return Reply.bytes("image/png", out.toByteArray());
    }

    // ------------------------------------------------------------------ profiles

    /** The employment part of MyProfileModel, added to Views.profile for staff. */
    static void addEmployment(JsonObject view, JsonObject user) {
        view.addProperty("position", str(user, "position", ""));
        view.addProperty("jobType", str(user, "jobType", ""));
        view.addProperty("workType", str(user, "workType", ""));
        view.add("qualifies", Store.arrayCopy(user, "qualifies"));
    }

    /** A list of objects each with a non-blank key, e.g. emails [{title, email}]. */
    private static JsonArray entries(Request r, String field, String key) {
        JsonElement e = r.json().get(field);
        if (e == null || !e.isJsonArray()) throw ApiError.badRequest(field + " must be a list");
        JsonArray out = new JsonArray();
        for (JsonElement item : e.getAsJsonArray()) {
            if (!item.isJsonObject()) throw ApiError.badRequest(field + " must hold objects");
            JsonObject in = item.getAsJsonObject();
            String value = str(in, key, "").trim();
            if (value.isEmpty()) throw ApiError.badRequest(key + " is required");
            if (key.equals("email") && !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(400, "VALIDATION_ERROR", "メールアドレスの形式が正しくありません。");
            }
            JsonObject o = new JsonObject();
            if (!key.equals("qualified")) o.addProperty("title", str(in, "title", ""));
            o.addProperty(key, value);
            out.add(o);
        }
        return out;
    }

    /**
     * Login name, password, avatar, mails, phones and addresses of a user, where sent; written to
     * user, which may be a copy of the stored one (stored).
     */
    private static void applyAccount(Request r, JsonObject user, JsonObject stored) {
        String loginName = r.field("loginName");
        if (loginName != null) {
            if (!loginName.matches("[\\da-zA-Z\\-_]+")) {
                throw new ApiError(400, "LOGIN_NAME_ERROR", "ログイン名は半角英数字で入力してください。");
            }
            JsonObject other = r.store().first("users", "loginName", loginName);
            if (other != null && other != stored) {
                throw new ApiError(400, "LOGIN_NAME_ERROR", "このログイン名はすでに使われています。");
            }
            user.addProperty("loginName", loginName);
        }
        String password = r.field("password");
        if (password != null && !password.isEmpty()) user.addProperty("password", password);
        if (r.field("avatarUrl") != null) user.addProperty("avatarUrl", r.field("avatarUrl"));
        if (r.json().has("emails")) user.add("emails", entries(r, "emails", "email"));
        if (r.json().has("phones")) user.add("phones", entries(r, "phones", "phone"));
        if (r.json().has("addresses")) user.add("addresses", entries(r, "addresses", "address"));
    }

    /**
     * The rest of guardianProfileEdit: the guardian's account and the child's name, kana and
     * gender ("name"/"nameKana" carry the child's name there too, so only the child keys count).
     */
    static void applyGuardianEdit(Request r, JsonObject guardian, JsonObject child) {
        JsonObject g = guardian.deepCopy();
        JsonObject c = child.deepCopy();
        applyAccount(r, g, guardian);
        String name = r.field("childName");
        if (name != null) {
            if (name.trim().isEmpty()) throw ApiError.badRequest("childName is required");
            c.addProperty("name", name);
        }
        if (r.field("childNameKana") != null) c.addProperty("nameKana", r.field("childNameKana"));
        String gender = r.field("childGender");
        if (gender != null) {
            if (!gender.equals("male") && !gender.equals("female")) throw ApiError.badRequest("childGender is unknown");
            c.addProperty("gender", gender);
        }
        for (String k : g.keySet()) guardian.add(k, g.get(k));
        for (String k : c.keySet()) child.add(k, c.get(k));
    }

    /**
     * teacherProfileEdit(body): a teacher's or director's own profile, or (by the director) a
     * teacher's: account, name, kana, gender, birthDate (ms), rooms, employment.
     */
    static Object teacherProfileEdit(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        String userId = r.field("userId");
        JsonObject user = userId == null ? me : Views.inSchool(r.store().byId("users", userId), me, "ユーザー");
        if ("GUARDIAN".equals(str(user, "type"))) throw ApiError.badRequest("not a teacher: " + userId);
        if (user != me && !"DIRECTOR".equals(str(me, "type"))) throw ApiError.forbidden();
        JsonObject changed = user.deepCopy();
        applyAccount(r, changed, user);
        String name = r.field("name");
        if (name != null) {
            if (name.trim().isEmpty()) throw ApiError.badRequest("name is required");
            changed.addProperty("name", name);
        }
        if (r.field("nameKana") != null) changed.addProperty("nameKana", r.field("nameKana"));
        String gender = r.field("gender");
        if (gender != null) {
            if (!gender.equals("male") && !gender.equals("female")) throw ApiError.badRequest("gender is unknown");
            changed.addProperty("gender", gender);
        }
        long birth = r.longField("birthDate", -1);
        if (birth >= 0) changed.addProperty("birthDate", Instant.ofEpochMilli(birth).atZone(Views.ZONE).toLocalDate().toString());
        List<String> roomIds = r.fields("roomIds");
        if (r.field("roomId") != null) roomIds.add(r.field("roomId"));
        if (!roomIds.isEmpty() && "TEACHER".equals(str(user, "type"))) {
            for (String id : roomIds) Views.inSchool(r.store().byId("rooms", id), me, "クラス");
            changed.add("roomIds", Store.array(roomIds));
        }
        for (String f : new String[]{"position", "jobType", "workType"}) {
            if (r.field(f) != null) changed.addProperty(f, r.field(f));
        }
        if (r.json().has("qualifies")) changed.add("qualifies", entries(r, "qualifies", "qualified"));
        for (String k : changed.keySet()) user.add(k, changed.get(k));
        return Reply.ok();
    }

    /** schoolTeacherDelete(userId): the director removes a teacher (and the teacher's sessions). */
    static Object teacherDelete(Request r) {
        JsonObject me = r.user("DIRECTOR");
        JsonObject user = Views.inSchool(r.store().byId("users", r.require("userId")), me, "先生");
        if (!"TEACHER".equals(str(user, "type"))) throw ApiError.badRequest("not a teacher");
        for (JsonObject t : r.store().where("tokens", "userId", str(user, "id"))) r.store().revokeToken(str(t, "token"));
        r.store().delete("users", str(user, "id"));
        return Reply.ok();
    }

    /** schoolGuardianDelete(childId): the director takes a child off the school. */
    static Object childLeave(Request r) {
        JsonObject me = r.user("DIRECTOR");
        JsonObject child = Views.inSchool(r.store().byId("children", r.require("childId")), me, "園児");
        r.store().delete("children", str(child, "id"));
        return Reply.ok();
    }

    // ------------------------------------------------------------------ late push

    private static JsonObject childOf(Request r, JsonObject me, String childId) {
        JsonObject child = Views.inSchool(r.store().byId("children", childId), me, "園児");
        if ("GUARDIAN".equals(str(me, "type")) && !str(me, "id").equals(str(child, "guardianId"))) throw ApiError.forbidden();
        return child;
    }

    /** getNurseryTime(childId): the child's hours (ms), the school's standard hours unless the child has own ones. */
    static Object nurseryTime(Request r) {
        JsonObject me = r.user();
        JsonObject child = childOf(r, me, r.require("childId"));
        JsonObject school = Views.schoolOf(r.store(), me);
        JsonObject o = new JsonObject();
        o.addProperty("childId", str(child, "id"));
        o.addProperty("startTime", num(child, "nurseryStartTime", num(school, "standardTimeStart", 0)));
        o.addProperty("finishTime", num(child, "nurseryFinishTime", num(school, "standardTimeFinish", 0)));
        o.addProperty("saturdayStartTime", num(child, "nurserySaturdayStartTime", num(school, "shortTimeStart", 0)));
        o.addProperty("saturdayFinishTime", num(child, "nurserySaturdayFinishTime", num(school, "shortTimeFinish", 0)));
        return o;
    }

    /** getChildTimeShift(childId): {type} STANDARD or SHORT. */
    static Object timeShift(Request r) {
        JsonObject child = childOf(r, r.user(), r.require("childId"));
        JsonObject o = new JsonObject();
        o.addProperty("type", str(child, "timeType", "STANDARD"));
        return o;
    }

    /** The weekday entries of a room or child, made (all off) on first use. */
    private static JsonArray days(JsonObject owner) {
        if (!owner.has("latePush") || !owner.get("latePush").isJsonArray()) {
            JsonArray list = new JsonArray();
            for (String day : WEEK) {
                JsonObject d = new JsonObject();
                d.addProperty("dayOfWeek", day);
                d.addProperty("pushState", "0");
                d.addProperty("startTime", "");
                d.addProperty("finishTime", "");
                list.add(d);
            }
            owner.add("latePush", list);
        }
        return owner.getAsJsonArray("latePush");
    }

    private static JsonObject day(JsonObject owner, String dayOfWeek) {
        for (JsonElement e : days(owner)) {
            if (str(e.getAsJsonObject(), "dayOfWeek", "").equals(dayOfWeek)) return e.getAsJsonObject();
        }
        throw ApiError.badRequest("dayOfWeek is unknown: " + dayOfWeek);
    }

    /** Copies the given fields of one weekday onto the stored entry, after checking them. */
    private static void setDay(JsonObject entry, String pushState, String start, String finish) {
        if (pushState != null && !pushState.matches("[0-3]")) throw ApiError.badRequest("pushState must be 0 to 3");
        for (String t : new String[]{start, finish}) {
            if (t != null && !t.isEmpty() && !t.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
                throw ApiError.badRequest("time must be HH:mm: " + t);
            }
        }
        String newStart = start != null ? start : str(entry, "startTime", "");
        String newFinish = finish != null ? finish : str(entry, "finishTime", "");
        if (!newStart.isEmpty() && !newFinish.isEmpty() && newFinish.compareTo(newStart) < 0) {
            throw new ApiError(400, "VALIDATION_ERROR", "終了時刻は開始時刻より後にしてください。");
        }
        if (pushState != null) entry.addProperty("pushState", pushState);
        entry.addProperty("startTime", newStart);
        entry.addProperty("finishTime", newFinish);
    }

    /** getLatePush(childId | roomId): LatePushModel; for a child with usePersonal. */
    static Object latePush(Request r) {
        JsonObject me = r.user();
        JsonObject o = new JsonObject();
        String childId = r.field("childId");
        if (childId != null && !childId.isEmpty()) {
            JsonObject child = childOf(r, me, childId);
            o.addProperty("usePersonal", str(child, "usePersonal", "0"));
            o.add("list", days(child).deepCopy());
        } else {
            JsonObject room = Views.inSchool(r.store().byId("rooms", r.require("roomId")), me, "クラス");
            o.add("list", days(room).deepCopy());
        }
        return o;
    }

    /** postLatePushForRoom(roomId, dayOfWeek, startTime?, finishTime?, pushState?): staff change one weekday of a room. */
    static Object postRoomLatePush(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject room = Views.inSchool(r.store().byId("rooms", r.require("roomId")), me, "クラス");
        setDay(day(room, r.require("dayOfWeek")), r.field("pushState"), r.field("startTime"), r.field("finishTime"));
        return Reply.ok();
    }

    /**
     * postLatePushForChild(body {childIds, usePersonal, list?}): staff set which times a child
     * follows and, with a list, change the child's own weekdays.
     */
    static Object postChildLatePush(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        List<String> ids = new ArrayList<>(r.fields("childIds"));
        if (ids.isEmpty() && r.field("childIds") != null) ids.add(r.field("childIds"));
        if (ids.isEmpty()) throw ApiError.badRequest("childIds is required");
        String usePersonal = r.require("usePersonal");
        if (!usePersonal.matches("[0-2]")) throw ApiError.badRequest("usePersonal must be 0, 1 or 2");
        List<JsonObject> children = new ArrayList<>();
        for (String id : ids) children.add(childOf(r, me, id));
        JsonElement list = r.json().get("list");
        for (JsonObject child : children) {
            JsonObject changed = child.deepCopy();
            changed.addProperty("usePersonal", usePersonal);
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject in = e.getAsJsonObject();
                    setDay(day(changed, str(in, "dayOfWeek", "")), str(in, "pushState"), str(in, "startTime"), str(in, "finishTime"));
                }
            }
            for (String k : changed.keySet()) child.add(k, changed.get(k));
        }
        return Reply.ok();
    }
}
