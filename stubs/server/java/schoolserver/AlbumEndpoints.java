/*
 * Stands in for the app's school server (stubs/server, see the README): the photo and album
 * endpoints — image uploads and the image files themselves, the photo stream, school albums with
 * their photos, and deleting photos.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static schoolserver.Store.num;
import static schoolserver.Store.str;

/**
 * Photo endpoints of ApiService. Collections: "files" {id, name, contentType, data (base64)},
 * served at images/NAME; "photos" {id, schoolId, userId, url, caption, albumId ("" when in no
 * album), createAt}; "albums" {id, schoolId, userId, title, createAt}. Every uploaded image is a
 * photo of its school. Staff see all of them; a guardian sees those in albums, in notices that
 * reach them, and their own.
 */
public final class AlbumEndpoints {

    private AlbumEndpoints() {
    }

    public static void register(SchoolServer s) {
        s.post("api/image/upload", AlbumEndpoints::imageUpload);
        s.get("images/{name}", AlbumEndpoints::image);
        s.post("/api/album/photo/all", AlbumEndpoints::albumAll);
        s.post("/api/album/photo/delete", AlbumEndpoints::deletePhoto);
        s.post("api/album/list", AlbumEndpoints::albumList);
        s.post("api/album/detail", AlbumEndpoints::albumDetail);
        s.post("/api/director_album/list", AlbumEndpoints::albumList);
        s.post("/api/director_album/detail", AlbumEndpoints::albumDetail);
        s.post("/api/director_album/post", AlbumEndpoints::postAlbum);
        s.post("/api/director_album/delete", AlbumEndpoints::deleteAlbum);
        s.post("/api/director_album/photo/post", AlbumEndpoints::albumImageUpload);
        s.post("/api/director_album/photo/delete", AlbumEndpoints::deleteAlbumPhoto);
    }

    // ------------------------------------------------------------------ shapes

    /** AlbumDetailTitleModel of an image path; one size serves every size. */
    static JsonObject photoView(Store st, String url) {
        JsonObject photo = st.first("photos", "url", url);
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        o.addProperty("urlThumb", url);
        o.addProperty("urlMiddle", url);
        o.addProperty("urlLarge", url);
        o.addProperty("caption", str(photo, "caption", ""));
        return o;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> photos) {
        List<JsonObject> out = new ArrayList<>(photos);
        out.sort(Comparator.comparingLong((JsonObject p) -> num(p, "createAt", 0))
                .thenComparingLong(p -> num(p, "id", 0)).reversed());
        return out;
    }

    /** AlbumTitleModel: {albumId, albumTitle, total, url*} with the newest photo as the cover. */
    static JsonObject albumView(Store st, JsonObject album) {
        List<JsonObject> photos = newestFirst(st.where("photos", "albumId", str(album, "id")));
        String cover = photos.isEmpty() ? null : str(photos.get(0), "url");
        JsonObject o = new JsonObject();
        o.addProperty("albumId", num(album, "id", 0));
        o.addProperty("albumTitle", str(album, "title", ""));
        o.addProperty("total", photos.size());
        o.addProperty("url", cover);
        o.addProperty("urlThumb", cover);
        o.addProperty("urlMiddle", cover);
        o.addProperty("urlLarge", cover);
        return o;
    }

    private static JsonObject photoList(Store st, List<JsonObject> photos) {
        JsonArray list = new JsonArray();
        for (JsonObject p : photos) list.add(photoView(st, str(p, "url")));
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    // ------------------------------------------------------------------ files

    /**
     * Keeps the uploaded files of a multipart request as photos of the caller's school and answers
     * their paths as a JSON array, which the app splits on commas. A file part "imageFileN" has its
     * caption in the text part "imageFileNCaption".
     */
    private static JsonArray storeFiles(Request r, JsonObject me, String albumId) {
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
            String name = "p" + str(file, "id") + ext;
            file.addProperty("name", name);
            Request.Part caption = r.part(part.name + "Caption");
            JsonObject photo = new JsonObject();
            photo.addProperty("schoolId", str(me, "schoolId"));
            photo.addProperty("userId", str(me, "id"));
            photo.addProperty("url", "/images/" + name);
            photo.addProperty("caption", caption == null ? "" : caption.text());
            photo.addProperty("albumId", albumId);
            photo.addProperty("createAt", System.currentTimeMillis());
            r.store().insert("photos", photo);
            urls.add("/images/" + name);
        }
        return urls;
    }

    /** imageUpload(userToken, imageFileN, imageFileNCaption): the stored paths. */
    static Object imageUpload(Request r) {
        return storeFiles(r, r.user(), "");
    }

    /** GET images/NAME: the bytes of a stored image. */
    static Object image(Request r) {
        JsonObject file = r.store().first("files", "name", r.pathParam("name"));
        if (file == null) throw ApiError.notFound("画像");
        return Reply.bytes(str(file, "contentType", "image/jpeg"), Base64.getDecoder().decode(str(file, "data", "")));
    }

    // ------------------------------------------------------------------ photos

