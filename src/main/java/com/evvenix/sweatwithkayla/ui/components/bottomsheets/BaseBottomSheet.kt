/*
 * Builds a reusable dialog frame with a header (title, optional subtitle, close button), a primary
 * button, a text link, a subclass-supplied body and an optional footer, all filled from argument
 * keys. onCreateView inflates the frame and wires its click targets. onViewCreated then inserts
 * the body from createContentView and finally applies the loading flag. confirm and cancel record
 * that an action was taken, put the sheet into its busy state and hand off to the subclass, so a
 * later dismissal skips onDismissedWithoutAction. bottomSheetState is kept for the behavior
 * callback, which reads and writes it through the companion accessors.
 */
package com.evvenix.sweatwithkayla.ui.components.bottomsheets

import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import bottomsheet.BaseBottomSheet2

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.databinding.FragmentBaseBottomSheetBinding
import com.evvenix.sweatwithkayla.ui.components.Button
import com.evvenix.sweatwithkayla.utils.LogUtils
import com.evvenix.sweatwithkayla.utils.extensions.ViewExtensions

import androidx.core.view.children

abstract class BaseBottomSheet : BaseBottomSheet2() {

    /**
     * Assigned in onCreateView; any setter here called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentBaseBottomSheetBinding

    /**
     * Body returned by createContentView, or null when the subclass returns none; setBusy and
     * setLoading act on it.
     */
    private var contentView: View? = null
    /**
     * Last BottomSheetBehavior state recorded by the behavior callback; starts at 0.
     */
    private var bottomSheetState: Int = 0

    /**
     * Set by confirm and cancel and never cleared, so after either one, onDismiss no longer
     * reports a dismissal without action.
     */
    private var actionButtonPressed: Boolean = false
    /**
     * Makes onDismissedWithoutAction run at most once, even if onDismiss is called again.
     */
    private var onCloseCalled: Boolean = false

    val primaryButton: Button
        get() = binding.primaryButton

    val dialogLayout: ConstraintLayout
        get() = binding.dialogLayout

