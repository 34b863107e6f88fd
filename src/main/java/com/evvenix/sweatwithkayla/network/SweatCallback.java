package com.evvenix.sweatwithkayla.network;

import com.evvenix.sweatwithkayla.entities.ApiError;

/**
 * Told about the course of a SweatCall: it starts, then succeeds with the answer or fails with an
 * ApiError, then completes. Every method has a default, so a callback overrides only what it
 * needs; each onCall method by default hands over to its short-named counterpart.
 */
public interface SweatCallback<T> {

    default void onCallStart() {
        onStart();
    }

    default void onCallSuccess(T result) {
        onSuccess(result);
    }

    default void onCallError(ApiError error) {
        onError(error);
    }

    default void onStart() {
    }

    default void onSuccess(T result) {
    }

    default void onError(ApiError error) {
    }

    /**
     * After success or error.
     */
    default void onComplete() {
    }
}
