/*
 * Builds its whole view in code: a title and one tappable row per survey option inside a scroll
 * view, all read from the parcelable survey argument. A tap disables every row and hands the
 * survey and the option to the activity through the listener interface. The activity calls
 * enableAnswers when the post or the cancellation fails. The rows list is the shared state that
 * lets both sides switch taps off and on.
 */
package com.evvenix.sweatwithkayla.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.entities.Survey
import com.evvenix.sweatwithkayla.entities.SurveyOption
import com.evvenix.sweatwithkayla.ui.components.TableCell
import com.evvenix.sweatwithkayla.ui.components.TableCellBackgroundDrawable
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView

/**
 * Asks why the user cancels: the cancellation survey (argument "survey") with one row per answer.
 * The chosen answer goes to the hosting activity, which cancels.
 */
class SubscriptionCancellationSurveyFragment : Fragment() {

    interface SubscriptionCancellationSurveyAnswerListener {
        fun onSurveyAnswered(survey: Survey, option: SurveyOption)
    }

    /**
     * Every option row is kept here so taps can be switched off and on together.
     */
    private val rows = ArrayList<View>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without the survey argument no view is created at all.
        val survey: Survey = arguments?.getParcelable(ARG_SURVEY) ?: return null
        val context = requireContext()
        val padding = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        content.addView(SweatTextView(context).apply {
            // The survey's own name is preferred, and the cancel_reason string stands in when it
            // is null.
            text = survey.name ?: getString(R.string.cancel_reason)
            textSize = 20f
            setPadding(0, 0, 0, padding)
        })
        val options = survey.surveyOptions ?: emptyArray()
        options.forEachIndexed { index, option ->
            val row = TableCell(context).apply {
                setLabel(option.body)
                showRightArrow(true)
                // The rows form one rounded block: a single option is SINGULAR, and three options
                // get TOP, MIDDLE and BOTTOM in order.
                val shape = when {
                    options.size == 1 -> TableCellBackgroundDrawable.BackgroundShape.SINGULAR
                    index == 0 -> TableCellBackgroundDrawable.BackgroundShape.TOP
                    index == options.size - 1 -> TableCellBackgroundDrawable.BackgroundShape.BOTTOM
                    else -> TableCellBackgroundDrawable.BackgroundShape.MIDDLE
                }
                setBackgroundShape(shape, ContextCompat.getColor(context, R.color.background_grey))
                setOnClickListener { answer(survey, option) }
            }
            rows.add(row)
            content.addView(row)
        }
        return ScrollView(context).apply { addView(content) }
    }

    /**
     * When the activity isn't a listener, the rows stay disabled and nothing is sent.
     */
    private fun answer(survey: Survey, option: SurveyOption) {
        // One answer only: the rows stop taking taps while the cancellation runs.
        rows.forEach { it.isEnabled = false }
        (activity as? SubscriptionCancellationSurveyAnswerListener)?.onSurveyAnswered(survey, option)
    }

    /**
     * The cancellation failed: the answers can be tapped again.
     */
    fun enableAnswers() {
        rows.forEach { it.isEnabled = true }
    }

    companion object {
        const val ARG_SURVEY = "survey"
    }
}
