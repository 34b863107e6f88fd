/*
 * Drives the wave in a water-glass layout. The fill level is held between 25% and 95%, and the
 * last level is stored so the wave can be restarted at that same height.
 */
package com.evvenix.sweatwithkayla.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.gelitenight.waveview.library.WaveView;
import com.evvenix.sweatwithkayla.R;

public class WaterIntakeHelper {

    private WaveHelper waveHelper;
    /**
     * Starts at 0, which setFillPercentage raises to 0.25 if startHorizontalAnimationOnly is
     * called before any fill is set.
     */
    private float currentFill = 0;

    public WaterIntakeHelper(Context context, MaskableFrameLayout waterIntakeGlassLayout) {
        // Animate the glass
        WaveView waveView = waterIntakeGlassLayout.findViewById(R.id.water_intake_glass_wave);
        waveView.setWaveColor(
                ContextCompat.getColor(context, R.color.sweat_summary_water_background),
                ContextCompat.getColor(context, R.color.sweat_summary_water_fill));

        waveView.setShapeType(WaveView.ShapeType.SQUARE);

        int vWave = 0;
        boolean animateHorizontally = false;
        this.waveHelper = new WaveHelper(waveView, vWave, animateHorizontally);
    }

    public void setFillPercentage(float percentFull, boolean animateFill) {
        // Clamping means 0.1 shows as 0.25, 1.2 shows as 0.95, and 0.5 is unchanged.
        if (percentFull < 0.25f) percentFull = 0.25f;
        else if (percentFull > 0.95f) percentFull = 0.95f;
        // The clamped value is stored, not the requested one.
        currentFill = percentFull;
        // Unlike the sweat drop, the third argument here is always false.
        this.waveHelper.setFillLevel(percentFull, animateFill, false);
    }

    public void startHorizontalAnimationOnly() {
        // Reapplies the stored level without animating the fill.
        setFillPercentage(currentFill, false);
    }

    public void stopAnimation() {
        waveHelper.cancel();
    }

}
