/*
 * Paints a text view's glyphs with a diagonal purple-to-pink gradient once the view has been
 * measured. The text view itself and the bottom sheet's colors are used.
 */
package com.evvenix.sweatwithkayla.activity;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.ViewTreeObserver;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public final class GradientPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final SweatTextView textView;
    public final EditMetricBottomSheet bottomSheet;

    public GradientPreDrawListener(SweatTextView sweatTextView, EditMetricBottomSheet editMetricBottomSheet) {
        this.textView = sweatTextView;
        this.bottomSheet = editMetricBottomSheet;
    }

    @Override
    public final boolean onPreDraw() {
        SweatTextView sweatTextView = this.textView;
        // Removing itself first means the shader is set only on the first pre-draw, not on every
        // frame.
        sweatTextView.getViewTreeObserver().removeOnPreDrawListener(this);
        // The gradient runs from the top-left corner (0,0) to the measured bottom-right corner,
        // for example (200,40) for a 200x40 view. MIRROR reflects the colors beyond those points.
        sweatTextView.getPaint().setShader(new LinearGradient(
            0.0f, 0.0f, sweatTextView.getMeasuredWidth(), sweatTextView.getMeasuredHeight(),
            bottomSheet.requireContext().getColor(R.color.secondary_purple_5),
            bottomSheet.requireContext().getColor(R.color.primary_pink_10),
            Shader.TileMode.MIRROR));
        // Returning true lets the pending draw go ahead with the new shader.
        return true;
    }
}
