/*
 * Stands in for the app's school server (stubs/server, see the README): an error answer thrown by
 * a handler.
 */
package schoolserver;

/**
 * Thrown anywhere in a handler to answer with a status and an ErrorModel body
 * ({"code": ..., "message": ...}).
 */
public final class ApiError extends RuntimeException {
    private final int status;
    private final String code;

    public ApiError(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    /** 400: a field is missing or wrong. */
    public static ApiError badRequest(String message) {
        return new ApiError(400, "VALIDATION_ERROR", message);
    }

    /** 401: no token or an unknown one; the app signs out on this. */
    public static ApiError unauthorized() {
        return new ApiError(401, "AUTH_ERROR", "認証エラーです。再度ログインしてください。");
    }

    public static ApiError forbidden() {
        return new ApiError(403, "FORBIDDEN", "この操作は許可されていません。");
    }

    public static ApiError notFound(String what) {
        return new ApiError(404, "NOT_FOUND", what + "が見つかりません。");
    }

    public int status() {
        return status;
    }

    public String code() {
        return code;
    }

    Reply reply() {
        return Reply.error(status, code, getMessage());
    }
}
