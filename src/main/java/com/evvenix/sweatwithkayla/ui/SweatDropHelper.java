/*
 * Builds a detached masked drop layout holding a wave view with a pink fill over a transparent
 * background. It fills the drop to the share of today's completed items against totals across the
 * global user's progress entries. A WaveHelper drives the fill level and animation. The layout is
 * inflated with a null root, so the caller must add it to a parent.
 */
package com.evvenix.sweatwithkayla.ui;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.gelitenight.waveview.library.WaveView;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.ProgressToday;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalUser;

public class SweatDropHelper {

    private MaskableFrameLayout sweatDropLayout;
    private WaveHelper waveHelper;

    public SweatDropHelper(Context context) {
        sweatDropLayout = (MaskableFrameLayout) LayoutInflater.from(context).inflate(R.layout.summary_sweat_drop_wave_layout, null);

        WaveView waveView = sweatDropLayout.findViewById(R.id.sweat_drop_wave);
        waveView.setWaveColor(
                ContextCompat.getColor(context, android.R.color.transparent),
                ContextCompat.getColor(context, R.color.primary_pink));

        waveView.setShapeType(WaveView.ShapeType.SQUARE);

        int vWave = 0;
        boolean animateHorizontally = false;
        waveHelper = new WaveHelper(waveView, vWave, animateHorizontally);
    }

    public MaskableFrameLayout getSweatDropLayout() {
        return sweatDropLayout;
    }

    public void startHorizontalAnimationOnly() {
        // The level is recalculated only when no animation is running, so an ongoing animation is
        // not restarted.
        if (!waveHelper.isAnimating()) {
            updateSweatLevel(false);
        }
    }

    public void stopAnimation() {
        waveHelper.cancel();
    }

    private void setFillPercentage(float percentFull, boolean animateFill) {
        // The third argument is true only when the drop is at or above full.
        waveHelper.setFillLevel(percentFull, animateFill, percentFull >= 1f);
    }

    /**
     * Does nothing when there is no user or no progress list, so the previous fill level stays.
     */
    public void updateSweatLevel(boolean animateFill) {
        User user = GlobalUser.getUser();
        if (user != null && user.getProgress() != null) {
            int max = 0;
            int current = 0;
            for (ProgressToday p : user.getProgress()) {
                // Entries with id 4 are left out of both sums.
                if (p.getId() != 4) {
                    max+=p.getTotal();
                    current+=p.getCompleted();
                }
            }
            // For totals 3 and 5 with 2 and 4 completed, the fill is 6 / 8 = 0.75; a zero total
            // yields 0 instead of dividing by zero.
            float percentFull = max == 0 ? 0f : (float)current / (float)max;
            setFillPercentage(percentFull, animateFill);
        }
    }
}
