/*
 * Binds the layout that shows a titled group of achievements, made of a heading text and a
 * RecyclerView grid. The static inflate and bind methods are the entry points. The plain overloads
 * fetch the data binding default component and forward to the deprecated overloads, which take a
 * component explicitly. Those overloads have the base class inflate or bind the achievements-group
 * layout and return this type. The constructor only stores the two views after handing the root to
 * the base class.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class LayoutAchievementsGroupBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE;
	@NonNull
	public final RecyclerView achievementsGrid;
	@NonNull
	public final SweatTextView title;

	static {
		DEFAULT_VALUE = 0;
	}

	public LayoutAchievementsGroupBinding(Object bindingComponent, View root, int localFieldCount,
			RecyclerView achievementsGrid, SweatTextView title) {
		super(bindingComponent, root, localFieldCount);
		this.achievementsGrid = achievementsGrid;
		this.title = title;
	}

	/**
	 * With attachToRoot true the inflated view is added to root; with false, root only supplies
	 * layout parameters, as with LayoutInflater.
	 */
	@NonNull
	public static LayoutAchievementsGroupBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// Uses the app-wide default component, which is null unless one has been set.
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static LayoutAchievementsGroupBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
			@androidx.annotation.Nullable Object component) {
		return ViewDataBinding.<LayoutAchievementsGroupBinding>inflateInternal(inflater, com.evvenix.sweatwithkayla.R.layout.layout_achievements_group, root, attachToRoot, component);
	}

	/**
	 * Inflates with no parent and attachToRoot false, so the caller must add the returned root
	 * view to a hierarchy itself.
	 */
	@NonNull
	public static LayoutAchievementsGroupBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static LayoutAchievementsGroupBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@androidx.annotation.Nullable Object component) {
		return ViewDataBinding.<LayoutAchievementsGroupBinding>inflateInternal(inflater, com.evvenix.sweatwithkayla.R.layout.layout_achievements_group, null, false, component);
	}

	/**
	 * The view must come from the achievements-group layout, because that layout id decides which
	 * binding the base class builds and the result is cast to this type.
	 */
	public static LayoutAchievementsGroupBinding bind(@NonNull View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static LayoutAchievementsGroupBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
		return (LayoutAchievementsGroupBinding)bind(component, view, com.evvenix.sweatwithkayla.R.layout.layout_achievements_group);
	}
}
