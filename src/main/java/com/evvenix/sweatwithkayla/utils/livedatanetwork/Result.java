package com.evvenix.sweatwithkayla.utils.livedatanetwork;

/**
 * The state of data loaded for the screen: loading (possibly with data already at hand), success
 * with the data, or an error with its message and whatever data there is.
 */
public class Result<T> {

    public enum Status {
        SUCCESS, ERROR, LOADING
    }

    private final Status status;
    private final T data;
    private final String message;

    private Result(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Result<T> success(T data) {
        return new Result<>(Status.SUCCESS, data, null);
    }

    public static <T> Result<T> error(String message, T data) {
        return new Result<>(Status.ERROR, data, message);
    }

    public static <T> Result<T> loading(T data) {
        return new Result<>(Status.LOADING, data, null);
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
