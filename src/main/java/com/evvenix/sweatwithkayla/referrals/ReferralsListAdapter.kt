package com.evvenix.sweatwithkayla.referrals

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.ui.components.TableCell
import com.evvenix.sweatwithkayla.ui.components.TableCellBackgroundDrawable
import com.evvenix.sweatwithkayla.utils.DateTimeUtils

/**
 * Rows are drawn as one grouped table, so each cell's corner shape depends on its position and on
 * the list size.
 */
class ReferralsListAdapter(private val referralList: List<Referral>) : RecyclerView.Adapter<ReferralsListAdapter.ReferralViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralViewHolder {
        val context = parent.context

        val tableCell = TableCell(context)
        tableCell.setSize(TableCell.Size.LARGE)

        return ReferralViewHolder(tableCell)
    }

    override fun onBindViewHolder(holder: ReferralViewHolder, position: Int) {
        holder.bind(position, referralList[position])
    }

    override fun getItemCount(): Int {
        return referralList.size
    }

    inner class ReferralViewHolder(private val tableCell: TableCell) :
            RecyclerView.ViewHolder(tableCell) {
        fun bind(position: Int, referral: Referral) {
            // The relative time is recomputed and written back onto the referral on every bind, so
            // the shown text follows the current time.
            referral.attributionTime = DateTimeUtils.getTimeAgo(referral.attributionDate, tableCell.context)
            tableCell.setLabel(referral.refereeName)
            tableCell.setDescription(referral.attributionTime)
            tableCell.showIconCircleImage(referral.refereeImage)

            // Only unread referrals get the tag text; read ones pass an empty string to showTag.
            val tagText = if (referral.read) "" else tableCell.context.getString(R.string.profile_referrals_tag)

            tableCell.showTag(tagText)

            tableCell.setBackgroundShape(getBackgroundShape(position))
            tableCell.isClickable = false
        }

        /**
         * Picks corners from the row's place in the list. A single row is SINGULAR; otherwise the
         * first is TOP, the last BOTTOM and the rest MIDDLE. For example, three rows give TOP,
         * MIDDLE, BOTTOM.
         */
        private fun getBackgroundShape(position: Int): TableCellBackgroundDrawable.BackgroundShape {
            if (position == 0) {
                return if (itemCount == 1) {
                    TableCellBackgroundDrawable.BackgroundShape.SINGULAR
                } else {
                    TableCellBackgroundDrawable.BackgroundShape.TOP
                }
            } else if (position == itemCount - 1) {
                return TableCellBackgroundDrawable.BackgroundShape.BOTTOM
            }
            return TableCellBackgroundDrawable.BackgroundShape.MIDDLE
        }
    }
}
