package com.evvenix.sweatwithkayla.utils

/**
 * The outcome of loading something: still loading, data (with the response code when there is
 * one), nothing to show, or an error with its code and message. A code of -1 means none.
 */
sealed class SweatResult<out T> {

    data class Success<T>(override val data: T, val code: Int = -1) : SweatResult<T>() {
        val result: T get() = data
        val responseCode: Int get() = code
    }

    data class Error(override val message: String? = null, val code: Int = -1) : SweatResult<Nothing>() {
        val errorMessage: String? get() = message
        val errorCode: Int get() = code
    }

    data class Empty(val code: Int = -1) : SweatResult<Nothing>() {
        val responseCode: Int get() = code
    }

    object Loading : SweatResult<Nothing>()

    /**
     * The data of a Success, null for every other result.
     */
    open val data: T? get() = null

    /**
     * The message of an Error, null for every other result.
     */
    open val message: String? get() = null

    val isLoading: Boolean get() = this is Loading
    val isSuccess: Boolean get() = this is Success
    val isError: Boolean get() = this is Error

    companion object {
        @JvmStatic
        @JvmOverloads
        fun <T> success(data: T, code: Int = -1): SweatResult<T> = Success(data, code)

        @JvmStatic
        @JvmOverloads
        fun <T> empty(code: Int = -1): SweatResult<T> = Empty(code)

        @JvmStatic
        fun <T> loading(): SweatResult<T> = Loading

        @JvmStatic
        fun <T> error(): SweatResult<T> = Error()

        @JvmStatic
        fun <T> error(message: String?): SweatResult<T> = Error(message)

        @JvmStatic
        fun <T> error(code: Int, message: String?): SweatResult<T> = Error(message, code)

        @JvmStatic
        @JvmOverloads
        fun <T> failed(code: Int = -1, message: String? = null): SweatResult<T> = Error(message, code)
    }
}
