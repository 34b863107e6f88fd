/*
 * Shows a bottom sheet listing LissType names as single-choice radio rows with one action button.
 * show() packs the items, the preselected index, the title and button string resources and the
 * button colour into the arguments bundle. onViewCreated reads them back and builds the list.
 * Checking a row only updates selectedItem. Pressing the button reports that index to the listener
 * and dismisses the sheet. The listener is held only in a field, so it must be set through
 * setListener on the returned instance.
 */
package com.evvenix.sweatwithkayla.workout.cardio

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.entities.LissType
import com.evvenix.sweatwithkayla.fragment.SweatBottomSheetDialogFragment
import com.evvenix.sweatwithkayla.onboarding.SweatRadioGroup
import com.evvenix.sweatwithkayla.utils.FontUtils
import com.evvenix.sweatwithkayla.utils.ParcelableUtils
import com.evvenix.sweatwithkayla.utils.StateListCreator

class LissTypesBottomSheetDialogFragment : SweatBottomSheetDialogFragment() {

    companion object {
        /**
         * Tag under which show() adds the dialog to the FragmentManager.
         */
        const val TAG = "single_choice_radio_button"

        private const val ARG_SELECTED_ITEM = "selected_item"
        private const val ARG_TITLE = "title"
        private const val ARG_BUTTON = "button"
        private const val ARG_BUTTON_COLOR = "button_color"
        private const val ARG_ITEMS = "items"

        fun show(
            fragmentManager: FragmentManager,
            items: ArrayList<LissType>,
            selectedItem: Int,
            @StringRes title: Int,
            @StringRes button: Int,
            @ColorInt buttonColor: Int
        ): LissTypesBottomSheetDialogFragment {
            val dialog = LissTypesBottomSheetDialogFragment()
            val bundle = Bundle()
            // Items are wrapped with ParcelableUtils before storing and unwrapped with
            // ParcelableUtils.unWrap in onViewCreated; both sides must use the same pair.
            bundle.putParcelableArrayList(ARG_ITEMS, ParcelableUtils.wrap(items))
            bundle.putInt(ARG_SELECTED_ITEM, selectedItem)
            bundle.putInt(ARG_TITLE, title)
            bundle.putInt(ARG_BUTTON, button)
            bundle.putInt(ARG_BUTTON_COLOR, buttonColor)
            dialog.arguments = bundle
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }

    private lateinit var items: ArrayList<LissType>
    /**
     * Index into items. It starts from the argument, the check listener changes it, and the button
     * click reads it.
     */
    private var selectedItem: Int = 0
    private var listener: Listener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If there is no arguments bundle, the elvis branch at the end dismisses the sheet instead
        // of building it.
        arguments?.let { bundle ->
            items = ParcelableUtils.unWrap(bundle.getParcelableArrayList(ARG_ITEMS))
            selectedItem = bundle.getInt(ARG_SELECTED_ITEM)
            setTitle(getString(bundle.getInt(ARG_TITLE)))
            setTitleFont(FontUtils.getMontSerratBold(context))
            setTitleAlignment(View.TEXT_ALIGNMENT_TEXT_START)
            // Stays null when the fragment has no context, and that null is then passed to
            // setupButton as the background.
            val buttonBackground: Drawable? = context?.let { ctx ->
                StateListCreator.createRippleButtonBackground(ContextCompat.getColor(ctx, R.color.ripple_color), bundle.getInt(ARG_BUTTON_COLOR), ctx.resources.getDimension(R.dimen.dimen_5dp))
            }
            // The click handler reads selectedItem when the button is pressed. If no row was ever
            // checked, the preselected argument index is reported.
            val button = setupButton(
                topButton,
                getString(bundle.getInt(ARG_BUTTON)),
                null,
                {
                    listener?.onItemSelected(selectedItem)
                    dismissAllowingStateLoss()
                },
                buttonBackground
            )
            // A null button ends setup here, closing the sheet before the radio group is built.
            if (button == null) {
                dismissAllowingStateLoss()
                return
            }

            val sweatRadioGroup = SweatRadioGroup(view.context)
            // The group gets a fixed view id rather than a generated one.
            sweatRadioGroup.id = R.id.radio_group
            sweatRadioGroup.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = view.context.resources.getDimensionPixelSize(R.dimen.dimen_20dp)
            }
            sweatRadioGroup.setTitleAsAllCaps(false)
            sweatRadioGroup.showRippleOnSelect(false)
            sweatRadioGroup.setAdapter(object : SweatRadioGroup.SweatRadioGroupAdapter {
                override fun getCount(): Int {
                    return items.size
                }

                override fun getTitle(index: Int): String {
                    return items[index].name
                }

                override fun getDetails(index: Int): String? {
                    return null
                }

                override fun isChecked(index: Int): Boolean {
                    // Only the row whose index equals selectedItem starts checked. For example, a
                    // selectedItem of 2 checks the third row.
                    return index == selectedItem
                }

            })
            sweatRadioGroup.setSweatRadioGroupCheckListener(
                object : SweatRadioGroup.SweatRadioGroupCheckListener {
                    override fun onItemChecked(index: Int) {
                        // Only records the choice; the listener hears nothing until the button is
                        // pressed.
                        selectedItem = index
                    }

                }
            )
            setDialogContent(sweatRadioGroup, false, true)
        } ?: dismissAllowingStateLoss()
    }

    /**
     * Replaces any earlier listener; a null listener makes the button click only dismiss.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onItemSelected(index: Int)
    }
}
