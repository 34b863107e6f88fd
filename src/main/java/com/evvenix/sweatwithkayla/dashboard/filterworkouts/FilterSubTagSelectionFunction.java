/*
 * Callback that receives a list of sub tags and publishes it, merged with the view model's current
 * sub tags, as the new sub-tag data. It then removes from the captured list every entry that now
 * appears in the merged list.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts;

import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterSubTag;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class FilterSubTagSelectionFunction implements Function1 {

    public final FilterWorkoutsViewModel viewModel;

    public final List subTags;

    public FilterSubTagSelectionFunction(List subTags, FilterWorkoutsViewModel viewModel) {
        this.viewModel = viewModel;
        this.subTags = subTags;
    }

    @Override
    public final Object invoke(Object received) {
        List receivedSubTags = (List) received;
        FilterWorkoutsViewModel filterWorkoutsViewModel = this.viewModel;
        // plus builds a new list with the received items first and the current ones after, keeping
        // duplicates; for example, [a] plus [a, b] gives [a, a, b].
        List mergedSubTags = CollectionsKt.plus(receivedSubTags, filterWorkoutsViewModel.getCurrentSubTags());
        filterWorkoutsViewModel.getSubTagsData().setValue(mergedSubTags);
        // Matches are collected first and removed in a second loop, because removing from subTags
        // while iterating over it would throw ConcurrentModificationException.
        ArrayList matches = new ArrayList<>();
        for (Object subTag : this.subTags) {
            if (mergedSubTags.contains((SWTWorkoutFilterSubTag) subTag)) {
                matches.add(subTag);
            }
        }
        for (SWTWorkoutFilterSubTag subTag : (ArrayList<SWTWorkoutFilterSubTag>) matches) {
            this.subTags.remove(subTag);
        }
        return Unit.INSTANCE;
    }
}
