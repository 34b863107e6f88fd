package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Exposes the grid and title of an achievements group. Both are final, non-null and set only in
 * the constructor.
 */
public abstract class LayoutAchievementsGroupBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE;
	@NonNull
	public final RecyclerView achievementsGrid;
	@NonNull
	public final SweatTextView title;

	static {
		// Set in a static block, so this is not a compile-time constant and callers read it at run
		// time.
		DEFAULT_VALUE = 0;
	}

	public LayoutAchievementsGroupBinding(Object bindingComponent, View root, int localFieldCount,
			RecyclerView achievementsGrid, SweatTextView title) {
		super(bindingComponent, root, localFieldCount);
		this.achievementsGrid = achievementsGrid;
		this.title = title;
	}
}
