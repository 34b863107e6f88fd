/*
 * Models an operation outcome as one of three sealed cases, each passing a fixed numeric status to
 * the base class, so callers can branch on either the subtype or the status; the companion
 * factories build each case.
 */
package com.evvenix.sweatwithkayla.payment.model

sealed class SweatResult<out T>(val status: Int) {
    companion object {
        const val STATUS_SUCCESS = 0
        const val STATUS_ERROR = 1
        const val STATUS_EMPTY = 2

        /**
         * The response code defaults to -1 when the caller has none to report.
         */
        fun <T> success(responseCode: Int = -1, result: T): Success<T> {
            return Success(result, responseCode)
        }

        fun empty(responseCode: Int = -1, ): Empty {
            return Empty(responseCode)
        }

        fun failed(responseCode: Int = -1, errorMessage: String = ""): Error {
            return Error(errorMessage, responseCode)
        }
    }

    data class Success<T>(var result: T, val responseCode: Int) : SweatResult<T>(STATUS_SUCCESS)
    data class Error(val errorMessage: String?, val errorCode: Int) :
        SweatResult<Nothing>(STATUS_ERROR)

    data class Empty(val responseCode: Int) : SweatResult<Nothing>(STATUS_EMPTY)
}
