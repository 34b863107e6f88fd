/*
 * A vertical LinearLayout that lists text callouts, each row inflated from a layout holding an
 * icon and a text view. The constructor reads a text array from styled attributes and hands it to
 * setCallouts, which clears and rebuilds every row. Each row gets a one-shot pre-draw listener
 * that aligns icon and text once line counts are known. The view hides itself when no row was
 * added.
 */
package com.evvenix.sweatwithkayla.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.evvenix.sweatwithkayla.R
import timber.log.Timber

class SweatCalloutView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    // Template for row spacing; its bottom margin is set in init, and each row gets its own copy.
    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    init {
        orientation = VERTICAL
        params.setMargins(0, 0, 0, resources.getDimensionPixelSize(R.dimen.dimen_12dp))
        context.theme.obtainStyledAttributes(attrs, R.styleable.SweatCalloutView, 0, 0).apply {
            try {
                // If the attribute is absent this is null, so setCallouts never runs and the view
                // keeps its default visibility.
                getTextArray(0)?.let {
                    setCallouts(it)
                }
            } finally {
                // Runs in finally so the TypedArray is released even if setCallouts throws.
                recycle()
            }
        }
    }

    fun setCallouts(callouts: Array<out CharSequence?>) {
        removeAllViews()

        callouts.forEachIndexed { index, callout ->
            if (!callout.isNullOrEmpty()) {
                val view: View = inflate(context, R.layout.sweat_callout_view_layout, null)
                view.findViewById<SweatTextView>(R.id.callout_text).text = callout
                // The test uses the array index, so when trailing entries are null or empty the
                // last visible row still gets the margin.
                if (index < callouts.size - 1) {
                    view.layoutParams = LayoutParams(params)
                }
                // Once laid out, align the icon with the first line of text, or centre both for a single line
                view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        if (view.findViewById<SweatTextView>(R.id.callout_text).lineCount > 1) {
                            val height = view.findViewById<SweatTextView>(R.id.callout_text).measuredHeight
                            val lineHeight = height / view.findViewById<SweatTextView>(R.id.callout_text).lineCount
                            // With height 120 over 3 lines, lineHeight is 40, and a 24-pixel icon
                            // gives padding -16.
                            val paddingPixels = -(lineHeight - view.findViewById<AppCompatImageView>(R.id.icon).measuredHeight)
                            view.findViewById<SweatTextView>(R.id.callout_text).setPadding(0, paddingPixels, 0, 0)
                        } else {
                            view.findViewById<AppCompatImageView>(R.id.icon)
                                    .layoutParams = (view.findViewById<AppCompatImageView>(R.id.icon).layoutParams as LinearLayout.LayoutParams).apply { gravity = Gravity.CENTER_VERTICAL }

                            view.findViewById<SweatTextView>(R.id.callout_text)
                                    .layoutParams = (view.findViewById<SweatTextView>(R.id.callout_text).layoutParams as LinearLayout.LayoutParams).apply { gravity = Gravity.CENTER_VERTICAL }
                        }
                        // Removed after the first pass so the adjustment runs only once; returning
                        // true lets the frame draw.
                        view.viewTreeObserver.removeOnPreDrawListener(this)
                        return true
                    }
                })
                addView(view)
            }
        }

        // Only non-empty callouts add children.
        if (childCount == 0) {
            Timber.w("SweatCalloutView - Callouts empty, hiding view")
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }
    }
}
