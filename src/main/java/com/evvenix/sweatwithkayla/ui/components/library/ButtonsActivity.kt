/*
 * Builds a demo screen in code with a navigation bar and three buttons stacked in a scroll view.
 * The back button and a Done button each get a ButtonsActivityClickListener made from this
 * activity, with 0 and 1 as the number. The first button flips its own loading state on each tap.
 * The other two are fixed: one disabled and one loading from the start.
 */
package com.evvenix.sweatwithkayla.ui.components.library

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.ui.components.Button
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar

/**
 * Components library page for the button: enabled, disabled and loading, one under the other.
 * Tapping the enabled one toggles its loading state.
 */
class ButtonsActivity : SweatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigationBar = NavigationBar.Builder()
            .title("Buttons")
            .titleAlwaysVisible()
            .backButton(ButtonsActivityClickListener(this, 0))
            .addButton(R.string.done, ButtonsActivityClickListener(this, 1))
            .build(this)
        val container = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val margin = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        // Each button spans the width with 16dp margins at the top and sides only.
        fun add(button: Button) {
            container.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(margin, margin, margin, 0)
            })
        }
        add(Button(this).apply {
            text = "Enabled"
            // A local captured by the click lambda, so the state belongs to this one button and
            // starts again at false when the activity is recreated.
            var loading = false
            setOnClickListener {
                loading = !loading
                // Set from the flag on each tap: the first tap turns loading on, the second turns
                // it off.
                setLoading(loading)
            }
        })
        add(Button(this).apply {
            text = "Disabled"
            isEnabled = false
        })
        add(Button(this).apply {
            // This button has no click listener; it only shows the loading look.
            text = "Loading"
            setLoading(true)
        })
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(navigationBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(NestedScrollView(context).apply { addView(container) }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
    }

}
