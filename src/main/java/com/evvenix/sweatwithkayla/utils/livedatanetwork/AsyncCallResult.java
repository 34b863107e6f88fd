package com.evvenix.sweatwithkayla.utils.livedatanetwork;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.evvenix.sweatwithkayla.utils.AppExecutors;

/**
 * Data kept in the database and refreshed from a slow source (a device API rather than the
 * network): the stored data is read first; when shouldFetch says so, asyncCall runs on the disk
 * thread, its result is saved, and the stored data is read again. Every value read from the
 * database goes out as a success and to onDbResult.
 *
 * @param <ResultType>  what the database gives
 * @param <RequestType> what asyncCall gives
 */
public abstract class AsyncCallResult<ResultType, RequestType> {

    private final AppExecutors appExecutors;
    private final MediatorLiveData<Result<ResultType>> result = new MediatorLiveData<>(Result.<ResultType>loading(null));

    public AsyncCallResult(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
        appExecutors.getMainThread().execute(this::start);
    }

    private void start() {
        final LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, data -> {
            result.removeSource(dbSource);
            if (shouldFetch(data)) {
                fetch(data);
            } else {
                observeDb(null);
            }
        });
    }

    private void fetch(final ResultType storedData) {
        result.setValue(Result.loading(storedData));
        appExecutors.getDiskIO().execute(() -> {
            String error = null;
            try {
                saveCallResult(asyncCall());
            } catch (RuntimeException e) {
                error = e.getMessage() != null ? e.getMessage() : e.toString();
            }
            final String failure = error;
            appExecutors.getMainThread().execute(() -> observeDb(failure));
        });
    }

    /**
     * Sends every value the database gives from now on; after a failed fetch as an error.
     */
    private void observeDb(final String failure) {
        result.addSource(loadFromDb(), data -> {
            result.setValue(failure == null ? Result.success(data) : Result.error(failure, data));
            onDbResult(data);
        });
    }

    protected abstract LiveData<ResultType> loadFromDb();

    /**
     * Runs on the disk thread.
     */
    protected abstract RequestType asyncCall();

    /**
     * Runs on the disk thread with what asyncCall gave.
     */
    protected abstract void saveCallResult(RequestType item);

    /**
     * Whether to fetch, given the stored data; by default always.
     */
    protected Boolean shouldFetch(ResultType data) {
        return true;
    }

    protected void onDbResult(ResultType data) {
    }

    public LiveData<Result<ResultType>> getResult() {
        return result;
    }
}
