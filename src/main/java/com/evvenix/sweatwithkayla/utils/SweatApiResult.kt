/*
 * Holds a request's status with optional data, message and error code, mostly built through the
 * companion factories; the status stays private, so callers read it only through the three is-
 * checks.
 */
package com.evvenix.sweatwithkayla.utils

class SweatApiResult<T>(private val status: Status, val data: T?, val message: String?, val errorCode: Int) {
    enum class Status {
        SUCCESS, ERROR, LOADING
    }

    companion object {
        fun <T> success(data: T?): SweatApiResult<T> {
            return SweatApiResult(Status.SUCCESS, data, null, 0)
        }

        @JvmOverloads
        fun <T> error(code: Int? = 0, message: String? = "", data: T? = null): SweatApiResult<T> {
            return SweatApiResult(Status.ERROR, data, message, code ?: 0)
        }

        @JvmOverloads
        fun <T> loading(data: T? = null): SweatApiResult<T> {
            return SweatApiResult(Status.LOADING, data, null, 0)
        }
    }

    fun isSuccess(): Boolean {
        return this.status == Status.SUCCESS
    }

    fun isLoading(): Boolean {
        return this.status == Status.LOADING
    }

    fun isError(): Boolean {
        return this.status == Status.ERROR
    }
}
