/*
 * Holds typed references to the text views, arrow image and guideline of one weight-logging row,
 * so callers reach them without view lookups. A subclass finds the views in the inflated tree and
 * passes them to the constructor. The constructor hands the root and field count to the data
 * binding base, then stores each view in a final field.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class IntraWorkoutWeightLoggingRowBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE;
	@NonNull
	public final SweatTextView repsSecsLabel;
	@NonNull
	public final SweatTextView repsSecsText;
	@NonNull
	public final AppCompatImageView rightArrow;
	@NonNull
	public final Guideline startGuideline;
	@NonNull
	public final SweatTextView weightLabel;
	@NonNull
	public final SweatTextView weightText;
	@NonNull
	public final SweatTextView weightUnitLabel;
	@NonNull
	public final SweatTextView xText;

	static {
		DEFAULT_VALUE = 0;
	}

	/**
	 * Parameters run in field-name order, not layout order, and most are SweatTextView. A subclass
	 * must put each view in the slot for its role: a swapped argument still compiles but fills the
	 * wrong field, and the final fields are set only here.
	 */
	public IntraWorkoutWeightLoggingRowBinding(Object bindingComponent, View root, int localFieldCount,
			SweatTextView repsSecsLabel, SweatTextView repsSecsText, AppCompatImageView rightArrow,
			Guideline startGuideline, SweatTextView weightLabel, SweatTextView weightText,
			SweatTextView weightUnitLabel, SweatTextView xText) {
		super(bindingComponent, root, localFieldCount);
		this.repsSecsLabel = repsSecsLabel;
		this.repsSecsText = repsSecsText;
		this.rightArrow = rightArrow;
		this.startGuideline = startGuideline;
		this.weightLabel = weightLabel;
		this.weightText = weightText;
		this.weightUnitLabel = weightUnitLabel;
		this.xText = xText;
	}
}
