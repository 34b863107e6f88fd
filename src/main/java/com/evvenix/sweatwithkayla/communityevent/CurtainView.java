/*
 * Draws a filled circular wedge whose curved bottom edge forms a "curtain" shape, shaded with a
 * left-to-right gradient and given a drop shadow. onLayout reads dimension resources, calls
 * calculation to derive the bounding rectangle and angles, rebuilds the gradient for the current
 * width and invalidates. onDraw then paints the same wedge twice, shadow first. The fields rect,
 * startAngle and sweepAngle are written only by calculation and read only by onDraw.
 */
package com.evvenix.sweatwithkayla.communityevent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.evvenix.sweatwithkayla.R;

public class CurtainView extends View {

    private Paint paint;
    private Paint shadowPaint;
    private RectF rect = new RectF();
    private float startAngle;
    private float sweepAngle;

    public CurtainView(Context context) {
        super(context);
        init();
    }

    public CurtainView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CurtainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CurtainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(Color.WHITE);
        // Blur radius 20 with the shadow offset 10px right and 10px down.
        shadowPaint.setShadowLayer(20, 10f,10f,getResources().getColor(R.color.curtain_shadow_color));

        // Shadow layers on shapes are drawn under hardware acceleration only from API 28, so older
        // devices fall back to a software layer.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            setLayerType(View.LAYER_TYPE_HARDWARE, shadowPaint);
        } else{
            setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.event_curtain_view_side_cut);

        calculation(width, height, dimensionPixelSize);
        // The gradient runs horizontally across the full width, so it has to be rebuilt whenever
        // the layout changes.
        LinearGradient linearGradient = new LinearGradient(
                0,
                0,
                getWidth(),
                0,
                getContext().getResources().getColor(R.color.community_event_gradient_start_color),
                getContext().getResources().getColor(R.color.community_event_gradient_end_color),
                Shader.TileMode.CLAMP);

        paint.setDither(true);
        paint.setShader(linearGradient);
        invalidate();
    }

    /**
     * Fits a circle through both bottom corners with the given sag. h = cutOfOffSet − padding, c =
     * width/2 (integer division), r = (h² + c²)/(2h). Example: width 400, cut 60, padding 10 gives
     * h=50, c=200, r=(2500+40000)/100=425. The rect then spans −215..615 horizontally and
     * height−850..height−10 vertically. cutOfOffSet must exceed padding; otherwise r is infinite
     * or negative.
     */
    private void calculation(int width, int height, int cutOfOffSet){
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.event_curtain_view_padding);
        float height2 = cutOfOffSet - padding;
        float centerX = width / 2;
        float radius = (height2 * height2 + centerX * centerX) * 1f/ (2 * height2);
        rect.set(width/2f - radius+padding, height - 2 * radius,
                 width/2f + radius - padding, height - padding);
        // With height 300, (425−10)−300=115 and atan(200/115)≈60.1°, which is doubled to ≈120.2°.
        // startAngle is then ≈29.9°, so the sweep is centred on 90°, straight down in drawArc's
        // clockwise-from-3-o'clock angles.
        sweepAngle = (float) Math.toDegrees(Math.atan(centerX/((radius - padding) - height)));
        sweepAngle *= 2;
        startAngle = (180f - sweepAngle) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // useCenter=true draws a pie wedge. The shadow copy goes first so the gradient copy covers
        // it and only the offset shadow stays visible.
        canvas.drawArc(rect, startAngle, sweepAngle, true, shadowPaint);
        canvas.drawArc(rect, startAngle, sweepAngle, true, paint);
    }
}
