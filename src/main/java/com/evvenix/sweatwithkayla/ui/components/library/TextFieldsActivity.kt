/*
 * Stacks three text fields in a scrolling column under a fixed bar: one with a label only, one
 * prefilled with text and one set up for email input with an error text and a condition for
 * showing it. The nested add helper gives every field full width and the same margins.
 */
package com.evvenix.sweatwithkayla.ui.components.library

import android.os.Bundle
import android.text.InputType
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.ui.components.TextField
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar

/**
 * Components library page for the text field: a plain one, one with text in it, and one that
 * checks its text (an email address) when it loses focus.
 */
class TextFieldsActivity : SweatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigationBar = NavigationBar.Builder()
            .title("Text fields")
            .titleAlwaysVisible()
            .backButton(TaggedClickListener(this, 4))
            .build(this)
        val container = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val margin = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        // Fields fill the width, with margins on start, top and end only.
        fun add(field: TextField) {
            container.addView(field, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(margin, margin, margin, 0)
            })
        }
        add(TextField(this).apply { setLabelText("Label") })
        add(TextField(this).apply {
            setLabelText("With text")
            // The text is set in code, so the field opens already filled.
            setText("Some text")
        })
        add(TextField(this).apply {
            setLabelText("Email")
            // The email variation asks the keyboard for an email layout; it does not check the
            // text by itself.
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            // This message is shown when the condition below returns true.
            errorText = "Enter a valid email address"
            // The condition answers whether the error shows: here, when the text isn't an email
            // address.
            setShowErrorCondition(object : TextField.ShowErrorListener {
                // Returns true for null text or text that doesn't match Patterns.EMAIL_ADDRESS.
                // For example, "abc" doesn't match, so the result is true.
                override fun isValid(text: String?): Boolean = text == null || !android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches()
            })
        })
        // The scroll view gets height 0 with weight 1, so it fills the space under the bar.
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(navigationBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(NestedScrollView(context).apply { addView(container) }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
    }

    fun onNavigationClicked() {
        navigateBack()
    }

}
