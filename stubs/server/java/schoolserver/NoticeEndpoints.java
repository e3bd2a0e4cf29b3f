/*
 * Stands in for the app's school server (stubs/server, see the README): the notice endpoints —
 * notice categories, the notice list and detail (which marks a notice read), writing, editing,
 * resending and deleting notices, the child groups a notice may go to — and the one call of the
 * area safety-notice service (ClientForGaccom), which the app points at this server too.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static schoolserver.Store.num;
import static schoolserver.Store.str;

/**
 * Notice endpoints of ApiService. Collections: "blogCategories" {id, categoryCode, categoryNameJa,
 * categoryNameEn}; "blogs" {id, schoolId, userId, title, contents, mode PUBLIC|TEACHER|GUARDIAN,
 * category, createAt, updateAt, remindDate, resendDate, resendNumber, photos [url], pdfs [{fileName,
 * fileUrl, uploadDate, fileSize}], roomIds, toUserIds, groupIds, readUserIds}; "childGroups" {id,
 * schoolId, name, childIds}; "safetyNotices" {id, pref_cd, city_cd, city_name, title, date,
 * description, image}. Seed notices may give "dayOffset" (days before today) instead of createAt.
 * A notice goes to: TEACHER mode, the staff; chosen users (toUserIds); the guardians of children in
 * the chosen classes or groups; GUARDIAN mode, every guardian; PUBLIC, everyone of the school. Staff
 * see all notices of their school.
 */
public final class NoticeEndpoints {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final List<String> CATEGORIES = Arrays.asList("NORMAL", "EMERGENCY", "PERSONAL", "SCHOOL_NEWS");
    private static final List<String> MODES = Arrays.asList("PUBLIC", "TEACHER", "GUARDIAN");
    /** Items per page of the safety-notice service; its pages count from 1. */
    static final int SAFETY_PAGE_SIZE = 10;

    private NoticeEndpoints() {
    }

    public static void register(SchoolServer s) {
        long now = System.currentTimeMillis();
        for (JsonObject b : s.store().all("blogs")) {
            if (!b.has("dayOffset")) continue;
            b.addProperty("createAt", now - num(b, "dayOffset", 0) * DAY);
            b.addProperty("updateAt", now - num(b, "dayOffset", 0) * DAY);
            b.remove("dayOffset");
        }
        s.post("/api/school/blog/category/list", NoticeEndpoints::categoryList);
        s.post("/api/school/blog/list", NoticeEndpoints::blogList);
        s.post("/api/school/blog/detail", NoticeEndpoints::blogDetail);
        s.post("/api/school/blog/post", NoticeEndpoints::postBlog);
        s.post("/api/school/blog/edit", NoticeEndpoints::editBlog);
        s.post("/api/school/blog/resend", NoticeEndpoints::resendBlog);
        s.post("/api/school/blog/delete", NoticeEndpoints::deleteBlog);
        s.post("/api/school/group/list", NoticeEndpoints::groupList);
        s.post("/api/gallarex/safety_list", NoticeEndpoints::safetyList);
        s.get("/safety/{id}", NoticeEndpoints::safetyPage);
    }

    static boolean isStaff(JsonObject user) {
        return !"GUARDIAN".equals(str(user, "type"));
    }

    // ------------------------------------------------------------------ audience

