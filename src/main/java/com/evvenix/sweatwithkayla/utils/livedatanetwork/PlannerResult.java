package com.evvenix.sweatwithkayla.utils.livedatanetwork;

/**
 * The outcome of a planner or health read: success with the data, or an error with its message
 * and whatever data was read before it failed.
 */
public class PlannerResult<T> {

    private final boolean success;
    private final T data;
    private final String message;

    private PlannerResult(boolean success, T data, String message) {
        this.success = success;
        this.data = data;
        this.message = message;
    }

    public static <T> PlannerResult<T> success(T data) {
        return new PlannerResult<>(true, data, null);
    }

    /**
     * Data first, then the message.
     */
    public static <T> PlannerResult<T> error(T data, String message) {
        return new PlannerResult<>(false, data, message);
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isError() {
        return !success;
    }

    @Override
    public String toString() {
        return "PlannerResult{" + (success ? "success" : "error") + ", data=" + data + ", message='" + message + "'}";
    }
}
