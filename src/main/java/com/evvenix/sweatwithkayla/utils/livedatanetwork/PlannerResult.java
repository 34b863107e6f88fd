package com.evvenix.sweatwithkayla.utils.livedatanetwork;

/**
 * The outcome of a planner or health read: success with the data, an error with its message and
 * whatever data was read before it failed, or loading while the read runs (with the data known so
 * far, if any).
 */
public class PlannerResult<T> {

    private enum Status {
        SUCCESS, ERROR, LOADING
    }

    private final Status status;
    private final T data;
    private final String message;

    private PlannerResult(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> PlannerResult<T> success(T data) {
        return new PlannerResult<>(Status.SUCCESS, data, null);
    }

    /**
     * Data first, then the message.
     */
    public static <T> PlannerResult<T> error(T data, String message) {
        return new PlannerResult<>(Status.ERROR, data, message);
    }

    public static <T> PlannerResult<T> loading(T data) {
        return new PlannerResult<>(Status.LOADING, data, null);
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
        return "PlannerResult{" + status.name().toLowerCase(java.util.Locale.ROOT) + ", data=" + data + ", message='" + message + "'}";
    }
}
