/*
 * Stands in for the app's school server (stubs/server, see the README): the endpoints of getting in —
 * invitation codes, the sign-up checks, the anonymous image upload and the three sign-ups.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;

import static schoolserver.Store.str;

/**
 * Sign-up endpoints of ApiService; none needs a token. Collection "inviteCodes"
 * {id, schoolId, roomId, inviteCode}: one code per room, made on first use by
 * {@link #inviteCode(Store, JsonObject)} (seeded: room 1 "100001", room 2 "100002").
 * A sign-up answers the LoginModel of the new user with a fresh token, as login does.
 */
public final class GettingInEndpoints {

    private GettingInEndpoints() {
    }

    public static void register(SchoolServer s) {
        s.post("api/request/invite/info", GettingInEndpoints::inviteInfo);
        s.post("api/check_usable", GettingInEndpoints::checkUsable);
        s.post("api/image/anonymous_upload", GettingInEndpoints::anonymousUpload);
        s.post("api/guardian_sign_up", GettingInEndpoints::guardianSignUp);
        s.post("api/teacher_sign_up", GettingInEndpoints::teacherSignUp);
        s.post("api/director_sign_up", GettingInEndpoints::directorSignUp);
    }

    // ------------------------------------------------------------------ invitation codes

    /** The room's invitation code, made ("1000NN" from the new row's id) when it has none yet. */
    public static String inviteCode(Store st, JsonObject room) {
        JsonObject code = st.first("inviteCodes", "roomId", str(room, "id"));
        if (code == null) {
            code = new JsonObject();
            code.addProperty("schoolId", str(room, "schoolId"));
            code.addProperty("roomId", str(room, "id"));
            st.insert("inviteCodes", code);
            code.addProperty("inviteCode", String.valueOf(100000 + Long.parseLong(str(code, "id"))));
        }
        return str(code, "inviteCode");
    }

    /** The room of an invitation code of an active school, or 404 "招待コード". */
    public static JsonObject roomOfCode(Store st, String inviteCode) {
        JsonObject code = st.first("inviteCodes", "inviteCode", inviteCode == null ? null : inviteCode.trim());
        JsonObject room = code == null ? null : st.byId("rooms", str(code, "roomId"));
        JsonObject school = room == null ? null : st.byId("schools", str(room, "schoolId"));
        if (school == null || "0".equals(str(school, "active"))) {
            throw ApiError.notFound("招待コード");
        }
        return room;
    }

    /** requestInviteInfo(inviteCode): SpecificSchoolInfo {schoolId, roomId, schoolName, roomName}. */
    static Object inviteInfo(Request r) {
        JsonObject room = roomOfCode(r.store(), r.require("inviteCode"));
        JsonObject school = r.store().byId("schools", str(room, "schoolId"));
        JsonObject o = new JsonObject();
        o.addProperty("schoolId", str(school, "id"));
        o.addProperty("roomId", str(room, "id"));
        o.addProperty("schoolName", str(school, "name"));
        o.addProperty("roomName", str(room, "name"));
        return o;
    }

    // ------------------------------------------------------------------ checks

    /** checkUsableLoginName(loginName) / checkUsableEmail(email): CheckUsable, usable 1 when no user has it. */
    static Object checkUsable(Request r) {
        String loginName = r.field("loginName");
        String email = r.field("email");
        boolean usable;
        if (loginName != null && !loginName.trim().isEmpty()) {
            usable = !loginNameUsed(r.store(), loginName.trim());
        } else if (email != null && !email.trim().isEmpty()) {
            usable = !emailUsed(r.store(), email.trim());
        } else {
            throw ApiError.badRequest("loginName or email is required");
        }
        JsonObject o = new JsonObject();
        o.addProperty("usable", usable ? 1 : 0);
        return o;
    }

    static boolean loginNameUsed(Store st, String loginName) {
        return st.first("users", "loginName", loginName) != null;
    }

