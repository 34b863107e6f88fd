package com.evvenix.sweatwithkayla.entities;

/**
 * A failed API call raised by the suspending repositories: the error code and message the UI
 * shows.
 */
public class ApiException extends Exception {

    private final int errorCode;

    public ApiException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public ApiException(ApiError error) {
        this(error == null ? 0 : error.getCode(), error == null ? null : error.getMessage());
    }

    public int errorCode() {
        return errorCode;
    }

    public String errorMessage() {
        return getMessage();
    }
}
