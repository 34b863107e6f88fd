/*
 * Lists equipment in a RecyclerView. Each row inflates a NewEquipmentItemBinding and hands one
 * Equipment to the data-bound layout. The row count comes from the list given at construction.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evvenix.sweatwithkayla.databinding.NewEquipmentItemBinding
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment

class NewOverviewEquipmentAdapter(private var equipmentList: ArrayList<Equipment>)
    : RecyclerView.Adapter<NewOverviewEquipmentAdapter.EquipmentHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EquipmentHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = NewEquipmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EquipmentHolder(binding)
    }

    override fun onBindViewHolder(holder: EquipmentHolder, position: Int) {
        // RecyclerView passes positions from 0 until getItemCount, so the index stays in range
        // while the list is unchanged.
        holder.bind(equipmentList[position])
    }

    override fun getItemCount(): Int {
        return equipmentList.size
    }

    inner class EquipmentHolder(private val binding: NewEquipmentItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind (equipment: Equipment){
            binding.equipment = equipment
        }
    }
}
