/*
 * Shows a survey question's answers as cards in a RecyclerView and keeps each answer's chosen
 * state on the SurveyOption objects themselves, in their isChecked flag (1 checked, 0 not). A
 * card's click handler updates those flags, records the tapped index in selection, redraws the
 * list and then calls onAnswerSelected with the tapped option. Because the flags live in the
 * options array passed in, the caller's options see every change, and each bind reads a card's
 * colour back from its flag.
 */
package com.evvenix.sweatwithkayla.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.databinding.OnboardingUserSurveyAnswerItemBinding
import com.evvenix.sweatwithkayla.entities.SurveyOption

/**
 * The answers of a survey question as tappable cards. With singleSelection a tap selects that
 * answer alone; otherwise each tap toggles its answer. selection is the last answer chosen, -1
 * while none is.
 */
class SurveyAnswerAdapter(
    private val options: Array<SurveyOption>,
    private val onAnswerSelected: ((SurveyOption) -> Unit)?,
    private val singleSelection: Boolean
) : RecyclerView.Adapter<SurveyAnswerAdapter.AnswerHolder>() {

    /**
     * Set only by a tap, so it stays -1 after construction even if an option arrives with
     * isChecked already 1; in toggle mode a tap that unchecks an answer still sets it to that
     * index.
     */
    var selection = -1
        private set

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Falls back to a vertical list only when the host has no layout manager, so one set in
        // layout or code is kept.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerHolder =
        AnswerHolder(OnboardingUserSurveyAnswerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AnswerHolder, position: Int) {
        val option = options[position]
        holder.binding.answerText.text = option.body
        // Only the value 1 counts as selected; any other value draws the white background.
        val selected = option.isChecked == 1
        (holder.binding.root as CardView).setCardBackgroundColor(
            ContextCompat.getColor(holder.itemView.context, if (selected) R.color.survey_answer_selected else android.R.color.white)
        )
        holder.binding.root.setOnClickListener {
            // Read at tap time instead of captured from position, so the index stays right after
            // items move; NO_POSITION during a pending layout change drops the tap.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            // With three answers and answer 1 checked, a tap on answer 2 in single mode clears
            // every flag and checks 2 alone; in toggle mode 1 stays checked and 2 is checked too,
            // and a second tap on 2 unchecks it.
            if (singleSelection) {
                options.forEach { it.isChecked = 0 }
                options[index].isChecked = 1
            } else {
                options[index].isChecked = if (options[index].isChecked == 1) 0 else 1
            }
            selection = index
            // The whole list is redrawn because in single mode a tap can uncheck any other card;
            // the callback runs after the flags are updated.
            notifyDataSetChanged()
            onAnswerSelected?.invoke(options[index])
        }
    }

    override fun getItemCount(): Int = options.size

    class AnswerHolder(val binding: OnboardingUserSurveyAnswerItemBinding) : RecyclerView.ViewHolder(binding.root)
}
