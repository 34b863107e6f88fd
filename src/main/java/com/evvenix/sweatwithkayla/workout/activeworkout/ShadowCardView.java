/*
 * Draws a filled rounded rectangle with a drop shadow behind the children of a FrameLayout. Colour
 * and corner radius come from the ShadowCardView styled attributes or from the setters. When the
 * size changes at layout, or when colour or radius is set, drawView builds a solid-colour bitmap
 * shader and a rounded-rectangle path inset by the padding, and onDraw fills that path. The shadow
 * is set on the shared paint in init, and setShadowDepth can change it later.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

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
    private int color;
    private float radius;
    /**
     * Every constructor creates paint through init. path stays null until the first drawView with
     * a non-zero size, and onDraw draws nothing until then.
     */
    private Paint paint;
    private Path path;

    public ShadowCardView(Context context) {
        super(context);
        init();
    }
    public ShadowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttr(context, attrs);
        init();
    }

    public ShadowCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttr(context, attrs);
        init();
    }

    public ShadowCardView(Context context, AttributeSet attrs,
                            int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        parseAttr(context, attrs);
        init();
    }

    /**
     * Returns a shader over a view-sized bitmap filled with color, or null when that bitmap cannot
     * be allocated. The path lies inside the view bounds, so the CLAMP edges are never sampled.
     */
    private BitmapShader createBackgroundShader(int viewWidth, int viewHeight, int color) {
        BitmapShader shader;
        Canvas canvas;
        try {
            Bitmap canvasBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(canvasBitmap);

            Paint fillRectPaint = new Paint();
            fillRectPaint.setColor(color);
            canvas.drawRect(0, 0, viewWidth, viewHeight, fillRectPaint);

            shader = new BitmapShader(canvasBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        } catch (java.lang.OutOfMemoryError e) {
            return null;
        }

        return shader;
    }

    private void drawView(int width, int height) {
        // Bitmap.createBitmap rejects a zero width or height, so nothing is built before the first
        // layout. onLayout calls this again once the size is known.
        if (width == 0 || height == 0) return;

        BitmapShader backgroundShader = createBackgroundShader(width, height, color);
        // When allocation fails, the paint keeps whatever shader it already had.
        if(backgroundShader != null) {
            paint.setDither(true);
            paint.setShader(backgroundShader);
        }
        formPath(width, height);

        invalidate();        // Ask system to redraw view
    }

    /**
     * Traces the outline clockwise, starting at the right end of the straight top edge and going
     * round each corner arc and side in turn. Example: 200 by 100, no padding, radius 20. The
     * top-right arc box is (160,0)-(200,40), the right side runs from y 20 to y 80, and the final
     * top edge runs from x 20 to x 180.
     */
    private void formPath(int width,int height) {
        path = new Path();
        RectF rect = new RectF(getPaddingLeft(), getPaddingTop(), width
                - getPaddingRight(), height - getPaddingBottom());

        PointF starttop = new PointF();
        starttop.x = rect.left + radius;
        starttop.y = rect.top;
        PointF endtop = new PointF();
        endtop.x = rect.right - radius;
        endtop.y = rect.top;
        path.moveTo(endtop.x, endtop.y);
        RectF arcrectright = new RectF(rect.right - 2 * radius, rect.top,
                rect.right, rect.top + 2 * radius);
        path.addArc(arcrectright, -90, 90);
        PointF startright = new PointF();
        startright.x = rect.right;
        startright.y = rect.top + radius;
        PointF endright = new PointF();
        endright.x = rect.right;
        endright.y = rect.bottom - radius;
        // A straight side is added only when it has length. For a 40-pixel-high rectangle with
        // radius 20, both side points sit at y 20, so the two arcs meet directly.
        if (startright.y != endright.y) {
            path.lineTo(endright.x, endright.y);
        }

        RectF arcrectbottom = new RectF(rect.right - 2 * radius, rect.bottom
                - 2 * radius, rect.right, rect.bottom);
        path.arcTo(arcrectbottom, 0, 90);
        PointF startbottom = new PointF();
        startbottom.x = rect.right - radius;
        startbottom.y = rect.bottom;
        PointF endbottom = new PointF();
        endbottom.x = rect.left + radius;
        endbottom.y = rect.bottom;
        if (startbottom.x != endbottom.x) {
            path.lineTo(endbottom.x, endbottom.y);
        }

        RectF arcrectleft = new RectF(rect.left, rect.bottom - 2 * radius,
                rect.left + 2 * radius, rect.bottom);
        path.arcTo(arcrectleft, 90, 90);
        PointF startleft = new PointF();
        startleft.x = rect.left;
        startleft.y = rect.bottom - radius;
        PointF endleft = new PointF();
        endleft.x = rect.left;
        endleft.y = rect.top + radius;
        if (startleft.y != endleft.y) {
            path.lineTo(endleft.x, endleft.y);
        }
        RectF rect_left_top = new RectF(rect.left, rect.top, rect.left + 2
                * radius, rect.top + 2 * radius);
        path.arcTo(rect_left_top, 180, 90);
        if (starttop.x != endtop.x) {
            path.lineTo(endtop.x, endtop.y);
        }

        path.close();
    }

    private void init() {
        // A FrameLayout skips onDraw by default, so this flag is cleared to let the card be
        // painted.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);// 去除锯齿
        // Sets a blur of 30 and a downward offset of 10, the same result as setShadowDepth(10).
        paint.setShadowLayer(10*3, 0, 10, getResources().getColor(R.color.curtain_shadow_color));
        // Shadow layers on shapes render on a hardware layer only from API 28 up. Older versions
        // use a software layer so the shadow still appears.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            this.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        }
    }

    private void parseAttr(Context context, AttributeSet attrs){
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ShadowCardView, 0, 0);
        try {
            // Indexes 0 and 1 of the ShadowCardView styleable give the fill colour and the corner
            // radius in whole pixels. The recycle in finally releases the TypedArray even if
            // reading fails.
            color = a.getColor(0, 0);
            radius = a.getDimensionPixelSize(1, 0);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (path != null) {
            canvas.drawPath(path, paint);
        }
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed){
            drawView(getWidth(), getHeight());
        }
    }

    public void setColor(int color){
        this.color =  color;
        // Before the first layout the width is 0, so the new value is only stored and takes effect
        // when onLayout rebuilds.
        drawView(getWidth(),getHeight());
    }
    
    public void setCornerRadius(float radius) {
        this.radius = radius;
        drawView(getWidth(), getHeight());
    }

    public void setShadowDepth(float value) {
        
        if(paint != null) {
            paint.setShadowLayer(3 * value, 0, value, getResources().getColor(R.color.curtain_shadow_color));
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                this.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            } else {
                this.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
            }
            setWillNotDraw(false);
            invalidate();
        }
    }
}
