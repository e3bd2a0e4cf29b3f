/*
 * Stands in for the app's school server (stubs/server, see the README): the school document
 * endpoints — folders open to all, to some rooms or to staff, and their files (PDF or image),
 * served at /pdf_file/NAME and /images/NAME.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import static schoolserver.Store.num;
import static schoolserver.Store.str;

/**
 * Document endpoints of ApiService. Collections: "documentFolders" {id, schoolId, title,
 * description, openRange ALL|ROOM|TEACHER, roomIds, userId (editor), createAt, updateAt};
 * "documentFiles" {id, folderId, title, index, format pdf|png|jpg, fileName, size, userId,
 * createAt}. A file's bytes are in "files" {name, contentType, data (base64)}. Seed files may
 * instead give "generate": "pdf" or "png" with a "text": the server then makes a small one-page
 * PDF or a small picture.
 */
public final class DocumentEndpoints {

    private DocumentEndpoints() {
    }

    public static void register(SchoolServer s) {
        for (JsonObject f : s.store().all("documentFiles")) {
            if (!f.has("generate")) continue;
            String kind = str(f, "generate");
            byte[] bytes = kind.equals("pdf") ? pdf(str(f, "text", "")) : png();
            JsonObject file = new JsonObject();
            file.addProperty("name", "doc" + str(f, "id") + "." + kind);
            file.addProperty("contentType", kind.equals("pdf") ? "application/pdf" : "image/png");
            file.addProperty("data", Base64.getEncoder().encodeToString(bytes));
            s.store().insert("files", file);
            f.addProperty("format", kind);
            f.addProperty("fileName", str(file, "name"));
            f.addProperty("size", bytes.length);
            f.remove("generate");
            f.remove("text");
        }
        s.post("/api/school/document/folder/list", DocumentEndpoints::folderList);
        s.post("/api/school/document/folder/detail", DocumentEndpoints::folderDetail);
        s.get("/pdf_file/{name}", DocumentEndpoints::pdfFile);
    }

    /** A one-page PDF showing one line of text (ASCII). */
    static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 40 100 Td (" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A small picture: a sun over a green field. */
    static byte[] png() {
        BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x87CEEB));
        g.fillRect(0, 0, 120, 80);
        g.setColor(new Color(0x4CAF50));
        g.fillRect(0, 55, 120, 25);
        g.setColor(new Color(0xFFC107));
        g.fillOval(80, 10, 25, 25);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Staff see every folder of their school; others those open to all or to a room of theirs. */
    static boolean visible(Store st, JsonObject folder, JsonObject user) {
        if (!str(folder, "schoolId", "").equals(str(user, "schoolId"))) return false;
        if (FoodEndpoints.isStaff(user)) return true;
        String range = str(folder, "openRange", "ALL");
        if (range.equals("ALL")) return true;
        if (range.equals("ROOM")) {
            List<String> rooms = Store.strings(folder, "roomIds");
            for (JsonObject room : Views.roomsOf(st, user)) {
                if (rooms.contains(str(room, "id"))) return true;
            }
        }
        return false;
    }

    /** Times are sent as milliseconds in text, which the app parses. */
    private static String time(JsonObject o, String field) {
        return String.valueOf(num(o, field, 0));
    }

