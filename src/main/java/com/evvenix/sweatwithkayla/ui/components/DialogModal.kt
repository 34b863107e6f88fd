package com.evvenix.sweatwithkayla.ui.components

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView
import com.evvenix.sweatwithkayla.utils.FontUtils

/**
 * A centred message box: an optional title, the message, an optional note under it, and up to
 * three buttons (main, secondary, third). Each button closes the box and tells the DialogListener
 * and the button-click listener which one it was. A loading box shows only a spinner and stays
 * until the screen closes it.
 *
 * Everything shown comes from the arguments, so the box comes back the same after the activity is
 * re-created; the screen then finds it by its tag and sets its listener again.
 */
class DialogModal : DialogFragment() {

    /**
     * Told which button was tapped. Screens override whichever name they use: the positive
     * button falls back to onConfirm, the negative one to onCancel.
     */
    interface DialogListener {
        fun onPositiveButtonClicked() {
            onConfirm()
        }

        fun onNegativeButtonClicked() {
            onCancel()
        }

        fun onNeutralButtonClicked() {
        }

        fun onConfirm() {
        }

        fun onCancel() {
        }
    }

    private var listener: DialogListener? = null
    private var buttonClickListener: DialogInterface.OnClickListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * The listener of the buttons; the same as setDialogListener.
     */
    @get:JvmName("getDialogListenerProperty")
    @set:JvmName("setDialogListenerProperty")
    var dialogListener: DialogListener?
        get() = listener
        set(value) {
            listener = value
        }

    fun setDialogListener(listener: DialogListener?) {
        this.listener = listener
    }

