/*
 * Shows a dialog built from a title, an HTML body and an image. A companion show function packs
 * these three values into the fragment's arguments, and onCreateDialog reads them back to build
 * the view. Because the values travel in the arguments Bundle, a recreated dialog can rebuild the
 * same content. The dialog's root view closes it on a tap, while the panel swallows its own taps.
 */
package com.evvenix.sweatwithkayla.dashboard.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.entities.CategoryInformation
import com.evvenix.sweatwithkayla.entities.ProgramInformation
import com.evvenix.sweatwithkayla.fragment.SweatDialog
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView
import com.evvenix.sweatwithkayla.utils.Images

/**
 * A bottom panel with a picture, a title and a text about a program or a workout category. A tap
 * outside the panel or on its handle closes it.
 */
class InformationPopup : SweatDialog() {

    /**
     * What the popup can show about a workout category.
     */
    interface Information : CategoryInformation

    companion object {
        /**
         * The fragment tag under which every popup is added to the FragmentManager.
         */
        private const val TAG = "information_popup"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_BODY = "arg_body"
        private const val ARG_IMAGE = "arg_image"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, information: CategoryInformation) {
            show(fragmentManager, information.name, information.htmlBody, information.cardImage)
        }

        @JvmStatic
        fun show(fragmentManager: FragmentManager, programInformation: ProgramInformation) {
            // infoBody is styled text. When present, Html.toHtml turns it into HTML, which
            // onCreateDialog parses back with Html.fromHtml. When it is null, the short HTML body
            // is used as it is.
            val body = programInformation.infoBody
            show(fragmentManager, programInformation.infoTitle,
                if (body == null) programInformation.programHtmlBodyShort else Html.toHtml(body),
                programInformation.infoImage)
        }

        @JvmStatic
        fun popup(fragmentManager: FragmentManager, programInformation: ProgramInformation?) {
            // A null program shows nothing.
            programInformation?.let { show(fragmentManager, it) }
        }

        private fun show(fragmentManager: FragmentManager, title: String?, htmlBody: String?, image: String?) {
            // Committing a dialog after the FragmentManager has saved its state throws, so in that
            // case the popup is dropped without notice.
            if (fragmentManager.isStateSaved) {
                return
            }
            InformationPopup().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_BODY, htmlBody)
                    putString(ARG_IMAGE, image)
                }
            }.show(fragmentManager, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.category_information_dialog, null)
        // dismissAllowingStateLoss closes the dialog even if state was already saved, where plain
        // dismiss could throw.
        view.setOnClickListener { dismissAllowingStateLoss() }
        // Giving the panel a click listener makes it consume the touch. Without it, the touch
        // would fall through to the root and close the popup.
        view.findViewById<android.view.View>(R.id.panel)?.setOnClickListener {
            // Taps on the panel stay on the panel.
        }
        view.findViewById<android.view.View>(R.id.handle)?.setOnClickListener { dismissAllowingStateLoss() }

        // Missing arguments are read as an empty Bundle, so title, body and image all come back
        // null.
        val args = arguments ?: Bundle()
        view.findViewById<SweatTextView>(R.id.name)?.text = args.getString(ARG_TITLE)
        val body = args.getString(ARG_BODY)
        // A null or empty body becomes empty text and is never passed to Html.fromHtml.
        view.findViewById<SweatTextView>(R.id.body)?.text = if (TextUtils.isEmpty(body)) "" else Html.fromHtml(body)
        Images.loadImage(args.getString(ARG_IMAGE), view.findViewById<AppCompatImageView>(R.id.trainer_image), Images.TRANSPARENT_DEFAULT)

        // The full-screen theme removes the default dialog frame. The width and height are set
        // after setContentView so the window spans the screen width and is only as tall as the
        // content.
        val dialog = AppCompatDialog(requireContext(), R.style.FullScreenDialogTheme)
        dialog.window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        dialog.setContentView(view)
        dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        return dialog
    }
}
