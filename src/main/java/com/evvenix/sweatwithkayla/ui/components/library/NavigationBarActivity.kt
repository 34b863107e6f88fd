/*
 * Builds a page of example navigation bars entirely in code: a fixed bar on top and, under it, a
 * scrolling column where each example is a label followed by a bar from its own Builder. The
 * nested helpers addLabel and addBar append to that one container, so examples show in call order.
 * All example bars share one click listener, and a last button opens the scroll demo screen.
 */
package com.evvenix.sweatwithkayla.ui.components.library

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.ui.components.Button
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar

/**
 * Components library page for the navigation bar: the bar in each of its set-ups, one under the
 * other, each with a label above it. A tap on a bar's buttons shows a toast; the button at the
 * bottom opens a screen where the bar reacts to scrolling.
 */
class NavigationBarActivity : SweatActivity() {

    companion object {
        /** Layout params of the example bars. */
        private const val PARAMS_BAR = 0
        /** Layout params of the labels and the button. */
        private const val PARAMS_LABEL = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This bar heads the page and goes into the outer layout, not the scrolling container, so
        // it stays in place while the examples scroll.
        val navigationBar = NavigationBar.Builder()
            .title("Navigation bar")
            .titleAlwaysVisible()
            .dividerAlwaysVisible()
            .backButton(NavigationBarClickListener(this, 1))
            .build(this)
        // One listener object serves the buttons of every example bar.
        val click = NavigationBarClickListener(this, 0)
        val container = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val padding = resources.getDimensionPixelSize(R.dimen.dimen_16dp)

        // Padding goes on the sides only, so a label sits directly on top of the bar that follows
        // it.
        fun addLabel(text: String) {
            container.addView(SweatTextView(this).apply {
                this.text = text
                setPadding(padding, 0, padding, 0)
            }, params(PARAMS_LABEL))
        }

        // Each call builds a fresh bar. build ends with updateAppearance(0), which gives a scroll
        // fraction of 0, so title and divider start at alpha 0 unless set always visible.
        fun addBar(label: String, builder: NavigationBar.Builder) {
            addLabel(label)
            container.addView(builder.build(this), params(PARAMS_BAR))
        }

        addBar("Title", NavigationBar.Builder().title("Title").titleAlwaysVisible())
        addBar("Back button", NavigationBar.Builder().title("Title").titleAlwaysVisible().backButton(click))
        addBar("Close button", NavigationBar.Builder().title("Title").titleAlwaysVisible().backButton(click, true))
        addBar("Icon buttons", NavigationBar.Builder().title("Title").titleAlwaysVisible().backButton(click)
            .addIconButton(R.drawable.search, click, NavigationBar.Position.RIGHT_BUTTON)
            .addIconButton(R.drawable.bell, click, NavigationBar.Position.RIGHT_BUTTON))
        addBar("Text button", NavigationBar.Builder().title("Title").titleAlwaysVisible().backButton(click)
            .rightText(R.string.done, click))
        // applyStyle sets both title and divider always visible. That makes this the only example
        // whose divider shows, and it shows its title without a titleAlwaysVisible call.
        addBar("Divider", NavigationBar.Builder().title("Title").applyStyle().backButton(click))

        addLabel("Scrolling")
        container.addView(Button(this).apply {
            text = "Open the example"
            setOnClickListener(View.OnClickListener {
                launchActivity(Intent(this@NavigationBarActivity, NavigationBarExampleActivity::class.java), true)
            })
        }, params(PARAMS_BAR))

        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(navigationBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Height 0 with weight 1 gives the scroll view all the height left under the bar.
            addView(NestedScrollView(context).apply { addView(container) }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
    }

    /**
     * A new LayoutParams for each view (NavigationBarParamsProvider).
     */
    private fun params(id: Int): LinearLayout.LayoutParams {
        // The cast throws a ClassCastException if the provider returns any other kind of
        // LayoutParams.
        return NavigationBarParamsProvider(this, id).invoke() as LinearLayout.LayoutParams
    }

}
