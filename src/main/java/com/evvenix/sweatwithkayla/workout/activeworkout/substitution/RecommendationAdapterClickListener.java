/*
 * Click listener that ties one recommended exercise item to its adapter. Code 0 reports the item
 * through onExerciseClicked, and any other code asks for its details through onDetailsClicked.
 * Because the item is captured at construction, an instance only ever acts on that one item.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.substitution;

import android.view.View;

public final class RecommendationAdapterClickListener implements View.OnClickListener {
   public final int action;

   public final RecommendationsFragment.RecommendationExerciseAdapter adapter;

   public final RecommendationsViewModel.ExerciseRecommendationItem.ExerciseItem item;

   public RecommendationAdapterClickListener(RecommendationsFragment.RecommendationExerciseAdapter adapter, RecommendationsViewModel.ExerciseRecommendationItem.ExerciseItem item, int action) {
      this.action = action;
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0: RecommendationsFragment.RecommendationExerciseAdapter.onExerciseClicked(this.adapter, this.item); break;
         default: RecommendationsFragment.RecommendationExerciseAdapter.onDetailsClicked(this.adapter, this.item); break;
      }
   }
}
