/*
 * Shows a transparent full-screen dialog with a popup card that slides up from the bottom edge.
 * The card is colored and titled before it appears and filled with content once the slide ends.
 * Content is chosen by a workout type string from the arguments, or failing that by a numeric id,
 * a category flag and a message. popUp writes these values both to fields and to the arguments,
 * and onCreateDialog reads the arguments back so a recreated fragment keeps them. A cancel
 * reported by the root layout fades the root, slides the card down and dismisses, and dismiss
 * events are forwarded to the public listener.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.animation.Animator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.ui.widget.InterceptLayout;
import com.evvenix.sweatwithkayla.ui.widget.PopupDialog;

public class SweatPopupFragment extends SweatDialog {

    private PopupDialog mPopup;

    private int id;
    private String message;
    /**
     * Defaults to true, matching the default used when ARG_CATEGORY is read back.
     */
    private boolean category = true;
    private String name;
    /**
     * When the arguments hold a non-empty value under this key, the type decides color, title and
     * content, and the id fields are ignored.
     */
    public static final String ARG_TYPE = "type";
    private static final String ARG_ID = "id";
    private static final String ARG_NAME = "name";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_CATEGORY = "category";
    public DialogInterface.OnDismissListener mListener;
    /**
     * Display height in pixels, set in onCreateDialog; parking the card at this Y places its top
     * at the bottom of the screen.
     */
    private int screenHeight;
    /**
     * Empty means no type. It becomes null if the arguments lack ARG_TYPE, and TextUtils.isEmpty
     * treats null the same way.
     */
    private String mType = "";

    public static SweatPopupFragment popUp(FragmentManager manager, int id, String name, String message, boolean category) {
        SweatPopupFragment fragment = new SweatPopupFragment();
        fragment.setId(id);
        fragment.setName(name);
        fragment.setMessage(message);
        fragment.setCategory(category);
        Bundle args = new Bundle();
        args.putInt(ARG_ID, id);
        args.putString(ARG_NAME, name);
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_CATEGORY, category);
        fragment.setArguments(args);
        fragment.show(manager, "sweat_popup");
        return fragment;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCategory(boolean category) {
        this.category = category;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView();
        mPopup.setY(screenHeight);
        // Slides the card up by popup_height over 300 ms, so its top ends popup_height pixels
        // above the bottom edge.
        mPopup.animate()
                .yBy(-getResources().getDimensionPixelSize(R.dimen.popup_height))
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(300)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The animation can end after the fragment has left its activity, and the
                        // loads below need that activity.
                        if (getActivity() == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(mType)) {
                            // The type path discards the message and any passed name; a type
                            // outside the five cases leaves the title empty.
                            message = "";
                            name = "";
                            switch (mType) {
                                case "rehabilitation":
                                    name = getString(R.string.about_recovery);
                                    break;
                                case "liss":
                                    name = getString(R.string.about_liss);
                                    break;
                                case "hiit":
                                    name = getString(R.string.about_hiit);
                                    break;
                                case "resistance":
                                    name = getString(R.string.about_resistance);
                                    break;
                                case "challenge":
                                    name = getString(R.string.challenge);
                                    break;
                            }
                            mPopup.setTitle(name);
                            if (getActivity() != null) {
                                mPopup.load(mType, (SweatActivity) getActivity());
                            }
                        } else {
                            // Without a category, only ids 5, 4 and 1 load the message text; any
                            // other id leaves the card with just its title.
                            if (!category) {
                                if (id == 5 || id == 4 || id == 1) {
                                    mPopup.load(message);
                                }
                            } else {
                                // Ids are remapped before loading: 4 or 2 becomes 1, 8 or 5
                                // becomes 2, 1 becomes 3, and others such as 9 pass through. The
                                // else-if chain applies one step only, so 4 ends at 1, not 3. The
                                // field itself is overwritten.
                                if(id == 4 || id == 2){
                                    id = 1;
                                }
                                else if(id == 8 || id == 5){
                                    id = 2;
                                }
                                else if(id == 1){
                                    id = 3;
                                }
                                mPopup.load(id, (SweatActivity) getActivity());
                            }
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
        return null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Lets a caller observe the dismissal through the public listener.
        if (mListener != null) {
            mListener.onDismiss(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reading the arguments here rather than relying on the fields lets a fragment rebuilt by
        // the system recover what popUp passed.
        if (getArguments() != null) {
            mType = getArguments().getString(ARG_TYPE);
            // The id group is restored only if ARG_ID was stored, so arguments holding just a type
            // leave the id fields at their defaults.
            if (getArguments().containsKey(ARG_ID)) {
                id = getArguments().getInt(ARG_ID);
                name = getArguments().getString(ARG_NAME);
                message = getArguments().getString(ARG_MESSAGE);
                category = getArguments().getBoolean(ARG_CATEGORY, true);
            }
        }
        final AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.ActivityTheme_NoActionBar_Transparent);
        dialog.setContentView(R.layout.activity_popup);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        dialog.setOnDismissListener(mListener);

        final InterceptLayout il = dialog.findViewById(R.id.popup_root);
        il.setCancelListener(new InterceptLayout.CancelListener() {
            @Override public void onCancel() {
                // The fade starts even when the slide below is skipped.
                il.animate()
                        .alpha(0)
                        .setDuration(200)
                        .start();
                // If the card is already below the bottom edge, there is nothing to slide, and no
                // dismiss is triggered from here.
                if (mPopup.getY() > screenHeight) {
                    return;
                }
                mPopup.animate()
                        .yBy(getResources().getDimensionPixelSize(R.dimen.popup_height))
                        .setDuration(200)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Skips the dismiss if the fragment has already left its activity.
                                if(getActivity() != null)
                                    dismissAllowingStateLoss();

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).start();
            }
        });
        mPopup = dialog.findViewById(R.id.dashboard_popup);
        // Stays 0 when the type or id matches none of the cases below.
        int color = 0;
        if (!TextUtils.isEmpty(mType)) {
            switch (mType) {
                // hiit and liss share the cardio color.
                case "hiit":
                case "liss":
                    color = getResources().getColor(R.color.cardio_base_color);
                    break;
                case "resistance":
                    color = getResources().getColor(R.color.resistance_base_color);
                    break;
                case "rehabilitation":
                    color = getResources().getColor(R.color.recovery_base_color);
                    break;
                case "challenge":
                    color = getResources().getColor(R.color.challenge_base_color);
                    break;
            }
        } else {

           // Ids get colors in the same groups that onCreateView remaps: 4 and 2, 8 and 5, and 1
           // alone. Id 9 has its own color but no remap.
           if (id == 9) {
                color = Global.CHALLENGE_COLOR;
            } else if (id == 4 || id == 2) {
                color = Global.REHAB_COLOR;
            } else if (id == 8 || id == 5) {
                color = Global.CARDIO_COLOR;
            } else if (id == 1) {
                color = Global.RESISTANCE_PINK_COLOR;
            }
        }
        // Measured before positioning, so the setY below puts the card's top exactly at the bottom
        // of the display.
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        mPopup.setTitle(name, color);
        mPopup.setY(screenHeight);
        // Made visible only after it has been moved off-screen, so the slide-up starts out of
        // sight.
        mPopup.setVisibility(View.VISIBLE);

        return dialog;
    }
}
