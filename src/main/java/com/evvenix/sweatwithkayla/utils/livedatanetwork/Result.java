package com.evvenix.sweatwithkayla.utils.livedatanetwork;

/**
 * The state of data loaded for the screen: loading (possibly with data already at hand), success
 * with the data, or an error with its message (or code) and whatever data there is.
 */
public class Result<T> {

    public enum Status {
        SUCCESS, ERROR, LOADING
    }

    private final Status status;
    private final T data;
    private final String message;
    private final int errorCode;

    private Result(Status status, T data, String message, int errorCode) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.errorCode = errorCode;
    }

    public static <T> Result<T> success(T data) {
        return new Result<>(Status.SUCCESS, data, null, 0);
    }

    public static <T> Result<T> error(String message, T data) {
        return new Result<>(Status.ERROR, data, message, 0);
    }

    /**
     * An error the app itself detected, told apart by its code.
     */
    public static <T> Result<T> error(int errorCode, T data) {
        return new Result<>(Status.ERROR, data, null, errorCode);
    }

    public static <T> Result<T> loading(T data) {
        return new Result<>(Status.LOADING, data, null, 0);
    }

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 0 unless the error was made with a code.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return status == Status.SUCCESS;
    }

    public boolean isError() {
        return status == Status.ERROR;
    }

    public boolean isLoading() {
        return status == Status.LOADING;
    }

    @Override
    public String toString() {
        return "Result{" + status + ", data=" + data + ", message='" + message + "'}";
    }
}
