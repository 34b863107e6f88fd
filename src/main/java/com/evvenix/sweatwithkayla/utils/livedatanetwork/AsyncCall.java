package com.evvenix.sweatwithkayla.utils.livedatanetwork;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evvenix.sweatwithkayla.utils.AppExecutors;

/**
 * Runs a piece of database work on the disk thread as soon as it is created and reports it as a
 * Result: loading, then success, or an error with the exception's message. Subclasses put the
 * work in asyncCall (or execute).
 */
public abstract class AsyncCall<T> {

    private final MutableLiveData<Result<T>> result = new MutableLiveData<>(Result.<T>loading(null));

    public AsyncCall(AppExecutors appExecutors) {
        appExecutors.getDiskIO().execute(() -> {
            try {
                asyncCall();
                result.postValue(Result.success(null));
            } catch (RuntimeException e) {
                result.postValue(Result.error(e.getMessage(), null));
            }
        });
    }

    /**
     * The work, run on the disk thread; by default execute.
     */
    protected void asyncCall() {
        execute();
    }

    public void execute() {
    }

    public LiveData<Result<T>> getResult() {
        return result;
    }

    public LiveData<Result<T>> asLiveData() {
        return getResult();
    }
}
