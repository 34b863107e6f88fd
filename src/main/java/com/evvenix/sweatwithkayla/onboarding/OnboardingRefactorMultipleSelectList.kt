/*
 * A vertical view with two RecyclerViews over one shared list of chosen options. The unchosen list
 * is derived from surveyOptions minus selectedOptions, and refreshLists recomputes it. A tap moves
 * an option between the lists. A drag on the chosen list swaps entries in place and sets
 * orderChanged. Row numbers and the listener are updated only when applyPendingUpdate runs after
 * the drag ends. setSurveyOptions must be called before any list shows content.
 */
package com.evvenix.sweatwithkayla.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.databinding.OnboardingRefactorMultipleSelectListBinding
import com.evvenix.sweatwithkayla.entities.SurveyOption
import java.util.Collections

/**
 * The options of a survey to choose and put in order: the chosen ones on top, numbered in order of
 * preference and dragged by their handle to reorder, and the others below. Tapping an option moves
 * it to the other list. Every change of the choice or of its order is told to the listener.
 */
class OnboardingRefactorMultipleSelectList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * attachToRoot is true, so the layout's views become children of this LinearLayout.
     */
    private val binding = OnboardingRefactorMultipleSelectListBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Created lazily on first use, which is the attach call in init.
     */
    @Suppress("UNCHECKED_CAST")
    private val itemTouchHelper: ItemTouchHelper by lazy(OnboardingLazyInitializer(this, 0) as () -> ItemTouchHelper)

    var surveyOptions = arrayListOf<SurveyOption>()
    /**
     * Replaced by the caller's list in setSurveyOptions and changed in place from then on.
     */
    var selectedOptions = arrayListOf<SurveyOption>()
    var selectionChangedListener: OnboardingRefactorUserSurveyFragment.SelectionChangedListener? = null

    private val selectedAdapter = SelectedAdapter()
    private val unselectedAdapter = UnselectedAdapter()
    /**
     * Rebuilt by refreshLists and never changed directly.
     */
    private var unselectedOptions = listOf<SurveyOption>()

    /**
     * Set while a drag has moved items and the listener has not yet been told the new order.
     */
    private var orderChanged = false

    init {
        orientation = VERTICAL
        with(binding.selectedList) {
            layoutManager = LinearLayoutManager(context)
            adapter = selectedAdapter
            // Nested scrolling is off so neither list takes part in nested scrolling with an
            // enclosing scroll view.
            isNestedScrollingEnabled = false
        }
        with(binding.unselectedList) {
            layoutManager = LinearLayoutManager(context)
            adapter = unselectedAdapter
            isNestedScrollingEnabled = false
        }
        // Dragging is attached only to the chosen list.
        itemTouchHelper.attachToRecyclerView(binding.selectedList)
    }

    /**
     * The caller's selectedOptionsInput is kept by reference and changed in place, in the order
     * chosen.
     */
    fun setSurveyOptions(surveyOptions: ArrayList<SurveyOption>, selectedOptionsInput: ArrayList<SurveyOption>) {
        this.surveyOptions = surveyOptions
        this.selectedOptions = selectedOptionsInput
        refreshLists()
    }

    private fun refreshLists() {
        // Keeps survey order. Options [A, B, C, D] with [C, A] chosen give [B, D] below.
        unselectedOptions = surveyOptions.filterNot { selectedOptions.contains(it) }
        // A full rebind, so every chosen row's number is recomputed.
        selectedAdapter.notifyDataSetChanged()
        unselectedAdapter.notifyDataSetChanged()
    }

    private fun select(option: SurveyOption) {
        // Appended at the end, so the newest choice gets the highest number. With [C] chosen, a
        // tap on A gives [C, A], and A shows as 2.
        selectedOptions.add(option)
        refreshLists()
        selectionChangedListener?.onSelectionChanged(selectedOptions)
    }

    private fun deselect(option: SurveyOption) {
        // The later options move up one number each.
        selectedOptions.remove(option)
        refreshLists()
        selectionChangedListener?.onSelectionChanged(selectedOptions)
    }

    private fun moveSelected(from: Int, to: Int) {
        // A holder not yet laid out reports NO_POSITION, and that step of the drag is then
        // ignored.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return
        }
        // Exchanges the two entries, so dragging A over B in [A, B, C] gives [B, A, C].
        Collections.swap(selectedOptions, from, to)
        // Only moves the rows, without binding them again, so their numbers stay stale until
        // applyPendingUpdate.
        selectedAdapter.notifyItemMoved(from, to)
        orderChanged = true
    }

    /**
     * Runs once a drag has ended: renumbers the chosen options and tells the listener their new
     * order.
     */
    fun applyPendingUpdate() {
        // A drag that moved nothing causes neither a rebind nor a listener call.
        if (!orderChanged) {
            return
        }
        orderChanged = false
        // Rebinds so the numbers match the new order.
        selectedAdapter.notifyDataSetChanged()
        selectionChangedListener?.onSelectionChanged(selectedOptions)
    }

    /**
     * Reorders the chosen options by dragging; a drag starts only from an option's handle.
     */
    class SimpleItemTouchCallback(private val owner: OnboardingRefactorMultipleSelectList) :
        ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Always accepts the move after updating the list.
            owner.moveSelected(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            return true
        }

        /**
         * Swipe directions are 0, so this is never reached.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        /**
         * Long press does not start a drag, so a drag starts only when it is started explicitly.
         */
        override fun isLongPressDragEnabled(): Boolean = false

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // The lists are not changed while the RecyclerView is still settling the drag.
            recyclerView.post(OnboardingDeferredAction(owner, 0))
        }
    }

    open class OptionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.option_text)
        val handle: ImageView = view.findViewById(R.id.drag_handle)
    }

    class SelectedItemHolder(view: View) : OptionHolder(view)

    private inner class SelectedAdapter : RecyclerView.Adapter<SelectedItemHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedItemHolder {
            val holder = SelectedItemHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.onboarding_refactor_multiple_select_item, parent, false)
            )
            holder.handle.setOnTouchListener(OnboardingDragTouchListener(this@OnboardingRefactorMultipleSelectList, holder))
            holder.itemView.setOnClickListener {
                // The position is read at tap time. getOrNull turns NO_POSITION, which is -1, into
                // no action.
                selectedOptions.getOrNull(holder.bindingAdapterPosition)?.let { deselect(it) }
            }
            return holder
        }

        override fun onBindViewHolder(holder: SelectedItemHolder, position: Int) {
            // Numbers start at 1 from the row position, so the first chosen option shows as 1.
            holder.text.text = context.getString(
                R.string.onboarding_survey_ordered_option, position + 1, selectedOptions[position].body
            )
            // Both adapters inflate the same row layout, so each bind sets the handle's
            // visibility.
            holder.handle.visibility = View.VISIBLE
        }

        override fun getItemCount(): Int = selectedOptions.size
    }

    private inner class UnselectedAdapter : RecyclerView.Adapter<OptionHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
            val holder = OptionHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.onboarding_refactor_multiple_select_item, parent, false)
            )
            holder.itemView.setOnClickListener {
                // Uses the derived list, so a tapped row maps to the option now shown there.
                unselectedOptions.getOrNull(holder.bindingAdapterPosition)?.let { select(it) }
            }
            return holder
        }

        override fun onBindViewHolder(holder: OptionHolder, position: Int) {
            holder.text.text = unselectedOptions[position].body
            holder.handle.visibility = View.GONE
        }

        override fun getItemCount(): Int = unselectedOptions.size
    }

    companion object {
        /**
         * Gives outside code access to the private touch helper.
         */
        @JvmStatic
        fun getItemTouchHelper(list: OnboardingRefactorMultipleSelectList): ItemTouchHelper = list.itemTouchHelper
    }
}
