/*
 * Stands in for the app's school server (stubs/server, see the README): the server's data, in
 * memory, seeded from stubs/server/seed.json.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Named collections ("schools", "rooms", "users", "children", "tokens", "notifications", and any an
 * area adds) of JSON objects, each with a string "id". The seed file is one JSON object whose array
 * values are the collections. Objects are live: change them in place and later reads see it.
 */
public final class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();

    /** Reads the seed file (a JSON object of arrays); keys that are not arrays are ignored. */
    public static Store load(Path seedFile) {
        String text;
        try {
            text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed file " + seedFile.toAbsolutePath()
                    + " (set -Dschoolserver.seed=PATH)", e);
        }
        Store store = new Store();
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> list = store.all(e.getKey());
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                list.add(item.getAsJsonObject());
            }
        }
        return store;
    }

    /** The live list of a collection (created empty on first use). */
    public synchronized List<JsonObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    public synchronized JsonObject byId(String collection, String id) {
        return first(collection, "id", id);
    }

    /** The first object whose field equals the value (compared as text), or null. */
    public synchronized JsonObject first(String collection, String field, String value) {
        if (value == null) return null;
        for (JsonObject o : all(collection)) {
            if (value.equals(str(o, field))) return o;
        }
        return null;
    }

    /** All objects whose field equals the value (compared as text), or whose array field holds it. */
    public synchronized List<JsonObject> where(String collection, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        if (value == null) return out;
        for (JsonObject o : all(collection)) {
            JsonElement e = o.get(field);
            if (e == null || e.isJsonNull()) continue;
            if (e.isJsonArray()) {
                if (strings(e.getAsJsonArray()).contains(value)) out.add(o);
            } else if (e.isJsonPrimitive() && value.equals(e.getAsString())) {
                out.add(o);
            }
        }
        return out;
    }

    /** Adds the object, giving it the next free numeric "id" when it has none; returns it. */
    public synchronized JsonObject insert(String collection, JsonObject object) {
        if (str(object, "id") == null) object.addProperty("id", nextId(collection));
        all(collection).add(object);
        return object;
    }

    public synchronized boolean delete(String collection, String id) {
        return all(collection).removeIf(o -> id != null && id.equals(str(o, "id")));
    }

    /** One more than the largest numeric id in the collection. */
    public synchronized String nextId(String collection) {
        long max = 0;
        for (JsonObject o : all(collection)) {
            try {
                max = Math.max(max, Long.parseLong(str(o, "id")));
            } catch (NumberFormatException | NullPointerException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    // ------------------------------------------------------------------ tokens

    /** A fresh token for the user, kept in "tokens" as {token, userId, createdAt}. */
    public synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject t = new JsonObject();
        t.addProperty("token", token);
        t.addProperty("userId", userId);
        t.addProperty("createdAt", System.currentTimeMillis());
        all("tokens").add(t);
        return token;
    }

    /** The user a token was issued to, or null for a null or unknown token. */
    public synchronized JsonObject userByToken(String token) {
        JsonObject t = first("tokens", "token", token);
        return t == null ? null : byId("users", str(t, "userId"));
    }

    public synchronized void revokeToken(String token) {
        all("tokens").removeIf(t -> token != null && token.equals(str(t, "token")));
    }

    // ------------------------------------------------------------------ JSON helpers

    /** A field as text (numbers and booleans too), or null when absent or JSON null. */
    public static String str(JsonObject o, String field) {
        if (o == null) return null;
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String str(JsonObject o, String field, String def) {
        String v = str(o, field);
        return v == null ? def : v;
    }

    public static long num(JsonObject o, String field, long def) {
        String v = str(o, field);
        if (v == null || v.isEmpty()) return def;
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            return Math.round(Double.parseDouble(v));
        }
    }

    /** An array field as a list of texts (empty when absent). */
    public static List<String> strings(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonArray() ? strings(e.getAsJsonArray()) : new ArrayList<>();
    }

    public static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        return out;
    }

    public static JsonArray array(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    /** A copy of an array field (an empty array when absent), to put into an answer. */
    public static JsonArray arrayCopy(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** A copy of an object field, or an empty object. */
    public static JsonObject objectCopy(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }
}
