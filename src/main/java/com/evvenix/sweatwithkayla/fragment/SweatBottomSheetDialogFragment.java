/*
 * Provides the common bottom sheet dialog: a layout with an icon, title, description, two buttons,
 * a loading spinner and a confirming spinner, bound to fields in onCreateView. When the dialog is
 * shown, onDialogShow expands the sheet and installs a callback. That callback keeps the sheet
 * expanded when it is not cancelable, and dismisses it when it is hidden. Subclasses call
 * setDialogContent from onViewCreated to place their own view between the header and the buttons
 * using ConstraintSet rules. They then drive the controls with setupButton, showProgress and
 * showConfirming, while lifecycle steps are logged with the class name.
 */
package com.evvenix.sweatwithkayla.fragment;

import static android.view.View.VISIBLE;
import static androidx.constraintlayout.widget.ConstraintSet.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintSet.END;
import static androidx.constraintlayout.widget.ConstraintSet.PARENT_ID;
import static androidx.constraintlayout.widget.ConstraintSet.START;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.LogUtils;

public class SweatBottomSheetDialogFragment extends BottomSheetDialogFragment {

	@BindView(butterknife.R.id.icon)
	ImageView icon;
	@BindView(R.id.title)
	SweatTextView title;
	@BindView(R.id.description)
	SweatTextView description;
	@BindView(R.id.top_button)
	public SweatTextView topButton;
	@BindView(R.id.bottom_button)
	public SweatTextView bottomButton;
	@BindView(R.id.progress)
	View progress;
	@BindView(R.id.progress_indicator)
	DropLoadingGauge progressIndicator;
	@BindView(R.id.confirming_progress)
	DropLoadingGauge confirmingIndicator;

	private View dialogContentView;
	private int buttonTopMargin;
	/**
	 * Holds the last bottom sheet state seen by the callback, used to tell whether a hidden state
	 * was reached straight from expanded.
	 */
	int bottomSheetState;

	public SweatBottomSheetDialogFragment() {
	}

	/**
	 * Returns null before onCreateView has produced the root view.
	 */
	public ViewGroup getRootViewForInflater() {
		return (ViewGroup) getView();
	}

	public SweatActivity getSweatActivity() {
		return (SweatActivity) getActivity();
	}

	public SweatTextView getTopButton() {
		return topButton;
	}

	/**
	 * Looks up the Material sheet container; if the dialog has none, no expansion or callback is
	 * set up.
	 */
	public void onDialogShow(DialogInterface dialog) {
		BottomSheetDialog d = (BottomSheetDialog) dialog;
		View bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);