    static boolean emailUsed(Store st, String email) {
        for (JsonObject user : st.all("users")) {
            for (JsonElement e : Store.arrayCopy(user, "emails")) {
                if (email.equalsIgnoreCase(str(e.getAsJsonObject(), "email", ""))) return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ upload

    /** imageAnonymousUpload(imageFile): ["/images/NAME"], the file kept in "files" (served by GET images/NAME). */
    static Object anonymousUpload(Request r) {
        List<Request.Part> files = r.files();
        if (files.isEmpty()) throw ApiError.badRequest("画像がありません");
        JsonArray urls = new JsonArray();
        for (Request.Part part : files) {
            String ext = part.filename != null && part.filename.contains(".")
                    ? part.filename.substring(part.filename.lastIndexOf('.')) : ".jpg";
            JsonObject file = new JsonObject();
            file.addProperty("contentType", part.contentType == null ? "image/jpeg" : part.contentType);
            file.addProperty("data", Base64.getEncoder().encodeToString(part.bytes));
            r.store().insert("files", file);
            String name = "a" + str(file, "id") + ext;
            file.addProperty("name", name);
            urls.add("/images/" + name);
        }
        return urls;
    }

    // ------------------------------------------------------------------ sign-ups

    /**
     * The user common to the three sign-ups: name, nameKana, loginName, password, email, phone;
     * 400 when the login name or the mail address is taken.
     */
    private static JsonObject newUser(Request r, String type, String schoolId) {
        String loginName = r.require("loginName").trim();
        String password = r.require("password");
        String name = r.require("name").trim();
        String email = r.field("email");
        String phone = r.field("phone");
        if (loginNameUsed(r.store(), loginName)) {
            throw new ApiError(400, "LOGIN_NAME_USED", "このログイン名は既に使われています。");
        }
        if (email != null && !email.trim().isEmpty() && emailUsed(r.store(), email.trim())) {
            throw new ApiError(400, "EMAIL_USED", "このメールアドレスは既に使われています。");
        }
        JsonObject user = new JsonObject();
        user.addProperty("schoolId", schoolId);
        user.addProperty("type", type);
        user.addProperty("loginName", loginName);
        user.addProperty("password", password);
        user.addProperty("name", name);
        user.addProperty("nameKana", text(r, "nameKana"));
        user.addProperty("activeStatus", "true");
        user.addProperty("avatarUrl", "");
        user.add("emails", entry("email", email));
        user.add("phones", entry("phone", phone));
        user.add("addresses", new JsonArray());
        return user;
    }

    /** A field trimmed, "" when absent. */
    private static String text(Request r, String name) {
        String v = r.field(name);
        return v == null ? "" : v.trim();
    }

    private static JsonArray entry(String field, String value) {
        JsonArray a = new JsonArray();
        if (value != null && !value.trim().isEmpty()) {
            JsonObject o = new JsonObject();
            o.addProperty("title", "");
            o.addProperty(field, value.trim());
            a.add(o);
        }
        return a;
    }

    /** The room given by schoolId and roomId, or 404 "クラス" when it is not in that school. */
    private static JsonObject room(Request r) {
        JsonObject room = r.store().byId("rooms", r.require("roomId"));
        if (room == null || !str(room, "schoolId", "").equals(r.require("schoolId"))) {
            throw ApiError.notFound("クラス");
        }
        return room;
    }

    private static Object signedIn(Request r, JsonObject user) {
        return Views.login(r.store(), user, r.store().issueToken(str(user, "id")));
    }

    /**
     * guardianSignUp(name, nameKana, loginName, password, email, phone, childName, childNameKana,
     * childBirthDate yyyy-MM-dd, childGender, roomId, schoolId, avatarUrl): the guardian and the
     * child in that room (the photo is the child's).
     */
    static Object guardianSignUp(Request r) {
        JsonObject room = room(r);
        String childName = r.require("childName").trim();
        JsonObject user = newUser(r, "GUARDIAN", str(room, "schoolId"));
        r.store().insert("users", user);
        JsonObject child = new JsonObject();
        child.addProperty("schoolId", str(room, "schoolId"));
        child.addProperty("roomId", str(room, "id"));
        child.addProperty("guardianId", str(user, "id"));
        child.addProperty("name", childName);
        child.addProperty("nameKana", text(r, "childNameKana"));
        child.addProperty("birthDate", text(r, "childBirthDate"));
        child.addProperty("gender", text(r, "childGender"));
        child.addProperty("avatarUrl", text(r, "avatarUrl"));
        child.addProperty("attendanceStatus", "NOT_ATTENDANCE");
        r.store().insert("children", child);
        return signedIn(r, user);
    }

    /** teacherSignUp(name, nameKana, loginName, password, email, phone, roomId, schoolId): a teacher of that room. */
    static Object teacherSignUp(Request r) {
        JsonObject room = room(r);
        JsonObject user = newUser(r, "TEACHER", str(room, "schoolId"));
        JsonArray roomIds = new JsonArray();
        roomIds.add(str(room, "id"));
        user.add("roomIds", roomIds);
        r.store().insert("users", user);
        return signedIn(r, user);
    }

    /**
     * directorSignUp(name, nameKana, loginName, password, email, phone, schoolName, schoolType,
     * rooms[]): a new active school with those rooms and its director. schoolType "CRAM_SCHOOL" or
     * "1" makes a cram school (type 1).
     */
    static Object directorSignUp(Request r) {
        String schoolName = r.require("schoolName").trim();
        String schoolType = r.field("schoolType");
        JsonObject user = newUser(r, "DIRECTOR", null);
        JsonObject school = new JsonObject();
        school.addProperty("name", schoolName);
        school.addProperty("active", "1");
        school.addProperty("schoolType", "CRAM_SCHOOL".equals(schoolType) || "1".equals(schoolType) ? 1 : 0);
        school.addProperty("interfaceType", "DEFAULT");
        school.add("diyInterfaces", new JsonArray());
        school.addProperty("multipleAttendance", "0");
        r.store().insert("schools", school);
        for (String roomName : r.fields("rooms")) {
            if (roomName.trim().isEmpty()) continue;
            JsonObject room = new JsonObject();
            room.addProperty("schoolId", str(school, "id"));
            room.addProperty("name", roomName.trim());
            room.addProperty("remark", "");
            room.addProperty("roomNotSet", 0);
            r.store().insert("rooms", room);
            inviteCode(r.store(), room);
        }
        user.addProperty("schoolId", str(school, "id"));
        r.store().insert("users", user);
        return signedIn(r, user);
    }
}
