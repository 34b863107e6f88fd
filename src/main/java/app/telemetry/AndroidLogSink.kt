/*
 * Sends log records to the Android log under one tag, prefixing each message. Levels other than
 * debug, warning and error are dropped silently.
 */
package app.telemetry

import android.util.Log
import logging.LogLevel
import logging.LogRecord
import logging.LogSink

object AndroidLogSink : LogSink {
    override fun log(log: LogRecord) {
    val msg = "message=${log.message}"
    when (log.level) {
        LogLevel.DEBUG -> Log.d("AndroidLog", msg)
        LogLevel.WARNING -> Log.w("AndroidLog", msg)
        LogLevel.ERROR -> Log.e("AndroidLog", msg)
        else -> {}
    }
}}
