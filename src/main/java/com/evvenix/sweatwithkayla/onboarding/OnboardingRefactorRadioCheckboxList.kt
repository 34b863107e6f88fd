/*
 * Shows a list of survey options as checkboxes or radio buttons inside a padded SelectionGroup.
 * setSurveyOptions configures the group, installs an adapter that reads the selection list each
 * time it draws, and routes taps to selectRadioOption or toggleCheckboxOption. Both change
 * selectedOptions in place and pass it to selectionChangedListener. refreshSelectedOptions swaps
 * in a new selection list and redraws.
 */
package com.evvenix.sweatwithkayla.onboarding

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.entities.SurveyOption
import com.evvenix.sweatwithkayla.ui.components.SelectionGroup
import com.evvenix.sweatwithkayla.ui.components.SelectionGroup.SelectionGroupAdapter
import com.evvenix.sweatwithkayla.ui.components.SelectionGroup.SelectionItemStyle
import com.evvenix.sweatwithkayla.ui.components.SelectionGroup.SelectionType

class OnboardingRefactorRadioCheckboxList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val selectionGroup = SelectionGroup(context)

    var surveyOptions = arrayListOf<SurveyOption>()
    /**
     * The list passed in is stored without a copy, so later taps also change the caller's list.
     */
    var selectedOptions = arrayListOf<SurveyOption>()
    var selectionChangedListener: OnboardingRefactorUserSurveyFragment.SelectionChangedListener? =
        null

    init {
        selectionGroup.setPadding(
            resources.getDimensionPixelSize(R.dimen.dimen_16dp),
            0,
            resources.getDimensionPixelSize(R.dimen.dimen_16dp),
            0
        )
        addView(
            selectionGroup,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
    }

    fun setSurveyOptions(
        surveyOptions: ArrayList<SurveyOption>,
        selectedOptionsInput: ArrayList<SurveyOption>,
        listType: OnboardingRefactorUserSurveyFragment.ListType
    ) {
        this.surveyOptions = surveyOptions
        this.selectedOptions = selectedOptionsInput
        with(selectionGroup) {
            clear()
            setTitleAsAllCaps(false)
            // Any ListType other than CHECKBOX falls back to radio buttons.
            setSelectionType(
                when (listType) {
                    OnboardingRefactorUserSurveyFragment.ListType.CHECKBOX -> SelectionType.CHECKBOX
                    else -> SelectionType.RADIO_BUTTON
                }
            )
            setSelectionItemStyle(SelectionItemStyle.TITLE_WITH_DESCRIPTION)
            setAdapter(object : SelectionGroupAdapter {

                override fun getCount(): Int = surveyOptions.size

                // A null icon id is passed on as 0.
                override fun getIconResId(position: Int): Int = surveyOptions[position].iconResId ?: 0

                override fun getTitle(position: Int): String = surveyOptions[position].body

                override fun getDescription(position: Int): String? = surveyOptions[position].description

                // Selection is decided by SurveyOption equality. The property is read at call
                // time, so a list set by refreshSelectedOptions shows up after
                // notifyDataSetChanged.
                override fun isOptionSelected(position: Int): Boolean =
                    selectedOptions.contains(surveyOptions[position])
            })
            when (listType) {
                OnboardingRefactorUserSurveyFragment.ListType.CHECKBOX -> {
                    setCheckBoxGroupCheckListener { index, checked ->
                        toggleCheckboxOption(surveyOptions, index, checked)
                    }
                }
                else -> setRadioGroupCheckListener { index ->
                    selectRadioOption(surveyOptions, index)
                }
            }
        }
    }

    fun refreshSelectedOptions(surveyAnswers: ArrayList<SurveyOption>) {
        selectedOptions = surveyAnswers
        selectionGroup.notifyDataSetChanged()
    }

    /**
     * Tapping the option that is already selected does nothing and sends no callback. Otherwise
     * the list is cut down to the tapped option, so [A] becomes [B] after tapping B.
     */
    internal fun selectRadioOption(options: ArrayList<SurveyOption>, index: Int) {
        if (!selectedOptions.contains(options[index])) {
            selectedOptions.clear()
            selectedOptions.add(options[index])
            selectionChangedListener?.onSelectionChanged(selectedOptions)
        }
    }

    /**
     * A check appends without testing for duplicates and an uncheck removes the first equal entry.
     * The listener fires on every call, so [A] becomes [A, C] and then [C].
     */
    internal fun toggleCheckboxOption(options: ArrayList<SurveyOption>, index: Int, checked: Boolean) {
        if (checked) {
            selectedOptions.add(options[index])
        } else {
            selectedOptions.remove(options[index])
        }
        selectionChangedListener?.onSelectionChanged(selectedOptions)
    }
}
