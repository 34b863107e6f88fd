/*
 * Holds typed references to the views of a progress-photos section: two photo images, labels, the
 * empty-state text and buttons, and the photo container. The constructor forwards the root and
 * local field count to the data binding base, then stores each view in a final field.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class LayoutActivityProgressPhotosBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatImageView leftProgress;
	@NonNull
	public final Button progressAddPhotoButton;
	@NonNull
	public final SweatTextView progressAfterLabel;
	@NonNull
	public final Button progressEmptyButton;
	@NonNull
	public final SweatTextView progressEmptyText;
	@NonNull
	public final ConstraintLayout progressPhotoContainer;
	@NonNull
	public final AppCompatImageView rightProgress;

	/**
	 * Two parameters share the Button type and two share AppCompatImageView. A caller that swaps
	 * either pair still compiles but binds the wrong view, so the order must follow the field
	 * names.
	 */
	public LayoutActivityProgressPhotosBinding(Object bindingComponent, View root, int localFieldCount,
			AppCompatImageView leftProgress, Button progressAddPhotoButton, SweatTextView progressAfterLabel,
			Button progressEmptyButton, SweatTextView progressEmptyText, ConstraintLayout progressPhotoContainer,
			AppCompatImageView rightProgress) {
		super(bindingComponent, root, localFieldCount);
		this.leftProgress = leftProgress;
		this.progressAddPhotoButton = progressAddPhotoButton;
		this.progressAfterLabel = progressAfterLabel;
		this.progressEmptyButton = progressEmptyButton;
		this.progressEmptyText = progressEmptyText;
		this.progressPhotoContainer = progressPhotoContainer;
		this.rightProgress = rightProgress;
	}
}
