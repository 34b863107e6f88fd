/*
 * Shows a bottom sheet with a single scrolling picker of strings and a confirm button, built on
 * the shared bottom sheet layout. In onViewCreated, arguments set the title, button text and
 * colour, the list and the first selected index. The picker is added to the base layout through
 * setDialogContent. Until an adapter exists, onResume keeps the base progress spinner showing in
 * place of the picker. Pressing the button dismisses the sheet when configured to, then reports
 * the picker's current index to the listener.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPicker;
import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPickerAdapter;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

import java.util.ArrayList;

public class SinglePickerBottomSheetDialogFragment extends SweatBottomSheetDialogFragment {

	public static final String ARG_SINGLE_PICKER_TITLE = "title";
	public static final String ARG_SINGLE_PICKER_BUTTON_TEXT = "buttonText";
	public static final String ARG_SINGLE_PICKER_BUTTON_COLOR = "buttonColor";
	public static final String ARG_SINGLE_PICKER_DISPLAY_VALUES = "display";
	public static final String ARG_SINGLE_PICKER_SELECTION = "selection";

	public interface OnCompleteListener {
		void onItemSelect(int selection);
	}

	/**
	 * Creates the sheet with no arguments, so it opens with the default confirm button and no
	 * picker data. It is shown only while the manager has not saved state, because a fragment
	 * transaction committed after that throws.
	 */
	public static void popUp(FragmentManager fm, String tag) {
		if (!fm.isStateSaved()) {
			SinglePickerBottomSheetDialogFragment fragment = new SinglePickerBottomSheetDialogFragment();
			fragment.show(fm, tag);
		}
	}

	private SweatPicker sweatPicker;
	private SweatPickerAdapter pickerAdapter;

	private boolean dismissOnItemSelect = true;

	private OnCompleteListener onCompleteListener;
	private SweatTextView positiveButton;
	private int itemHeight;

	/**
	 * Dismissal happens before the listener call, and the index is then read from the picker view
	 * this fragment still holds.
	 */
	public void onPositiveButtonClick(View button) {
		if (dismissOnItemSelect) {
			dismiss();
		}
		if (onCompleteListener != null) {
			onCompleteListener.onItemSelect(sweatPicker.getCurrentPosition());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getDialog() != null) {
			// The spinner stays up while no adapter has been set, for example when no display list
			// was passed.
			showProgress(pickerAdapter == null);

			// setupButton was given no click listener, so the button's click handling is attached
			// here each time the sheet resumes.
			positiveButton.setOnClickListener(v -> onPositiveButtonClick(v));
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The picker is inflated with the root view for its layout parameters but not attached;
		// setDialogContent adds it to the layout.
		sweatPicker = (SweatPicker) getLayoutInflater().inflate(R.layout.bottom_sheet_single_picker_dialog, getRootViewForInflater(), false);

		setDialogContent(sweatPicker, true, true);
		int textResId = 0;
		Drawable buttonDrawable = null;

		Bundle arg = getArguments();
		if (arg != null) {
			// Title and button text arrive as string resource ids. getInt returns 0 for a missing
			// key, so 0 means the default is kept.
			if (arg.getInt(ARG_SINGLE_PICKER_TITLE) != 0) {
				setTitle(getResources().getString(arg.getInt(ARG_SINGLE_PICKER_TITLE)));
			}
			if (arg.getInt(ARG_SINGLE_PICKER_BUTTON_TEXT) != 0) {
				textResId = arg.getInt(ARG_SINGLE_PICKER_BUTTON_TEXT);
			}
			// A colour int can be any value, including 0, so its presence is tested with
			// containsKey instead of a zero check.
			if (arg.containsKey(ARG_SINGLE_PICKER_BUTTON_COLOR)) {
				buttonDrawable = StateListCreator.createRippleButtonBackground(
						ContextCompat.getColor(getContext(), R.color.ripple_color),
						arg.getInt(ARG_SINGLE_PICKER_BUTTON_COLOR),
						getResources().getDimension(R.dimen.dimen_5dp));
			}

			if (arg.getStringArrayList(ARG_SINGLE_PICKER_DISPLAY_VALUES) != null) {
				setPickerData(arg.getStringArrayList(ARG_SINGLE_PICKER_DISPLAY_VALUES),
						arg.getInt(ARG_SINGLE_PICKER_SELECTION, 0));
			}
		}
		// itemHeight takes effect here only if it was set before the view was created.
		if (itemHeight > 0) {
			sweatPicker.setItemHeight(itemHeight);
		}
		positiveButton = setupButton(topButton, textResId != 0 ? getString(textResId) : getString(R.string.confirm),
									 null,
									 null,
									 buttonDrawable == null ?
											 getResources().getDrawable(R.drawable.ripple_rounded_button_pink_button_background) :
											 buttonDrawable);
	}

	public void setCompleteListener(OnCompleteListener completeListener) {
		onCompleteListener = completeListener;
	}

	public void setDismissOnItemSelect(boolean dismissOnItemSelect) {
		this.dismissOnItemSelect = dismissOnItemSelect;
	}

	public void setItemHeight(int itemHeight) {
		this.itemHeight = itemHeight;
	}

	/**
	 * This needs sweatPicker, so it works only after onViewCreated. The adapter shows each string
	 * unchanged, and the picker scrolls to the given index.
	 */
	public void setPickerData(ArrayList<String> array, int selection) {
		pickerAdapter = new SweatPickerAdapter<String>(array) {
			@Override
			public String getDisplayString(String rawData) {
				return rawData;
			}
		};
		sweatPicker.setAdapter(pickerAdapter);
		sweatPicker.scrollToPosition(selection);
		showProgress(false);
	}
}
