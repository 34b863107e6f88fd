package com.evvenix.sweatwithkayla.ui.components

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView
import com.evvenix.sweatwithkayla.utils.FontUtils

/**
 * A section heading: an optional small label above, the title, an optional description below, and
 * an optional "new" tag beside the label. Parts without text are hidden.
 */
class Headline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val topRow = LinearLayout(context).apply {
        orientation = HORIZONTAL
        gravity = android.view.Gravity.CENTER_VERTICAL
    }
    private val topLabel = SweatTextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextColor(ContextCompat.getColor(context, R.color.text_body_secondary))
        isAllCaps = true
        visibility = View.GONE
    }
    private val newTag = Tag(context).apply { visibility = View.GONE }
    private val title = SweatTextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        setTextColor(ContextCompat.getColor(context, R.color.text_body_primary))
    }
    private val description = SweatTextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(ContextCompat.getColor(context, R.color.text_body_secondary))
        visibility = View.GONE
    }

    init {
        orientation = VERTICAL
        if (!isInEditMode) {
            topLabel.typeface = FontUtils.getMontSerratSemiBold(context)
            title.typeface = FontUtils.getMontSerratBold(context)
            description.typeface = FontUtils.getMontSerratRegular(context)
        }
        topRow.addView(topLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        topRow.addView(newTag, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = resources.getDimensionPixelSize(R.dimen.dimen_8dp)
        })
        addView(topRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(description, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.dimen_4dp)
        })
        // A layout may give the title as android:text, as the settings rows take their names.
        val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        title.text = array.getText(0)
        array.recycle()
    }

    fun setTitle(title: String?) {
        this.title.text = title
    }

    fun setTitle(@StringRes title: Int) {
        setTitle(context.getString(title))
    }

    fun setDescription(description: String?) {
        this.description.text = description
        this.description.visibility = if (TextUtils.isEmpty(description)) View.GONE else View.VISIBLE
    }

    fun setTopLabel(topLabel: String?) {
        this.topLabel.text = topLabel
        this.topLabel.visibility = if (TextUtils.isEmpty(topLabel)) View.GONE else View.VISIBLE
    }

    fun setTopLabel(@StringRes topLabel: Int) {
        setTopLabel(context.getString(topLabel))
    }

    /**
     * Shows the tag with the text beside the top label, or hides it.
     */
    fun showNewTag(show: Boolean, text: String?) {
        newTag.text = text
        newTag.visibility = if (show && !TextUtils.isEmpty(text)) View.VISIBLE else View.GONE
    }
}
