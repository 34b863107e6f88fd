/*
 * A RecyclerView adapter that shows a fixed list of section headers and programs. getItemViewType
 * chooses a row type from each item's class. onCreateViewHolder builds a header as a text view in
 * code, or inflates the program row layout, and onBindViewHolder fills either one from the item at
 * that position. A tap on a program row hands that row's Program to the ProgramTapListener. The
 * list is taken once in the constructor and no method here changes it.
 */
package com.evvenix.sweatwithkayla.onboarding

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.entities.Program
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView
import com.evvenix.sweatwithkayla.utils.Images

/**
 * The programs to choose from, in sections: a header row, then the programs under it. Tapping a
 * program hands it to the listener.
 */
class OnboardingProgramListAdapter(
    private val items: List<OnboardingProgramListItem>,
    private val listener: ProgramTapListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A fun interface, so a caller can pass a lambda, as the program selection screen does.
     */
    fun interface ProgramTapListener {
        fun onProgramTapped(program: Program)
    }

    /**
     * Each of its two subclasses maps to one view type in getItemViewType and one branch in
     * onBindViewHolder.
     */
    sealed class OnboardingProgramListItem {
        /**
         * @property isLarge a section title of the screen's top, drawn larger
         */
        class HeaderItem @JvmOverloads constructor(val title: String, val isLarge: Boolean = false) : OnboardingProgramListItem()

        /**
         * @property isCurrent the user's own program, marked as such
         */
        class ProgramItem @JvmOverloads constructor(val program: Program, val isCurrent: Boolean = false) : OnboardingProgramListItem()
    }

    /**
     * Keeps a layout manager the host has already set and only adds a vertical linear one when
     * there is none.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
    }

    /**
     * Any item that is not a HeaderItem is treated as a program row.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is OnboardingProgramListItem.HeaderItem) TYPE_HEADER else TYPE_PROGRAM

    /**
     * viewType is the value returned by getItemViewType, so only TYPE_HEADER gets the code-built
     * title.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            val title = SweatTextView(parent.context).apply {
                val padding = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
                // The bottom padding is half of the other sides, so a 48px dimension gives 48px on
                // three sides and 24px below.
                setPadding(padding, padding, padding, padding / 2)
                // The view is built without a parent, so it gets its own full-width layout params.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            HeaderHolder(title)
        } else {
            // attachToRoot is false because the RecyclerView adds the row itself, while the parent
            // still supplies the layout params.
            ProgramHolder(LayoutInflater.from(parent.context).inflate(R.layout.onboarding_program_list_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is OnboardingProgramListItem.HeaderItem -> {
                val title = (holder as HeaderHolder).title
                title.text = item.title
                // Set on every bind because a recycled header holder can move between large and
                // normal headers, at 24sp and 18sp.
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (item.isLarge) 24f else 18f)
            }
            is OnboardingProgramListItem.ProgramItem -> {
                holder as ProgramHolder
                holder.name.text = item.program.programName
                holder.trainer.text = item.program.programTrainerName
                // Reset on every bind so a recycled row does not keep the marker of a program it
                // showed before.
                holder.current.visibility = if (item.isCurrent) View.VISIBLE else View.GONE
                Images.loadImage(item.program.programCardImage, holder.image)
                // Replaced on every bind so a tap reports the program now shown in this recycled
                // row.
                holder.itemView.setOnClickListener { listener.onProgramTapped(item.program) }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class HeaderHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    class ProgramHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.program_list_item_image)
        val name: TextView = view.findViewById(R.id.program_list_item_name)
        val trainer: TextView = view.findViewById(R.id.program_list_item_trainer)
        val current: TextView = view.findViewById(R.id.program_list_item_current)
    }

    /**
     * Row type codes returned by getItemViewType and compared in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_PROGRAM = 1
    }
}
