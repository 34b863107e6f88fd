/*
 * Shows a transparent full-screen dialog with two choices: take a selfie, which opens a camera
 * screen in share mode, or share a trophy, which opens TrophyShareActivity with the workout id,
 * category and name. Callers use popUp, which sets those fields before showing the dialog.
 * onCreateDialog builds the dialog and binds both image views, and onCreateView, which runs after
 * it, gives each image a spring-driven scale. The three fields survive recreation through the
 * saved-state bundle, and any dismissal is passed on to the optional listener.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.evvenix.sweatwithkayla.Camera2Activity;
import com.evvenix.sweatwithkayla.CameraActivity;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.TrophyShareActivity;
import com.evvenix.sweatwithkayla.ui.widget.InterceptLayout;
import com.evvenix.sweatwithkayla.ui.widget.PopupDialog;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

/**
 * The workout id, category and name must be set before the dialog is shown, because the trophy
 * click reads them.
 */
public class SweatSharePopup extends SweatDialog {


    private int id;
    private String category;
    private String name;
    private ImageView image;
    private ImageView image1;
    private PopupDialog mPopup;
    private Runnable mDismiss = new Runnable() {
        @Override
        public void run() {
            dismissAllowingStateLoss();
        }
    };
    private int screenHeight;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Sets the fields and the listener before show(), so they are in place when onCreateDialog
     * runs.
     */
    public static SweatSharePopup popUp(FragmentManager fragmentManager, int id, String workout_name, String category_name, DialogInterface.OnDismissListener dismissListener) {
        SweatSharePopup result = new SweatSharePopup();
        result.setId(id);
        result.setName(workout_name);
        result.setCategory(category_name);
        result.setOnDismissListener(dismissListener);
        result.show(fragmentManager, "sweat_share_popup");
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().getWindow().getDecorView();
        // image and image1 are already bound here, because DialogFragment calls onCreateDialog
        // before onCreateView.
        ImageUtils.stretch(image, 10, 3, new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                // Maps the spring value onto a scale: 0 gives 0.8, 1 gives 1.0, and values past 1
                // grow the image slightly beyond full size.
                image.setScaleX(0.2f * value + 0.8f);
                image.setScaleY(0.2f * value + 0.8f);
            }
        });
        ImageUtils.stretch(image1, 10, 3, new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                image1.setScaleX(0.2f * value + 0.8f);
                image1.setScaleY(0.2f * value + 0.8f);
            }
        });

        // Returning null keeps the content view that onCreateDialog set on the dialog.
        return null;
    }


    public DialogInterface.OnDismissListener mListener;

    /**
     * The listener is held in a field and is not written to the saved-state bundle.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mListener = onDismissListener;
    }

    /**
     * Runs the base dismissal first, then forwards the event only if a listener was set.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss(dialog);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("sweat_share_id", id);
        outState.putString("sweat_share_category", category);
        outState.putString("sweat_share_name", name);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On a first show the bundle is null and the values set by popUp are kept; the current
        // values also serve as defaults for missing keys.
        if (savedInstanceState != null) {
            id = savedInstanceState.getInt("sweat_share_id", id);
            category = savedInstanceState.getString("sweat_share_category", category);
            name = savedInstanceState.getString("sweat_share_name", name);
        }

        final AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.ActivityTheme_NoActionBar_Transparent);
        dialog.setContentView(R.layout.layout_sharepopup);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
        // Together with the transparent status bar, these flags let the layout draw behind the
        // status bar.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        dialog.setOnDismissListener(mListener);
        InterceptLayout root = (InterceptLayout) dialog.findViewById(R.id.share_popup_root);
        root.setOutSide();
        root.setCancelListener(new InterceptLayout.CancelListener() {
            @Override
            public void onCancel() {
                // The state-loss variant of dismiss does not throw if the activity has already
                // saved its state.
                dismissAllowingStateLoss();
            }
        });

        image = (ImageView) dialog.findViewById(R.id.share_selfie);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog before starting the camera, so the popup does not stay
                // behind the new screen.
                dismissAllowingStateLoss();
                // Sets the global share flag before the camera screen starts.
                Global.setShare(true);

                // Devices on API 30 or higher get Camera2Activity and older ones get
                // CameraActivity; both receive type 0 and share true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    startActivity(new Intent(getActivity(), Camera2Activity.class)
                            .putExtra("type", 0)
                            .putExtra("share", true));
                } else {
                    startActivity(new Intent(getActivity(), CameraActivity.class)
                            .putExtra("type", 0)
                            .putExtra("share", true));
                }


            }
        });
        TextView text = (TextView) dialog.findViewById(R.id.share_selfie_txt);
        text.setTypeface(FontUtils.getBebasNeueBold(getActivity()));
        image1 = (ImageView) dialog.findViewById(R.id.share_trophy);
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                // The workout id goes under the "type" extra, next to the category and workout
                // names.
                startActivity(new Intent(getActivity(), TrophyShareActivity.class).putExtra("type", id)
                        .putExtra("category_name", category)
                        .putExtra("workout_name", name)
                );
            }
        });
        TextView text1 = (TextView) dialog.findViewById(R.id.share_trophy_txt);
        text1.setTypeface(FontUtils.getBebasNeueBold(getActivity()));
        return dialog;
    }


}
