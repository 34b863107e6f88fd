/*
 * Inflates the bottom-button layout without a parent and exposes its root and the bottom_button
 * view, so a caller adds rootView to its own container.
 */
package com.evvenix.sweatwithkayla.ui.element

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView

class BottomButtonHolder(context: Context) {

    private val layoutBottomButtonBinding: View =
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_button, null, false)

    val rootView: View = layoutBottomButtonBinding.rootView

    val button: SweatTextView = layoutBottomButtonBinding.findViewById(R.id.bottom_button)
}
