/*
 * Routes SLF4J logger calls into Timber, so anything that logs through SLF4J reaches the app's
 * Timber trees. Trace output is dropped. Debug, info, warn and error go to Timber.d, i, w and e,
 * and Marker arguments are accepted but ignored. Overloads with a format and arguments pass
 * through formatMessage, which fills "{}" placeholders and adds the tag as a prefix. Overloads
 * with a Throwable pass through formatThrowable, which appends the exception message. The tag is
 * the only state, so calls need no particular order.
 */
package com.evvenix.sweatwithkayla.abtest.optimizely

import org.slf4j.Logger
import org.slf4j.Marker
import timber.log.Timber

/**
 * The tag is returned as the logger name. It is also the prefix on text built by formatMessage,
 * but plain-message and throwable overloads log without it.
 */
class OptimizelyLogger(private val tag: String) : Logger {
    override fun getName(): String = tag

    override fun isWarnEnabled(): Boolean = true

    /**
     * Trace is reported as disabled, matching the empty trace bodies, so callers that check this
     * flag can skip building trace messages.
     */
    override fun isTraceEnabled() = false

    override fun isTraceEnabled(marker: Marker) = false

    override fun isDebugEnabled() = true

    override fun isDebugEnabled(marker: Marker) = true

    override fun isInfoEnabled() = true

    override fun isInfoEnabled(marker: Marker) = true

    override fun isErrorEnabled() = true

    override fun isErrorEnabled(marker: Marker) = true

    override fun isWarnEnabled(marker: Marker) = true

    override fun trace(msg: String) {
    }

    override fun trace(format: String, arg: Any) {
    }

    override fun trace(format: String, arg1: Any, arg2: Any) {
    }

    override fun trace(msg: String, t: Throwable) {
    }

    /**
     * A plain message is passed through unchanged, with no tag prefix.
     */
    override fun debug(msg: String) {
        Timber.d(msg)
    }

    override fun debug(format: String, arg: Any) {
        Timber.d(formatMessage(format, arg))
    }

    override fun debug(format: String, arg1: Any, arg2: Any) {
        Timber.d(formatMessage(format, arg1, arg2))
    }

    /**
     * The spread operator passes each argument on separately. Without it, the whole array would
     * arrive as a single argument and fill only the first placeholder.
     */
    override fun debug(format: String, vararg arguments: Any) {
        Timber.d(formatMessage(format, *arguments))
    }

    /**
     * Only the throwable's message text is kept, not its stack trace, because Timber receives a
     * single string. A throwable with no message adds the text null.
     */
    override fun debug(msg: String, t: Throwable) {
        Timber.d(formatThrowable(msg, t))
    }

    override fun trace(format: String, vararg arguments: Any) {
    }

    override fun trace(marker: Marker, msg: String) {
    }

    override fun trace(marker: Marker, format: String, arg: Any) {
    }

    override fun trace(marker: Marker, format: String, arg1: Any, arg2: Any) {
    }

    override fun trace(marker: Marker, msg: String, t: Throwable) {
    }

    override fun trace(marker: Marker, format: String, vararg argArray: Any) {
    }

    /**
     * The marker is ignored, so these overloads log exactly as the unmarked ones do.
     */
    override fun debug(marker: Marker, msg: String) {
        Timber.d(msg)
    }

    override fun debug(marker: Marker, format: String, arg: Any) {
        Timber.d(formatMessage(format, arg))
    }

    override fun debug(marker: Marker, format: String, arg1: Any, arg2: Any) {
        Timber.d(formatMessage(format, arg1, arg2))
    }

    override fun debug(marker: Marker, format: String, vararg arguments: Any) {
        Timber.d(formatMessage(format, *arguments))
    }

    override fun debug(marker: Marker, msg: String, t: Throwable) {
        Timber.d(formatThrowable(msg, t))
    }

    override fun info(msg: String) {
        Timber.i(msg)
    }

    override fun info(format: String, arg: Any) {
        Timber.i(formatMessage(format, arg))
    }

    override fun info(format: String, arg1: Any, arg2: Any) {
        Timber.i(formatMessage(format, arg1, arg2))
    }

    override fun info(format: String, vararg arguments: Any) {
        Timber.i(formatMessage(format, *arguments))
    }

