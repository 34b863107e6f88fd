/*
 * Shows a full-screen dialog with a white-tinted logo and a pulsing start button; tapping the
 * button opens the workout intro screen for a result. When that screen returns OK, the fragment
 * launches the today screen in a fresh task. popUp creates and shows the dialog. The valueAnimator
 * field is shared by playAnimation and onDestroyView, which stops the endless pulse when the view
 * goes away.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatDialog;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.TodayActivity;
import com.evvenix.sweatwithkayla.WorkoutIntroActivity;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

public class SelectWeekFragment extends SweatDialog {

    private TextView mTextView;
    private ValueAnimator valueAnimator;


    public SelectWeekFragment()
    {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppCompatDialog d = new AppCompatDialog(getActivity(), R.style.ActivityTheme_NoActionBar);
        d.setContentView(R.layout.layout_week_select);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A transparent status bar, together with the layout flags set next, lets the dialog
            // content draw behind the status bar.
            d.getWindow().setStatusBarColor(0x00000000 );
        }
        d.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        Drawable dr = getResources().getDrawable(R.drawable.kayla_logo);
        // SRC_ATOP paints white only where the logo is opaque, so its shape and transparency are
        // kept.
        dr.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
        ImageView iv = (ImageView)d.findViewById(R.id.sweat_logo);
        iv.setImageDrawable(dr);

        final View button = d.findViewById(R.id.start_now);
        ImageUtils.changeDrawableColor(getActivity(), button.getBackground(), getResources().getColor(R.color.button_black), false);
        playAnimation(button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the fragment so the result comes back to onActivityResult here. The
                // code INTRO_REQUEST must match the case there.
                startActivityForResult(new Intent(getActivity(), WorkoutIntroActivity.class), WorkoutIntroActivity.INTRO_REQUEST);
                // Called right after the launch so the intro screen slides up while the current
                // screen stays still.
                getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.stay);
            }
        });
        return d;
    }

    // Pulses the view's scale up and down indefinitely
    private void playAnimation(final View v) {
        // Cancelling any earlier animator keeps two animations from driving the same view at once.
        if (valueAnimator != null){
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofFloat(0, 1);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (v != null) {
                    // The animated value runs from 0 to 1, so the scale runs from 1.0 to 1.1; at
                    // 0.5 it is 1.05.
                    v.setScaleX(1f + (0.1f * value));
                    v.setScaleY(1f + (0.1f * value));
                }

            }
        });
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.setDuration(500);
        // With REVERSE and INFINITE repeats, each 500 ms pass grows the button and the next
        // shrinks it, after an initial 200 ms delay.
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setStartDelay(200);
        valueAnimator.start();
    }


    @Override
    public void onDestroyView() {
        // Cancelling before super stops the infinite animator from updating a view that is being
        // torn down. Nulling the field lets a later playAnimation start cleanly.
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
        super.onDestroyView();
    }

    public static SelectWeekFragment popUp(FragmentManager fm)
    {
        SelectWeekFragment swf = new SelectWeekFragment();
        swf.show(fm, "sweat_alert");
        return swf;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the intro, is ignored and the
        // dialog stays up.
        if(resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case WorkoutIntroActivity.INTRO_REQUEST:
                    // The fragment may already be detached when the result arrives, so getActivity
                    // can be null here.
                    if(getActivity() != null)
                    {
                        // NEW_TASK with CLEAR_TASK empties the existing back stack, so
                        // TodayActivity becomes the only screen in the task.
                        startActivity(new Intent(getActivity(), TodayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                    break;
            }
        }
    }

}
