/*
 * Shows a weight-logging history list made of date headers, section headers and section items in a
 * RecyclerView through data binding. Each list item carries a Type, and that Type's ordinal is the
 * view type. onCreateViewHolder turns the ordinal back into a layout and inflates it.
 * onBindViewHolder casts the holder's binding to the matching generated class and hands it the
 * item. New lists are diffed by data-class equality.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging.history

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.databinding.WeightLoggingHistoryDateHeaderItemBinding
import com.evvenix.sweatwithkayla.databinding.WeightLoggingHistorySectionHeaderItemBinding
import com.evvenix.sweatwithkayla.databinding.WeightLoggingHistorySectionItemBinding
import com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging.history.models.SWTLoggedWeightItemSectionActivity

class WeightLoggingHistoryAdapter :
    ListAdapter<WeightLoggingHistoryAdapter.WeightLoggingHistoryListItem, WeightLoggingHistoryAdapter.WeightLoggingHistoryViewHolder>(WeightLoggingHistoryDiffCallback()) {

    // The view type is the ordinal of the item's Type, or -1 when there is no item.
    override fun getItemViewType(position: Int): Int = getItem(position)?.type?.ordinal ?: -1

    override fun onBindViewHolder(holder: WeightLoggingHistoryViewHolder, position: Int) {
        val item = getItem(position)
        // The casts below hold because the holder was created for this position's view type, which
        // comes from the same item's Type.
        when (item) {
            is WeightLoggingHistoryListItem.DateHeaderItem -> (holder.binding as WeightLoggingHistoryDateHeaderItemBinding).setItem(
                item
            )

            is WeightLoggingHistoryListItem.SectionHeaderItem -> (holder.binding as WeightLoggingHistorySectionHeaderItemBinding).setItem(
                item
            )

            is WeightLoggingHistoryListItem.SectionItem -> (holder.binding as WeightLoggingHistorySectionItemBinding).setItem(
                item
            )

            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeightLoggingHistoryViewHolder {
        // The viewType is a Type ordinal from getItemViewType. For example, 1 maps back to
        // SECTION_HEADER and inflates the section header layout.
        val binding: ViewDataBinding = when (Type.values()[viewType]) {
            Type.DATE_HEADER -> DataBindingUtil.inflate<WeightLoggingHistoryDateHeaderItemBinding>(
                LayoutInflater.from(parent.context), R.layout.weight_logging_history_date_header_item, parent, false
            )

            Type.SECTION_HEADER -> DataBindingUtil.inflate<WeightLoggingHistorySectionHeaderItemBinding>(
                LayoutInflater.from(parent.context), R.layout.weight_logging_history_section_header_item, parent, false
            )

            Type.SECTION_ITEM -> DataBindingUtil.inflate<WeightLoggingHistorySectionItemBinding>(
                LayoutInflater.from(parent.context), R.layout.weight_logging_history_section_item, parent, false
            )
        }

        return WeightLoggingHistoryViewHolder(binding)
    }

    /**
     * The declaration order sets the ordinals used as view types, so reordering these constants
     * changes which int selects each layout.
     */
    enum class Type {
        DATE_HEADER, SECTION_HEADER, SECTION_ITEM
    }

    /**
     * Keeps the binding as the base ViewDataBinding type, so onBindViewHolder must cast it to the
     * concrete binding.
     */
    class WeightLoggingHistoryViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    class WeightLoggingHistoryDiffCallback : DiffUtil.ItemCallback<WeightLoggingHistoryListItem>() {

        /**
         * Both checks use data-class equality, so an item with any changed field is not treated as
         * the same item. DiffUtil then reports a removal and an insertion rather than a content
         * change.
         */
        override fun areItemsTheSame(oldItem: WeightLoggingHistoryListItem, newItem: WeightLoggingHistoryListItem) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: WeightLoggingHistoryListItem, newItem: WeightLoggingHistoryListItem) =
            oldItem == newItem
    }

    /**
     * Each subclass passes a fixed Type to this constructor, which ties every item class to
     * exactly one layout.
     */
    sealed class WeightLoggingHistoryListItem(val type: Type) {
        data class DateHeaderItem(val formattedDate: String) : WeightLoggingHistoryListItem(Type.DATE_HEADER)

        data class SectionHeaderItem(val timeBased: Boolean) : WeightLoggingHistoryListItem(Type.SECTION_HEADER)

        /**
         * sectionName defaults to an empty string but is nullable, so a caller may still pass null
         * to the binding.
         */
        data class SectionItem(
            val sectionName: String? = "",
            val weightItemSectionActivity: SWTLoggedWeightItemSectionActivity,
            val lastInDay: Boolean
        ) : WeightLoggingHistoryListItem(Type.SECTION_ITEM)
    }
}
