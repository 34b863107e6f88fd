/*
 * Draws an animated water glass: a gradient circle as the backdrop, and over it a glass outline
 * centred in the view with a wavy water surface cut to the glass shape. onSizeChanged builds the
 * gradient, the repeating wave path and the glass paths. On each frame, onDraw moves a copy of the
 * wave sideways by the phase animation and down by the height animation, intersects it with the
 * glass and strokes everything. startWaterAnimation loops the phase, setWaveHeight animates the
 * level toward a 0–1 fraction, and endWaterAnimation stops both animations.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.evvenix.sweatwithkayla.R;

public class GlassView extends View {

    private int backgroundGradientEnd;
    private int backgroundGradientStart;
    private float glassWidth;
    private float glassHeight;

    /**
     * Lets ObjectAnimator drive animationFraction; set goes through setAnimationFraction, so every
     * animated frame also invalidates the view.
     */
    public static class WavePhaseAnimationProperty extends Property<GlassView, Float> {

        WavePhaseAnimationProperty() {
            super(Float.class, "animationFraction");
        }

        @Override
        public Float get(GlassView object) {
            return object.animationFraction;
        }

        @Override
        public void set(GlassView object, Float value) {
            object.setAnimationFraction(value);
        }
    }

    /**
     * Lets ObjectAnimator drive waveDy; set goes through setWaveDy, which invalidates, so the
     * level redraws as it animates.
     */
    public static class WaveHeightAnimationProperty extends Property<GlassView, Float> {

        WaveHeightAnimationProperty() {
            super(Float.class, "waveDy");
        }

        @Override
        public Float get(GlassView object) {
            return object.waveDy;
        }

        @Override
        public void set(GlassView object, Float value) {
            object.setWaveDy(value);
        }
    }

    /**
     * These are pixel sizes read once from dimension resources in init. The outline is placed half
     * a stroke in from each edge (left = halfThickness), so a centred stroke of thickness stays
     * inside glassWidth by glassHeight.
     */
    private float thickness;
    private float halfThickness;
    private float waveHeight;
    private float halfWaveHeight;
    private float waveWidth;
    private int glassBaseThickness;

    private final Paint backgroundPaint = new Paint();
    private final Paint waveBorderPaint = new Paint();
    private final Paint waveFillPaint = new Paint();
    /**
     * wavePath is built once per size and never moved; waveDrawPath receives a shifted copy on
     * each frame and is then cut down to the glass.
     */
    private final Path wavePath = new Path();
    private final Path waveDrawPath = new Path();
    private final Path glassPath = new Path();
    private final Path glassBasePath = new Path();

    public GlassView(Context context) {
        super(context);
        init();
    }

    public GlassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GlassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Resources r = getResources();

        thickness = r.getDimensionPixelSize(R.dimen.sweat_summary_wave_thickness);
        halfThickness = thickness / 2f;
        waveHeight = r.getDimensionPixelSize(R.dimen.sweat_summary_wave_height);
        halfWaveHeight = waveHeight / 2f;
        waveWidth = r.getDimensionPixelSize(R.dimen.sweat_summary_wave_width);
        glassBaseThickness = r.getDimensionPixelSize(R.dimen.sweat_summary_glass_base_thickness);
        glassHeight = r.getDimensionPixelSize(R.dimen.sweat_summary_glass_height);
        glassWidth = r.getDimensionPixelSize(R.dimen.sweat_summary_glass_width);


        backgroundPaint.setAntiAlias(true);

        waveBorderPaint.setColor(Color.WHITE);
        waveBorderPaint.setAntiAlias(true);
        waveBorderPaint.setStrokeWidth(thickness);
        waveBorderPaint.setStyle(Paint.Style.STROKE);

        waveFillPaint.setColor(ResourcesCompat.getColor(r, R.color.sweat_summary_water_fill,
                getContext().getTheme()));
        waveFillPaint.setAntiAlias(true);
        waveFillPaint.setStyle(Paint.Style.FILL);

        // Goes from 0 to 1 every 1000 ms at a constant rate and repeats without end. The wave
        // shift in drawCubics goes from 0 to one wave period (waveWidth + thickness) over each cycle.
        phaseAnimator = ObjectAnimator.ofFloat(this, new WavePhaseAnimationProperty(), 0f, 1f);
        phaseAnimator.setInterpolator(new LinearInterpolator());
        phaseAnimator.setRepeatCount(Animation.INFINITE);
        phaseAnimator.setDuration(1000);

        // Only an end value is given, and setWaveHeight replaces it before every start. With a
        // single value, ObjectAnimator reads the start from the property's get, so each animation
        // begins at the current waveDy.
        heightAnimator = ObjectAnimator.ofFloat(this, new WaveHeightAnimationProperty(), 0f);
        heightAnimator.setInterpolator(new LinearInterpolator());
        heightAnimator.setDuration(500);

        backgroundGradientStart = ContextCompat.getColor(getContext(), R.color.sweat_summary_gradient_water_start);
        backgroundGradientEnd = ContextCompat.getColor(getContext(), R.color.sweat_summary_gradient_water_start);
    }


    private ObjectAnimator phaseAnimator;
    private ObjectAnimator heightAnimator;
    private float animationFraction = 0f;
    private float waveDy = 0f;

    private void setAnimationFraction(float animationFraction) {
        this.animationFraction = animationFraction;
        invalidate();
    }

    /**
     * Clamps to 0..1 and inverts, so 1 means the highest water. Example: height 0.25 gives waveDy
     * 0.75, and 1.4 clamps to 1, giving waveDy 0. A running animation is cancelled rather than
     * ended, so waveDy stays where it was and the new animation continues from there instead of
     * jumping.
     */
    public void setWaveHeight(float height) {
        final float waterProportion = Math.min(Math.max(height, 0), 1);
        final float newWaveDy = 1 - waterProportion;
        if (heightAnimator.isStarted()) heightAnimator.cancel();
        heightAnimator.setFloatValues(newWaveDy);
        heightAnimator.start();
    }

    private void setWaveDy(Float dy) {
        this.waveDy = dy;
        invalidate();
    }

    public void startWaterAnimation() {
        phaseAnimator.start();
    }

    /**
     * end jumps the phase to fraction 1, a shift of exactly one wave period, which looks the same
     * as 0. A running level change is also finished at its target.
     */
    public void endWaterAnimation() {
        phaseAnimator.end();
        if (heightAnimator.isStarted()) heightAnimator.end();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCubics(canvas);
    }

    /**
     * All three builders read getWidth/getHeight or depend on the geometry, so they are rebuilt
     * only when the size actually differs.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            createBackgroundPaint();
            createCubicPath();
            createGlassPath();
        }
    }

    /**
     * The gradient runs diagonally from the bottom-left corner to the top-right corner of the
     * view.
     */
    private void createBackgroundPaint() {
        backgroundPaint.setShader(
                new LinearGradient(0, getHeight(), getWidth(), 0,
                        backgroundGradientStart, backgroundGradientEnd,
                        Shader.TileMode.CLAMP));
    }

    /**
     * Geometry is relative to glassWidth and glassHeight, not the view size; drawCubics later
     * translates it to the centre. The inner shape's floor corners are inset by a fixed fraction
     * of glassWidth, and the outer bottom corners by a larger fraction.
     */
    private void createGlassPath() {
        float left = halfThickness;
        float right = glassWidth - halfThickness;
        float glassTopInner1 = left + 0.100000024f * glassWidth;
        float glassTopInner2 = left + 0.19999999f * glassWidth;
        float glassBottomInner1 = right - 0.100000024f * glassWidth;
        float glassBottomInner2 = right - 0.19999999f * glassWidth;
        // Example: with glassHeight 100, thickness 4 and glassBaseThickness 10, glassBottom is 98
        // and glassBaseBottom is 88, the floor of the inner shape.
        float glassBottom = glassHeight - halfThickness;
        float glassBaseBottom = glassBottom - glassBaseThickness;

        glassPath.reset();
        glassPath.moveTo(left, halfThickness);
        glassPath.lineTo(glassTopInner1, glassBaseBottom);
        glassPath.lineTo(glassBottomInner1, glassBaseBottom);
        glassPath.lineTo(right, halfThickness);
        glassPath.lineTo(left, halfThickness);
        // After the closed inner shape, a second contour curves from the top-left corner down to
        // the outer bottom, runs across, and curves back up to the top-right. left equals
        // halfThickness, so (right, left) ends at the top edge.
        glassPath.cubicTo(left, left, left, glassBottom, glassTopInner2, glassBottom);
        glassPath.lineTo(glassBottomInner2, glassBottom);
        glassPath.cubicTo(right, glassBottom, right, left, right, left);

        // Two curves join each inner floor corner to the matching outer bottom corner, bent by a
        // tenth of waveWidth, to draw the glass base.
        glassBasePath.moveTo(glassTopInner1, glassBaseBottom);
        glassBasePath.cubicTo(glassTopInner1, glassBaseBottom, glassTopInner2 - waveWidth * 0.1f,
                glassBottom, glassTopInner2, glassBottom);
        glassBasePath.moveTo(glassBottomInner1, glassBaseBottom);
        glassBasePath.cubicTo(glassBottomInner1, glassBaseBottom, glassBottomInner2 + waveWidth * 0.1f,
                glassBottom, glassBottomInner2, glassBottom);
    }


    /**
     * Order matters. The circle is drawn in view coordinates before the translate, while the wave
     * and glass are drawn after it in glass coordinates. The fill goes under the strokes so the
     * outline stays visible.
     */
    private void drawCubics(Canvas canvas) {

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, backgroundPaint);

        // Writes the shifted copy into waveDrawPath and leaves wavePath untouched for the next
        // frame. Example: fraction 0.5, waveWidth 40 and thickness 4 give dx = -22. waveHeight 10,
        // waveDy 0.5 and glassBaseThickness 8 give dy = 10*2 - 4 = 16. waveDy 1 sits 2*waveHeight
        // lower than waveDy 0.
        wavePath.offset(-animationFraction * (waveWidth + thickness),
                waveHeight * (waveDy * 2 + 1) - glassBaseThickness / 2, waveDrawPath);
        // Keeps only the water that lies inside glassPath.
        waveDrawPath.op(glassPath, Path.Op.INTERSECT);

        isInEditMode();
        float dx = (getWidth() - glassWidth) / 2;
        float dy = (getHeight() - glassHeight) / 2;
        canvas.translate(dx, dy);
        canvas.drawPath(waveDrawPath, waveFillPaint);
        canvas.drawPath(waveDrawPath, waveBorderPaint);
        canvas.drawPath(glassBasePath, waveBorderPaint);
        canvas.drawPath(glassPath, waveBorderPaint);
    }

    /**
     * Builds the water as repeated periods of width waveWidth + thickness. Each period is two
     * cubics, through the midline crestDy, bulging toward troughDy and then toward the top. The
     * shape is closed down to the bottom of the view so the fill covers everything below the
     * surface.
     */
    private void createCubicPath() {
        float dx = halfThickness;
        float dy = halfThickness;

        float wave = waveWidth + thickness;


        float startX = dx;
        float crestDy = dy + halfWaveHeight;
        float troughDy = waveHeight + thickness;

        wavePath.reset();
        wavePath.moveTo(startX, crestDy);
        float controlPointX = waveWidth / 2 + halfThickness;
        float endX = wave;
        // keep adding wave periods until the path extends past the view width
        while (true) {
            wavePath.cubicTo(startX, troughDy, controlPointX, troughDy, controlPointX, crestDy);
            wavePath.cubicTo(controlPointX, halfThickness, endX, halfThickness, endX, crestDy);
            // The test comes after appending, so the last period starts beyond the width. Example:
            // width 100, wave 44, halfThickness 2 gives starts at 2, 46, 90 and 134, and the path
            // reaches x 176, which still covers the view after a full-period shift left. The loop
            // ends only because startX grows by wave on each pass.
            if (startX > getWidth()) {
                break;
            }
            startX += wave;
            controlPointX += wave;
            endX += wave;
        }

        wavePath.lineTo(endX, getHeight());
        wavePath.lineTo(halfThickness, getHeight());
        wavePath.lineTo(halfThickness, halfThickness);
    }
}
