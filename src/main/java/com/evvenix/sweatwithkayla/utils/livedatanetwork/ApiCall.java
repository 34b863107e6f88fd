package com.evvenix.sweatwithkayla.utils.livedatanetwork;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import okhttp3.Headers;

/**
 * One API call made through LiveData, its answer turned into what the screen needs. The result
 * is loading until the answer comes, then a success with onRequestFetched's value (after
 * processHeaders has read the response headers into it) or an error with the API's message.
 *
 * @param <ResultType>  what the screen gets
 * @param <RequestType> what the API answers
 */
public abstract class ApiCall<ResultType, RequestType> {

    private final MediatorLiveData<Result<ResultType>> result = new MediatorLiveData<>(Result.<ResultType>loading(null));
    private boolean started = false;

    protected abstract LiveData<ApiResponse<RequestType>> apiCall();

    public abstract ResultType onRequestFetched(RequestType response);

    public void processHeaders(Headers headers, ResultType data) {
    }

    /**
     * The call is made the first time this is asked for.
     */
    public LiveData<Result<ResultType>> getResult() {
        if (!started) {
            started = true;
            final LiveData<ApiResponse<RequestType>> source = apiCall();
            result.addSource(source, response -> {
                result.removeSource(source);
                if (response.isSuccessful()) {
                    ResultType data = onRequestFetched(response.getBody());
                    if (response.getHeaders() != null) {
                        processHeaders(response.getHeaders(), data);
                    }
                    result.setValue(Result.success(data));
                } else {
                    result.setValue(Result.error(response.getErrorMessage(), null));
                }
            });
        }
        return result;
    }
}