    /**
     * Told the button tapped as DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or
     * BUTTON_NEUTRAL. Returns this box.
     */
    fun setOnButtonClick(listener: DialogInterface.OnClickListener?): DialogModal {
        buttonClickListener = listener
        return this
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    /**
     * Closes the box, also after the state has been saved.
     */
    fun dismissModal() {
        if (isStateSaved) {
            dismissAllowingStateLoss()
        } else {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val arguments = arguments ?: Bundle()
        val loading = arguments.getBoolean(ARG_LOADING, false)
        isCancelable = !loading

        val padding = resources.getDimensionPixelSize(R.dimen.dimen_24dp)
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = resources.getDimension(R.dimen.dimen_16dp)
            }
        }

        if (loading) {
            box.addView(ProgressBar(context))
        } else {
            arguments.getString(ARG_TITLE)?.takeIf { it.isNotEmpty() }?.let { title ->
                box.addView(text(title, 18f, R.color.text_body_primary, bold = true))
            }
            arguments.getString(ARG_MESSAGE)?.takeIf { it.isNotEmpty() }?.let { message ->
                box.addView(text(message, 14f, R.color.text_body_secondary, bold = false))
            }
            arguments.getString(ARG_NOTE)?.takeIf { it.isNotEmpty() }?.let { note ->
                box.addView(text(note, 12f, R.color.text_body_secondary, bold = false))
            }
            // A box of a given type names its buttons by resource; a given label wins.
            val buttons = listOf(
                arguments.getString(ARG_FIRST_BUTTON) ?: label(arguments.getInt(ARG_FIRST_BUTTON_RES, 0)),
                arguments.getString(ARG_SECOND_BUTTON) ?: label(arguments.getInt(ARG_SECOND_BUTTON_RES, 0)),
                arguments.getString(ARG_THIRD_BUTTON)
            )
            buttons.forEachIndexed { index, label ->
                if (TextUtils.isEmpty(label)) return@forEachIndexed
                val button = if (index == 0) Button(context) else SweatTextView(context).apply {
                    gravity = Gravity.CENTER
                    minHeight = resources.getDimensionPixelSize(R.dimen.dimen_48dp)
                    setTextColor(ContextCompat.getColor(context, R.color.primary_pink))
                    if (!isInEditMode) typeface = FontUtils.getMontSerratBold(context)
                }
                button.text = label
                button.setOnClickListener(DialogModalClickListener(this, index))
                box.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = resources.getDimensionPixelSize(if (index == 0) R.dimen.dimen_24dp else R.dimen.dimen_8dp)
                })
            }
        }

        return AppCompatDialog(context).apply {
            setContentView(box)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(!loading)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * WIDTH_FRACTION).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun label(resId: Int): String? = if (resId != 0) getString(resId) else null

    private fun text(value: String, size: Float, color: Int, bold: Boolean): SweatTextView {
        return SweatTextView(requireContext()).apply {
            text = value
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
            setTextColor(ContextCompat.getColor(context, color))
            if (!isInEditMode) {
                typeface = if (bold) FontUtils.getMontSerratBold(context) else FontUtils.getMontSerratRegular(context)
            }
            setPadding(0, resources.getDimensionPixelSize(R.dimen.dimen_8dp), 0, 0)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    companion object {
        private const val ARG_TITLE = "dialog_modal_title"
        private const val ARG_MESSAGE = "dialog_modal_message"
        private const val ARG_NOTE = "dialog_modal_note"
        private const val ARG_FIRST_BUTTON = "dialog_modal_first_button"
        private const val ARG_SECOND_BUTTON = "dialog_modal_second_button"
        private const val ARG_THIRD_BUTTON = "dialog_modal_third_button"
        private const val ARG_LOADING = "dialog_modal_loading"
        private const val WIDTH_FRACTION = 0.85f
        private const val LOADING_TAG = "dialog_modal_loading"

        /** A single OK button. */
        const val TYPE_ERROR = 3
        /** Yes and No, for confirming a deletion. */
        const val TYPE_DELETE = 4
        /** Manage subscriptions and Cancel, for a paused or held subscription. */
        const val TYPE_SUBSCRIPTION_ISSUE = 15

        /**
         * Shows the box and returns it; the user's bundle args go into its arguments, where the
         * screen can read them back.
         */
        @JvmStatic
        @JvmOverloads
        fun show(
            fragmentManager: FragmentManager,
            title: String? = null,
            message: String? = null,
            primaryButton: String? = null,
            secondaryButton: String? = null,
            tag: String? = null,
            args: Bundle? = null
        ): DialogModal {
            return create(fragmentManager, title, message, null, primaryButton, secondaryButton, null, tag, args)
        }

        @JvmStatic
        fun showModal(
            fragmentManager: FragmentManager,
            title: String?,
            message: String?,
            primaryButton: String?,
            secondaryButton: String?,
            tag: String?
        ): DialogModal {
            return show(fragmentManager, title, message, primaryButton, secondaryButton, tag)
        }

        @JvmStatic
        fun popUp(
            fragmentManager: FragmentManager,
            title: String?,
            message: String?,
            primaryButton: String?,
            secondaryButton: String?,
            tag: String?
        ): DialogModal {
            return show(fragmentManager, title, message, primaryButton, secondaryButton, tag)
        }

        /**
         * A box of one of the given types (TYPE_ constants); its buttons are those of the type,
         * the main one renamed by primaryButton when given. Unknown types get a single OK button.
         */
        @JvmStatic
        @JvmOverloads
        fun popUp(
            fragmentManager: FragmentManager,
            type: Int,
            title: String?,
            message: String?,
            primaryButton: String?,
            tag: String?,
            args: Bundle? = null,
            onDismissListener: DialogInterface.OnDismissListener? = null
        ): DialogModal {
            val (first, second) = when (type) {
                TYPE_DELETE -> R.string.yes to R.string.no
                TYPE_SUBSCRIPTION_ISSUE -> R.string.manage_subscriptions to R.string.cancel
                else -> R.string.ok to 0
            }
            val typeArgs = Bundle().apply {
                args?.let { putAll(it) }
                putInt(ARG_FIRST_BUTTON_RES, first)
                putInt(ARG_SECOND_BUTTON_RES, second)
            }
            return create(fragmentManager, title, message, null, primaryButton, null, null, tag, typeArgs).also {
                it.setOnDismissListener(onDismissListener)
            }
        }

        /**
         * A box with a note under the message and up to three buttons.
         */
        @JvmStatic
        fun popUpCustom(
            fragmentManager: FragmentManager,
            title: String?,
            message: String?,
            note: String?,
            primaryButton: String?,
            secondaryButton: String?,
            tag: String?,
            args: Bundle?
        ): DialogModal {
            return create(fragmentManager, title, message, note, primaryButton, secondaryButton, null, tag, args)
        }

        /**
         * A box with only a spinner, which the user can't close; dismissModal closes it.
         */
        @JvmStatic
        fun showLoading(fragmentManager: FragmentManager): DialogModal {
            val modal = DialogModal()
            modal.arguments = Bundle().apply { putBoolean(ARG_LOADING, true) }
            fragmentManager.beginTransaction().add(modal, LOADING_TAG).commitAllowingStateLoss()
            return modal
        }

        private fun create(
            fragmentManager: FragmentManager,
            title: String?,
            message: String?,
            note: String?,
            firstButton: String?,
            secondButton: String?,
            thirdButton: String?,
            tag: String?,
            args: Bundle?
        ): DialogModal {
            val modal = DialogModal()
            modal.arguments = Bundle().apply {
                args?.let { putAll(it) }
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
                putString(ARG_NOTE, note)
                putString(ARG_FIRST_BUTTON, firstButton)
                putString(ARG_SECOND_BUTTON, secondButton)
                putString(ARG_THIRD_BUTTON, thirdButton)
            }
            fragmentManager.beginTransaction().add(modal, tag).commitAllowingStateLoss()
            return modal
        }

        private const val ARG_FIRST_BUTTON_RES = "dialog_modal_first_button_res"
        private const val ARG_SECOND_BUTTON_RES = "dialog_modal_second_button_res"

        /** The main button was tapped. */
        @JvmStatic
        fun onFirstButtonClicked(modal: DialogModal) {
            modal.dismissModal()
            modal.buttonClickListener?.onClick(modal.dialog, DialogInterface.BUTTON_POSITIVE)
            modal.listener?.onPositiveButtonClicked()
        }

        /** The secondary button was tapped. */
        @JvmStatic
        fun onSecondButtonClicked(modal: DialogModal) {
            modal.dismissModal()
            modal.buttonClickListener?.onClick(modal.dialog, DialogInterface.BUTTON_NEGATIVE)
            modal.listener?.onNegativeButtonClicked()
        }

        /** The third button was tapped. */
        @JvmStatic
        fun onThirdButtonClicked(modal: DialogModal) {
            modal.dismissModal()
            modal.buttonClickListener?.onClick(modal.dialog, DialogInterface.BUTTON_NEUTRAL)
            modal.listener?.onNeutralButtonClicked()
        }
    }
}
