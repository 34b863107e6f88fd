package com.evvenix.sweatwithkayla.entities;

/**
 * Thrown by the blocking requests for a response that is not a success. It carries the server's
 * message, the code that processError understands (1 expired, 2 unauthorised, -2 no workout
 * selected, 0 anything else) and the HTTP status.
 */
public class ApiErrorException extends Exception {

    private final String serverMessage;
    private final int processErrorCode;
    private final int httpCode;

    public ApiErrorException(String serverMessage, int processErrorCode, int httpCode) {
        super(serverMessage);
        this.serverMessage = serverMessage;
        this.processErrorCode = processErrorCode;
        this.httpCode = httpCode;
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public int getProcessErrorCode() {
        return processErrorCode;
    }

    public int getHttpCode() {
        return httpCode;
    }
}
