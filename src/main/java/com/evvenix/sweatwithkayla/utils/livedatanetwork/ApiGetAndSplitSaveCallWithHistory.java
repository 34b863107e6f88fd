package com.evvenix.sweatwithkayla.utils.livedatanetwork;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.evvenix.sweatwithkayla.utils.AppExecutors;

/**
 * Data fetched from the API and saved split over two tables, with a third table remembering when
 * the API was last asked. The last call's record (loadFromDbForWeek) decides through shouldFetch
 * whether to ask again. A fetched answer is saved on the disk thread (saveCallResult) and
 * clearCache then records the new call. The two tables are read and every pair of their values is
 * combined into the result; an API failure still shows the stored data, as an error.
 *
 * @param <ResultType>     what combine makes of the two tables
 * @param <FirstType>      what the first table gives
 * @param <SecondType>     what the second table gives
 * @param <HistoryType>    the record of the last call
 * @param <RequestType>    what the API answers
 */
public abstract class ApiGetAndSplitSaveCallWithHistory<ResultType, FirstType, SecondType, HistoryType, RequestType> {

    private final AppExecutors appExecutors;
    private final MediatorLiveData<Result<ResultType>> result = new MediatorLiveData<>(Result.<ResultType>loading(null));

    private FirstType first;
    private SecondType second;
    private boolean hasFirst;
    private boolean hasSecond;

    public ApiGetAndSplitSaveCallWithHistory(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
        appExecutors.getMainThread().execute(this::start);
    }

    private void start() {
        final LiveData<HistoryType> history = loadFromDbForWeek();
        result.addSource(history, lastCall -> {
            result.removeSource(history);
            if (Boolean.TRUE.equals(shouldFetch(lastCall))) {
                fetch();
            } else {
                observeDb(null);
            }
        });
    }

    private void fetch() {
        final LiveData<ApiResponse<RequestType>> apiResponse = createNetworkCall();
        result.addSource(apiResponse, response -> {
            result.removeSource(apiResponse);
            if (response.isSuccessful()) {
                appExecutors.getDiskIO().execute(() -> {
                    saveCallResult(response.getBody());
                    clearCache();
                    appExecutors.getMainThread().execute(() -> observeDb(null));
                });
            } else {
                observeDb(response.getErrorMessage());
            }
        });
    }

    private void observeDb(final String failure) {
        result.addSource(loadFromDbForWorkouts(), value -> {
            first = value;
            hasFirst = true;
            emit(failure);
        });
        result.addSource(loadFromDbForRehabs(), value -> {
            second = value;
            hasSecond = true;
            emit(failure);
        });
    }

    /**
     * Waits until both tables have given a value.
     */
    private void emit(String failure) {
        if (hasFirst && hasSecond) {
            ResultType combined = combine(first, second);
            result.setValue(failure == null ? Result.success(combined) : Result.error(failure, combined));
        }
    }

    protected abstract LiveData<HistoryType> loadFromDbForWeek();

    protected abstract LiveData<FirstType> loadFromDbForWorkouts();

    protected abstract LiveData<SecondType> loadFromDbForRehabs();

    protected abstract LiveData<ApiResponse<RequestType>> createNetworkCall();

    /**
     * Runs on the disk thread.
     */
    protected abstract void saveCallResult(RequestType item);

    protected abstract Boolean shouldFetch(HistoryType lastCall);

    /**
     * Runs on the disk thread after a fetched answer has been saved: records the call, so the
     * stored data counts as fresh.
     */
    protected abstract void clearCache();

    protected abstract ResultType combine(FirstType first, SecondType second);

    public LiveData<Result<ResultType>> asLiveData() {
        return result;
    }
}
