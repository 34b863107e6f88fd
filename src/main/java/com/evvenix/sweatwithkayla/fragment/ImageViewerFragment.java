/*
 * Full-screen transparent dialog that shows one remote image given by URL. popUp sets the URL
 * before showing; onSaveInstanceState stores it, and onCreateDialog reads it back only when the
 * field is still null, which covers a fragment the framework recreated without popUp. The image
 * view then gets that URL, and onCreateView returns no view, so the dialog's own content is what
 * appears.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.InterceptLayout;
import com.evvenix.sweatwithkayla.ui.widget.RemoteImageView;

public class ImageViewerFragment extends SweatDialog {

    /**
     * Bundle key under which the URL survives recreation.
     */
    private static final String KEY_URL = "image_viewer_url";

    private String url;

    /**
     * The URL must be set before show(), because onCreateDialog reads it when the dialog is built.
     */
    public static ImageViewerFragment popUp(FragmentManager fm, String url) {
        ImageViewerFragment popup = new ImageViewerFragment();
        popup.setUrl(url);
        popup.show(fm, "sweat_popup");
        return popup;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_URL, url);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment builds the dialog before calling this, so getDialog() is available here;
        // returning null leaves the dialog's own content view in place.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A URL already in the field takes priority; the saved one is used only when the field is
        // empty, as after the fragment is recreated.
        if (savedInstanceState != null && url == null) {
            url = savedInstanceState.getString(KEY_URL);
        }
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.ActivityTheme_NoActionBar_Transparent);
        dialog.setContentView(R.layout.layout_imageviewer);
        // The status bar colour can only be set from Lollipop onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Content lays out behind the status bar, with stable insets.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        RemoteImageView image = dialog.findViewById(R.id.imageviewer);
        image.setImageUrl(url);

        InterceptLayout root = dialog.findViewById(R.id.imageviewer_root);
        root.setOutSide();
        return dialog;
    }
}