    private static boolean photoVisible(Store st, JsonObject photo, JsonObject me) {
        if (!str(photo, "schoolId", "").equals(str(me, "schoolId"))) return false;
        if (NoticeEndpoints.isStaff(me) || !str(photo, "albumId", "").isEmpty()
                || str(me, "id").equals(str(photo, "userId"))) {
            return true;
        }
        for (JsonObject blog : st.where("blogs", "photos", str(photo, "url"))) {
            if (NoticeEndpoints.visible(st, blog, me)) return true;
        }
        return false;
    }

    /** albumAll(pageIndex, pageSize): AlbumDetailModel of the photos the caller may see, newest first. */
    static Object albumAll(Request r) {
        JsonObject me = r.user();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : r.store().all("photos")) {
            if (photoVisible(r.store(), p, me)) found.add(p);
        }
        return photoList(r.store(), r.page(newestFirst(found)));
    }

    /** postDeletePhoto(photoUrl): staff or the uploader remove a photo, also from notices. */
    static Object deletePhoto(Request r) {
        JsonObject me = r.user();
        String url = r.require("photoUrl");
        JsonObject photo = r.store().first("photos", "url", url);
        if (photo == null || !str(photo, "schoolId", "").equals(str(me, "schoolId"))) throw ApiError.notFound("写真");
        if (!NoticeEndpoints.isStaff(me) && !str(me, "id").equals(str(photo, "userId"))) throw ApiError.forbidden();
        r.store().delete("photos", str(photo, "id"));
        for (JsonObject blog : r.store().where("blogs", "photos", url)) {
            List<String> urls = Store.strings(blog, "photos");
            urls.remove(url);
            blog.add("photos", Store.array(urls));
        }
        return Reply.ok();
    }

    // ------------------------------------------------------------------ school albums

    private static JsonObject album(Request r, JsonObject me) {
        return Views.inSchool(r.store().byId("albums", String.valueOf(r.longField("albumId", 0))), me, "アルバム");
    }

    /** albumList / getSchoolAlbumList(pageIndex, pageSize): AlbumModel of the school's albums, newest first. */
    static Object albumList(Request r) {
        JsonObject me = r.user();
        List<JsonObject> albums = new ArrayList<>(r.store().where("albums", "schoolId", str(me, "schoolId")));
        albums.sort(Comparator.comparingLong((JsonObject a) -> num(a, "createAt", 0))
                .thenComparingLong(a -> num(a, "id", 0)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject a : r.page(albums)) list.add(albumView(r.store(), a));
        JsonObject o = new JsonObject();
        o.addProperty("totalHits", String.valueOf(albums.size()));
        o.addProperty("pageIndex", String.valueOf(r.longField("pageIndex", 0)));
        o.addProperty("pageSize", String.valueOf(r.longField("pageSize", 0)));
        o.add("list", list);
        return o;
    }

    /** albumDetail / getSchoolAlbumDetail(albumId): AlbumDetailModel of the album's photos, newest first. */
    static Object albumDetail(Request r) {
        JsonObject me = r.user();
        JsonObject album = album(r, me);
        return photoList(r.store(), newestFirst(r.store().where("photos", "albumId", str(album, "id"))));
    }

    /**
     * director_album/post: without albumId, postSchoolAlbum(title) makes an album and answers its
     * AlbumTitleModel; with it, postUpdateSchoolAlbum(albumId, title) renames it. The title is required.
     */
    static Object postAlbum(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        String title = r.field("title") == null ? "" : r.field("title").trim();
        if (title.isEmpty()) throw new ApiError(400, "TITLE_REQUIRED", "アルバム名を入力してください。");
        if (r.has("albumId")) {
            album(r, me).addProperty("title", title);
            return Reply.ok();
        }
        JsonObject album = new JsonObject();
        album.addProperty("schoolId", str(me, "schoolId"));
        album.addProperty("userId", str(me, "id"));
        album.addProperty("title", title);
        album.addProperty("createAt", System.currentTimeMillis());
        r.store().insert("albums", album);
        return albumView(r.store(), album);
    }

    /** postDeleteSchoolAlbum(albumId): removes the album and its photos. */
    static Object deleteAlbum(Request r) {
        JsonObject album = album(r, r.user("DIRECTOR", "TEACHER"));
        r.store().delete("albums", str(album, "id"));
        r.store().all("photos").removeIf(p -> str(album, "id").equals(str(p, "albumId")));
        return Reply.ok();
    }

    /** schoolAlbumImageUpload(userToken, albumId, imageFileN, imageFileNCaption): the stored paths. */
    static Object albumImageUpload(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject album = album(r, me);
        return storeFiles(r, me, str(album, "id"));
    }

    /** postDeleteSchoolImage(photoUrl, albumId): removes one photo of the album. */
    static Object deleteAlbumPhoto(Request r) {
        JsonObject album = album(r, r.user("DIRECTOR", "TEACHER"));
        String url = r.require("photoUrl");
        boolean removed = r.store().all("photos").removeIf(p -> url.equals(str(p, "url")) && str(album, "id").equals(str(p, "albumId")));
        if (!removed) throw ApiError.notFound("写真");
        return Reply.ok();
    }
}
