package com.evvenix.sweatwithkayla.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Fills the fragment's view fields from the inflated layout and clears them again on unbind. Each
 * field is looked up by id in the source view and cast to its type. The required lookups throw if
 * a view is missing or of the wrong type. unbind nulls all eight fields and can succeed only once.
 */
public class SweatBottomSheetDialogFragment_ViewBinding implements Unbinder {

	private SweatBottomSheetDialogFragment target;

	/**
	 * The target is kept so unbind can clear the same fragment's fields.
	 */
	public SweatBottomSheetDialogFragment_ViewBinding(SweatBottomSheetDialogFragment target, View source) {
		this.target = target;

		// The icon id comes from the imported butterknife.R, while the other ids come from the
		// app's own R.
		target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
		target.title = Utils.findRequiredViewAsType(source, com.evvenix.sweatwithkayla.R.id.title, "field 'title'", SweatTextView.class);
		target.description = Utils.findRequiredViewAsType(source, com.evvenix.sweatwithkayla.R.id.description, "field 'description'", SweatTextView.class);
		target.topButton = Utils.findRequiredViewAsType(source, com.evvenix.sweatwithkayla.R.id.top_button, "field 'topButton'", SweatTextView.class);
		target.bottomButton = Utils.findRequiredViewAsType(source, com.evvenix.sweatwithkayla.R.id.bottom_button, "field 'bottomButton'", SweatTextView.class);
		target.progress = Utils.findRequiredView(source, com.evvenix.sweatwithkayla.R.id.progress, "field 'progress'");
		target.progressIndicator = Utils.findRequiredViewAsType(source, com.evvenix.sweatwithkayla.R.id.progress_indicator, "field 'progressIndicator'", DropLoadingGauge.class);
		target.confirmingIndicator = Utils.findRequiredViewAsType(source, com.evvenix.sweatwithkayla.R.id.confirming_progress, "field 'confirmingIndicator'", DropLoadingGauge.class);
	}

	@Override
	public void unbind() {
		SweatBottomSheetDialogFragment target = this.target;
		// A second unbind finds the target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.icon = null;
		target.title = null;
		target.description = null;
		target.topButton = null;
		target.bottomButton = null;
		target.progress = null;
		target.progressIndicator = null;
		target.confirmingIndicator = null;
	}
}
