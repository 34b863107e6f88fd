package com.evvenix.sweatwithkayla.video

import androidx.media3.common.PlaybackException

/**
 * Codes, types and messages of the video errors the app reports, for its error events.
 */
object VideoErrorUtil {

    enum class ErrorCode {
        TYPE_SOURCE,
        TYPE_RENDERER,
        TYPE_UNEXPECTED,
        TYPE_REMOTE,
        TYPE_OUT_OF_MEMORY,
        TYPE_TEST_RESULT_PARSING
    }

    @JvmStatic
    fun getErrorTypeFromCode(code: ErrorCode): String = when (code) {
        ErrorCode.TYPE_SOURCE -> "source"
        ErrorCode.TYPE_RENDERER -> "renderer"
        ErrorCode.TYPE_UNEXPECTED -> "unexpected"
        ErrorCode.TYPE_REMOTE -> "remote"
        ErrorCode.TYPE_OUT_OF_MEMORY -> "out_of_memory"
        ErrorCode.TYPE_TEST_RESULT_PARSING -> "test_result_parsing"
    }

    @JvmStatic
    fun getErrorMessageFromCode(code: ErrorCode): String = when (code) {
        ErrorCode.TYPE_SOURCE -> "The video could not be loaded"
        ErrorCode.TYPE_RENDERER -> "The video could not be decoded"
        ErrorCode.TYPE_UNEXPECTED -> "The player failed unexpectedly"
        ErrorCode.TYPE_REMOTE -> "The cast device failed"
        ErrorCode.TYPE_OUT_OF_MEMORY -> "The player ran out of memory"
        ErrorCode.TYPE_TEST_RESULT_PARSING -> "The A/B test result has no video"
    }

    /**
     * The code of a player error, from its group of error codes.
     */
    @JvmStatic
    fun getErrorCode(error: PlaybackException): ErrorCode = when (error.errorCode) {
        in 2000..2999 -> ErrorCode.TYPE_SOURCE
        in 3000..3999 -> ErrorCode.TYPE_SOURCE
        in 4000..4999 -> ErrorCode.TYPE_RENDERER
        in 5000..5999 -> ErrorCode.TYPE_RENDERER
        in 6000..6999 -> ErrorCode.TYPE_SOURCE
        else -> ErrorCode.TYPE_UNEXPECTED
    }
}
