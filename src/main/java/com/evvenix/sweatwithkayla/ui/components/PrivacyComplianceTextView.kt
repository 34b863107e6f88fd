/*
 * Shows text read from XML. Once setLinkOpener is called, the view turns the first
 * case-insensitive match of a mapping substring into an underlined, tappable span whose taps go to
 * an OpenLink callback. setLinkOpener rebuilds spans from the current text, so it belongs after
 * the text is final.
 */
package com.evvenix.sweatwithkayla.ui.components

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView
import java.util.Locale

class PrivacyComplianceTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SweatTextView(context, attrs) {

    private var mapping = ""
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrivacyComplianceTextView, 0, 0)

        // Styleable indices: 0 = text source, 1 = text mapping
        text = typedArray.getString(0) ?: ""
        mapping = typedArray.getString(1) ?: ""

        typedArray.recycle()
    }

    fun setLinkOpener(openLink: OpenLink?) {
        val spannableString = SpannableString(text)
        // Both sides are upper-cased with the default locale so the match ignores case. The match
        // index is then applied to the original text, and the end check below keeps it in range
        // should upper-casing change a length.
        val textString = spannableString.toString().uppercase(Locale.getDefault())
        val mappingString = mapping.uppercase(Locale.getDefault())
        val policyStartIndex = textString.indexOf(mappingString)
        val policyEndIndex = policyStartIndex + mapping.length
        if (policyStartIndex >= 0 && policyEndIndex <= spannableString.length) {
            spannableString.setSpan(UnderlineSpan(), policyStartIndex, policyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(LinkSpan(openLink, currentTextColor), policyStartIndex, policyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text = spannableString
        // ClickableSpan taps are only delivered with LinkMovementMethod; the transparent highlight
        // hides the tap highlight.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    interface OpenLink {
        fun open()
    }

    class LinkSpan(
        private val openLink: OpenLink?,
        private val textColor: Int
    ) : ClickableSpan() {
        override fun onClick(view: View) {
            openLink?.open()
        }

        /**
         * Without calling super, the default link styling is skipped and only linkColor is set on
         * the paint; the underline comes from the separate UnderlineSpan.
         */
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.linkColor = textColor
        }
    }
}
