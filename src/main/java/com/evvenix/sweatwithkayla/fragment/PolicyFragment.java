/*
 * Shows a full-screen dialog whose panel springs up from below the screen to its center, then
 * fetches a policy document by type and renders its HTML body and name. popUp creates and shows it
 * with a type, and that type is saved in the instance state and restored when the dialog is
 * rebuilt. Two layout-size callbacks, one on the panel and one on the surrounding window, race to
 * start the entry. Whichever first sees both views measured runs it and sets mShowing, so the
 * entry happens once. The close button slides the panel back down and dismisses the fragment when
 * that animation ends.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.animation.Animator;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;

import com.crashlytics.android.Crashlytics;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.evvenix.sweatwithkayla.NetworkCallback;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.ui.widget.LayoutListener;
import com.evvenix.sweatwithkayla.ui.widget.SweatLinearLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatRelativeLayout;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyFragment extends SweatDialog {

    /**
     * Type codes passed to popUp and on to the policy request; type stays 0 until setType runs or
     * saved state restores it.
     */
    public static final int PRIVACY_POLICY = 1, SERVICE_TERMS = 2;
    private int type = 0;

    private SweatRelativeLayout panel;
    private TextView mTitle;
    private TextView mWebview;
    private SweatLinearLayout window;
    private ProgressBar mLoading;
    /**
     * True once the slide-in and the load have started; both layout callbacks check it, and it is
     * cleared on each resume.
     */
    private boolean mShowing;

    public static PolicyFragment popUp(FragmentManager manager, int type) {
        // Showing a fragment after its manager has saved state would throw, so this returns null
        // instead and callers must accept a null result.
        if (manager.isStateSaved()) {
            return null;
        }
        PolicyFragment fragment = new PolicyFragment();
        fragment.setType(type);
        fragment.show(manager, "sweat_popup");
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag lets a size callback that follows a resume replay the slide-in and
        // request the policy again.
        mShowing = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The type is not kept in arguments, so it is written here for onCreateDialog to read back
        // when the fragment is recreated without setType.
        outState.putInt("policy_arg_type", type);
        super.onSaveInstanceState(outState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A fresh dialog has no saved state and keeps the type that popUp set.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("policy_arg_type");
        }
        final AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.ActivityTheme_NoActionBar_Transparent);
        dialog.setContentView(R.layout.layout_policy);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Lets the content draw under the status bar, which the line above makes transparent on
        // newer platform levels.
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        mWebview = dialog.findViewById(R.id.webview);
        mWebview.setTypeface(FontUtils.getOpenSansLight(getActivity()));
        mTitle = dialog.findViewById(R.id.webview_title);
        mTitle.setTypeface(FontUtils.getBebasNeueBold(getActivity()));
        TextView close = dialog.findViewById(R.id.webview_close);
        ImageUtils.changeDrawableColor(getActivity(), close.getBackground(), getResources().getColor(R.color.resistance_base_color), false);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        mLoading = dialog.findViewById(R.id.webview_loading);
        ImageUtils.dimProgressBar(getActivity(), mLoading);
        panel = dialog.findViewById(R.id.policy_panel);
        // Hidden until a size callback has placed it below the window, so it never flashes at its
        // layout position.
        panel.setVisibility(View.INVISIBLE);
        panel.setLayoutListener(new LayoutListener() {
            @Override
            public void onSize() {
                // Runs only if the window is already measured; the window's own listener covers
                // the case where the window is measured later.
                if (window.getMeasuredHeight() > 0 && !mShowing) {
                    panel.setY(window.getMeasuredHeight());
                    panel.setVisibility(View.VISIBLE);
                    // The request starts 150 ms after the slide-in begins.
                    panel.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadUrl(type);
                        }
                    }, 150);
                    ImageUtils.stretch(3, 5, new SimpleSpringListener() {
                        @Override
                        public void onSpringUpdate(Spring spring) {
                            float value = (float) spring.getCurrentValue();
                            // Worked example: with a 2000 px window and a 1200 px panel the offset
                            // is value*1600. At value 0, Y is 2000, below the bottom. At value 1,
                            // Y is 400, leaving 400 px above and below, so the panel is centered.
                            float offset = value*(window.getMeasuredHeight() / 2 + panel.getMeasuredHeight() / 2);
                            panel.setY(window.getMeasuredHeight() - offset);
                        }
                    });
                    mShowing = true;
                }
            }
        });
        window = dialog.findViewById(R.id.policy_window);
        window.setLayoutListener(new LayoutListener() {
            @Override
            public void onSize() {
                // Mirror of the panel listener: it fires when the window is sized and the panel
                // already has a height.
                if (panel.getMeasuredHeight() > 0 && !mShowing) {
                    panel.setY(window.getMeasuredHeight());
                    panel.setVisibility(View.VISIBLE);
                    panel.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadUrl(type);
                        }
                    }, 150);
                    ImageUtils.stretch(3, 5, new SimpleSpringListener() {
                        @Override
                        public void onSpringUpdate(Spring spring) {
                            float value = (float) spring.getCurrentValue();
                            float offset = value*(window.getMeasuredHeight() / 2 + panel.getMeasuredHeight() / 2);
                            panel.setY(window.getMeasuredHeight() - offset);
                        }
                    });
                    mShowing = true;
                }
            }
        });
        return dialog;
    }

    private void loadUrl(int type) {
        RequestFactory.getPolicy(type, new NetworkCallback(getActivity()) {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Views are left untouched if the fragment is no longer resumed, for example
                    // after it was closed while the request was pending.
                    if (!isResumed()) {
                        return;
                    }
                    try {
                        String body = json.getString("html_body");
                        // An empty body leaves the text view unchanged while the title is still
                        // set; LinkMovementMethod makes links in the rendered HTML clickable.
                        if (!TextUtils.isEmpty(body)) {
                            mWebview.setText(Html.fromHtml(body));
                            mWebview.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        // A missing name throws before the spinner is hidden, so on that path the
                        // spinner stays visible.
                        mTitle.setText(json.getString("name"));
                        mLoading.setVisibility(View.INVISIBLE);
                    } catch (JSONException e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int error, String errorMsg) {
                // A failed request only hides the spinner; the title and body stay as laid out.
                if (!isResumed()) {
                    return;
                }
                mLoading.setVisibility(View.INVISIBLE);
            }
        });
        // The spinner is turned on after the request is handed off, and the callbacks above turn
        // it off.
        mLoading.setVisibility(View.VISIBLE);
    }

    private void closeDialog() {
        // Moves the panel down by half the window plus half the panel. From the centered position
        // in the example above, that is 400 + 1600 = 2000, the window's bottom edge.
        panel.animate()
                .yBy(window.getMeasuredHeight()/2 + panel.getMeasuredHeight()/2)
                .setDuration(200)
                .setInterpolator(new LinearInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Uses the state-loss-tolerant dismiss because the animation can end after
                        // the host has saved state.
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

    /**
     * Must be called before the dialog is created; popUp calls it right after construction.
     */
    public void setType(int type) {
        this.type = type;
    }

}
