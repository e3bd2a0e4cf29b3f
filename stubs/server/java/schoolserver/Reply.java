/*
 * Stands in for the app's school server (stubs/server, see the README): the answer of one endpoint.
 */
package schoolserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * What a handler answers. A handler may also return a plain object, a Gson JsonElement (sent as
 * JSON with status 200), a String (text), or null (200 with "{}"); or throw {@link ApiError}.
 */
public final class Reply {
    final int status;
    final String contentType;
    final byte[] body;

    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** 200 with the object written by Gson. */
    public static Reply json(Object value) {
        return json(200, value);
    }

    public static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=UTF-8",
                SchoolServer.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with an empty JSON object, for calls the app reads as a plain ResponseBody. */
    public static Reply ok() {
        return json(new JsonObject());
    }

    /** An error in the shape API/Model/ErrorModel reads: {"code": ..., "message": ...}. */
    public static Reply error(int status, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return json(status, o);
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }
}
