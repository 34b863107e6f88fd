package com.evvenix.sweatwithkayla.workout.activeworkout.substitution

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.ui.components.library.TaggedClickListener

/**
 * First step of an exercise substitution: why the user wants another exercise. The reason goes
 * with the request for substitutes.
 */
class SubstitutionSurveyFragment : Fragment() {

    private val surveyViewModel: SurveyAndEquipmentShareViewModel by viewModels({ requireParentFragment() })
    private lateinit var reasons: RadioGroup
    private lateinit var continueButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 32, 48, 32)
        }
        root.addView(TextView(context).apply {
            setText(R.string.substitution_survey_title)
            textSize = 20f
        })
        reasons = RadioGroup(context)
        REASONS.forEachIndexed { index, (_, label) ->
            reasons.addView(RadioButton(context).apply {
                id = index + 1
                setText(label)
            })
        }
        reasons.setOnCheckedChangeListener { _, _ -> continueButton.isEnabled = true }
        root.addView(reasons)
        continueButton = Button(context).apply {
            setText(R.string.continue_button)
            isEnabled = false
            setOnClickListener(TaggedClickListener(this@SubstitutionSurveyFragment, 13))
        }
        root.addView(continueButton)
        return root
    }

    /**
     * Publishes the reason checked; the popup moves on to the equipment step.
     */
    fun onSurveyActionClicked() {
        val index = reasons.checkedRadioButtonId - 1
        if (index !in REASONS.indices) return
        surveyViewModel.surveyResult.value = SurveyAndEquipmentShareViewModel.SurveyResult(REASONS[index].first)
    }

    companion object {
        private val REASONS = listOf(
            "too_hard" to R.string.substitution_reason_too_hard,
            "too_easy" to R.string.substitution_reason_too_easy,
            "no_equipment" to R.string.substitution_reason_no_equipment,
            "injury" to R.string.substitution_reason_injury,
            "dislike" to R.string.substitution_reason_dislike
        )
    }
}
