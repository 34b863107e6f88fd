/*
 * Shows a full-width dialog with the name, HTML body and card image of one CategoryInformation.
 * The static popup stores the entity in the fragment arguments with Parceler. onCreateDialog
 * inflates the layout, binds the view fields with ButterKnife, builds the window and then reads
 * the entity back to fill the views. The dialog closes on a tap on the backdrop, a tap on the
 * arrow handle, or a swipe down on the panel. While a swipe is under way the arrow turns into a
 * line, and it turns back into an arrow if the swipe is cancelled.
 */
package com.evvenix.sweatwithkayla.dashboard.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.CategoryInformation;
import com.evvenix.sweatwithkayla.fragment.SweatDialog;
import com.evvenix.sweatwithkayla.ui.widget.AnimatedArrow;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.ui.widget.SwipeDownToDismissLayout;
import com.evvenix.sweatwithkayla.ui.widget.SwipeDownToDismissScrollView;
import com.evvenix.sweatwithkayla.utils.Images;

import org.parceler.Parcels;

public class CategoryInformationDialog extends SweatDialog {

    private static final String ARG_CATEGORY = "category";

    @BindView(R.id.panel)
    SwipeDownToDismissLayout panel;
    @BindView(R.id.handle)
    AnimatedArrow arrow;
    @BindView(R.id.scrollview)
    SwipeDownToDismissScrollView scrollView;
    @BindView(R.id.trainer_image)
    AppCompatImageView trainerImage;
    @BindView(R.id.name)
    SweatTextView categoryName;
    @BindView(R.id.body)
    SweatTextView categoryBody;

    /**
     * The entity goes into the arguments rather than a field so that a fragment recreated by the
     * system still finds it, because onCreateDialog reads it only from getArguments.
     */
    public static void popup(FragmentManager fragmentManager, CategoryInformation categoryInformation) {
        CategoryInformationDialog instance = new CategoryInformationDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CATEGORY, Parcels.wrap(categoryInformation));
        instance.setArguments(args);
        instance.show(fragmentManager, null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.category_information_dialog, null);

        // Dismissing with state loss allowed means a tap that arrives after the host has saved its
        // state closes the dialog instead of throwing.
        view.setOnClickListener(v -> dismissAllowingStateLoss());

        // Binding has to come before anything below, because it fills panel, arrow, scrollView and
        // the text and image fields that the later lines use.
        ButterKnife.bind(this, view);

        AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.FullScreenDialogTheme);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
        dialog.setContentView(view);
        // This follows setContentView, so the window is full width and its height wraps the
        // inflated content.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        panel.setOnClickListener(v -> {
            // consumes clicks on the panel so they don't reach the dismissing root view
        });
        // The listener drives the arrow animation in step with the drag and closes the dialog when
        // the swipe completes.
        panel.setListener(new SwipeDownToDismissLayout.SwipeListener() {
            @Override
            public void onMove() {
                arrow.animateArrowToLine();
            }

            @Override
            public void onCancel() {
                arrow.animateLineToArrow();
            }

            @Override
            public void onDismiss() {
                dismissAllowingStateLoss();
            }
        });
        // The scroll view is given the panel so that the two swipe-down widgets are linked.
        scrollView.setSwipeDownToDismissLayout(panel);
        arrow.setOnClickListener(v -> dismissAllowingStateLoss());

        // A dialog that was not created through popup has no arguments, so its views keep the
        // defaults from the layout.
        if (getArguments() != null) {
            CategoryInformation category = Parcels.unwrap(getArguments().getParcelable(ARG_CATEGORY));

            categoryName.setText(category.getName());
            // TextUtils.isEmpty is true for both null and "", so either case shows an empty body
            // instead of passing null to Html.fromHtml.
            categoryBody.setText(TextUtils.isEmpty(category.getHtmlBody()) ? "" : Html.fromHtml(category.getHtmlBody()));

            Images.loadImage(category.getCardImage(), trainerImage, Images.TRANSPARENT_DEFAULT);
        }

        return dialog;
    }
}
