package com.evvenix.sweatwithkayla.entities;

/**
 * An error from the API: the body the server sends, {"type": "...", "message": "..."}, plus the
 * code the app files it under (the HTTP-derived 5000 codes of NetworkCallback, or the HTTP
 * status).
 */
public class ApiError {

    private String type;
    private String message;
    private int code;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return type + " [" + code + "]: " + message;
    }
}
