/*
 * Holds typed references to the program-progress views: a headline, progress text and bar for the
 * whole program, and the same trio for the current block. The program bar is a sectional progress
 * bar, while the block bar shows a percentage. The constructor passes the root and field count to
 * the data binding base, then stores the six views.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.components.ProgressBarWithPercentage;
import com.evvenix.sweatwithkayla.ui.components.SectionalProgressBar;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class LayoutActivityProgressYourProgramBinding extends ViewDataBinding {
	@NonNull
	public final Headline blockOverview;
	@NonNull
	public final SweatTextView blockProgress;
	@NonNull
	public final ProgressBarWithPercentage blockProgressBar;
	@NonNull
	public final Headline programOverview;
	@NonNull
	public final SweatTextView programProgress;
	@NonNull
	public final SectionalProgressBar programProgressBar;

	/**
	 * Parameters come in field-name order, block views first, so a subclass must map each slot
	 * from its id table into this order.
	 */
	public LayoutActivityProgressYourProgramBinding(Object bindingComponent, View root, int localFieldCount,
			Headline blockOverview, SweatTextView blockProgress, ProgressBarWithPercentage blockProgressBar,
			Headline programOverview, SweatTextView programProgress, SectionalProgressBar programProgressBar) {
		super(bindingComponent, root, localFieldCount);
		this.blockOverview = blockOverview;
		this.blockProgress = blockProgress;
		this.blockProgressBar = blockProgressBar;
		this.programOverview = programOverview;
		this.programProgress = programProgress;
		this.programProgressBar = programProgressBar;
	}
}
