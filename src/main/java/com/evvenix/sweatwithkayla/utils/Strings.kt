package com.evvenix.sweatwithkayla.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import com.evvenix.sweatwithkayla.R
import java.util.Locale

/**
 * The banner over a workout the user already completed: the sentence with its tappable part
 * (the "mapping" string) underlined. The banner view itself takes the tap.
 */
fun getWorkoutAlreadyCompleteBannerText(context: Context): CharSequence {
    val text = context.getString(R.string.already_completed_this_workout)
    val mapping = context.getString(R.string.already_completed_this_workout_mapping)
    val spannable = SpannableString(text)
    val start = text.indexOf(mapping)
    if (start >= 0 && mapping.isNotEmpty()) {
        spannable.setSpan(UnderlineSpan(), start, start + mapping.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

/**
 * "wk" gives "Wk".
 */
fun capitalize(text: String): String =
    text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

/**
 * "brown rice" and "BROWN RICE" both give "Brown Rice".
 */
fun capWords(text: String): CharSequence =
    text.lowercase(Locale.getDefault()).split(" ").joinToString(" ") { capitalize(it) }

/**
 * A bought shopping-list item: the text struck through.
 */
fun shoppingListDeleteText(text: String): CharSequence {
    val spannable = SpannableString(text)
    spannable.setSpan(StrikethroughSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}
