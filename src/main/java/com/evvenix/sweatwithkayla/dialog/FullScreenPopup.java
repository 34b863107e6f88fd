package com.evvenix.sweatwithkayla.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.fragment.SweatDialog;
import com.evvenix.sweatwithkayla.ui.components.WhiteBar;

/**
 * A popup that covers the whole screen: a white bar with a back (or close) button along the top,
 * and below it the content a subclass puts in the content frame, in onPrepareContentView or
 * inflateContent. The back button and the system back both close the popup.
 */
public class FullScreenPopup extends SweatDialog {

    private WhiteBar whiteBar;
    private FrameLayout contentFrame;
    private final ScrollHelper scrollHelper = new ScrollHelper();
    private DialogInterface.OnDismissListener onDismissListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(requireContext(), R.style.FullScreenPopupTheme);
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(0xFFFFFFFF);

        whiteBar = new WhiteBar(inflater.getContext());
        whiteBar.setOnBackClickListener(v -> dismissAllowingStateLoss());
        int barHeight = getResources().getDimensionPixelSize(R.dimen.dimen_48dp);

        contentFrame = new FrameLayout(inflater.getContext());
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.topMargin = barHeight;
        root.addView(contentFrame, contentParams);
        root.addView(whiteBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));

        onPrepareContentView(inflater, contentFrame, savedInstanceState);
        return root;
    }

    /**
     * Fills the content frame. The default calls inflateContent; subclasses that override this
     * call super first.
     */
    public void onPrepareContentView(LayoutInflater inflater, FrameLayout contentFrame, Bundle savedInstanceState) {
        inflateContent(inflater, contentFrame, savedInstanceState);
    }

    /**
     * Puts the popup's own views in the container. The default adds nothing.
     */
    public void inflateContent(@NonNull LayoutInflater inflater, @NonNull FrameLayout container, @Nullable Bundle savedInstanceState) {
    }

    /**
     * The bar along the top; null before the view is created.
     */
    public WhiteBar getWhiteBar() {
        return whiteBar;
    }

    /**
     * Lets the content start at the very top, under the bar, whose background goes clear so the
     * content shows through.
     */
    public void makeWhiteBarOverContent() {
        if (contentFrame != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentFrame.getLayoutParams();
            params.topMargin = 0;
            contentFrame.setLayoutParams(params);
        }
        if (whiteBar != null) {
            whiteBar.setBackgroundColor(0x00FFFFFF);
        }
    }

    /**
     * Takes the content's scroll position and keeps the bar's title and divider in step with it.
     */
    public ScrollHelper getScrollHelper() {
        return scrollHelper;
    }

    /**
     * Whether the content is scrolled to its top; away from it, the bar lifts with a shadow.
     */
    public void setAtTop(boolean atTop) {
        if (whiteBar != null) {
            whiteBar.setElevation(atTop ? 0 : getResources().getDimension(R.dimen.dimen_4dp));
        }
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * Told when the popup is dismissed.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Passes scroll positions of the popup's content on to its bar.
     */
    public class ScrollHelper {
        public void onScrolled(int scrollY) {
            if (whiteBar != null) {
                whiteBar.onScrollChanged(scrollY);
            }
        }
    }
}
