/*
 * A FrameLayout that fills a rounded rectangle with one color and casts a drop shadow, drawn under
 * its children. The color and corner radius come from styleable attributes or setters. drawView,
 * run on a layout change or after a setter, builds a bitmap shader of that color and a rounded
 * Path inside the padding, and onDraw fills the path with a paint that has a shadow layer. Views
 * above API level O_MR1 get a hardware layer and the rest a software layer.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evvenix.sweatwithkayla.R;

public class ShadowCardView extends FrameLayout {
    private float radius;
    private int color;
    private Paint paint;
    private Path path;

    /**
     * Without attributes the color is 0 and the radius 0 until the setters are called.
     */
    public ShadowCardView(Context context) {
        super(context);
        init();
    }

    public ShadowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttr(context, attrs);
        init();
    }

    public ShadowCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttr(context, attrs);
        init();
    }

    public ShadowCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        parseAttr(context, attrs);
        init();
    }

    /**
     * Rebuilds the path with the new radius once the view has a size, then redraws.
     */
    public void setCornerRadius(float cornerRadius) {
       radius = cornerRadius;
       // drawView returns early while the size is zero, so before layout only the field changes
       // and onLayout builds the path later.
       drawView(getWidth(), getHeight());
    }

    public void setColor(int color) {
        this.color = color;
        drawView(getWidth(), getHeight());
    }

    /**
     * The blur is three times the depth and the shadow falls straight down by the depth; a depth
     * of 10 gives blur 30 and offset 10, the same as init's default.
     */
    public void setShadowDepth(float shadowDepth) {
        if (paint != null) {
            paint.setShadowLayer(3 * shadowDepth, 0, shadowDepth, getResources().getColor(R.color.curtain_shadow_color));
            // Only API levels after O_MR1 get a hardware layer; earlier ones use a software layer.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            } else {
                setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
            }
            setWillNotDraw(false);
            invalidate();
        }
    }

    private void parseAttr(Context context, AttributeSet attrs) {
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ShadowCardView, 0, 0);

        try {
            // Index 0 is the fill color and index 1 the corner radius in pixels, both 0 when
            // unset.
            color = array.getColor(0, 0);
            radius = array.getDimensionPixelSize(1, 0);
        } finally {
            array.recycle();
        }
    }

    private void init() {
        // A FrameLayout skips onDraw by default, so drawing is switched on here.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setShadowLayer(30, 0, 10, getResources().getColor(R.color.curtain_shadow_color));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shader and path are rebuilt only when the bounds changed, because both depend on the
        // size.
        if (changed) {
            drawView(getWidth(), getHeight());
        }
    }

    private void drawView(int width, int height) {
        if (width == 0 || height == 0) return;
        BitmapShader shader = createBackgroundShader(width, height, color);
        // If the bitmap cannot be allocated the paint keeps its previous shader, or none on the
        // first layout.
        if (shader != null) {
            paint.setDither(true);
            paint.setShader(shader);
        }
        formPath(width, height);
        invalidate();
    }

    /**
     * Allocates an ARGB_8888 bitmap at full view size, which is 4 bytes per pixel, for example
     * 2,000,000 bytes for 1000 by 500; CLAMP repeats the edge pixels beyond it.
     */
    private BitmapShader createBackgroundShader(int width, int height, int color) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(color);
            canvas.drawRect(0, 0, width, height, paint);
            return new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        } catch (OutOfMemoryError ex) {
            return null;
        }
    }

    /**
     * Traces the outline clockwise from the top edge, with a quarter arc in each corner, and skips
     * any straight side whose two ends coincide. For a 100 by 60 frame with radius 30 the right
     * and left sides have zero length and are left out.
     */
    private void formPath(int width, int height) {
        path = new Path();
        // The outline sits inside the padding, so the shadow's blur and offset fall into the
        // padding within the view's bounds.
        RectF frame = new RectF(getPaddingLeft(), getPaddingTop(), width -  getPaddingRight(), height - getPaddingBottom());
        PointF p1 = new PointF();
        p1.x = frame.left + radius;
        p1.y = frame.top;
        PointF p2 = new PointF();
        p2.x = frame.right - radius;
        p2.y = frame.top;
        path.moveTo(p2.x, p2.y);
        RectF roundRect1 = new RectF(frame.right - radius * 2, frame.top, frame.right, frame.top + radius * 2);
        // In Path angles -90 is the top of the corner oval and the arc sweeps 90 degrees clockwise
        // to its right side, forming the top-right corner.
        path.addArc(roundRect1, -90, 90);
        PointF p3 = new PointF();
        p3.x = frame.right;
        p3.y = frame.top + radius;
        PointF p4 = new PointF();
        p4.x = frame.right;
        p4.y = frame.bottom - radius;
        if (p3.y != p4.y) path.lineTo(p4.x, p4.y);
        RectF roundRect2 = new RectF(frame.right - radius * 2, frame.bottom - radius * 2, frame.right, frame.bottom);
        path.arcTo(roundRect2, 0, 90);
        PointF p5 = new PointF();
        p5.x = frame.right - radius;
        p5.y = frame.bottom;
        PointF p6 = new PointF();
        p6.x = frame.left + radius;
        p6.y = frame.bottom;
        if (p5.x != p6.x) path.lineTo(p6.x, p6.y);
        RectF roundRect3 = new RectF(frame.left, frame.bottom - radius * 2, frame.left + radius * 2, frame.bottom);
        path.arcTo(roundRect3, 90, 90);
        PointF p7 = new PointF();
        p7.x = frame.left;
        p7.y = frame.bottom - radius;
        PointF p8 = new PointF();
        p8.x = frame.left;
        p8.y = frame.top + radius;
        if (p7.y != p8.y) path.lineTo(p8.x, p8.y);
        RectF roundRect4 = new RectF(frame.left, frame.top, frame.left + radius * 2, frame.top + radius * 2);
        path.arcTo(roundRect4, 180, 90);
        if (p1.x != p2.x) path.lineTo(p2.x, p2.y);
        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
