package com.evvenix.sweatwithkayla.utils.livedatanetwork;

import java.io.IOException;

import okhttp3.Headers;
import retrofit2.Response;

/**
 * The answer to an API call made through LiveData: the body and headers of a successful
 * response, or the HTTP code and error text of a failed one (code 0 when no response came).
 */
public class ApiResponse<T> {

    private final int code;
    private final T body;
    private final Headers headers;
    private final String errorMessage;

    private ApiResponse(int code, T body, Headers headers, String errorMessage) {
        this.code = code;
        this.body = body;
        this.headers = headers;
        this.errorMessage = errorMessage;
    }

    public static <T> ApiResponse<T> create(Throwable error) {
        String message = error.getMessage();
        return new ApiResponse<>(0, null, null, message != null ? message : error.toString());
    }

    public static <T> ApiResponse<T> create(Response<T> response) {
        if (response.isSuccessful()) {
            return new ApiResponse<>(response.code(), response.body(), response.headers(), null);
        }
        String message = null;
        if (response.errorBody() != null) {
            try {
                message = response.errorBody().string();
            } catch (IOException ignored) {
                // the status text below stands in
            }
        }
        if (message == null || message.isEmpty()) {
            message = response.message();
        }
        return new ApiResponse<>(response.code(), null, response.headers(), message);
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public int getCode() {
        return code;
    }

    public T getBody() {
        return body;
    }

    public Headers getHeaders() {
        return headers;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