    abstract fun createContentView(): View?
    abstract fun onPrimaryAction()
    abstract fun onSecondaryAction()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpSheet()
        LogUtils.log(
            "SweatApplication",
            "fragment.onCreate " + javaClass.name + if (savedInstanceState != null) " with state" else " no state"
        )
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        LogUtils.log("SweatApplication", "fragment.onCreateView " + javaClass.name)
        // Inflated without a parent; the returned root is what the dialog fragment places in its
        // window.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_base_bottom_sheet,
            null,
            false
        )

        // Set up the header, extracting details from the arguments for display.
        arguments?.let { arguments ->
            binding.title.text = arguments.getString(ARG_BOTTOM_SHEET_TITLE)
            // A missing or empty subtitle leaves the subtitle at the layout's own visibility.
            arguments.getString(ARG_BOTTOM_SHEET_SUBTITLE)?.let {
                if (it.isNotEmpty()) {
                    binding.subtitle.text = it
                    binding.subtitle.visibility = View.VISIBLE
                }
            }

            // A missing key sets null text on the button.
            setPrimaryButtonText(arguments.getString(ARG_BOTTOM_SHEET_PRIMARY_BUTTON_TEXT))
            binding.primaryButton.setOnClickListener(
                BaseBottomSheetClickListener(
                    this,
                    0
                )
            )

            // The link is shown only through setTextLink, so without non-empty text it keeps the
            // layout's visibility.
            arguments.getString(ARG_BOTTOM_SHEET_TEXT_LINK_TEXT)?.let {
                if (it.isNotEmpty()) {
                    setTextLink(it)
                }
            }

            // The listener is attached even when the link stays hidden.
            binding.textLink.setOnClickListener(
                BaseBottomSheetClickListener(
                    this,
                    1
                )
            )
        }

        // Set up the close button.
        binding.closeButton.setOnClickListener(
            BaseBottomSheetClickListener(
                this,
                2
            )
        )
        ViewExtensions.prepareCloseButton(binding.closeButton)

        // Limit the height of the bottom sheet.
        val display = (context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        // context!! throws if the fragment is not attached when the view is created.
        val point = Point()
        display.getSize(point)
        // Caps the sheet at 90% of the display height, e.g. a 2000 px tall display gives a maximum
        // of 1800 px.
        binding.dialogLayout.setMaxHeight(
            (point.y * BOTTOM_SHEET_MAX_HEIGHT).toInt()
        )

        // With no dialog, no show listener is set.
        dialog?.setOnShowListener(
            BottomSheetShowListener(this)
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.log("SweatApplication", "fragment.onViewCreated " + javaClass.name)

        val contentView = createContentView()

        // Configure an optional footer.
        arguments?.let { arguments ->
            arguments.getString(ARG_FOOTER_TEXT)?.let {
                // Any value under the key shows the footer, an empty string included.
                binding.footerText.text = it
                binding.footerText.visibility = View.VISIBLE
            }
        }

        // Configure the content view.
        if (contentView != null) {
            // Kept so setBusy and setLoading can reach the body later.
            this.contentView = contentView
            // The body goes into the dialog layout, under the header.
            if (contentView.parent == null) {
                // addView throws on a view that already has a parent, so a body that is already
                // attached is not added again.
                binding.dialogLayout.addView(contentView)
            }
            // Reads the footer visibility set just above, so the footer must be configured first.
            binding.footerDivider.visibility =
                if (binding.footerText.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            // Once laid out, fit the dialog's maximum height to the content.
            binding.dialogLayout.post {
                // Runs after the current layout pass, when the body has a measured height.
                binding.dialogLayout.requestLayout()
                // A height of 0 means the body was not laid out yet, and the 90% display cap
                // stays; e.g. a body 400 px tall sets the maximum to 460 px.
                if (contentView.height > 0) {
                    binding.dialogLayout.setMaxHeight((contentView.height * 1.15f).toInt())
                }
            }
        }

        arguments?.let { arguments ->
            // Show the loading state if requested, once the content and the footer are in place,
            // so that both are hidden behind the indicator.
            if (arguments.getBoolean(ARG_BOTTOM_SHEET_CONTENT_LOADING, false)) {
                // setLoading needs contentView stored and the footer set, which is why it comes
                // last.
                setLoading(true)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtils.log("SweatApplication", "fragment.onSaveInstanceState " + javaClass.name)
    }

    override fun onResume() {
        super.onResume()
        LogUtils.log("SweatApplication", "fragment.onResume " + javaClass.name)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.log("SweatApplication", "fragment.onDestroyView " + javaClass.name)
    }

    final override fun onDestroy() {
        super.onDestroy()
        LogUtils.log("SweatApplication", "fragment.onDestroy " + javaClass.name)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Only a dismissal with neither confirm nor cancel before it, and only the first, reaches
        // the hook.
        if (!actionButtonPressed && !onCloseCalled) {
            onDismissedWithoutAction()
            onCloseCalled = true
        }
    }

    /**
     * Empty by default; subclasses override it to react to the sheet closing with no action taken.
     */
    open fun onDismissedWithoutAction() {

    }

    fun hidePrimaryButton() {
        binding.primaryButton.visibility = View.GONE
    }

    fun setPrimaryButtonEnabled(enabled: Boolean) {
        binding.primaryButton.setEnabled(enabled)
    }

    fun setSubtitle(subtitle: String?) {
        binding.subtitle.text = subtitle
        // Requires a non-null subtitle; an empty string hides the view.
        binding.subtitle.visibility = if (subtitle!!.length == 0) View.GONE else View.VISIBLE
    }

    fun hideHeader() {
        binding.title.visibility = View.GONE
        binding.subtitle.visibility = View.GONE
        binding.titleDivider.visibility = View.GONE
        binding.closeButton.visibility = View.GONE
    }

    fun setPrimaryButtonText(text: String?) {
        binding.primaryButton.text = text
    }

    fun setTextLink(text: String) {
        binding.textLink.text = text
        binding.textLink.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    fun setTitle(text: String) {
        binding.title.text = text
    }

    /**
     * Does nothing while there is no dialog; busy disables the body and link and puts the primary
     * button into its loading state.
     */
    open fun setBusy(busy: Boolean) {
        if (dialog != null) {
            binding.primaryButton.setLoading(busy)

            // Disable/enable the bottom sheet's content.
            val contentView = contentView
            if (contentView is ViewGroup) {
                // Only direct children are toggled; views nested inside them keep their own
                // enabled state.
                for (child in contentView.children) {
                    (child as View).setEnabled(!busy)
                }
            } else {
                contentView?.setEnabled(!busy)
            }

            // Enable or disable the text link, if shown.
            if (binding.textLink.visibility == View.VISIBLE) {
                // A hidden link is left untouched.
                binding.textLink.setEnabled(!busy)
            }
        }
    }

    fun setLoading(loading: Boolean) {
        if (dialog != null) {
            // INVISIBLE keeps the body's space, so the sheet does not shrink behind the indicator.
            contentView?.visibility = if (loading) View.INVISIBLE else View.VISIBLE

            binding.loadingIndicator.visibility = if (loading) View.VISIBLE else View.GONE
            binding.primaryButton.setEnabled(!loading)
            if (binding.textLink.visibility == View.VISIBLE) {
                binding.textLink.setEnabled(!loading)
            }

            // A footer with no text is left alone, so ending the loading state never reveals an
            // empty footer.
            if (binding.footerText.text != null && binding.footerText.text!!.length != 0) {
                binding.footerText.visibility = if (loading) View.GONE else View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * Fraction of the display height used as the sheet's maximum height.
         */
        private const val BOTTOM_SHEET_MAX_HEIGHT = 0.90f

        const val ARG_BOTTOM_SHEET_TITLE = "arg_bottom_sheet_title"
        const val ARG_BOTTOM_SHEET_SUBTITLE = "arg_bottom_sheet_subtitle"
        const val ARG_BOTTOM_SHEET_PRIMARY_BUTTON_TEXT = "arg_bottom_sheet_primary_button_text"
        const val ARG_BOTTOM_SHEET_TEXT_LINK_TEXT = "arg_bottom_sheet_text_link_text"
        const val ARG_BOTTOM_SHEET_EXTRA = "arg_bottom_sheet_extra"
        const val ARG_FOOTER_TEXT = "arg_footer_text"
        const val ARG_BOTTOM_SHEET_CONTENT_LOADING = "arg_bottom_sheet_content_loading"
        const val ARG_BOTTOM_SHEET_CONTENT_MAX_HEIGHT = "arg_bottom_sheet_content_max_height"

        @JvmStatic
        fun confirm(sheet: BaseBottomSheet) {
            // The flag is set before onPrimaryAction, so a dismissal from inside the subclass does
            // not count as one without action.
            sheet.actionButtonPressed = true
            sheet.setBusy(true)
            sheet.onPrimaryAction()
        }

        @JvmStatic
        fun cancel(sheet: BaseBottomSheet) {
            sheet.actionButtonPressed = true
            // The sheet stays busy after cancel until the subclass dismisses it or calls
            // setBusy(false).
            sheet.setBusy(true)
            sheet.onSecondaryAction()
        }

        @JvmStatic
        fun getBottomSheetState(baseBottomSheet: BaseBottomSheet): Int =
            baseBottomSheet.bottomSheetState

        @JvmStatic
        fun setBottomSheetState(baseBottomSheet: BaseBottomSheet, value: Int) {
            baseBottomSheet.bottomSheetState = value
        }
    }
}
