package com.evvenix.sweatwithkayla.ui.components

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.evvenix.sweatwithkayla.R

/**
 * A small grey pill with a count or a short word, such as an unread count or an equipment name.
 */
class Badge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Tag(context, attrs) {

    init {
        isAllCaps = false
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setColor(ContextCompat.getColor(context, R.color.background_grey))
        setTextColor(ContextCompat.getColor(context, R.color.text_body_primary))
    }
}
