package com.evvenix.sweatwithkayla.ui.components.bottomsheets

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView

/**
 * A sheet with a title, a description, a main button and an optional secondary text link. The
 * listener hears which was tapped; without a listener either one just closes the sheet.
 */
class DefaultBottomSheet : BaseBottomSheet() {

    private var listener: BottomSheetListener? = null

    fun setListener(listener: BottomSheetListener?) {
        this.listener = listener
    }

    fun setBottomSheetListener(listener: BottomSheetListener?) {
        setListener(listener)
    }

    override fun createContentView(): View? {
        val description = arguments?.getString(ARG_DESCRIPTION) ?: return null
        val textView = SweatTextView(requireContext()).apply {
            text = description
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(ContextCompat.getColor(context, R.color.text_body_secondary))
            val padding = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
            setPadding(padding, 0, padding, padding)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return textView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.getBoolean(ARG_SHOW_CLOSE_BUTTON, true) == false) {
            view.findViewById<View>(R.id.close_button)?.visibility = View.GONE
        }
    }

    override fun onPrimaryAction() {
        val listener = listener
        if (listener != null) {
            listener.onPrimaryAction(this)
        } else {
            dismissSheet()
        }
    }

    override fun onDismissedWithoutAction() {
        listener?.onDismiss()
    }

    override fun onSecondaryAction() {
        val listener = listener
        if (listener != null) {
            listener.onSecondaryAction(this)
        } else {
            dismissSheet()
        }
    }

    /**
     * What the sheet's buttons do. Screens override whichever name they use: each method falls
     * back to the next (onPrimaryAction, then onConfirm, then onPrimaryButtonTap, and the same for
     * the secondary link), so one override per button is enough.
     */
    interface BottomSheetListener {
        fun onPrimaryAction(bottomSheet: DefaultBottomSheet) {
            onConfirm(bottomSheet)
        }

        fun onConfirm(bottomSheet: DefaultBottomSheet) {
            onPrimaryButtonTap(bottomSheet)
        }

        fun onPrimaryButtonTap(dialogFragment: DialogFragment?) {
        }

        fun onSecondaryAction(bottomSheet: DefaultBottomSheet) {
            onCancel(bottomSheet)
        }

        fun onCancel(bottomSheet: DefaultBottomSheet) {
            onTextLinkTap(bottomSheet)
        }

        fun onTextLinkTap(dialogFragment: DialogFragment?) {
        }

        /**
         * The sheet was closed without either button.
         */
        fun onDismiss() {
        }
    }

    companion object {
        private const val ARG_DESCRIPTION = "arg_description"
        private const val ARG_SHOW_CLOSE_BUTTON = "arg_show_close_button"

        /**
         * Shows the sheet under tag (or requestKey when no tag is given), which the screen uses to
         * find it again and set its listener. Returns null once the state is saved.
         */
        @JvmStatic
        @JvmOverloads
        fun show(
            fragmentManager: FragmentManager,
            title: String?,
            description: String? = null,
            footer: String? = null,
            ctaLabel: String? = null,
            secondaryCtaLabel: String? = null,
            showCloseButton: Boolean = true,
            tag: String? = null,
            requestKey: String? = null
        ): DefaultBottomSheet? {
            if (fragmentManager.isStateSaved) {
                return null
            }
            val sheet = DefaultBottomSheet()
            sheet.arguments = Bundle().apply {
                putString(ARG_BOTTOM_SHEET_TITLE, title)
                putString(ARG_DESCRIPTION, description)
                putString(ARG_FOOTER_TEXT, footer)
                putString(ARG_BOTTOM_SHEET_PRIMARY_BUTTON_TEXT, ctaLabel)
                putString(ARG_BOTTOM_SHEET_TEXT_LINK_TEXT, secondaryCtaLabel)
                putBoolean(ARG_SHOW_CLOSE_BUTTON, showCloseButton)
            }
            sheet.show(fragmentManager, tag ?: requestKey)
            return sheet
        }

        /**
         * The same sheet, with the arguments in the order the older screens pass them.
         */
        @JvmStatic
        fun popUp(
            fragmentManager: FragmentManager,
            title: String?,
            description: String?,
            ctaLabel: String?,
            secondaryCtaLabel: String?,
            showCloseButton: Boolean,
            footer: String?,
            tag: String?
        ): DefaultBottomSheet? {
            return show(fragmentManager, title, description, footer, ctaLabel, secondaryCtaLabel, showCloseButton, tag)
        }
    }
}
