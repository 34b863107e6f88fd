/*
 * Builds a Material text input layout that creates its own SweatTextInputEditText from styled XML
 * attributes, adds it as its child and routes text, label and error handling to it. Errors depend
 * on an optional ShowErrorListener: losing focus or calling validate passes the text to the
 * listener, and applyError turns that result into the configured errorText. The overridden
 * setError keeps the child's background drawable in step with the error, and saved state carries
 * the text and enabled flag across recreation.
 */
package com.evvenix.sweatwithkayla.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.ui.widget.SweatTextInputEditText
import com.evvenix.sweatwithkayla.utils.FontUtils
import android.view.ContextThemeWrapper

class TextField @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null):
    TextInputLayout(context, attrs, R.attr.TextFieldStyle) {

    /**
     * Assigned at the end of init from the locally built child, so every method here works on that
     * same view.
     */
    var editText: SweatTextInputEditText
    /**
     * Filled in init with the child's theme padding, just before setPadding replaces it.
     */
    var originalPaddingTop = 0
    var originalPaddingBottom = 0
    var showErrorListener: ShowErrorListener? = null
    var errorConditionTextWatcher: TextWatcher? = null
    /**
     * Background that setError restores when the error is cleared; init picks it from the
     * white-background attribute before the child is built.
     */
    @DrawableRes var editTextBackground: Int = R.drawable.text_field_background
    var errorText: String? = null
    /**
     * When true, applyError leaves isErrorEnabled alone, so showing or hiding an error does not
     * toggle the layout's error area.
     */
    var reservePaddingForErrorHintText = false


    init {
        // Font lookup is skipped in the layout editor preview, where isInEditMode is true.
        if (!isInEditMode) {
            typeface = FontUtils.getDefaultTypeface(context)
            // The suffix view is looked up by the Material library id and gets the font only if it
            // is a TextView.
            val suffix = findViewById<View>(R.id.textinput_suffix_text)
            if (suffix is TextView) {
                suffix.typeface = FontUtils.getDefaultTypeface(context)
            }
        }

        val attributeArray = context.obtainStyledAttributes(attrs, R.styleable.TextField, 0, 0)

        // Indices into R.styleable.TextField
        errorText = attributeArray.getString(10)
        reservePaddingForErrorHintText = attributeArray.getBoolean(12, false)
        val text = attributeArray.getString(0)
        val label = attributeArray.getString(11)
        // -1 marks an absent attribute; the child setup below applies only values that differ from
        // it.
        val inputType = attributeArray.getInt(8, -1)
        val imeOptions = attributeArray.getInt(9, -1)
        val lines = attributeArray.getInt(2, -1)
        val maxLines = attributeArray.getInt(1, -1)
        val maxLength = attributeArray.getInt(7, -1)
        val minLines = attributeArray.getInt(3, -1)
        val singleLine = attributeArray.getBoolean(5, false)
        // Unlike the other flags, this one defaults to true when the attribute is missing.
        val horizontallyScrolling = attributeArray.getBoolean(4, true)
        val useWhiteBackground = attributeArray.getBoolean(14, false)

        // With the white variant, the layout's hint gets the darker colour list and the child's
        // hint (below) the lighter one.
        editTextBackground = if (useWhiteBackground) {
            setHintTextColor(ContextCompat.getColorStateList(context, R.color.text_field_text_color_state_darker))
            R.drawable.text_field_background_white
        } else {
            R.drawable.text_field_background
        }

        setCursorColor(context.getColor(R.color.primary_pink))

        val editText = SweatTextInputEditText(ContextThemeWrapper(getContext(), R.style.TextFieldEditText)).apply {
            id = View.generateViewId()
            if (singleLine) setSingleLine()
            setBackgroundResource(editTextBackground)
            setHorizontallyScrolling(horizontallyScrolling)
            // The end icon shows only while the child is focused and has text; focused with empty
            // text hides it.
            setRefreshEndIconVisibilityListener {
                this@TextField.setEndIconVisible(this@apply.isFocused && !this@apply.text.isNullOrEmpty())
            }
            if (text != null) setText(text)
            if (inputType != -1) this.inputType = inputType
            if (imeOptions != -1) this.imeOptions = imeOptions
            if (lines != -1) setLines(lines)
            if (maxLines != -1) this.maxLines = maxLines
            // Replaces any existing filters with a single length cap, so maxLength 20 stops input
            // at 20 characters.
            if (maxLength != -1) filters = arrayOf(InputFilter.LengthFilter(maxLength))
            if (minLines != -1) this.minLines = minLines
            if (useWhiteBackground) setHintTextColor(ContextCompat.getColorStateList(context, R.color.text_field_text_color_state_lighter))
            setSelectAllOnFocus(attributeArray.getBoolean(6, false))
            gravity = Gravity.TOP
            if (!isInEditMode) {
                typeface = FontUtils.getDefaultTypeface(context)
            }

            originalPaddingTop = paddingTop
            originalPaddingBottom = paddingBottom
            val leftRightPadding = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
            // Extra vertical padding depends on whether the layout shows its floating hint
            val topPadding = if (!this@TextField.isHintEnabled) paddingLeft else resources.getDimensionPixelSize(R.dimen.dimen_24dp)
            val bottomPadding = if (!this@TextField.isHintEnabled) resources.getDimensionPixelSize(R.dimen.dimen_2dp) else resources.getDimensionPixelSize(R.dimen.dimen_10dp)
            // The top and bottom values follow isHintEnabled as it stands during construction; a
            // label applied later turns the hint off but does not recompute this padding.
            setPadding(leftRightPadding, topPadding, leftRightPadding, bottomPadding)


        }

            addView(editText, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
            editText.setInternalFocusChangeListener(editText.onFocusChangeListener)


        // Runs after construction, so an XML label replaces the floating hint only after the
        // padding has been set.
        post {
            label?.let { setLabelText(it) }
        }

        this.editText = editText
        // Recycled only here because the child setup still reads the select-all-on-focus flag from
        // the array.
        attributeArray.recycle()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // Null text is saved as null and comes back as an empty string on restore.
        return TextField.CustomSavedState(superState, editText.text?.toString(), isEnabled)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state of another type is passed unchanged to super.
        val customSavedState = state as? TextField.CustomSavedState
        super.onRestoreInstanceState(customSavedState?.superSavedState ?: state)
        val textString = customSavedState?.editTextString ?: ""
        // Goes through the child's setText, so any registered TextWatcher sees the restored text.
        setText(textString)
        isEnabled = customSavedState?.isEnabled ?: true
    }

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)

        // Any non-null error, even an empty one, switches to the error drawable; null brings back
        // editTextBackground.
        editText.setBackgroundResource(if (errorText != null) R.drawable.text_field_background_error else editTextBackground)
    }

    fun setCursorColor(color: Int) {
        // Only from Android 10 (API 29); on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setCursorColor(ColorStateList.valueOf(color))
        }
    }

    fun setLabelText(label: String) {
        // With the hint off, the label becomes the child's in-field placeholder instead of a
        // floating hint.
        isHintEnabled = false
        editText.hint = label
    }

    fun addTextWatcher(textWatcher: TextWatcher) {
        editText.addTextChangedListener(textWatcher)
    }


    fun validate() {
        // Without a listener this does nothing. The listener's result is passed straight in as
        // showError, so true shows errorText.
        showErrorListener?.let { listener ->
            applyError(listener.isValid(editText.text?.toString()))
        }
    }

    fun applyError(showError: Boolean) {
        // Without errorText nothing changes, even when showError is true.
        errorText?.let {
            if (!reservePaddingForErrorHintText) isErrorEnabled = showError
            // Assigning error runs the overridden setError, which also swaps the child's
            // background.
            error = if (showError) errorText else null
        }

    }

    fun setShowErrorCondition(listener: ShowErrorListener?) {
        showErrorListener = listener
        listener?.let {
            // Validation then runs each time the child loses focus.
            editText.setErrorOnFocusChangeListener { _, hasFocus -> if (!hasFocus) validate() }
            // The watcher is created once and reused by later calls.
            if (errorConditionTextWatcher == null) {
                errorConditionTextWatcher = object: TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun afterTextChanged(p0: Editable?) {
                        // Edits only ever clear an error: once one is shown and the listener
                        // returns false for the new text, it is removed. Showing it again waits
                        // for focus loss or validate.
                        if (error != null && showErrorListener?.isValid(p0?.toString()) == false) {
                            applyError(false)
                        }
                    }
                }
            }
            // Removing before adding leaves a single registration, however often this is called.
            editText.removeTextChangedListener(errorConditionTextWatcher)
            editText.addTextChangedListener(errorConditionTextWatcher)
        } ?: run {
            // A null listener undoes the focus hook and watcher and clears any shown error; the
            // watcher object is kept for reuse.
            editText.setErrorOnFocusChangeListener(null)
            errorConditionTextWatcher?.let {
                editText.removeTextChangedListener(it)
            }
            applyError(false)
        }
    }

    /**
     * Returns the child's live Editable, not a copy.
     */
    val text: Editable?
        get() {
            return editText.text
        }

    fun setText(text: CharSequence) {
        editText.setText(text)
    }

    class CustomSavedState(val superSavedState: Parcelable?, val editTextString: String?, val isEnabled: Boolean = true): View.BaseSavedState(superSavedState), Parcelable {
        /**
         * Field order here must match the reads in createFromParcel; enabled is written as 1 or 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(superSavedState, flags)
            dest.writeString(editTextString)
            dest.writeInt(if (isEnabled) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<CustomSavedState> {
                override fun createFromParcel(parcel: Parcel): TextField.CustomSavedState {
                    // Reads back in write order, and any non-zero int counts as enabled.
                    return CustomSavedState(parcel.readParcelable(TextField.CustomSavedState::class.java.classLoader), parcel.readString(), parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<TextField.CustomSavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    fun interface ShowErrorListener {
        fun isValid(text: String?): Boolean
    }
}