    /** The users a notice goes to (never its author). */
    static List<JsonObject> recipients(Store st, JsonObject blog) {
        List<String> toUsers = Store.strings(blog, "toUserIds");
        List<String> rooms = Store.strings(blog, "roomIds");
        List<String> groupChildren = new ArrayList<>();
        for (String g : Store.strings(blog, "groupIds")) {
            groupChildren.addAll(Store.strings(st.byId("childGroups", g), "childIds"));
        }
        String mode = str(blog, "mode", "PUBLIC");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : st.where("users", "schoolId", str(blog, "schoolId"))) {
            if (str(u, "id").equals(str(blog, "userId"))) continue;
            boolean to;
            if ("TEACHER".equals(mode)) {
                to = isStaff(u);
            } else if (!toUsers.isEmpty()) {
                to = toUsers.contains(str(u, "id"));
            } else if (!rooms.isEmpty() || !Store.strings(blog, "groupIds").isEmpty()) {
                to = false;
                for (JsonObject child : Views.childrenOf(st, u)) {
                    if (rooms.contains(str(child, "roomId")) || groupChildren.contains(str(child, "id"))) to = true;
                }
            } else if ("GUARDIAN".equals(mode)) {
                to = !isStaff(u);
            } else {
                to = true;
            }
            if (to) out.add(u);
        }
        return out;
    }

    static boolean visible(Store st, JsonObject blog, JsonObject me) {
        if (!str(blog, "schoolId", "").equals(str(me, "schoolId"))) return false;
        return isStaff(me) || str(me, "id").equals(str(blog, "userId")) || recipients(st, blog).contains(me);
    }

    private static JsonObject visibleBlog(Request r, JsonObject me) {
        JsonObject blog = r.store().byId("blogs", r.require("articleId"));
        if (blog == null || !visible(r.store(), blog, me)) throw ApiError.notFound("お知らせ");
        return blog;
    }

    /** The author or the director changes a notice. */
    private static JsonObject ownBlog(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject blog = visibleBlog(r, me);
        if (!str(me, "id").equals(str(blog, "userId")) && !"DIRECTOR".equals(str(me, "type"))) {
            throw ApiError.forbidden();
        }
        return blog;
    }

    // ------------------------------------------------------------------ shapes

    private static String roomNameOf(Store st, JsonObject user) {
        List<JsonObject> rooms = Views.roomsOf(st, user);
        return rooms.isEmpty() ? "" : str(rooms.get(0), "name", "");
    }

    /** UnreadTitleModel / ReadTitleModel / ReaderModel keys of a user. */
    static JsonObject reader(Store st, JsonObject user) {
        String avatar = str(user, "avatarUrl", "");
        JsonObject o = new JsonObject();
        o.addProperty("userId", str(user, "id"));
        o.addProperty("userName", str(user, "name", ""));
        o.addProperty("userType", str(user, "type"));
        o.addProperty("roomName", roomNameOf(st, user));
        o.addProperty("avatarUrl", avatar);
        o.addProperty("avatarUrlThumb", avatar);
        o.addProperty("avatarUrlMiddle", avatar);
        o.addProperty("avatarUrlLarge", avatar);
        return o;
    }

    /** BlogTitleModel of a notice as the user sees it (readStatus is theirs). */
    static JsonObject blogView(Store st, JsonObject blog, JsonObject me) {
        JsonObject author = st.byId("users", str(blog, "userId"));
        List<String> readIds = Store.strings(blog, "readUserIds");
        JsonArray reads = new JsonArray();
        JsonArray unreads = new JsonArray();
        boolean iAmTo = false;
        for (JsonObject u : recipients(st, blog)) {
            if (u == me) iAmTo = true;
            (readIds.contains(str(u, "id")) ? reads : unreads).add(reader(st, u));
        }
        String avatar = str(author, "avatarUrl", "");
        JsonObject o = new JsonObject();
        o.addProperty("articleId", str(blog, "id"));
        o.addProperty("userId", str(blog, "userId"));
        o.addProperty("userName", str(author, "name", ""));
        o.addProperty("userType", str(author, "type", ""));
        o.addProperty("avatarUrl", avatar);
        o.addProperty("avatarUrlThumb", avatar);
        o.addProperty("avatarUrlMiddle", avatar);
        o.addProperty("avatarUrlLarge", avatar);
        o.addProperty("title", str(blog, "title", ""));
        o.addProperty("contents", str(blog, "contents", ""));
        o.addProperty("mode", str(blog, "mode", "PUBLIC"));
        o.addProperty("category", str(blog, "category", "NORMAL"));
        o.addProperty("createAt", num(blog, "createAt", 0));
        o.addProperty("updateAt", num(blog, "updateAt", 0));
        o.addProperty("remindDate", num(blog, "remindDate", 0));
        o.addProperty("resendDate", num(blog, "resendDate", 0));
        o.addProperty("resendNumber", num(blog, "resendNumber", 0));
        o.addProperty("isEmergency", "EMERGENCY".equals(str(blog, "category")) ? "1" : "0");
        o.addProperty("readStatus", iAmTo && !readIds.contains(str(me, "id")) ? "false" : "true");
        o.addProperty("messageType", "BLOG");
        JsonArray photos = new JsonArray();
        for (String url : Store.strings(blog, "photos")) photos.add(AlbumEndpoints.photoView(st, url));
        o.add("photos", photos);
        o.add("unreads", unreads);
        o.add("reads", reads);
        o.addProperty("isBlogMail", "0");
        o.add("mailReads", new JsonArray());
        o.add("mailUnreads", new JsonArray());
        o.add("pdfs", Store.arrayCopy(blog, "pdfs"));
        JsonArray toUsers = new JsonArray();
        for (String id : Store.strings(blog, "toUserIds")) {
            JsonObject u = st.byId("users", id);
            if (u != null) toUsers.add(reader(st, u));
        }
        o.add("toUsers", toUsers);
        JsonArray toRooms = new JsonArray();
        for (String id : Store.strings(blog, "roomIds")) {
            JsonObject room = st.byId("rooms", id);
            if (room != null) toRooms.add(Views.roomShort(room));
        }
        o.add("toRooms", toRooms);
        JsonArray toGroups = new JsonArray();
        for (String id : Store.strings(blog, "groupIds")) {
            JsonObject g = st.byId("childGroups", id);
            if (g != null) toGroups.add(groupView(st, g, false));
        }
        o.add("toGroups", toGroups);
        return o;
    }

    /** Model.ChildGroup: {childGroupId, childGroupName, startTime, finishTime, children}. */
    static JsonObject groupView(Store st, JsonObject group, boolean withChildren) {
        JsonObject o = new JsonObject();
        o.addProperty("childGroupId", num(group, "id", 0));
        o.addProperty("childGroupName", str(group, "name", ""));
        o.addProperty("startTime", num(group, "startTime", 0));
        o.addProperty("finishTime", num(group, "finishTime", 0));
        if (withChildren) {
            JsonArray children = new JsonArray();
            for (String id : Store.strings(group, "childIds")) {
                JsonObject c = st.byId("children", id);
                if (c != null) children.add(Views.child(st, c));
            }
            o.add("children", children);
        }
        return o;
    }

    // ------------------------------------------------------------------ reading

    /** getBlogCategoryList(dummy): BlogCategoryListModel, the categories in stored order. */
    static Object categoryList(Request r) {
        r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.store().all("blogCategories")) {
            JsonObject o = new JsonObject();
            o.addProperty("categoryCode", str(c, "categoryCode"));
            o.addProperty("categoryNameJa", str(c, "categoryNameJa"));
            o.addProperty("categoryNameEn", str(c, "categoryNameEn"));
            out.add(o);
        }
        return Views.list(out);
    }

    /** blogList(pageIndex, pageSize, category): BlogModel, newest first; no or empty category = all. */
    static Object blogList(Request r) {
        JsonObject me = r.user();
        String category = r.field("category");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : r.store().all("blogs")) {
            if (category != null && !category.isEmpty() && !category.equals(str(b, "category"))) continue;
            if (visible(r.store(), b, me)) found.add(b);
        }
        found.sort(Comparator.comparingLong((JsonObject b) -> num(b, "createAt", 0))
                .thenComparingLong(b -> num(b, "id", 0)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject b : r.page(found)) list.add(blogView(r.store(), b, me));
        JsonObject o = new JsonObject();
        o.addProperty("totalHits", String.valueOf(found.size()));
        o.addProperty("pageIndex", String.valueOf(r.longField("pageIndex", 0)));
        o.addProperty("pageSize", String.valueOf(r.longField("pageSize", 0)));
        o.add("list", list);
        return o;
    }

    /** blogDetail(articleId): BlogTitleModel; opening it marks it read, with its notifications. */
    static Object blogDetail(Request r) {
        JsonObject me = r.user();
        JsonObject blog = visibleBlog(r, me);
        List<String> readIds = Store.strings(blog, "readUserIds");
        if (!readIds.contains(str(me, "id"))) {
            readIds.add(str(me, "id"));
            blog.add("readUserIds", Store.array(readIds));
        }
        for (JsonObject n : r.store().where("notifications", "articleId", str(blog, "id"))) {
            if (str(me, "id").equals(str(n, "userId"))) n.addProperty("read", true);
        }
        return blogView(r.store(), blog, me);
    }

    /** getChildGroupList(dummy): ChildGroupList of the caller's school, with the children. */
    static Object groupList(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : r.store().where("childGroups", "schoolId", str(me, "schoolId"))) {
            out.add(groupView(r.store(), g, true));
        }
        return Views.list(out);
    }

    // ------------------------------------------------------------------ writing

    /** The chosen ids, each of which must exist in the school (404 otherwise). */
    private static List<String> idsInSchool(Request r, JsonObject me, String field, String collection, String what) {
        List<String> ids = new ArrayList<>();
        for (String id : r.fields(field)) {
            if (id.isEmpty()) continue;
            Views.inSchool(r.store().byId(collection, id), me, what);
            ids.add(id);
        }
        return ids;
    }

    /** A notification for each recipient who has not read the notice, as the home badges count them. */
    private static void notify(Store st, JsonObject blog) {
        List<String> readIds = Store.strings(blog, "readUserIds");
        for (JsonObject u : recipients(st, blog)) {
            if (readIds.contains(str(u, "id"))) continue;
            List<JsonObject> children = Views.childrenOf(st, u);
            JsonObject n = new JsonObject();
            n.addProperty("userId", str(u, "id"));
            n.addProperty("type", "BLOG");
            n.addProperty("fromUserId", str(blog, "userId"));
            n.addProperty("childId", children.isEmpty() ? "" : str(children.get(0), "id"));
            n.addProperty("time", System.currentTimeMillis());
            n.addProperty("read", false);
            n.addProperty("articleId", str(blog, "id"));
            st.insert("notifications", n);
        }
    }

    /**
     * postBlog(title, mode, category, contents, remindDate, photos[], roomIds[], toUsers[],
     * childMasterGroupIds[]): staff write a notice; the contents are required.
     */
    static Object postBlog(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        String contents = r.require("contents");
        String mode = r.require("mode");
        String category = r.require("category");
        if (!MODES.contains(mode)) throw ApiError.badRequest("mode: " + mode);
        if (!CATEGORIES.contains(category)) throw ApiError.badRequest("category: " + category);
        long now = System.currentTimeMillis();
        JsonObject blog = new JsonObject();
        blog.addProperty("schoolId", str(me, "schoolId"));
        blog.addProperty("userId", str(me, "id"));
        blog.addProperty("title", r.field("title") == null ? "" : r.field("title"));
        blog.addProperty("contents", contents);
        blog.addProperty("mode", mode);
        blog.addProperty("category", category);
        blog.addProperty("createAt", now);
        blog.addProperty("updateAt", now);
        blog.addProperty("remindDate", r.longField("remindDate", 0));
        blog.addProperty("resendDate", 0);
        blog.addProperty("resendNumber", 0);
        blog.add("photos", Store.array(nonEmpty(r.fields("photos"))));
        blog.add("pdfs", new JsonArray());
        blog.add("roomIds", Store.array(idsInSchool(r, me, "roomIds", "rooms", "クラス")));
        blog.add("toUserIds", Store.array(idsInSchool(r, me, "toUsers", "users", "ユーザー")));
        blog.add("groupIds", Store.array(idsInSchool(r, me, "childMasterGroupIds", "childGroups", "グループ")));
        blog.add("readUserIds", new JsonArray());
        r.store().insert("blogs", blog);
        notify(r.store(), blog);
        return Reply.ok();
    }

    private static List<String> nonEmpty(List<String> values) {
        List<String> out = new ArrayList<>();
        for (String v : values) if (!v.isEmpty()) out.add(v);
        return out;
    }

    /** postEditBlog(articleId, mode, category, contents, remindDate, photos[], toUsers[], pdfs[]). */
    static Object editBlog(Request r) {
        JsonObject blog = ownBlog(r);
        JsonObject me = r.user();
        blog.addProperty("contents", r.require("contents"));
        String mode = r.field("mode");
        if (mode != null && MODES.contains(mode)) blog.addProperty("mode", mode);
        blog.addProperty("remindDate", r.longField("remindDate", 0));
        blog.add("photos", Store.array(nonEmpty(r.fields("photos"))));
        List<String> toUsers = idsInSchool(r, me, "toUsers", "users", "ユーザー");
        if (!toUsers.isEmpty()) blog.add("toUserIds", Store.array(toUsers));
        List<String> keep = r.fields("pdfs");
        JsonArray pdfs = new JsonArray();
        for (com.google.gson.JsonElement p : Store.arrayCopy(blog, "pdfs")) {
            if (keep.contains(str(p.getAsJsonObject(), "fileUrl"))) pdfs.add(p);
        }
        blog.add("pdfs", pdfs);
        blog.addProperty("updateAt", System.currentTimeMillis());
        return Reply.ok();
    }

    /** postBlogResend(articleId): counts the resend and notifies again those who have not read it. */
    static Object resendBlog(Request r) {
        JsonObject blog = ownBlog(r);
        blog.addProperty("resendNumber", num(blog, "resendNumber", 0) + 1);
        blog.addProperty("resendDate", System.currentTimeMillis());
        notify(r.store(), blog);
        return Reply.ok();
    }

    /** postDeleteBlog(articleId): removes the notice and its notifications. */
    static Object deleteBlog(Request r) {
        JsonObject blog = ownBlog(r);
        r.store().delete("blogs", str(blog, "id"));
        r.store().all("notifications").removeIf(n -> str(blog, "id").equals(str(n, "articleId")));
        return Reply.ok();
    }

    // ------------------------------------------------------------------ safety-notice service

    /**
     * getAreaSaveList(pref_cd, city_cd, page): the service's notices of one city, newest first, a
     * page (from 1) of ten. Images and pages are served here, so their addresses use the caller's
     * host.
     */
    static Object safetyList(Request r) {
        String pref = r.require("pref_cd");
        String city = r.require("city_cd");
        int page = Math.max(1, r.intField("page", 1));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : r.store().all("safetyNotices")) {
            if (pref.equals(str(n, "pref_cd")) && city.equals(str(n, "city_cd"))) found.add(n);
        }
        found.sort(Comparator.comparing((JsonObject n) -> str(n, "date", "")).reversed());
        String host = "http://" + r.header("Host") + "/";
        JsonArray out = new JsonArray();
        for (JsonObject n : Request.page(found, page - 1, SAFETY_PAGE_SIZE)) {
            JsonObject o = new JsonObject();
            o.addProperty("title", str(n, "title", ""));
            o.addProperty("date", str(n, "date", ""));
            o.addProperty("city_name", str(n, "city_name", ""));
            o.addProperty("img_url", host + str(n, "image", ""));
            o.addProperty("description", str(n, "description", ""));
            o.addProperty("url", host + "safety/" + str(n, "id"));
            out.add(o);
        }
        return out;
    }

    /** The page a safety notice links to. */
    static Object safetyPage(Request r) {
        JsonObject n = r.store().byId("safetyNotices", r.pathParam("id"));
        if (n == null) throw ApiError.notFound("安全情報");
        String html = "<html><head><meta charset=\"utf-8\"><title>" + str(n, "title", "") + "</title></head><body><h1>"
                + str(n, "title", "") + "</h1><p>" + str(n, "date", "") + " " + str(n, "city_name", "") + "</p><p>"
                + str(n, "description", "") + "</p></body></html>";
        return Reply.bytes("text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
