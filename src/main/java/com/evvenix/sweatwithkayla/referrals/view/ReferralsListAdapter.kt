/*
 * Renders each referral as a large, non-clickable table cell showing the referee's name, a
 * relative attribution time, an avatar and a tag for unread items. Each row's rounded background
 * shape depends on its position in the list, so the rows form one grouped block. The list is fixed
 * at construction.
 */
package com.evvenix.sweatwithkayla.referrals.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.referrals.Referral
import com.evvenix.sweatwithkayla.ui.components.TableCell
import com.evvenix.sweatwithkayla.ui.components.TableCellBackgroundDrawable
import com.evvenix.sweatwithkayla.utils.DateTimeUtils

class ReferralsListAdapter(private val referralList: List<Referral>) : RecyclerView.Adapter<ReferralsListAdapter.ReferralViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralViewHolder {
        val tableCell = TableCell(parent.context);
        tableCell.setSize(TableCell.Size.LARGE)
        return ReferralViewHolder(tableCell)
    }

    override fun getItemCount(): Int {
        return referralList.size;
    }

    override fun onBindViewHolder(holder: ReferralViewHolder, position: Int) {
        holder.bind(position, referralList[position])
    }


    inner class ReferralViewHolder(private val tableCell: TableCell) : RecyclerView.ViewHolder(tableCell) {

        fun bind(position: Int, referral: Referral) {
            // Recomputed on every bind, so the relative time refreshes whenever a row scrolls back
            // into view.
            referral.attributionTime = DateTimeUtils.getTimeAgo(referral.attributionDate, tableCell.context)

            tableCell.label = referral.refereeName
            tableCell.description = referral.attributionTime
            tableCell.showIconCircleImage(referral.refereeImage)
            // Unread referrals get the localized tag text; read ones are given an empty string.
            tableCell.showTag(if (referral.read) "" else tableCell.context.getString(R.string.profile_referrals_tag))
            tableCell.setBackgroundShape(getBackgroundShape(position))
            tableCell.isClickable = false
        }

        /**
         * Uses the outer adapter's itemCount. For example, one item gives SINGULAR, and three
         * items give TOP, MIDDLE and BOTTOM. With two items, position 0 gets TOP and position 1
         * gets BOTTOM.
         */
        private fun getBackgroundShape(position: Int): TableCellBackgroundDrawable.BackgroundShape {
            return when (position) {
                0 -> if (itemCount == 1)
                    TableCellBackgroundDrawable.BackgroundShape.SINGULAR
                else
                    TableCellBackgroundDrawable.BackgroundShape.TOP
                itemCount - 1 -> TableCellBackgroundDrawable.BackgroundShape.BOTTOM
                else -> TableCellBackgroundDrawable.BackgroundShape.MIDDLE
            }
        }

    }
}