		if (bottomSheet != null) {
			final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
			behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
			behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
				@Override
				public void onStateChanged(View bottomSheet, int newState) {
					// When the sheet is not cancelable, any drag is undone by forcing it back to
					// expanded, and the recorded state is set to expanded.
					if (!isCancelable()) {
						if (newState == BottomSheetBehavior.STATE_DRAGGING) {
							bottomSheetState = BottomSheetBehavior.STATE_EXPANDED;
							behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
						}
						return;
					}

					// The sheet is dismissed only when the previously recorded state was not
					// expanded. For example, expanded, dragging, settling, hidden dismisses,
					// because the state before hidden was settling, while a jump from expanded
					// straight to hidden does not.
					if (newState == BottomSheetBehavior.STATE_HIDDEN &&
							bottomSheetState != BottomSheetBehavior.STATE_EXPANDED) {
						dismiss();
					}
					bottomSheetState = newState;
				}

				@Override
				public void onSlide(View bottomSheet, float slideOffset) {
					// While settling, an offset above -0.5 snaps the sheet back to expanded.
					// Released at -0.3 it expands again; at -0.7 it is left to keep settling.
					if (behavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
						if (slideOffset > -0.5) {
							behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
						}
					}
				}
			});
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style must be set here, before the dialog is created, for it to apply.
		setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
		// Records whether the fragment is being recreated from saved state.
		LogUtils.logWithCrashlytics("SweatApplication", "fragment.onCreate " + getClass().getName() +
				(savedInstanceState != null ? " with state" : " no state"));

	}

	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		LogUtils.logWithCrashlytics("SweatApplication", "fragment.onCreateView " + getClass().getName());
		// Binding fills the annotated fields, which setDialogContent, showProgress and the other
		// helpers rely on.
		View v = inflater.inflate(R.layout.fragment_sweat_bottom_sheet_dialog, container, false);
		ButterKnife.bind(this, v);

		// The listener runs onDialogShow each time the dialog is shown.
		getDialog().setOnShowListener(this::onDialogShow);
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.logWithCrashlytics("SweatApplication", "fragment.onDestroy " + getClass().getName());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtils.logWithCrashlytics("SweatApplication", "fragment.onDestroyView " + getClass().getName());
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.logWithCrashlytics("SweatApplication", "fragment.onResume " + getClass().getName());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		LogUtils.logWithCrashlytics("SweatApplication", "fragment.onSaveInstanceState " + getClass().getName());
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LogUtils.logWithCrashlytics("SweatApplication", "fragment.onViewCreated " + getClass().getName());
	}

	/**
	 * This margin is read only when setDialogContent runs with titleVisible false, so it must be
	 * set before that call.
	 */
	public void setButtonTopMargin(int buttonTopMargin) {
		this.buttonTopMargin = buttonTopMargin;
	}

	/**
	 * Besides setting the text, this makes the description visible.
	 */
	public void setDescription(CharSequence descriptionText) {
		if (getDialog() != null) {
			description.setText(descriptionText);
			description.setVisibility(VISIBLE);
		}
	}

	public void setDescriptionAlignment(int alignment) {
		if (getDialog() != null) {
			description.setTextAlignment(alignment);
		}
	}

	/**
	 * Stores the content for showProgress, then adds it to the root ConstraintLayout. If the root
	 * view does not exist yet, the view is stored but nothing is added or constrained. Constraints
	 * are keyed by content.getId(), so the content needs its own id.
	 */
	public void setDialogContent(View content, boolean titleVisible, boolean fullWidth) {
		dialogContentView = content;
		content.setNestedScrollingEnabled(false);
		ConstraintLayout layout = (ConstraintLayout) getView();
		ConstraintSet cs = new ConstraintSet();

		if (layout != null) {

			layout.addView(content);
			// The set is cloned after addView so it includes the new child along with the layout's
			// existing constraints.
			cs.clone(layout);

			cs.connect(content.getId(), START, PARENT_ID, START);
			cs.connect(content.getId(), END, PARENT_ID, END);
			// With a title, the content sits between title and description, with the description
			// and then the top button below it. The progress view covers the same band, so the
			// spinner takes the content's place.
			if (titleVisible) {
				cs.connect(content.getId(), TOP, title.getId(), BOTTOM);
				cs.connect(content.getId(), BOTTOM, description.getId(), TOP);
				cs.connect(description.getId(), TOP, content.getId(), BOTTOM);
				cs.connect(topButton.getId(), TOP, description.getId(), BOTTOM);

				cs.connect(progress.getId(), TOP, title.getId(), BOTTOM);
				cs.connect(progress.getId(), BOTTOM, description.getId(), TOP);
				cs.setMargin(description.getId(), BOTTOM, getResources().getDimensionPixelSize(R.dimen.dimen_20dp));
			} else {
				cs.connect(content.getId(), TOP, description.getId(), BOTTOM);
				cs.connect(content.getId(), BOTTOM, topButton.getId(), TOP);
				cs.connect(topButton.getId(), TOP, content.getId(), BOTTOM);
				cs.setMargin(topButton.getId(), TOP, buttonTopMargin);
			}
			// Full-width content reaches both sides; otherwise 20dp side margins are added.
			if (!fullWidth) {
				cs.setMargin(content.getId(), START, getResources().getDimensionPixelSize(R.dimen.dimen_20dp));
				cs.setMargin(content.getId(), END, getResources().getDimensionPixelSize(R.dimen.dimen_20dp));
			}
			cs.setMargin(content.getId(), TOP, getResources().getDimensionPixelSize(R.dimen.dimen_20dp));
			cs.setMargin(content.getId(), BOTTOM, getResources().getDimensionPixelOffset(R.dimen.dimen_20dp));
			cs.applyTo(layout);
			content.setVisibility(VISIBLE);
		}
	}

	/**
	 * Unlike the text setters, this runs without a dialog check and returns the icon so the caller
	 * can change it further.
	 */
	public ImageView setIconDrawable(Drawable drawable) {
		icon.setImageDrawable(drawable);
		icon.setVisibility(VISIBLE);
		return icon;
	}

	public void setTitle(CharSequence titleText) {
		if (getDialog() != null) {
			title.setText(titleText);
		}
	}

	public void setTitleAlignment(int alignment) {
		if (getDialog() != null) {
			title.setTextAlignment(alignment);
		}
	}

	public void setTitleFont(Typeface typeface) {
		if (getDialog() != null) {
			title.setTypeface(typeface);
		}
	}

	/**
	 * The click listener is set even when it is null, which clears any earlier one. Background and
	 * text colour are replaced only when given.
	 */
	public SweatTextView setupButton(SweatTextView textView, String text, ColorStateList colorStateList, View.OnClickListener clickListener, Drawable backgroundDrawable) {
		textView.setText(text);
		textView.setOnClickListener(clickListener);
		if (backgroundDrawable != null) {
			textView.setBackground(backgroundDrawable);
		}
		if (colorStateList != null) {
			textView.setTextColor(colorStateList);
		}
		textView.setVisibility(VISIBLE);
		return textView;
	}

	/**
	 * Buttons that are already GONE stay GONE. Visible ones turn INVISIBLE, keeping their space
	 * while the confirming spinner shows.
	 */
	public void showConfirming(boolean show) {
		if (getDialog() != null) {
			topButton.setEnabled(!show);
			bottomButton.setEnabled(!show);

			if (topButton.getVisibility() != View.GONE) {
				topButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
			}

			if (bottomButton.getVisibility() != View.GONE) {
				bottomButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
			}

			confirmingIndicator.setVisibility(show ? VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * Shows the spinner in place of the content and disables both buttons. When hidden, the
	 * progress views become GONE so they take no space.
	 */
	public void showProgress(boolean show) {
		if (getDialog() != null) {

			if (dialogContentView != null) {
				dialogContentView.setVisibility(show ? View.INVISIBLE : VISIBLE);
			}

			topButton.setEnabled(!show);
			bottomButton.setEnabled(!show);

			progress.setVisibility(show ? VISIBLE : View.GONE);
			progressIndicator.setVisibility(show ? VISIBLE : View.GONE);
		}
	}
}
