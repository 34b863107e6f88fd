package com.evvenix.sweatwithkayla.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.evvenix.sweatwithkayla.SweatActivity

/**
 * The SweatActivity this context is, or wraps; null when there is none.
 */
fun Context.findSweatActivity(): SweatActivity? {
    var context: Context? = this
    while (context != null) {
        if (context is SweatActivity) {
            return context
        }
        context = (context as? ContextWrapper)?.baseContext
    }
    return null
}

/**
 * True when there is no activity, or it is finishing or already destroyed.
 */
fun Activity?.isNullOrFinishing(): Boolean = this == null || isFinishing || isDestroyed