    /** documentFolderList(sort, sortOrder): the visible folders, by title ("folderName") or update time. */
    static Object folderList(Request r) {
        JsonObject me = r.user();
        List<JsonObject> folders = new ArrayList<>();
        long total = 0;
        for (JsonObject f : r.store().all("documentFolders")) {
            if (!visible(r.store(), f, me)) continue;
            List<JsonObject> files = r.store().where("documentFiles", "folderId", str(f, "id"));
            for (JsonObject file : files) total += num(file, "size", 0);
            JsonObject editor = r.store().byId("users", str(f, "userId"));
            JsonObject o = new JsonObject();
            o.addProperty("schoolDocumentFolderId", str(f, "id"));
            o.addProperty("title", str(f, "title"));
            o.addProperty("description", str(f, "description", ""));
            o.addProperty("openRange", str(f, "openRange", "ALL"));
            o.addProperty("createAt", time(f, "createAt"));
            o.addProperty("updateAt", time(f, "updateAt"));
            o.addProperty("editor", str(editor, "name", ""));
            o.addProperty("numberOfFiles", String.valueOf(files.size()));
            JsonArray rooms = new JsonArray();
            for (String id : Store.strings(f, "roomIds")) {
                JsonObject room = r.store().byId("rooms", id);
                if (room != null) rooms.add(Views.roomTitle(r.store(), room, false));
            }
            o.add("rooms", rooms);
            o.addProperty("sortUpdate", num(f, "updateAt", 0));
            folders.add(o);
        }
        Comparator<JsonObject> order = "folderName".equals(r.field("sort"))
                ? Comparator.comparing((JsonObject o) -> str(o, "title"))
                : Comparator.comparingLong((JsonObject o) -> num(o, "sortUpdate", 0));
        if ("desc".equalsIgnoreCase(r.field("sortOrder"))) order = order.reversed();
        folders.sort(order);
        for (JsonObject o : folders) o.remove("sortUpdate");
        JsonObject out = Views.list(folders);
        out.addProperty("totalFileSize", String.valueOf(total));
        return out;
    }

    /** documentFolderDetail(schoolDocumentFolderId, pageIndex, pageSize): the folder's files by index, paged. */
    static Object folderDetail(Request r) {
        JsonObject me = r.user();
        JsonObject folder = r.store().byId("documentFolders", r.require("schoolDocumentFolderId"));
        if (folder == null || !visible(r.store(), folder, me)) throw ApiError.notFound("フォルダ");
        List<JsonObject> files = new ArrayList<>(r.store().where("documentFiles", "folderId", str(folder, "id")));
        files.sort(Comparator.comparingLong(f -> num(f, "index", 0)));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : r.page(files)) {
            JsonObject user = r.store().byId("users", str(f, "userId"));
            String avatar = str(user, "avatarUrl", "");
            JsonObject createUser = new JsonObject();
            createUser.addProperty("userId", str(user, "id"));
            createUser.addProperty("userName", str(user, "name", ""));
            createUser.addProperty("avatarUrl", avatar);
            createUser.addProperty("avatarUrlThumb", avatar);
            createUser.addProperty("avatarUrlMiddle", avatar);
            createUser.addProperty("avatarUrlLarge", avatar);
            createUser.addProperty("createAt", time(f, "createAt"));
            createUser.addProperty("updateAt", time(f, "createAt"));
            String format = str(f, "format");
            String name = str(f, "fileName");
            JsonObject o = new JsonObject();
            o.addProperty("schoolDocumentFileId", str(f, "id"));
            o.addProperty("title", str(f, "title"));
            o.addProperty("index", str(f, "index", "0"));
            o.addProperty("size", str(f, "size", "0"));
            o.addProperty("format", format);
            if (format.equals("pdf")) {
                o.addProperty("pdfFileUrl", name);
            } else {
                JsonObject photo = new JsonObject();
                for (String k : new String[]{"url", "urlMiddle", "urlLarge", "urlThumb"}) photo.addProperty(k, "/images/" + name);
                o.add("photo", photo);
            }
            o.add("createUser", createUser);
            rows.add(o);
        }
        JsonObject out = Views.list(rows);
        out.addProperty("totalHits", files.size());
        out.addProperty("pageSize", r.longField("pageSize", 0));
        out.addProperty("pageIndex", r.longField("pageIndex", 0));
        return out;
    }

    /** GET /pdf_file/NAME: a stored PDF. */
    static Object pdfFile(Request r) {
        JsonObject file = r.store().first("files", "name", r.pathParam("name"));
        if (file == null || !"application/pdf".equals(str(file, "contentType"))) throw ApiError.notFound("ファイル");
        return Reply.bytes("application/pdf", Base64.getDecoder().decode(str(file, "data", "")));
    }
}