    override fun info(msg: String, t: Throwable) {
        Timber.i(formatThrowable(msg, t))
    }

    override fun info(marker: Marker, msg: String) {
        Timber.i(msg)
    }

    override fun info(marker: Marker, format: String, arg: Any) {
        Timber.i(formatMessage(format, arg))
    }

    override fun info(marker: Marker, format: String, arg1: Any, arg2: Any) {
        Timber.i(formatMessage(format, arg1, arg2))
    }

    override fun info(marker: Marker, format: String, vararg arguments: Any) {
        Timber.i(formatMessage(format, *arguments))
    }

    override fun info(marker: Marker, msg: String, t: Throwable) {
        Timber.i(formatThrowable(msg, t))
    }

    override fun warn(msg: String) {
        Timber.w(msg)
    }

    override fun warn(format: String, arg: Any) {
        Timber.w(formatMessage(format, arg))
    }

    override fun warn(format: String, vararg arguments: Any) {
        Timber.w(formatMessage(format, *arguments))
    }

    override fun warn(format: String, arg1: Any, arg2: Any) {
        Timber.w(formatMessage(format, arg1, arg2))
    }

    override fun warn(msg: String, t: Throwable) {
        Timber.w(formatThrowable(msg, t))
    }

    override fun warn(marker: Marker, msg: String) {
        Timber.w(msg)
    }

    override fun warn(marker: Marker, format: String, arg: Any) {
        Timber.w(formatMessage(format, arg))
    }

    override fun warn(marker: Marker, format: String, arg1: Any, arg2: Any) {
        Timber.w(formatMessage(format, arg1, arg2))
    }

    override fun warn(marker: Marker, format: String, vararg arguments: Any) {
        Timber.w(formatMessage(format, *arguments))
    }

    override fun warn(marker: Marker, msg: String, t: Throwable) {
        Timber.w(formatThrowable(msg, t))
    }

    override fun error(msg: String) {
        Timber.e(msg)
    }

    override fun error(format: String, arg: Any) {
        Timber.e(formatMessage(format, arg))
    }

    override fun error(format: String, arg1: Any, arg2: Any) {
        Timber.e(formatMessage(format, arg1, arg2))
    }

    override fun error(format: String, vararg arguments: Any) {
        Timber.e(formatMessage(format, *arguments))
    }

    override fun error(msg: String, t: Throwable) {
        Timber.e(formatThrowable(msg, t))
    }

    override fun error(marker: Marker, msg: String) {
        Timber.e(msg)
    }

    override fun error(marker: Marker, format: String, arg: Any) {
        Timber.e(formatMessage(format, arg))
    }

    override fun error(marker: Marker, format: String, arg1: Any, arg2: Any) {
        Timber.e(formatMessage(format, arg1, arg2))
    }

    override fun error(marker: Marker, format: String, vararg arguments: Any) {
        Timber.e(formatMessage(format, *arguments))
    }

    override fun error(marker: Marker, msg: String, t: Throwable) {
        Timber.e(formatThrowable(msg, t))
    }

    // Replaces each "{}" placeholder in turn with the next argument.
    private fun formatMessage(format: String, vararg arguments: Any): String {
        // For example, format "a {} b {}" with arguments 1 and 2 becomes "a 1 b {}", then "a 1 b
        // 2", and is returned as "tag:a 1 b 2". Leftover placeholders stay as literal "{}". Extra
        // arguments change nothing once no "{}" remains. With no arguments, the format is returned
        // as is, with only the prefix added.
        var message = format
        for (argument in arguments) {
            // Escaping stops "$" or "\" in the argument text from being read as group references
            // in the replacement. Each search starts again from the beginning of the message. So
            // if an argument's text contains "{}", the next argument replaces that instead: format
            // "a {} b {}" with arguments "{}" and "x" gives "a x b {}".
            message = "\\{\\}".toRegex().replaceFirst(message, Regex.escapeReplacement(argument.toString()))
        }
        // The tag and the message are joined by a colon with no space between them.
        return "$tag:" + message
    }

    /**
     * The message and the exception text are joined by a newline, so each appears on its own line
     * in the log.
     */
    private fun formatThrowable(msg: String, t: Throwable) =
            StringBuilder(msg)
                    .append("\n")
                    .append(t.message)
                    .toString()
}
