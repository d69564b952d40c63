/*
 * Holds the backend's JSON envelope as Gson fills it, or a local failure made by error().
 */
package com.sytaren.plack.net;

/** The backend's answer: code 200 on success, else a message to show. */
public class ApiResponse<T> {

    private int code;
    private String message;
    private T data;

    public static <T> ApiResponse<T> error(String message) {
        ApiResponse<T> response = new ApiResponse<>();
        // -1 never equals 200, so isSuccess is false and data stays null.
        response.code = -1;
        response.message = message;
        return response;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
