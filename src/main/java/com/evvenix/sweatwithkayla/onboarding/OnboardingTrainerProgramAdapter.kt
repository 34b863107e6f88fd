/*
 * Shows a list of trainer programs in a RecyclerView using data binding. Each row's binding
 * receives its program and the one click listener passed in. The layout's binding expressions then
 * decide how a tap reaches that listener.
 */
package com.evvenix.sweatwithkayla.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evvenix.sweatwithkayla.databinding.OnboardingRootTrainerItemBinding

import java.util.ArrayList

class OnboardingTrainerProgramAdapter(
        private val items: ArrayList<OnboardingRootActivity.TrainerProgram>,
        private val onboardingTrainerProgramItemClickListener: OnboardingTrainerProgramItemClickListener
) : RecyclerView.Adapter<OnboardingTrainerProgramAdapter.OnboardingTrainerProgramHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingTrainerProgramHolder {

        // attachToRoot is false because the RecyclerView adds the row view itself; attaching here
        // would add it twice.
        val binding = OnboardingRootTrainerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OnboardingTrainerProgramHolder(binding)
    }

    override fun onBindViewHolder(holder: OnboardingTrainerProgramHolder, position: Int) {
        with(holder.binding) {
            trainerProgram = items[position]
            onClickListener = onboardingTrainerProgramItemClickListener
            // Forces the bindings to apply now, so a recycled row never shows its previous program
            // for a frame.
            executePendingBindings()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class OnboardingTrainerProgramHolder(val binding: OnboardingRootTrainerItemBinding) :
            RecyclerView.ViewHolder(binding.root)

    interface OnboardingTrainerProgramItemClickListener {
        fun onClick(program: OnboardingRootActivity.TrainerProgram)
    }

}
