/*
 * Displays a full-width dialog describing one program: trainer image, program title, trainer name
 * and body text. popUp stores the ProgramInformation in the arguments and shows the dialog.
 * onCreateDialog unwraps it into the program field, builds the view and wires the ways to close
 * it, and onStart fills the views from program. Tapping outside the panel, tapping the arrow
 * handle or swiping the panel down all dismiss with state loss allowed. During a swipe, the handle
 * animates from arrow to line, and back when the swipe is cancelled.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.ProgramInformation;
import com.evvenix.sweatwithkayla.fragment.SweatDialog;
import com.evvenix.sweatwithkayla.ui.widget.AnimatedArrow;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.ui.widget.SwipeDownToDismissLayout;
import com.evvenix.sweatwithkayla.ui.widget.SwipeDownToDismissScrollView;
import com.evvenix.sweatwithkayla.utils.HtmlUtils;
import com.evvenix.sweatwithkayla.utils.Images;

import org.parceler.Parcels;

public class ProgramInformationDialog extends SweatDialog {

    private static final String TAG = "ProgramInformationDialog";

    private static final String ARG_PROGRAM_INFORMATION = "program";

    @BindView(R.id.trainer_foreground)
    AppCompatImageView trainerImage;
    @BindView(R.id.program_name)
    SweatTextView programName;
    @BindView(R.id.trainer_name)
    SweatTextView trainerName;
    @BindView(R.id.content)
    SweatTextView content;
    @BindView(R.id.handle)
    AnimatedArrow arrow;
    @BindView(R.id.information_panel)
    SwipeDownToDismissLayout informationPanel;
    @BindView(R.id.scroll_view)
    SwipeDownToDismissScrollView scrollView;
    /**
     * Set in onCreateDialog and read in onStart, so onStart depends on the unwrap having happened
     * first.
     */
    private ProgramInformation program;

    public static ProgramInformationDialog popUp(FragmentManager fragmentManager, ProgramInformation programInformation) {
        ProgramInformationDialog programInformationDialog = new ProgramInformationDialog();

        Bundle bundle = new Bundle();
        // Parceler wraps the object so it can be stored in a Bundle; onCreateDialog unwraps it
        // with the same key.
        bundle.putParcelable(ARG_PROGRAM_INFORMATION, Parcels.wrap(programInformation));
        programInformationDialog.setArguments(bundle);

        programInformationDialog.show(fragmentManager, TAG);
        // Returns the shown instance so callers can keep a handle on it.
        return programInformationDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            program = Parcels.unwrap(getArguments().getParcelable(ARG_PROGRAM_INFORMATION));
        } else {
            dismiss();
        }

        // Inflated without a parent because the dialog supplies the window. A tap that reaches
        // this root, meaning outside the panel, dismisses.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.program_information_dialog, null);
        view.setOnClickListener(v -> dismissAllowingStateLoss());
        // Binding must come before the setup below, which reads the bound fields.
        ButterKnife.bind(this, view);

        AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.FullScreenDialogTheme);
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
        }
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The empty listener consumes taps on the panel so they don't fall through to the root
        // view's dismiss handler.
        informationPanel.setOnClickListener(v -> {/*consume click*/});
        // Swipe callbacks: a started move turns the handle into a line, a cancelled swipe restores
        // the arrow, and a completed swipe dismisses.
        informationPanel.setListener(new SwipeDownToDismissLayout.SwipeListener() {
            @Override
            public void onCancel() {
                arrow.animateLineToArrow();
            }

            @Override
            public void onDismiss() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onMove() {
                arrow.animateArrowToLine();
            }
        });

        scrollView.setSwipeDownToDismissLayout(informationPanel);

        arrow.setOnClickListener(v -> dismissAllowingStateLoss());

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Images.loadImage(program.getProgramCardImage(), trainerImage, Images.TRANSPARENT_DEFAULT);
        programName.setText(program.getInfoTitle());
        // Gives text such as "with <trainer name>": the localised word lower-cased, a space, then
        // the trainer name.
        trainerName.setText(String.format("%s %s",
                getString(R.string.with).toLowerCase(),
                program.getProgramTrainerName()));

        // A null body shows empty text rather than the literal "null".
        if (program.getInfoBody() == null) {
            content.setText("");
        } else {
            // Trimmed first so whitespace at either end can't become blank lines. For example, "
            // A.\n\n  B " becomes "A.\n\nB" after both steps, while a single space or single
            // newline is kept.
            String programBodyString = program.getInfoBody().toString().trim();

            // Collapse each run of two or more whitespace characters into a blank line
            programBodyString = programBodyString.replaceAll("\\s{2,}", "\n\n");
            content.setText(programBodyString);
        }
    }
}
