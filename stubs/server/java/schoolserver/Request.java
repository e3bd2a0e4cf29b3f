/*
 * Stands in for the app's school server (stubs/server, see the README): one request as a handler
 * reads it.
 */
package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A request: form fields (application/x-www-form-urlencoded, and the text parts of a multipart
 * body), a JSON body (Retrofit's @Body), query parameters, path parameters, uploaded parts, headers
 * and the caller's token. {@link #field(String)} looks in the form, then the JSON body, then the
 * query, so a handler need not care how the app sent a value.
 */
public final class Request {

    /** One part of a multipart body (Retrofit's @Part / @PartMap). */
    public static final class Part {
        public final String name;
        /** The file name, or null for a text part. */
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        public boolean isFile() {
            return filename != null;
        }
    }

    private final SchoolServer server;
    private final String method;
    private final String path;
    private final Map<String, String> pathParams;
    private final Map<String, List<String>> headers = new LinkedHashMap<>();
    private final Map<String, List<String>> query;
    private final Map<String, List<String>> form = new LinkedHashMap<>();
    private final List<Part> parts = new ArrayList<>();
    private final byte[] body;
    private JsonElement json;

    Request(SchoolServer server, HttpExchange ex, String method, String path,
            Map<String, String> pathParams, byte[] body) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.pathParams = pathParams;
        this.body = body;
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue());
        }
        this.query = parseUrlEncoded(ex.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(parseUrlEncoded(new String(body, StandardCharsets.UTF_8)));
        } else if (lower.startsWith("multipart/")) {
            parseMultipart(type);
        } else if (lower.contains("json") && body.length > 0) {
            json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }
    }

    // ------------------------------------------------------------------ where

    public String method() {
        return method;
    }

    /** The path without its leading slash, e.g. "api/login". */
    public String path() {
        return path;
    }

    public List<String> segments() {
        return Arrays.asList(path.split("/"));
    }

    /** The value of a {name} segment of the registered path. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public String header(String name) {
        List<String> v = headers.get(name.toLowerCase(Locale.ROOT));
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public String query(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(v.size() - 1);
    }

    // ------------------------------------------------------------------ fields

    /**
     * A single value: form field (the last one if repeated), else a top-level JSON body value (a
     * string, number or boolean, as text), else a query parameter; null if absent. Retrofit drops a
     * null argument, so "absent" is how the app sends null; an empty string comes as "".
     */
    public String field(String name) {
        List<String> v = form.get(name);
        if (v != null && !v.isEmpty()) return v.get(v.size() - 1);
        JsonObject o = json();
        if (o.has(name) && !o.get(name).isJsonNull()) {
            JsonElement e = o.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return query(name);
    }

    /**
     * All values of a list: the repeated keys {@code name[]} and {@code name} of a form or query
     * (Retrofit sends one key per element, none for an empty list), or a JSON body array.
     */
    public List<String> fields(String name) {
        List<String> out = new ArrayList<>();
        for (String key : new String[]{name + "[]", name}) {
            if (form.containsKey(key)) out.addAll(form.get(key));
            if (query.containsKey(key)) out.addAll(query.get(key));
        }
        JsonElement e = json().get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(item.isJsonPrimitive() ? item.getAsString() : item.toString());
            }
        }
        return out;
    }

    public boolean has(String name) {
        return field(name) != null;
    }

    /** The value, or 400 VALIDATION_ERROR when it is absent or blank. */
    public String require(String name) {
        String v = field(name);
        if (v == null || v.trim().isEmpty()) {
            throw ApiError.badRequest(name + " is required");
        }
        return v;
    }

    public int intField(String name, int def) {
        return (int) longField(name, def);
    }

    /** A number field ("12", also "12.0" as a Map<String,Object> of doubles sends it); def if absent or empty. */
    public long longField(String name, long def) {
        String v = field(name);
        if (v == null || v.trim().isEmpty() || v.equals("null")) return def;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            try {
                return Math.round(Double.parseDouble(v.trim()));
            } catch (NumberFormatException e2) {
                throw ApiError.badRequest(name + " is not a number: " + v);
            }
        }
    }

    /** The JSON body as an object (empty when the body is not a JSON object). */
    public JsonObject json() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The JSON body as sent (object, array, or null when there is none). */
    public JsonElement jsonBody() {
        return json;
    }

    public byte[] body() {
        return body;
    }

    /** All multipart parts, files and text, in the order sent. */
    public List<Part> parts() {
        return Collections.unmodifiableList(parts);
    }

    public Part part(String name) {
        for (Part p : parts) if (p.name.equals(name)) return p;
        return null;
    }

    /** The uploaded files (parts that carry a file name). */
    public List<Part> files() {
        List<Part> out = new ArrayList<>();
        for (Part p : parts) if (p.isFile()) out.add(p);
        return out;
    }

    // ------------------------------------------------------------------ paging

    /**
     * The page the request asks for: {@code pageIndex} (from 0) and {@code pageSize}, as ApiService
     * names them. Without a positive pageSize the whole list is returned.
     */
    public <T> List<T> page(List<T> list) {
        return page(list, longField("pageIndex", 0), longField("pageSize", 0));
    }

    public static <T> List<T> page(List<T> list, long pageIndex, long pageSize) {
        if (pageSize <= 0) return new ArrayList<>(list);
        long from = Math.max(0, pageIndex) * pageSize;
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + pageSize)));
    }

    // ------------------------------------------------------------------ caller

    /**
     * The caller's token. The app's client adds {@code userToken} to every form body (and puts it
     * in multipart bodies and in @Body models itself); a query parameter, a {@code userToken}
     * header or {@code Authorization: Bearer ...} are read too.
     */
    public String token() {
        String t = field("userToken");
        if (t == null) {
            Part p = part("userToken");
            if (p != null) t = p.text();
        }
        if (t == null) t = header("userToken");
        if (t == null) {
            String auth = header("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) t = auth.substring(7).trim();
        }
        return t == null || t.isEmpty() ? null : t;
    }

    /** The signed-in user of the token, or 401 AUTH_ERROR for a missing or unknown token. */
    public JsonObject user() {
        JsonObject u = server.store().userByToken(token());
        if (u == null) throw ApiError.unauthorized();
        return u;
    }

    /** The user, who must be of one of the given types (DIRECTOR, TEACHER, GUARDIAN), else 403. */
    public JsonObject user(String... types) {
        JsonObject u = user();
        String type = Store.str(u, "type");
        for (String t : types) if (t.equals(type)) return u;
        throw ApiError.forbidden();
    }

    public Store store() {
        return server.store();
    }

    public SchoolServer server() {
        return server;
    }

    // ------------------------------------------------------------------ parsing

    private static Map<String, List<String>> parseUrlEncoded(String s) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void parseMultipart(String contentType) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = p.substring(9);
                if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipCrlf(start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            addPart(Arrays.copyOfRange(body, start, end));
            pos = next;
        }
    }

    private int skipCrlf(int i) {
        if (i < body.length && body[i] == '\r') i++;
        if (i < body.length && body[i] == '\n') i++;
        return i;
    }

    private void addPart(byte[] raw) {
        int split = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (split < 0) return;
        String head = new String(raw, 0, split, StandardCharsets.UTF_8);
        byte[] content = Arrays.copyOfRange(raw, split + 4, raw.length);
        String name = null, filename = null, type = null;
        for (String line : head.split("\r\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = param(line, "name");
                filename = param(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(13).trim();
            }
        }
        if (name == null) return;
        Part part = new Part(name, filename, type, content);
        parts.add(part);
        if (filename == null) {
            form.computeIfAbsent(name, x -> new ArrayList<>()).add(part.text());
        }
    }

    private static String param(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
